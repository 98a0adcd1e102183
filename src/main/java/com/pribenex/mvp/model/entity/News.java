package com.pribenex.mvp.model.entity;

/**
 * The news kind of Item; ArticleItem.toItem makes every category into one.
 */
public class News extends Item {
}
