package com.pribenex.mvp.model.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * One watch session of a live room or a video, kept until it has been uploaded by
 * MainActivity.watch_statistics. id is the room id (type_live) or the video id/url (type_video);
 * the row itself is keyed by key.
 */
@Entity
public class WatchDuration {
    @Id(autoincrement = true)
    private Long key;
    private String userId;
    private String id;
    private long startTime;
    private long endTime;
    private String name;
    private int type;

    @Keep
    public WatchDuration(String userId, String id, long startTime, long endTime, String name, int type) {
        this.userId = userId;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.type = type;
    }

    @Generated
    public WatchDuration(Long key, String userId, String id, long startTime, long endTime, String name, int type) {
        this.key = key;
        this.userId = userId;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.type = type;
    }

    @Generated
    public WatchDuration() {
    }

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
