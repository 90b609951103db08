/*
 * Shows the VIP privileges section as cards, laid out either as a three-column grid or as a
 * horizontal strip, with a title and an optional more label. The constructor fixes the title,
 * layout and spacing. bindView later stores the entity's privilege list and a click listener in
 * the holder, then refreshes the inner adapter, which reads that shared list directly. Each card
 * shows an icon, a title, content and an action button. Whether the privilege's button is
 * effective decides the button's background and whether the card is clickable.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.List;

/**
 * 会员界面 VIP权益区 尊贵特权 VIP礼包
 */
public class MyVipMembershipViewHolder extends RecyclerView.ViewHolder {
    private OnItemClickListener mClickListener;
    private RecyclerView mRecyclerView;
    private MyVipMembershipAdapter mAdapter;
    private List<GetVipCenter.VipPrivileges> mVipPrivileges;
    private TextView mTvTitle;
    private TextView mTvMore;

    private Context mContext;

    /**
     * The layout is chosen once per holder: isGridView selects a three-column grid, and otherwise
     * a horizontal linear manager is used, each with 10 dp spacing. showMore only ever makes the
     * more label visible; nothing here hides it.
     */
    public MyVipMembershipViewHolder(View itemView, String title, boolean isGridView, boolean showMore) {
        super(itemView);
        mContext = itemView.getContext();
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvMore = itemView.findViewById(R.id.tv_more);
        RecyclerView.LayoutManager layoutManager;
        RecyclerView.ItemDecoration itemDecoration;
        if (isGridView) {
            layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            // 分割线
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), false);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new MyLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // 分割线
            itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10), 0);
            mRecyclerView.setLayoutManager(layoutManager);
        }
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MyVipMembershipAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mTvTitle.setText(title);
        if (showMore) {
            mTvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list is not copied. The adapter reads mVipPrivileges on every count and bind, so the
     * refresh below is what makes a new list appear.
     */
    public void bindView(UserVipEntity entity, OnItemClickListener clickListener) {
        mVipPrivileges = entity.getVipPrivileges();
        this.mClickListener = clickListener;
        mAdapter.notifyDataSetChanged();
    }

    public class MyVipMembershipAdapter extends RecyclerView.Adapter<MyVipGiftBagItemViewHolder> {

        @Override
        public int getItemCount() {
            // A holder that has not been bound yet, or an entity with no list, shows zero cards.
            if (mVipPrivileges == null) return 0;
            return mVipPrivileges.size();
        }

        @Override
        public void onBindViewHolder(MyVipGiftBagItemViewHolder holder, int position) {
            // The position is passed along so that a card without an icon URL can pick a fallback
            // image.
            holder.bindView(mVipPrivileges.get(position), position);
        }

        @Override
        public MyVipGiftBagItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_gift_bag, parent, false);
            return new MyVipGiftBagItemViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every position its own view type, so a card view is
            // reused only for the same position.
            return position;
        }
    }

    public interface OnItemClickListener {
        void onPrivilegeClick(GetVipCenter.VipPrivileges item);
    }

    public class MyVipGiftBagItemViewHolder extends RecyclerView.ViewHolder {
        private View mRoot;
        private TextView mTvTitle;
        private SimpleDraweeView mImgView;
        private TextView mTvContent;
        private TextView mTvAction;
        /**
         * These are local fallback icons, chosen by position modulo the array length.
         */
        private int[] mImgRes = {
                R.mipmap.vip_gift_bag_1,
                R.mipmap.vip_gift_bag_2,
                R.mipmap.vip_gift_bag_3,
                R.mipmap.vip_gift_bag_4,
                R.mipmap.vip_gift_bag_5,
                R.mipmap.vip_gift_bag_6
        };

        public MyVipGiftBagItemViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView;
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mImgView = itemView.findViewById(R.id.img_icon);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvAction = itemView.findViewById(R.id.tv_action);
        }

        public void bindView(GetVipCenter.VipPrivileges bean, int pos) {
            // Only the normal icon URL is checked here. When it is set, the dark-mode URL may
            // still be used below. When it is empty, the local image is used even in dark mode.
            if (TextUtils.isEmpty(bean.getIconUrl())) {
                // The fallback icons cover positions 0 to 5 only. Position 6 and later reuse them
                // in turn.
                mImgView.setImageResource(mImgRes[pos % mImgRes.length]);
            } else {
                // The preference defaults to true, so when it was never saved the dark icon URL is
                // loaded.
                boolean isOpenDarkMode = SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true); // 深色模式
                String url = isOpenDarkMode ? bean.getDarkIconUrl() : bean.getIconUrl();
                mImgView.setImageURI(Uri.parse(url));
            }
            mTvTitle.setText(bean.getTitle());
            mTvContent.setText(bean.getContent());
            String btnText = bean.getButtoncontent();
            mTvAction.setText(btnText);
            // A value of 0 disables the card. Its click listener is cleared, which matters because
            // the holder may be reused from an enabled card, and the button gets a flat grey
            // rounded background. The early return skips the gradient and the listener below.
            if (bean.getButtonIsEffective() == 0) {
                mRoot.setOnClickListener(null);
                DrawViewUilt.setRoundedBackground(mTvAction, ManhuarenApplication.getInstance().getResources().getColor(R.color.color_dbdbdb), ScreenUtils.dpToRadius(26));
                return;
            }
            // Any other value gives the button a two-colour gradient with a 26 dp radius and makes
            // the whole card clickable.
            DrawViewUilt.setGradientBackgroundWithRadius(mTvAction,
                    mContext.getResources().getColor(R.color.color_fd9600),
                    mContext.getResources().getColor(R.color.color_f7bb05),
                    ScreenUtils.dpToRadius(26));
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so the one stored by the latest
                    // bindView is used, and a null listener makes taps do nothing.
                    if (mClickListener != null) {
                        mClickListener.onPrivilegeClick(bean);
                    }
                }
            });
        }
    }
}
