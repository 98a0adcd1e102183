/*
 * First cancellation step: the user must tick the agreement icon before the next button works.
 * Each tap on the icon flips isCheck and switches the icon, the button's enabled and clickable
 * state, its background and its text colour together. Next opens the verification step, and the
 * protocol link opens the protocol page.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.mvp.view.base.activity.BaseActivity;

public class UnRegisterStepOneActivity extends BaseActivity {
    ImageView ivCheck;
    TextView tvProtocol;
    TextView tvNext;
    View btNext;
    private Context mContext;

    /**
     * 是否勾选了协议
     */
    private boolean isCheck;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // The button starts disabled to match isCheck, which is false on entry.
        btNext.setEnabled(false);
        btNext.setClickable(false);
        setTitle("注销声明");
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unregister_step_one;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                UnRegisterStepTwoActivity.start(mContext);
                // Going back right after starting step two removes this screen, so pressing back
                // from step two does not return here.
                onBackPressedSupport();
                break;
            case R.id.iv_check:
                if (isCheck) {
                    isCheck = false;
                    ivCheck.setImageResource(R.mipmap.icon_check_no);
                    btNext.setEnabled(false);
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.shape_solid_textcolor30_r22);
                    // In ARGB, 0x4d is 77 of 255, which gives white at about 30% opacity as the
                    // dimmed text colour.
                    tvNext.setTextColor(0x4dffffff);
                } else {
                    isCheck = true;
                    ivCheck.setImageResource(R.mipmap.icon_check_yes);
                    btNext.setEnabled(true);
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.shape_solid_textcolor_r22);
                    tvNext.setTextColor(Color.WHITE);
                }
                break;
            case R.id.tv_protocol:
                startActivity(ProtocolActivity.createIntent(mContext, ProtocolActivity.type_zhuxiao));
                break;
        }
    }
}
