/*
 * Site-detail panel built on SitePanelView. It fills a header with the position's address texts
 * and supplies one navigation page for the position and article. It shows a reported count in the
 * header and handles the qudaka button by checking login and camera and storage permission before
 * opening the create-content popup.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.commonDialog.ChooseCreateContentPop;

public class SiteDetailPanelView extends SitePanelView {
    TextView header_site_detail_panel_tv_name;
    TextView header_site_detail_panel_tv_district;
    TextView header_site_detail_panel_tv_num;

    public SiteDetailPanelView(Context context, Lifecycleable lifecycleable, FragmentManager fragmentManager, Position position, ArticleItem articleItem) {
        super(context,lifecycleable,fragmentManager,position,articleItem,R.layout.view_site_detail_panel);
    }

    @Override
    protected void initDaggerAndHeader() {
        DaggerCommonComponent.builder()
                .appComponent(ArmsUtils.obtainAppComponentFromContext(mContext))
                .view(this)
                .build()
                .inject(this);
        // show_address goes to the name view and address to the district view.
        header_site_detail_panel_tv_name.setText(position.getShow_address());
        header_site_detail_panel_tv_district.setText(position.getAddress());
    }

    @Override
    protected void navigatorAddData() {
        // Adds one page and one empty title together, keeping the two lists in step.
        // setNeedShowUpButtonListener returns the fragment, per RvRefreshAndToTopFragment's
        // signature, so the call chains straight into add.
        fragments.add(FragmentSitePanelNavigation.newInstance(105,1, position,articleItem).setNeedShowUpButtonListener(this));
        navigatorTitles.add("");
    }

    @Override
    public void onZhoubianNumBack(int num) {
        // The null check makes a count that arrives while the field is unbound get ignored. A num
        // of 12 shows "12" followed by a fixed label.
        if (header_site_detail_panel_tv_num!=null){
            header_site_detail_panel_tv_num.setText(num+"条动态");
        }
    }

    public void onClickViewChild(View v) {
        int id = v.getId();
        // Only the qudaka button is handled; clicks on any other id do nothing.
        if (id == R.id.header_site_detail_panel_iv_qudaka) {//去打卡
            // LoginAction is set before the login check. It is therefore recorded even when
            // checkLogin returns false and the method exits with no event, permission request or
            // popup.
            ShuJuMaiDianUtils.LoginAction = "发布";
            if (!BaseActivity.checkLogin()){
                return;
            }
            CMobclickAgentUtils.onEvent(mContext,"didianxinagqing_dianjifabu");
            // mContext must be a FragmentActivity here too. The popup opens only when the callback
            // reports the permissions granted.
            RxPermissionUtils.cameraStorage((FragmentActivity)mContext,(ok)->{
                if (ok){
                    ChooseCreateContentPop.showPop(mContext, null, CommonAdapterUtil.mixture_type_site_detail_panel);
                }
            });
            // This analytics call runs right after the request, whether or not the permissions are
            // granted.
            ShenCeMaiDianUtils.PageFuctionClick("发布");
        }
    }
}
