package com.pribenex.mvp.model.entity.story;

import android.database.Cursor;
import android.os.Parcel;
import android.provider.MediaStore;

import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.greendao.LatLngAddress;

import java.io.Serializable;
import java.util.Objects;

/**
 * A picture of a story: a row of the media store (id, display name, file path, coordinates) or a
 * picture of a published story (id 0, the path is its URL), plus the address it was taken at and
 * its order in the story. Two photos are equal when they have the same path, so a photo that went
 * through a Bundle still finds itself in a list.
 */
public class Photo extends Address implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Order given to the next photo made; see resetIndex.
     */
    private static int sNextIndex = 0;

    private long id;
    private String name;
    private String filePath;
    private int index;

    public Photo(long id, String name, String filePath, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.filePath = filePath;
        this.latitude = latitude;
        this.longitude = longitude;
        this.index = sNextIndex++;
    }

    protected Photo(Parcel in) {
        super(in);
        id = in.readLong();
        name = in.readString();
        filePath = in.readString();
        index = in.readInt();
    }

    /**
     * Starts the automatic order again from 0, before building the photos of one story.
     */
    public static void resetIndex() {
        sNextIndex = 0;
    }

    /**
     * Reads the current row of a cursor over MediaStore.Images (see PhotoLoader's projection).
     * Missing columns give 0 / null.
     */
    public static Photo fromCursor(Cursor cursor) {
        long id = getLong(cursor, MediaStore.Images.Media._ID);
        String name = getString(cursor, MediaStore.Images.Media.DISPLAY_NAME);
        String path = getString(cursor, MediaStore.Images.Media.DATA);
        double lat = getDouble(cursor, MediaStore.Images.Media.LATITUDE);
        double lon = getDouble(cursor, MediaStore.Images.Media.LONGITUDE);
        return new Photo(id, name, path, lat, lon);
    }

    private static long getLong(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return i >= 0 && !cursor.isNull(i) ? cursor.getLong(i) : 0L;
    }

    private static double getDouble(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return i >= 0 && !cursor.isNull(i) ? cursor.getDouble(i) : 0d;
    }

    private static String getString(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return i >= 0 ? cursor.getString(i) : null;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(filePath);
        dest.writeInt(index);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A cached address at the same coordinates (StoryModel looks a photo up in a list of them).
        if (o instanceof LatLngAddress) return o.equals(this);
        if (!(o instanceof Photo)) return false;
        return Objects.equals(filePath, ((Photo) o).filePath);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(filePath);
    }
}
