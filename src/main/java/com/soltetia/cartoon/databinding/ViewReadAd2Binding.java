/*
 * Binds the view_read_ad2 layout, a RelativeLayout root with eleven required descendants: text
 * views, image views and placeholder containers. The inflate overloads create the view hierarchy
 * and pass it to bind. bind resolves every child by id in a fixed order and stops at the first
 * absent one, so a binding either has all twelve fields set or is never created. The root is
 * exposed twice, through getRoot and the viewReadAd2 field.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewReadAd2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adSummary;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final RecycledImageView ivAd2;

  @NonNull
  public final RecycledImageView ivAdClose;

  @NonNull
  public final RecycledImageView ivAdMark;

  @NonNull
  public final ImageView ivGdtMark;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlAdplaceholder;

  @NonNull
  public final TextView tvAdSource;

  @NonNull
  public final View vTopLine;

  /**
   * Holds the same RelativeLayout as rootView, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout viewReadAd2;

  private ViewReadAd2Binding(@NonNull RelativeLayout rootView, @NonNull TextView adSummary,
      @NonNull TextView adTitle, @NonNull FrameLayout flAdplaceholder,
      @NonNull RecycledImageView ivAd2, @NonNull RecycledImageView ivAdClose,
      @NonNull RecycledImageView ivAdMark, @NonNull ImageView ivGdtMark,
      @NonNull LinearLayout llText, @NonNull RelativeLayout rlAdplaceholder,
      @NonNull TextView tvAdSource, @NonNull View vTopLine, @NonNull RelativeLayout viewReadAd2) {
    this.rootView = rootView;
    this.adSummary = adSummary;
    this.adTitle = adTitle;
    this.flAdplaceholder = flAdplaceholder;
    this.ivAd2 = ivAd2;
    this.ivAdClose = ivAdClose;
    this.ivAdMark = ivAdMark;
    this.ivGdtMark = ivGdtMark;
    this.llText = llText;
    this.rlAdplaceholder = rlAdplaceholder;
    this.tvAdSource = tvAdSource;
    this.vTopLine = vTopLine;
    this.viewReadAd2 = viewReadAd2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadAd2Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, so the root's own layout
    // attributes get no parent to resolve against until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root's layout attributes resolve
    // for that parent, while attaching stays under this method's control. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_read_ad2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadAd2Binding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Lookups run in the order listed here and stop at the first null, so when both ad_title and
    // v_top_line are missing, only ad_title is reported.
    missingId: {
      id = R.id.ad_summary;
      TextView adSummary = ViewBindings.findChildViewById(rootView, id);
      if (adSummary == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.iv_ad2;
      RecycledImageView ivAd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAd2 == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      RecycledImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_mark;
      RecycledImageView ivAdMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMark == null) {
        break missingId;
      }

      id = R.id.iv_gdt_mark;
      ImageView ivGdtMark = ViewBindings.findChildViewById(rootView, id);
      if (ivGdtMark == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.rl_adplaceholder;
      RelativeLayout rlAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlAdplaceholder == null) {
        break missingId;
      }

      id = R.id.tv_ad_source;
      TextView tvAdSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSource == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root needs no lookup, so it is cast only after all eleven children were found; a root
      // that is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout viewReadAd2 = (RelativeLayout) rootView;

      return new ViewReadAd2Binding((RelativeLayout) rootView, adSummary, adTitle, flAdplaceholder,
          ivAd2, ivAdClose, ivAdMark, ivGdtMark, llText, rlAdplaceholder, tvAdSource, vTopLine,
          viewReadAd2);
    }
    // getResourceName turns the int id into its full readable name. The failure then surfaces as a
    // NullPointerException carrying that name, rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
