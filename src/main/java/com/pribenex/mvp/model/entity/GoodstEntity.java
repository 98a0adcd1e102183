/*
 * Carries one product between screens through a Parcel. writeToParcel writes nine fields in a
 * fixed order, and CREATOR lets Android rebuild the object through the Parcel constructor. The
 * gallery list is written as typed parcelables, so each ItemImagesBean follows the same write and
 * read pattern for its single url. The class has no setters, so values change only by unparceling.
 */
package com.pribenex.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product shown in a live room or scenic spot, with its shop platform (10 Youzan, 20 Taobao,
 * 30 Pinduoduo) and its gallery images. Parcelable because the shop screen receives it, and its
 * image list, through Intent extras; readFromParcel order must match writeToParcel.
 */
public class GoodstEntity implements Parcelable {

    /**
     * Android looks this static field up by the name CREATOR to rebuild objects from a Parcel;
     * renaming it or making it non-public breaks unparceling.
     */
    public static final Creator<GoodstEntity> CREATOR = new Creator<GoodstEntity>() {
        @Override
        public GoodstEntity createFromParcel(Parcel source) {
            return new GoodstEntity(source);
        }

        @Override
        public GoodstEntity[] newArray(int size) {
            return new GoodstEntity[size];
        }
    };

    private String goods_id;
    private String goods_title;
    private String cover_url;
    private String detail_url;
    /**
     * Prices are kept as strings, so this class does no number formatting or arithmetic on them.
     */
    private String goods_price;
    private String origin_price;
    private int goods_platform;
    private boolean recommend;
    private List<ItemImagesBean> item_images;

    public GoodstEntity() {
    }

    protected GoodstEntity(Parcel in) {
        goods_id = in.readString();
        goods_title = in.readString();
        cover_url = in.readString();
        detail_url = in.readString();
        goods_price = in.readString();
        origin_price = in.readString();
        goods_platform = in.readInt();
        // A boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        recommend = in.readByte() != 0;
        // createTypedArrayList returns null when writeTypedList wrote a null list, so a null
        // item_images comes back as null rather than empty.
        item_images = in.createTypedArrayList(ItemImagesBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_title);
        dest.writeString(cover_url);
        dest.writeString(detail_url);
        dest.writeString(goods_price);
        dest.writeString(origin_price);
        dest.writeInt(goods_platform);
        dest.writeByte((byte) (recommend ? 1 : 0));
        // Stays last to match the read side; a new field must be added at the same position in
        // both methods.
        dest.writeTypedList(item_images);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public int getGoods_platform() {
        return goods_platform;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public List<ItemImagesBean> getItem_images() {
        return item_images;
    }

    /**
     * One gallery image of a product.
     */
    public static class ItemImagesBean implements Parcelable {

        /**
         * createTypedArrayList in the outer Parcel constructor uses this to rebuild each gallery
         * image.
         */
        public static final Creator<ItemImagesBean> CREATOR = new Creator<ItemImagesBean>() {
            @Override
            public ItemImagesBean createFromParcel(Parcel source) {
                return new ItemImagesBean(source);
            }

            @Override
            public ItemImagesBean[] newArray(int size) {
                return new ItemImagesBean[size];
            }
        };

        private String url;

        public ItemImagesBean() {
        }

        protected ItemImagesBean(Parcel in) {
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return url;
        }
    }
}
