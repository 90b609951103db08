/*
 * Binds the view_detail_title layout, a RelativeLayout root, to eleven final fields: five
 * ImageViews, three RelativeLayouts, a LinearLayout and two TextViews. Callers get an instance
 * either from inflate, which builds the tree and then calls bind, or by calling bind directly on
 * an existing tree. bind resolves the ids one after another and fails on the first missing one
 * with a NullPointerException carrying its resource name. So every field of a returned binding is
 * non-null.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewDetailTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llTitleCollect;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlTopTitle;

  /**
   * This is a RelativeLayout with id toolbar, not an androidx Toolbar, so Toolbar-specific calls
   * don't apply to it.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitleCollect;

  @NonNull
  public final TextView tvTitleRead;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ViewDetailTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgComment,
      @NonNull ImageView imgDown, @NonNull ImageView imgUp, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llTitleCollect,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlTopTitle,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTitleCollect,
      @NonNull TextView tvTitleRead) {
    this.rootView = rootView;
    this.imgComment = imgComment;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llTitleCollect = llTitleCollect;
    this.rlMore = rlMore;
    this.rlTopTitle = rlTopTitle;
    this.toolbar = toolbar;
    this.tvTitleCollect = tvTitleCollect;
    this.tvTitleRead = tvTitleRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately below so root
    // stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.view_detail_title, parent, false);
    // A true flag with a null parent is not allowed, because addView is then called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailTitleBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the first missing view can be reported.
    int id;
    // Example: if the five images and ll_title_collect are found but rl_more is missing, the break
    // leaves id at rl_more, and rl_more is what gets reported.
    missingId: {
      id = R.id.img_comment;
      // findChildViewById searches the descendants of rootView, not rootView itself, so none of
      // these ids can match the root's own id.
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_title_collect;
      LinearLayout llTitleCollect = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCollect == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_top_title;
      RelativeLayout rlTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_collect;
      TextView tvTitleCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCollect == null) {
        break missingId;
      }

      id = R.id.tv_title_read;
      TextView tvTitleRead = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRead == null) {
        break missingId;
      }

      // The cast requires the outermost element of view_detail_title to be a RelativeLayout.
      return new ViewDetailTitleBinding((RelativeLayout) rootView, imgComment, imgDown, imgUp,
          ivBack, ivMore, llTitleCollect, rlMore, rlTopTitle, toolbar, tvTitleCollect, tvTitleRead);
    }
    // The exception message names the missing view by its resource name rather than its raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
