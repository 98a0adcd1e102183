package com.pribenex.mvp.model.entity.user;

import java.io.Serializable;

/**
 * A story of a user's story list. No caller reads its fields yet.
 */
public class StoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
