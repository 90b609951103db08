/*
 * Wraps an inflated lv_book_item layout, a RelativeLayout root with fourteen child views, in an
 * object whose public final fields give typed access to each child without further id lookups.
 * Both inflate overloads build the view tree and hand it to bind, and a caller holding an already
 * inflated view can call bind directly. bind looks up every child by id in a fixed order and
 * builds the object only when all fourteen are found. If one is absent, it throws a
 * NullPointerException naming that id. The instance holds only these references, set once by the
 * private constructor.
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

public final class LvBookItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibtnSelectItem;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivLock;

  /**
   * Declared as a SimpleDraweeView, so the view found under iv_manga_cover must be one; otherwise
   * the assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SimpleDraweeView ivMangaCover;

  @NonNull
  public final ImageView ivNewest;

  @NonNull
  public final ImageView ivTxtTag;

  /**
   * A nested RelativeLayout inside the root, separate from the root itself.
   */
  @NonNull
  public final RelativeLayout rlGoonRead;

  @NonNull
  public final TextView tvGoonRead;

  @NonNull
  public final TextView tvMangaAuthor;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaNewestContent;

  @NonNull
  public final View vEndLine;

  @NonNull
  public final View vEndSpace;

  @NonNull
  public final View vMiddle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LvBookItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibtnSelectItem,
      @NonNull ImageView ivIsOver, @NonNull ImageView ivLock,
      @NonNull SimpleDraweeView ivMangaCover, @NonNull ImageView ivNewest,
      @NonNull ImageView ivTxtTag, @NonNull RelativeLayout rlGoonRead,
      @NonNull TextView tvGoonRead, @NonNull TextView tvMangaAuthor, @NonNull TextView tvMangaName,
      @NonNull TextView tvMangaNewestContent, @NonNull View vEndLine, @NonNull View vEndSpace,
      @NonNull View vMiddle) {
    this.rootView = rootView;
    this.ibtnSelectItem = ibtnSelectItem;
    this.ivIsOver = ivIsOver;
    this.ivLock = ivLock;
    this.ivMangaCover = ivMangaCover;
    this.ivNewest = ivNewest;
    this.ivTxtTag = ivTxtTag;
    this.rlGoonRead = rlGoonRead;
    this.tvGoonRead = tvGoonRead;
    this.tvMangaAuthor = tvMangaAuthor;
    this.tvMangaName = tvMangaName;
    this.tvMangaNewestContent = tvMangaNewestContent;
    this.vEndLine = vEndLine;
    this.vEndSpace = vEndSpace;
    this.vMiddle = vMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated root; with true LayoutInflater
    // would return parent instead, and bind would search ids and cast the wrong view. A non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.lv_book_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBookItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // id is reassigned just before each lookup, so after a break it holds exactly the id that
    // failed; when every lookup succeeds the return inside the block exits and the throw below is
    // never reached.
    missingId: {
      id = R.id.ibtn_select_item;
      ImageView ibtnSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_manga_cover;
      SimpleDraweeView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.iv_newest;
      ImageView ivNewest = ViewBindings.findChildViewById(rootView, id);
      if (ivNewest == null) {
        break missingId;
      }

      id = R.id.iv_txt_tag;
      ImageView ivTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtTag == null) {
        break missingId;
      }

      id = R.id.rl_goon_read;
      RelativeLayout rlGoonRead = ViewBindings.findChildViewById(rootView, id);
      if (rlGoonRead == null) {
        break missingId;
      }

      id = R.id.tv_goon_read;
      TextView tvGoonRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGoonRead == null) {
        break missingId;
      }

      id = R.id.tv_manga_author;
      TextView tvMangaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaAuthor == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_newest_content;
      TextView tvMangaNewestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaNewestContent == null) {
        break missingId;
      }

      id = R.id.v_end_line;
      View vEndLine = ViewBindings.findChildViewById(rootView, id);
      if (vEndLine == null) {
        break missingId;
      }

      id = R.id.v_end_space;
      View vEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (vEndSpace == null) {
        break missingId;
      }

      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though all children were found.
      return new LvBookItemBinding((RelativeLayout) rootView, ibtnSelectItem, ivIsOver, ivLock,
          ivMangaCover, ivNewest, ivTxtTag, rlGoonRead, tvGoonRead, tvMangaAuthor, tvMangaName,
          tvMangaNewestContent, vEndLine, vEndSpace, vMiddle);
    }
    // getResourceName yields a name of the form package:id/entry, so if iv_lock is the first
    // absent child the message ends in id/iv_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
