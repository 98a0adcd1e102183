/*
 * Shows a tips text passed in the arguments, under a fixed title. A missing or empty text is
 * replaced by a centred white placeholder. A back press is handed to the parent detail fragment,
 * which hides this second-level page.
 */
package com.pribenex.mvp.view.scenery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;

public class FragmentTravelTip extends BaseFragment {
  @BindView(R.id.fragment_travel_tips_tv)
  TextView tipsTv;
  public static final String HTML_TEXT =
      "<p><font size=\"3\" color=\"red\">设置了字号和颜色</font></p>"+
      "<b><font size=\"5\" color=\"blue\">设置字体加粗 蓝色 5号</font></font></b>"+
          "</br>"+
          "<h1>这个是H1标签</h1>"+
          "</br>"+
          "<p>这里显示图片：</p><img src=\"https://img0.pconline.com.cn/pconline/1808/06/11566885_13b_thumb.jpg\"";

  /**
   * initData reads the text back under the "tipString" key, so instances are meant to be built
   * here.
   */
  public static FragmentTravelTip newInstance(String htmlString) {
    FragmentTravelTip fragment = new FragmentTravelTip();
    Bundle bundle = new Bundle();
    bundle.putString("tipString", htmlString);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int initContentView() {
    return R.layout.fragment_travel_tips;
  }

  @Override
  protected void initData() {
    setTitle("旅行贴士");
    String htmlString = getArguments().getString("tipString");
    // TextUtils.isEmpty is true for null as well, so an absent argument also gets the placeholder.
    if (!TextUtils.isEmpty(htmlString)){
      tipsTv.setText(htmlString);
    }else {
      tipsTv.setGravity(Gravity.CENTER);
      tipsTv.setTextColor(getResources().getColor(R.color.white));
      tipsTv.setText("暂无内容");
    }
  }

  @Override
  protected boolean onTitleBackPressed() {
    // The cast requires the parent to be a FragmentSceneryDetail; returning true marks the back
    // press as handled.
    FragmentSceneryDetail detailFragment = (FragmentSceneryDetail) getParentFragment();
    detailFragment.hideLevel2Fragment();
    return true;
  }
}
