package com.pribenex.mvp.presenter.control;

/*SKELETON*/
public class AlbumController {
    public interface OnDirectorySelectListener {}
}
