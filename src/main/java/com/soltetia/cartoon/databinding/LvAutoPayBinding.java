/*
 * Inflates the lv_auto_pay layout and binds its RelativeLayout root to ten required descendants.
 * These are four ImageViews counting a RecycledImageView cover, a nested RelativeLayout, three
 * TextViews and two plain Views. The inflate overloads produce the root and pass it to bind, which
 * resolves each id in a fixed order. bind either creates the binding with every view present or
 * throws a NullPointerException naming the first id not found. The private constructor limits
 * creation to bind, and none of the public fields can be reassigned.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class LvAutoPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivLock;

  /**
   * Declared as RecycledImageView, so the view with iv_manga_cover must be that type for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RecycledImageView ivMangaCover;

  @NonNull
  public final ImageView ivTxtTag;

  @NonNull
  public final RelativeLayout rlAutoPay;

  @NonNull
  public final TextView tvAutoPay;

  @NonNull
  public final TextView tvHadPayCount;

  @NonNull
  public final TextView tvMangaName;

  /**
   * Typed as View, so any view class carrying v_end_line satisfies the lookup.
   */
  @NonNull
  public final View vEndLine;

  @NonNull
  public final View vMiddle;

  /**
   * Receives all ten views in the same order bind found them; it performs no checks of its own.
   */
  private LvAutoPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsOver,
      @NonNull ImageView ivLock, @NonNull RecycledImageView ivMangaCover,
      @NonNull ImageView ivTxtTag, @NonNull RelativeLayout rlAutoPay, @NonNull TextView tvAutoPay,
      @NonNull TextView tvHadPayCount, @NonNull TextView tvMangaName, @NonNull View vEndLine,
      @NonNull View vMiddle) {
    this.rootView = rootView;
    this.ivIsOver = ivIsOver;
    this.ivLock = ivLock;
    this.ivMangaCover = ivMangaCover;
    this.ivTxtTag = ivTxtTag;
    this.rlAutoPay = rlAutoPay;
    this.tvAutoPay = tvAutoPay;
    this.tvHadPayCount = tvHadPayCount;
    this.tvMangaName = tvMangaName;
    this.vEndLine = vEndLine;
    this.vMiddle = vMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvAutoPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvAutoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; with true it would return the
    // parent, which bind cannot use.
    View root = inflater.inflate(R.layout.lv_auto_pay, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvAutoPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so later ids are never searched; if both iv_lock and
      // v_middle are absent, the message names iv_lock.
      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_manga_cover;
      RecycledImageView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.iv_txt_tag;
      ImageView ivTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtTag == null) {
        break missingId;
      }

      // rl_auto_pay is resolved as a RelativeLayout and tv_auto_pay as a TextView, two different
      // views with separate ids.
      id = R.id.rl_auto_pay;
      RelativeLayout rlAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_auto_pay;
      TextView tvAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPay == null) {
        break missingId;
      }

      id = R.id.tv_had_pay_count;
      TextView tvHadPayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHadPayCount == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.v_end_line;
      View vEndLine = ViewBindings.findChildViewById(rootView, id);
      if (vEndLine == null) {
        break missingId;
      }

      // v_middle is the last lookup; success here means all ten views exist and construction
      // follows.
      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException after every
      // lookup has passed.
      return new LvAutoPayBinding((RelativeLayout) rootView, ivIsOver, ivLock, ivMangaCover,
          ivTxtTag, rlAutoPay, tvAutoPay, tvHadPayCount, tvMangaName, vEndLine, vMiddle);
    }
    // id still holds the value of the failed lookup; getResourceName returns its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
