/*
 * Story detail as returned by the server: counters, flags, author fields, a cover, a position and
 * the footprint items, plus helpers that reshape those items for display. toMapGalleryEntityList
 * groups the items by area_id into MapGalleryEntity pages ordered by area and sort_id.
 * toFootItemListForShow flattens such groups into one pager list, and findGroupChildIndexInList
 * and findVpIndexByGroupId convert between a flat pager index and a group position over that same
 * list. toPhotoAddressList builds a separate grouping into PhotoAddress objects keyed by area
 * name, and the cover helpers clamp aspect ratios to the range 9/16 to 1.
 */
package com.pribenex.mvp.model.entity.story;

import com.pribenex.mvp.model.entity.CoverUrlBean;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.VideoBeanSame;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.model.entity.user.SearchUserEntity;
import com.pribenex.mvp.view.story.component.ThreeIntBean;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动迹详情
 */
public class StoryDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    //是否发布，0-审核失败，1-审核通过，11-未审核，21-无法判断,其它-未知状态
    public int is_publish;
    public String audit_opinion_descs;//审核失败才会显示，原因描述
    public long footprint_id;
    public String title;
    public boolean is_v;
    public boolean has_vr;
    public CoverUrlBean cover_url;
    public String start_pos;//起点经纬度，逗号分隔
    public String end_pos;//终点经纬度，逗号分隔
    public int picture_count;//图片个数
    public int video_count;//视频个数
    public int like_num;
    public int nation_count;//国家个数
    public int city_count;//城市个数
    public int reply_num;
    public int view_num;
    public boolean is_collect;
    public boolean is_like;
    public boolean is_hot;
    public String user_id;
    public String user_name;
    public String user_avatar;
    public int recommend_type;//是否置顶的标志，1为不置顶，10为置顶（只有自己有数据，其它人都为0），90为官方置顶
    public int state;//动迹的状态; (0:地图解析)；（10:状态机已发现该动迹）；（11:解析完成）；（12:状态机已回复)；（13:用户生成了回复）；（14:回复小助手已回复）
    public String room_id;//所属房间，空字符串为没有
    public int first_tag_id;//动迹分类标签id，0为代表无标签
    public String first_tag_name;//动迹分类标签的名称
    public String tag_name;//动迹标签的名称
    public boolean is_follow;
    public List<FootItem> footprint_items;
    public List<TopicsBean> topics;
    public Position position;
    public List<StoryDetail> same_map_list;
    public List<VideoBeanSame> same_video_list;//相同视频的列表
    public List<SearchUserEntity> like_user_list;

    /**
     * Sorts a copy, so footprint_items keeps its order: by area_id ascending, then sort_id
     * ascending. The sorted run is then cut into one MapGalleryEntity per stretch of equal
     * area_id. E.g. (area_id, sort_id) pairs (2,1), (1,5), (2,0) sort to (1,5), (2,0), (2,1) and
     * give groups of sizes 1 and 2. A null or empty footprint_items gives an empty list; otherwise
     * the first group is marked selected.
     */
    public List<MapGalleryEntity> toMapGalleryEntityList() {
        List<MapGalleryEntity> result = new ArrayList<>();
        if (StrNumUtil.notEmptyList(footprint_items)) {
            List<FootItem> list = new ArrayList<>(footprint_items);
            Collections.sort(
                    list, (o1, o2) -> {
                        if (o1.area_id > o2.area_id) {
                            return 1;
                        } else if (o1.area_id < o2.area_id) {
                            return -1;
                        } else {
                            return o1.sort_id - o2.sort_id;
                        }
                    }
            );
            int area_id = list.get(0).area_id;
            MapGalleryEntity entity = new MapGalleryEntity();
            for (int i = 0; i < list.size(); i++) {
                FootItem item = list.get(i);
                // A new area_id closes the group built so far; because the list is sorted, each
                // area_id yields exactly one group.
                if (item.area_id != area_id) {
                    area_id = item.area_id;
                    result.add(entity);
                    entity = new MapGalleryEntity();
                }
                entity.add(item);
                // The last group is never closed by an area change, so it is added here after its
                // final item.
                if (i == list.size() - 1) {
                    result.add(entity);
                }
            }
        }

        if (StrNumUtil.notEmptyList(result)) {
            result.get(0).isSelect = true;
        }
        return result;
    }

    /**
     * Rebuilds and re-sorts the groups on every call just to count them; the count equals the
     * number of distinct area_id values.
     */
    public String getSiteCount() {
        return "" + toMapGalleryEntityList().size();
    }

    /**
     * 将MapGalleryEntity对象集合转换为FootItem对象集合
     */
    public static ArrayList<FootItem> toFootItemListForShow(List<MapGalleryEntity> list) {
        ArrayList<FootItem> result = new ArrayList<>();
        if (StrNumUtil.notEmptyList(list)) {
            for (MapGalleryEntity entity : list) {
                List<FootItem> footItems = entity.list;
                if (StrNumUtil.notEmptyList(footItems)) {
                    result.addAll(footItems);
                }
            }
        }
        return result;
    }

    /**
     * 根据viewPager中child的位置，获取其所在组的大小和组的位置，以及child在组内的位置
     */
    public static ThreeIntBean findGroupChildIndexInList(List<MapGalleryEntity> list, int indexFromPageAdapter) {
        // Walks cumulative group sizes until the index falls inside one. E.g. with sizes [3, 2]
        // and index 4, the sum is 3 after group 0 and 5 after group 1; since 4 < 5, the result is
        // size 2, group 1, child 2 + 4 - 5 = 1. Every group's list must be non-null.
        int sumSize = 0;
        for (int i = 0; i < list.size(); i++) {
            int current_size = list.get(i).list.size();
            sumSize += current_size;
            if (indexFromPageAdapter < sumSize) {
                return new ThreeIntBean(current_size, i, current_size + indexFromPageAdapter - sumSize);
            }
        }
        // An index at or past the total, or an empty list, falls back to a one-item group 0 with
        // child 0.
        return new ThreeIntBean(1, 0, 0);
    }

    /**
     * 根据选择的group_index在viewPager中按顺序查找其所在初始位置
     */
    public static int findVpIndexByGroupId(List<MapGalleryEntity> list, int goupId) {
        // Sums the sizes of all groups before goupId, giving the flat pager index of that group's
        // first child. E.g. sizes [3, 2] with goupId 1 give 3, and goupId 0 gives 0. goupId must
        // not exceed list.size(), or list.get throws.
        int result = 0;
        for (int i = 0; i < goupId; i++) {
            result += list.get(i).list.size();
        }
        return result;
    }

    /**
     * Takes the largest item cover scale by sorting the copy ascending and reading the last
     * element, then clamps it to 9/16..1; FootItem values already lie in that range, so they pass
     * through unchanged. With no items, the result is 9/16.
     */
    public float getCoverScale() {
        float result = 1;
        if (StrNumUtil.notEmptyList(footprint_items)) {
            List<FootItem> list = new ArrayList<>(footprint_items);
            Collections.sort(
                    list, (o1, o2) -> Float.compare(o1.getCoverScale() - o2.getCoverScale(), 0)
            );
            float fcs = list.get(list.size() - 1).getCoverScale();
            if (fcs > 1) {
                result = 1;
            } else if (fcs < 9f / 16) {
                result = 9f / 16;
            } else {
                result = fcs;
            }
        } else {
            result = 9f / 16;
        }
        return result;
    }

    /**
     * @return 地图缩略图
     */
    public String getMapCoverUrl() {
        return cover_url == null ? "" : cover_url.thumb;
    }

    /**
     * Returns 1.333 for a portrait cover (height above width), and 1 for a square, landscape or
     * missing cover.
     */
    public float getMapCoverScale() {
        return cover_url != null && cover_url.height > cover_url.width ? 1.333f : 1;
    }

    public String getShowPosition() {
        return position != null ? position.getShow_address() : "";
    }

    public String getDistance() {
        return position != null ? "" + position.getDistance() : "0";
    }

    /**
     * 按地区分组，组和组内的照片都按序号排列
     */
    public List<PhotoAddress> toPhotoAddressList() {
        Photo.resetIndex();
        List<PhotoAddress> result = new ArrayList<>();
        if (footprint_items == null) {
            return result;
        }
        // Groups by the area string each Photo reports, so items sharing that string join one
        // PhotoAddress even when their area_id differs. The first item seen for an area supplies
        // the group's name, description and index.
        Map<String, PhotoAddress> map = new HashMap<>();
        for (FootItem item : footprint_items) {
            // Each item needs a non-null media_url and numeric lat and lon text; otherwise this
            // line throws and the whole conversion fails.
            Photo photo = new Photo(0L, null, item.media_url.thumb, Double.parseDouble(item.lat),
                    Double.parseDouble(item.lon));
            photo.setNation(item.nation);
            photo.setProvince(item.province);
            photo.setCity(item.city);
            photo.setAddress(item.position_name);
            photo.setIndex(item.sort_id);
            PhotoAddress address = map.get(photo.getArea());
            if (address == null) {
                address = new PhotoAddress();
                address.setName(photo.getArea());
                address.setDesc(item.media_desc);
                address.setIndex(item.area_id);
                map.put(address.getName(), address);
                result.add(address);
            }
            address.getPhotoList().add(photo);
        }
        map.clear();
        // Groups are ordered by the index taken from their first item's area_id, and the photos in
        // each group by the index set from sort_id. Equal indexes keep their previous order
        // because Collections.sort is stable.
        Collections.sort(
                result, (o1, o2) -> {
                    if (o1.getIndex() > o2.getIndex()) {
                        return 1;
                    } else if (o1.getIndex() < o2.getIndex()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
        );
        for (PhotoAddress address : result) {
            Collections.sort(
                    address.getPhotoList(), (o1, o2) -> {
                        if (o1.getIndex() > o2.getIndex()) {
                            return 1;
                        } else if (o1.getIndex() < o2.getIndex()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
            );
        }
        return result;
    }

    public String getMedia_create_time() {
        // Reads the first item in server order, not the sorted order the gallery helpers use;
        // returns "" when there are no items.
        if (StrNumUtil.notEmptyList(footprint_items)) {
            return footprint_items.get(0).media_create_time;
        }
        return "";
    }

    /**
     * 同一地区的FootItem组
     */
    public static class MapGalleryEntity {
        /**
         * Set by toMapGalleryEntityList on the first group only.
         */
        public boolean isSelect;
        public List<FootItem> list;

        /**
         * Creates the list on the first add and returns this, so adds can be chained.
         */
        public MapGalleryEntity add(FootItem item) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(item);
            return this;
        }

        /**
         * Like the other first-item readers below, this expects at least one item: the group's
         * description, cover, place and coordinates all come from list.get(0).
         */
        public String get_media_desc() {
            return list.get(0).media_desc;
        }

        public String get_cover_thumb() {
            return list.get(0) == null ? "" : list.get(0).getCoverThumb();
        }

        /**
         * Prefers the display address of the item's Position, and falls back to position_name when
         * no Position is attached.
         */
        public String get_position_name() {
            return list.get(0).position != null ? list.get(0).position.getShow_address() : list.get(0).position_name;
        }

        public int getListSize() {
            return list == null ? 0 : list.size();
        }

        public double getLongitude() {
            return StrNumUtil.Str2Double(list.get(0).lon);
        }

        public double getLatitude() {
            return StrNumUtil.Str2Double(list.get(0).lat);
        }

        public int getArea_id() {
            return list.get(0).area_id;
        }
    }

    public static class FootItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public int area_id;//地区id
        public String city;
        public String lat;//纬度
        public String lon;//经度
        public String media_create_time;
        public String media_desc;
        public int media_type;//20为视频
        public CoverUrlBean media_url;
        public String nation;
        public Position position;
        public String position_name;
        public String province;
        public int sort_id;//序号
        public CoverUrlBean video_cover_url;
        public String video_duration;

        /**
         * Ratio of media height to width, clamped to 9/16..1; e.g. a ratio of 1.5 gives 1 and 0.3
         * gives 9/16. A missing media_url, or a side that is zero or negative, gives 9/16.
         */
        public float getCoverScale() {
            float result = 9f / 16;
            if (media_url != null && media_url.height > 0 && media_url.width > 0) {
                float scale = media_url.height / media_url.width;
                if (scale > 1) {
                    result = 1;
                } else if (scale < 9f / 16) {
                    result = 9f / 16;
                } else {
                    result = scale;
                }
            }
            return result;
        }

        /**
         * Videos (media_type 20) use the thumb of video_cover_url, and other media use the thumb
         * of media_url; a missing cover bean gives an empty string.
         */
        public String getCoverThumb() {
            if (media_type == 20) {
                return video_cover_url != null ? video_cover_url.thumb : "";
            }
            return media_url != null ? media_url.thumb : "";
        }

        public String getVideoPlayUrl() {
            return media_url == null ? "" : media_url.thumb;
        }

        /**
         * Uses city, or province when city is empty, then appends "·" and position_name unless
         * position_name is empty or equals that area ignoring case. E.g. city "A" with
         * position_name "B" gives "A·B"; with "a" it gives "A".
         */
        public String getSimpleArea() {
            String area = android.text.TextUtils.isEmpty(city) ? province : city;
            return android.text.TextUtils.isEmpty(position_name) || position_name.equalsIgnoreCase(area) ? area : area + "·" + position_name;
        }
    }
}
