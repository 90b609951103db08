/*
 * Binds the view_left_right_item layout to typed final fields, one per required child, so calling
 * code reaches its buttons, image views, progress bars and containers directly. Either inflate
 * overload builds the tree from the layout and passes its root to bind. bind finds each of the 31
 * children by id in field order and gives them, with the root, to the private constructor. If any
 * id is absent, bind throws at once naming that id, so a returned binding always has every field
 * set. The root must be a RelativeLayout and is reachable only through getRoot.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.custom.photodraweeview.PhotoDraweeView;

public final class ViewLeftRightItemBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it, and no public field refers to the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button, unlike the four ImageButton fields that follow, so text methods such as
   * setText are available on it without a cast.
   */
  @NonNull
  public final Button btnAgain;

  @NonNull
  public final ImageButton btnBackRead;

  @NonNull
  public final ImageButton btnCollectRead;

  @NonNull
  public final ImageButton btnCommentRead;

  @NonNull
  public final ImageButton btnShareRead;

  /**
   * First of three parallel slots: picture, name and container, numbered 1 to 3. They are separate
   * fields, not an array, so code that fills all three must address each by name.
   */
  @NonNull
  public final RecycledImageView ivCartoonPic1;

  @NonNull
  public final RecycledImageView ivCartoonPic2;

  @NonNull
  public final RecycledImageView ivCartoonPic3;

  @NonNull
  public final ImageView ivInterstitial;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llLast;

  @NonNull
  public final LinearLayout llMangaContent;

  @NonNull
  public final LinearLayout llMangaName;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Held as the custom PhotoDraweeView type. bind casts the view found under pv_read to it, so a
   * layout entry of another class fails there with ClassCastException.
   */
  @NonNull
  public final PhotoDraweeView pvRead;

  @NonNull
  public final RelativeLayout rlLastContent;

  @NonNull
  public final RelativeLayout rlManga1;

  @NonNull
  public final RelativeLayout rlManga2;

  @NonNull
  public final RelativeLayout rlManga3;

  /**
   * Kept as the custom RoundProgressBarWidthNumber rather than a platform type, so callers can use
   * its own methods without casting.
   */
  @NonNull
  public final RoundProgressBarWidthNumber rpbMangaProgress;

  @NonNull
  public final TextView tvCartoonName1;

  @NonNull
  public final TextView tvCartoonName2;

  @NonNull
  public final TextView tvCartoonName3;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLoadingSection;

  @NonNull
  public final TextView tvNumber;

  /**
   * Typed only as View: bind accepts any view class under v_line, and just the base View methods
   * are reachable through this field.
   */
  @NonNull
  public final View vLine;

  /**
   * A FrameLayout, so as a ViewGroup it can take child views added at runtime as well as those
   * from the layout.
   */
  @NonNull
  public final FrameLayout viewAdRecommend;

  @NonNull
  public final RelativeLayout viewLoadPage;

  @NonNull
  public final RelativeLayout viewLoadRecommend;

  @NonNull
  public final RelativeLayout viewLoadSection;

  /**
   * Arguments must arrive in exactly field order. Many neighbours share a type, such as the seven
   * RelativeLayout children or the three RecycledImageView slots, so swapping two of them would
   * still compile yet bind each field to the wrong view.
   */
  private ViewLeftRightItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAgain,
      @NonNull ImageButton btnBackRead, @NonNull ImageButton btnCollectRead,
      @NonNull ImageButton btnCommentRead, @NonNull ImageButton btnShareRead,
      @NonNull RecycledImageView ivCartoonPic1, @NonNull RecycledImageView ivCartoonPic2,
      @NonNull RecycledImageView ivCartoonPic3, @NonNull ImageView ivInterstitial,
      @NonNull LinearLayout llIcon, @NonNull LinearLayout llLast,
      @NonNull LinearLayout llMangaContent, @NonNull LinearLayout llMangaName,
      @NonNull ProgressBar pbLoading, @NonNull PhotoDraweeView pvRead,
      @NonNull RelativeLayout rlLastContent, @NonNull RelativeLayout rlManga1,
      @NonNull RelativeLayout rlManga2, @NonNull RelativeLayout rlManga3,
      @NonNull RoundProgressBarWidthNumber rpbMangaProgress, @NonNull TextView tvCartoonName1,
      @NonNull TextView tvCartoonName2, @NonNull TextView tvCartoonName3, @NonNull TextView tvLike,
      @NonNull TextView tvLoadingSection, @NonNull TextView tvNumber, @NonNull View vLine,
      @NonNull FrameLayout viewAdRecommend, @NonNull RelativeLayout viewLoadPage,
      @NonNull RelativeLayout viewLoadRecommend, @NonNull RelativeLayout viewLoadSection) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnBackRead = btnBackRead;
    this.btnCollectRead = btnCollectRead;
    this.btnCommentRead = btnCommentRead;
    this.btnShareRead = btnShareRead;
    this.ivCartoonPic1 = ivCartoonPic1;
    this.ivCartoonPic2 = ivCartoonPic2;
    this.ivCartoonPic3 = ivCartoonPic3;
    this.ivInterstitial = ivInterstitial;
    this.llIcon = llIcon;
    this.llLast = llLast;
    this.llMangaContent = llMangaContent;
    this.llMangaName = llMangaName;
    this.pbLoading = pbLoading;
    this.pvRead = pvRead;
    this.rlLastContent = rlLastContent;
    this.rlManga1 = rlManga1;
    this.rlManga2 = rlManga2;
    this.rlManga3 = rlManga3;
    this.rpbMangaProgress = rpbMangaProgress;
    this.tvCartoonName1 = tvCartoonName1;
    this.tvCartoonName2 = tvCartoonName2;
    this.tvCartoonName3 = tvCartoonName3;
    this.tvLike = tvLike;
    this.tvLoadingSection = tvLoadingSection;
    this.tvNumber = tvNumber;
    this.vLine = vLine;
    this.viewAdRecommend = viewAdRecommend;
    this.viewLoadPage = viewLoadPage;
    this.viewLoadRecommend = viewLoadRecommend;
    this.viewLoadSection = viewLoadSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout passed to bind; add it to a parent yourself when inflate ran with
    // attachToParent false.
    return rootView;
  }

  @NonNull
  public static ViewLeftRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are not turned into LayoutParams, so the
    // caller's later addView decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeftRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams suited to that parent
    // while keeping the returned view the item root, not the parent.
    View root = inflater.inflate(R.layout.view_left_right_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Lookups happen only after the tree exists; bind never inflates anything itself.
    return bind(root);
  }

  @NonNull
  public static ViewLeftRightItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, and any null result breaks out of this labelled
    // block, skipping the constructor. After a break, id holds exactly the id that failed. If
    // view_load_page were absent, the message would name view_load_page and none of the three
    // later ids would be checked.
    missingId: {
      id = R.id.btn_again;
      // findChildViewById searches below rootView and yields null when no descendant carries the
      // id; its generic result is cast to the declared local type, here Button.
      Button btnAgain = ViewBindings.findChildViewById(rootView, R.id.btn_again);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_back_read;
      ImageButton btnBackRead = ViewBindings.findChildViewById(rootView, R.id.btn_back_read);
      if (btnBackRead == null) {
        break missingId;
      }

      id = R.id.btn_collect_read;
      ImageButton btnCollectRead = ViewBindings.findChildViewById(rootView, R.id.btn_collect_read);
      if (btnCollectRead == null) {
        break missingId;
      }

      id = R.id.btn_comment_read;
      ImageButton btnCommentRead = ViewBindings.findChildViewById(rootView, R.id.btn_comment_read);
      if (btnCommentRead == null) {
        break missingId;
      }

      id = R.id.btn_share_read;
      ImageButton btnShareRead = ViewBindings.findChildViewById(rootView, R.id.btn_share_read);
      if (btnShareRead == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_pic1;
      RecycledImageView ivCartoonPic1 = ViewBindings.findChildViewById(rootView, R.id.iv_cartoon_pic1);
      if (ivCartoonPic1 == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_pic2;
      RecycledImageView ivCartoonPic2 = ViewBindings.findChildViewById(rootView, R.id.iv_cartoon_pic2);
      if (ivCartoonPic2 == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_pic3;
      RecycledImageView ivCartoonPic3 = ViewBindings.findChildViewById(rootView, R.id.iv_cartoon_pic3);
      if (ivCartoonPic3 == null) {
        break missingId;
      }

      id = R.id.iv_interstitial;
      ImageView ivInterstitial = ViewBindings.findChildViewById(rootView, R.id.iv_interstitial);
      if (ivInterstitial == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, R.id.ll_icon);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_last;
      LinearLayout llLast = ViewBindings.findChildViewById(rootView, R.id.ll_last);
      if (llLast == null) {
        break missingId;
      }

      id = R.id.ll_manga_content;
      LinearLayout llMangaContent = ViewBindings.findChildViewById(rootView, R.id.ll_manga_content);
      if (llMangaContent == null) {
        break missingId;
      }

      id = R.id.ll_manga_name;
      LinearLayout llMangaName = ViewBindings.findChildViewById(rootView, R.id.ll_manga_name);
      if (llMangaName == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      // Same pattern as above; the only difference per step is the id and the declared type the
      // result is cast to.
      id = R.id.pv_read;
      PhotoDraweeView pvRead = ViewBindings.findChildViewById(rootView, R.id.pv_read);
      if (pvRead == null) {
        break missingId;
      }

      id = R.id.rl_last_content;
      RelativeLayout rlLastContent = ViewBindings.findChildViewById(rootView, R.id.rl_last_content);
      if (rlLastContent == null) {
        break missingId;
      }

      id = R.id.rl_manga1;
      RelativeLayout rlManga1 = ViewBindings.findChildViewById(rootView, R.id.rl_manga1);
      if (rlManga1 == null) {
        break missingId;
      }

      id = R.id.rl_manga2;
      RelativeLayout rlManga2 = ViewBindings.findChildViewById(rootView, R.id.rl_manga2);
      if (rlManga2 == null) {
        break missingId;
      }

      id = R.id.rl_manga3;
      RelativeLayout rlManga3 = ViewBindings.findChildViewById(rootView, R.id.rl_manga3);
      if (rlManga3 == null) {
        break missingId;
      }

      // The declared type drives the cast: a view under rpb_manga_progress of another class throws
      // ClassCastException here rather than reaching the missing-view path.
      id = R.id.rpb_manga_progress;
      RoundProgressBarWidthNumber rpbMangaProgress = ViewBindings.findChildViewById(rootView, R.id.rpb_manga_progress);
      if (rpbMangaProgress == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name1;
      TextView tvCartoonName1 = ViewBindings.findChildViewById(rootView, R.id.tv_cartoon_name1);
      if (tvCartoonName1 == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name2;
      TextView tvCartoonName2 = ViewBindings.findChildViewById(rootView, R.id.tv_cartoon_name2);
      if (tvCartoonName2 == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name3;
      TextView tvCartoonName3 = ViewBindings.findChildViewById(rootView, R.id.tv_cartoon_name3);
      if (tvCartoonName3 == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_loading_section;
      TextView tvLoadingSection = ViewBindings.findChildViewById(rootView, R.id.tv_loading_section);
      if (tvLoadingSection == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      // Because the local is plain View, this step never fails on type; only absence of v_line can
      // stop it.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_ad_recommend;
      FrameLayout viewAdRecommend = ViewBindings.findChildViewById(rootView, R.id.view_ad_recommend);
      if (viewAdRecommend == null) {
        break missingId;
      }

      id = R.id.view_load_page;
      RelativeLayout viewLoadPage = ViewBindings.findChildViewById(rootView, R.id.view_load_page);
      if (viewLoadPage == null) {
        break missingId;
      }

      id = R.id.view_load_recommend;
      RelativeLayout viewLoadRecommend = ViewBindings.findChildViewById(rootView, R.id.view_load_recommend);
      if (viewLoadRecommend == null) {
        break missingId;
      }

      // Last lookup, so id keeps view_load_section even on success; id is read only after a break,
      // so that value is never used.
      id = R.id.view_load_section;
      RelativeLayout viewLoadSection = ViewBindings.findChildViewById(rootView, R.id.view_load_section);
      if (viewLoadSection == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view. The root cast can still throw
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewLeftRightItemBinding((RelativeLayout) rootView, btnAgain, btnBackRead,
          btnCollectRead, btnCommentRead, btnShareRead, ivCartoonPic1, ivCartoonPic2, ivCartoonPic3,
          ivInterstitial, llIcon, llLast, llMangaContent, llMangaName, pbLoading, pvRead,
          rlLastContent, rlManga1, rlManga2, rlManga3, rpbMangaProgress, tvCartoonName1,
          tvCartoonName2, tvCartoonName3, tvLike, tvLoadingSection, tvNumber, vLine, viewAdRecommend,
          viewLoadPage, viewLoadRecommend, viewLoadSection);
    }
    // Turns the integer id into its readable name, e.g. "com.soltetia.cartoon:id/view_load_section",
    // so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // On failure the method throws instead of returning, so no caller ever holds a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
