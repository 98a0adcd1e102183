/*
 * Lets the signed-in user edit their profile: initData fills the avatar, gender, birthday,
 * description and name views from the cached user info, and the bound click handlers open a date
 * picker, a gender popup or the avatar picker. A picked avatar is uploaded through the presenter,
 * and the resulting URL is kept in urlAvatar. changeInformation later sends that URL with the
 * trimmed text fields to the presenter's modifyUser. EditAccountActivity_ViewBinding assigns the
 * view fields, and the Dagger component built in setupActivityComponent supplies mPresenter.
 * uploadUser closes the screen; the other contract callbacks do nothing here.
 */
package com.pribenex.mvp.view.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.imagepicker.SImagePicker;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.pickerview.pickerview.builder.TimePickerBuilder;
import com.syterix.pickerview.listener.OnTimeSelectListener;
import com.pribenex.base.view.pickerview.pickerview.view.TimePickerView;
import com.pribenex.di.component.DaggerSettingsComponent;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.presenter.SettingsPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.DateTimeHelper;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.AliOssUtils;
import com.pribenex.utils.commonDialog.CommonPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves both as the settings contract view and as the popup view interface, so it can be handed
 * to the popup builder as the listener that wires the popup's buttons.
 */
public class EditAccountActivity extends BaseActivity<SettingsPresenter>
        implements SettingsContract.View, CommonPopupWindow.ViewInterface {
    /**
     * These view fields have package access so the generated view binding can assign them and
     * clear them on unbind.
     */
    LinearLayout gender;
    /**
     * Built once in initStartTimePicker; birthday() only shows it.
     */
    TimePickerView mStartDatePickerView;
    TextView mbirthday;
    TextView sex;

    RoundedImageView ivAvatar;
    EditText username;

    EditText profile;

    private static final String AVATAR_FILE_NAME = "avatar.png";  //待更新的文件名
    /**
     * Request code shared by the picker launch in upload and the check in onActivityResult.
     */
    private static final int REQUEST_CODE_AVATAR = 100;
    /**
     * Avatar URL without the resize suffix; it starts as the stored avatar, is replaced after a
     * successful upload and is sent to modifyUser.
     */
    private String urlAvatar;
    /**
     * Kept so showsex can refuse to open a second popup and so the popup buttons can dismiss it.
     */
    private CommonPopupWindow popupWindow;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it; setting
        // mPresenter is what EditAccountActivity_MembersInjector performs.
        DaggerSettingsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_edit_account_new;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("");
        ArmsUtils.obtainAppComponentFromContext(this).imageLoader();

        // The picker is created before any user data is read, so birthday() works even when no
        // user is cached.
        initStartTimePicker();
        UserInfo userInfo = Utils.getUserInfo();

        // Without a cached user, the fields keep their layout defaults and urlAvatar stays null.
        if (null != userInfo) {
            urlAvatar = userInfo.getAvatar();
            MSLog.d("getAvatar:" + userInfo.getAvatar() + "?x-oss-process=image/resize,w_600");
            // Appends an image-resize query so a 600-pixel-wide version is loaded, and passes the
            // default avatar resource for the image view.
            RxImageUtils.loadImage(this, userInfo.getAvatar() + "?x-oss-process=image/resize,w_600", ivAvatar, R.mipmap.avatar_default, true);

            sex.setText(userInfo.getGender());

            mbirthday.setText(userInfo.getBirthdayFormat());
            profile.setText(userInfo.getUser_desc());
            username.setText(userInfo.getUser_name());
        }
    }

    private void initStartTimePicker() {

        //时间选择器

        Calendar selectedDate = Calendar.getInstance();
        // The allowed range runs from 1970-01-01 up to the current moment, so future birthdays
        // cannot be picked; if parsing throws, startDate keeps the current time.
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeHelper.parseStringToDate("1970-01-01"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar endDate = Calendar.getInstance();
        // A selected date is written as yyyy-MM-dd, e.g. 1990-05-03, into the birthday view; it
        // reaches the server only when changeInformation runs.
        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, boolean isFromUser, View v) {//选中事件回调
                mbirthday.setText(DateTimeHelper.formatToString(date, "yyyy-MM-dd"));
            }

        })

                .setDecorView(findViewById(R.id.activity_rootview))
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)

                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))

                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))

                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))

                //起始终止年月日设定
                .setRangDate(startDate, endDate)

                //默认日期
                .setDate(selectedDate)

                .build();
    }

    /**
     * Shows the picker built in initStartTimePicker, whose initial selection is today.
     */
    public void birthday() {

        mStartDatePickerView.show();
    }

    /**
     * Returns silently when no user is cached; otherwise the name must be non-blank: "  " trims to
     * empty and only shows a message, while " abc " is sent as "abc".
     */
    public void changeInformation() {
        if (Utils.getUserInfo() == null) {
            return;
        }

        if (TextUtils.isEmpty(username.getText().toString().trim())) {
            showMessage("用户名不能为空");
        } else {
            // Gender and birthday are sent as their displayed text, so the presenter receives
            // exactly what the popup and the picker wrote.
            mPresenter.modifyUser(
                    username.getText().toString().trim(),
                    urlAvatar,
                    profile.getText().toString().trim(),
                    sex.getText().toString().trim(),
                    mbirthday.getText().toString().trim()
            );
        }
    }

    public void showsex() {

        // Prevents stacking a second popup while one is visible.
        if (null != popupWindow && popupWindow.isShowing())
            return;

        // This copy of the layout is inflated only to measure its height; the builder gets the
        // same resource id and inflates its own.
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_sex, null);
        ViewUtils.measureWidthAndHeight(contentView);

        // The popup spans the full width and is exactly as tall as its measured content; passing
        // this as listener lets getChildView wire its buttons.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_sex)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();

        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    public void upload() {

        // Storage and camera permissions are requested together; if they are refused, nothing else
        // happens.
        RxPermissionUtils.requestPermissions(this, "「存储/相机」", granted -> {
            if (granted) {
                // The current milliseconds make each crop output path distinct.
                String fileName = "avatar_" + System.currentTimeMillis() + ".png";
                SImagePicker.from(this)
                        .pickMode(SImagePicker.MODE_AVATAR)
                        .showCamera(true) // 显示拍照
                        .cropFilePath(Cache.getRealFilePath(fileName))
                        .forResult(REQUEST_CODE_AVATAR);
            }

        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results from the avatar picker are handled; cancelling keeps the current
        // avatar.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_AVATAR) {
            // The first path in the picker's selection list is the cropped image that gets
            // uploaded.
            ArrayList<String> result = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            mPresenter.uploadAvatar(new File(result.get(0)), new AliOssUtils.OnSimpleOssCallback() {
                @Override
                public void onSuccess(String bucket, String object, String url) {
                    // Stores the callback's base url followed by the object key, without the
                    // resize suffix, which is added only for display.
                    urlAvatar = url + object;
                    MSLog.d("urlAvatar:" + urlAvatar);
                    if (ivAvatar != null) {
                        // The image load is posted to the UI thread, because Android views may
                        // only be changed there and the callback's thread is not assumed.
                        runOnUiThread(() ->
                        {

                            RxImageUtils.loadImage(EditAccountActivity.this,
                                    urlAvatar + "?x-oss-process=image/resize,w_600", ivAvatar,
                                    R.mipmap.avatar_default, true);
                        });
                    }
                }

                @Override
                public void onFail() {
                    showMessage("无法上传");
                }
            });
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {

        // Only the gender popup layout is wired; each button dismisses the popup, the two choices
        // first set the gender text, and every click is reported to the analytics tracker.
        if (layoutResId == R.layout.popup_sex) {

            View savy = view.findViewById(R.id.btn_select_man);
            View posin = view.findViewById(R.id.btn_select_woman);
            View cancel = view.findViewById(R.id.btn_cancel);
            savy.setOnClickListener(v -> {
                sex.setText("男");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            posin.setOnClickListener(v -> {
                sex.setText("女");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            cancel.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
    }

    @Override
    public void uploadUser() {
        // Contract callback; this screen simply closes when it fires.
        finish();
    }

    /**
     * The remaining contract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void readMessage() {
    }

    @Override
    public void MessageList(List<MessageEntity> MessageEntityList) {

    }

    @Override
    public void onGetCodeFinish() {

    }

    @Override
    public void onMessageonClick(StoryItem stroyItem) {

    }
}
