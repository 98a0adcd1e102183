/*
 * Looks up the search screen's views: a recommend frame, a MagicIndicator, a NoAniViewPager, the
 * input field and three clickable views. All three taps go to one method, onClickView, which has
 * to tell them apart by the view passed in. rlClearInput and bt_qrcode are also stored in fields,
 * while bt_cancel is only wired for clicks. unbind nulls the six fields, then detaches the three
 * listeners, and throws if it is called twice.
 */
package com.pribenex.mvp.view.search.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pribenex.R;
import com.pribenex.widget.NoAniViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of FragmentSearchEntrance and routes their clicks.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class FragmentSearchEntrance_ViewBinding implements Unbinder {
  private FragmentSearchEntrance target;

  /**
   * One field per clicked view so unbind can detach each listener; view_bt_cancel is the only
   * reference to the cancel button, since the fragment has no field for it.
   */
  private View view_rl_clear_input;
  private View view_bt_cancel;
  private View view_bt_qrcode;

  public FragmentSearchEntrance_ViewBinding(final FragmentSearchEntrance target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each listener is attached before the next lookup
    // overwrites it.
    View view;
    target.search_story_fl_recommend = Utils.findRequiredViewAsType(source, R.id.search_story_fl_recommend, "field 'search_story_fl_recommend'", FrameLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoAniViewPager.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    // The id rl_clear_input fills the field rlClearInput; the message names both the field and the
    // method for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_clear_input, "field 'rlClearInput' and method 'onClickView'");
    target.rlClearInput = view;
    view_rl_clear_input = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qrcode, "field 'bt_qrcode' and method 'onClickView'");
    target.bt_qrcode = view;
    view_bt_qrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Only a method is bound here, so the message names no field.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickView'");
    view_bt_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSearchEntrance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_story_fl_recommend = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.etInput = null;
    target.rlClearInput = null;
    target.bt_qrcode = null;

    // Works after the fragment's fields are nulled because the binding keeps its own references to
    // the clicked views.
    view_rl_clear_input.setOnClickListener(null);
    view_rl_clear_input = null;
    view_bt_cancel.setOnClickListener(null);
    view_bt_cancel = null;
    view_bt_qrcode.setOnClickListener(null);
    view_bt_qrcode = null;
  }
}
