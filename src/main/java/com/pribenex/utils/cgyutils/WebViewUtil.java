package com.pribenex.utils.cgyutils;

/*SKELETON*/
public class WebViewUtil {
}
