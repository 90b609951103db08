/*
 * Binds the frg_teen_mode_home layout, a RelativeLayout root sharing seven ids and their types
 * with FrgHomeModularBinding. It lacks hs_view, ll_menus and rl_search, and adds an exit TextView
 * and a plain background View. inflate creates the tree from R.layout.frg_teen_mode_home and
 * passes the root to bind. bind resolves nine ids in order, wraps ll_load_data and
 * swipe_refresh_header in their own bindings, and builds the object only when all are present.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyRecyclerView;

public final class FrgTeenModeHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding around the view with id ll_load_data; its children are reached through this object.
   */
  @NonNull
  public final ViewLoadDataBinding llLoadData;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  /**
   * Binding around the view with id swipe_refresh_header, not the header view itself.
   */
  @NonNull
  public final HRefreshHeadviewBinding swipeRefreshHeader;

  @NonNull
  public final RelativeLayout swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvExitTeenMode;

  /**
   * Kept as a bare View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBg;

  private FrgTeenModeHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewLoadDataBinding llLoadData, @NonNull MyRecyclerView recyclerView,
      @NonNull RelativeLayout rlTitleLayout, @NonNull HRefreshHeadviewBinding swipeRefreshHeader,
      @NonNull RelativeLayout swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvExitTeenMode, @NonNull View viewBg) {
    this.rootView = rootView;
    this.llLoadData = llLoadData;
    this.recyclerView = recyclerView;
    this.rlTitleLayout = rlTitleLayout;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.toolbar = toolbar;
    this.tvExitTeenMode = tvExitTeenMode;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgTeenModeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTeenModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added to parent only when attachToParent is true; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frg_teen_mode_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTeenModeHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup is the included load-data view, so its nested bind runs before any other id
    // is checked. Any exception from that bind comes before checks of later ids.
    missingId: {
      id = R.id.ll_load_data;
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

      id = R.id.recycler_view;
      MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // A layout lacking only tv_exitTeenMode passes the first seven lookups, including both
      // nested binds, then breaks with id set to R.id.tv_exitTeenMode, which names the exception.
      id = R.id.tv_exitTeenMode;
      TextView tvExitTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTeenMode == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last step, so a root of another type fails with
      // ClassCastException only after all nine lookups succeed.
      return new FrgTeenModeHomeBinding((RelativeLayout) rootView, binding_llLoadData, recyclerView,
          rlTitleLayout, binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout, toolbar,
          tvExitTeenMode, viewBg);
    }
    // Reached only by a break; the message appends the full resource name of the first id in
    // lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
