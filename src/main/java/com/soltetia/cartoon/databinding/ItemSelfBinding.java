/*
 * Wraps the item_self layout, giving typed access to its root RelativeLayout and ten views. The
 * views are a switch button, two images, two plain divider views, an inner RelativeLayout and
 * three text views. inflate builds the tree and passes it to bind, which looks each child up once,
 * in a fixed order. The first absent id becomes a NullPointerException naming that id. rlSelf is
 * the root itself, while rlLayout is a separate view found below it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ItemSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  /**
   * lineBottom and lineSpace are typed as plain View, so this binding offers only View methods for
   * them. No widget-specific calls are available without a cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Refers to the same object as rootView and getRoot(), not to a child.
   */
  @NonNull
  public final RelativeLayout rlSelf;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  private ItemSelfBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSwitch,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull View lineBottom,
      @NonNull View lineSpace, @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout rlSelf,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.lineBottom = lineBottom;
    this.lineSpace = lineSpace;
    this.rlLayout = rlLayout;
    this.rlSelf = rlSelf;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout params come from a container; the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent guides layout-param creation but attachment is left to the check below.
    // Requesting attachment with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being looked up. A break therefore carries the first
    // missing id out of the block to the error message.
    missingId: {
      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      // This inner RelativeLayout is located by id among the root's descendants, so it is a
      // different view from rlSelf.
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      // Assigned by casting the root rather than by lookup, so id keeps the previous value. A
      // missing view found later still reports its own id.
      RelativeLayout rlSelf = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout; otherwise a ClassCastException is thrown
      // first at the rlSelf cast.
      return new ItemSelfBinding((RelativeLayout) rootView, btnSwitch, ivArrow, ivIcon, lineBottom,
          lineSpace, rlLayout, rlSelf, tvContent, tvName, tvRedPoint);
    }
    // Turns the id into a resource name, like package:id/tv_red_point, so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
