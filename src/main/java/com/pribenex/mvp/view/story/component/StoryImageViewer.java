/*
 * Shows the photos of several address groups as one flat, swipeable sequence, with a caption panel
 * for the position inside the current group, its area and its description. `show` flattens the
 * groups into one path list and records each group's start offset in `mIndexArr`. The item-change
 * listener maps a flat position back to its group through that array. The hosting context must be
 * an `ImageViewerActivity`, which builds the image info and supplies the fragment manager for
 * sharing. Browse state 0 hides the view and state 1 shows it. A long press opens a menu that
 * renders the photo into a share layout, then either shares it or saves it to the gallery.
 */
package com.pribenex.mvp.view.story.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.download.utils.FileUtils;
import com.pribenex.base.imageviewer.imageviewer.ImageInfo;
import com.pribenex.base.imageviewer.imageviewer.ImageUtils;
import com.pribenex.base.imageviewer.imageviewer.ImageViewerActivity;
import com.pribenex.base.imageviewer.viewer.ImageTransfer;
import com.pribenex.base.imageviewer.viewer.ImageViewer;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.menu.PopupMenu;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShareUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.sharedialog.ShareDialog;
import com.cyletec.librxutils.HandleObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoryImageViewer extends FrameLayout {

    /**
     * These five view fields are assigned by `StoryImageViewer_ViewBinding` when
     * `ButterKnife.bind` runs in the constructor.
     */
    ImageViewer mImageViewer;
    View llInfo;
    TextView tvImageIndex;
    TextView tvAddress;
    TextView tvAddressDesc;

    // 相册数单独数组,在滑动时调用
    private int[] mIndexArr; // 图片下标
    private int mPhotoCount; // 图片总数
    /**
     * Built inside the runnable posted by `show`, so it stays null until that runs; the long-press
     * handler reads from it.
     */
    private ImageInfo mImageInfo;
    ImageViewerActivity mContext;
    private List<PhotoAddress> mPhotoAddressList;
    /**
     * Holds the result of `ImageUtils.showImage` and is reset when the viewer reports state 0.
     */
    private boolean isImageShowing;
    /**
     * When not empty, it is printed on the image built for sharing or saving.
     */
    private String mUserName;

    public StoryImageViewer(Context context) {
        this(context, null, 0);
    }

    public StoryImageViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryImageViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws `ClassCastException` if the view is inflated with any other context.
        mContext = (ImageViewerActivity) context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.story_image_viewer, this);
        // Binding must come before the listener setup below, because every listener is attached to
        // `mImageViewer`.
        ButterKnife.bind(this, view);

        mImageViewer.setOnItemLongPressListener((currPos, drawee) -> {
            // `currPos` is an index into the flat list, which matches the order of
            // `mImageInfo.getList()`.
            showImageMenu(mImageInfo.getList().get(currPos));
            return true;
        });
        mImageViewer.setOnBrowseStatusListener(state -> {
            MSLog.d("_StoryImage_ onBrowseStatus:" + state);
            if (state == 0) {
                // 重置动画状态
                isImageShowing = false;
                setVisibility(View.INVISIBLE);
            } else if (state == 1) {
                setVisibility(View.VISIBLE);
            }
        });
        mImageViewer.setOnTransListener(new ImageTransfer.OnTransCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRunning(float progress) {
                // The info panel fades in step with the open or close transition.
                llInfo.setAlpha(progress);
            }

            @Override
            public void onEnd() {
            }
        });
        mImageViewer.setOnItemChangedListener((currPos, drawee) -> {
            // 获取当前图片对应的地址
            int addressIndex = mIndexArr.length - 1;
            for ( ; addressIndex >= 0; addressIndex--) {
                if (mIndexArr[addressIndex] <= currPos) {
                    break;
                }
            }
            PhotoAddress photoAddress = mPhotoAddressList.get(addressIndex);

            tvImageIndex.setText((currPos - mIndexArr[addressIndex] + 1) + "/" + photoAddress.getPhotoList().size());
            List<Photo> currPhotoList = photoAddress.getPhotoList();
            // The area text comes from the group's first photo, not from the photo currently
            // shown.
            Photo currPhoto = currPhotoList.get(0);
            tvAddress.setText(currPhoto.getSimpleArea());
            tvAddressDesc.setText(photoAddress.getDesc());
            // An analytics event is logged on every page change.
            CMobclickAgentUtils.onEvent(mContext, "zj-xiangiqng-didianxiangqing-qiehuanzhaopian");
        });
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * `firstPos` is a group index, not a photo index. It becomes a flat position through
     * `mIndexArr[firstPos]`. The captions are filled at once with "1/size" for that group.
     */
    public void show(List<PhotoAddress> photoAddressList, int firstPos, View source) {
        mPhotoAddressList = photoAddressList;
        PhotoAddress currPhotoAddress = photoAddressList.get(firstPos);

        tvImageIndex.setText("1/" + currPhotoAddress.getPhotoList().size());
        List<Photo> currPhotoList = currPhotoAddress.getPhotoList();
        Photo currPhoto = currPhotoList.get(0);
        tvAddress.setText(currPhoto.getSimpleArea());
        tvAddressDesc.setText(currPhotoAddress.getDesc());

        int realIndex = 0;
        mIndexArr = new int[photoAddressList.size()];
        List<String> photoList = new ArrayList<>();
        for(int i = 0; i < mIndexArr.length; i ++) {
            // The offset is stored before this group's size is added, so each entry holds the flat
            // index of the group's first photo.
            mIndexArr[i] = realIndex; // 开始
            realIndex += photoAddressList.get(i).getPhotoList().size();
            for (Photo p : photoAddressList.get(i).getPhotoList()) {
                // 去掉缩放的url
                photoList.add(StrNumUtil.splitFront(p.getFilePath(), "\\?x-oss-process=image"));
            }
        }
        mPhotoCount = realIndex;

        String[] images = photoList.toArray(new String[photoList.size()]);

        // Posted to the source view's queue, so the image info is built on a later UI-thread pass
        // rather than inside this call.
        source.post(() -> {
            mImageInfo = mContext.initImageInfo(images, mIndexArr[firstPos], source);
            for (ImageInfo.Info info : mImageInfo.getList()) {
                // Every entry's Y is moved down by 123dp before the transition starts.
                info.setY(info.getY() + DisplayUtils.dip2px(mContext, 123.0f));
            }

            // The source's tag is expected to hold an int[] screen position and falls back to
            // {0,0}. A tag of any other type throws `ClassCastException`.
            int[] location = (int[])source.getTag();
            if (location == null) {
                location = new int[]{0, 0};
            }
            isImageShowing = ImageUtils.showImage(mContext, mImageViewer, mImageInfo, location[0], location[1]);
            setVisibility(View.VISIBLE);
        });
    }

    /**
     * Single-group variant. It uses the paths as-is, hides the index, and sets mPhotoAddressList
     * and mIndexArr to this one group.
     */
    @Deprecated
    public void show(PhotoAddress photoAddress, View source) {
        mPhotoAddressList = Collections.singletonList(photoAddress);
        mIndexArr = new int[]{0};
        mPhotoCount = photoAddress.getPhotoList().size();
        tvImageIndex.setText("1/" + photoAddress.getPhotoList().size());
        List<Photo> currPhotoList = photoAddress.getPhotoList();
        Photo currPhoto = currPhotoList.get(0);
        tvAddress.setText(currPhoto.getSimpleArea());
        tvAddressDesc.setText(photoAddress.getDesc());

        final List<Photo> photos = photoAddress.getPhotoList();
        String[] images = new String[photos.size()];
        for(int i = 0; i < photos.size(); i ++) {
            images[i] = photos.get(i).getFilePath();
        }

        source.post(() -> {
            // Starts at the first photo, because this variant only ever has one group.
            mImageInfo = mContext.initImageInfo(images, 0, source);

            for (ImageInfo.Info info : mImageInfo.getList()) {
                info.setY(info.getY() + DisplayUtils.dip2px(mContext, 123.0f));
            }

            mImageInfo.setShowIndex(false);

            // Unlike the multi-group `show`, no start coordinates are passed here.
            isImageShowing = ImageUtils.showImage(mContext, mImageViewer, mImageInfo);
            setVisibility(View.VISIBLE);
        });
    }

    /**
     * 显示长按菜单
     */
    private void showImageMenu(ImageInfo.Info info) {
        // Menu position 0 shares the image and position 1 saves it.
        new PopupMenu(mContext).init(ArrayUtils.createList(new PopupMenu.MenuItem("分享图片"),
                new PopupMenu.MenuItem("保存本地")), (view, pos, popupWindow) -> {

            // The bitmap is loaded and wrapped in the `story_photo_share` layout each time this
            // observable is subscribed, with the user name added when set.
            Observable<Bitmap> bitmap = RxUtils.observable(info.getBitmap(mContext),
                    null, "请稍等...", true).map(b -> {
                MSLog.d("save image size:" +  info.getSrc() + "," + b.getWidth() + "," + b.getHeight());

                View shareView = LayoutInflater.from(mContext).inflate(R.layout.story_photo_share, null);
                ImageView ivImage = shareView.findViewById(R.id.iv_image);
                ivImage.setImageBitmap(b);
                if (!TextUtils.isEmpty(mUserName)) {
                    TextView tvUser = shareView.findViewById(R.id.tv_user);
                    tvUser.setText(mUserName);
                }

                int w = b.getWidth();
                int h = b.getHeight();
                // A zero-sized bitmap lets the layout pick its own size. Otherwise, a bitmap wider
                // than the screen is scaled to screen width with its aspect ratio kept: 2160x1440
                // on a 1080-wide screen becomes 1080x720.
                if (w == 0 || h == 0) {
                    return ViewUtils.getViewBitmapAtMost(shareView);
                } else {
                    if (w > ScreenUtils.getWidth()) {
                        w = ScreenUtils.getWidth();
                        h = (int)(w * (b.getHeight() / (float)b.getWidth()));
                    }
                    return ViewUtils.getViewBitmap(shareView, w, h);
                }
            });

            if (pos == 0) {
                bitmap.subscribe(new HandleObserver<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        try {
                            ToastMaster.showToast(mContext, "无法分享图片");
                        } catch (Exception e1) { }
                    }

                    @Override
                    public void onNext(Bitmap b) {
                        ShareDialog shareDialog = ShareDialog.getInstance(mContext, null,
                                0, 0);
                        shareDialog.setOnUmengShareListener(shareMedia -> {
                            ShareUtils.shareImg(mContext, shareMedia, b);
                            shareDialog.dismiss();
                        });
                        shareDialog.show(mContext.getSupportFragmentManager(), "Share");
                    }
                });
            } else if (pos == 1) {
                // The save runs only if storage permission is granted; nothing happens on denial.
                RxPermissionUtils.storage(mContext, b -> {
                    if (b) {
                        bitmap.map(b1 -> {
                            // The millisecond timestamp gives each saved file its own name.
                            String fname = "image_" + System.currentTimeMillis() + ".png";
                            return FileUtils.saveToGallery(mContext, b1, fname);
                        }).subscribe(new HandleSubscriber<String>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                try {
                                    ToastMaster.showToast(mContext, "无法保存到相册");
                                } catch (Exception e1) { }
                            }

                            @Override
                            public void onNext(String t) {
                                MSLog.d("filePath:" + t);
                                try {
                                    // An empty returned path is reported as a failed save.
                                    ToastMaster.showToast(mContext, !TextUtils.isEmpty(t) ? "已保存到相册" : "无法保存到相册");
                                } catch (Exception e) { }
                            }
                        });
                    }
                });
            }
        }).show();
    }

    /**
     * Returns whether the inner viewer consumed the back press, so the host can decide whether to
     * handle it itself.
     */
    public boolean onBackPressed() {
        return mImageViewer.onBackPressed();
    }
}
