/*
 * Stores the page's tab indicator and pager on the fragment when constructed and clears both on
 * unbind.
 */
package com.pribenex.mvp.view.user.fragment;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribenex.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of FragmentMyCollectionEntrance.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class FragmentMyCollectionEntrance_ViewBinding implements Unbinder {
  private FragmentMyCollectionEntrance target;

  /**
   * No overload without a source view exists, so the caller passes the fragment's inflated root.
   */
  public FragmentMyCollectionEntrance_ViewBinding(final FragmentMyCollectionEntrance target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentMyCollectionEntrance target = this.target;
    // Rejects a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
