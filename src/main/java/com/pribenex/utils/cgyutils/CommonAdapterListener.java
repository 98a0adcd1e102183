package com.pribenex.utils.cgyutils;

/*SKELETON*/
public class CommonAdapterListener {
    public interface VoidListener {}
    public interface IntListener {}
    public interface BeanListener {}
    public interface StringListener {}
    public interface ViewListener {}
    public interface IntBeanListener {}
}
