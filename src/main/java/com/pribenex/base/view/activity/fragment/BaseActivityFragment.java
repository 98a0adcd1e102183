package com.pribenex.base.view.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribenex.base.view.dialog.CustomProgressDialog;

/**
 * Template fragment: onCreateView inflates the layout returned by initView; on the created view
 * onInitView runs first (e.g. to bind views), then initData. mContext is the context the fragment
 * is attached to; isPaused is true between onPause and the next onResume, which also calls
 * onFragmentResume.
 */
public abstract class BaseActivityFragment extends Fragment {
    protected Context mContext;
    protected boolean isPaused;

    protected abstract int initView();

    protected abstract void initData(View view);

    protected void onInitView(View view) {
    }

    protected void onFragmentResume() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = initView();
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(view);
        initData(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        onFragmentResume();
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    public void displayProgress(String msg) {
        CustomProgressDialog.show(getActivity(), msg);
    }

    public void dismissProgress() {
        CustomProgressDialog.close();
    }
}
