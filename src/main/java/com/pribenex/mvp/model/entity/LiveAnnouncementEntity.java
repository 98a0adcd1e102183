/*
 * A has flag, an int wait_interval and a list of content strings, all public.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公告
 */
public class LiveAnnouncementEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean has;
    public int wait_interval;
    public List<String> content;
}
