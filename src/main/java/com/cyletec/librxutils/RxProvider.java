package com.cyletec.librxutils;

import javax.inject.Provider;

/**
 * A Provider that always hands back the instance it was built with.
 */
public class RxProvider<T> implements Provider<T> {

    private final T mValue;

    public RxProvider(T value) {
        mValue = value;
    }

    @Override
    public T get() {
        return mValue;
    }
}
