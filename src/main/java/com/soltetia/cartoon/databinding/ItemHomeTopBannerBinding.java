/*
 * Gives typed, null-free access to the views of the item_home_top_banner layout, whose root must
 * be a RelativeLayout. The inflate overloads create the layout and pass its root to bind, and bind
 * can also be called alone on a view that already exists. bind looks up seven required children
 * and either returns one holder with all of them or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ItemHomeTopBannerBinding implements ViewBinding {
  /**
   * Comes from the view given to bind, which casts it to RelativeLayout; a root of any other type
   * fails with a ClassCastException before the holder is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlBottomBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SimpleDraweeView sdvImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ViewPager vpContent;

  private ItemHomeTopBannerBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull LinearLayout llPoint, @NonNull RelativeLayout rlBottomBg,
      @NonNull RelativeLayout rlTop, @NonNull SimpleDraweeView sdvImg,
      @NonNull TextView tvContent, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.line = line;
    this.llPoint = llPoint;
    this.rlBottomBg = rlBottomBg;
    this.rlTop = rlTop;
    this.sdvImg = sdvImg;
    this.tvContent = tvContent;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with true would return parent instead of the
    // layout root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_home_top_banner, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so a break leaves id holding the missing view; e.g. if
    // line and ll_point are found but rl_bottom_bg is not, id ends as R.id.rl_bottom_bg.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bg;
      RelativeLayout rlBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBg == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sdv_img;
      SimpleDraweeView sdvImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ItemHomeTopBannerBinding((RelativeLayout) rootView, line, llPoint, rlBottomBg,
          rlTop, sdvImg, tvContent, vpContent);
    }
    // Resolves the number to a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
