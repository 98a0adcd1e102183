/*
 * Shows the about screen: the intro text from the cached app config, the installed version name,
 * and an icon that signals an offered update. initData fills the text right away. It then requests
 * the latest version info from MainService; onNext stores the NewVersion in new_version_entity and
 * toggles uploadicon. Clicks are wired in AboutActivity_ViewBinding. btn_update uses the stored
 * entity to open UpdateFragment through uploadApkDialog, so it only acts once the request has
 * delivered a version.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.utilbox.ApplicationUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.update.NewVersion;
import com.pribenex.update.UpdateFragment;
import com.pribenex.update.UpdateUtils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.versionname)
    TextView versionname;

    @BindView(R.id.uploadicon)
    View uploadicon;

    @BindView(R.id.tv_introduce)
    TextView tv_introduce;

    /**
     * Set only by the version request's onNext, so it stays null until that request returns a
     * non-null new_version.
     */
    private NewVersion new_version_entity;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Utils.mAppConfig is a shared static that may not be loaded yet; if either part is null
        // the intro keeps its layout text.
        if (Utils.mAppConfig != null && Utils.mAppConfig.text_data != null) {
            tv_introduce.setText(StrNumUtil.getEmptyStr(Utils.mAppConfig.text_data.about));
        }

        versionname.setText(ApplicationUtils.getVersionName(this));
        RxUtils.observableData(AboutActivity.this, RxUtils.retrofit(AboutActivity.this, MainService.class).getAppConfigVersion())
                .subscribe(new HandleSubscriber<AppConfig>() {
                    @Override
                    public void onNext(AppConfig entity) {
                        // A null response or a null new_version hides the icon and leaves
                        // new_version_entity as it was.
                        if (entity != null && entity.new_version != null) {
                            //升级
                            new_version_entity = entity.new_version;
                            // 10 is the no-upgrade case in uploadApkDialog, so the icon shows for
                            // every other value, such as 20, 30 or 40.
                            if (entity.new_version.update_logic != 10) {
                                uploadicon.setVisibility(View.VISIBLE);
                            } else {
                                uploadicon.setVisibility(View.GONE);
                            }
                        } else {
                            uploadicon.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void onClickIntroduce() {
    }

    public void onClause() {
        startActivity(ProtocolActivity.createIntent(this, ProtocolActivity.type_yonghu));
    }

    public void onPrivacy() {
        startActivity(ProtocolActivity.createIntent(this, ProtocolActivity.type_yinsi));
    }

    public void btn_update() {
        CMobclickAgentUtils.onEvent(getActivity(), "checkupdate-4");
        // Null while the request is pending or after it failed; in that case the tap is only
        // logged.
        if (new_version_entity != null) {
            UpdateUtils.clearDownload();
            uploadApkDialog(new_version_entity);
        }
    }

    private void enterDebugPanel() {
        ToastMaster.showToast(CustomApplication.getInstance(), "进入调试面板");

        Intent intent = new Intent(this, PribenexDebugActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the fields and click listeners from AboutActivity_ViewBinding once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }


    /**
     * Maps update_logic to a response: 10 shows a toast, 40 opens UpdateFragment with true, and 20
     * or 30 open it with false. Any other value does nothing. download_url, update_content and
     * version_name are passed on from the entity.
     */
    private void uploadApkDialog(NewVersion entity) {
        if(entity.update_logic== 10){
            //没升级
            showMessage("当前已是最新版本！");
        }else if (entity.update_logic==40){
            //强升级
            UpdateFragment.showFragment(this,true,entity.download_url,"直播地球",entity.update_content,"com.pribenex",entity.version_name);
        }else if((entity.update_logic==20)||(entity.update_logic==30)){
            //弱升级
            UpdateFragment.showFragment(this,false,entity.download_url,"直播地球",entity.update_content,"com.pribenex",entity.version_name);

        }


    }

}
