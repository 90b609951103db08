/*
 * Binds the item_novel_detail_describe layout, whose RelativeLayout root holds an ad view,
 * directory and state rows, and text views for intro, section and time with their titles. The
 * inflate overloads create the layout and always finish in bind, which can also take a view
 * inflated elsewhere. bind resolves ten required children in a fixed order and returns a holder
 * only if all exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;

public final class ItemNovelDetailDescribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same MangaDetailAdView type the section describe binding uses, so the adview element here must
   * be that class or a subclass.
   */
  @NonNull
  public final MangaDetailAdView adview;

  @NonNull
  public final ImageView imgDirectory;

  @NonNull
  public final LinearLayout llDirectory;

  @NonNull
  public final RelativeLayout rlDirectory;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Parameter order mirrors the lookup order in bind; the two must be changed together when a view
   * is added or removed.
   */
  private ItemNovelDetailDescribeBinding(@NonNull RelativeLayout rootView,
      @NonNull MangaDetailAdView adview, @NonNull ImageView imgDirectory,
      @NonNull LinearLayout llDirectory, @NonNull RelativeLayout rlDirectory,
      @NonNull RelativeLayout rlState, @NonNull TextView tvIntro, @NonNull TextView tvSection,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.adview = adview;
    this.imgDirectory = imgDirectory;
    this.llDirectory = llDirectory;
    this.rlDirectory = rlDirectory;
    this.rlState = rlState;
    this.tvIntro = tvIntro;
    this.tvSection = tvSection;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelDetailDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelDetailDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root for bind, with parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.item_novel_detail_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelDetailDescribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are assigned before each lookup so that, on a break, id names the missing view; with
    // only tv_section_title absent, seven lookups succeed and id ends as R.id.tv_section_title.
    missingId: {
      id = R.id.adview;
      MangaDetailAdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.img_directory;
      ImageView imgDirectory = ViewBindings.findChildViewById(rootView, id);
      if (imgDirectory == null) {
        break missingId;
      }

      id = R.id.ll_directory;
      LinearLayout llDirectory = ViewBindings.findChildViewById(rootView, id);
      if (llDirectory == null) {
        break missingId;
      }

      id = R.id.rl_directory;
      RelativeLayout rlDirectory = ViewBindings.findChildViewById(rootView, id);
      if (rlDirectory == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Only reached with all ten children non-null; the root cast happens here, after the
      // lookups, so a root that is not a RelativeLayout surfaces as a ClassCastException.
      return new ItemNovelDetailDescribeBinding((RelativeLayout) rootView, adview, imgDirectory,
          llDirectory, rlDirectory, rlState, tvIntro, tvSection, tvSectionTitle, tvTime,
          tvTimeTitle);
    }
    // The name comes back as package:id/entry, e.g. ending in id/tv_time when tv_time is the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
