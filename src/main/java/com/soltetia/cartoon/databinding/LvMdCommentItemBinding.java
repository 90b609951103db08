/*
 * Binds the views of the lv_md_comment_item layout into one object of typed, final references, so
 * callers reach each child without doing their own lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * view straight to bind. bind looks up twenty-eight child views by resource id in a fixed order.
 * Only when all are found does it call the private constructor; the first missing one stops the
 * work with an exception naming that id. After construction the object holds nothing but these
 * references, and they never change.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.ExpandableTextView;

public final class LvMdCommentItemBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, so callers reach it only through getRoot; bind casts
   * the root it is given to this type, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableTextView etvBeReplynameContext;

  @NonNull
  public final FrameLayout flAdRoot;

  @NonNull
  public final ImageView ivDeleteComment;

  @NonNull
  public final ImageView ivHeadCover;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelYear;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivVipHat;

  @NonNull
  public final View line;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final RelativeLayout llBeReplyname;

  @NonNull
  public final LinearLayout llCommentCite;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout llUsername;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final SimpleDraweeView sdvHead;

  @NonNull
  public final View space;

  @NonNull
  public final ExpandableTextView textViewExpandable;

  @NonNull
  public final TextView tvAdminMoreOp;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBeReplyname;

  @NonNull
  public final TextView tvBeReplynameTag;

  @NonNull
  public final TextView tvCommentNice;

  @NonNull
  public final TextView tvDialogueLook;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  /**
   * Private, so instances come only from bind, which passes every view after checking that it is
   * non-null. The argument order must match the call in bind, because many neighbouring parameters
   * share a type and swapping two TextViews would still compile.
   */
  private LvMdCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableTextView etvBeReplynameContext, @NonNull FrameLayout flAdRoot,
      @NonNull ImageView ivDeleteComment, @NonNull ImageView ivHeadCover, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLevelYear, @NonNull ImageView ivReport, @NonNull ImageView ivVipHat,
      @NonNull View line, @NonNull View lineSpace, @NonNull RelativeLayout llBeReplyname,
      @NonNull LinearLayout llCommentCite, @NonNull LinearLayout llTag,
      @NonNull RelativeLayout llUsername, @NonNull RelativeLayout rlItem,
      @NonNull SimpleDraweeView sdvHead, @NonNull View space,
      @NonNull ExpandableTextView textViewExpandable, @NonNull TextView tvAdminMoreOp,
      @NonNull TextView tvArea, @NonNull TextView tvBeReplyname, @NonNull TextView tvBeReplynameTag,
      @NonNull TextView tvCommentNice, @NonNull TextView tvDialogueLook, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.etvBeReplynameContext = etvBeReplynameContext;
    this.flAdRoot = flAdRoot;
    this.ivDeleteComment = ivDeleteComment;
    this.ivHeadCover = ivHeadCover;
    this.ivLevel = ivLevel;
    this.ivLevelYear = ivLevelYear;
    this.ivReport = ivReport;
    this.ivVipHat = ivVipHat;
    this.line = line;
    this.lineSpace = lineSpace;
    this.llBeReplyname = llBeReplyname;
    this.llCommentCite = llCommentCite;
    this.llTag = llTag;
    this.llUsername = llUsername;
    this.rlItem = rlItem;
    this.sdvHead = sdvHead;
    this.space = space;
    this.textViewExpandable = textViewExpandable;
    this.tvAdminMoreOp = tvAdminMoreOp;
    this.tvArea = tvArea;
    this.tvBeReplyname = tvBeReplyname;
    this.tvBeReplynameTag = tvBeReplynameTag;
    this.tvCommentNice = tvCommentNice;
    this.tvDialogueLook = tvDialogueLook;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
  }

  /**
   * Returns the same view that was handed to bind; on the inflate path that is the freshly
   * inflated layout root, never the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere itself.
   */
  @NonNull
  public static LvMdCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvMdCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that a given parent only supplies layout parameters for the root.
    // Attaching is done on the next lines, which keeps the inflated view, not the parent, as the
    // value handed to bind.
    View root = inflater.inflate(R.layout.lv_md_comment_item, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvMdCommentItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is written before each search, so after a break
    // it still names the view that was not found.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks out to the error path below,
    // and success returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.etv_be_replyname_context;
      // The lookup order decides which id is reported when several are absent. For example, a
      // layout lacking both fl_ad_root and tv_time reports fl_ad_root, because it is checked
      // first.
      ExpandableTextView etvBeReplynameContext = ViewBindings.findChildViewById(rootView, id);
      if (etvBeReplynameContext == null) {
        break missingId;
      }

      id = R.id.fl_ad_root;
      FrameLayout flAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAdRoot == null) {
        break missingId;
      }

      id = R.id.iv_delete_comment;
      ImageView ivDeleteComment = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteComment == null) {
        break missingId;
      }

      id = R.id.iv_head_cover;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_year;
      ImageView ivLevelYear = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelYear == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_vip_hat;
      ImageView ivVipHat = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.ll_be_replyname;
      RelativeLayout llBeReplyname = ViewBindings.findChildViewById(rootView, id);
      if (llBeReplyname == null) {
        break missingId;
      }

      id = R.id.ll_comment_cite;
      LinearLayout llCommentCite = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCite == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      // The declared type must match the view actually in the layout. The generic lookup result is
      // cast implicitly on assignment, so a mismatch here fails with a ClassCastException rather
      // than a missing-view error.
      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_view_expandable;
      ExpandableTextView textViewExpandable = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpandable == null) {
        break missingId;
      }

      id = R.id.tv_admin_more_op;
      TextView tvAdminMoreOp = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMoreOp == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_be_replyname;
      TextView tvBeReplyname = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReplyname == null) {
        break missingId;
      }

      id = R.id.tv_be_replyname_tag;
      TextView tvBeReplynameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBeReplynameTag == null) {
        break missingId;
      }

      id = R.id.tv_comment_nice;
      TextView tvCommentNice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNice == null) {
        break missingId;
      }

      id = R.id.tv_dialogue_look;
      TextView tvDialogueLook = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogueLook == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means all twenty-eight views
      // were found.
      id = R.id.tv_user_tag;
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // The cast succeeds only when the view handed to bind is a RelativeLayout; any other root
      // type throws a ClassCastException here even though every child was found.
      return new LvMdCommentItemBinding((RelativeLayout) rootView, etvBeReplynameContext, flAdRoot,
          ivDeleteComment, ivHeadCover, ivLevel, ivLevelYear, ivReport, ivVipHat, line, lineSpace,
          llBeReplyname, llCommentCite, llTag, llUsername, rlItem, sdvHead, space,
          textViewExpandable, tvAdminMoreOp, tvArea, tvBeReplyname, tvBeReplynameTag, tvCommentNice,
          tvDialogueLook, tvTime, tvTitle, tvUserName, tvUserTag);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry, such as com.soltetia.cartoon:id/tv_user_tag, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
