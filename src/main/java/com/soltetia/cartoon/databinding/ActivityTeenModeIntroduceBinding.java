/*
 * Binds the activity_teen_mode_introduce layout to typed fields: two buttons, a RecyclerView and
 * the included title as an IncludeTitleBinding. The inflate overloads inflate the layout and then
 * run bind, which looks up each child in order. The constructor runs only when every lookup
 * succeeds. Otherwise bind throws NullPointerException naming the first id that was not found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityTeenModeIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeState;

  @NonNull
  public final Button btnModifyPwd;

  /**
   * Nested binding built in bind from the include_title view rather than the raw view.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityTeenModeIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeState, @NonNull Button btnModifyPwd,
      @NonNull IncludeTitleBinding includeTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnChangeState = btnChangeState;
    this.btnModifyPwd = btnModifyPwd;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself when asked, so bind always
    // receives the layout root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_teen_mode_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeIntroduceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup; if recyclerView alone is missing, the three earlier checks
    // pass and the message names recyclerView.
    missingId: {
      id = R.id.btn_changeState;
      Button btnChangeState = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeState == null) {
        break missingId;
      }

      id = R.id.btn_modifyPwd;
      Button btnModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPwd == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before recyclerView is checked, so an error inside the title layout is thrown even
      // when recyclerView is also missing.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityTeenModeIntroduceBinding((ConstraintLayout) rootView, btnChangeState,
          btnModifyPwd, binding_includeTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
