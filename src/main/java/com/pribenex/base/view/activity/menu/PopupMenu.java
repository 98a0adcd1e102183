/*
 * Builds a full-screen PopupWindow whose content is a sheet at the bottom, with rows built from
 * mItems followed by a cancel row, over a translucent black background. init copies the items and
 * the listener and rebuilds the content; show anchors the window at the bottom of the activity's
 * decor view. A tap on the backdrop or the cancel row only dismisses the menu, while an item row
 * dismisses it and then calls the listener with the row's index.
 */
package com.pribenex.base.view.activity.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet at the bottom of an activity: one row per MenuItem and a 取消 row, over a dimmed
 * backdrop. A tap on a row closes the menu and reports the row's position.
 */
public class PopupMenu extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position, PopupWindow popupWindow);
    }

    public static class MenuItem {
        private final String title;

        public MenuItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    private final Activity mActivity;
    private final List<MenuItem> mItems = new ArrayList<>();
    private OnMenuItemClickListener mListener;

    public PopupMenu(Activity activity) {
        super(activity);
        mActivity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    /**
     * Sets the rows and the listener; {@link #show()} then opens the menu.
     */
    public PopupMenu init(List<MenuItem> items, OnMenuItemClickListener listener) {
        // Clearing first makes a repeated init replace the rows; a null list leaves only the
        // cancel row.
        mItems.clear();
        if (items != null) mItems.addAll(items);
        mListener = listener;
        // The content is rebuilt on every init, so rows always match the latest list and listener.
        setContentView(buildContent());
        return this;
    }

    public void show(List<MenuItem> items, OnMenuItemClickListener listener) {
        init(items, listener).show();
    }

    public void show() {
        // Nothing is shown for an activity that is finishing.
        if (mActivity.isFinishing()) return;
        // show without init builds content from the empty list, which gives the cancel row alone.
        if (getContentView() == null) setContentView(buildContent());
        View anchor = mActivity.getWindow().getDecorView();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private View buildContent() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        int rowHeight = (int) (50 * density);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity pushes the sheet to the foot of the full-screen root.
        root.setGravity(Gravity.BOTTOM);
        // Taps on the backdrop reach the root and dismiss; the sheet is made clickable below, so
        // taps on its gaps stop there.
        root.setOnClickListener(v -> dismiss());

        LinearLayout sheet = new LinearLayout(mActivity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xfff3f5f4);
        sheet.setClickable(true);
        for (int i = 0; i < mItems.size(); i++) {
            // A final copy of the index for the lambda to capture.
            final int position = i;
            TextView row = row(mItems.get(i).getTitle());
            row.setOnClickListener(v -> {
                // The listener runs after the menu has already been dismissed.
                dismiss();
                if (mListener != null) mListener.onItemClick(v, position, PopupMenu.this);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            // A hairline gap of half a dp, at least 1px: density 1 gives 0, raised to 1; density 4
            // gives 2.
            lp.bottomMargin = Math.max(1, (int) (density / 2));
            sheet.addView(row, lp);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        // A 6dp gap sets the cancel row apart from the item rows.
        cancelParams.topMargin = (int) (6 * density);
        sheet.addView(cancel, cancelParams);

        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView row(String text) {
        TextView row = new TextView(mActivity);
        row.setText(text);
        row.setTextColor(0xff333333);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }
}
