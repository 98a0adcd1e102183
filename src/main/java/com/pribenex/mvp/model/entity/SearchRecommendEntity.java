/*
 * Wraps the recommended topics for the search page in a single list; the getter returns null until
 * the list is set.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recommendations for the search page.
 */
public class SearchRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TopicsBean> topics;

    public List<TopicsBean> getTopics() {
        return topics;
    }
}
