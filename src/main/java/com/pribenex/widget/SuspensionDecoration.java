/*
 * Computes, for each adapter row, whether it opens a group by comparing its suspension tag with
 * the previous row's tag. It uses that answer three times: getItemOffsets reserves a title-high
 * gap above such rows, onDraw paints the title into that gap, and onDrawOver paints the first
 * visible row's title over the top of the list. All lookups go through itemAt, which subtracts
 * mHeaderViewCount and returns null outside the data. Header rows and rows past the data therefore
 * never get a title. The data list is read again on every layout and draw pass, so edits to it
 * show on the next pass.
 */
package com.pribenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Group titles for an index-sorted vertical list (the city list): a title row (e.g. "A") is drawn
 * above the first item of each group, and the current group's title sticks to the top of the
 * list, pushed up by the next group's title as it arrives. Items come from the data list given
 * to the constructor; headerViewCount adapter rows come before them and get no titles.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference and indexed on every pass; its order must match the adapter's data rows.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mColorTitleBg = Color.parseColor("#FFDFDFDF");
    private int mColorTitleFont = Color.parseColor("#FF999999");
    private int mTitleFontSize;
    private int mTitleLeftPadding;
    /**
     * Must equal the number of rows the adapter places before the data, or every title lands on
     * the wrong row.
     */
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        super();
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        mTitleLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleFontSize);
    }

    /**
     * Setters return this so they can be chained after the constructor. None of them invalidates
     * the list, so their changes show on the next layout or draw.
     */
    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        this.mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        this.mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        this.mTitleFontSize = titleFontSize;
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.mDatas = datas;
        return this;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
        return this;
    }

    /** The data item at an adapter position, or null for headers and rows past the data. */
    private ISuspensionInterface itemAt(int adapterPosition) {
        // An adapter position of -1, which findFirstVisibleItemPosition gives for an empty list,
        // lands here as a negative index and yields null.
        int index = adapterPosition - mHeaderViewCount;
        if (mDatas == null || index < 0 || index >= mDatas.size()) {
            return null;
        }
        return mDatas.get(index);
    }

    /** Whether the item at this position starts a new group (so a title goes above it). */
    private boolean startsGroup(int adapterPosition) {
        ISuspensionInterface item = itemAt(adapterPosition);
        if (item == null || !item.isShowSuspension() || TextUtils.isEmpty(item.getSuspensionTag())) {
            return false;
        }
        // The first data row always opens a group. Its previous position would be a header or -1,
        // which has no tag to compare.
        if (adapterPosition - mHeaderViewCount == 0) {
            return true;
        }
        ISuspensionInterface previous = itemAt(adapterPosition - 1);
        // For example, with one header and tags A, A, B at positions 1 to 3, positions 1 and 3
        // open groups and position 2 does not.
        return previous == null || !TextUtils.equals(item.getSuspensionTag(), previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The layout position is used so that offsets and drawing agree with where the rows are
        // currently laid out.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (startsGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                // The title fills the gap reserved by getItemOffsets, ending where the row's
                // margin begins.
                int bottom = child.getTop() - params.topMargin;
                drawTitleArea(c, left, bottom - mTitleHeight, right, bottom, itemAt(position).getSuspensionTag());
            }
        }
    }

    private void drawTitleArea(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // Centres the text vertically by its measured bounds. For a 60 px band starting at 0 with
        // text 20 px tall, the baseline is 30 + 10 = 40.
        float baseline = top + (bottom - top) / 2f + mBounds.height() / 2f;
        c.drawText(tag, left + mTitleLeftPadding, baseline, mPaint);
    }

    /**
     * Draws the sticky title of the group at the top of the list; the next group's title pushes
     * it up when they meet.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // findFirstVisibleItemPosition exists only on LinearLayoutManager, so other layout
        // managers get no sticky title.
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        int firstPosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        // The first visible row gives the sticky tag even when it is not its group's first row,
        // since every row in a group shares the tag.
        ISuspensionInterface item = itemAt(firstPosition);
        if (item == null || !item.isShowSuspension() || TextUtils.isEmpty(item.getSuspensionTag())) {
            return;
        }
        String tag = item.getSuspensionTag();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstPosition);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        boolean translated = false;
        ISuspensionInterface next = itemAt(firstPosition + 1);
        // A push is needed only when the next row starts a different group and the first row's
        // bottom has risen above the title height.
        if (next != null && !TextUtils.equals(tag, next.getSuspensionTag())
                && child.getHeight() + child.getTop() < mTitleHeight) {
            // The next group's title is arriving: move this one up with it.
            c.save();
            translated = true;
            // Shifts by the row's bottom minus the title height. With a 60 px title, a row whose
            // top is at -80 and height is 100 has its bottom at 20, so the title moves up 40 px
            // and spans -40 to 20.
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The sticky title sits inside the list's top padding edge, not at the view's very top.
        int top = parent.getPaddingTop();
        drawTitleArea(c, left, top, right, top + mTitleHeight, tag);
        if (translated) {
            c.restore();
        }
    }
}
