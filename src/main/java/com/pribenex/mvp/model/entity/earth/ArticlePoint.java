package com.pribenex.mvp.model.entity.earth;

public class ArticlePoint extends com.cyletec.earthframework.entity.ArticlePoint {
    public int content_type;//类型
    public boolean isSelect;

    /**
     * The type argument is kept in content_type and the selected flag in isSelect. The rest goes to the framework point.
     */
    public ArticlePoint(double lon, double lat, String title, String articleId, String imageUrl, boolean isSelectPoint, int type) {
        super(lon, lat, title, articleId, imageUrl);
        content_type = type;
        isSelect = isSelectPoint;
    }
}
