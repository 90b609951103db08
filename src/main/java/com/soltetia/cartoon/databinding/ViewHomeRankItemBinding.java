/*
 * Ties the view_home_rank_item layout to typed references for its RelativeLayout root and eight
 * required descendants, among them a Fresco SimpleDraweeView and four TextViews. inflate reads the
 * layout and delegates to bind. bind checks each id in order and builds the instance only when all
 * are present; otherwise it throws with the first missing id's resource name. Fields are public
 * and final, so callers read views directly instead of calling findViewById.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewHomeRankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomViewLine;

  @NonNull
  public final SimpleDraweeView ivCartoonConver;

  @NonNull
  public final ImageView ivRank;

  /**
   * Typed as TextView; bind's lookup throws ClassCastException if the view with id iv_rank_tv is
   * not a TextView.
   */
  @NonNull
  public final TextView ivRankTv;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final TextView tvCartoonContent;

  @NonNull
  public final TextView tvCartoonName;

  @NonNull
  public final TextView tvCartoonUpdate;

  /**
   * Parameter order mirrors bind's lookup order. Four TextView parameters share a type, so a swap
   * would compile but put text into the wrong view.
   */
  private ViewHomeRankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomViewLine, @NonNull SimpleDraweeView ivCartoonConver,
      @NonNull ImageView ivRank, @NonNull TextView ivRankTv, @NonNull RelativeLayout rlRank,
      @NonNull TextView tvCartoonContent, @NonNull TextView tvCartoonName,
      @NonNull TextView tvCartoonUpdate) {
    this.rootView = rootView;
    this.bottomViewLine = bottomViewLine;
    this.ivCartoonConver = ivCartoonConver;
    this.ivRank = ivRank;
    this.ivRankTv = ivRankTv;
    this.rlRank = rlRank;
    this.tvCartoonContent = tvCartoonContent;
    this.tvCartoonName = tvCartoonName;
    this.tvCartoonUpdate = tvCartoonUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's XML layout parameters and attaches nothing, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout parameters suited to parent, while returning
    // the layout's root rather than parent for bind.
    View root = inflater.inflate(R.layout.view_home_rank_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRankItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bottom_view_line;
      View bottomViewLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLine == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_conver;
      SimpleDraweeView ivCartoonConver = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonConver == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_rank_tv;
      TextView ivRankTv = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTv == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_content;
      TextView tvCartoonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonContent == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name;
      TextView tvCartoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_update;
      TextView tvCartoonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonUpdate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewHomeRankItemBinding((RelativeLayout) rootView, bottomViewLine,
          ivCartoonConver, ivRank, ivRankTv, rlRank, tvCartoonContent, tvCartoonName,
          tvCartoonUpdate);
    }
    // id holds the id that failed. For example, if the first seven lookups succeed and
    // tv_cartoon_update is absent, the message ends with a name of the form
    // package:id/tv_cartoon_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
