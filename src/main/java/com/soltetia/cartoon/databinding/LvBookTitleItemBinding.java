/*
 * Wraps an inflated lv_book_title_item layout, a LinearLayout root holding one TextView and two
 * plain Views, in an object whose public fields reference those children. inflate creates the
 * layout and delegates to bind. bind finds the three ids in a fixed order and builds the object
 * only when all are present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvBookTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMangaNewestTime;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vTimeLine;

  private LvBookTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMangaNewestTime, @NonNull View vSpace, @NonNull View vTimeLine) {
    this.rootView = rootView;
    this.tvMangaNewestTime = tvMangaNewestTime;
    this.vSpace = vSpace;
    this.vTimeLine = vTimeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvBookTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvBookTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent, which bind needs; parent, if
    // given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.lv_book_title_item, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvBookTitleItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_manga_newest_time;
      TextView tvMangaNewestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaNewestTime == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_time_line;
      View vTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups succeed.
      return new LvBookTitleItemBinding((LinearLayout) rootView, tvMangaNewestTime, vSpace,
          vTimeLine);
    }
    // Only the first missing id is reported; with both v_space and v_time_line absent, the message
    // names v_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
