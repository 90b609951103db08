/*
 * Gives typed access to the child views of the d_txt_section_listview_item layout, including a
 * nested binding for the included cost sub-layout. Both inflate overloads inflate that layout and
 * hand the result to bind, which can also be called directly on a view inflated elsewhere. bind
 * looks up every required child by ID in a fixed order and builds the binding only when all are
 * found. The first missing one aborts with a NullPointerException naming its resource. Once built,
 * the fields never change and point into the tree under getRoot.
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

public final class DTxtSectionListviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icIcon1;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView tvHadread;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPromotionDescription;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds a binding rather than a view: bind passes the child found under v_cost_layout to
   * DSectionListviewItemSubitemBinding.bind, so that sub-layout's own required views are checked
   * as well.
   */
  @NonNull
  public final DSectionListviewItemSubitemBinding vCostLayout;

  private DTxtSectionListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icIcon1, @NonNull View line, @NonNull ImageView tvHadread,
      @NonNull TextView tvNew, @NonNull TextView tvPromotionDescription,
      @NonNull TextView tvSection, @NonNull TextView tvTime,
      @NonNull DSectionListviewItemSubitemBinding vCostLayout) {
    this.rootView = rootView;
    this.icIcon1 = icIcon1;
    this.line = line;
    this.tvHadread = tvHadread;
    this.tvNew = tvNew;
    this.tvPromotionDescription = tvPromotionDescription;
    this.tvSection = tvSection;
    this.tvTime = tvTime;
    this.vCostLayout = vCostLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DTxtSectionListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DTxtSectionListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because LayoutInflater
    // would then return the parent instead of the new root. The parent still supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.d_txt_section_listview_item, parent, false);
    if (attachToParent) {
      // The parent is marked Nullable but is used here, so attachToParent may only be true when a
      // parent is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DTxtSectionListviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID can be reported.
    int id;
    missingId: {
      // id always holds the ID being looked up, so after a break it names the first view missing
      // in this order.
      id = R.id.ic_icon1;
      ImageView icIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (icIcon1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_hadread;
      ImageView tvHadread = ViewBindings.findChildViewById(rootView, id);
      if (tvHadread == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_promotionDescription;
      TextView tvPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDescription == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_cost_layout;
      View vCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCostLayout == null) {
        break missingId;
      }
      DSectionListviewItemSubitemBinding binding_vCostLayout = DSectionListviewItemSubitemBinding.bind(vCostLayout);

      // The cast needs the layout's root element to be a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new DTxtSectionListviewItemBinding((RelativeLayout) rootView, icIcon1, line,
          tvHadread, tvNew, tvPromotionDescription, tvSection, tvTime, binding_vCostLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
