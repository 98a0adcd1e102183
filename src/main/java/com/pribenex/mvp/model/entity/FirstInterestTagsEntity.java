/*
 * Holds an int state and a list of InterestInfoBean tags; setters store and getters return the
 * same list reference, not a copy.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.InterestInfoBean;

import java.io.Serializable;
import java.util.List;

public class FirstInterestTagsEntity implements Serializable {

    private int state;
    private List<InterestInfoBean> tags;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<InterestInfoBean> getTags() {
        return tags;
    }

    public void setTags(List<InterestInfoBean> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Plain concatenation prints null for an unset list, e.g. state 1 with no tags gives
        // FirstInterestTagsEntity{state=1, tags=null}.
        return "FirstInterestTagsEntity{" +
                "state=" + state +
                ", tags=" + tags +
                '}';
    }
}
