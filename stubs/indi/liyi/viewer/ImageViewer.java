/* Stand-in for liyi's ImageViewer (library not served): a full-screen overlay that pages through
 * images (ViewData) loaded by the app's ImageLoader, with an "n/total" index, a zoom from and back
 * to the tapped thumbnail's bounds, and close on tap. */
package indi.liyi.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageViewer extends FrameLayout {

    private static final long ANIM_DURATION = 250;

    private final ViewPager mViewPager;
    private final TextView mIndexView;
    private final List<ViewData> mViewDataList = new ArrayList<>();
    private ImageLoader mImageLoader;
    private boolean mOverlayStatusBar;
    private boolean mPlayEnterAnim = true;
    private boolean mPlayExitAnim = true;
    private boolean mShowIndex = true;
    private int mPlaceholderRes;
    private int mBackgroundColor = Color.BLACK;
    private boolean mShowing;
    private boolean mAddedFullscreenFlag;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexView = new TextView(context);
        mIndexView.setTextColor(Color.WHITE);
        mIndexView.setTextSize(16);
        LayoutParams indexLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexLp.topMargin = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(mIndexView, indexLp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        setVisibility(GONE);
        setClickable(true);
    }

    /** Whether the viewer also covers the status bar while shown. */
    public ImageViewer overlayStatusBar(boolean overlay) {
        mOverlayStatusBar = overlay;
        return this;
    }

    public ImageViewer viewData(List<ViewData> list) {
        mViewDataList.clear();
        if (list != null) {
            mViewDataList.addAll(list);
        }
        return this;
    }

    public ImageViewer imageLoader(ImageLoader loader) {
        mImageLoader = loader;
        return this;
    }

    public ImageViewer playEnterAnim(boolean play) {
        mPlayEnterAnim = play;
        return this;
    }

    public ImageViewer playExitAnim(boolean play) {
        mPlayExitAnim = play;
        return this;
    }

    public ImageViewer showIndex(boolean show) {
        mShowIndex = show;
        return this;
    }

    public void watch(int position) {
        watch(position, 0, 0);
    }

    /**
     * Opens the viewer at position. bgColor is the backdrop colour (0: black); placeholderRes is
     * shown for images that fail to load (0: none).
     */
    public void watch(int position, int bgColor, int placeholderRes) {
        if (mViewDataList.isEmpty()) {
            throw new IllegalStateException("no images: call viewData() first");
        }
        if (mImageLoader == null) {
            throw new IllegalStateException("no image loader: call imageLoader() first");
        }
        mBackgroundColor = bgColor != 0 ? bgColor : Color.BLACK;
        mPlaceholderRes = placeholderRes;
        int start = Math.max(0, Math.min(mViewDataList.size() - 1, position));
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.setCurrentItem(start, false);
        updateIndex(start);
        mIndexView.setVisibility(mShowIndex && mViewDataList.size() > 1 ? VISIBLE : GONE);
        setBackgroundColor(mBackgroundColor);
        setVisibility(VISIBLE);
        bringToFront();
        mShowing = true;
        setStatusBarHidden(mOverlayStatusBar);
        if (mPlayEnterAnim) {
            post(() -> animateFromTarget(start));
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    /** Closes the viewer (back to the thumbnail when the exit animation is on). */
    public void close() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        int position = mViewPager.getCurrentItem();
        if (mPlayExitAnim && hasTarget(position)) {
            float[] t = targetTransform(position);
            mViewPager.animate().scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3])
                    .setDuration(ANIM_DURATION).withEndAction(this::finishClose).start();
            animate().alpha(0f).setDuration(ANIM_DURATION).start();
        } else {
            finishClose();
        }
    }

    /** Closes when shown; true if it did (for a back press). */
    public boolean cancel() {
        if (mShowing) {
            close();
            return true;
        }
        return false;
    }

    private void finishClose() {
        setVisibility(GONE);
        setAlpha(1f);
        resetPagerTransform();
        mViewPager.setAdapter(null);
        setStatusBarHidden(false);
    }

    private void updateIndex(int position) {
        mIndexView.setText(String.format(Locale.US, "%d/%d", position + 1, mViewDataList.size()));
    }

    private boolean hasTarget(int position) {
        ViewData data = mViewDataList.get(position);
        return data.getTargetWidth() > 0 && data.getTargetHeight() > 0 && getWidth() > 0 && getHeight() > 0;
    }

    /** scaleX, scaleY, translationX, translationY that put the pager on the thumbnail's bounds. */
    private float[] targetTransform(int position) {
        ViewData data = mViewDataList.get(position);
        int[] location = new int[2];
        getLocationOnScreen(location);
        float sx = data.getTargetWidth() / getWidth();
        float sy = data.getTargetHeight() / getHeight();
        return new float[]{sx, sy, data.getTargetX() - location[0], data.getTargetY() - location[1]};
    }

    private void animateFromTarget(int position) {
        if (!hasTarget(position)) {
            return;
        }
        float[] t = targetTransform(position);
        mViewPager.setPivotX(0);
        mViewPager.setPivotY(0);
        mViewPager.setScaleX(t[0]);
        mViewPager.setScaleY(t[1]);
        mViewPager.setTranslationX(t[2]);
        mViewPager.setTranslationY(t[3]);
        setAlpha(0f);
        animate().alpha(1f).setDuration(ANIM_DURATION).start();
        mViewPager.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(ANIM_DURATION).start();
    }

    private void resetPagerTransform() {
        mViewPager.animate().cancel();
        mViewPager.setScaleX(1f);
        mViewPager.setScaleY(1f);
        mViewPager.setTranslationX(0);
        mViewPager.setTranslationY(0);
    }

    private void setStatusBarHidden(boolean hidden) {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        if (hidden) {
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAddedFullscreenFlag = true;
            }
        } else if (mAddedFullscreenFlag) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mAddedFullscreenFlag = false;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewDataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final ProgressBar progress = new ProgressBar(context);
            page.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            page.setOnClickListener(v -> close());
            container.addView(page);
            mImageLoader.displayImage(mViewDataList.get(position).getImageSrc(), imageView, new ImageLoader.LoadCallback() {
                @Override
                public void onLoadStarted(Object placeholder) {
                    progress.setVisibility(VISIBLE);
                }

                @Override
                public void onLoadSucceed(Object source) {
                    progress.setVisibility(GONE);
                }

                @Override
                public void onLoadFailed(Object error) {
                    progress.setVisibility(GONE);
                    if (mPlaceholderRes != 0) {
                        imageView.setImageResource(mPlaceholderRes);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
