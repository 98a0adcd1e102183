/*
 * Hosts a nested live-content fragment inside a frame. Constructing the view keeps the window's
 * screen on, inflates home_live_nested_view into itself, and adds a new FragmentHomeLiveNested
 * into fl_container through the child fragment manager of MainActivity.getBaseFragment().
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentHomeLiveNested;

public class HomeLiveNestedView extends FrameLayout {

    public HomeLiveNestedView(Context context) {
        this(context, null);
    }

    public HomeLiveNestedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLiveNestedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast throws ClassCastException unless the view is created with a FragmentActivity
        // context.
        FragmentActivity activity = (FragmentActivity) context;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕点亮
        View view = LayoutInflater.from(activity).inflate(R.layout.home_live_nested_view, this);
        ButterKnife.bind(this, view);
        // Every construction adds another fragment instance. commit schedules the add rather than
        // running it at once.
        FragmentTransaction beginTransaction = MainActivity.getBaseFragment().getChildFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_container, FragmentHomeLiveNested.newInstance());
        beginTransaction.commit();
    }

}
