/*
 * Holds one reply and carries it across Android parcels. writeToParcel writes the six fields, and
 * the Parcel constructor reads them back in the same order: user_name, user_avatar, comment,
 * comment_time, comment_id, user_id. commentEntity rebuilds its reply list through CREATOR, so
 * this class's parcel layout is also part of the comment's layout.
 */
package com.pribenex.mvp.model.entity.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A reply shown under a comment. comment_time is in milliseconds. Parcelable because it travels
 * inside a commentEntity in fragment arguments.
 */
public class ReplyListEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private String user_name;
    private String user_avatar;
    private String comment;
    private long comment_time;
    private String comment_id;
    private String user_id;

    public ReplyListEntity() {
    }

    /**
     * The read order must match writeToParcel field for field. A new field has to be added at the
     * same position on both sides, or every later value is read from the wrong slot.
     */
    protected ReplyListEntity(Parcel in) {
        user_name = in.readString();
        user_avatar = in.readString();
        comment = in.readString();
        comment_time = in.readLong();
        comment_id = in.readString();
        user_id = in.readString();
    }

    /**
     * commentEntity's createTypedArrayList uses this creator to rebuild each reply.
     */
    public static final Creator<ReplyListEntity> CREATOR = new Creator<ReplyListEntity>() {
        @Override
        public ReplyListEntity createFromParcel(Parcel source) {
            return new ReplyListEntity(source);
        }

        @Override
        public ReplyListEntity[] newArray(int size) {
            return new ReplyListEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(user_avatar);
        dest.writeString(comment);
        dest.writeLong(comment_time);
        dest.writeString(comment_id);
        dest.writeString(user_id);
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getComment() {
        return comment;
    }

    public long getComment_time() {
        return comment_time;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
