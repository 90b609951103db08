/*
 * Generic row holder for list adapters: it inflates a layout once, attaches itself as the row's
 * tag, and caches child views by id so later binds skip findViewById. obtain chooses between a new
 * holder and the one stored on a recycled row.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    public Context context;
    public View convertView;

    public final SparseArray<View> views;

    public ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.views = new SparseArray<View>();
        this.context = context;
        // Inflated against parent for layout params but not attached; the tag set next is what
        // lets obtain find this holder again.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // setTag
        convertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        return obtain(context, convertView, parent, layoutId, null);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId,
                                    IAdapterInitListener listener) {
        ViewHolder holder;
        // Only a new row triggers listener.onInit, so one-time setup runs once per inflated view;
        // get passes no listener at all.
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId);
            if (listener != null) {
                listener.onInit(holder);
            }
        } else {
            // A recycled convertView must have been made by this class, because its tag is cast
            // back to ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        return holder;

    }

    public Context getContext() {
        return context;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过控件id获取对应的控件，如果没有则加入views
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // The first lookup of an id searches the row and stores the result; later calls return the
        // stored view.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Hook for one-time setup of a freshly inflated holder.
     */
    public interface IAdapterInitListener {
        void onInit(ViewHolder viewHolder);
    }


}
