package com.soltetia.cartoon.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdp<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mList = new ArrayList<>();

    protected OnBottomListener mOnBottomListener;

    public void appendToList(List<T> list) {
        // A null list is ignored.
        if (list == null) { return; }

        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendToListWithoutNotify(List<T> list) {
        if (list == null) { return; }

        mList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Fires each time the last position is bound; e.g. 10 items trigger it when position 9
        // binds.
        if (i == getItemCount() - 1) {
            onReachBottom();
        }
    }

    public void onReachBottom() {
        if (mOnBottomListener != null) {
            mOnBottomListener.onReached(getItemCount());
        }
    }

    public void setOnBottomListener(OnBottomListener listener) {
        mOnBottomListener = listener;
    }

    public interface OnBottomListener {
        void onReached(int size);
    }
}
