/*
 * Describes one picture album and carries it between Android components as a Parcel. Its four
 * fields are written and read in one fixed order: id, cover id, name, count.
 */
package com.pribenex.mvp.model.entity.story;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture album (a media-store bucket): its bucket id, the id of its cover picture, its name and
 * how many pictures it holds. The album with id ALBUM_ID_ALL stands for all pictures.
 */
public class Album implements Parcelable {

    /**
     * This is the text "-1". isAll compares ids against it with equals, so only an album whose id
     * is that string counts as the all-pictures album.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final String id;
    private final long coverId;
    private final String displayName;
    private final long count;

    public Album(String id, long coverId, String displayName, long count) {
        this.id = id;
        this.coverId = coverId;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * This must read in writeToParcel's order. A mismatch would shift values between fields of the
     * same type, for example swapping id and displayName.
     */
    protected Album(Parcel in) {
        id = in.readString();
        coverId = in.readLong();
        displayName = in.readString();
        count = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild Albums from a parcel.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(coverId);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public long getCoverId() {
        return coverId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getCount() {
        return count;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public String toString() {
        // Shows the name and count, e.g. "Camera (12)". A null name prints as "null".
        return displayName + " (" + count + ")";
    }
}
