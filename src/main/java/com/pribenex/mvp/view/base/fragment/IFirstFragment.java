package com.pribenex.mvp.view.base.fragment;

/**
 * description: 主页面的Fragment
 */
public interface IFirstFragment {
}
