/*
 * An empty class with no fields or methods.
 */
package com.pribenex.mvp.view.message.fragment;

public class FragmentMessageHome {
}
