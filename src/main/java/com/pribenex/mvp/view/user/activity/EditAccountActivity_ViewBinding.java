/*
 * Connects EditAccountActivity's views to its package fields and routes clicks on the birthday,
 * gender, change and upload views to birthday, showsex, changeInformation and upload. Each view is
 * looked up under the given root and, for typed fields, cast to the field's type. The four clicked
 * views are stored so unbind can remove their listeners. unbind clears the fields and listeners
 * and may run only once.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  private EditAccountActivity target;

  /**
   * The clicked views are kept only so that unbind can detach their listeners.
   */
  private View birthdayClickView;
  private View sexClickView;
  private View changeClickView;
  private View uploadClickView;

  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditAccountActivity_ViewBinding(final EditAccountActivity target, View source) {
    this.target = target;

    target.gender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'gender'", LinearLayout.class);

    // A missing id makes the required-view lookup throw, naming both the field and the method in
    // the message; the same view serves as the field and as the click source.
    View mbirthday = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mbirthday' and method 'birthday'");
    target.mbirthday = Utils.castView(mbirthday, R.id.tv_birthday, "field 'mbirthday'", TextView.class);
    birthdayClickView = mbirthday;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // opens the picker once.
    mbirthday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthday();
      }
    });

    View sex1 = Utils.findRequiredView(source, R.id.tv_sex, "field 'sex' and method 'showsex'");
    target.sex = Utils.castView(sex1, R.id.tv_sex, "field 'sex'", TextView.class);
    sexClickView = sex1;
    sex1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showsex();
      }
    });
    
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", EditText.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'profile'", EditText.class);
    // The change and upload buttons have no fields; they are only bound to their methods.
    View changeInformation = Utils.findRequiredView(source, R.id.btn_change, "method 'changeInformation'");
    changeClickView = changeInformation;
    changeInformation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeInformation();
      }
    });

    View upload = Utils.findRequiredView(source, R.id.upload_avatar, "method 'upload'");
    uploadClickView = upload;
    upload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gender = null;
    target.mbirthday = null;
    target.sex = null;
    target.ivAvatar = null;
    target.username = null;
    target.profile = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;

    sexClickView.setOnClickListener(null);
    sexClickView = null;

    changeClickView.setOnClickListener(null);
    changeClickView = null;

    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
  }
}
