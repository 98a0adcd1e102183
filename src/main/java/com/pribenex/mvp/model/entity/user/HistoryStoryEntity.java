package com.pribenex.mvp.model.entity.user;

import java.io.Serializable;

/**
 * A story of the viewing history. No caller reads its fields yet.
 */
public class HistoryStoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
