/*
 * Binds one VIP section row: a title bar over a nested RecyclerView of manga covers, shown either
 * as a three-column grid or as a horizontal strip. The constructor sets the layout manager,
 * spacing and inner adapter once, and bindView then points vipFreeMangas at the entity's discount
 * mangas and refreshes that adapter. MyVipPreAdapter is a non-static inner class, so its count and
 * binds read the outer holder's list directly. Tapping a cover opens that manga's detail screen,
 * and tapping the title bar follows the entity's discount route.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Vip特权自定义 包含标题和内容
 */
public class MyVipPreViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout mReTitle;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;
    private TextView mTvMore;
    private Context mContext;
    /**
     * Read by the inner adapter and null until the first bindView, which the adapter treats as an
     * empty list.
     */
    private List<GetTopicByPayTypeBean.VipManga> vipFreeMangas;

    public MyVipPreViewHolder(View itemView, String title) {
        this(itemView, title, false);
    }

    public MyVipPreViewHolder(View itemView, String title, boolean grid) {
        this(itemView, title, grid, true);
    }

    /**
     * The two shorter constructors delegate here, so they default to a horizontal strip (grid
     * false) with the "more" label shown (showMore true).
     */
    public MyVipPreViewHolder(View itemView, String title, boolean grid, boolean showMore) {
        super(itemView);
        mContext = itemView.getContext();
        mReTitle = (RelativeLayout) itemView.findViewById(R.id.rl_title);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
        SpacesItemDecoration spacesItemDecoration;
        if (grid) {
            // Three covers per row; the grid decoration gets 10dp for both of its spacing values.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            spacesItemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F), false);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            MyLinearLayoutManager horizontalLayoutManager = new MyLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // The horizontal strip gets 10dp for the first spacing value and 0 for the second.
            spacesItemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), 0);
            mRecyclerView.setLayoutManager(horizontalLayoutManager);
        }
        mRecyclerView.addItemDecoration(spacesItemDecoration);
        // Created once per holder and kept; later binds only swap the list and notify this
        // adapter.
        mRecyclerView.setAdapter(new MyVipPreAdapter());
        mTvTitle.setText(title);
        // With showMore false the "more" label keeps whatever visibility the layout gives it.
        if (showMore) {
            mTvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the list reference. The inner adapter reads vipFreeMangas on every count and
     * bind, and is notified of the change here.
     */
    public void bindView(UserVipEntity entity) {
        vipFreeMangas = entity.getDiscountMangas();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // The listener captures this entity, so each rebind replaces it with one that opens the
        // newest route.
        mReTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.openRoute(mContext, entity.getDiscountRouteUrl(), entity.getDiscountRouteParams());
            }
        });
    }

    public class MyVipPreAdapter extends RecyclerView.Adapter<MyPreViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, and RecyclerView only reuses a holder for the
            // same type, so a cover holder is never rebound to a different index.
            return position;
        }

        @Override
        public MyPreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPreViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_vip_exclusive, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPreViewHolder holder, int position) {
            // Only called for positions below getItemCount, which is the list size, so
            // get(position) stays in range.
            holder.bindView(vipFreeMangas.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so notifying before any data arrives draws an empty
            // strip.
            return vipFreeMangas == null ? 0 : vipFreeMangas.size();
        }
    }


    public class MyPreViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImgView;
        private View mItemView;

        public MyPreViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mImgView = (SimpleDraweeView) itemView.findViewById(R.id.img_icon);
        }

        public void bindView(GetTopicByPayTypeBean.VipManga topicBean, int position) {
            // Only the first cover gets a fresh WRAP_CONTENT layout with a 20dp left margin, which
            // indents the start of the row.
            if (position == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dpToPx(20.0F);
                mItemView.setLayoutParams(layoutParams);
            } else {
                // Here itemView is this cover holder's own view, the same object as mItemView, so
                // its current params are set again unchanged.
                mItemView.setLayoutParams(itemView.getLayoutParams());
            }
            mImgView.setImageURI(Uri.parse(topicBean.getMangaCoverimageUrl()));
            mImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap uses the outer holder's context and this cover's manga id.
                    DetailActivity.intoActivity(mContext, Integer.valueOf(topicBean.getMangaId()));
                }
            });
        }
    }

}
