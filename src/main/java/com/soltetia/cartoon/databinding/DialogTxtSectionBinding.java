/*
 * Resolves a layout whose root is a RelativeLayout into a typed holder for six children, one of
 * them the custom TxtDSectionView and one a nested RelativeLayout. Control runs from either
 * inflate overload into bind, which checks each child by id in declaration order and either
 * returns a fully populated instance or throws naming the first absent id. All fields are final
 * and set once in the private constructor.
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
import com.soltetia.cartoon.common.view.TxtDSectionView;

public final class DialogTxtSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final TxtDSectionView sectionview;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSubTitle;

  private DialogTxtSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSort,
      @NonNull RelativeLayout rlSort, @NonNull TxtDSectionView sectionview,
      @NonNull TextView tvName, @NonNull TextView tvSort, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.imgSort = imgSort;
    this.rlSort = rlSort;
    this.sectionview = sectionview;
    this.tvName = tvName;
    this.tvSort = tvSort;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxtSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxtSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so inflate returns the layout's own root
    // rather than parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.dialog_txt_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxtSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_sort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewBindings.findChildViewById(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.sectionview;
      // The generic result is cast on assignment, so a view with this id that is not a
      // TxtDSectionView throws ClassCastException rather than taking the missing-view path.
      TxtDSectionView sectionview = ViewBindings.findChildViewById(rootView, id);
      if (sectionview == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new DialogTxtSectionBinding((RelativeLayout) rootView, imgSort, rlSort, sectionview,
          tvName, tvSort, tvSubTitle);
    }
    // Runs only after a break, with id holding the failing lookup; e.g. tv_name when img_sort,
    // rl_sort and sectionview were found but tv_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
