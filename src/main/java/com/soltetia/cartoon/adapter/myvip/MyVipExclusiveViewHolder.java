/*
 * Renders the VIP reading-coupon section: a titled block with a hint line and a nested
 * RecyclerView of coupon cards, each with a cover image and an action button. The constructor
 * chooses the nested layout, either a three-column grid or a horizontal row, and attaches one
 * inner adapter. bindView stores the coupon list in entityList and refreshes that adapter, which
 * reads the list directly from the outer holder. Tapping a cover opens the manga detail screen.
 * Tapping an enabled action button passes the coupon to the OnItemClickListener registered through
 * setClickListener.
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
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.List;

public class MyVipExclusiveViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;
    private TextView mTvHint;
    private TextView mTvMore;
    private MyVipExclusiveAdapter mAdapter;
    /**
     * Shared with the inner adapter. It stays null until bindView runs, so before then the nested
     * list reports zero items.
     */
    private List<GetVipCenter.ReadingCoupons> entityList;

    /**
     * Read when a button is tapped, not when a card is bound, so a listener set after bindView
     * still receives clicks. While it is null, taps on enabled buttons are ignored.
     */
    private OnItemClickListener mClickListener;

    /**
     * Defaults to a horizontal row and does not make the "more" link visible.
     */
    public MyVipExclusiveViewHolder(View itemView, String title) {
        this(itemView, title, false);
    }

    public MyVipExclusiveViewHolder(View itemView, String title, boolean isGrid) {
        this(itemView, title, isGrid, false);
    }

    /**
     * The layout choice is fixed for the holder's lifetime. The decoration is added here once
     * rather than on each bind, because decorations added to a RecyclerView accumulate.
     */
    public MyVipExclusiveViewHolder(View itemView, String title, boolean isGrid, boolean isMore) {
        super(itemView);
        mContext = itemView.getContext();
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvHint = itemView.findViewById(R.id.tv_hint);
        // The hint row is made visible here and nothing hides it later; its text is filled in by
        // bindView.
        mTvHint.setVisibility(View.VISIBLE);
        mTvMore = itemView.findViewById(R.id.tv_more);
        RecyclerView.ItemDecoration itemDecoration;
        if (isGrid) {
            // 3列网格布局管理器
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            //分割线
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F), false);
        } else {
            // Horizontal row with 10dp spacing from the decoration; the grid branch uses a
            // 3-column grid.
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), 0);
            mRecyclerView .setLayoutManager(linearLayoutManager);
        }
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MyVipExclusiveAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mTvTitle.setText(title);
        // This only turns the link on. When isMore is false, the view keeps whatever visibility
        // the layout gives it.
        if (isMore) {
            mTvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps a reference to the entity's list rather than copying it, then rebinds the whole nested
     * list. The entity must be non-null; a null coupon list shows no cards.
     */
    public void bindView(UserVipEntity homeEntity) {
        entityList = homeEntity.getReadingCoupons();
        mTvHint.setText(homeEntity.getReadingCouponDescription());
        mAdapter.notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public class MyExclusiveViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImgView;
        private TextView mTvAction;
        private View mItemView;

        public MyExclusiveViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mImgView = itemView.findViewById(R.id.img_icon);
            mTvAction = itemView.findViewById(R.id.tv_action);
            mTvAction.setVisibility(View.VISIBLE);
        }

        /**
         * Position matters only for the first card, which gets a 20dp left inset so the row does
         * not start flush against the edge.
         */
        public void bindView(GetVipCenter.ReadingCoupons entity, final int position) {
            mImgView.setImageURI(Uri.parse(entity.getCoverImageUrl()));
            mTvAction.setText(entity.getButtoncontent());
            if (position == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dpToPx(20.0F);
                mItemView.setLayoutParams(layoutParams);
            } else {
                // Every other position keeps the params the view already has.
                mItemView.setLayoutParams(itemView.getLayoutParams());
            }

            // The listener captures this bind's coupon, so a rebound card opens the manga it
            // currently shows.
            mImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailActivity.intoActivity(mContext, entity.getMangaId());
                }
            });
            Logger.logError("bindView buttonIsEffective "+entity.getButtonIsEffective());
            // A value of 1 marks the button as usable: it gets an orange gradient with a 26dp
            // corner radius and a click handler. Any other value gets a flat grey background with
            // the same radius.
            if (entity.getButtonIsEffective() == 1) {
                DrawViewUilt.setGradientBackgroundWithRadius(mTvAction, mContext.getResources().getColor(R.color.color_fd9600),mContext.getResources().getColor(R.color.color_f7bb05), ScreenUtils.dpToPxFloat(26.0F));
                mTvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onItemClick(entity);
                        }
                    }
                });
            } else {
                // Clearing the listener removes a handler left from an earlier bind of this view,
                // so a disabled button no longer forwards clicks.
                mTvAction.setOnClickListener(null);
                DrawViewUilt.setRoundedBackground(mTvAction, ManhuarenApplication.getInstance().getResources().getColor(R.color.color_dbdbdb), ScreenUtils.dpToPxFloat(26.0F));
            }
        }
    }

    public class MyVipExclusiveAdapter extends RecyclerView.Adapter<MyExclusiveViewHolder> {

        @NonNull
        @Override
        public MyExclusiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vip_exclusive, parent, false);
            return new MyExclusiveViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyExclusiveViewHolder holder, int position) {
            Logger.logError("onBindViewHolder position "+position);
            // The position is always below getItemCount, which counts the same list.
            holder.bindView(entityList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return entityList == null ? 0 : entityList.size();
        }

        /**
         * Returning the position gives every card its own view type, so RecyclerView reuses a card
         * holder only for the same position and the first card's inset is never carried to another
         * card.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Receives the coupon behind an enabled action button; cover taps do not go through it.
     */
    public interface OnItemClickListener {
        void onItemClick(GetVipCenter.ReadingCoupons couponsEntity);
    }
}
