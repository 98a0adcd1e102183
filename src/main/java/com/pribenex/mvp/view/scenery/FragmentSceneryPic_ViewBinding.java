package com.pribenex.mvp.view.scenery;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribenex.R;

/**
 * Binds the views of FragmentSceneryPic.
 * A required view missing from the layout, or of another class, throws at bind time.
 */
public class FragmentSceneryPic_ViewBinding implements Unbinder {
  private FragmentSceneryPic target;

  public FragmentSceneryPic_ViewBinding(final FragmentSceneryPic target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentSceneryPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
