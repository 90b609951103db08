/*
 * Binds the item_manga_detail_section layout, a RelativeLayout holding a lock image and two text
 * views. inflate creates the layout and delegates to bind, which checks img_lock, tv_new and
 * tv_section in order and throws a NullPointerException naming the first one absent. The root is
 * exposed twice, through getRoot and through rlMangaDetailSectionRoot.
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

public final class ItemMangaDetailSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLock;

  /**
   * Same object as rootView, not a separate child; bind assigns it from the root itself.
   */
  @NonNull
  public final RelativeLayout rlMangaDetailSectionRoot;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSection;

  private ItemMangaDetailSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLock,
      @NonNull RelativeLayout rlMangaDetailSectionRoot, @NonNull TextView tvNew,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.rlMangaDetailSectionRoot = rlMangaDetailSectionRoot;
    this.tvNew = tvNew;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMangaDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMangaDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when asked, is done by hand below so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_manga_detail_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMangaDetailSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root, so it can never trigger the missing-id
      // path; a root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rlMangaDetailSectionRoot = (RelativeLayout) rootView;

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      return new ItemMangaDetailSectionBinding((RelativeLayout) rootView, imgLock,
          rlMangaDetailSectionRoot, tvNew, tvSection);
    }
    // For example, a layout lacking tv_new gives the message Missing required view with ID:
    // followed by package:id/tv_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
