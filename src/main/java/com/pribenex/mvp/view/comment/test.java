/*
 * Declares an empty public class with no fields or methods.
 */
package com.pribenex.mvp.view.comment;

public class test {
}
