package com.pribenex.mvp.model.entity;

/*SKELETON*/
public class UpLoadApkEntity {
}
