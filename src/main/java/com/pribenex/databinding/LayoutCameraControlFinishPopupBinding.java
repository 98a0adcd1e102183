/*
 * Declares typed references to the views of the camera control finish popup layout, with static
 * inflate and bind entry points. Each public final field is assigned once by the protected
 * constructor from the concrete subclass the library creates. The overloads that take no component
 * fetch the default DataBindingComponent and forward it to the deprecated Object-typed overloads.
 * Those do the work with R.layout.layout_camera_control_finish_popup.
 */
package com.pribenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribenex.R;
import com.pribenex.utils.RoundCornerImageView;

/**
 * Abstract, so instances come only from inflate or bind.
 */
public abstract class LayoutCameraControlFinishPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView editVideo;

  @NonNull
  public final TextView finish;

  @NonNull
  public final RoundCornerImageView frontCover;

  @NonNull
  public final TextView keepQueuing;

  @NonNull
  public final TextView quit;

  @NonNull
  public final TextView tips;

  /**
   * The view parameters are positional, and most are TextView. The order here must match the
   * subclass's super call, or a field would silently receive the wrong view.
   */
  protected LayoutCameraControlFinishPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, ConstraintLayout contentCl, TextView duration,
      TextView editVideo, TextView finish, RoundCornerImageView frontCover, TextView keepQueuing,
      TextView quit, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.contentCl = contentCl;
    this.duration = duration;
    this.editVideo = editVideo;
    this.finish = finish;
    this.frontCover = frontCover;
    this.keepQueuing = keepQueuing;
    this.quit = quit;
    this.tips = tips;
  }

  @NonNull
  public static LayoutCameraControlFinishPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCameraControlFinishPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCameraControlFinishPopupBinding>inflateInternal(inflater, R.layout.layout_camera_control_finish_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCameraControlFinishPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCameraControlFinishPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutCameraControlFinishPopupBinding>inflateInternal(inflater, R.layout.layout_camera_control_finish_popup, null, false, component);
  }

  public static LayoutCameraControlFinishPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCameraControlFinishPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this popup layout, since the layout id decides
    // which binding is built.
    return (LayoutCameraControlFinishPopupBinding)bind(component, view, R.layout.layout_camera_control_finish_popup);
  }
}
