/*
 * Holds one article record in a shape Gson can map, since the snake_case field names double as
 * keys, together with nested Coordinate, CustomData and DevelopDatas objects and lists of related
 * and nearby items. Most members are accessors, but a few derive values: getPreviewImage takes the
 * first cover, getCoordinates wraps the point as a one-row array, getReal_source and getEnName
 * pick between fallback fields, and toItem builds a News view from fields. Identity rests on id
 * alone, compared ignoring case, and hashCode folds case the same way so equal items hash alike in
 * sets and maps.
 */
package com.pribenex.mvp.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.utils.TimeUtils;
import com.cyletec.earthframework.entity.ArticlePoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every nested class here is non-static, so each Coordinate, CustomData, DevelopDatas or Property
 * instance keeps a reference to its enclosing instance, and Java serialization of a nested object
 * also writes that outer object.
 */
public class ArticleItem implements Serializable {
    /**
     * A fixed value keeps previously serialized items readable after compatible edits; changing it
     * makes the JVM reject streams written with the old value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Boolean, null until set; unboxing it in a condition throws NullPointerException, so
     * callers check for null first. It is separate from DevelopDatas.cover_is_video, and neither
     * accessor reads the other.
     */
    private Boolean cover_is_video;

    public Boolean getCover_is_video() {
        return cover_is_video;
    }

