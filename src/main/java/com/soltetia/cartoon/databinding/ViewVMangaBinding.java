/*
 * Holds the bound views of the view_v_manga layout. Either inflate builds the view tree and hands
 * its root to bind, or a caller passes an existing root to bind directly. bind resolves the cover
 * image and the three text views by id and wraps them, with the root, in one immutable holder.
 * Callers then read the public final fields instead of looking the views up again.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ViewVMangaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivMangaCover;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMangaLabel;

  @NonNull
  public final TextView tvMangaName;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already found non-null.
   */
  private ViewVMangaBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivMangaCover,
      @NonNull TextView tvLabel, @NonNull TextView tvMangaLabel, @NonNull TextView tvMangaName) {
    this.rootView = rootView;
    this.ivMangaCover = ivMangaCover;
    this.tvLabel = tvLabel;
    this.tvMangaLabel = tvMangaLabel;
    this.tvMangaName = tvMangaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVMangaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; parent is used only to build LayoutParams,
    // and the view is added afterwards when attachToParent is set. That path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_v_manga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVMangaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, which skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.iv_manga_cover;
      SimpleDraweeView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_manga_label;
      TextView tvMangaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaLabel == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewVMangaBinding((RelativeLayout) rootView, ivMangaCover, tvLabel, tvMangaLabel,
          tvMangaName);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_label produces a message
    // ending in id/tv_label rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
