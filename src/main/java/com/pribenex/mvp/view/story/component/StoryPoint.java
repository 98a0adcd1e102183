/*
 * Map marker at a longitude and latitude. It carries either a `PhotoAddress` group or plain area,
 * photo and name fields, and resolves its display name from the group first.
 */
package com.pribenex.mvp.view.story.component;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.cyletec.earthframework.MarkerPoint;

import java.io.Serializable;

public class StoryPoint extends MarkerPoint implements Serializable {
    public int areaId;
    public int index;
    public String photo;
    public Bitmap bitmap;
    public String addressName;
    public PhotoAddress mPhotoAddress;

    public StoryPoint(double lon, double lat, int index, PhotoAddress p) {
        super(lon, lat);
        this.mPhotoAddress = p;
        this.index = index;
        // The first photo's path serves as the marker image, so the group needs at least one
        // photo.
        this.photo = p.getPhotoList().get(0).getFilePath();
    }

    public StoryPoint(double lon, double lat, int index, int areaId, String photo, String addressName) {
        super(lon, lat);
        this.index = index;
        this.areaId = areaId;
        this.photo = photo;
        this.addressName = addressName;
    }

    public String getAddressName() {
        // A group name is used when present and not empty; otherwise `addressName` from the second
        // constructor is used.
        if (mPhotoAddress != null && !TextUtils.isEmpty(mPhotoAddress.getName())) {
            return mPhotoAddress.getName();
        } else {
            return addressName;
        }
    }
}
