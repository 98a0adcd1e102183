/*
 * Holds one mixed-feed item. data_type is a plain integer meant to select which of the typed
 * payload fields applies: encyclopedia, live, video, footprint, topic, mixed_news or clocking. The
 * class does no checking, so a reader must switch on data_type and still allow for the chosen
 * field being null. Every member is a plain accessor.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.story.StoryDetail;

import java.io.Serializable;

public class MixtureEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * No mapping from values to payload fields exists in this class, and a reader that trusts the
     * code without checking the matching field can meet null.
     */
    private int        data_type;//数据类型

    private EncyclopediasEntity encyclopedia;//百科
    private LiveEntity   live;//直播类型
    private VideoEntity  video;//录播类型
    private StoryDetail  footprint;//图文
    private TopicsBean   topic;//话题分享
    /**
     * The payload is a MixedNewsEntity, which is itself just a list of encyclopedia entries.
     */
    private MixedNewsEntity    mixed_news;//头条
    
    
    private DaKaEntity  clocking;//打卡

    public LiveEntity getLive() {
        return live;
    }

    public void setLive(LiveEntity live) {
        this.live = live;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public StoryDetail getFootprint() {
        return footprint;
    }

    public void setFootprint(StoryDetail footprint) {
        this.footprint = footprint;
    }

    public TopicsBean getTopic() {
        return topic;
    }

    public void setTopic(TopicsBean topic) {
        this.topic = topic;
    }
    
    public EncyclopediasEntity getEncyclopedia() {
        return encyclopedia;
    }
    
    public void setEncyclopedia(EncyclopediasEntity encyclopedia) {
        this.encyclopedia = encyclopedia;
    }
    
    public MixedNewsEntity getMixed_news() {
        return mixed_news;
    }

    public void setMixed_news(MixedNewsEntity mixed_news) {
        this.mixed_news = mixed_news;
    }
    
    
    public DaKaEntity getClocking() {
        return clocking;
    }

    public void setClocking(DaKaEntity clocking) {
        this.clocking = clocking;
    }
    
    public int getData_type() {
        return data_type;
    }
    
    public void setData_type(int data_type) {
        this.data_type = data_type;
    }
}
