/*
 * Gives typed access to the views of the activity_detail layout, whose root is a RelativeLayout.
 * Both inflate overloads inflate that layout and pass its root to bind, and callers with an
 * already inflated root can call bind directly. bind looks up fifteen child views by id in a fixed
 * order and calls the private constructor only when every one is found, so a returned binding
 * never holds a null field. getRoot returns the root, and the public fields are assigned once and
 * never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.MyListView;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final FacialView fvFacial;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFacial;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final MyListView lvDetail;

  @NonNull
  public final RelativeLayout rlFacial;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vRlLine;

  /**
   * Private, so instances come only from bind, after every view passed here has been checked for
   * null.
   */
  private ActivityDetailBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSend,
      @NonNull FacialView fvFacial, @NonNull ImageView ivBack, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFacial, @NonNull ImageView ivSend, @NonNull ImageView ivShare,
      @NonNull ImageView ivTitleBg, @NonNull MyListView lvDetail,
      @NonNull RelativeLayout rlFacial, @NonNull RelativeLayout rlTitle, @NonNull TextView tvSend,
      @NonNull TextView tvSendBg, @NonNull View vLine, @NonNull View vRlLine) {
    this.rootView = rootView;
    this.etSend = etSend;
    this.fvFacial = fvFacial;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivFacial = ivFacial;
    this.ivSend = ivSend;
    this.ivShare = ivShare;
    this.ivTitleBg = ivTitleBg;
    this.lvDetail = lvDetail;
    this.rlFacial = rlFacial;
    this.rlTitle = rlTitle;
    this.tvSend = tvSend;
    this.tvSendBg = tvSendBg;
    this.vLine = vLine;
    this.vRlLine = vRlLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the layout root; a non-null parent here only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so a null result breaks out with id still naming that
   * view. For example, if et_send and fv_facial are found but iv_back is not, id holds
   * R.id.iv_back and the exception names iv_back.
   */
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_send;
      // findChildViewById has a generic return type, so a view with this id but of another class
      // throws ClassCastException at this assignment rather than being reported as missing.
      EditText etSend = ViewBindings.findChildViewById(rootView, id);
      if (etSend == null) {
        break missingId;
      }

      id = R.id.fv_facial;
      FacialView fvFacial = ViewBindings.findChildViewById(rootView, id);
      if (fvFacial == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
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

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.lv_detail;
      MyListView lvDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvDetail == null) {
        break missingId;
      }

      id = R.id.rl_facial;
      RelativeLayout rlFacial = ViewBindings.findChildViewById(rootView, id);
      if (rlFacial == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      id = R.id.v_rl_line;
      View vRlLine = ViewBindings.findChildViewById(rootView, id);
      if (vRlLine == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type; a root that is not a RelativeLayout throws ClassCastException here.
      return new ActivityDetailBinding((RelativeLayout) rootView, etSend, fvFacial, ivBack,
          ivDownload, ivFacial, ivSend, ivShare, ivTitleBg, lvDetail, rlFacial, rlTitle, tvSend,
          tvSendBg, vLine, vRlLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
