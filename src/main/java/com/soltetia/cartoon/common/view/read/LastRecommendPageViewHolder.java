/*
 * Fills the reader's final recommendation page, shown either as a horizontal section with up to
 * four manga cards or as a vertical section with up to three cards and an optional recommend ad.
 * bindView must run first: it stores the activity and the TopDownRecyclerReadView, takes that
 * view's ad item map and reading ad data, picks the section from isNightMode, derives card sizes
 * from the screen and then fills that section. Every button and card click goes through one shared
 * listener that forwards to the TopDownRecyclerReadView. onDestroy releases the ad request left by
 * the last bind.
 */
package com.soltetia.cartoon.common.view.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdCommDetailBean;
import com.soltetia.cartoon.bean.ReadingAdBean;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.module.ad.AdListTransformUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adrequest.RecommendAdvertiseRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.GetAditemBean;

public class LastRecommendPageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root views of the vertical and horizontal sections, looked up once in the constructor;
     * bindView shows one and hides the other.
     */
    private View LastHSectionVi, LastSectionVi;
    /**
     * Pixel sizes set in bindView before the init methods read them. lastMargin, lastWidth and
     * lastHeight serve the vertical section and the lastH fields the horizontal one, so each set
     * is only fresh after a bind in its own mode.
     */
    private int lastWidth, lastMargin, lastHHeight, lastHeight, lastHWidth, lastHMargin;
    private ReadActivity activity;
    private TopDownRecyclerReadView mTopDownRecycler;
    /**
     * Same map object as the recycler's adItemBeans, passed on to the recommend ad request.
     */
    private HashMap<Integer, GetAditemBean> getAditemMap;
    private DisplayImageOptions optionsIconVer;
    /**
     * At most one request is held: the old one is released before a new one is built, and again in
     * onDestroy.
     */
    private RecommendAdvertiseRequest recommendAdvertiseRequest;
    private ReadingAdBean readingAdBean;

    public LastRecommendPageViewHolder(View itemView) {
        super(itemView);
        LastSectionVi = itemView.findViewById(R.id.rl_last_section);
        LastHSectionVi = itemView.findViewById(R.id.rl_last_h_section);
    }

    /**
     * 跳过聚合广告,取其后的第一个非聚合推荐广告
     */
    private void afterManyPlatformAdNextRecommendAds(ArrayList<AdCommDetailBean> pageCommAdBean, View relativeLayout, ImageView ivNetCOI, int index) {
        // Starting just past index, skips every entry whose getIsIntergrated() is 1. Example:
        // index 0 with entries 1 and 2 flagged and entry 3 not gives position 3; if flagged
        // entries run to the end, position equals the size and nothing is called.
        if (!StringUtils.isEmpty(pageCommAdBean)) {
            int position = index + 1;
            while (pageCommAdBean.size() > position && pageCommAdBean.get(position).getIsIntergrated() == 1) {
                position++;
            }
            if (pageCommAdBean.size() > position)
                nextRecommendAds(position, pageCommAdBean, relativeLayout, ivNetCOI);
        }
    }

    /**
     * 最后一页推荐广告
     */
    private void initAdRecommend(View viewBound) {
        FrameLayout view_ad_recommend = viewBound.findViewById(R.id.view_ad_recommend);
        // The ad area is hidden unless AdConfig.rewardAdEnabled is set and the recycler's
        // pageAdMode is 1; this return also skips the padding below.
        if (!AdConfig.rewardAdEnabled || 1 != mTopDownRecycler.pageAdMode) {
            view_ad_recommend.setVisibility(View.GONE);
            return;
        }
        LinearLayout ll_manga_name = viewBound.findViewById(R.id.ll_manga_name);
        RelativeLayout rl_last_content = viewBound.findViewById(R.id.rl_last_content);
        // Opens a gap of twice lastMargin above and below the ad, e.g. 20 px each when lastMargin
        // is 10; lastMargin comes from the vertical branch of bindView, the path that calls this
        // method.
        ll_manga_name.setPadding(0, 0, 0, lastMargin * 2);
        rl_last_content.setPadding(0, lastMargin * 2, 0, 0);
        // Without recommend ad entries no request is made and the container's visibility is left
        // as it is.
        if (null != readingAdBean && null != readingAdBean.getAds() && !StringUtils.isEmpty(readingAdBean.getAds().getAdRecommend())) {
            // Ad entries are converted together with the recommend width and height from the same
            // ads object.
            List<CommonAdBean> commonAds = AdListTransformUtils.convertCommDetailAdsWithSize(readingAdBean.getAds().getAdRecommend(),readingAdBean.getAds().getAdRecommendWidth(),readingAdBean.getAds().getAdRecommendHeight());
            // RecyclerView can bind the same holder again, so the earlier request's ad factory is
            // released before the field is replaced.
            if (recommendAdvertiseRequest != null) {
                recommendAdvertiseRequest.releaseAdFactory();
            }
            recommendAdvertiseRequest = new RecommendAdvertiseRequest(activity);
            // Callbacks reach the recycler through getTopDownRecycler, so they use the one stored
            // by the latest bindView. A direct ad item opens its route URL, a shown start page ad
            // triggers rechargeVip, and an error hides the ad container.
            recommendAdvertiseRequest.loadRecommendAd(view_ad_recommend, commonAds, getAditemMap, mTopDownRecycler.vipRemoveAdRecommend, new IMHRRequestListener() {

                @Override
                public void onDirectAdItem(GetAditemBean getAditemBean) {
                    getTopDownRecycler(LastRecommendPageViewHolder.this).onStartActivity(getAditemBean.getAdRouteUrl());
                }

                @Override
                public void onStartPageAdShown() {
                    super.onStartPageAdShown();
                    getTopDownRecycler(LastRecommendPageViewHolder.this).rechargeVip();
                }

                @Override
                public void onError() {
                    super.onError();
                    view_ad_recommend.setVisibility(View.GONE);
                }
            });
        }
    }

    private void nextRecommendAds(int position, ArrayList<AdCommDetailBean> pageCommAdBean, View relativeLayout, ImageView ivNetCOI) {
        if (!StringUtils.isEmpty(pageCommAdBean)) {
            // The bounds check lets callers pass index + 1 even when it runs past the last entry.
            if (StringUtils.isValidIndex(position, pageCommAdBean.size())) {
                AdCommDetailBean adCommDetailBean = pageCommAdBean.get(position);
            }
        }
    }

    /**
     * Finds each entry whose vendor pid equals vendorPid and hands the position after it to the
     * other overload. With several matches each one is followed, and any Exception or Error thrown
     * is swallowed.
     */
    private void nextRecommendAds(String vendorPid, ArrayList<AdCommDetailBean> pageCommAdBean, View relativeLayout, ImageView ivNetCOI) {
        try {
            if (!StringUtils.isEmpty(pageCommAdBean)) {
                for (int i = 0; i < pageCommAdBean.size(); i++) {
                    if (StringUtils.isEqual(vendorPid, pageCommAdBean.get(i).getVendorPid())) {
                        nextRecommendAds(i + 1, pageCommAdBean, relativeLayout, ivNetCOI);
                    }
                }
            }
        } catch (Exception | Error ignored) {
        }
    }

    /**
     * 初始化最后一页推荐横屏页面
     */
    private void initLastHorizontalSection(View view, ArrayList<MangaRecommendEntity> recommendMangas) {
        ImageButton btn_back = (ImageButton) view.findViewById(R.id.btn_h_back_read);
        ImageButton btn_collect = (ImageButton) view.findViewById(R.id.btn_h_collect_read);
        ImageButton btn_comment = (ImageButton) view.findViewById(R.id.btn_h_comment_read);
        ImageButton btn_share = (ImageButton) view.findViewById(R.id.btn_h_share_read);
        // The collect icon shows the collection state at bind time.
        if (mTopDownRecycler.isCurrentMangaCollected()) {
            btn_collect.setImageResource(R.mipmap.icon_collect_h_read);
        } else {
            btn_collect.setImageResource(R.mipmap.icon_collect_no_h_read);
        }
        btn_back.setOnClickListener(recommendClickListener);
        btn_collect.setOnClickListener(recommendClickListener);
        btn_comment.setOnClickListener(recommendClickListener);
        btn_share.setOnClickListener(recommendClickListener);
        // The share button gets the listener but is hidden.
        btn_share.setVisibility(View.GONE);
        // 评论功能在青少年模式下直接隐藏
        if (TeenModeManager.getTeenModeActive()) {
            btn_comment.setVisibility(View.GONE);
        } else {
            btn_comment.setVisibility(View.VISIBLE);
        }
        // i counts only non-null recommendations, so a null entry takes no slot; slots 0 to 3 map
        // to rl_h_manga1 to rl_h_manga4.
        int i = 0;
        View rlManga;
        ImageView ivPic = null;
        TextView tvName = null;
        for (MangaRecommendEntity recommendManga : recommendMangas) {
            if (recommendManga == null) {
                continue;
            }
            if (i == 0) {
                rlManga = view.findViewById(R.id.rl_h_manga1);
                rlManga.setVisibility(View.VISIBLE);
                ivPic = (ImageView) view.findViewById(R.id.iv_h_cartoon_pic1);
                tvName = (TextView) view.findViewById(R.id.tv_h_cartoon_name1);
            } else if (i == 1) {
                rlManga = view.findViewById(R.id.rl_h_manga2);
                rlManga.setVisibility(View.VISIBLE);
                ivPic = (ImageView) view.findViewById(R.id.iv_h_cartoon_pic2);
                tvName = (TextView) view.findViewById(R.id.tv_h_cartoon_name2);
            } else if (i == 2) {
                rlManga = view.findViewById(R.id.rl_h_manga3);
                rlManga.setVisibility(View.VISIBLE);
                ivPic = (ImageView) view.findViewById(R.id.iv_h_cartoon_pic3);
                tvName = (TextView) view.findViewById(R.id.tv_h_cartoon_name3);
            } else if (i == 3) {
                rlManga = view.findViewById(R.id.rl_h_manga4);
                rlManga.setVisibility(View.VISIBLE);
                ivPic = (ImageView) view.findViewById(R.id.iv_h_cartoon_pic4);
                tvName = (TextView) view.findViewById(R.id.tv_h_cartoon_name4);
            } else {
                // A fifth non-null entry leaves ivPic null, which ends the loop just below.
                rlManga = null;
                ivPic = null;
            }
            if (ivPic == null) {
                break;
            }
            // Slots 0 and 1 get a left margin, slot 2 both margins and slot 3 a right margin, each
            // lastHMargin. The params start from the image's layout params and are set on the card
            // with the derived width and height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivPic.getLayoutParams());
            if (i == 0) {
                params.leftMargin = lastHMargin;
            } else if (i == 1) {
                params.leftMargin = lastHMargin;
            } else if (i == 2) {
                params.leftMargin = params.rightMargin = lastHMargin;
            } else if (i == 3) {
                params.rightMargin = lastHMargin;
            }
            params.width = lastHWidth;
            params.height = lastHHeight;
            rlManga.setLayoutParams(params);
            // The name label takes the same margins and the card width, with a wrap-content
            // height.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(tvName.getLayoutParams());
            if (i == 0) {
                params2.leftMargin = lastHMargin;
            } else if (i == 1) {
                params2.leftMargin = lastHMargin;
            } else if (i == 2) {
                params2.leftMargin = params2.rightMargin = lastHMargin;
            } else if (i == 3) {
                params2.rightMargin = lastHMargin;
            }
            params2.width = lastHWidth;
            params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tvName.setLayoutParams(params2);
            // The card's tag holds the manga id, and the card is the view handed to
            // onRecommendItemClick.
            rlManga.setTag(recommendManga.getMangaId());

            rlManga.setOnClickListener(recommendClickListener);
            // The image view's tag records the cover URL it was asked to show.
            ivPic.setTag(recommendManga.getMangaCoverimageUrl());
            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.safeString(recommendManga.getMangaCoverimageUrl()), ivPic);

            tvName.setText(StringUtils.safeString(recommendManga.getMangaName()));
            i++;
        }
    }

    /**
     * 初始化最后一页推荐竖屏页面
     */
    private void initLastSection(View view, ArrayList<MangaRecommendEntity> recommendMangas) {
        ImageButton ibBack = view.findViewById(R.id.btn_back_read);
        ImageButton ibCollect = view.findViewById(R.id.btn_collect_read);
        ImageButton ibComment = view.findViewById(R.id.btn_comment_read);
        ImageButton ibShare = view.findViewById(R.id.btn_share_read);
        if (mTopDownRecycler.isCurrentMangaCollected()) {
            ibCollect.setImageResource(R.mipmap.icon_collect_read);
        } else {
            ibCollect.setImageResource(R.mipmap.icon_collect_no_read);
        }
        ibBack.setOnClickListener(recommendClickListener);
        ibCollect.setOnClickListener(recommendClickListener);
        ibComment.setOnClickListener(recommendClickListener);
        ibShare.setOnClickListener(recommendClickListener);
        ibShare.setVisibility(View.GONE);
        // 评论功能在青少年模式下直接隐藏
        if (TeenModeManager.getTeenModeActive()) {
            ibComment.setVisibility(View.GONE);
        } else {
            ibComment.setVisibility(View.VISIBLE);
        }
        // Same slot scheme as the horizontal section, but with three cards; a fourth non-null
        // entry breaks the loop.
        int i = 0;
        View rlManga = null;
        ImageView ivPic = null;
        TextView tvName = null;
        for (MangaRecommendEntity recommendManga : recommendMangas) {
            if (recommendManga == null) {
                continue;
            }
            if (i == 0) {
                rlManga = view.findViewById(R.id.rl_manga1);
                rlManga.setVisibility(View.VISIBLE);
                ivPic = view.findViewById(R.id.iv_cartoon_pic1);
                tvName =  view.findViewById(R.id.tv_cartoon_name1);
            } else if (i == 1) {
                rlManga = view.findViewById(R.id.rl_manga2);
                rlManga.setVisibility(View.VISIBLE);
                ivPic =  view.findViewById(R.id.iv_cartoon_pic2);
                tvName =  view.findViewById(R.id.tv_cartoon_name2);
            } else if (i == 2) {
                rlManga =  view.findViewById(R.id.rl_manga3);
                rlManga.setVisibility(View.VISIBLE);
                ivPic =  view.findViewById(R.id.iv_cartoon_pic3);
                tvName =  view.findViewById(R.id.tv_cartoon_name3);
            } else {
                rlManga = null;
                ivPic = null;
                tvName = null;
            }
            if (ivPic == null) {
                break;
            }
            // Slot 0 gets a left margin, slot 1 both margins and slot 2 a right margin, each
            // lastMargin. The four margins and three cards add up to the screen width that
            // lastWidth was derived from.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rlManga.getLayoutParams());
            if (i == 0) {
                params.leftMargin = lastMargin;
            } else if (i == 1) {
                params.leftMargin = params.rightMargin = lastMargin;
            } else {
                params.rightMargin = lastMargin;
            }
            params.width = lastWidth;
            params.height = lastHeight;
            rlManga.setLayoutParams(params);
            rlManga.setTag(recommendManga.getMangaId());
            rlManga.setOnClickListener(recommendClickListener);
            ivPic.setTag(recommendManga.getMangaCoverimageUrl());
            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.safeString(recommendManga.getMangaCoverimageUrl()), ivPic);
            tvName.setText(StringUtils.safeString(recommendManga.getMangaName()));
            i++;
        }
    }

    /**
     * 最后一页推荐页按钮点击事件
     */
    View.OnClickListener recommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id. The vertical and horizontal id of each button map to the same
            // recycler action, and the collect button is passed on as an ImageButton.
            int id = v.getId();
            if (id == R.id.btn_collect_read || id == R.id.btn_h_collect_read) {
                getTopDownRecycler(LastRecommendPageViewHolder.this).toggleCollect((ImageButton) v);

            } else if (id == R.id.btn_back_read || id == R.id.btn_h_back_read) {
                getTopDownRecycler(LastRecommendPageViewHolder.this).onBackClick();

            } else if (id == R.id.btn_comment_read || id == R.id.btn_h_comment_read) {
                getTopDownRecycler(LastRecommendPageViewHolder.this).onCommentClick();

            } else if (id == R.id.btn_share_read || id == R.id.btn_h_share_read) {
                getTopDownRecycler(LastRecommendPageViewHolder.this).onShareClick();
            } else if (id == R.id.rl_manga1 || id == R.id.rl_manga2 || id == R.id.rl_manga3 || id == R.id.rl_h_manga1 || id == R.id.rl_h_manga2 || id == R.id.rl_h_manga3 || id == R.id.rl_h_manga4) {
                getTopDownRecycler(LastRecommendPageViewHolder.this).onRecommendItemClick(v);
            }
        }
    };

    /**
     * Returns the recycler stored by bindView, which is null before the first bind.
     */
    public static TopDownRecyclerReadView getTopDownRecycler(LastRecommendPageViewHolder holder) {
        return holder.mTopDownRecycler;
    }

    /**
     * Must be called before the page is shown or clicked, because the listener and the ad
     * callbacks use the stored recycler.
     */
    public void bindView(ReadActivity activity, DisplayImageOptions optionsIconVer, TopDownRecyclerReadView mTopDownRecycler) {
        this.activity = activity;
        this.optionsIconVer = optionsIconVer;
        this.mTopDownRecycler = mTopDownRecycler;
        getAditemMap = this.mTopDownRecycler.adItemBeans;
        readingAdBean = this.mTopDownRecycler.readingAd;
        // isNightMode picks the section: true shows the horizontal one, false shows the vertical
        // one with the recommend ad.
        if (mTopDownRecycler.isNightMode()) {
            LastHSectionVi.setVisibility(View.VISIBLE);
            LastSectionVi.setVisibility(View.GONE);
            lastHMargin = (int) activity.getResources().getDimension(R.dimen.space_35);
            // Four cards share the longer screen side minus five space_40 gaps. Example: 1920 px
            // and space_40 of 80 px give (1920 - 400) / 4 = 380 wide, and 380 / 0.75 truncates to
            // 506 high.
            lastHWidth = (int) ((Math.max(ManhuarenApplication.getScreenWidth(), ManhuarenApplication.getScreenHeight()) - 5 * activity.getResources().getDimension(R.dimen.space_40)) / 4);
            lastHHeight = (int) (lastHWidth / 0.75F);
            initLastHorizontalSection(LastHSectionVi, mTopDownRecycler.recommendEntity.getMangas());
        } else {
            LastSectionVi.setVisibility(View.VISIBLE);
            LastHSectionVi.setVisibility(View.GONE);
            lastMargin = (int) activity.getResources().getDimension(R.dimen.space_10);
            // Example: a 1080 px screen width with lastMargin 30 gives (1080 - 120) / 3 = 320
            // wide, and 320 / 0.75 truncates to 426 high.
            lastWidth = (ManhuarenApplication.getScreenWidth() - lastMargin * 4) / 3;
            lastHeight = (int) (lastWidth / 0.75);
            initLastSection(LastSectionVi, mTopDownRecycler.recommendEntity.getMangas());
            // Only the vertical branch loads the recommend ad.
            initAdRecommend(LastSectionVi);
        }
    }

    /**
     * Releases the ad factory of the request made by the last bind, if there is one.
     */
    public void onDestroy() {
        if(recommendAdvertiseRequest!=null){
            recommendAdvertiseRequest.releaseAdFactory();
        }
    }
}
