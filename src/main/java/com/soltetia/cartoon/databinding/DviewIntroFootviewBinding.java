/*
 * Binds a layout with a RelativeLayout root to three required children: the custom
 * HorizontalListView, a plain View and a TextView. inflate creates the views and passes the root
 * to bind. bind resolves the children in declaration order and fails on the first one it cannot
 * find, so a returned holder has all three set.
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

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HorizontalListView;

public final class DviewIntroFootviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalListView hlvMangaArr;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvRecommend;

  private DviewIntroFootviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalListView hlvMangaArr, @NonNull View spaceView,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.hlvMangaArr = hlvMangaArr;
    this.spaceView = spaceView;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewIntroFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewIntroFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dview_intro_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewIntroFootviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.hlv_manga_arr;
      HorizontalListView hlvMangaArr = ViewBindings.findChildViewById(rootView, id);
      if (hlvMangaArr == null) {
        break missingId;
      }

      id = R.id.space_view;
      // Typed as View, so this lookup matches any widget with this id and cannot fail on its
      // class.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      return new DviewIntroFootviewBinding((RelativeLayout) rootView, hlvMangaArr, spaceView,
          tvRecommend);
    }
    // Runs after a break; e.g. if hlv_manga_arr is found but space_view is not, id still holds
    // space_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
