/*
 * FrameLayout that shows every touch event to an optional listener before normal dispatch, and
 * passes back presses to a news detail helper.
 */
package com.cyletec.earthui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribenex.base.logger.MSLog;
import com.cyletec.earthui.gallery.ui.BaseNewsDetailHelper;

public class PullFrameLayout<T> extends FrameLayout {

    private Context mContext;
    private boolean interceptTouchEvent;
    private BaseNewsDetailHelper<T> mNewsDetailHelper;



    public PullFrameLayout(Context context) {
        this(context, null);
    }

    public PullFrameLayout(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public PullFrameLayout(Context context, AttributeSet set, int i) {
        super(context, set, i);
        mContext = context;

    }








    private static final int ANIM_DURING = 300;
    private ImageView ivGalleryPreview;

    private void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    private boolean mGalleryPreviewSet;
    private boolean mGallerySingleData;
    private View mMaskView;
    private ViewGroup llGalleryPreview;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MSLog.d("GalleryView onInterceptTouchEvent:" + ev.getAction());
        // The flag starts false and only the private setter changes it, so children receive events
        // unless that setter is used.
        return interceptTouchEvent;
    }



    public interface OnTouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    private OnTouchListener mOnTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event before the children, and its return value is ignored.
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouchEvent(ev);
        }
        super.dispatchTouchEvent(ev);
        // Always reports the event as handled, so this layout keeps getting the rest of a gesture
        // even when no child took it.
        return true;
    }



    public void setNewsDetailHelper(BaseNewsDetailHelper<T> newsDetailHelper) {
        mNewsDetailHelper = newsDetailHelper;
    }

    /**
     * Returns the helper's result, or false when no helper is set.
     */
    public boolean onBackPressed() {
        if (mNewsDetailHelper != null) {
            return mNewsDetailHelper.onBackPressed();
        }
        return false;
    }


}
