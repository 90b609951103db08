/*
 * Binds the activity_comment_detail layout, whose root is a CustomRelativeLayout, to ten typed
 * child views. These are a text input with send controls, a FacialView with its toggle image and
 * container, a comment ListView inside a SwipeRefreshLayout, and a divider. inflate builds the
 * tree and passes the root to bind. bind resolves each view by id in declaration order and
 * constructs the holder only when all ten are present; otherwise it throws NullPointerException
 * naming the first id not found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CustomRelativeLayout;
import com.soltetia.cartoon.common.view.FacialView;

public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final FacialView fvFacial;

  @NonNull
  public final ImageView ivFacial;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ListView lvComment;

  @NonNull
  public final RelativeLayout rlFacial;

  @NonNull
  public final SwipeRefreshLayout srlComment;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendBg;

  @NonNull
  public final View vLine;

  /**
   * Reachable only through bind, so every instance holds ten non-null views.
   */
  private ActivityCommentDetailBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull EditText etSend, @NonNull FacialView fvFacial, @NonNull ImageView ivFacial,
      @NonNull ImageView ivSend, @NonNull ListView lvComment, @NonNull RelativeLayout rlFacial,
      @NonNull SwipeRefreshLayout srlComment, @NonNull TextView tvSend,
      @NonNull TextView tvSendBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.etSend = etSend;
    this.fvFacial = fvFacial;
    this.ivFacial = ivFacial;
    this.ivSend = ivSend;
    this.lvComment = lvComment;
    this.rlFacial = rlFacial;
    this.srlComment = srlComment;
    this.tvSend = tvSend;
    this.tvSendBg = tvSendBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns this layout's root rather than parent; bind depends on
    // that, and attaching happens by hand just after.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // Lookups stop at the first null; e.g. if et_send is present but fv_facial is missing, id is
    // left as fv_facial, and iv_facial through v_line are never searched.
    missingId: {
      id = R.id.et_send;
      EditText etSend = ViewBindings.findChildViewById(rootView, id);
      if (etSend == null) {
        break missingId;
      }

      id = R.id.fv_facial;
      // Assigned to FacialView, so a view with id fv_facial of another class throws
      // ClassCastException instead of the missing-view message.
      FacialView fvFacial = ViewBindings.findChildViewById(rootView, id);
      if (fvFacial == null) {
        break missingId;
      }

      id = R.id.iv_facial;
      ImageView ivFacial = ViewBindings.findChildViewById(rootView, id);
      if (ivFacial == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.lv_comment;
      ListView lvComment = ViewBindings.findChildViewById(rootView, id);
      if (lvComment == null) {
        break missingId;
      }

      id = R.id.rl_facial;
      RelativeLayout rlFacial = ViewBindings.findChildViewById(rootView, id);
      if (rlFacial == null) {
        break missingId;
      }

      id = R.id.srl_comment;
      // The refresh container is looked up by its own id, independently of lv_comment.
      SwipeRefreshLayout srlComment = ViewBindings.findChildViewById(rootView, id);
      if (srlComment == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_bg;
      TextView tvSendBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any view class with id v_line is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CustomRelativeLayout, or ClassCastException is
      // thrown.
      return new ActivityCommentDetailBinding((CustomRelativeLayout) rootView, etSend, fvFacial,
          ivFacial, ivSend, lvComment, rlFacial, srlComment, tvSend, tvSendBg, vLine);
    }
    // getResourceName returns the "package:id/entry" form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
