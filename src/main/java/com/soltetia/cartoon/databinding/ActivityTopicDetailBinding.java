/*
 * Binds the activity_topic_detail layout to typed fields. The layout has a ListView, a send row
 * with an EditText, a FacialView panel, and included title and request-error layouts wrapped in
 * their own bindings. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up fifteen children in a fixed order and builds an instance only when all are found.
 * The first missing child raises NullPointerException with its resource name. Unlike the
 * ConstraintLayout bindings, the root here is a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.FacialView;

public final class ActivityTopicDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a layout with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final FacialView fvFacial;

  /**
   * Nested binding built from the ic_title view; the title's children are reached through
   * LayoutTitleBinding.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFacial;

  @NonNull
  public final ImageView ivSend;

  /**
   * The ll_more_layout view is typed as a RelativeLayout, so the layout must declare that type or
   * a subclass.
   */
  @NonNull
  public final RelativeLayout llMoreLayout;

  @NonNull
  public final ListView lvTopicDetail;

  @NonNull
  public final RelativeLayout rlFacial;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendBg;

  @NonNull
  public final TextView tvShare;

  /**
   * Typed only as View, so any view class declared under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Nested binding built from the view_request_error view after all earlier checks pass.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private ActivityTopicDetailBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSend,
      @NonNull FacialView fvFacial, @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivBg,
      @NonNull ImageView ivFacial, @NonNull ImageView ivSend, @NonNull RelativeLayout llMoreLayout,
      @NonNull ListView lvTopicDetail, @NonNull RelativeLayout rlFacial, @NonNull TextView tvDel,
      @NonNull TextView tvSend, @NonNull TextView tvSendBg, @NonNull TextView tvShare,
      @NonNull View vLine, @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.etSend = etSend;
    this.fvFacial = fvFacial;
    this.icTitle = icTitle;
    this.ivBg = ivBg;
    this.ivFacial = ivFacial;
    this.ivSend = ivSend;
    this.llMoreLayout = llMoreLayout;
    this.lvTopicDetail = lvTopicDetail;
    this.rlFacial = rlFacial;
    this.tvDel = tvDel;
    this.tvSend = tvSend;
    this.tvSendBg = tvSendBg;
    this.tvShare = tvShare;
    this.vLine = vLine;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added by hand below; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that a break leaves it on the failed view. For example,
    // if only tv_send_bg is absent, the eleven lookups before it succeed and the message names
    // tv_send_bg. The order also decides which view is reported when several are missing.
    missingId: {
      id = R.id.et_send;
      EditText etSend = ViewBindings.findChildViewById(rootView, id);
      if (etSend == null) {
        break missingId;
      }

      id = R.id.fv_facial;
      FacialView fvFacial = ViewBindings.findChildViewById(rootView, id);
      if (fvFacial == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // LayoutTitleBinding.bind checks the title's own children and can throw before iv_bg and the
      // later ids are looked up.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.ll_more_layout;
      // The lookup returns the view as the declared type, so a view of another class under this id
      // fails with ClassCastException, not with the missing-view error.
      RelativeLayout llMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMoreLayout == null) {
        break missingId;
      }

      id = R.id.lv_topic_detail;
      ListView lvTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvTopicDetail == null) {
        break missingId;
      }

      id = R.id.rl_facial;
      RelativeLayout rlFacial = ViewBindings.findChildViewById(rootView, id);
      if (rlFacial == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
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

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // The last step before construction; a failure inside the error layout's bind surfaces here,
      // after all other ids were found.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      // Argument order must match the private constructor's parameter order, since several
      // parameters share a type and a swap would still compile.
      return new ActivityTopicDetailBinding((RelativeLayout) rootView, etSend, fvFacial,
          binding_icTitle, ivBg, ivFacial, ivSend, llMoreLayout, lvTopicDetail, rlFacial, tvDel,
          tvSend, tvSendBg, tvShare, vLine, binding_viewRequestError);
    }
    // Reached only through a break; getResourceName converts id to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
