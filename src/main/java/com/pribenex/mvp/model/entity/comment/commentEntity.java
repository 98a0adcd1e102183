/*
 * Carries one comment through both Java serialization and Android parcels. The Parcel constructor
 * and writeToParcel mirror each other: first eight scalar fields, then three booleans stored as
 * bytes, then the reply list, which is written with writeTypedList and rebuilt with
 * createTypedArrayList through ReplyListEntity.CREATOR. Setters exist only for the like count, the
 * reply count and the liked flag, so a like or a new reply can be shown on the comment the list
 * holds.
 */
package com.pribenex.mvp.model.entity.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A comment with its like and reply counts, the reader's relation to it (liked, own comment,
 * following the author) and its first replies. comment_time is in milliseconds. Parcelable
 * because the comment detail page receives it in its arguments; the parcel order is the field
 * order below.
 */
public class commentEntity implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private String comment_id;
    private String user_id;
    private String user_name;
    private String user_avatar;
    private String comment;
    private long comment_time;
    private int like_count;
    private int reply_count;
    private boolean whether_like;
    private boolean whether_self;
    private boolean whether_follow;
    private List<ReplyListEntity> reply;

    public commentEntity() {
    }

    protected commentEntity(Parcel in) {
        comment_id = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        user_avatar = in.readString();
        comment = in.readString();
        comment_time = in.readLong();
        like_count = in.readInt();
        reply_count = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        whether_like = in.readByte() != 0;
        whether_self = in.readByte() != 0;
        whether_follow = in.readByte() != 0;
        // writeTypedList writes a null list as a marker, and createTypedArrayList returns null for
        // that marker rather than an empty list, so readers must still check reply for null.
        reply = in.createTypedArrayList(ReplyListEntity.CREATOR);
    }

    public static final Creator<commentEntity> CREATOR = new Creator<commentEntity>() {
        @Override
        public commentEntity createFromParcel(Parcel source) {
            return new commentEntity(source);
        }

        @Override
        public commentEntity[] newArray(int size) {
            return new commentEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment_id);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(user_avatar);
        dest.writeString(comment);
        dest.writeLong(comment_time);
        dest.writeInt(like_count);
        dest.writeInt(reply_count);
        dest.writeByte((byte) (whether_like ? 1 : 0));
        dest.writeByte((byte) (whether_self ? 1 : 0));
        dest.writeByte((byte) (whether_follow ? 1 : 0));
        // The list must stay last to match the read side, which builds it after the three flag
        // bytes.
        dest.writeTypedList(reply);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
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

    public int getLike_count() {
        return like_count;
    }

    /**
     * like_count and whether_like are set separately, so a caller that changes one has to update
     * the other to keep them consistent.
     */
    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public boolean isWhether_like() {
        return whether_like;
    }

    public void setWhether_like(boolean whether_like) {
        this.whether_like = whether_like;
    }

    public boolean isWhether_self() {
        return whether_self;
    }

    public boolean isWhether_follow() {
        return whether_follow;
    }

    public List<ReplyListEntity> getReply() {
        return reply;
    }
}
