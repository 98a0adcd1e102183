package com.pribenex.mvp.presenter;

/*SKELETON*/
public class UserPresenter_Factory {
}
