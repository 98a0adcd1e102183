/*
 * Serializable holder for one reminder entry: a live room and its program, with cover, title,
 * description, start time in two string forms, host name, subscription flag, subscriber count and
 * tag names. It has no logic; each accessor reads or writes its matching private field directly,
 * so setters can be called in any order.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

//提醒实体
public class RemindEntity implements Serializable {

    /**
     * Fixed at 1 so Java serialization can still read stored or passed instances after fields are
     * added or removed; changing it makes instances written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String live_room_id;
    private String cover_url;
    private String live_source_epg_id;
    private String title;
    private String program_desc;
    /**
     * Accessor names follow the snake_case field names, so this flag's getter is isIs_subscribe;
     * renaming a field means renaming its accessors as well.
     */
    private boolean is_subscribe;
    private String start_time_simple;
    /**
     * Kept as a String rather than a number, so any caller doing time arithmetic must parse it
     * first.
     */
    private String start_time_stamp;
    private String live_room_user_name;
    private int subscribe_num;
    private List<String> tag_names;


    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getLive_source_epg_id() {
        return live_source_epg_id;
    }

    public void setLive_source_epg_id(String live_source_epg_id) {
        this.live_source_epg_id = live_source_epg_id;
    }

    public String getLive_room_id() {
        return live_room_id;
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProgram_desc() {
        return program_desc;
    }

    public void setProgram_desc(String program_desc) {
        this.program_desc = program_desc;
    }

    public boolean isIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(boolean is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getStart_time_simple() {
        return start_time_simple;
    }

    public String getStart_time_stamp() {
        return start_time_stamp;
    }

    public void setStart_time_stamp(String start_time_stamp) {
        this.start_time_stamp = start_time_stamp;
    }

    public void setStart_time_simple(String start_time_simple) {
        this.start_time_simple = start_time_simple;
    }

    public String getLive_room_user_name() {
        return live_room_user_name;
    }

    public void setLive_room_user_name(String live_room_user_name) {
        this.live_room_user_name = live_room_user_name;
    }

    public int getSubscribe_num() {
        return subscribe_num;
    }

    public void setSubscribe_num(int subscribe_num) {
        this.subscribe_num = subscribe_num;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this entity; it stays null
     * until setTag_names is called.
     */
    public List<String> getTag_names() {
        return tag_names;
    }

    public void setTag_names(List<String> tag_names) {
        this.tag_names = tag_names;
    }
}
