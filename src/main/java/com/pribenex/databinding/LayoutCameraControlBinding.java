/*
 * Declares typed references to the views of the camera control layout, plus static entry points
 * that inflate or bind that layout through the data binding library. Each public final field holds
 * one view of the layout and is set once by the protected constructor, which the concrete subclass
 * calls. The inflate and bind overloads that take no component fetch the default
 * DataBindingComponent. They pass it to the deprecated Object-typed overloads, which call into
 * ViewDataBinding with R.layout.layout_camera_control.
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
import com.pribenex.widget.CameraControlScaleImageView;
import com.pribenex.widget.rangeseekbar.VerticalRangeSeekBar;

/**
 * Abstract, so instances come only from inflate or bind, which build the concrete subclass.
 */
public abstract class LayoutCameraControlBinding extends ViewDataBinding {
  @NonNull
  public final View center;

  @NonNull
  public final ConstraintLayout controlCl;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView dot;

  @NonNull
  public final CameraControlScaleImageView enlarge;

  @NonNull
  public final View enlargeBg;

  @NonNull
  public final TextView enlargeTxt;

  @NonNull
  public final TextView finish;

  @NonNull
  public final CameraControlScaleImageView narrow;

  @NonNull
  public final View narrowBg;

  @NonNull
  public final TextView narrowTxt;

  @NonNull
  public final ImageView photograph;

  @NonNull
  public final ImageView rest;

  @NonNull
  public final TextView roundBorder;

  @NonNull
  public final VerticalRangeSeekBar seekBar;

  @NonNull
  public final CameraControlScaleImageView shiftBottom;

  @NonNull
  public final CameraControlScaleImageView shiftLeft;

  @NonNull
  public final CameraControlScaleImageView shiftRight;

  @NonNull
  public final CameraControlScaleImageView shiftTop;

  @NonNull
  public final ImageView volume;

  /**
   * The view parameters after _localFieldCount are positional, and several share a type. Their
   * order must match the subclass's super call exactly, or the code would still compile while
   * wiring a field to the wrong view.
   */
  protected LayoutCameraControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View center, ConstraintLayout controlCl, TextView countdown, TextView dot,
      CameraControlScaleImageView enlarge, View enlargeBg, TextView enlargeTxt, TextView finish,
      CameraControlScaleImageView narrow, View narrowBg, TextView narrowTxt, ImageView photograph,
      ImageView rest, TextView roundBorder, VerticalRangeSeekBar seekBar,
      CameraControlScaleImageView shiftBottom, CameraControlScaleImageView shiftLeft,
      CameraControlScaleImageView shiftRight, CameraControlScaleImageView shiftTop,
      ImageView volume) {
    // The subclass passes 0 as _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.controlCl = controlCl;
    this.countdown = countdown;
    this.dot = dot;
    this.enlarge = enlarge;
    this.enlargeBg = enlargeBg;
    this.enlargeTxt = enlargeTxt;
    this.finish = finish;
    this.narrow = narrow;
    this.narrowBg = narrowBg;
    this.narrowTxt = narrowTxt;
    this.photograph = photograph;
    this.rest = rest;
    this.roundBorder = roundBorder;
    this.seekBar = seekBar;
    this.shiftBottom = shiftBottom;
    this.shiftLeft = shiftLeft;
    this.shiftRight = shiftRight;
    this.shiftTop = shiftTop;
    this.volume = volume;
  }

  @NonNull
  public static LayoutCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutCameraControlBinding>inflateInternal(inflater, R.layout.layout_camera_control, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root view carries no container layout
    // parameters.
    return ViewDataBinding.<LayoutCameraControlBinding>inflateInternal(inflater, R.layout.layout_camera_control, null, false, component);
  }

  public static LayoutCameraControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCameraControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated binding to build for the view. The cast assumes the
    // view was inflated from this layout.
    return (LayoutCameraControlBinding)bind(component, view, R.layout.layout_camera_control);
  }
}
