/*
 * Wraps the item_txt_section layout, exposing its root RelativeLayout, seven views and one nested
 * binding for an included sub-layout. inflate builds the tree and passes it to bind. bind finds
 * each child once, in a fixed order, and throws NullPointerException naming the first missing id.
 * The v_cost_layout view is then bound through DSectionListviewItemSubitemBinding, so its inner
 * views are reached through vCostLayout's own fields.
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

public final class ItemTxtSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icIcon1;

  @NonNull
  public final View line;

  /**
   * Declared as an ImageView, so text setters are not available on it despite the tv prefix.
   */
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
   * Holds a binding rather than a view; the included layout's root and children are reached
   * through this object's fields.
   */
  @NonNull
  public final DSectionListviewItemSubitemBinding vCostLayout;

  private ItemTxtSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icIcon1,
      @NonNull View line, @NonNull ImageView tvHadread, @NonNull TextView tvNew,
      @NonNull TextView tvPromotionDescription, @NonNull TextView tvSection,
      @NonNull TextView tvTime, @NonNull DSectionListviewItemSubitemBinding vCostLayout) {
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
  public static ItemTxtSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent and no parent-derived layout params; the caller attaches
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxtSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens below if asked. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_txt_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxtSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so the exception built after the block names whichever
    // view was absent first.
    missingId: {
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
      // The included layout's root is found by the v_cost_layout id like any other child. A
      // missing include is therefore reported with that id through the normal error path.
      View vCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCostLayout == null) {
        break missingId;
      }
      // Binding the included tree is delegated to the nested binding's bind. Anything it throws
      // passes out of this method unchanged, without going through the message built below.
      DSectionListviewItemSubitemBinding binding_vCostLayout = DSectionListviewItemSubitemBinding.bind(vCostLayout);

      return new ItemTxtSectionBinding((RelativeLayout) rootView, icIcon1, line, tvHadread, tvNew,
          tvPromotionDescription, tvSection, tvTime, binding_vCostLayout);
    }
    // Resolves the missing id to a resource name, like package:id/tv_time, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
