package com.pribenex.utils.cgyutils;

/*SKELETON*/
public class AliOssUtils {
    public interface OnSimpleOssCallback {}
}
