/*
 * Holds one inflated view_top_down_last_recommend tree: a LinearLayout root and 45 public final
 * references into it, made up of image buttons, images, text views, plain layouts and one frame.
 * inflate builds the tree and passes it to bind, or callers run bind on a tree they already hold.
 * bind is the only caller of the private constructor. It resolves every field except
 * llLoadRecommend by id in a fixed order and stops at the first one that is absent. Most views
 * come in two parallel groups, one whose ids contain h_. That group has four numbered image slots
 * where the other has three, and bind requires both groups.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewTopDownLastRecommendBinding implements ViewBinding {
  /**
   * Private copy of the root; bind stores the very same cast object in llLoadRecommend, so
   * getRoot() and that field refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight buttons form two sets of four, one with H in the field name. bind fails unless the
   * layout defines all eight ids.
   */
  @NonNull
  public final ImageButton btnBackRead;

  @NonNull
  public final ImageButton btnCollectRead;

  @NonNull
  public final ImageButton btnCommentRead;

  @NonNull
  public final ImageButton btnHBackRead;

  @NonNull
  public final ImageButton btnHCollectRead;

  @NonNull
  public final ImageButton btnHCommentRead;

  @NonNull
  public final ImageButton btnHShareRead;

  @NonNull
  public final ImageButton btnShareRead;

  /**
   * The slots numbered 1 to 3 have no fourth partner outside the H group, while ivHCartoonPic runs
   * from 1 to 4; rlManga and tvCartoonName follow the same split.
   */
  @NonNull
  public final RecycledImageView ivCartoonPic1;

  @NonNull
  public final RecycledImageView ivCartoonPic2;

  @NonNull
  public final RecycledImageView ivCartoonPic3;

  @NonNull
  public final RecycledImageView ivHCartoonPic1;

  @NonNull
  public final RecycledImageView ivHCartoonPic2;

  @NonNull
  public final RecycledImageView ivHCartoonPic3;

  @NonNull
  public final RecycledImageView ivHCartoonPic4;

  @NonNull
  public final LinearLayout llHIcon;

  @NonNull
  public final LinearLayout llHLast;

  @NonNull
  public final LinearLayout llHMangaContent;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llLast;

  /**
   * Not a child view: bind assigns the root itself here, so any change to this view's visibility,
   * padding or children applies to the whole layout.
   */
  @NonNull
  public final LinearLayout llLoadRecommend;

  @NonNull
  public final LinearLayout llMangaContent;

  @NonNull
  public final LinearLayout llMangaName;

  @NonNull
  public final RelativeLayout rlHLastContent;

  @NonNull
  public final RelativeLayout rlHManga1;

  @NonNull
  public final RelativeLayout rlHManga2;

  @NonNull
  public final RelativeLayout rlHManga3;

  @NonNull
  public final RelativeLayout rlHManga4;

  @NonNull
  public final RelativeLayout rlLastContent;

  /**
   * rlLastHSection and rlLastSection are looked up separately and must both exist, even though
   * they sit side by side in lookup order.
   */
  @NonNull
  public final RelativeLayout rlLastHSection;

  @NonNull
  public final RelativeLayout rlLastSection;

  @NonNull
  public final RelativeLayout rlManga1;

  @NonNull
  public final RelativeLayout rlManga2;

  @NonNull
  public final RelativeLayout rlManga3;

  @NonNull
  public final TextView tvCartoonName1;

  @NonNull
  public final TextView tvCartoonName2;

  @NonNull
  public final TextView tvCartoonName3;

  @NonNull
  public final TextView tvHCartoonName1;

  @NonNull
  public final TextView tvHCartoonName2;

  @NonNull
  public final TextView tvHCartoonName3;

  @NonNull
  public final TextView tvHCartoonName4;

  @NonNull
  public final TextView tvHLike;

  @NonNull
  public final TextView tvLike;

  /**
   * Typed as plain View, so any view class carrying the v_line id satisfies bind.
   */
  @NonNull
  public final View vLine;

  /**
   * The last id bind checks, so its absence is reported only when every other lookup has passed.
   */
  @NonNull
  public final FrameLayout viewAdRecommend;

  /**
   * Stores arguments without checks, so the NonNull guarantees rest on the null tests in bind;
   * arguments follow field-name order, with rootView first.
   */
  private ViewTopDownLastRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackRead, @NonNull ImageButton btnCollectRead,
      @NonNull ImageButton btnCommentRead, @NonNull ImageButton btnHBackRead,
      @NonNull ImageButton btnHCollectRead, @NonNull ImageButton btnHCommentRead,
      @NonNull ImageButton btnHShareRead, @NonNull ImageButton btnShareRead,
      @NonNull RecycledImageView ivCartoonPic1, @NonNull RecycledImageView ivCartoonPic2,
      @NonNull RecycledImageView ivCartoonPic3, @NonNull RecycledImageView ivHCartoonPic1,
      @NonNull RecycledImageView ivHCartoonPic2, @NonNull RecycledImageView ivHCartoonPic3,
      @NonNull RecycledImageView ivHCartoonPic4, @NonNull LinearLayout llHIcon,
      @NonNull LinearLayout llHLast, @NonNull LinearLayout llHMangaContent,
      @NonNull LinearLayout llIcon, @NonNull LinearLayout llLast,
      @NonNull LinearLayout llLoadRecommend, @NonNull LinearLayout llMangaContent,
      @NonNull LinearLayout llMangaName, @NonNull RelativeLayout rlHLastContent,
      @NonNull RelativeLayout rlHManga1, @NonNull RelativeLayout rlHManga2,
      @NonNull RelativeLayout rlHManga3, @NonNull RelativeLayout rlHManga4,
      @NonNull RelativeLayout rlLastContent, @NonNull RelativeLayout rlLastHSection,
      @NonNull RelativeLayout rlLastSection, @NonNull RelativeLayout rlManga1,
      @NonNull RelativeLayout rlManga2, @NonNull RelativeLayout rlManga3,
      @NonNull TextView tvCartoonName1, @NonNull TextView tvCartoonName2,
      @NonNull TextView tvCartoonName3, @NonNull TextView tvHCartoonName1,
      @NonNull TextView tvHCartoonName2, @NonNull TextView tvHCartoonName3,
      @NonNull TextView tvHCartoonName4, @NonNull TextView tvHLike, @NonNull TextView tvLike,
      @NonNull View vLine, @NonNull FrameLayout viewAdRecommend) {
    this.rootView = rootView;
    this.btnBackRead = btnBackRead;
    this.btnCollectRead = btnCollectRead;
    this.btnCommentRead = btnCommentRead;
    this.btnHBackRead = btnHBackRead;
    this.btnHCollectRead = btnHCollectRead;
    this.btnHCommentRead = btnHCommentRead;
    this.btnHShareRead = btnHShareRead;
    this.btnShareRead = btnShareRead;
    this.ivCartoonPic1 = ivCartoonPic1;
    this.ivCartoonPic2 = ivCartoonPic2;
    this.ivCartoonPic3 = ivCartoonPic3;
    this.ivHCartoonPic1 = ivHCartoonPic1;
    this.ivHCartoonPic2 = ivHCartoonPic2;
    this.ivHCartoonPic3 = ivHCartoonPic3;
    this.ivHCartoonPic4 = ivHCartoonPic4;
    this.llHIcon = llHIcon;
    this.llHLast = llHLast;
    this.llHMangaContent = llHMangaContent;
    this.llIcon = llIcon;
    this.llLast = llLast;
    this.llLoadRecommend = llLoadRecommend;
    this.llMangaContent = llMangaContent;
    this.llMangaName = llMangaName;
    this.rlHLastContent = rlHLastContent;
    this.rlHManga1 = rlHManga1;
    this.rlHManga2 = rlHManga2;
    this.rlHManga3 = rlHManga3;
    this.rlHManga4 = rlHManga4;
    this.rlLastContent = rlLastContent;
    this.rlLastHSection = rlLastHSection;
    this.rlLastSection = rlLastSection;
    this.rlManga1 = rlManga1;
    this.rlManga2 = rlManga2;
    this.rlManga3 = rlManga3;
    this.tvCartoonName1 = tvCartoonName1;
    this.tvCartoonName2 = tvCartoonName2;
    this.tvCartoonName3 = tvCartoonName3;
    this.tvHCartoonName1 = tvHCartoonName1;
    this.tvHCartoonName2 = tvHCartoonName2;
    this.tvHCartoonName3 = tvHCartoonName3;
    this.tvHCartoonName4 = tvHCartoonName4;
    this.tvHLike = tvHLike;
    this.tvLike = tvLike;
    this.vLine = vLine;
    this.viewAdRecommend = viewAdRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes build no LayoutParams; whoever adds
   * the view must supply them.
   */
  @NonNull
  public static ViewTopDownLastRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopDownLastRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's LayoutParams; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_top_down_last_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 44 ids and whose root is a LinearLayout; inflate
   * uses it, but it can also be called on a tree obtained another way.
   */
  @NonNull
  public static ViewTopDownLastRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent. For example, if
      // btn_share_read and tv_like are both missing, the message names btn_share_read, because its
      // check runs earlier.
      id = R.id.btn_back_read;
      // The result is assigned to the declared type, so a view of another class carrying this id
      // throws ClassCastException here, not the missing-view exception below.
      ImageButton btnBackRead = ViewBindings.findChildViewById(rootView, id);
      if (btnBackRead == null) {
        break missingId;
      }

      id = R.id.btn_collect_read;
      ImageButton btnCollectRead = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectRead == null) {
        break missingId;
      }

      id = R.id.btn_comment_read;
      ImageButton btnCommentRead = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentRead == null) {
        break missingId;
      }

      // The H buttons are checked after the first three plain ones but before btn_share_read,
      // because the order follows field names, not the two groups.
      id = R.id.btn_h_back_read;
      ImageButton btnHBackRead = ViewBindings.findChildViewById(rootView, id);
      if (btnHBackRead == null) {
        break missingId;
      }

      id = R.id.btn_h_collect_read;
      ImageButton btnHCollectRead = ViewBindings.findChildViewById(rootView, id);
      if (btnHCollectRead == null) {
        break missingId;
      }

      id = R.id.btn_h_comment_read;
      ImageButton btnHCommentRead = ViewBindings.findChildViewById(rootView, id);
      if (btnHCommentRead == null) {
        break missingId;
      }

      id = R.id.btn_h_share_read;
      ImageButton btnHShareRead = ViewBindings.findChildViewById(rootView, id);
      if (btnHShareRead == null) {
        break missingId;
      }

      id = R.id.btn_share_read;
      ImageButton btnShareRead = ViewBindings.findChildViewById(rootView, id);
      if (btnShareRead == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_pic1;
      RecycledImageView ivCartoonPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPic1 == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_pic2;
      RecycledImageView ivCartoonPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPic2 == null) {
        break missingId;
      }

      id = R.id.iv_cartoon_pic3;
      RecycledImageView ivCartoonPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoonPic3 == null) {
        break missingId;
      }

      // The four H images come after the three plain ones; a layout with only three H images fails
      // at iv_h_cartoon_pic4.
      id = R.id.iv_h_cartoon_pic1;
      RecycledImageView ivHCartoonPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHCartoonPic1 == null) {
        break missingId;
      }

      id = R.id.iv_h_cartoon_pic2;
      RecycledImageView ivHCartoonPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHCartoonPic2 == null) {
        break missingId;
      }

      id = R.id.iv_h_cartoon_pic3;
      RecycledImageView ivHCartoonPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHCartoonPic3 == null) {
        break missingId;
      }

      id = R.id.iv_h_cartoon_pic4;
      RecycledImageView ivHCartoonPic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHCartoonPic4 == null) {
        break missingId;
      }

      id = R.id.ll_h_icon;
      LinearLayout llHIcon = ViewBindings.findChildViewById(rootView, id);
      if (llHIcon == null) {
        break missingId;
      }

      id = R.id.ll_h_last;
      LinearLayout llHLast = ViewBindings.findChildViewById(rootView, id);
      if (llHLast == null) {
        break missingId;
      }

      id = R.id.ll_h_manga_content;
      LinearLayout llHMangaContent = ViewBindings.findChildViewById(rootView, id);
      if (llHMangaContent == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_last;
      LinearLayout llLast = ViewBindings.findChildViewById(rootView, id);
      if (llLast == null) {
        break missingId;
      }

      // The root is cast at this point in the sequence and id is left unchanged. A root that is
      // not a LinearLayout throws ClassCastException here, after the ll_ lookups above have
      // already passed.
      LinearLayout llLoadRecommend = (LinearLayout) rootView;

      // id is reassigned before each lookup, so a failure from this point on reports
      // ll_manga_content or a later id, never ll_last.
      id = R.id.ll_manga_content;
      LinearLayout llMangaContent = ViewBindings.findChildViewById(rootView, id);
      if (llMangaContent == null) {
        break missingId;
      }

      id = R.id.ll_manga_name;
      LinearLayout llMangaName = ViewBindings.findChildViewById(rootView, id);
      if (llMangaName == null) {
        break missingId;
      }

      id = R.id.rl_h_last_content;
      RelativeLayout rlHLastContent = ViewBindings.findChildViewById(rootView, id);
      if (rlHLastContent == null) {
        break missingId;
      }

      id = R.id.rl_h_manga1;
      RelativeLayout rlHManga1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHManga1 == null) {
        break missingId;
      }

      id = R.id.rl_h_manga2;
      RelativeLayout rlHManga2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHManga2 == null) {
        break missingId;
      }

      id = R.id.rl_h_manga3;
      RelativeLayout rlHManga3 = ViewBindings.findChildViewById(rootView, id);
      if (rlHManga3 == null) {
        break missingId;
      }

      // The H group's fourth container, which has no match among the plain rl_manga ids.
      id = R.id.rl_h_manga4;
      RelativeLayout rlHManga4 = ViewBindings.findChildViewById(rootView, id);
      if (rlHManga4 == null) {
        break missingId;
      }

      id = R.id.rl_last_content;
      RelativeLayout rlLastContent = ViewBindings.findChildViewById(rootView, id);
      if (rlLastContent == null) {
        break missingId;
      }

      id = R.id.rl_last_h_section;
      RelativeLayout rlLastHSection = ViewBindings.findChildViewById(rootView, id);
      if (rlLastHSection == null) {
        break missingId;
      }

      id = R.id.rl_last_section;
      RelativeLayout rlLastSection = ViewBindings.findChildViewById(rootView, id);
      if (rlLastSection == null) {
        break missingId;
      }

      id = R.id.rl_manga1;
      RelativeLayout rlManga1 = ViewBindings.findChildViewById(rootView, id);
      if (rlManga1 == null) {
        break missingId;
      }

      id = R.id.rl_manga2;
      RelativeLayout rlManga2 = ViewBindings.findChildViewById(rootView, id);
      if (rlManga2 == null) {
        break missingId;
      }

      id = R.id.rl_manga3;
      RelativeLayout rlManga3 = ViewBindings.findChildViewById(rootView, id);
      if (rlManga3 == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name1;
      TextView tvCartoonName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName1 == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name2;
      TextView tvCartoonName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName2 == null) {
        break missingId;
      }

      id = R.id.tv_cartoon_name3;
      TextView tvCartoonName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCartoonName3 == null) {
        break missingId;
      }

      id = R.id.tv_h_cartoon_name1;
      TextView tvHCartoonName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHCartoonName1 == null) {
        break missingId;
      }

      id = R.id.tv_h_cartoon_name2;
      TextView tvHCartoonName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHCartoonName2 == null) {
        break missingId;
      }

      id = R.id.tv_h_cartoon_name3;
      TextView tvHCartoonName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHCartoonName3 == null) {
        break missingId;
      }

      id = R.id.tv_h_cartoon_name4;
      TextView tvHCartoonName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHCartoonName4 == null) {
        break missingId;
      }

      id = R.id.tv_h_like;
      TextView tvHLike = ViewBindings.findChildViewById(rootView, id);
      if (tvHLike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The only lookup with no narrowing type, so it fails only when nothing in the subtree
      // carries v_line.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Must resolve to a FrameLayout; any other class with this id throws ClassCastException when
      // the result is assigned.
      id = R.id.view_ad_recommend;
      FrameLayout viewAdRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewAdRecommend == null) {
        break missingId;
      }

      // rootView is cast again to fill both the private root and, through llLoadRecommend, a
      // public field, so the two always match.
      return new ViewTopDownLastRecommendBinding((LinearLayout) rootView, btnBackRead,
          btnCollectRead, btnCommentRead, btnHBackRead, btnHCollectRead, btnHCommentRead,
          btnHShareRead, btnShareRead, ivCartoonPic1, ivCartoonPic2, ivCartoonPic3, ivHCartoonPic1,
          ivHCartoonPic2, ivHCartoonPic3, ivHCartoonPic4, llHIcon, llHLast, llHMangaContent, llIcon,
          llLast, llLoadRecommend, llMangaContent, llMangaName, rlHLastContent, rlHManga1,
          rlHManga2, rlHManga3, rlHManga4, rlLastContent, rlLastHSection, rlLastSection, rlManga1,
          rlManga2, rlManga3, tvCartoonName1, tvCartoonName2, tvCartoonName3, tvHCartoonName1,
          tvHCartoonName2, tvHCartoonName3, tvHCartoonName4, tvHLike, tvLike, vLine,
          viewAdRecommend);
    }
    // id still holds the value set just before the failed check, because each break follows its
    // own assignment; with only view_ad_recommend absent this yields
    // com.soltetia.cartoon:id/view_ad_recommend.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
