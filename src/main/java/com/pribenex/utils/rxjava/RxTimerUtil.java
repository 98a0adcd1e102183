package com.pribenex.utils.rxjava;

/*SKELETON*/
public class RxTimerUtil {
    public interface IRxNext {}
}
