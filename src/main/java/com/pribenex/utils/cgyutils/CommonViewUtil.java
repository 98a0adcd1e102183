/*
 * Static UI helpers for feed and list screens. They convert between MixtureEntity wrappers and
 * typed entity lists using a data_type code, format distance text in metres or kilometres, and
 * scroll lists and collapsing app bars back to the top. They also open third-party goods pages
 * either in an installed app or in the in-app browser. The methods share no state and act only on
 * their arguments.
 */
package com.pribenex.utils.cgyutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.base.view.banner.Banner;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.main.fragment.HomeSecondVideoView;
import com.pribenex.mvp.view.main.fragment.RvRefreshAndToTopFragment;
import com.pribenex.mvp.view.youzan.ActivityYouzanBrowser;
import com.pribenex.utils.PackageUtils;
import com.pribenex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommonViewUtil {
    public static void srfSetRefreshFalse(Handler mHandler, SwipeRefreshLayout mSwipeRefreshLayout) {
        // Ends the refresh spinner 222 ms later on the handler's thread, not immediately.
        mHandler.postDelayed(() -> mSwipeRefreshLayout.setRefreshing(false), 222);
    }

    /**
     * 转换为混合对象
     */
    public static List<MixtureEntity> LiveEntityListTransMixtureEntityList(List<LiveEntity> lives) {
        // Wraps each non-null live as a MixtureEntity with data_type 30, the code
        // MixtureEntityListTransLiveEntityList filters on, so a round trip keeps the non-null
        // lives in order. Null or empty input gives an empty list, not null.
        List<MixtureEntity> mMixtureEntityList = new ArrayList<>();
        if (StrNumUtil.notEmptyList(lives)) {
            for (LiveEntity bean : lives) {
                if (bean != null) {
                    MixtureEntity mixtureEntity = new MixtureEntity();
                    mixtureEntity.setLive(bean);
                    mixtureEntity.setData_type(30);
                    mMixtureEntityList.add(mixtureEntity);
                }
            }
        }
        return mMixtureEntityList;
    }

    /**
     * 转换为直播视播对象
     */
    public static List<LiveEntity> MixtureEntityListTransLiveEntityList(List<MixtureEntity> mixtureEntities) {
        List<LiveEntity> mLiveEntityList = new ArrayList<>();
        if (StrNumUtil.notEmptyList(mixtureEntities)) {
            for (MixtureEntity bean : mixtureEntities) {
                // Entries of other types, or without a live, are skipped; output keeps the input
                // order.
                if (bean.getData_type() == 30 && bean.getLive() != null) {
                    mLiveEntityList.add(bean.getLive());
                }
            }
        }
        return mLiveEntityList;
    }

    /**
     * 转换为普通视播对象
     */
    public static List<VideoEntity> MixtureEntityListTransVideoEntityList(List<MixtureEntity> mixtureEntities) {
        List<VideoEntity> mVideoEntityList = new ArrayList<>();
        if (StrNumUtil.notEmptyList(mixtureEntities)) {
            for (MixtureEntity bean : mixtureEntities) {
                // Code 80 selects plain videos, in input order.
                if (bean.getData_type() == 80 && bean.getVideo() != null) {
                    mVideoEntityList.add(bean.getVideo());
                }
            }
        }
        return mVideoEntityList;
    }

    /**
     * 转换为百科对象
     */
    public static List<EncyclopediasEntity> MixtureEntityListTransEncyclopediasEntityList(List<MixtureEntity> mixtureEntities) {
        List<EncyclopediasEntity> mEncyclopediasEntityList = new ArrayList<>();
        if (StrNumUtil.notEmptyList(mixtureEntities)) {
            for (MixtureEntity bean : mixtureEntities) {
                // Code 71 selects encyclopedia items, in input order.
                if (bean.getData_type() == 71 && bean.getEncyclopedia() != null) {
                    mEncyclopediasEntityList.add(bean.getEncyclopedia());
                }
            }
        }
        return mEncyclopediasEntityList;
    }


    public static void setRvStaggeredLm(RecyclerView rv) {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager decorationLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(decorationLayoutManager);
    }

    public static String formatWeatherAndDistance(String temperature, String distance) {
        StringBuilder mSb = new StringBuilder();
        if (!TextUtils.isEmpty(temperature)) {
            mSb.append(temperature);
            mSb.append("      ");
        }
        // The distance is parsed as a double and truncated to whole metres, e.g. "1234.7" becomes
        // 1234.
        int distance_int = (int) StrNumUtil.Str2Double(distance);
        // A zero or negative distance adds nothing, so the result can be just the temperature plus
        // its padding, or empty.
        if (distance_int <= 0) {
            mSb.append("");
        } else {
            mSb.append("距我");
            // Above 999 m the value goes through keepOneDecimalDivideQian and gets a Km suffix; up
            // to 999 shows whole metres, e.g. 850 gives "距我850m".
            if (distance_int > 999) {
                mSb.append(StrNumUtil.keepOneDecimalDivideQian(distance_int));
                mSb.append("Km");
            } else {
                mSb.append(distance_int);
                mSb.append("m");
            }
        }
        return mSb.toString();
    }

    /**
     * Unlike formatWeatherAndDistance, a zero or negative distance is still printed, e.g. "0"
     * gives "0m".
     */
    public static String formatDistance(String distance, boolean showJuWo) {
        StringBuilder mSb = new StringBuilder();
        if (showJuWo) {
            mSb.append("距我");
        }
        int distance_int = (int) StrNumUtil.Str2Double(distance);
        if (distance_int > 999) {
            mSb.append(StrNumUtil.keepOneDecimalDivideQian(distance_int));
            mSb.append("Km");
        } else {
            mSb.append(distance_int);
            mSb.append("m");
        }
        return mSb.toString();
    }

    public static void upIvClick(AppBarLayout appBarLayout, RvRefreshAndToTopFragment fragmentRecyclerView, View iv) {
        try {
            // Zeroing the behavior's offset expands the collapsing app bar fully before the list
            // scrolls to the top and the up button hides. Any exception, such as layout params
            // that are not CoordinatorLayout ones, is caught and logged.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                int distance = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
                if (distance != 0) {
                    ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
                }
            }
            fragmentRecyclerView.rvToTop();
            iv.setVisibility(View.GONE);
        } catch (Exception e) {
            Utils.print(HomeSecondVideoView.class.getName(), e);
        }
    }

    /**
     * Variant for screens without an app bar.
     */
    public static void upIvClick(RvRefreshAndToTopFragment fragmentRecyclerView, View iv) {
        try {
            fragmentRecyclerView.rvToTop();
            iv.setVisibility(View.GONE);
        } catch (Exception e) {
            Utils.print(HomeSecondVideoView.class.getName(), e);
        }
    }

    public static void upIvClick(AppBarLayout appBarLayout, RecyclerView recyclerView) {
        try {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                int distance = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
                if (distance != 0) {
                    ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
                }
            }
            // Jumps without smooth scrolling and leaves any up button as it is.
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            Utils.print(HomeSecondVideoView.class.getName(), e);
        }
    }

    public static void homeSecondViewInjectToContainer(FrameLayout homeSecondVideoViewContainer, View view) {
        // The view fills the container in both directions; addView throws if the view already has
        // a parent.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        homeSecondVideoViewContainer.addView(view);
    }


    public static void bannerDealTrans(Banner banner, Context mContext) {
    }

    public static void bannerDealTrans2(Banner banner, Context mContext) {
    }

    public static void jumpThirdGoodsPage(Context mContext, Fragment mFragment, GoodstEntity goods) {
        // 10：有赞
        // 20：淘宝
        // 30：拼多多
        int platform = goods.getGoods_platform();
        // Platform 10 always opens the in-app browser. Platforms 20 and 30 open the
        // transScheme-converted URL in the installed app, and fall back to the browser when that
        // app is missing. Any other code does nothing.
        String url = goods.getDetail_url();
        if (platform == 10) {
            ActivityYouzanBrowser.start(mContext, url);
        } else if (platform == 20) {
            boolean installTaoBao = PackageUtils.checkPackage("com.taobao.taobao");
            if (installTaoBao) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(PackageUtils.transScheme(url, "com.taobao.taobao")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mFragment.startActivity(intent);
            } else {
                ActivityYouzanBrowser.start(mContext, url);
            }
        } else if (platform == 30) {
            boolean installPinDuoDuo = PackageUtils.checkPackage("com.xunmeng.pinduoduo");
            if (installPinDuoDuo) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(PackageUtils.transScheme(url, "com.xunmeng.pinduoduo")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mFragment.startActivity(intent);
            } else {
                ActivityYouzanBrowser.start(mContext, url);
            }
        }
    }
}
