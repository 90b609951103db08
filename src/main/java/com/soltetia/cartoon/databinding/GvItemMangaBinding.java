/*
 * Inflates or wraps the gv_item_manga layout and exposes its RelativeLayout root with a Fresco
 * cover view, an ImageView and three TextViews. Both inflate overloads end in bind. bind finds
 * each child by ID in a fixed order and calls the private constructor only when all five are
 * present. Otherwise it throws a NullPointerException that names the first absent ID.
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

public final class GvItemMangaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById returns an unchecked generic type, so a different view class under iv_cover
   * throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final TextView tvCartoonName;

  @NonNull
  public final TextView tvCartoonSection;

  @NonNull
  public final TextView tvSubContent;

  private GvItemMangaBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivCover,
      @NonNull ImageView ivIsOver, @NonNull TextView tvCartoonName,
      @NonNull TextView tvCartoonSection, @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIsOver = ivIsOver;
    this.tvCartoonName = tvCartoonName;
    this.tvCartoonSection = tvCartoonSection;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvItemMangaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvItemMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes the root's layout params, and
    // the addView below attaches when asked.
    View root = inflater.inflate(R.layout.gv_item_manga, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvItemMangaBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every search means that after a break id names the first absent child.
    // If iv_is_over is absent, the later three IDs are never looked up.
    missingId: {
      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name;
      TextView tvCartoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_section;
      TextView tvCartoonSection = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonSection == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new GvItemMangaBinding((RelativeLayout) rootView, ivCover, ivIsOver, tvCartoonName,
          tvCartoonSection, tvSubContent);
    }
    // Converts the stored numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
