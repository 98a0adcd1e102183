package com.pribenex.ugc.model;

import java.io.Serializable;

/**
 * A picture or video found on the device (MediaStore), as shown in the UGC pickers.
 * <p>
 * mediaType: 0 video, 1 picture (the pickers' loader ids). selectStatus: 1 selected, 0 not
 * selected, -1 masked (can't be picked, e.g. the other media type once one is chosen).
 * scaleType: 0 square, 1 landscape, 2 portrait. duration is in ms (0 for pictures), size in KiB,
 * time is the file's modification time in seconds. crop is set when the video at path was cut
 * from a longer one, so a preview must reload it.
 * <p>
 * Beans travel between pages as Serializable copies, so two beans are equal when they stand for
 * the same file: same id, media type and path.
 */
public class MediaNativeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    private int id;
    private int mediaType;
    private String path;
    private int duration;
    private long size;
    private String name;
    private long time;

    private int selectStatus;
    private int scaleType;
    private boolean crop;
    private String albumPath;
    private int height;
    private int width;
    private double lat;
    private double lon;

    public MediaNativeBean() {
    }

    public MediaNativeBean(int id, int mediaType, String path, int duration, long size, String name, long time) {
        this.id = id;
        this.mediaType = mediaType;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.name = name;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isVideo() {
        return mediaType == TYPE_VIDEO;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /**
     * The file a thumbnail is loaded from (for a video, the video itself unless set otherwise).
     */
    public String getAlbumPath() {
        return albumPath == null || albumPath.isEmpty() ? path : albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * The upload record of this media for a map story: media_type 20 for a video, 10 for a
     * picture; the size goes to the video or the image fields; the creation time is the file's
     * modification time and the duration is in ms ("0" for a picture). Address, description and
     * order are filled in by the publish page.
     */
    public MapMediaInfo turnToMapMediaInfo() {
        MapMediaInfo info = new MapMediaInfo();
        info.setId(id);
        info.setFilePath(path);
        info.setThumbnailPath(getAlbumPath());
        info.setMedia_create_time(String.valueOf(time));
        info.setVideo_duration(String.valueOf(mediaType == TYPE_VIDEO ? duration : 0));
        if (mediaType == TYPE_VIDEO) {
            info.setMedia_type(20);
            info.setVideo_width(width);
            info.setVideo_height(height);
        } else {
            info.setMedia_type(10);
            info.setImage_width(width);
            info.setImage_height(height);
        }
        info.setLat(String.valueOf(lat));
        info.setLon(String.valueOf(lon));
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaNativeBean)) return false;
        MediaNativeBean that = (MediaNativeBean) o;
        if (id != that.id || mediaType != that.mediaType) return false;
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + mediaType;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MediaNativeBean{" +
                "id=" + id +
                ", mediaType=" + mediaType +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", selectStatus=" + selectStatus +
                ", scaleType=" + scaleType +
                ", crop=" + crop +
                ", height=" + height +
                ", width=" + width +
                ", lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
