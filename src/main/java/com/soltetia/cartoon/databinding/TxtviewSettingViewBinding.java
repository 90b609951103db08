/*
 * Wraps the settings panel layout txtview_setting_view so callers reach its seek bar, image
 * buttons, text views and nested layouts through typed final fields instead of repeated ID
 * lookups. Both inflate overloads end in bind. bind looks up each required child by ID in a fixed
 * order and builds the binding through the private constructor only when every one is found. The
 * first missing ID aborts binding with a NullPointerException naming that ID, so a returned
 * binding never holds a null view. The root must be a LinearLayout, because bind casts it to one.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class TxtviewSettingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final ImageView ivBg4;

  @NonNull
  public final ImageView ivBrightnessMinus;

  @NonNull
  public final ImageView ivBrightnessPlus;

  @NonNull
  public final ImageView ivSizeMinus;

  @NonNull
  public final ImageView ivSizePlus;

  /**
   * This view is not found by ID: bind fills it with the root view itself, so it and getRoot() are
   * the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RelativeLayout rlBrightnessProgress;

  @NonNull
  public final TextView tvAutoRead;

  @NonNull
  public final TextView tvLeftRightModel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTypeface;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null; it
   * stores the references without further checks.
   */
  private TxtviewSettingViewBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar brightnessSeekBar, @NonNull ImageView ivBg1, @NonNull ImageView ivBg2,
      @NonNull ImageView ivBg3, @NonNull ImageView ivBg4, @NonNull ImageView ivBrightnessMinus,
      @NonNull ImageView ivBrightnessPlus, @NonNull ImageView ivSizeMinus,
      @NonNull ImageView ivSizePlus, @NonNull LinearLayout llSetting,
      @NonNull RelativeLayout rlBrightnessProgress, @NonNull TextView tvAutoRead,
      @NonNull TextView tvLeftRightModel, @NonNull TextView tvMore, @NonNull TextView tvTypeface) {
    this.rootView = rootView;
    this.brightnessSeekBar = brightnessSeekBar;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivBg4 = ivBg4;
    this.ivBrightnessMinus = ivBrightnessMinus;
    this.ivBrightnessPlus = ivBrightnessPlus;
    this.ivSizeMinus = ivSizeMinus;
    this.ivSizePlus = ivSizePlus;
    this.llSetting = llSetting;
    this.rlBrightnessProgress = rlBrightnessProgress;
    this.tvAutoRead = tvAutoRead;
    this.tvLeftRightModel = tvLeftRightModel;
    this.tvMore = tvMore;
    this.tvTypeface = tvTypeface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and
   * callers must add it to a container themselves.
   */
  @NonNull
  public static TxtviewSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attach false, so the root's layout params are
   * resolved against parent while adding stays under this method's control. attachToParent true
   * then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static TxtviewSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.txtview_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, whether it came from inflate or elsewhere; rootView
   * must contain every required ID below it.
   */
  @NonNull
  public static TxtviewSettingViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up right now; each step sets it before the search so that, after a
    // break, it names the view that failed.
    int id;
    // Labeled block: a break skips to the throw below, and reaching the return means every lookup
    // succeeded. Lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.brightness_seek_bar;
      // findChildViewById searches below rootView. The result type is inferred from the variable,
      // so a view of another class under this ID fails with a ClassCastException rather than a
      // null.
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, R.id.brightness_seek_bar);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.iv_bg1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, R.id.iv_bg1);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_bg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, R.id.iv_bg2);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_bg3;
      ImageView ivBg3 = ViewBindings.findChildViewById(rootView, R.id.iv_bg3);
      if (ivBg3 == null) {
        break missingId;
      }

      id = R.id.iv_bg4;
      ImageView ivBg4 = ViewBindings.findChildViewById(rootView, R.id.iv_bg4);
      if (ivBg4 == null) {
        break missingId;
      }

      id = R.id.iv_brightness_minus;
      ImageView ivBrightnessMinus = ViewBindings.findChildViewById(rootView, R.id.iv_brightness_minus);
      if (ivBrightnessMinus == null) {
        break missingId;
      }

      id = R.id.iv_brightness_plus;
      ImageView ivBrightnessPlus = ViewBindings.findChildViewById(rootView, R.id.iv_brightness_plus);
      if (ivBrightnessPlus == null) {
        break missingId;
      }

      id = R.id.iv_size_minus;
      ImageView ivSizeMinus = ViewBindings.findChildViewById(rootView, R.id.iv_size_minus);
      if (ivSizeMinus == null) {
        break missingId;
      }

      id = R.id.iv_size_plus;
      ImageView ivSizePlus = ViewBindings.findChildViewById(rootView, R.id.iv_size_plus);
      if (ivSizePlus == null) {
        break missingId;
      }

      // The settings container is the root itself, so no lookup or ID update happens here, and a
      // later miss still reports its own ID.
      LinearLayout llSetting = (LinearLayout) rootView;

      id = R.id.rl_brightness_progress;
      RelativeLayout rlBrightnessProgress = ViewBindings.findChildViewById(rootView, R.id.rl_brightness_progress);
      if (rlBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.tv_auto_read;
      TextView tvAutoRead = ViewBindings.findChildViewById(rootView, R.id.tv_auto_read);
      if (tvAutoRead == null) {
        break missingId;
      }

      id = R.id.tv_left_right_model;
      TextView tvLeftRightModel = ViewBindings.findChildViewById(rootView, R.id.tv_left_right_model);
      if (tvLeftRightModel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_typeface;
      TextView tvTypeface = ViewBindings.findChildViewById(rootView, R.id.tv_typeface);
      if (tvTypeface == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new TxtviewSettingViewBinding((LinearLayout) rootView, brightnessSeekBar, ivBg1, ivBg2,
          ivBg3, ivBg4, ivBrightnessMinus, ivBrightnessPlus, ivSizeMinus, ivSizePlus, llSetting,
          rlBrightnessProgress, tvAutoRead, tvLeftRightModel, tvMore, tvTypeface);
    }
    // getResourceName gives the full name. For example, a missing tv_more yields
    // com.soltetia.cartoon:id/tv_more, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