    public void setCover_is_video(Boolean cover_is_video) {
        this.cover_is_video = cover_is_video;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    /**
     * _id and id are independent: toItem copies _id into the News id, while equals and hashCode
     * read only id, so two items that share an _id but have different or missing id are not equal.
     */
    private String _id;
    private String category;
    private String createdAt;
    private ArticleField fields;
    private long first_publish_time;
    private String publish_time_text;
    private String real_source;
    private String area;
    private String[] more_tag;
    private long related_public_mm;
    private String video_url;
    private int related_time;
    private int relevant_type;
    /**
     * Starts at 4 for instances built through the constructor, until setType replaces it.
     */
    private int type = 4;
    private int viewCount;
    private int shareCount;
    private int collectCount;
    private String distance_text;

    public int getRelevant_type() {
        return relevant_type;
    }

    public void setRelevant_type(int relevant_type) {
        this.relevant_type = relevant_type;
    }

    private int isCollected;//0.未收藏 1.已收藏
    private List<ArticleEntity> relateds;//相关文章，中文
    /**
     * nears and related_docs hold ArticleItem itself, so items can nest to any depth, and
     * serializing one writes the whole nested graph.
     */
    private List<ArticleItem> nears;
    private List<ArticleItem> related_docs;
    /**
     * STATE_NOMARL (0) and STATE_HIGHLIGHT (1) are declared for this field; it is public, so code
     * may write it directly as well as through setState, and toItem copies it to the News.
     */
    public int state = 0;
    private boolean top_flag;//顶置
    private boolean topic_flag;//是否是专题，用以显示在地图上
    private int show_type;//0.普通样式 1.高亮样式
    /**
     * getReal_source checks this field for the value 2.
     */
    public int article_type;//文章标签（用以区别某度知道和百科地图样式)
    private boolean flash_img_flag;//是否是图片闪过
    private boolean hot_mode; //是否使用热力模式
    private boolean new_flag;//NEW粉色标签
    /**
     * Separate from CustomData.geo_addr; no method here reconciles the two.
     */
    private String geo_addr;
    private DevelopDatas develop_datas;
    private Coordinate coordinate;
    private double fly_to_height;//传给地图的
    private String address;
    private String url;
    private String content;
    private CustomData custom_datas;
    private String summary;
    private String[] cover;//内页
    private String author_name;//作者
    private String zone_id;//传给地图的
    private List<String> picture;
    private String id;
    private boolean is_view;
    private String title;

    public double getFly_to_height() {
        return fly_to_height;
    }

    public void setFly_to_height(double fly_to_height) {
        this.fly_to_height = fly_to_height;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CustomData getCustom_datas() {
        return custom_datas;
    }

    public void setCustom_datas(CustomData custom_datas) {
        this.custom_datas = custom_datas;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public ArticleField getFields() {
        return fields;
    }

    public void setFields(ArticleField fields) {
        this.fields = fields;
    }

    public DevelopDatas getDevelop_datas() {
        return develop_datas;
    }

    public void setDevelop_datas(DevelopDatas develop_datas) {
        this.develop_datas = develop_datas;
    }

    public String getGeo_addr() {
        return geo_addr;
    }

    public void setGeo_addr(String geo_addr) {
        this.geo_addr = geo_addr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String[] getCover() {
        return cover;
    }

    public void setCover(String[] cover) {
        this.cover = cover;
    }

    /**
     * Returns cover[0], or null when ArrayUtils.isEmpty reports the array empty; with cover
     * {"a.jpg", "b.jpg"} the result is "a.jpg". toItem uses this as the News photo.
     */
    public String getPreviewImage() {
        if (!ArrayUtils.isEmpty(cover)) {
            return cover[0];
        }
        return null;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * A single point whose lon and lat default to 0.0; getCoordinates reads them longitude first.
     */
    public class Coordinate implements Serializable {
        private static final long serialVersionUID = 1L;
        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }

    /**
     * Wraps the one stored point as a one-row array in lon, lat order: lon 116.4 and lat 39.9 give
     * {{116.4, 39.9}}. Returns null rather than an empty array when no coordinate is set, so
     * callers check before indexing.
     */
    public double[][] getCoordinates() {
        if (coordinate == null) {
            return null;
        }
        return new double[][]{{coordinate.getLon(), coordinate.getLat()}};
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * For article_type 2 with a non-empty author_name the author wins; otherwise the stored
     * real_source is returned, possibly null. With author_name "A" and real_source "B", type 2
     * yields "A" and type 1 yields "B". The setter writes real_source only, so a value read back
     * may differ from the one set.
     */
    public String getReal_source() {
        if (article_type == 2 && !TextUtils.isEmpty(author_name)) {
            return author_name;
        }
        return real_source;
    }

    public void setReal_source(String real_source) {
        this.real_source = real_source;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String[] getMore_tag() {
        return more_tag;
    }

    public void setMore_tag(String[] more_tag) {
        this.more_tag = more_tag;
    }

    public boolean isTop_flag() {
        return top_flag;
    }

    public void setTop_flag(boolean top_flag) {
        this.top_flag = top_flag;
    }

    public boolean isTopic_flag() {
        return topic_flag;
    }

    public void setTopic_flag(boolean topic_flag) {
        this.topic_flag = topic_flag;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getArticle_type() {
        return article_type;
    }

    public void setArticle_type(int article_type) {
        this.article_type = article_type;
    }

    public boolean isFlash_img_flag() {
        return flash_img_flag;
    }

    public void setFlash_img_flag(boolean flash_img_flag) {
        this.flash_img_flag = flash_img_flag;
    }

    public boolean isHot_mode() {
        return hot_mode;
    }

    public void setHot_mode(boolean hot_mode) {
        this.hot_mode = hot_mode;
    }

    public boolean isNew_flag() {
        return new_flag;
    }

    public void setNew_flag(boolean new_flag) {
        this.new_flag = new_flag;
    }

    public long getFirst_publish_time() {
        return first_publish_time;
    }

    public void setFirst_publish_time(long first_publish_time) {
        this.first_publish_time = first_publish_time;
    }

    public long getRelated_public_mm() {
        return related_public_mm;
    }

    public void setRelated_public_mm(long related_public_mm) {
        this.related_public_mm = related_public_mm;
    }

    public String getPublish_time_text() {
        return publish_time_text;
    }

    public void setPublish_time_text(String publish_time_text) {
        this.publish_time_text = publish_time_text;
    }

    public boolean isIs_view() {
        return is_view;
    }

    public void setIs_view(boolean is_view) {
        this.is_view = is_view;
    }

    public List<ArticleEntity> getRelateds() {
        return relateds;
    }

    public void setRelateds(List<ArticleEntity> relateds) {
        this.relateds = relateds;
    }

    public int getRelated_time() {
        return related_time;
    }

    public void setRelated_time(int related_time) {
        this.related_time = related_time;
    }

    /**
     * Nested custom payload; its coordinate is a String, unrelated to the outer Coordinate object,
     * and its picture is an array while the outer picture is a List.
     */
    public class CustomData implements Serializable {
        private static final long serialVersionUID = 1L;

        private String geo_addr;
        private String main;
        private String url;
        private String coordinate;
        private String content;
        private String[] picture;
        private String englishName;
        private Property property;
        /**
         * name_academic and academic_name are distinct fields; getEnName consults academic_name
         * only.
         */
        private String name_academic;
        private String academic_name;
        private String name_en;
        private String topic;
        private Boolean yiqing;

        /**
         * A missing value reads as false; setYiQing takes a primitive, so after any set the field
         * is non-null.
         */
        public boolean isYiQing() {
            return yiqing == null ? false : yiqing;
        }

        public void setYiQing(boolean yiqing) {
            this.yiqing = yiqing;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getAcademic_name() {
            return academic_name;
        }

        public void setAcademic_name(String academic_name) {
            this.academic_name = academic_name;
        }

        public Property getProperty() {
            return property;
        }

        public void setProperty(Property property) {
            this.property = property;
        }

        public String getGeo_addr() {
            return geo_addr;
        }

        public void setGeo_addr(String geo_addr) {
            this.geo_addr = geo_addr;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMain() {
            return main;
        }

        public void setMain(String main) {
            this.main = main;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;

        }

        public String[] getPicture() {
            return picture;
        }

        public void setPicture(String[] picture) {
            this.picture = picture;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getName_academic() {
            return name_academic;
        }

        public void setName_academic(String name_academic) {
            this.name_academic = name_academic;
        }

        /**
         * Gson keys this value by the field name name_en, not by the accessor names getEn_name and
         * setEn_name.
         */
        public String getEn_name() {
            return name_en;
        }

        public void setEn_name(String en_name) {
            this.name_en = en_name;
        }

        /**
         * Plain string holder with accessors only; it declares no serialVersionUID, so the JVM
         * derives one from the class shape and edits can break old serialized data.
         */
        public class Property implements Serializable {
            /**
             * Gson reads and writes this field under the key "class", which cannot be a Java field
             * name because class is a keyword.
             */
            @SerializedName("class")
            private String classX;
            private String family;
            private String genus;
            private String kingdom;
            private String order;
            private String phylum;
            private String species;

            public String getClassX() {
                return classX;
            }

            public void setClassX(String classX) {
                this.classX = classX;
            }

            public String getFamily() {
                return family;
            }

            public void setFamily(String family) {
                this.family = family;
            }

            public String getGenus() {
                return genus;
            }

            public void setGenus(String genus) {
                this.genus = genus;
            }

            public String getKingdom() {
                return kingdom;
            }

            public void setKingdom(String kingdom) {
                this.kingdom = kingdom;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getPhylum() {
                return phylum;
            }

            public void setPhylum(String phylum) {
                this.phylum = phylum;
            }

            public String getSpecies() {
                return species;
            }

            public void setSpecies(String species) {
                this.species = species;
            }
        }
    }

    /**
     * Holds its own boxed cover_is_video, null until set, independent of the top-level field of
     * the same name. No serialVersionUID is declared here, so the derived one changes with the
     * class shape.
     */
    public class DevelopDatas implements Serializable {
        private Boolean cover_is_video;

        public Boolean getCover_is_video() {
            return cover_is_video;
        }

        public void setCover_is_video(Boolean cover_is_video) {
            this.cover_is_video = cover_is_video;

        }
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * List getters return the stored list itself, so a caller's edits change this item.
     */
    public List<ArticleItem> getNears() {
        return nears;
    }

    public void setNears(List<ArticleItem> nears) {
        this.nears = nears;
    }

    public List<ArticleItem> getRelated_docs() {
        return related_docs;
    }

    public void setRelated_docs(List<ArticleItem> related_docs) {
        this.related_docs = related_docs;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    /**
     * Builds a News from _id, state, category, the fields object, its title and summary, the
     * preview image, and the publish date formatted by TimeUtils.formatUTC with pattern
     * yyyy-MM-dd. Every category branch runs the same assignments, so the result does not vary
     * with category. fields must be non-null, since its getters are called without a check.
     */
    public Item toItem() {
        if ("每日看点".equalsIgnoreCase(category)) {
            News newsItem = new News();
            newsItem.setId(_id);
            newsItem.setState(state);
            newsItem.setCategory(category);
            newsItem.setFields(fields);
            newsItem.setName(fields.getTitle());
            newsItem.setPhoto(getPreviewImage());
            newsItem.setSummary(fields.getSummary());
            newsItem.setTime(TimeUtils.formatUTC(fields.getPublishedAt(), "yyyy-MM-dd"));
            return newsItem;
        } else if ("全球旅行".equalsIgnoreCase(category)) {
            News newsItem = new News();
            newsItem.setId(_id);
            newsItem.setState(state);
            newsItem.setCategory(category);
            newsItem.setFields(fields);
            newsItem.setName(fields.getTitle());
            newsItem.setPhoto(getPreviewImage());
            newsItem.setSummary(fields.getSummary());
            newsItem.setTime(TimeUtils.formatUTC(fields.getPublishedAt(), "yyyy-MM-dd"));
            return newsItem;
        } else {
            News newsItem = new News();
            newsItem.setId(_id);
            newsItem.setState(state);
            newsItem.setCategory(category);
            newsItem.setFields(fields);
            newsItem.setName(fields.getTitle());
            newsItem.setPhoto(getPreviewImage());
            newsItem.setSummary(fields.getSummary());
            newsItem.setTime(TimeUtils.formatUTC(fields.getPublishedAt(), "yyyy-MM-dd"));
            return newsItem;
        }
    }

    /**
     * STATE_NOMARL equals the initial value of state.
     */
    public static final int STATE_NOMARL = 0;
    public static final int STATE_HIGHLIGHT = 1;

    public void jumpToDetail(Context context) {

    }

    /**
     * Picks the first non-empty of name_en, academic_name and englishName, in that order, with
     * TextUtils.isEmpty treating null and "" alike; name_academic is not consulted. Returns ""
     * rather than null when custom_datas is null or all three are empty. Example: name_en "" and
     * academic_name "X" yield "X".
     */
    public String getEnName() {
        if (custom_datas != null) {
            if (!TextUtils.isEmpty(custom_datas.getEn_name())) {
                return custom_datas.getEn_name();
            } else if (!TextUtils.isEmpty(custom_datas.getAcademic_name())) {
                return custom_datas.getAcademic_name();
            } else if (!TextUtils.isEmpty(custom_datas.getEnglishName())) {
                return custom_datas.getEnglishName();
            }
        }
        return "";
    }

    /**
     * Equality depends only on id, compared ignoring case, so ids "Ab12" and "AB12" make two items
     * equal whatever their other fields. A null or empty id on this item makes the result false.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ArticleItem) && !TextUtils.isEmpty(id) && id.equalsIgnoreCase(((ArticleItem) obj).getId());
    }

    /**
     * Follows the String.hashCode recurrence but folds each character to upper case and then to
     * lower case, the same test equalsIgnoreCase applies, so items equal under equals hash alike.
     * "AB" and "ab" both fold to 'a' (97) and 'b' (98), giving 31 * 97 + 98 = 3105. Long ids wrap
     * on int overflow, and a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        if (id == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < id.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
        }
        return h;
    }

    public static List<ArticlePoint> toArticlePoint(List<ArticleItem> articleList) {
        List<ArticlePoint> pointList = new ArrayList<>();
        for (ArticleItem item : articleList) {
            item.setState(ArticleItem.STATE_NOMARL);
        }
        return pointList;
    }

    public static List<ArticlePoint> toTopicArticlePoint(List<ArticleItem> articleList) {
        List<ArticlePoint> pointList = new ArrayList<>();
        for (ArticleItem item : articleList) {
        }
        return pointList;
    }
}
