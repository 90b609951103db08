/*
 * Gives the data-migration dialog typed access to its seven views: two progress bars, two texts
 * and three buttons. Each inflate overload builds the dialog tree and passes it to bind. bind
 * searches for each id in a fixed order and creates the instance only if all are present.
 * Otherwise it reports the first id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.dialog_data_migrate: the counting spinner, the title, the migration
 * progress bar and the give-up, migrate and minimize buttons.
 */
public final class DialogDataMigrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGiveUp;

  @NonNull
  public final Button btnMigrate;

  @NonNull
  public final Button btnMinimize;

  /**
   * pbLoading and progressBar are separate views found under separate ids. Both must exist, or
   * bind throws before either field is set.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * This bar is bound only as a view; nothing in this class sets its range or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  private DialogDataMigrateBinding(@NonNull LinearLayout rootView, @NonNull Button btnGiveUp,
      @NonNull Button btnMigrate, @NonNull Button btnMinimize, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGiveUp = btnGiveUp;
    this.btnMigrate = btnMigrate;
    this.btnMinimize = btnMinimize;
    this.pbLoading = pbLoading;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataMigrateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without container layout params and stays detached until the
    // caller adds it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; false keeps the tree detached. With attachToParent
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_data_migrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataMigrateBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // Seven lookups run in this order. Example: with btn_migrate and tv_title both absent, the
      // loop stops at btn_migrate, the second check, so only that id appears in the message.
      id = R.id.btn_give_up;
      Button btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.btn_migrate;
      Button btnMigrate = ViewBindings.findChildViewById(rootView, id);
      if (btnMigrate == null) {
        break missingId;
      }

      id = R.id.btn_minimize;
      Button btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all seven views are found. The cast requires the layout root to be a
      // LinearLayout, or a ClassCastException is thrown here.
      return new DialogDataMigrateBinding((LinearLayout) rootView, btnGiveUp, btnMigrate,
          btnMinimize, pbLoading, progressBar, tvLoading, tvTitle);
    }
    // id was assigned just before the failed lookup, so it names exactly that view, for example a
    // name ending in id/pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
