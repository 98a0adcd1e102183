package com.pribenex.mvp.model.entity.story;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one place (the area text of their address), with the place's description, its
 * order in the story and the photos picked from it. The "total" entry holds every photo.
 */
public class PhotoAddress implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String desc;
    private int index;
    private boolean total;
    private List<Photo> photoList = new ArrayList<>();
    private ArrayList<Photo> selectedPhoto = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isTotal() {
        return total;
    }

    public void setTotal(boolean total) {
        this.total = total;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList != null ? photoList : new ArrayList<>();
    }

    public ArrayList<Photo> getSelectedPhoto() {
        return selectedPhoto;
    }

    public void setSelectedPhoto(ArrayList<Photo> selectedPhoto) {
        this.selectedPhoto = selectedPhoto != null ? selectedPhoto : new ArrayList<>();
    }
}
