/*
 * Turns a flat list of HomeBaseEntity rows into home-page RecyclerView items. getItemViewType uses
 * each entity's ITEM_TYPE ordinal as the view type, and onCreateViewHolder maps that ordinal to a
 * layout and holder class. onBindViewHolder then picks a branch by holder class and casts the
 * entity at the same position to the matching entity type. Callers fill the list with append or
 * clear and must call notifyDataSetChanged themselves, since neither method does. The banner roll
 * flag and the rank-ad listener are kept here and handed to holders at bind time, and the last
 * banner holder bound is kept so setBannerRoll can reach it directly.
 */
package com.soltetia.cartoon.fragments.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.entity.ModularMangaEntity;
import com.soltetia.cartoon.entity.ModularRankAdEntity;
import com.soltetia.cartoon.entity.ModularRankSectionEntity;
import com.soltetia.cartoon.fragments.home.viewholder.HomeBannerViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.HomeHeadViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.HomeVipLoginViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularMoreViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularOneMangaViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankAdViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankTableViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularRankViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularSpacingViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularTableViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularThreeMangaViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularTwoMangaViewHolder;
import com.soltetia.cartoon.fragments.home.viewholder.ModularTxtViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeModularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Backing list for every row. It is created empty in the constructor and handed out by
     * getList, so it is the adapter's only data source.
     */
    private List<HomeBaseEntity> homeBaseEntities;
    /**
     * Passed to each banner-kind holder as it binds, so banners bound after setBannerRoll pick up
     * the latest value.
     */
    private boolean isBannerRoll = false;  //是否开始滚动
    private ModularRankAdViewHolder.RankAdListener rankAdListener;

    /**
     * The most recently bound holder whose entity reports isBanner(); setBannerRoll drives it
     * directly.
     */
    private HomeBannerViewHolder homeBannerViewHolder;

    /**
     * Constant order defines the integer view types. getItemViewType returns ordinal() and
     * onCreateViewHolder compares against ordinal(), so the two stay in step as long as both read
     * this enum.
     */
    public enum ITEM_TYPE {
        TYPE_BANNER,       //广告条幅
        TYPE_HEAD,         //推荐和热門
        TYPE_SPACING,      //间距
        TYPE_TABLE,        //模块标题
        TYPE_MORE,         //模块-更多
        TYPE_ONE_MANGA_VIEW,    //一列漫画
        TYPE_TWO_MANGA_VIEW,    //两列漫画
        TYPE_THREE_MANGA_VIEW,  //三列漫画
        TYPE_DIVISION,     //分档
        TYPE_RANK_TABLE,   //排行模块标题
        TYPE_RANK,         //排行漫画详情
        TYPE_RANK_ADS,     //排行广告
        TYPE_NOTICE,       //滚动公告
        TYPE_VIP_LOGIN,    //VIP 登录按钮
        TYPE_TXT_READ
    }

    public HomeModularAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(this.context);
        homeBaseEntities = new ArrayList<>();
    }

    /**
     * Adds the rows at the end without notifying the RecyclerView. A null list is ignored, and
     * duplicate entities are kept as separate rows.
     */
    public void append(List<HomeBaseEntity> datas){
        if(datas == null){
            return;
        }
        homeBaseEntities.addAll(datas);
    }

    /**
     * Empties the backing list without notifying; to replace the content, follow it with append
     * and then notifyDataSetChanged.
     */
    public void clear(){
        homeBaseEntities.clear();
    }

    @Override
    public int getItemCount() {
        return homeBaseEntities == null ? 0 : homeBaseEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity decides its own row type. The ordinal must match the entity subclass that
        // onBindViewHolder later casts it to, or that cast throws ClassCastException.
        return homeBaseEntities.get(position).getItemType().ordinal();
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it change the adapter's
     * rows and also need a notify call.
     */
    public List<HomeBaseEntity> getList() {
        return homeBaseEntities;
    }


    /**
     * Dispatches on the holder's class rather than on the view type, so each branch assumes the
     * entity at this position is the type its holder was created for. ModularSpacingViewHolder has
     * no branch and binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HomeBannerViewHolder){
            ModularBannerEntity entity = (ModularBannerEntity) homeBaseEntities.get(position);
            HomeBannerViewHolder h = (HomeBannerViewHolder) holder;
            // Height follows the screen width at a fixed ratio, with integer division truncating.
            // On a 1080 px screen a banner is 1080*315/516 = 659 px high and the other kind is
            // 1080*164/375 = 472 px.
            int bannerWidth = ManhuarenApplication.getScreenWidth();
            int bannerheight;
            if(entity.isBanner()){                //条幅
                bannerheight = bannerWidth * 315 / 516;
            }else{                                //插屏
                bannerheight = bannerWidth * 164 / 375;
            }
            // Only banner entities are tracked and given the roll flag; the other kind is bound
            // without either.
            if(entity.isBanner()){
                this.homeBannerViewHolder = h;
                h.setBingBannerRoll(isBannerRoll);
            }
            h.bindView(context, entity, bannerWidth, bannerheight);
        }else if(holder instanceof HomeHeadViewHolder){
            ((HomeHeadViewHolder) holder).bindView(context, (HomeHeadEntity) homeBaseEntities.get(position));
        }else if(holder instanceof ModularTableViewHolder){
            ((ModularTableViewHolder) holder).bindView(homeBaseEntities.get(position));
        }else if(holder instanceof ModularMoreViewHolder){
            ((ModularMoreViewHolder) holder).bindView(position, getItemCount(), homeBaseEntities.get(position));
        }else if(holder instanceof ModularOneMangaViewHolder){
            // A full-width single column at the same 164/375 ratio as the non-banner branch, so
            // 1080 px wide gives 472 px high.
            int width = ManhuarenApplication.getScreenWidth();
            int height = width * 164 / 375;
            ((ModularOneMangaViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position), width, height);
        }else if(holder instanceof ModularTwoMangaViewHolder){
            // Screen width minus the space_45 dimension (pixels, truncated to int) is split
            // between two columns. With a 1080 px screen and a 120 px dimension, each cell is 480
            // px wide and 480*122/150 = 390 px high.
            int width = (ManhuarenApplication.getScreenWidth() - (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45)) / 2;
            int height = width * 122 / 150;
            ((ModularTwoMangaViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position), width, height);
        }else if(holder instanceof ModularThreeMangaViewHolder){
            // The same scheme with space_50 over three columns: 1080 px minus 120 px gives 320 px
            // per cell, and 320/0.75 = 426.67 truncates to 426 px high.
            int width = (ManhuarenApplication.getScreenWidth() - (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_50)) / 3;
            int height = (int)(width / 0.75f);
            ((ModularThreeMangaViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position), width, height);
        }else if(holder instanceof ModularRankTableViewHolder){
            ((ModularRankTableViewHolder) holder).bindView(context);
        }else if(holder instanceof ModularRankViewHolder){
            ((ModularRankViewHolder) holder).bindView(context, (ModularRankSectionEntity) homeBaseEntities.get(position));
        }else if(holder instanceof ModularRankAdViewHolder){
            ((ModularRankAdViewHolder) holder).bindView((ModularRankAdEntity)homeBaseEntities.get(position), homeBaseEntities.get(position), rankAdListener);
        }else if(holder instanceof HomeVipLoginViewHolder){
            ((HomeVipLoginViewHolder) holder).bindView(context, (HomeHeadEntity) homeBaseEntities.get(position));
        }else if(holder instanceof ModularTxtViewHolder){
            ((ModularTxtViewHolder) holder).bindView(context, (ModularMangaEntity) homeBaseEntities.get(position));
        }
    }

    /**
     * Each known ordinal inflates its own layout with attachToRoot false, so RecyclerView attaches
     * the view itself. ModularRankAdViewHolder is the only holder also given the context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.TYPE_BANNER.ordinal()) {           //广告条幅
            return new HomeBannerViewHolder(mLayoutInflater.inflate(R.layout.item_home_banner, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_HEAD.ordinal()) {      //推荐和热門
            return new HomeHeadViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_head, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_TABLE.ordinal()) {    //模块标题
            return new ModularTableViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_title, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_SPACING.ordinal()) { //间距
            return new ModularSpacingViewHolder(mLayoutInflater.inflate(R.layout.item_home_recyclerview_spacing, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_MORE.ordinal()) {      //模块-更多
            return new ModularMoreViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_more, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_RANK_TABLE.ordinal()) {    //排行模块标题
            return new ModularRankTableViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_rank_title, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_RANK.ordinal()) {      //排行漫画详情
            return new ModularRankViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_rank, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_ONE_MANGA_VIEW.ordinal()) {          //一列漫画
            return new ModularOneMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_one_mangaview, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_TWO_MANGA_VIEW.ordinal()) {       //两列漫画
            return new ModularTwoMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_two_mangaview, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_THREE_MANGA_VIEW.ordinal()) {     //三列漫画
            return new ModularThreeMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_three_mangaview, parent, false));

        } else if (viewType == ITEM_TYPE.TYPE_RANK_ADS.ordinal()) {     //排行广告
            return new ModularRankAdViewHolder(mLayoutInflater.inflate(R.layout.item_home_rank_ad, parent, false), context);

        } else if(viewType == ITEM_TYPE.TYPE_VIP_LOGIN.ordinal()){     //vip登录
            return new HomeVipLoginViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_login, parent, false));

        } else if(viewType == ITEM_TYPE.TYPE_TXT_READ.ordinal()){     //整本阅读
            return new ModularTxtViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_txt, parent, false));

        } else {
            return null;
        }
    }

    /**
     * Only banner and head holders get a release hook when their view is recycled.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(holder instanceof HomeBannerViewHolder){
            ((HomeBannerViewHolder) holder).viewRecycled();
        }else if(holder instanceof HomeHeadViewHolder){
            ((HomeHeadViewHolder) holder).viewRecycled();
        }
    }

    /**
     * Stores the flag for later binds and, once a banner holder has been bound, applies it at
     * once. False goes through setBingBannerRoll, the same call used during binding, while true
     * goes through setBannerRoll.
     */
    public void setBannerRoll(boolean isBannerRoll) {
        this.isBannerRoll = isBannerRoll;
        if(homeBannerViewHolder != null){
            if(!isBannerRoll){
                homeBannerViewHolder.setBingBannerRoll(this.isBannerRoll);
            }else{
                homeBannerViewHolder.setBannerRoll(this.isBannerRoll);
            }
        }
    }

    /**
     * The listener is handed over only in onBindViewHolder. Set it before rank-ad rows bind, or
     * call notifyDataSetChanged afterwards so bound rows receive it.
     */
    public void setRankAdListener(ModularRankAdViewHolder.RankAdListener rankAdListener) {
        this.rankAdListener = rankAdListener;
    }
}
