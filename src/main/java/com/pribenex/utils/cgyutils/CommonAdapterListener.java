/*
 * Groups one-method callback interfaces that differ only in what they pass: nothing, an int, a
 * String, a View, a bean, or a position with its bean.
 */
package com.pribenex.utils.cgyutils;

import android.view.View;

/**
 * Small callback types the adapters, dialogs and screens hand to each other.
 */
public class CommonAdapterListener {

    /**
     * The class only holds nested interfaces.
     */
    private CommonAdapterListener() {
    }

    public interface VoidListener {
        void onClick();
    }

    public interface IntListener {
        void onClick(int value);
    }

    public interface StringListener {
        void onClick(String value);
    }

    public interface ViewListener {
        void onClick(View view);
    }

    public interface BeanListener<T> {
        void onClick(T bean);
    }

    public interface IntBeanListener<T> {
        void onClick(int position, T bean);
    }
}
