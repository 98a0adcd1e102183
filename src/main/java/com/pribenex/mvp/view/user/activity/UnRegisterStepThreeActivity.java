/*
 * Third cancellation step, a condition-review notice. Its next button opens the final step and
 * then goes back, so this screen leaves the stack.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribenex.R;
import com.pribenex.mvp.view.base.activity.BaseActivity;

public class UnRegisterStepThreeActivity extends BaseActivity {

    private Context mContext;

    /**
     * Opened from step two once the server accepts the entered code.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UnRegisterStepThreeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        setTitle("条件审核");
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unregister_step_three;
    }

    /**
     * Only bt_next is handled here, matching the single view the binding registers.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                UnRegisterStepFourActivity.start(mContext);
                onBackPressedSupport();
                break;
        }
    }

}
