/*
 * Binds the view_ad_recommend layout, a RelativeLayout holding a FrameLayout and a RelativeLayout
 * placeholder, three RecycledImageView slots, one ImageView and two text views, to typed final
 * fields. inflate reaches bind, which resolves eight IDs in the order they are listed and
 * constructs the binding only when none is missing. The first absent ID throws a
 * NullPointerException carrying its resource name. Three fields use the project's
 * RecycledImageView class, so the layout must declare that class under those IDs.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewAdRecommendBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final RecycledImageView ivAdClose;

  @NonNull
  public final RecycledImageView ivAdMark;

  @NonNull
  public final RecycledImageView ivAdRecommend;

  @NonNull
  public final ImageView ivGdtMark;

  @NonNull
  public final RelativeLayout rlAdplaceholder;

  @NonNull
  public final TextView tvAdSource;

  @NonNull
  public final TextView tvRecommendAdContent;

  /**
   * Reachable only from bind, which passes non-null views in field order.
   */
  private ViewAdRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdplaceholder, @NonNull RecycledImageView ivAdClose,
      @NonNull RecycledImageView ivAdMark, @NonNull RecycledImageView ivAdRecommend,
      @NonNull ImageView ivGdtMark, @NonNull RelativeLayout rlAdplaceholder,
      @NonNull TextView tvAdSource, @NonNull TextView tvRecommendAdContent) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
    this.ivAdClose = ivAdClose;
    this.ivAdMark = ivAdMark;
    this.ivAdRecommend = ivAdRecommend;
    this.ivGdtMark = ivGdtMark;
    this.rlAdplaceholder = rlAdplaceholder;
    this.tvAdSource = tvAdSource;
    this.tvRecommendAdContent = tvRecommendAdContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent; the result is left detached.
   */
  @NonNull
  public static ViewAdRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflating with attach false, so the binding is built
   * from the root either way. A true flag needs a non-null parent for addView.
   */
  @NonNull
  public static ViewAdRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: it returns a complete binding or throws, never a partial one.
   */
  @NonNull
  public static ViewAdRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id trails the lookups, so after a break it holds the last ID tried. For example, if
    // iv_ad_mark is absent, id holds R.id.iv_ad_mark and only the first two lookups succeeded.
    missingId: {
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, R.id.fl_adplaceholder);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.iv_ad_close;
      // A view found under this ID that is not a RecycledImageView raises ClassCastException at
      // this assignment.
      RecycledImageView ivAdClose = ViewBindings.findChildViewById(rootView, R.id.iv_ad_close);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_mark;
      RecycledImageView ivAdMark = ViewBindings.findChildViewById(rootView, R.id.iv_ad_mark);
      if (ivAdMark == null) {
        break missingId;
      }

      id = R.id.iv_ad_recommend;
      RecycledImageView ivAdRecommend = ViewBindings.findChildViewById(rootView, R.id.iv_ad_recommend);
      if (ivAdRecommend == null) {
        break missingId;
      }

      id = R.id.iv_gdt_mark;
      ImageView ivGdtMark = ViewBindings.findChildViewById(rootView, R.id.iv_gdt_mark);
      if (ivGdtMark == null) {
        break missingId;
      }

      id = R.id.rl_adplaceholder;
      RelativeLayout rlAdplaceholder = ViewBindings.findChildViewById(rootView, R.id.rl_adplaceholder);
      if (rlAdplaceholder == null) {
        break missingId;
      }

      id = R.id.tv_ad_source;
      TextView tvAdSource = ViewBindings.findChildViewById(rootView, R.id.tv_ad_source);
      if (tvAdSource == null) {
        break missingId;
      }

      id = R.id.tv_recommend_ad_content;
      TextView tvRecommendAdContent = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_ad_content);
      if (tvRecommendAdContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new ViewAdRecommendBinding((RelativeLayout) rootView, flAdplaceholder, ivAdClose,
          ivAdMark, ivAdRecommend, ivGdtMark, rlAdplaceholder, tvAdSource, tvRecommendAdContent);
    }
    // Converts the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
