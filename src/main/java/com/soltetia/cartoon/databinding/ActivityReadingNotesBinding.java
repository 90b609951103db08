/*
 * Gives typed access to the two children of the activity_reading_notes layout: an included title,
 * wrapped in a LayoutTitleBinding, and a pager view. inflate builds the layout and passes its root
 * to bind. bind resolves both children by id, title first, and throws naming the first id not
 * found.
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
import com.soltetia.cartoon.common.view.ReadCodeViewPagerWithHeadView;

public final class ActivityReadingNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ReadCodeViewPagerWithHeadView rcViewpager;

  private ActivityReadingNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ReadCodeViewPagerWithHeadView rcViewpager) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.rcViewpager = rcViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; it is added by hand when asked, so bind gets
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reading_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Because the title is checked first, if both children were absent the message would name
      // ic_title.
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title is wrapped only after its null check; the field keeps this nested binding, not
      // the raw view.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.rc_viewpager;
      ReadCodeViewPagerWithHeadView rcViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rcViewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException.
      return new ActivityReadingNotesBinding((RelativeLayout) rootView, binding_icTitle,
          rcViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
