/*
 * Feeds the novel detail screen's list, using each NovelDetailEntity's getOrder() value as its
 * view type. Order 1 gives a description row bound to getDetail(). Any other value gives a
 * "喜欢这本书的人还在看" block that shows getRecommends() in a three-column grid. Entries arrive through
 * append, which notifies the list. clear empties the list without notifying.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.NovelDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class NovelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<NovelDetailEntity> myVipEntities;
    private View.OnClickListener mClickListener;


    /**
     * TYPE_DESCRIBE equals the literal 1 tested in onCreateViewHolder; entities must return it
     * from getOrder() to get the description row.
     */
    public static final int TYPE_DESCRIBE = 1;
    public static final int TYPE_ITEM = 2;


    public NovelDetailAdapter(Context context) {
        this.mContext = context;
        myVipEntities = new ArrayList<>();
    }

    public void setItemListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * No notify call here, so the list redraws only after the following append or another notify.
     */
    public void clear() {
        myVipEntities.clear();
    }

    public void append(List<NovelDetailEntity> entityList) {
        // A null list is ignored and does not trigger a redraw.
        if (entityList == null) {
            return;
        }
        myVipEntities.addAll(entityList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return myVipEntities == null ? 0 : myVipEntities.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type other than 1 falls to the recommendation holder, built with grid set to
        // true.
        if (viewType == 1) {
            return new NovelDetailDescribeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_novel_detail_describe, viewGroup, false));
        } else {
            return new NovelDetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_novel_detail, viewGroup, false), "喜欢这本书的人还在看", true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the entity's data, not from its position, so any order value
        // other than 1 still maps to the recommendation block.
        return myVipEntities.get(position).getOrder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which part of the entity is bound, matching the type chosen
        // in onCreateViewHolder.
        if (holder instanceof NovelDetailDescribeViewHolder) {
            ((NovelDetailDescribeViewHolder) holder).bindView(myVipEntities.get(position).getDetail(), mClickListener);
        } else if (holder instanceof NovelDetailViewHolder) {
            ((NovelDetailViewHolder) holder).bindView(myVipEntities.get(position).getRecommends());
        }
    }

    /**
     * Returns the live backing list; changes made through it need a notify call to show.
     */
    public List<NovelDetailEntity> getList() {
        return myVipEntities;
    }
}
