/*
 * Holds typed references to the twenty-one views of the activity_new_search layout, including a
 * SearchAdWebView, a SearchView, an EditText, two list views, a SiftConditionLayout and a toolbar
 * container. inflate always ends in bind. bind resolves each child by id in a fixed order, then
 * either builds the binding through the private constructor or throws naming the first id it could
 * not find. The class adds no behaviour beyond this lookup. A change to the layout's ids or view
 * classes must therefore be mirrored in the fields, the constructor parameters and bind together.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.common.view.SearchView;
import com.soltetia.cartoon.common.view.SiftConditionLayout;

public final class ActivityNewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchAdWebView adWebView;

  @NonNull
  public final SearchView bcvSearchResult;

  @NonNull
  public final EditText etOperatorName;

  @NonNull
  public final ImageView ivEtCancel;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final BaseLabelledLayout layoutSearchBabelle;

  @NonNull
  public final ListView lvHistorySearch;

  @NonNull
  public final ListView lvSearching;

  @NonNull
  public final RelativeLayout rlAdContent;

  @NonNull
  public final RelativeLayout rlHistorySearch;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final SiftConditionLayout siftLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvCleanHistorySearch;

  @NonNull
  public final TextView tvHistorySearch;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View tvHistorySearchLine;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvSearchTextPrompt;

  /**
   * Also a plain View. bind needs no class-specific type for it, only its presence.
   */
  @NonNull
  public final View vLine;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type (five
   * RelativeLayouts, five TextViews), so a swap would still compile but bind the wrong views.
   */
  private ActivityNewSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchAdWebView adWebView, @NonNull SearchView bcvSearchResult,
      @NonNull EditText etOperatorName, @NonNull ImageView ivEtCancel,
      @NonNull ImageView ivSearchIcon, @NonNull BaseLabelledLayout layoutSearchBabelle,
      @NonNull ListView lvHistorySearch, @NonNull ListView lvSearching,
      @NonNull RelativeLayout rlAdContent, @NonNull RelativeLayout rlHistorySearch,
      @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout rlSearchLayout,
      @NonNull SiftConditionLayout siftLayout, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvChoice, @NonNull TextView tvCleanHistorySearch,
      @NonNull TextView tvHistorySearch, @NonNull View tvHistorySearchLine,
      @NonNull TextView tvOperator, @NonNull TextView tvSearchTextPrompt, @NonNull View vLine) {
    this.rootView = rootView;
    this.adWebView = adWebView;
    this.bcvSearchResult = bcvSearchResult;
    this.etOperatorName = etOperatorName;
    this.ivEtCancel = ivEtCancel;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutSearchBabelle = layoutSearchBabelle;
    this.lvHistorySearch = lvHistorySearch;
    this.lvSearching = lvSearching;
    this.rlAdContent = rlAdContent;
    this.rlHistorySearch = rlHistorySearch;
    this.rlLayout = rlLayout;
    this.rlSearchLayout = rlSearchLayout;
    this.siftLayout = siftLayout;
    this.toolbar = toolbar;
    this.tvChoice = tvChoice;
    this.tvCleanHistorySearch = tvCleanHistorySearch;
    this.tvHistorySearch = tvHistorySearch;
    this.tvHistorySearchLine = tvHistorySearchLine;
    this.tvOperator = tvOperator;
    this.tvSearchTextPrompt = tvSearchTextPrompt;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's XML layout params are not applied, and the
    // caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false and attaches afterwards. The parent therefore
    // must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_web_view;
      SearchAdWebView adWebView = ViewBindings.findChildViewById(rootView, id);
      if (adWebView == null) {
        break missingId;
      }

      id = R.id.bcv_search_result;
      SearchView bcvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (bcvSearchResult == null) {
        break missingId;
      }

      id = R.id.et_operator_name;
      EditText etOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (etOperatorName == null) {
        break missingId;
      }

      id = R.id.iv_et_cancel;
      ImageView ivEtCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivEtCancel == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.layout_search_babelle;
      BaseLabelledLayout layoutSearchBabelle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBabelle == null) {
        break missingId;
      }

      id = R.id.lv_history_search;
      ListView lvHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (lvHistorySearch == null) {
        break missingId;
      }

      id = R.id.lv_searching;
      ListView lvSearching = ViewBindings.findChildViewById(rootView, id);
      if (lvSearching == null) {
        break missingId;
      }

      id = R.id.rl_ad_content;
      RelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContent == null) {
        break missingId;
      }

      id = R.id.rl_history_search;
      RelativeLayout rlHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (rlHistorySearch == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.siftLayout;
      SiftConditionLayout siftLayout = ViewBindings.findChildViewById(rootView, id);
      if (siftLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tv_clean_history_search;
      TextView tvCleanHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanHistorySearch == null) {
        break missingId;
      }

      id = R.id.tv_history_search;
      TextView tvHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySearch == null) {
        break missingId;
      }

      id = R.id.tv_history_search_line;
      View tvHistorySearchLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySearchLine == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_search_text_prompt;
      TextView tvSearchTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTextPrompt == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityNewSearchBinding((RelativeLayout) rootView, adWebView, bcvSearchResult,
          etOperatorName, ivEtCancel, ivSearchIcon, layoutSearchBabelle, lvHistorySearch,
          lvSearching, rlAdContent, rlHistorySearch, rlLayout, rlSearchLayout, siftLayout, toolbar,
          tvChoice, tvCleanHistorySearch, tvHistorySearch, tvHistorySearchLine, tvOperator,
          tvSearchTextPrompt, vLine);
    }
    // Maps the recorded numeric id back to its package:type/entry name, so the message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
