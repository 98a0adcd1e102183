/*
 * Looks up eleven views in the source layout and assigns each to the fragment: the cover, four
 * head images, the follow count, the user name container and text, the special's name, the
 * description and the list. The back and share views both call the fragment's onClickView. Every
 * lookup is required, so construction stops at the first id the layout lacks. unbind nulls the
 * same fields, detaches both listeners, and throws if it runs twice.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

/**
 * Binds the live special's header views, its list and the back and share clicks.
 */
public class FragmentLiveSpecialDetail_ViewBinding implements Unbinder {
  private FragmentLiveSpecialDetail target;

  private View backClick;

  private View shareClick;

  public FragmentLiveSpecialDetail_ViewBinding(final FragmentLiveSpecialDetail target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivHead0 = Utils.findRequiredViewAsType(source, R.id.iv_head0, "field 'ivHead0'", ImageView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    // Bound as a plain View with no type check, unlike the other fields, which are cast to their
    // widget class.
    target.container_user_name = Utils.findRequiredView(source, R.id.container_user_name, "field 'container_user_name'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLiveSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_live_special_name, "field 'tvLiveSpecialName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Back and share get listeners that reference the fragment. They are kept in fields so unbind
    // can remove those listeners and release the fragment.
    backClick = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    shareClick = Utils.findRequiredView(source, R.id.share, "method 'onClickView'");
    shareClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentLiveSpecialDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same eleven fields the constructor fills. A field added there needs a matching
    // null assignment here.
    target.ivCover = null;
    target.ivHead0 = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.tvFollowNum = null;
    target.container_user_name = null;
    target.tvUserName = null;
    target.tvLiveSpecialName = null;
    target.tvDesc = null;
    target.rv = null;

    backClick.setOnClickListener(null);
    backClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
  }
}
