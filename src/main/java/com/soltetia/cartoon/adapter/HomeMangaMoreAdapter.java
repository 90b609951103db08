/*
 * Lays out manga items three to a list row: getCount turns the item count into rows, and
 * getItemView maps row n onto items 3n to 3n+2. Each of the three slots shows either a CartoonView
 * or a MangaMoreAdView. The CartoonView is filled from a new CartoonViewDescriptor for view type
 * 0, and the MangaMoreAdView has its own descriptor updated for view type 1. Slots past the last
 * item hide both views. listType is fixed at construction and picks the extra line each slot gets,
 * and only the first row gets a top margin.
 */
package com.soltetia.cartoon.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.CartoonView;
import com.soltetia.cartoon.common.view.CartoonViewDescriptor;
import com.soltetia.cartoon.common.view.adview.MangaMoreAdView;
import com.soltetia.cartoon.common.view.adview.MangaMoreAdViewDescriptor;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;

public class HomeMangaMoreAdapter extends AdapterBase<HomeMangaMoreResultEntity> {

    // 第一页
    public static final int TYPE_FIRST_PAGE = 0;
    // 下一页
    public static final int TYPE_NEXT_PAGE = 1;

    /**
     * Pixel value of R.dimen.space_10, truncated to int in the constructor and used only as the
     * top margin of row 0.
     */
    public int spacing = 0;

    // 1最新2最新更新3hot
    public int listType = -1;

    /**
     * Passed to every CartoonView slot on each bind, so a listener set later through
     * setOnCartoonViewClick2 reaches rows as they are rebound.
     */
    public CartoonView.OnCartoonViewClick onCartoonViewClick;

