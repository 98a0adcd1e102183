/*
 * Describes a shop item and lets it travel inside an Android Parcel. It holds strings for id,
 * title, URLs, spec and prices, an int platform value, a recommend flag and a list of nested image
 * records. writeToParcel and the Parcel constructor must handle fields in exactly the same order,
 * since a Parcel stores no field names. ItemImagesBean follows the same pattern for its five
 * strings. Prices stay strings, so no parsing or arithmetic happens here.
 */
package com.pribenex.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveShopListEntity implements Parcelable {


    /**
     * CREATOR is the static field the Android Parcelable framework looks up to rebuild objects.
     * createFromParcel hands the Parcel to the protected constructor, and newArray allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<LiveShopListEntity> CREATOR = new Creator<LiveShopListEntity>() {
        @Override
        public LiveShopListEntity createFromParcel(Parcel source) {
            return new LiveShopListEntity(source);
        }

        @Override
        public LiveShopListEntity[] newArray(int size) {
            return new LiveShopListEntity[size];
        }
    };

    private String goods_id;
    private String goods_title;
    private String cover_url;
    private String detail_url;
    private String norm;
    private String goods_price;
    private String origin_price;
    private int goods_platform;
    private boolean recommend;
    /**
     * Parcelled as a typed list and may be null; a null list survives the round trip as null.
     */
    private List<ItemImagesBean> item_images;

    /**
     * Reads in the order writeToParcel writes: seven strings, the image list, the int, then the
     * byte. Swapping any two reads shifts every later value.
     */
    protected LiveShopListEntity(Parcel in) {
        goods_id = in.readString();
        goods_title = in.readString();
        cover_url = in.readString();
        detail_url = in.readString();
        norm = in.readString();
        goods_price = in.readString();
        origin_price = in.readString();
        // Uses ItemImagesBean.CREATOR to rebuild each element, so the nested class must keep its
        // own read and write order in step.
        item_images = in.createTypedArrayList(ItemImagesBean.CREATOR);
        goods_platform = in.readInt();
        // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
        recommend = in.readByte() != 0;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public List<ItemImagesBean> getItem_images() {
        return item_images;
    }

    public void setItem_images(List<ItemImagesBean> item_images) {
        this.item_images = item_images;
    }

    public int getGoods_platform() {
        return goods_platform;
    }

    public void setGoods_platform(int goods_platform) {
        this.goods_platform = goods_platform;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * Returns the same CREATOR instance as the public static field.
     */
    public static Creator<LiveShopListEntity> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_title);
        dest.writeString(cover_url);
        dest.writeString(detail_url);
        dest.writeString(norm);
        dest.writeString(goods_price);
        dest.writeString(origin_price);
        // writeTypedList writes a count followed by each element through its own writeToParcel. A
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(item_images);
        dest.writeInt(goods_platform);
        // The flag is stored as a byte, 1 for true and 0 for false, and the constructor reads it
        // back with readByte.
        dest.writeByte((byte) (recommend ? 1 : 0));
    }

    /**
     * Nested image record of five strings, parcelled element by element inside the outer item's
     * list.
     */
    public static class ItemImagesBean implements Parcelable {

        public static final Parcelable.Creator<ItemImagesBean> CREATOR = new Parcelable.Creator<ItemImagesBean>() {
            @Override
            public ItemImagesBean createFromParcel(Parcel source) {
                return new ItemImagesBean(source);
            }

            @Override
            public ItemImagesBean[] newArray(int size) {
                return new ItemImagesBean[size];
            }
        };
        private String thumbnail;
        private String created;
        private String medium;
        private String url;
        private String combine;

        /**
         * Reads the five strings in the same order writeToParcel writes them, so a change to
         * either side must be mirrored in the other.
         */
        protected ItemImagesBean(Parcel in) {
            thumbnail = in.readString();
            created = in.readString();
            medium = in.readString();
            url = in.readString();
            combine = in.readString();
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getMedium() {
            return medium;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCombine() {
            return combine;
        }

        public void setCombine(String combine) {
            this.combine = combine;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumbnail);
            dest.writeString(created);
            dest.writeString(medium);
            dest.writeString(url);
            dest.writeString(combine);
        }
    }
}
