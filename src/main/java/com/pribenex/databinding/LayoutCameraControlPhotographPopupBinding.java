/*
 * Declares typed references to the five views of the camera control photograph popup layout, with
 * static inflate and bind entry points. The protected constructor assigns each public final field
 * once, from the concrete subclass the library instantiates. The overloads without a component
 * fetch the default DataBindingComponent. They forward it to the deprecated Object-typed
 * overloads, which use R.layout.layout_camera_control_photograph_popup.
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
 * Abstract, so instances are obtained only through inflate or bind.
 */
public abstract class LayoutCameraControlPhotographPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final RoundCornerImageView frontCover;

  @NonNull
  public final TextView saveAlbum;

  @NonNull
  public final TextView sendBarrage;

  /**
   * The view parameters are positional, and saveAlbum and sendBarrage are both TextView. Swapping
   * them in the subclass's super call would compile yet swap the fields.
   */
  protected LayoutCameraControlPhotographPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, ConstraintLayout contentCl,
      RoundCornerImageView frontCover, TextView saveAlbum, TextView sendBarrage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.contentCl = contentCl;
    this.frontCover = frontCover;
    this.saveAlbum = saveAlbum;
    this.sendBarrage = sendBarrage;
  }

  @NonNull
  public static LayoutCameraControlPhotographPopupBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutCameraControlPhotographPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCameraControlPhotographPopupBinding>inflateInternal(inflater, R.layout.layout_camera_control_photograph_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCameraControlPhotographPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCameraControlPhotographPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutCameraControlPhotographPopupBinding>inflateInternal(inflater, R.layout.layout_camera_control_photograph_popup, null, false, component);
  }

  public static LayoutCameraControlPhotographPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCameraControlPhotographPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is built, so the cast assumes the view came from this
    // popup layout.
    return (LayoutCameraControlPhotographPopupBinding)bind(component, view, R.layout.layout_camera_control_photograph_popup);
  }
}
