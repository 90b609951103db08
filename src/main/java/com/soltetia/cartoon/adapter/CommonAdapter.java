/*
 * Base for adapters that use one layout per row. getItemView gets a ViewHolder for
 * getItemLayoutId() through ViewHolder.obtain, passing in convertView and the optional init
 * listener. It then calls the subclass's bindView with the item and position and returns the
 * holder's view.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

public  abstract class CommonAdapter<T> extends AdapterBase<T> {
    /**
     * Passed to ViewHolder.obtain on every call, so it must be set before rows are created to
     * reach them.
     */
    public ViewHolder.IAdapterInitListener initListener = null;

    @Override
    public View getItemView(int postion, View convertView, ViewGroup parent) {
       ViewHolder holder= createHolder(convertView,parent);
       bindView(holder,getItem(postion),postion);
       return holder.getConvertView();
    }

    /**
     * Marked final so subclasses change only the layout id and the binding, never how the holder
     * is obtained.
     */
    public final ViewHolder createHolder(View v, ViewGroup parent) {
        return ViewHolder.obtain(parent.getContext(),v,parent,getItemLayoutId(),initListener);
    }

    public void setInitListener(ViewHolder.IAdapterInitListener initListener) {
        this.initListener = initListener;
    }

    public  abstract  int getItemLayoutId();
    public   abstract void bindView(ViewHolder holder, T data, int position);

}
