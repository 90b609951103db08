/*
 * Renders the free-for-VIP manga section: a title row above a nested RecyclerView of cover images,
 * laid out as a three-column grid or a horizontal row. bindView stores the entity's free-manga
 * list in vipFreeMangas, which the inner adapter reads directly, and refreshes the nested list. It
 * also makes the title row open the route the entity supplies. Tapping a cover opens the detail
 * screen for that manga.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.List;

public class MyVipFreeViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;
    private TextView mTvMore;
    private RelativeLayout mReTitle;
    /**
     * Shared with the inner adapter. It is null until bindView runs, which leaves the nested list
     * empty.
     */
    private List<GetTopicByPayTypeBean.VipManga> vipFreeMangas;

    /**
     * Defaults to a horizontal row. Through the chain below, the "more" link is shown.
     */
    public MyVipFreeViewHolder(View itemView, String title) {
        this(itemView, title, false);
    }

    /**
     * Passes isMore as true, so both shorter constructors make the "more" link visible.
     */
    public MyVipFreeViewHolder(View itemView, String title, boolean isGrid) {
        this(itemView, title, isGrid,true);
    }

    public MyVipFreeViewHolder(View itemView, String title, boolean isGrid, boolean isMore) {
        super(itemView);
        mContext = itemView.getContext();
        mReTitle = itemView.findViewById(R.id.rl_title);
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvMore = itemView.findViewById(R.id.tv_more);
        RecyclerView.ItemDecoration itemDecoration;
        if (isGrid) {
            // 设置为网格布局管理器,默认3列
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            //分割线
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F), false);
        } else {
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), 0);
            mRecyclerView .setLayoutManager(linearLayoutManager);
        }
        mRecyclerView.addItemDecoration(itemDecoration);
        // The adapter is not kept in a field; bindView reaches it again through
        // mRecyclerView.getAdapter().
        MyVipFreeAdapter adapter = new MyVipFreeAdapter();
        mRecyclerView.setAdapter(adapter);
        mTvTitle.setText(title);
        if (isMore) {
            mTvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title-row listener is replaced on every bind and captures this entity, so a tap follows
     * the route URL and params from the most recent bind. The entity must be non-null.
     */
    public void bindView(UserVipEntity entity) {
        vipFreeMangas = entity.getFreeMangas();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mReTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.openRoute(mContext, entity.getFreeRouteUrl(), entity.getFreeRouteParams());
            }
        });
    }

    public class MyFreeViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImgView;
        private View mItemView;

        public MyFreeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mImgView = itemView.findViewById(R.id.img_icon);
        }

        /**
         * Only the first cover gets a 20dp left inset; every other position keeps the view's
         * existing params.
         */
        public void bindView(GetTopicByPayTypeBean.VipManga vipManga, int position) {
            if (position == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dpToPx(20.0F);
                mItemView.setLayoutParams(layoutParams);
            } else {
                mItemView.setLayoutParams(itemView.getLayoutParams());
            }

            mImgView.setImageURI(Uri.parse(vipManga.getMangaCoverimageUrl()));
            mImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's manga, so a rebound cover opens the title
                    // it currently shows.
                    DetailActivity.intoActivity(mContext, Integer.valueOf(vipManga.getMangaId()));
                }
            });
        }
    }

    public class MyVipFreeAdapter extends RecyclerView.Adapter<MyFreeViewHolder> {

        @NonNull
        @Override
        public MyFreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This uses the same item layout as the coupon cards, but the holder here only sets
            // the image and never touches the action text view.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vip_exclusive, parent, false);

            return new MyFreeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyFreeViewHolder holder, int position) {
            // The position is always below getItemCount, which counts the same list.
            holder.bindView(vipFreeMangas.get(position), position);
        }

        @Override
        public int getItemCount() {
            return vipFreeMangas == null ? 0 : vipFreeMangas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position ties each holder to a single index, so recycling never
            // carries the first item's inset to another position.
            return position;
        }
    }

}
