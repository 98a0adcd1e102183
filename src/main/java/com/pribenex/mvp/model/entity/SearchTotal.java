/*
 * Groups combined search results by kind: addresses, users, topics, live entries and stories, each
 * kept as its own list. Unlike most of the other entities here it does not implement Serializable,
 * so it cannot be passed through Java serialization as it stands.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.model.entity.user.SearchUserEntity;

import java.util.List;

public class SearchTotal {


    /**
     * The field is spelled addresse and its accessors are getAddresse and setAddresse; renaming
     * the field means renaming those accessors as well.
     */
    private List<SearchAddress> addresse;//	list[SearchAddress]
    private List<SearchUserEntity> user;//list	list[SearchUser]
    private List<SearchTopic> topic;//	list[SearchTopic]
    private List<LiveEntity> live;
    private List<StoryItem> story;

    public List<SearchAddress> getAddresse() {
        return addresse;
    }

    public void setAddresse(List<SearchAddress> addresse) {
        this.addresse = addresse;
    }

    public List<SearchUserEntity> getUser() {
        return user;
    }

    public void setUser(List<SearchUserEntity> user) {
        this.user = user;
    }

    public List<SearchTopic> getTopic() {
        return topic;
    }

    public void setTopic(List<SearchTopic> topic) {
        this.topic = topic;
    }

    public List<LiveEntity> getLive() {
        return live;
    }

    public void setLive(List<LiveEntity> live) {
        this.live = live;
    }

    public List<StoryItem> getStory() {
        return story;
    }

    public void setStory(List<StoryItem> story) {
        this.story = story;
    }
}
