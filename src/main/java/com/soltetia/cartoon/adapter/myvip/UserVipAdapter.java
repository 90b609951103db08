/*
 * Shows the user's membership page as a RecyclerView list with one row per UserVipEntity. Each
 * entity's getVipLevel() value is used as the view type and matched against the TYPE_ constants to
 * choose a holder and layout. Three click listeners kept by the adapter are passed to the head,
 * ordinary detail, membership and exclusive-reading holders when they bind. append refreshes the
 * list, but clear does not.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.user.UserVipEntity;

import java.util.ArrayList;
import java.util.List;

public class UserVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes 1 to 8; an entity's getVipLevel() must return one of them for its row to get
     * a holder.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_ORDINARY_DETAIL = 3;
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_MEMBERSHIP = 5;
    public static final int TYPE_READING = 6;
    public static final int TYPE_FREE = 7;
    public static final int TYPE_PREFERENTIAL = 8;
    /**
     * The initial capacity of 7 only pre-sizes the list and does not limit how many rows it can
     * hold.
     */
    private List<UserVipEntity> myVipEntities = new ArrayList<>(7);
    /**
     * Only stored and returned by setTypeReadPosition and getTypeReadPosition; nothing in this
     * adapter reads it.
     */
    private int mTypeReadPosition;
    private MyVipMembershipViewHolder.OnItemClickListener mClickListener;
    private MyVipExclusiveViewHolder.OnItemClickListener mReadClickListener;
    private View.OnClickListener mViewClickListener;

    /**
     * The context argument is not kept, because holders take their context from the parent view.
     */
    public UserVipAdapter(Context mContext) {
    }

    /**
     * A null list is ignored; otherwise the rows are added and the whole list is refreshed.
     */
    public void append(List<UserVipEntity> list) {
        if (list == null) {
            return;
        }
        this.myVipEntities.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * No notify call is made here, so the caller must refresh the view itself.
     */
    public void clear() {
        myVipEntities.clear();
    }

    @Override
    public int getItemCount() {
        return myVipEntities == null ? 0 : myVipEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The level field serves as the view type, so levels 1 to 8 map to the TYPE_ constants
        // above. For example, level 5 builds a membership gift row.
        return myVipEntities.get(position).getVipLevel();
    }

    public List<UserVipEntity> getList() {
        return myVipEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last three types reuse the same item_user_vip_manga layout and differ only in the
        // holder class and the fixed section title passed in.
        if (viewType == TYPE_USER) {
            return new MyVipHeadViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_head, parent, false));
        } else if (viewType == TYPE_DETAIL) {
            return new MyVipDetailViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_detail, parent, false));
        } else if (viewType == TYPE_ORDINARY_DETAIL) {
            return new MyOrdinaryDetailViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_ordinary_detail, parent, false));
        } else if (viewType == TYPE_BANNER) {
            return new MyVipAdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_ad, parent, false));
        } else if (viewType == TYPE_MEMBERSHIP) {
            // The two boolean flags are fixed for this section and passed straight into the
            // holder.
            return new MyVipMembershipViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_user_vip_gift_bag, parent, false)
                    , "会员专属礼遇", true, false);
        } else if (viewType == TYPE_READING) {
            return new MyVipExclusiveViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_user_vip_manga, parent, false)
                    , "会员专属阅读券", false);
        } else if (viewType == TYPE_FREE) {
            return new MyVipFreeViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_user_vip_manga, parent, false)
                    , "会员限免");
        } else if (viewType == TYPE_PREFERENTIAL) {
            return new MyVipPreViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_user_vip_manga, parent, false)
                    , "会员专属特价优惠");
        }
        // Reached for any view type outside 1 to 8.
        return null;
    }

    public void setTypeReadPosition(int pos) {
        mTypeReadPosition = pos;
    }

    public int getTypeReadPosition() {
        return mTypeReadPosition;
    }

    /**
     * Stores all three listeners at once. Rows that are already bound only pick up the new
     * listeners when they are rebound.
     */
    public void setClickListener(View.OnClickListener viewClickListener, MyVipMembershipViewHolder.OnItemClickListener giftListener, MyVipExclusiveViewHolder.OnItemClickListener readListener) {
        mViewClickListener = viewClickListener;
        mClickListener = giftListener;
        mReadClickListener = readListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class. The exclusive-reading holder gets its listener set
        // just before bindView on every bind, so a recycled holder always carries the current
        // listener.
        if (holder instanceof MyVipHeadViewHolder) {
            ((MyVipHeadViewHolder) holder).bindView(myVipEntities.get(position).getVipInfo(), mViewClickListener);
        } else if (holder instanceof MyVipDetailViewHolder) {
            ((MyVipDetailViewHolder) holder).bindView(myVipEntities.get(position));
        } else if (holder instanceof MyOrdinaryDetailViewHolder) {
            ((MyOrdinaryDetailViewHolder) holder).bindView(myVipEntities.get(position), mViewClickListener);
        } else if (holder instanceof MyVipAdViewHolder) {
            ((MyVipAdViewHolder) holder).bindView(myVipEntities.get(position).getTopics());
        } else if (holder instanceof MyVipMembershipViewHolder) {
            ((MyVipMembershipViewHolder) holder).bindView(myVipEntities.get(position), mClickListener);
        } else if (holder instanceof MyVipExclusiveViewHolder) {
            ((MyVipExclusiveViewHolder) holder).setClickListener(mReadClickListener);
            ((MyVipExclusiveViewHolder) holder).bindView(myVipEntities.get(position));
        } else if (holder instanceof MyVipFreeViewHolder) {
            ((MyVipFreeViewHolder) holder).bindView(myVipEntities.get(position));
        } else if (holder instanceof MyVipPreViewHolder) {
            ((MyVipPreViewHolder) holder).bindView(myVipEntities.get(position));
        }
    }

}
