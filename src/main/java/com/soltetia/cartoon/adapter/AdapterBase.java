package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T> extends BaseAdapter {
    /**
     * setItems swaps this for the caller's list, so later mutations act on that list.
     */
    public List<T> items = new ArrayList<>();

    public boolean loadMoreEnabled = true;
    public OnBottomListener onBottomListener;
    public OnTopListener onTopListener;

    public void appendItems(List<T> items) {
        if (items == null)
            return;

        this.items.addAll(items);
        onDataChanged();
        notifyDataSetChanged();
    }

    public void appendItemsWithoutNotify(List<T> items) {
        if (items == null)
            return;

        this.items.addAll(items);
        onDataChanged();
    }

    public void prependItems(List<T> items) {
        if (items == null)
            return;

        this.items.addAll(0, items);
        onDataChanged();
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        onDataChanged();
        notifyDataSetChanged();
    }

    public void clearItemsWithoutNotify() {
        this.items.clear();
        onDataChanged();
    }

    public abstract View getItemView(int position, View v, ViewGroup parent);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing; e.g. with 3 items, position 3
        // returns null.
        if (position < 0 || position > items.size() - 1) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Fires every time the last row is drawn, not once; with a single item both the bottom and
        // top callbacks fire in the same call.
        if (position == getCount() - 1) {
            onReachBottom();
        }

        if (position == 0) {
            onReachTop();
        }

        return getItemView(position, v, parent);
    }

    public List<T> getItems2() {
        return items;
    }

    /**
     * Overridable hook, run after every change and before any notification.
     */
    public void onDataChanged() {

    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void onReachBottom() {
        if (onBottomListener != null) {
            onBottomListener.onReached(getCount());
        }
    }

    public void onReachTop() {
        if (onTopListener != null) {
            onTopListener.onReached(getCount());
        }
    }

    public void removeItemAt(int position) {
        // Positions at or past the end are ignored; e.g. size 2 and position 2 does nothing.
        if (items == null || items.size() == 0 || items.size() <= position)
            return;
        items.remove(position);
        onDataChanged();
        notifyDataSetChanged();
    }

    public void removeItem(T t) {
        if (items == null || items.size() == 0)
            return;
        // Removes the first element equal to t and notifies even if no element matched.
        items.remove(t);
        onDataChanged();
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        // A null list is ignored and the current items stay.
        if (items == null)
            return;

        this.items = items;
        onDataChanged();
        notifyDataSetChanged();
    }

    public void setItemsWithoutNotify(List<T> items) {
        if (items == null)
            return;

        this.items = items;
        onDataChanged();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setOnBottomListener(OnBottomListener listener) {
        onBottomListener = listener;
    }

    public void setOnTopListener(OnTopListener listener) {
        onTopListener = listener;
    }

    public interface OnBottomListener {
        void onReached(int size);
    }

    public interface OnTopListener {
        void onReached(int size);
    }
}
