/*
 * A text view that trims text reaching its maximum line count so the last line ends in an ellipsis
 * and leaves free space at its right. setAutoText sets the full text first, then posts a task that
 * reads the layout and rewrites the text. mTask holds that pending task so a later call can remove
 * it before posting its own.
 */
package com.cyletec.earthui.gallery.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyletec.earthui.R;

public class AutoTextView extends AppCompatTextView {

    private Runnable mTask;
    private int mEmptyWidth;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView);
        mEmptyWidth = (int) a.getDimension(R.styleable.AutoTextView_atv_empty_width, 0);
        a.recycle();
        setAutoText(getText());
    }

    public void setAutoText(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            removeCallbacks(mTask);
            setText("");
            return;
        }
        if (mTask != null) {
            removeCallbacks(mTask);
            mTask = null;
        }
        setText(text);
        // The line count and layout are read later on the UI thread, from the text just set,
        // rather than inside this call.
        post(mTask = () -> {
            int maxLines = getMaxLines();
            if (getLineCount() >= maxLines) {
                Layout layout = getLayout();
                // Text before this offset is kept as is; only the part from the last allowed line
                // onward is ellipsized.
                int start = layout.getLineStart(maxLines - 1);
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                // With no atv_empty_width set, the last line gets 80% of the inner width, e.g.
                // 500px gives 400px; otherwise it gets the inner width minus that dimension.
                int specWidth = mEmptyWidth == 0 ? ((int) (width * 0.8f)) : (width - mEmptyWidth);
                TextPaint paint = getPaint();
                paint.setTextSize(getTextSize());
                setText(text.toString().substring(0, start)
                        + TextUtils.ellipsize(text.toString().substring(start), paint, specWidth, TextUtils.TruncateAt.END));
            }
            mTask = null;
        });
    }
}
