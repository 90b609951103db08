/*
 * Inflates or wraps the frg_txtbook layout. It exposes the RelativeLayout root, seven child views
 * and two nested bindings that bind builds around child views it finds by ID. Both inflate
 * overloads end in bind. The holder is built only after every lookup and both nested binds
 * succeed. The first absent ID stops the process with a NullPointerException that names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyRecyclerView;

public final class FrgTxtbookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the ViewLoadDataBinding built from the ll_load_data child rather than that child view
   * itself.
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
   * Holds the HRefreshHeadviewBinding built from the swipe_refresh_header child, not the raw view.
   */
  @NonNull
  public final HRefreshHeadviewBinding swipeRefreshHeader;

  @NonNull
  public final RelativeLayout swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final RelativeLayout toolbar;

  private FrgTxtbookBinding(@NonNull RelativeLayout rootView, @NonNull ViewLoadDataBinding llLoadData,
      @NonNull LinearLayout llMenus, @NonNull MyRecyclerView recyclerView,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlTitleLayout,
      @NonNull HRefreshHeadviewBinding swipeRefreshHeader, @NonNull RelativeLayout swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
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
  public static FrgTxtbookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTxtbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only supplies fitting layout params, and
    // the manual addView below does any attaching.
    View root = inflater.inflate(R.layout.frg_txtbook, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTxtbookBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break id names the first absent view in this order.
    // For example, if recycler_view and toolbar are both absent, only recycler_view is reported.
    missingId: {
      id = R.id.ll_load_data;
      // Looked up as a plain View because it is only passed on to ViewLoadDataBinding.bind.
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. If this call throws, none of
      // the later IDs are checked, and that exception replaces the missing-ID path below.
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
      // Stays a plain View for the same reason; HRefreshHeadviewBinding.bind receives it next.
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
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

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new FrgTxtbookBinding((RelativeLayout) rootView, binding_llLoadData, llMenus,
          recyclerView, rlSearch, rlTitleLayout, binding_swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, toolbar);
    }
    // Reached only after a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
