/*
 * Binds the views of the lv_item_cost_history row layout to typed fields, so callers reach them
 * without repeated lookups. The two inflate overloads inflate the row and pass it to bind. bind
 * looks up fifteen child ids in a fixed order and builds the object only when every one is
 * present. The first absent id stops the search and is reported by its resource name in a
 * NullPointerException. Every field is final and set once, so a binding always points at the view
 * tree it was built from.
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

public final class LvItemCostHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvManCount;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCostLine;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has
   * actually found.
   */
  private LvItemCostHistoryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCenter, @NonNull RelativeLayout rlCount,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTop, @NonNull TextView tvGift,
      @NonNull TextView tvGiftAmount, @NonNull TextView tvMan, @NonNull TextView tvManCount,
      @NonNull TextView tvRead, @NonNull TextView tvReadCount, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewCostLine) {
    this.rootView = rootView;
    this.rlBottom = rlBottom;
    this.rlCenter = rlCenter;
    this.rlCount = rlCount;
    this.rlTitle = rlTitle;
    this.rlTop = rlTop;
    this.tvGift = tvGift;
    this.tvGiftAmount = tvGiftAmount;
    this.tvMan = tvMan;
    this.tvManCount = tvManCount;
    this.tvRead = tvRead;
    this.tvReadCount = tvReadCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewCostLine = viewCostLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemCostHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is inflated without layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemCostHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // When the inflater attaches, it returns the parent instead of the row, so attaching by hand
    // below keeps bind working on the row itself.
    View root = inflater.inflate(R.layout.lv_item_cost_history, parent, false);
    // A true flag needs a non-null parent; with a null parent the addView call below fails before
    // any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemCostHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the code after the block, and only a complete
    // pass reaches the return. Code after the block therefore runs only on failure.
    missingId: {
      id = R.id.rl_bottom;
      // findChildViewById searches beneath rootView, so these ids must belong to descendants of
      // the row root.
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rl_count;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_man_count;
      TextView tvManCount = ViewBindings.findChildViewById(rootView, id);
      if (tvManCount == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cost_line;
      View viewCostLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCostLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type gives a
      // ClassCastException here, after all fifteen children were found.
      return new LvItemCostHistoryBinding((RelativeLayout) rootView, rlBottom, rlCenter, rlCount,
          rlTitle, rlTop, tvGift, tvGiftAmount, tvMan, tvManCount, tvRead, tvReadCount, tvSubtitle,
          tvTime, tvTitle, viewCostLine);
    }
    // Turns the recorded id into its full resource name. For example, if tv_time is absent, the
    // first twelve lookups pass, id holds R.id.tv_time, and the message ends with the package name
    // followed by id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later ids are never checked, so fixing one layout gap
    // can expose the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
