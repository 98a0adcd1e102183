/* Stand-in for SuspensionIndexBar's IndexBar (library not served): the side letter bar of a list.
 * Given the list's items it works out each item's pinyin and index letter and sorts the items by
 * them; touching or sliding over a letter highlights the bar, shows the letter in the "pressed"
 * TextView and scrolls the list to the first item with that letter. */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorts, indexes and scrolls as the library's bar does, but it reads no XML attributes and gets
 * pinyin only from the platform ICU transliterator, so its styling and its handling of Chinese
 * text before Android 10 differ from the library's.
 */
public class IndexBar extends View {

    public static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Letter tag for items that do not start with A to Z. */
    private static final String OTHER_TAG = "#";

    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;
    private int mHeaderViewCount;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPressedBackground = 0x39000000;
    private int mTextColor = 0xff666666;
    private int mGapHeight;
    private int mPressedIndex = -1;

    private static Object sTransliterator;
    private static boolean sTransliteratorTried;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs go to View, but no IndexBar attributes are read from them, so the text size
        // stays at 12sp and the pressed background and text colour keep their fixed values; the
        // library's bar takes its text size and pressed background from its XML attributes.
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        mPaint.setColor(mTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- setup -------------------------------------------------------------------------------

    /** Shows the item's letter while a letter is pressed. */
    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** True: the bar shows only the letters the items use; false: A to Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        if (!needRealIndex) {
            mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
        } else {
            buildRealIndex();
        }
        requestLayout();
        invalidate();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Rows above the items in the list (e.g. a header), added to every scroll position. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** The list's items; they get their pinyin and letter and are sorted by them, in place. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (bean == null || !bean.isNeedToPinyin()) {
                    continue;
                }
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                bean.setBaseIndexTag(tagOf(pinyin));
            }
            sortSourceDatas(sourceDatas);
        }
        if (isNeedRealIndex) {
            buildRealIndex();
        }
        requestLayout();
        invalidate();
        return this;
    }

    public List<String> getIndexDatas() {
        return mIndexDatas;
    }

    private void buildRealIndex() {
        List<String> real = new ArrayList<>();
        if (mSourceDatas != null) {
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                String tag = bean == null ? null : bean.getBaseIndexTag();
                if (tag != null && !real.contains(tag)) {
                    real.add(tag);
                }
            }
        }
        mIndexDatas = real;
    }

    private static <T extends BaseIndexPinyinBean> void sortSourceDatas(List<T> datas) {
        // items that need no pinyin (e.g. a fixed "hot" entry) stay first, in their order
        List<T> fixed = new ArrayList<>();
        List<T> sorted = new ArrayList<>();
        for (T bean : datas) {
            if (bean != null && bean.isNeedToPinyin()) {
                sorted.add(bean);
            } else {
                fixed.add(bean);
            }
        }
        Collections.sort(sorted, (a, b) -> {
            String ta = a.getBaseIndexTag();
            String tb = b.getBaseIndexTag();
            boolean oa = OTHER_TAG.equals(ta);
            boolean ob = OTHER_TAG.equals(tb);
            if (oa != ob) {
                return oa ? 1 : -1;
            }
            int c = String.valueOf(ta).compareTo(String.valueOf(tb));
            if (c != 0) {
                return c;
            }
            return String.valueOf(a.getBaseIndexPinyin()).compareTo(String.valueOf(b.getBaseIndexPinyin()));
        });
        datas.clear();
        datas.addAll(fixed);
        datas.addAll(sorted);
    }

    /** Upper-case pinyin of text (Latin letters kept); the text itself if no converter exists. */
    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String result = text;
        Object transliterator = transliterator();
        // Without the transliterator (below Android 10), or when it throws, Chinese text is kept
        // as it is: for "北京" the result stays "北京", tagOf finds no letter from A to Z and returns
        // "#", and every such item sorts after the lettered ones; the library's bar gives Chinese
        // text its pinyin and letter on every Android version.
        if (transliterator != null) {
            try {
                result = ((android.icu.text.Transliterator) transliterator).transliterate(text);
            } catch (Throwable ignored) {
                result = text;
            }
        }
        return result.replace(" ", "").toUpperCase(Locale.US);
    }

    private static synchronized Object transliterator() {
        if (!sTransliteratorTried) {
            sTransliteratorTried = true;
            try {
                sTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                sTransliterator = null; // before Android 10 there is no ICU transliterator
            }
        }
        return sTransliterator;
    }

    private static String tagOf(String pinyin) {
        if (pinyin != null && !pinyin.isEmpty()) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return OTHER_TAG;
    }

    // ---- drawing -----------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int letterHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int letterWidth = (int) Math.ceil(mPaint.measureText("W"));
        int wantW = letterWidth + getPaddingLeft() + getPaddingRight() + letterWidth;
        int wantH = letterHeight * mIndexDatas.size() + getPaddingTop() + getPaddingBottom();
        if (wMode != MeasureSpec.EXACTLY) {
            width = wMode == MeasureSpec.AT_MOST ? Math.min(width, wantW) : wantW;
        }
        if (hMode != MeasureSpec.EXACTLY) {
            height = hMode == MeasureSpec.AT_MOST ? Math.min(height, wantH) : wantH;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGap();
    }

    private void computeGap() {
        int count = Math.max(1, mIndexDatas.size());
        mGapHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeGap();
        if (mPressedIndex >= 0) {
            canvas.drawColor(mPressedBackground);
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float top = getPaddingTop() + mGapHeight * i;
            float baseline = top + (mGapHeight - fm.bottom - fm.top) / 2;
            mPaint.setColor(i == mPressedIndex ? Color.BLACK : mTextColor);
            canvas.drawText(mIndexDatas.get(i), x, baseline, mPaint);
        }
    }

    // ---- touch -------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mGapHeight <= 0 || mIndexDatas.isEmpty()) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < mSourceDatas.size(); i++) {
            BaseIndexPinyinBean bean = mSourceDatas.get(i);
            if (bean != null && text.equals(bean.getSuspensionTag())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position + mHeaderViewCount, 0);
        }
    }
}
