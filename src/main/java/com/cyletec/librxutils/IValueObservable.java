package com.cyletec.librxutils;

/**
 * Computes one value inside an Observable's subscription; RxUtils emits it and completes, or
 * errors when this throws.
 */
public interface IValueObservable<T> {
    T value() throws Exception;
}
