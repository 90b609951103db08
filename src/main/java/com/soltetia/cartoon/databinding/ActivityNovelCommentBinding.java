/*
 * Binds the activity_novel_comment layout, whose root is a CustomRelativeLayout, to a MyListView,
 * an EditText with send views, and a FacialView panel. Callers either inflate the layout or bind
 * an existing tree. bind resolves nine children by id in order and throws naming the first one it
 * cannot find.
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
import com.soltetia.cartoon.common.view.CustomRelativeLayout;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.MyListView;

public final class ActivityNovelCommentBinding implements ViewBinding {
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
  public final MyListView listview;

  @NonNull
  public final RelativeLayout rlFacial;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendBg;

  @NonNull
  public final View vLine;

  private ActivityNovelCommentBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull EditText etSend, @NonNull FacialView fvFacial, @NonNull ImageView ivFacial,
      @NonNull ImageView ivSend, @NonNull MyListView listview, @NonNull RelativeLayout rlFacial,
      @NonNull TextView tvSend, @NonNull TextView tvSendBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.etSend = etSend;
    this.fvFacial = fvFacial;
    this.ivFacial = ivFacial;
    this.ivSend = ivSend;
    this.listview = listview;
    this.rlFacial = rlFacial;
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
  public static ActivityNovelCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML root's layout params are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. When attachToParent is true it must
    // be non-null, because addView is called on it afterwards.
    View root = inflater.inflate(R.layout.activity_novel_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.listview;
      MyListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.rl_facial;
      RelativeLayout rlFacial = ViewBindings.findChildViewById(rootView, id);
      if (rlFacial == null) {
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

      // The cast throws ClassCastException when the layout root is not a CustomRelativeLayout or a
      // subclass of it.
      return new ActivityNovelCommentBinding((CustomRelativeLayout) rootView, etSend, fvFacial,
          ivFacial, ivSend, listview, rlFacial, tvSend, tvSendBg, vLine);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
