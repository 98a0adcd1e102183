package com.pribenex.di.module;

/*SKELETON*/
public class UserModule {
}
