/*
 * Feeds a home recommendation list in a RecyclerView from a list of HomeThemeEntity, where each
 * entity picks its own row type. getItemViewType returns that type, onCreateViewHolder turns it
 * into one of eight row layouts by comparing it with ITEM_TYPE ordinals, and onBindViewHolder
 * fills the created holder by checking its class. Rows are a notice header, a section title, one,
 * two or three manga covers, a "more" row, a rank title and a rank entry. Callers fill and empty
 * the list through append, clear or getList, and none of these notify the RecyclerView, so the
 * caller must do that after changing the list.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.entity.HomeMangaThemeEntity;
import com.soltetia.cartoon.entity.HomeRankThemeEntity;
import com.soltetia.cartoon.entity.HomeThemeEntity;

import java.util.ArrayList;

public class HRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater mLayoutInflater;
    /**
     * Backing list for every row. It starts as an empty list and is never reassigned, and getList
     * hands out this same instance, so changes made through it show up in the adapter.
     */
    private ArrayList<HomeThemeEntity> mList = new ArrayList<>();
    protected Context mContext;

    public HRecommendAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the entity's own view type, and -1 while the list is empty. The values must equal
     * ITEM_TYPE ordinals because onCreateViewHolder matches them that way, for example 4 selects
     * TYPE_THREE_MANGAVIEW.
     */
    @Override
    public int getItemViewType(int position) {
        if (null == mList || mList.size() == 0)
            return -1;
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // The null check guards the count, though the field is set at construction.
        return null == mList ? 0 : mList.size();
    }

    /**
     * Chooses the branch by holder class, not by view type, so each holder class has exactly one
     * fill routine. Each branch reads a different part of the entity: the header branch reads
     * nothing, title and manga rows read getMangaTheme, and rank rows read getRankTheme.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeThemeEntity entity = mList.get(position);
        if (holder instanceof HeadViewHolder) {//头部
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The header ignores the entity and always shows the same eight numbered notice
            // strings.
            ArrayList<String> list = new ArrayList<>();
            list.add("公告1");
            list.add("公告2");
            list.add("公告3");
            list.add("公告4");
            list.add("公告5");
            list.add("公告6");
            list.add("公告7");
            list.add("公告8");
            headViewHolder.getNotice(headViewHolder).setTextList(list);
            // A new listener is set on every bind, replacing the previous one on a recycled
            // header, and a click only writes a debug log line.
            headViewHolder.getNotice(headViewHolder).setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Logger.logDebug("onItemClick===================");
                }
            });
        } else if (holder instanceof TitleViewHolder) {//标题
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The icon and title come from the manga theme; values pass through
            // StringUtils.toSafeString before Uri.parse and setText.
            titleViewHolder.getIcon2(titleViewHolder).setImageURI(Uri.parse(StringUtils.toSafeString(entity.getMangaTheme().getIcon())));
            titleViewHolder.getTitle2(titleViewHolder).setText(StringUtils.toSafeString(StringUtils.toSafeString(entity.getMangaTheme().getTitle())));
        } else if (holder instanceof MoreViewHolder) {//更多
        } else if (holder instanceof ThreeMangaViewHolder) {//三个漫画
            //宽度为(屏幕宽度-边距)/3，高度为宽度/0.75
            int itemWidth = (ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40)) / 3;
            int itemHeight = (int) (itemWidth / 0.75f);
            ThreeMangaViewHolder threeMangaViewHolder = (ThreeMangaViewHolder) holder;

            // The three slots read items 0, 1 and 2, so this row type needs at least three items
            // or get throws. Each slot takes the view's current descriptor, overwrites id, title,
            // cover, label and size, stores it back, and only then calls bindData so the view
            // draws the new values.
            VerticalMangaViewDescriptor descriptor1 = threeMangaViewHolder.getMangaView1(threeMangaViewHolder).getDescriptor();
            descriptor1.setComicId(entity.getMangaTheme().getItems().get(0).getMangaId());
            descriptor1.setTitle(entity.getMangaTheme().getItems().get(0).getMangaName());
            descriptor1.setCoverUrl(entity.getMangaTheme().getItems().get(0).getMangaCover());
            descriptor1.setLabel(entity.getMangaTheme().getItems().get(0).getMangaAuthor());
            descriptor1.setHeight(itemHeight);
            descriptor1.setWidth(itemWidth);
            threeMangaViewHolder.getMangaView1(threeMangaViewHolder).setDescriptor(descriptor1);
            threeMangaViewHolder.getMangaView1(threeMangaViewHolder).bindData();

            VerticalMangaViewDescriptor descriptor2 = threeMangaViewHolder.getMangaView2(threeMangaViewHolder).getDescriptor();
            descriptor2.setComicId(entity.getMangaTheme().getItems().get(1).getMangaId());
            descriptor2.setTitle(entity.getMangaTheme().getItems().get(1).getMangaName());
            descriptor2.setCoverUrl(entity.getMangaTheme().getItems().get(1).getMangaCover());
            descriptor2.setLabel(entity.getMangaTheme().getItems().get(1).getMangaAuthor());
            descriptor2.setHeight(itemHeight);
            descriptor2.setWidth(itemWidth);
            threeMangaViewHolder.getMangaView2(threeMangaViewHolder).setDescriptor(descriptor2);
            threeMangaViewHolder.getMangaView2(threeMangaViewHolder).bindData();

            VerticalMangaViewDescriptor descriptor3 = threeMangaViewHolder.getMangaView3(threeMangaViewHolder).getDescriptor();
            descriptor3.setComicId(entity.getMangaTheme().getItems().get(2).getMangaId());
            descriptor3.setTitle(entity.getMangaTheme().getItems().get(2).getMangaName());
            descriptor3.setCoverUrl(entity.getMangaTheme().getItems().get(2).getMangaCover());
            descriptor3.setLabel(entity.getMangaTheme().getItems().get(2).getMangaAuthor());
            descriptor3.setHeight(itemHeight);
            descriptor3.setWidth(itemWidth);
            threeMangaViewHolder.getMangaView3(threeMangaViewHolder).setDescriptor(descriptor3);
            threeMangaViewHolder.getMangaView3(threeMangaViewHolder).bindData();
        } else if (holder instanceof TwoMangaViewHolder) {//两个漫画
            //宽度为(屏幕宽度-边距)/2，高度为宽度*122/172
            int itemWidth = (ManhuarenApplication.getScreenWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_30)) / 2;
            int itemHeight = itemWidth * 122 / 172;
            TwoMangaViewHolder twoMangaViewHolder = (TwoMangaViewHolder) holder;

            // Reads items 0 and 1, so at least two items are needed.
            VerticalMangaViewDescriptor descriptor1 = twoMangaViewHolder.getMangaView1(twoMangaViewHolder).getDescriptor();
            descriptor1.setComicId(entity.getMangaTheme().getItems().get(0).getMangaId());
            descriptor1.setTitle(entity.getMangaTheme().getItems().get(0).getMangaName());
            descriptor1.setCoverUrl(entity.getMangaTheme().getItems().get(0).getMangaCover());
            descriptor1.setLabel(entity.getMangaTheme().getItems().get(0).getMangaAuthor());
            descriptor1.setHeight(itemHeight);
            descriptor1.setWidth(itemWidth);
            twoMangaViewHolder.getMangaView1(twoMangaViewHolder).setDescriptor(descriptor1);
            twoMangaViewHolder.getMangaView1(twoMangaViewHolder).bindData();

            VerticalMangaViewDescriptor descriptor2 = twoMangaViewHolder.getMangaView2(twoMangaViewHolder).getDescriptor();
            descriptor2.setComicId(entity.getMangaTheme().getItems().get(1).getMangaId());
            descriptor2.setTitle(entity.getMangaTheme().getItems().get(1).getMangaName());
            descriptor2.setCoverUrl(entity.getMangaTheme().getItems().get(1).getMangaCover());
            descriptor2.setLabel(entity.getMangaTheme().getItems().get(1).getMangaAuthor());
            descriptor2.setHeight(itemHeight);
            descriptor2.setWidth(itemWidth);
            twoMangaViewHolder.getMangaView2(twoMangaViewHolder).setDescriptor(descriptor2);
            twoMangaViewHolder.getMangaView2(twoMangaViewHolder).bindData();
        } else if (holder instanceof OneMangaViewHolder) {//一个漫画 带高亮，高度为宽度*164/375
            // The single cover spans the full screen width. For 1080 that gives 1080 * 164 / 375 =
            // 177120 / 375 = 472 after truncation.
            int itemWidth = ManhuarenApplication.getScreenWidth();
            int itemHeight = itemWidth * 164 / 375;
            OneMangaViewHolder oneMangaViewHolder = (OneMangaViewHolder) holder;
            VerticalMangaViewDescriptor descriptor1 = oneMangaViewHolder.getMangaView(oneMangaViewHolder).getDescriptor();
            descriptor1.setComicId(entity.getMangaTheme().getItems().get(0).getMangaId());
            descriptor1.setTitle(entity.getMangaTheme().getItems().get(0).getMangaName());
            descriptor1.setCoverUrl(entity.getMangaTheme().getItems().get(0).getMangaCover());
            descriptor1.setLabel(entity.getMangaTheme().getItems().get(0).getMangaAuthor());
            descriptor1.setHeight(itemHeight);
            descriptor1.setWidth(itemWidth);
            // Only the single-cover row sets the highlighted flag on its descriptor.
            descriptor1.setHighlighted(true);
            oneMangaViewHolder.getMangaView(oneMangaViewHolder).setDescriptor(descriptor1);
            oneMangaViewHolder.getMangaView(oneMangaViewHolder).bindData();
        } else if (holder instanceof RankTitleViewHolder) {//排名 title
            RankTitleViewHolder rankTitleViewHolder = (RankTitleViewHolder) holder;
            //排行榜背景图初始化
            RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) rankTitleViewHolder.getBg(rankTitleViewHolder).getLayoutParams();
            bgLp.width = ManhuarenApplication.getWidth();
            bgLp.height = ManhuarenApplication.getWidth() * 198 / 1125;
            rankTitleViewHolder.getBg(rankTitleViewHolder).setLayoutParams(bgLp);

        } else if (holder instanceof RankViewHolder) {//排名
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            // Only the first rank item is shown, and the badge is always the first-place icon,
            // made visible on every bind.
            rankViewHolder.getMangaCover2(rankViewHolder).setImageURI(Uri.parse(StringUtils.toSafeString(entity.getRankTheme().getItems().get(0).getMangaCover())));
            rankViewHolder.getMangaName3(rankViewHolder).setText(StringUtils.toSafeString(entity.getRankTheme().getItems().get(0).getMangaName()));
            rankViewHolder.getMangaContent(rankViewHolder).setText(StringUtils.toSafeString(entity.getRankTheme().getItems().get(0).getMangaIntro()));
            // The update line is the str_update_to resource text followed by the newest content
            // string, with no separator added here.
            rankViewHolder.getMangaUpdate(rankViewHolder).setText(ManhuarenApplication.getInstance().getString(R.string.str_update_to) + StringUtils.toSafeString(entity.getRankTheme().getItems().get(0).getMangaNewestContent()));
            rankViewHolder.getRank(rankViewHolder).setImageResource(R.mipmap.h_icon_rank1);
            rankViewHolder.getRank(rankViewHolder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compares the view type with ITEM_TYPE ordinals, so reordering the enum changes which
        // layout each entity value selects. Layouts are inflated against the parent for correct
        // layout params but not attached, because RecyclerView attaches them itself.
        if (viewType == ITEM_TYPE.TYPE_HEAD.ordinal()) {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_head, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_MANGA_TITLE.ordinal()) {
            return new TitleViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_title, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_ONE_MANGAVIEW.ordinal()) {
            return new OneMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_one_mangaview, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_TWO_MANGAVIEW.ordinal()) {
            return new TwoMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_two_mangaview, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_THREE_MANGAVIEW.ordinal()) {
            return new ThreeMangaViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_three_mangaview, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_MORE.ordinal()) {
            return new MoreViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_more, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_RANK_TITLE.ordinal()) {
            return new RankTitleViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_rank_title, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_RANK.ordinal()) {
            return new RankViewHolder(mLayoutInflater.inflate(R.layout.h_recommend_recyclerview_item_rank, parent, false));
        }
        // Reached for any value matching no ordinal, including the -1 that getItemViewType returns
        // on an empty list.
        return null;
    }

    /**
     * Adds the rows after the existing ones without any notify call.
     */
    public void append(ArrayList<HomeThemeEntity> collection) {
        this.mList.addAll(collection);
    }

    /**
     * Empties the rows without any notify call.
     */
    public void clear() {
        if (this.mList != null)
            this.mList.clear();
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<HomeThemeEntity> getList() {
        return mList;
    }

    /**
     * Holds the scrolling notice view that the header branch fills.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        private VerticalTextView notice;

        public HeadViewHolder(View itemView) {
            super(itemView);
            notice = (VerticalTextView) itemView.findViewById(R.id.tv_notice);
        }

        /**
         * The accessors here and in the other holders are static and take the holder as an
         * argument, so callers pass the holder they already hold.
         */
        public static VerticalTextView getNotice(HeadViewHolder headViewHolder) {
            return headViewHolder.notice;
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView more;

        public MoreViewHolder(View itemView) {
            super(itemView);
            more = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Holds the icon and text view of a section title row.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView icon;
        private TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_content);
        }

        public static SimpleDraweeView getIcon2(TitleViewHolder titleViewHolder) {
            return titleViewHolder.icon;
        }

        public static TextView getTitle2(TitleViewHolder titleViewHolder) {
            return titleViewHolder.title;
        }
    }

    /**
     * Looks up three manga views by the ids mangaview1 to mangaview3. The two-cover holder reuses
     * the first two ids and the one-cover holder uses mangaview1, so their layouts must keep those
     * ids.
     */
    public static class ThreeMangaViewHolder extends RecyclerView.ViewHolder {
        private VerticalMangaView mangaView1, mangaView2, mangaView3;

        public ThreeMangaViewHolder(View itemView) {
            super(itemView);
            mangaView1 = (VerticalMangaView) itemView.findViewById(R.id.mangaview1);
            mangaView2 = (VerticalMangaView) itemView.findViewById(R.id.mangaview2);
            mangaView3 = (VerticalMangaView) itemView.findViewById(R.id.mangaview3);
        }

        public static VerticalMangaView getMangaView1(ThreeMangaViewHolder threeMangaViewHolder) {
            return threeMangaViewHolder.mangaView1;
        }

        public static VerticalMangaView getMangaView2(ThreeMangaViewHolder threeMangaViewHolder) {
            return threeMangaViewHolder.mangaView2;
        }

        public static VerticalMangaView getMangaView3(ThreeMangaViewHolder threeMangaViewHolder) {
            return threeMangaViewHolder.mangaView3;
        }
    }

    public static class TwoMangaViewHolder extends RecyclerView.ViewHolder {
        private VerticalMangaView mangaView1, mangaView2;

        public TwoMangaViewHolder(View itemView) {
            super(itemView);
            mangaView1 = (VerticalMangaView) itemView.findViewById(R.id.mangaview1);
            mangaView2 = (VerticalMangaView) itemView.findViewById(R.id.mangaview2);
        }

        public static VerticalMangaView getMangaView1(TwoMangaViewHolder twoMangaViewHolder) {
            return twoMangaViewHolder.mangaView1;
        }

        public static VerticalMangaView getMangaView2(TwoMangaViewHolder twoMangaViewHolder) {
            return twoMangaViewHolder.mangaView2;
        }
    }

    public static class OneMangaViewHolder extends RecyclerView.ViewHolder {
        private VerticalMangaView mangaView1;

        public OneMangaViewHolder(View itemView) {
            super(itemView);
            mangaView1 = (VerticalMangaView) itemView.findViewById(R.id.mangaview1);
        }

        public static VerticalMangaView getMangaView(OneMangaViewHolder oneMangaViewHolder) {
            return oneMangaViewHolder.mangaView1;
        }
    }

    /**
     * Exposes the background image so the bind step can resize it to full width.
     */
    public static class RankTitleViewHolder extends RecyclerView.ViewHolder {
        private ImageView bg, more;

        public RankTitleViewHolder(View itemView) {
            super(itemView);
            bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            more = (ImageView) itemView.findViewById(R.id.iv_more);
        }

        public static ImageView getBg(RankTitleViewHolder rankTitleViewHolder) {
            return rankTitleViewHolder.bg;
        }
    }

    /**
     * Holds the cover, name, intro, update line and rank badge views of one rank entry.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mangaCover;
        private TextView mangaName;
        private TextView mangaContent;
        private TextView mangaUpdate;
        private ImageView rank;

        public RankViewHolder(View itemView) {
            super(itemView);
            mangaCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_manga_conver);
            mangaName = (TextView) itemView.findViewById(R.id.tv_manga_name);
            mangaContent = (TextView) itemView.findViewById(R.id.tv_manga_content);
            mangaUpdate = (TextView) itemView.findViewById(R.id.tv_manga_update);
            rank = (ImageView) itemView.findViewById(R.id.iv_rank);
        }

        public static TextView getMangaContent(RankViewHolder rankViewHolder) {
            return rankViewHolder.mangaContent;
        }

        public static SimpleDraweeView getMangaCover2(RankViewHolder rankViewHolder) {
            return rankViewHolder.mangaCover;
        }

        public static TextView getMangaName3(RankViewHolder rankViewHolder) {
            return rankViewHolder.mangaName;
        }

        public static TextView getMangaUpdate(RankViewHolder rankViewHolder) {
            return rankViewHolder.mangaUpdate;
        }

        public static ImageView getRank(RankViewHolder rankViewHolder) {
            return rankViewHolder.rank;
        }
    }

    /**
     * The ordinals of these constants are the integer view types that entities must report, so the
     * declaration order is part of the data contract.
     */
    public static enum ITEM_TYPE {
        TYPE_HEAD,
        TYPE_MANGA_TITLE,
        TYPE_ONE_MANGAVIEW,
        TYPE_TWO_MANGAVIEW,
        TYPE_THREE_MANGAVIEW,
        TYPE_MORE,
        TYPE_RANK_TITLE,
        TYPE_RANK;

        /**
         * Returns a new array on each call, listing the constants in declaration order, which is
         * also their ordinal order.
         */
        public static ITEM_TYPE[] allTypes() {
            return new ITEM_TYPE[]{
                    TYPE_HEAD,
                    TYPE_MANGA_TITLE,
                    TYPE_ONE_MANGAVIEW,
                    TYPE_TWO_MANGAVIEW,
                    TYPE_THREE_MANGAVIEW,
                    TYPE_MORE,
                    TYPE_RANK_TITLE,
                    TYPE_RANK,
            };
        }
    }
}
