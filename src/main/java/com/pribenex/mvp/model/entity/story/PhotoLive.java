/*
 * Serializable bean for one live-stream record: an m3u8 string, look_num stored as text,
 * anchor_id, live_stream_url and two int values, valid and live_stream_valid. Every field is read
 * and written through a plain getter and setter with no checks or derived values. The fixed
 * serialVersionUID keeps serialized instances compatible while the fields stay unchanged.
 */
package com.pribenex.mvp.model.entity.story;

import java.io.Serializable;

public class PhotoLive implements Serializable {
    private static final long serialVersionUID = 1L;

    private String m3u8;
    private int valid;
    private String look_num;
    private String anchor_id;
    private int live_stream_valid;
    private String live_stream_url;

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getLook_num() {
        return look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public int getLive_stream_valid() {
        return live_stream_valid;
    }

    public void setLive_stream_valid(int live_stream_valid) {
        this.live_stream_valid = live_stream_valid;
    }

    public String getLive_stream_url() {
        return live_stream_url;
    }

    public void setLive_stream_url(String live_stream_url) {
        this.live_stream_url = live_stream_url;
    }
}
