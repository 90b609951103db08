/*
 * Wraps a layout whose RelativeLayout root holds one required SectionViewNew. inflate builds the
 * tree and passes its root to bind, which returns a holder only if that child is found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SectionViewNew;

public final class DviewGvItemDDialogSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SectionViewNew sectionview;

  private DviewGvItemDDialogSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull SectionViewNew sectionview) {
    this.rootView = rootView;
    this.sectionview = sectionview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewGvItemDDialogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewGvItemDDialogSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true the root is added below
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dview_gv_item_d_dialog_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewGvItemDDialogSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.sectionview;
      // With a single required child, a failed lookup here always reports sectionview.
      SectionViewNew sectionview = ViewBindings.findChildViewById(rootView, id);
      if (sectionview == null) {
        break missingId;
      }

      // The RelativeLayout cast is unchecked until now; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DviewGvItemDDialogSectionBinding((RelativeLayout) rootView, sectionview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
