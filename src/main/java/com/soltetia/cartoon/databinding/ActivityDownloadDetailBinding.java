/*
 * Gives typed access to the activity_download_detail layout, whose root is a RelativeLayout. bind
 * finds nine views in a fixed order: eight plain views, including a GridView, and an included
 * title layout under rl_title, which it wraps in LayoutTitleBinding. The binding is built only
 * when all nine are found. A missing one stops the lookups and raises NullPointerException
 * carrying its resource name. Both inflate overloads reach the same bind after inflating the
 * layout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityDownloadDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvDownloadDetail;

  @NonNull
  public final ImageView ivAddMore;

  @NonNull
  public final ImageView ivAllState;

  @NonNull
  public final ImageView ivDownMore;

  @NonNull
  public final LinearLayout llDownloadAllSelect;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final RelativeLayout llDownloadMore;

  /**
   * Holds a nested LayoutTitleBinding instead of the rl_title view, so the title's views are
   * reached through that binding.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvAllState;

  @NonNull
  public final TextView tvDownloadMore;

  /**
   * Private; reached only from bind once all nine views, nested binding included, are non-null.
   */
  private ActivityDownloadDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvDownloadDetail, @NonNull ImageView ivAddMore,
      @NonNull ImageView ivAllState, @NonNull ImageView ivDownMore,
      @NonNull LinearLayout llDownloadAllSelect, @NonNull RelativeLayout llDownloadMore,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvAllState,
      @NonNull TextView tvDownloadMore) {
    this.rootView = rootView;
    this.gvDownloadDetail = gvDownloadDetail;
    this.ivAddMore = ivAddMore;
    this.ivAllState = ivAllState;
    this.ivDownMore = ivDownMore;
    this.llDownloadAllSelect = llDownloadAllSelect;
    this.llDownloadMore = llDownloadMore;
    this.rlTitle = rlTitle;
    this.tvAllState = tvAllState;
    this.tvDownloadMore = tvDownloadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout root; a non-null parent only lends its
    // layout params.
    View root = inflater.inflate(R.layout.activity_download_detail, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order below decides the reported id. With gv_download_detail present and iv_add_more
      // missing, the break leaves id at R.id.iv_add_more, and the later lookups never run.
      id = R.id.gv_download_detail;
      GridView gvDownloadDetail = ViewBindings.findChildViewById(rootView, id);
      if (gvDownloadDetail == null) {
        break missingId;
      }

      id = R.id.iv_add_more;
      ImageView ivAddMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMore == null) {
        break missingId;
      }

      id = R.id.iv_all_state;
      ImageView ivAllState = ViewBindings.findChildViewById(rootView, id);
      if (ivAllState == null) {
        break missingId;
      }

      id = R.id.iv_down_more;
      ImageView ivDownMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDownMore == null) {
        break missingId;
      }

      id = R.id.ll_download_all_select;
      LinearLayout llDownloadAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_download_more;
      RelativeLayout llDownloadMore = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadMore == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Looked up as a plain View because only the nested bind needs it typed; the null check
      // comes first, so LayoutTitleBinding.bind never gets null.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Created before tv_all_state and tv_download_more are checked, so it is built and then
      // discarded if either of those is missing.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_all_state;
      TextView tvAllState = ViewBindings.findChildViewById(rootView, id);
      if (tvAllState == null) {
        break missingId;
      }

      id = R.id.tv_download_more;
      TextView tvDownloadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadMore == null) {
        break missingId;
      }

      // Passes the nested binding, not the rl_title view, as rlTitle; the root cast can still
      // throw ClassCastException for a root that is not a RelativeLayout.
      return new ActivityDownloadDetailBinding((RelativeLayout) rootView, gvDownloadDetail,
          ivAddMore, ivAllState, ivDownMore, llDownloadAllSelect, llDownloadMore, binding_rlTitle,
          tvAllState, tvDownloadMore);
    }
    // Reached only through a break, with id still holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
