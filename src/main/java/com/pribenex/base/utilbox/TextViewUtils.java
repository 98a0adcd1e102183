/*
 * Puts ClickSpan ranges on text in two ways: setSpan finds a keyword in a TextView's current text
 * and sets the text again with the span added, while createSpan clamps caller-given ranges onto
 * new text. Each ClickSpan paints its range in one colour with an optional underline and forwards
 * clicks to an optional listener. Those clicks arrive only when the TextView uses
 * LinkMovementMethod, which setSpan sets whenever a listener is given.
 */
package com.pribenex.base.utilbox;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Coloured, optionally underlined, clickable parts of a text.
 */
public class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Marks the first occurrence of keyword (searched from fromIndex) in the TextView's current
     * text. Spans already on the text are kept, so it can be called once per keyword.
     */
    public static void setSpan(TextView textView, String keyword, boolean underline, int color,
                               int fromIndex, View.OnClickListener listener) {
        if (textView == null || keyword == null || keyword.isEmpty()) return;
        CharSequence text = textView.getText();
        if (text == null) return;
        // A negative fromIndex is clamped to 0 and the search is case-sensitive, so "ab ab" with
        // keyword "ab" and fromIndex 1 marks characters 3 to 5.
        int start = text.toString().indexOf(keyword, Math.max(0, fromIndex));
        if (start < 0) return;
        // Copying the current CharSequence keeps the spans it already carries.
        SpannableString spannable = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge is not coloured.
        spannable.setSpan(new ClickSpan(color, underline, listener), start, start + keyword.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        if (listener != null) {
            // A ClickableSpan receives clicks only through a link movement method; the transparent
            // highlight hides the colour shown while the span is pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Text with each span applied over [start, end); ranges outside the text are clipped.
     */
    public static SpannableString createSpan(CharSequence text, Span... spans) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (spans == null) return spannable;
        int length = spannable.length();
        for (Span span : spans) {
            if (span == null) continue;
            // Clamping example with length 5: span (-2, 9) becomes [0, 5), while span (4, 2)
            // becomes start 4, end 4 and is skipped below.
            int start = Math.max(0, Math.min(span.start, length));
            int end = Math.max(start, Math.min(span.end, length));
            if (start == end) continue;
            spannable.setSpan(new ClickSpan(span.color, span.underline, span.listener), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static class Span {
        public final int start;
        public final int end;
        public final int color;
        public final boolean underline;
        public final View.OnClickListener listener;

        public Span(int start, int end, int color, boolean underline, View.OnClickListener listener) {
            this.start = start;
            this.end = end;
            this.color = color;
            this.underline = underline;
            this.listener = listener;
        }
    }

    private static class ClickSpan extends ClickableSpan {
        private final int mColor;
        private final boolean mUnderline;
        private final View.OnClickListener mListener;

        ClickSpan(int color, boolean underline, View.OnClickListener listener) {
            mColor = color;
            mUnderline = underline;
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener the range is still coloured, but a click does nothing.
            if (mListener != null) mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the theme's link colour and default underline with the stored values.
            ds.setColor(mColor);
            ds.setUnderlineText(mUnderline);
        }
    }
}