    public HomeMangaMoreAdapter(int listType) {
        spacing = (int) ManhuarenApplication.getInstance().getResources()
                .getDimension(R.dimen.space_10);
        // In getItemView, listType 2 adds an update-time line, 1 adds a creation-time line and 3
        // adds a hot count; any other value, including the default -1, adds none.
        this.listType = listType;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View v = null;
        MangaViewChildViewHolder holder = null;
        if (convertView == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_cartoons_more,
                    null);
            holder = new MangaViewChildViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (MangaViewChildViewHolder) v.getTag();


        }
        // layout2 is made visible on every bind, whatever the row holds.
        MangaViewChildViewHolder.getLayout2(holder).setVisibility(View.VISIBLE);
        // Both branches write margins because rows are recycled: a view that was once row 0 would
        // keep its spacing top margin unless the else branch reset it to zero.
        if(position == 0){

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) MangaViewChildViewHolder.getLayout(holder).getLayoutParams();
            params.setMargins(0,spacing,0,0);
            MangaViewChildViewHolder.getLayout(holder).setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) MangaViewChildViewHolder.getLayout2(holder).getLayoutParams();
            params2.setMargins(0,spacing,0,0);
            MangaViewChildViewHolder.getLayout2(holder).setLayoutParams(params2);
        }else{
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) MangaViewChildViewHolder.getLayout(holder).getLayoutParams();
            params.setMargins(0,0,0,0);
            MangaViewChildViewHolder.getLayout(holder).setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) MangaViewChildViewHolder.getLayout2(holder).getLayoutParams();
            params2.setMargins(0,0,0,0);
            MangaViewChildViewHolder.getLayout2(holder).setLayoutParams(params2);
        }
        // size is the last valid index, not the count: with 7 items it is 6.
        int size = items.size() - 1;
        // Row 2 of 7 items tries indices 6, 7 and 8. Only 6 passes the index <= size test, so
        // slots 1 and 2 take the else branch and hide both views.
        int firstIndex = 3 * position;
        for (int i = 0; i < 3; i++) {
            int index = firstIndex + i;
            if (index <= size) {
                final HomeMangaMoreResultEntity entity = items.get(index);
                // A view type other than 0 or 1 matches neither branch, which leaves that slot's
                // views as the recycled row had them.
                if (entity.getViewType() == TYPE_FIRST_PAGE) {
                    CartoonViewDescriptor d = new CartoonViewDescriptor();
                    d.setOverFlag(entity.getMangaIsOver());
                    d.setSection(StringUtils.nonNull(entity.getMangaAuthor()));
                    d.setGravity(Gravity.LEFT);
                    d.setCartoonId(entity.getMangaId());
                    d.setCoverUrl(StringUtils.nonNull(entity
                            .getMangaCoverimageUrl()));
                    d.setName(StringUtils.nonNull(entity.getMangaName()));
                    d.setContent(StringUtils.nonNull(entity.getMangaNewestContent()));
                    d.setMarginEnabled(true);
                    // An item marked read gets point flag 0 whatever its newest flag is; otherwise
                    // getMangaIsNewest is passed through.
                    if (entity.getIsRead() == 1) {
                        d.setPointFlag(0);
                    } else {
                        d.setPointFlag(entity.getMangaIsNewest());
                    }
                    MangaViewChildViewHolder.getCartoonViews(holder)[i].showSection();

                    // 更新时间
                    if (listType == 2) {
                        d.setUpdateTimeVisible(true);
                        d.setUpdateTime(parent.getContext().getResources()
                                .getString(R.string.str_getupdta_update)
                                + ":"
                                + TimerUtil.toDateString(entity
                                .getMangaNewestTime()));
                    } else if (listType == 3) {
                        // 热度
                        d.setHot(false);
                        d.setHotCount(entity.getMangaHot());
                    } else if (listType == 1) {
                        // 发布时间
                        d.setUpdateTimeVisible(true);
                        d.setUpdateTime(parent.getContext().getResources()
                                .getString(R.string.str_b_getrelease)
                                + ":"
                                + TimerUtil.toDateString(entity.getMangaCreateTime()));
                    }
                    // INVISIBLE hides the ad view while it still takes part in layout.
                    MangaViewChildViewHolder.getCartoonViews(holder)[i].setVisibility(View.VISIBLE);
                    MangaViewChildViewHolder.getAdViews(holder)[i].setVisibility(View.INVISIBLE);
                    MangaViewChildViewHolder.getCartoonViews(holder)[i].setOnCartoonViewClick(onCartoonViewClick);
                    MangaViewChildViewHolder.getCartoonViews(holder)[i].setDescriptor(d);
                    MangaViewChildViewHolder.getCartoonViews(holder)[i].reload();
                } else if (entity.getViewType() == TYPE_NEXT_PAGE) {
                    // Unlike the cartoon branch, the ad descriptor is taken from the view and
                    // changed in place. Fields not written here, such as the section flag when
                    // listType is 3, keep their values from earlier binds.
                    MangaMoreAdViewDescriptor d = MangaViewChildViewHolder.getAdViews(holder)[i]
                            .getDescriptor();
                    d.setAds(entity.getAd().getAds());
                    // position is firstIndex, the row's first item index, not this slot's index;
                    // in row 2 every ad slot gets 6.
                    d.setPosition(firstIndex);
                    d.setGravity(Gravity.LEFT);
                    d.setCurrentIndex(0);
                    if (listType == 2) {
                        d.setSectionVisible(true);
                        d.setPageKey(parent.getContext().getResources()
                                .getString(R.string.str_b_update)
                                + ":"
                                + TimerUtil.toDateString(TimerUtil
                                .getCurrentDateTime()));
                    } else if (listType == 3) {
                        // For listType 3 only the loaded flag is cleared, and no page key is
                        // written.
                        d.setAdLoaded(false);
                    } else if (listType == 1) {
                        d.setSectionVisible(true);
                        d.setPageKey(parent.getContext().getResources()
                                .getString(R.string.str_b_getrelease)
                                + ":"
                                + TimerUtil.toDateString(TimerUtil
                                .getCurrentDateTime()));
                    }
                    MangaViewChildViewHolder.getCartoonViews(holder)[i].setVisibility(View.INVISIBLE);
                    MangaViewChildViewHolder.getAdViews(holder)[i].setVisibility(View.VISIBLE);
                    MangaViewChildViewHolder.getAdViews(holder)[i].setDescriptor(d);
                    MangaViewChildViewHolder.getAdViews(holder)[i].refreshView();
                }
            } else {
                // Past the last item both views of the slot are made INVISIBLE, so they stay in
                // layout while hidden.
                MangaViewChildViewHolder.getCartoonViews(holder)[i].setVisibility(View.INVISIBLE);
                MangaViewChildViewHolder.getAdViews(holder)[i].setVisibility(View.INVISIBLE);
            }
        }
        // 刷新
        MangaViewChildViewHolder.getRefreshText(holder).setVisibility(View.GONE);
        // 底部横线
        MangaViewChildViewHolder.getLineView(holder).setVisibility(View.GONE);
        return v;
    }

    @Override
    public int getCount() {
        // Rows round up: 7 items give 7/3 = 2 plus 1 for the remainder, so 3 rows, while 6 items
        // give exactly 2. A null or empty list gives 0.
        if (items == null || items.size() == 0) {
            return 0;
        }
        int viewCount = 0;
        viewCount = items.size() / 3;
        if (items.size() % 3 == 0) {

        } else {
            viewCount = viewCount + 1;
        }
        return viewCount;
    }


    public void setOnCartoonViewClick2(
            CartoonView.OnCartoonViewClick onCartoonViewClick) {
        this.onCartoonViewClick = onCartoonViewClick;
    }

    /**
     * Holds the three slot pairs by index, with cartoonViews[i] from position1 to position3 and
     * adViews[i] from adview1 to adview3. It also holds the refresh text, the bottom line and the
     * two layouts whose margins getItemView sets.
     */
    public static class MangaViewChildViewHolder {
        public CartoonView[] cartoonViews = new CartoonView[3];
        public MangaMoreAdView[] adViews = new MangaMoreAdView[3];
        public TextView refreshText;
        public View lineView;
        public LinearLayout layout;
        public LinearLayout layout2;

        public MangaViewChildViewHolder(View v) {
            cartoonViews[0] = (CartoonView) v.findViewById(R.id.position1);
            cartoonViews[1] = (CartoonView) v.findViewById(R.id.position2);
            cartoonViews[2] = (CartoonView) v.findViewById(R.id.position3);

            adViews[0] = (MangaMoreAdView) v.findViewById(R.id.adview1);
            adViews[1] = (MangaMoreAdView) v.findViewById(R.id.adview2);
            adViews[2] = (MangaMoreAdView) v.findViewById(R.id.adview3);

            refreshText = (TextView) v.findViewById(R.id.tv_refresh);
            lineView = v.findViewById(R.id.line1);

            layout = (LinearLayout) v.findViewById(R.id.ll_layout);
            layout2 = (LinearLayout) v.findViewById(R.id.ll_layout2);
        }


        public static CartoonView[] getCartoonViews(MangaViewChildViewHolder holder) {
            return holder.cartoonViews;
        }

        public static MangaMoreAdView[] getAdViews(MangaViewChildViewHolder holder) {
            return holder.adViews;
        }

        public static TextView getRefreshText(MangaViewChildViewHolder holder) {
            return holder.refreshText;
        }

        public static View getLineView(MangaViewChildViewHolder holder) {
            return holder.lineView;
        }

        public static LinearLayout getLayout(MangaViewChildViewHolder holder){
            return  holder.layout;
        }

        public static LinearLayout getLayout2(MangaViewChildViewHolder holder){
            return  holder.layout2;
        }
    }
}
