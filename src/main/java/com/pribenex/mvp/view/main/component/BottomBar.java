package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribenex.mvp.view.base.fragment.BaseFragment;

/**
 * The home screen's bottom bar: three tabs (explore, earth, live), one selected at a time. Tapping
 * another tab asks the listener to switch and selects it when the listener agrees; tapping the
 * selected tab again is passed on as a click.
 */
public class BottomBar extends LinearLayout {

    public static final int TYPE_EXPLORE = 0;
    public static final int TYPE_EARTH = 1;
    public static final int TYPE_MAIN = 2;

    private static final String[] TAB_TITLES = {"探索", "地球", "直播"};

    private static final int COLOR_SELECTED = Color.parseColor("#00EAFF");
    private static final int COLOR_NORMAL = Color.parseColor("#B3FFFFFF");
    private static final int COLOR_BACKGROUND = Color.parseColor("#E6101820");

    public interface BottomBarListener {
        /**
         * The user picked the tab of this type; return true to make it the selected tab.
         */
        boolean onSwitch(int type);

        /**
         * The user tapped the tab that is already selected; return true when it was handled.
         */
        boolean onClick(int type);
    }

    private final TextView[] mTabs = new TextView[TAB_TITLES.length];
    private int mSelectedType = TYPE_EXPLORE;
    private BottomBarListener mListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(COLOR_BACKGROUND);
        }
        for (int type = 0; type < TAB_TITLES.length; type++) {
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[type]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setClickable(true);
            final int tabType = type;
            tab.setOnClickListener(v -> onTabTapped(tabType));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTabs[type] = tab;
        }
        updateTabs();
    }

    public void setBottomBarListener(BottomBarListener listener) {
        mListener = listener;
    }

    public int getSelectedType() {
        return mSelectedType;
    }

    /**
     * Marks the tab of this type as selected without asking the listener.
     */
    public void setSelectedType(int type) {
        if (type < 0 || type >= mTabs.length) {
            return;
        }
        mSelectedType = type;
        updateTabs();
    }

    /**
     * The tab view of a type, for guides that point at it.
     */
    public View getTabView(int type) {
        return type >= 0 && type < mTabs.length ? mTabs[type] : null;
    }

    private void onTabTapped(int type) {
        if (type == mSelectedType) {
            if (mListener != null) {
                mListener.onClick(type);
            }
            return;
        }
        if (mListener == null || mListener.onSwitch(type)) {
            setSelectedType(type);
            refreshHostPage();
        }
    }

    /**
     * A tab can show the globe or cover it, so the page holding the bar re-applies what it shows.
     */
    private void refreshHostPage() {
        try {
            Fragment host = FragmentManager.findFragment(this);
            if (host instanceof BaseFragment) {
                ((BaseFragment<?>) host).applyEarthVisibility();
            }
        } catch (IllegalStateException notInFragment) {
            // The bar is not inside a fragment: nothing to refresh.
        }
    }

    private void updateTabs() {
        for (int type = 0; type < mTabs.length; type++) {
            boolean selected = type == mSelectedType;
            mTabs[type].setSelected(selected);
            mTabs[type].setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            mTabs[type].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
