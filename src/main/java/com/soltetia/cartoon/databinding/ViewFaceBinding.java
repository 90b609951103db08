/*
 * Ties the view_face layout to typed references for its RelativeLayout root and eleven required
 * descendants. Both inflate overloads end in bind, which looks up each id in a fixed order and
 * passes the views to the private constructor only once all are found. A view the layout lacks, or
 * one of another type, therefore fails at creation time rather than at first use. After
 * construction every field is final and non-null, and all fields come from the same view tree.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.FacialView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewFaceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; the field's
   * type lets getRoot return RelativeLayout with no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final FacialView fvFacial;

  @NonNull
  public final ImageView imgDetailComment;

  @NonNull
  public final ImageView ivFacial;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFacial;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendBg;

  @NonNull
  public final View vLine;

  private ViewFaceBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSend,
      @NonNull FacialView fvFacial, @NonNull ImageView imgDetailComment,
      @NonNull ImageView ivFacial, @NonNull ImageView ivSend,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFacial,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvSend, @NonNull TextView tvSendBg,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etSend = etSend;
    this.fvFacial = fvFacial;
    this.imgDetailComment = imgDetailComment;
    this.ivFacial = ivFacial;
    this.ivSend = ivSend;
    this.refreshLayout = refreshLayout;
    this.rlFacial = rlFacial;
    this.swipeTarget = swipeTarget;
    this.tvSend = tvSend;
    this.tvSendBg = tvSendBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root element's layout parameters and attaches
    // nothing, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters that suit parent
    // without adding the view yet. It also returns the layout's own root rather than parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.view_face, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.et_send;
      // findChildViewById searches only below rootView, never rootView itself, so an id placed on
      // the root element would be reported missing.
      EditText etSend = ViewBindings.findChildViewById(rootView, id);
      if (etSend == null) {
        break missingId;
      }

      id = R.id.fv_facial;
      FacialView fvFacial = ViewBindings.findChildViewById(rootView, id);
      if (fvFacial == null) {
        break missingId;
      }

      id = R.id.img_detail_comment;
      ImageView imgDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailComment == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_facial;
      RelativeLayout rlFacial = ViewBindings.findChildViewById(rootView, id);
      if (rlFacial == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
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
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here even though every child was found.
      return new ViewFaceBinding((RelativeLayout) rootView, etSend, fvFacial, imgDetailComment,
          ivFacial, ivSend, refreshLayout, rlFacial, swipeTarget, tvSend, tvSendBg, vLine);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, if et_send is found but fv_facial is not, the message ends with a
    // resource name of the form package:id/fv_facial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
