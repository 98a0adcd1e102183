package com.pribenex.ugc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local video handed from page to page of the UGC video flow (select, edit, publish). It
 * travels in fragment arguments as a Parcelable. Sizes are in pixels, times in milliseconds;
 * scaleType is 0 for square, 1 for landscape and 2 for portrait.
 */
public class MediaInfo implements Parcelable {
    public int id;
    public String filePath = "";
    public String thumbnailPath = "";
    /** "video" or "image". */
    public String mimeType = "";
    public String title = "";
    public long startTime;
    public int duration;
    /** When the media was made or picked. */
    public long addTime;
    public boolean isSquare;
    public int height;
    public int width;
    public int scaleType;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        id = in.readInt();
        filePath = in.readString();
        thumbnailPath = in.readString();
        mimeType = in.readString();
        title = in.readString();
        startTime = in.readLong();
        duration = in.readInt();
        addTime = in.readLong();
        isSquare = in.readByte() != 0;
        height = in.readInt();
        width = in.readInt();
        scaleType = in.readInt();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(filePath);
        dest.writeString(thumbnailPath);
        dest.writeString(mimeType);
        dest.writeString(title);
        dest.writeLong(startTime);
        dest.writeInt(duration);
        dest.writeLong(addTime);
        dest.writeByte((byte) (isSquare ? 1 : 0));
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(scaleType);
    }

    public boolean isVideo() {
        return "video".equals(mimeType);
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
                "id=" + id +
                ", filePath='" + filePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", title='" + title + '\'' +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", addTime=" + addTime +
                ", isSquare=" + isSquare +
                ", height=" + height +
                ", width=" + width +
                ", scaleType=" + scaleType +
                '}';
    }
}
