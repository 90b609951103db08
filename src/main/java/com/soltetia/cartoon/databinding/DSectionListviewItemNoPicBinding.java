/*
 * Holds the views of the d_section_listview_item_no_pic layout, which has the same shape as
 * DSectionListviewItemBinding but without the cover image and tvLabel. inflate builds the tree and
 * passes its root to bind. bind checks seven children by id in order and wraps the two includes,
 * section_label and v_cost_layout, in their own bindings. The result is either an immutable holder
 * with every field set or a NullPointerException naming the first absent id.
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

public final class DSectionListviewItemNoPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its type with the field of the same name in DSectionListviewItemBinding, so code that
   * fills the label can take either holder's field.
   */
  @NonNull
  public final DSectionLabelLayoutBinding sectionLabel;

  @NonNull
  public final TextView tvAdLock;

  @NonNull
  public final ImageView tvHadread;

  @NonNull
  public final TextView tvReadcodeData;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSectionData;

  @NonNull
  public final DSectionListviewItemSubitemBinding vCostLayout;

  private DSectionListviewItemNoPicBinding(@NonNull RelativeLayout rootView,
      @NonNull DSectionLabelLayoutBinding sectionLabel, @NonNull TextView tvAdLock,
      @NonNull ImageView tvHadread, @NonNull TextView tvReadcodeData, @NonNull TextView tvSection,
      @NonNull TextView tvSectionData, @NonNull DSectionListviewItemSubitemBinding vCostLayout) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
    this.tvAdLock = tvAdLock;
    this.tvHadread = tvHadread;
    this.tvReadcodeData = tvReadcodeData;
    this.tvSection = tvSection;
    this.tvSectionData = tvSectionData;
    this.vCostLayout = vCostLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DSectionListviewItemNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSectionListviewItemNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the row root; attaching is done below with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.d_section_listview_item_no_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSectionListviewItemNoPicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.section_label;
      // This is the first check in this layout, since there is no cover image to look up before
      // it.
      View sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }
      // Wraps the include's view before tv_ad_lock is looked up; the field stores this nested
      // binding, not the view.
      DSectionLabelLayoutBinding binding_sectionLabel = DSectionLabelLayoutBinding.bind(sectionLabel);

      id = R.id.tv_ad_lock;
      TextView tvAdLock = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLock == null) {
        break missingId;
      }

      id = R.id.tv_hadread;
      ImageView tvHadread = ViewBindings.findChildViewById(rootView, id);
      if (tvHadread == null) {
        break missingId;
      }

      id = R.id.tv_readcode_data;
      TextView tvReadcodeData = ViewBindings.findChildViewById(rootView, id);
      if (tvReadcodeData == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_section_data;
      TextView tvSectionData = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionData == null) {
        break missingId;
      }

      id = R.id.v_cost_layout;
      View vCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCostLayout == null) {
        break missingId;
      }
      DSectionListviewItemSubitemBinding binding_vCostLayout = DSectionListviewItemSubitemBinding.bind(vCostLayout);

      // Reached only after all seven lookups succeed; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new DSectionListviewItemNoPicBinding((RelativeLayout) rootView, binding_sectionLabel,
          tvAdLock, tvHadread, tvReadcodeData, tvSection, tvSectionData, binding_vCostLayout);
    }
    // For example, with tv_section absent the message names package:id/tv_section, and the search
    // stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
