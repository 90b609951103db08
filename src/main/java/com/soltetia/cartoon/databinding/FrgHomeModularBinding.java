/*
 * Binds the frg_home_modular layout. It has a RelativeLayout root holding a title bar, a search
 * area, a horizontal menu strip, a SwipeToLoadLayout, a MyRecyclerView and two included layouts.
 * inflate turns R.layout.frg_home_modular into a view tree and passes its root to bind. bind looks
 * up ten ids in a fixed order and wraps ll_load_data and swipe_refresh_header in their own binding
 * classes. The object is built only after every lookup succeeds, so each final field stays
 * non-null for its whole life.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyRecyclerView;

public final class FrgHomeModularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsView;

  /**
   * Binding wrapped around the view with id ll_load_data, so its inner views are reached through
   * this object rather than through a raw View field.
   */
  @NonNull
  public final ViewLoadDataBinding llLoadData;

  @NonNull
  public final LinearLayout llMenus;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  /**
   * Binding of the view with id swipe_refresh_header; the header view itself is reached only
   * through this binding's getRoot.
   */
  @NonNull
  public final HRefreshHeadviewBinding swipeRefreshHeader;

  @NonNull
  public final RelativeLayout swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Unlike FrgBookBinding, the view with id toolbar is a RelativeLayout in this layout, not an
   * androidx Toolbar, so Toolbar methods are not available on it.
   */
  @NonNull
  public final RelativeLayout toolbar;

  private FrgHomeModularBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsView, @NonNull ViewLoadDataBinding llLoadData,
      @NonNull LinearLayout llMenus, @NonNull MyRecyclerView recyclerView,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlTitleLayout,
      @NonNull HRefreshHeadviewBinding swipeRefreshHeader, @NonNull RelativeLayout swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.hsView = hsView;
    this.llLoadData = llLoadData;
    this.llMenus = llMenus;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
    this.rlTitleLayout = rlTitleLayout;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeModularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_home_modular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeModularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in this order and the first missing one ends the search. For example, with
    // hs_view and ll_load_data present but ll_menus absent, ViewLoadDataBinding.bind has already
    // run before the break, and the exception names ll_menus.
    missingId: {
      id = R.id.hs_view;
      HorizontalScrollView hsView = ViewBindings.findChildViewById(rootView, id);
      if (hsView == null) {
        break missingId;
      }

      id = R.id.ll_load_data;
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found and before later ids are checked, so any
      // exception it raises comes ahead of a later missing id in this layout.
      ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

      id = R.id.ll_menus;
      LinearLayout llMenus = ViewBindings.findChildViewById(rootView, id);
      if (llMenus == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      // Same pattern as the load-data view: the found header view is wrapped at once, and the
      // binding, not the view, is passed to the constructor.
      HRefreshHeadviewBinding binding_swipeRefreshHeader = HRefreshHeadviewBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      RelativeLayout swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all ten lookups, so a root of another type
      // passes every lookup and then fails with ClassCastException.
      return new FrgHomeModularBinding((RelativeLayout) rootView, hsView, binding_llLoadData,
          llMenus, recyclerView, rlSearch, rlTitleLayout, binding_swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, toolbar);
    }
    // Reached only through a break; id holds the first missing view's id, and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
