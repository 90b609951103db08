/*
 * Holds the three required views of the item_manga_detail_describe layout under its RelativeLayout
 * root. Inflation always ends in bind, which finds fl_ad_root, iv_ad_mark and tv_intro in that
 * order and builds the holder only when all three exist. The first absent id aborts binding with a
 * NullPointerException carrying its resource name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ItemMangaDetailDescribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdRoot;

  @NonNull
  public final RecycledImageView ivAdMark;

  @NonNull
  public final TextView tvIntro;

  private ItemMangaDetailDescribeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdRoot, @NonNull RecycledImageView ivAdMark,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.flAdRoot = flAdRoot;
    this.ivAdMark = ivAdMark;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMangaDetailDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMangaDetailDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the next step so the
    // return value stays the inflated root.
    View root = inflater.inflate(R.layout.item_manga_detail_describe, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMangaDetailDescribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips the constructor; id then holds whichever of the three ids was
    // last assigned, which is the one whose lookup returned null.
    missingId: {
      id = R.id.fl_ad_root;
      FrameLayout flAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAdRoot == null) {
        break missingId;
      }

      id = R.id.iv_ad_mark;
      RecycledImageView ivAdMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMark == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a wrong root type shows up as a
      // ClassCastException rather than a missing-id error.
      return new ItemMangaDetailDescribeBinding((RelativeLayout) rootView, flAdRoot, ivAdMark,
          tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
