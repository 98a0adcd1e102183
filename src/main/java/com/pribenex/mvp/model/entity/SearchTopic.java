package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A topic in the old combined search result (SearchTotal). No caller reads its fields yet.
 */
public class SearchTopic implements Serializable {
    private static final long serialVersionUID = 1L;

}
