/*
 * Lists selectable poster backgrounds and builds finished share posters from a chosen one. The
 * adapter highlights the selected row's image with a coloured border. The two static methods each
 * load the background URL as a bitmap, inflate an off-screen poster layout, fill it from a
 * ShareTempBeanWrapper, render it to a bitmap, and write that bitmap to a jpg file, passing the
 * file path to the listener. Any failure at the load, render or save step shows a toast and stops
 * without calling the listener.
 */
package com.pribenex.utils.commonDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.SharePosterBgEntity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class ShareLiveBgSelectAdapter extends RxDataListAdapter<SharePosterBgEntity.SharePosterBgItemBean, ShareLiveBgSelectAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first item is shown as selected until setSelectPosition is called.
     */
    private int selectPosition;

    public ShareLiveBgSelectAdapter(List<SharePosterBgEntity.SharePosterBgItemBean> list) {
        mList = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws the whole list because both the old and the new selected rows must change their
        // border.
        notifyDataSetChanged();
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {
        @BindView(R.id.riv)
        RoundedImageView riv;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_share_live_and_video_select_bg;
    }

    @Override
    protected void convert(final ViewHolder holder, int position, SharePosterBgEntity.SharePosterBgItemBean data) {
        RxImageUtils.loadImage(mContext, data.getMedia_url(), holder.riv, R.mipmap.ic_default, true);
        // Only the row whose position equals selectPosition gets the opaque highlight border; all
        // others get a transparent one, so an out-of-range position highlights none.
        holder.riv.setBorderColor(position == selectPosition ? 0xFF00EAFF : Color.TRANSPARENT);
    }

    /**
     * type is only compared with 0 and 10, in coverBitmapIsShot; any other value counts as not a
     * shot.
     */
    public static void selectBgBackPathForLive(Context mContext,
                                               Lifecycleable lifecycleable,
                                               ShareTempBeanWrapper wrapper,
                                               int type, CommonAdapterListener.StringListener listener) {
        // A null context returns quietly, with no toast and no listener call.
        if (mContext == null) {
            return;
        }
        RxImageUtils.loadBitmap(mContext, wrapper.bgUrl, bitmap -> {
            if (bitmap == null) {
                ToastMaster.showToast(mContext, "无法选择该背景");
                return;
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_view_share_live, null);

            // For example, type 0 with coverOrShotIndex 1 makes coverBitmapIsShot true and
            // needShot false, so the cover slot shows shotBitmap and the logo is placed by the
            // live logo position.
            boolean needShot = !coverBitmapIsShot(wrapper, type);

            ((ImageView) view.findViewById(R.id.share_live_info_bg)).setImageBitmap(bitmap);
            ((ImageView) view.findViewById(R.id.share_live_info_cover)).setImageBitmap(needShot ? wrapper.coverBitmap : wrapper.shotBitmap);
            ((ImageView) view.findViewById(R.id.share_live_info_avatar)).setImageBitmap(wrapper.avatarBitmap);
            ((ImageView) view.findViewById(R.id.share_live_info_qr)).setImageBitmap(wrapper.qrBitmap);
            // The logo is drawn only when the app config switch is open and a logo bitmap exists;
            // otherwise its view keeps the layout's own visibility.
            if (AppConfig.share_logo_switch_isOpen() && wrapper.logoBitmap != null) {
                ImageView iv_video_logo = view.findViewById(R.id.iv_video_logo);
                iv_video_logo.setVisibility(View.VISIBLE);
                iv_video_logo.setImageBitmap(wrapper.logoBitmap);
                //封面使用截图时按直播的logo位置摆放
                if (!needShot) {
                    ((FrameLayout.LayoutParams) iv_video_logo.getLayoutParams()).gravity = CommonLiveUtil.liveLogoLayoutGravity(wrapper.mItem.logo_position);
                    iv_video_logo.setScaleType(CommonLiveUtil.liveLogoScaleType(wrapper.mItem.logo_position));
                }
            }
            ((TextView) view.findViewById(R.id.share_live_info_address)).setText(wrapper.mItem.getShowPosition());
            ((TextView) view.findViewById(R.id.share_live_info_name)).setText(Utils.getUserInfo().getUser_name());
            ((TextView) view.findViewById(R.id.share_live_info_desc)).setText(wrapper.mItem.getRoom_name());
            ((TextView) view.findViewById(R.id.tv_watch_num)).setText(wrapper.mItem.getLook_num() + "人正在围观");
            // The view was inflated with no parent, so a null render is possible and is treated
            // like a failed background load.
            Bitmap viewBitmap = ViewUtils.getViewBitmapAtCurrentSize(view.findViewById(R.id.share_live_info_container));
            if (viewBitmap == null) {
                ToastMaster.showToast(mContext, "无法选择该背景");
                return;
            }
            // The millisecond timestamp keeps each poster file name distinct between saves.
            String filePath = "liveShareImage_" + System.currentTimeMillis() + ".jpg";
            // The file write is passed to RxUtils.observable with the lifecycle owner and a wait
            // message; an empty returned path counts as a failure.
            RxUtils.observable(() ->
                            FileUtils.shareBitmap2File(viewBitmap, filePath),
                    lifecycleable, "请稍等....")
                    .subscribe(new HandleSubscriber<String>() {
                        @Override
                        public void onNext(String finalTempFilePath) {
                            if (TextUtils.isEmpty(finalTempFilePath)) {
                                ToastMaster.showToast(mContext, "无法选择该背景");
                                return;
                            }
                            listener.onClick(finalTempFilePath);
                        }
                    });
        });
    }

    /**
     * The plain variant for video or topic posters: it lays a prebuilt info image from
     * infoTempFilePath over the background, with no cover, logo or text fields.
     */
    public static void selectBgBackPath(Context mContext,
                                        Lifecycleable lifecycleable,
                                        ShareTempBeanWrapper wrapper, CommonAdapterListener.StringListener listener) {
        if (mContext == null) {
            return;
        }
        RxImageUtils.loadBitmap(mContext, wrapper.bgUrl, bitmap -> {
            if (bitmap == null) {
                ToastMaster.showToast(mContext, "无法选择该背景");
                return;
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_view_share_video_select_bg, null);
            ((ImageView) view.findViewById(R.id.iv_bg)).setImageBitmap(bitmap);
            ((ImageView) view.findViewById(R.id.iv_info)).setImageBitmap(BitmapFactory.decodeFile(wrapper.infoTempFilePath));
            Bitmap viewBitmap = ViewUtils.getViewBitmapAtCurrentSize(view.findViewById(R.id.container));
            if (viewBitmap == null) {
                ToastMaster.showToast(mContext, "无法选择该背景");
                return;
            }
            String filePath = "videoOrTopicShareImage_" + System.currentTimeMillis() + ".jpg";
            RxUtils.observable(() ->
                            FileUtils.shareBitmap2File(viewBitmap, filePath),
                    lifecycleable, "请稍等....")
                    .subscribe(new HandleSubscriber<String>() {
                        @Override
                        public void onNext(String finalTempFilePath) {
                            if (TextUtils.isEmpty(finalTempFilePath)) {
                                ToastMaster.showToast(mContext, "无法选择该背景");
                                return;
                            }
                            listener.onClick(finalTempFilePath);
                        }
                    });
        });
    }

    /**
     * Returns true only for the pairs (type 0, index 1) and (type 10, index 0); for example, type
     * 10 with index 1 returns false.
     */
    public static boolean coverBitmapIsShot(ShareTempBeanWrapper wrapper, int type) {
        return (type == 0 && wrapper.coverOrShotIndex == 1) ||
                (type == 10 && wrapper.coverOrShotIndex == 0);
    }

    /**
     * Holds the inputs for both poster builders: the live builder reads the bitmaps, mItem and
     * coverOrShotIndex, and the plain builder reads infoTempFilePath; both read bgUrl.
     */
    public static class ShareTempBeanWrapper {
        public String bgUrl;
        public Bitmap coverBitmap;
        public Bitmap shotBitmap;
        public Bitmap avatarBitmap;
        public Bitmap qrBitmap;
        public Bitmap logoBitmap;
        public String infoTempFilePath;
        public String finalTempFilePath;
        public LiveEntity mItem;
        /**
         * Read together with type in coverBitmapIsShot to choose between coverBitmap and
         * shotBitmap.
         */
        public int coverOrShotIndex;
    }
}
