/*
 * Gives typed access to the views of the dialog_comic_section layout, including a MyRecyclerView
 * list, three text tabs, a sort image and two inner RelativeLayouts. The inflate overloads inflate
 * the layout and pass its root to bind, which may also be called on a view inflated elsewhere.
 * bind looks up each required child by ID in a fixed order and builds the binding only when all
 * are found. The first missing one ends it with a NullPointerException naming that ID. rlRoot is
 * not looked up: it is the root view itself.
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

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyRecyclerView;

public final class DialogComicSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final View line;

  @NonNull
  public final TextView rbEpisode;

  @NonNull
  public final TextView rbRoll;

  @NonNull
  public final TextView rbWord;

  @NonNull
  public final MyRecyclerView recyclerView;

  /**
   * Refers to the same object as rootView and getRoot(), so setting properties through either
   * reaches the same view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final RelativeLayout rlTable;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private DialogComicSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSort, @NonNull View line, @NonNull TextView rbEpisode,
      @NonNull TextView rbRoll, @NonNull TextView rbWord,
      @NonNull MyRecyclerView recyclerView, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlSort, @NonNull RelativeLayout rlTable, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgSort = imgSort;
    this.line = line;
    this.rbEpisode = rbEpisode;
    this.rbRoll = rbRoll;
    this.rbWord = rbWord;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.rlSort = rlSort;
    this.rlTable = rlTable;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComicSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, not the parent. addView
    // below attaches it when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comic_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComicSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID can be reported.
    int id;
    missingId: {
      // id always carries the ID currently being looked up, so a break reports the first view
      // missing in this order.
      id = R.id.img_sort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_episode;
      TextView rbEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rbEpisode == null) {
        break missingId;
      }

      id = R.id.rb_roll;
      TextView rbRoll = ViewBindings.findChildViewById(rootView, id);
      if (rbRoll == null) {
        break missingId;
      }

      id = R.id.rb_word;
      TextView rbWord = ViewBindings.findChildViewById(rootView, id);
      if (rbWord == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rlRoot is the root view itself, taken by a cast with no lookup, so it can never be the
      // reported missing view. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewBindings.findChildViewById(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rl_table;
      RelativeLayout rlTable = ViewBindings.findChildViewById(rootView, id);
      if (rlTable == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and rlRoot are passed as the same object, both cast to RelativeLayout.
      return new DialogComicSectionBinding((RelativeLayout) rootView, imgSort, line, rbEpisode,
          rbRoll, rbWord, recyclerView, rlRoot, rlSort, rlTable, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
