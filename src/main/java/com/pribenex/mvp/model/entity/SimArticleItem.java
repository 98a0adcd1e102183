/*
 * Subclass of ArticleItem that adds no fields or methods, so it behaves exactly like its parent.
 */
package com.pribenex.mvp.model.entity;

public class SimArticleItem extends ArticleItem {
}
