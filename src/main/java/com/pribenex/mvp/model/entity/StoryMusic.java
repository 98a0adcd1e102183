package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A background music entry of a story (grouped by GroupMusic). No caller reads its fields yet.
 */
public class StoryMusic implements Serializable {
    private static final long serialVersionUID = 1L;

}
