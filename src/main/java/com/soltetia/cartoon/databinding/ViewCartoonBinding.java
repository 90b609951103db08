/*
 * Binds the view_cartoon layout, a RelativeLayout holding a cover in a RecycledImageView, two
 * ImageViews and four text views. Both inflate overloads end in bind, which resolves seven IDs in
 * declaration order and builds the binding only after all are present. On the first missing ID it
 * throws a NullPointerException with that ID's resource name, so every field of a returned binding
 * is non-null.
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
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewCartoonBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it, so the layout's top view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecycledImageView ivCover;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvCartoonName;

  @NonNull
  public final TextView tvCartoonSection;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Stores the views bind found; it is private so that no instance exists with an unchecked view.
   */
  private ViewCartoonBinding(@NonNull RelativeLayout rootView, @NonNull RecycledImageView ivCover,
      @NonNull ImageView ivIsOver, @NonNull ImageView ivPoint, @NonNull TextView tvCartoonName,
      @NonNull TextView tvCartoonSection, @NonNull TextView tvContent,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIsOver = ivIsOver;
    this.ivPoint = ivPoint;
    this.tvCartoonName = tvCartoonName;
    this.tvCartoonSection = tvCartoonSection;
    this.tvContent = tvContent;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without layout params derived from a
   * parent.
   */
  @NonNull
  public static ViewCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params during inflation. attachToParent true then calls
   * parent.addView, which needs parent to be non-null.
   */
  @NonNull
  public static ViewCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartoonBinding bind(@NonNull View rootView) {
    // Tracks the ID in progress. For example, if tv_content is missing, the break leaves
    // R.id.tv_content here after the four earlier lookups succeeded.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // Requires the view under iv_cover to be a RecycledImageView; a plain ImageView there would
      // raise ClassCastException at this assignment.
      RecycledImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, R.id.iv_is_over);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, R.id.iv_point);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name;
      TextView tvCartoonName = ViewBindings.findChildViewById(rootView, R.id.tv_cartoon_name);
      if (tvCartoonName == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_section;
      TextView tvCartoonSection = ViewBindings.findChildViewById(rootView, R.id.tv_cartoon_section);
      if (tvCartoonSection == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, R.id.tv_update_time);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new ViewCartoonBinding((RelativeLayout) rootView, ivCover, ivIsOver, ivPoint,
          tvCartoonName, tvCartoonSection, tvContent, tvUpdateTime);
    }
    // Resolves the numeric ID to its full resource name for the message, using rootView's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
