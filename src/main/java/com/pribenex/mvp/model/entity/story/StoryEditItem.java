/*
 * Story item plus an int footprint_id that hides StoryItem's long field.
 */
package com.pribenex.mvp.model.entity.story;

public class StoryEditItem extends StoryItem{
    private static final long serialVersionUID = 1L;

    public int footprint_id;

}
