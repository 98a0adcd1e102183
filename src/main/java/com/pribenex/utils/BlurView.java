package com.pribenex.utils;

/*SKELETON*/
public class BlurView {
}
