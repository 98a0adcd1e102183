/*
 * Holds one article as it is shown in lists and on the map: counts, a cover, author and tag
 * fields, and an optional Position that supplies the address, distance and coordinates. Getters
 * that derive a value fall back when data is missing, returning an empty string, "0" coordinates,
 * zero altitude, or be_like_num in place of a zero like_num. equals and hashCode look only at the
 * parsed longitude and latitude. Distinct articles at one spot therefore collapse in sets and
 * maps, and items without a Position all equal each other. get builds an item from an
 * EncyclopediasBean.
 */
package com.pribenex.mvp.model.entity.earth;

import android.text.TextUtils;

import com.pribenex.mvp.model.entity.EncyclopediasBean;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.io.Serializable;
import java.util.Objects;

public class ArticleItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String title;
	private String cover_url;
	private int look_num;
	private int like_num;
	private int be_like_num;
	private int encyclopedia_type;//百科类型
	private String video_duration;
	private int content_type;//类型
	private boolean isExplorePoint;

	public String user_id; //userid
	public String user_name; //用户名
	public String user_avatar; // 用户头像，url
	public int first_tag_id; // 一级标签ID
	public String first_tag_name; //一级标签名称
	public int video_type; //视频类型
	public int source_type; // 来源
	public String publish_time_text; //时间描述文本


	public int detail_layout; //详情界面类型
	public int list_layout; //列表界面布局类型

	private ArticlePoint mArticlePoint;
	public Position position; // 位置

	public String getShowPosition() {
		if(position != null) {
			return position.getShow_address();
		}

		return "";
	}

	/**
	 * String concatenation turns the Position's distance into text; with no Position the result is
	 * "0".
	 */
	public String getDistance() {
		if (position != null) {
			return "" + position.getDistance();
		}
		return "0";
	}

	public ArticleItem() {
	}

	/**
	 * Sets title to "" so an item made from an id alone returns a non-null title; the other
	 * constructors leave it null.
	 */
	public ArticleItem(long id) {
		this.id = id;
		this.title = "";
	}

	public ArticleItem(long id, int content_type) {
		this.id = id;
		this.content_type = content_type;
	}

	/**
	 * A non-numeric article id is printed and leaves id at 0, while title and cover are still
	 * copied. The bean's getCover_url() result is dereferenced directly, so it must not be null.
	 */
	public static ArticleItem get(EncyclopediasBean bean) {
		ArticleItem item = new ArticleItem();
		try {
			item.id = Long.parseLong(bean.getArticle_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
		item.title = bean.getTitle();
		item.cover_url = bean.getCover_url().getUrl();
		return item;
	}

	public int getDetail_layout() {
		return detail_layout;
	}

	public void setDetail_layout(int detail_layout) {
		this.detail_layout = detail_layout;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Appends the w_600 resize query unless the URL already holds the image-process marker:
	 * "a.jpg" becomes "a.jpg?x-oss-process=image/resize,w_600". A null or empty URL yields "".
	 */
	public String getCover_url() {
		if (TextUtils.isEmpty(cover_url)) {
			return "";
		}
		if (!cover_url.contains("?x-oss-process=image")) {
			return cover_url +"?x-oss-process=image/resize,w_600";
		}

		return cover_url;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}

	public int getLook_num() {
		return look_num;
	}

	public void setLook_num(int look_num) {
		this.look_num = look_num;
	}

	/**
	 * A zero like_num falls back to be_like_num: like_num 0 with be_like_num 5 gives 5, while
	 * like_num 3 gives 3.
	 */
	public int getLike_num() {
		if (like_num == 0) {
			return be_like_num;
		}
		return like_num;
	}

	public void setLike_num(int like_num) {
		this.like_num = like_num;
	}

	public int getBe_like_num() {
		return be_like_num;
	}

	public void setBe_like_num(int be_like_num) {
		this.be_like_num = be_like_num;
	}


	/**
	 * Parses the string from getLon, so it inherits that method's "0" fallback.
	 */
	public double getLonDouble() {
		return StrNumUtil.Str2Double(getLon());
	}

	/**
	 * Without a Position this returns "0"; otherwise the raw lon string goes to
	 * StrNumUtil.getEmptyStr with "0" as its fallback.
	 */
	public String getLon() {
		return (position != null ? StrNumUtil.getEmptyStr(position.getLon(), "0") : "0");
	}

	public double getLatDouble() {
		return StrNumUtil.Str2Double(getLat());
	}

	public String getLat() {
		return (position != null ? StrNumUtil.getEmptyStr(position.getLat(), "0") : "0");
	}

	/**
	 * Uses the Position's fly_to_height, or 0 when there is no Position.
	 */
	public double getAltitude(){
		return (position != null ? position.getFly_to_height() : 0D);
	}

	public int getEncyclopedia_type() {
		return encyclopedia_type;
	}

	public void setEncyclopedia_type(int encyclopedia_type) {
		this.encyclopedia_type = encyclopedia_type;
	}

	public int getContent_type() {
		return content_type;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	public ArticlePoint getArticlePoint() {
		return mArticlePoint;
	}

	public void setArticlePoint(ArticlePoint articlePoint) {
		mArticlePoint = articlePoint;
	}

	public boolean isExplorePoint() {
		return isExplorePoint;
	}

	public void setExplorePoint(boolean explorePoint) {
		isExplorePoint = explorePoint;
	}

	public String getVideo_duration() {
		return video_duration;
	}

	public void setVideo_duration(String video_duration) {
		this.video_duration = video_duration;
	}

	/**
	 * Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==. The
	 * getClass check keeps a SimArticleItem from equaling a plain ArticleItem.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ArticleItem articleItem = (ArticleItem) o;
		return Double.compare(articleItem.getLonDouble(), getLonDouble()) == 0 &&
				Double.compare(articleItem.getLatDouble(), getLatDouble()) == 0;
	}

	@Override
	public int hashCode() {
		// Hashes the parsed coordinates, matching what equals compares.
		return Objects.hash(getLonDouble(), getLatDouble());
	}
}
