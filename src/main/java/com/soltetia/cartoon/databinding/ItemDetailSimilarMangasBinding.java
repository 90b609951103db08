/*
 * Binds the item_detail_similar_mangas layout: a ConstraintLayout root with a Fresco
 * SimpleDraweeView, an ImageView and a TextView, all required. inflate creates the root and passes
 * it to bind, which checks iv_cartoon_pic, iv_is_over and tv_cartoon_name in that order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ItemDetailSimilarMangasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCartoonPic;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final TextView tvCartoonName;

  private ItemDetailSimilarMangasBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCartoonPic, @NonNull ImageView ivIsOver,
      @NonNull TextView tvCartoonName) {
    this.rootView = rootView;
    this.ivCartoonPic = ivCartoonPic;
    this.ivIsOver = ivIsOver;
    this.tvCartoonName = tvCartoonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailSimilarMangasBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the root is built without a parent's layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailSimilarMangasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_similar_mangas, parent, false);
    // Attaching happens here instead of in inflater.inflate so that the returned root is always
    // the layout's own ConstraintLayout, which bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailSimilarMangasBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.iv_cartoon_pic;
      SimpleDraweeView ivCartoonPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPic == null) {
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

      return new ItemDetailSimilarMangasBinding((ConstraintLayout) rootView, ivCartoonPic, ivIsOver,
          tvCartoonName);
    }
    // This line only runs after a break, so id holds the first missing view's id, e.g.
    // R.id.iv_is_over if the picture view was found but the flag view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
