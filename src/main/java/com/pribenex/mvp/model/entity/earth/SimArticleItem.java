/*
 * Adds nothing to ArticleItem, but the getClass check in equals keeps it from ever equaling a
 * plain ArticleItem.
 */
package com.pribenex.mvp.model.entity.earth;

public class SimArticleItem extends ArticleItem {
}
