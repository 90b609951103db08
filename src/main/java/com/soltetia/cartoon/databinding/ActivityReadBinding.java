/*
 * Gives typed access to the views of the activity_read layout, which holds several read views,
 * several bottom panels, a web view, an image view and three included blocks. inflate builds the
 * layout and passes its root to bind. bind resolves each child by id in a fixed order and wraps
 * three included views in their own binding types. It also takes rlRoot from the root itself
 * rather than by lookup. Only a fully resolved set reaches the private constructor, and the first
 * missing id aborts with an exception.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;

public final class ActivityReadBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as the public rlRoot field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBuyBook;

  /**
   * Holds a nested binding built from the included view, not the view itself; llShowInfo and
   * rlTitle below are stored the same way.
   */
  @NonNull
  public final ViewRBeginLoadBinding llBeginLoad;

  @NonNull
  public final ViewRBottomInfoBinding llShowInfo;

  @NonNull
  public final RelativeLayout rlReadSetupBottom;

  /**
   * Refers to the layout root itself, so rlRoot and getRoot() always return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final LeftRightReadView vLeftRight;

  @NonNull
  public final SliceReadView vSlice;

  @NonNull
  public final ReadAutomaticBottomView viewReadAutomaticBottom;

  @NonNull
  public final ReadBottomView viewReadBottom;

  @NonNull
  public final ReadLightBottomView viewReadLightBottom;

  @NonNull
  public final ReadSetupBottomView viewReadSetupBottom;

  @NonNull
  public final VerticalRecyclerView viewTopDownRecycler;

  @NonNull
  public final WebView wvAcgRead;

  private ActivityReadBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivBuyBook,
      @NonNull ViewRBeginLoadBinding llBeginLoad, @NonNull ViewRBottomInfoBinding llShowInfo,
      @NonNull RelativeLayout rlReadSetupBottom, @NonNull RelativeLayout rlRoot,
      @NonNull LayoutTitleBinding rlTitle, @NonNull LeftRightReadView vLeftRight,
      @NonNull SliceReadView vSlice, @NonNull ReadAutomaticBottomView viewReadAutomaticBottom,
      @NonNull ReadBottomView viewReadBottom, @NonNull ReadLightBottomView viewReadLightBottom,
      @NonNull ReadSetupBottomView viewReadSetupBottom,
      @NonNull VerticalRecyclerView viewTopDownRecycler, @NonNull WebView wvAcgRead) {
    this.rootView = rootView;
    this.ivBuyBook = ivBuyBook;
    this.llBeginLoad = llBeginLoad;
    this.llShowInfo = llShowInfo;
    this.rlReadSetupBottom = rlReadSetupBottom;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.vLeftRight = vLeftRight;
    this.vSlice = vSlice;
    this.viewReadAutomaticBottom = viewReadAutomaticBottom;
    this.viewReadBottom = viewReadBottom;
    this.viewReadLightBottom = viewReadLightBottom;
    this.viewReadSetupBottom = viewReadSetupBottom;
    this.viewTopDownRecycler = viewTopDownRecycler;
    this.wvAcgRead = wvAcgRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the inflated root; a
    // non-null parent still supplies layout params. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each lookup, so a break leaves it naming the first view not
      // found; later views are not checked once one is missing.
      id = R.id.iv_buy_book;
      // The lookup result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException.
      SimpleDraweeView ivBuyBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBook == null) {
        break missingId;
      }

      id = R.id.ll_begin_load;
      View llBeginLoad = ViewBindings.findChildViewById(rootView, id);
      if (llBeginLoad == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so the nested bind never receives
      // null.
      ViewRBeginLoadBinding binding_llBeginLoad = ViewRBeginLoadBinding.bind(llBeginLoad);

      id = R.id.ll_show_info;
      View llShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShowInfo == null) {
        break missingId;
      }
      ViewRBottomInfoBinding binding_llShowInfo = ViewRBottomInfoBinding.bind(llShowInfo);

      id = R.id.rl_read_setup_bottom;
      RelativeLayout rlReadSetupBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlReadSetupBottom == null) {
        break missingId;
      }

      // The root is its own rl_root, so it is cast instead of searched for; the search only looks
      // beneath rootView and would miss it. This has no null check and cannot trigger the
      // missing-view exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.v_left_right;
      LeftRightReadView vLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (vLeftRight == null) {
        break missingId;
      }

      id = R.id.v_slice;
      SliceReadView vSlice = ViewBindings.findChildViewById(rootView, id);
      if (vSlice == null) {
        break missingId;
      }

      id = R.id.view_read_automatic_bottom;
      ReadAutomaticBottomView viewReadAutomaticBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewReadAutomaticBottom == null) {
        break missingId;
      }

      id = R.id.view_read_bottom;
      ReadBottomView viewReadBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewReadBottom == null) {
        break missingId;
      }

      id = R.id.view_read_light_bottom;
      ReadLightBottomView viewReadLightBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewReadLightBottom == null) {
        break missingId;
      }

      id = R.id.view_read_setup_bottom;
      ReadSetupBottomView viewReadSetupBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewReadSetupBottom == null) {
        break missingId;
      }

      id = R.id.view_top_down_recycler;
      VerticalRecyclerView viewTopDownRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDownRecycler == null) {
        break missingId;
      }

      id = R.id.wv_acg_read;
      WebView wvAcgRead = ViewBindings.findChildViewById(rootView, id);
      if (wvAcgRead == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as rlRoot.
      return new ActivityReadBinding((RelativeLayout) rootView, ivBuyBook, binding_llBeginLoad,
          binding_llShowInfo, rlReadSetupBottom, rlRoot, binding_rlTitle, vLeftRight, vSlice,
          viewReadAutomaticBottom, viewReadBottom, viewReadLightBottom, viewReadSetupBottom,
          viewTopDownRecycler, wvAcgRead);
    }
    // getResourceName converts the numeric id into package:type/name text, so a missing WebView
    // would be reported by its layout id wv_acg_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
