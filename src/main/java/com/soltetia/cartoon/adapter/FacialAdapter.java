/*
 * Binds each emoticon grid cell from a FacialBean, showing either an image or a text label but
 * never both.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.FacialBean;

/**
 * 表情gridview适配
 */
public class FacialAdapter extends CommonAdapter<FacialBean> {

    @Override
    public int getItemLayoutId() {
        return R.layout.gv_item_facial;
    }

    @Override
    public void bindView(ViewHolder holder, FacialBean item, int position) {
        ImageView iv = (ImageView) holder.findView(R.id.iv_facial);
        TextView tv = (TextView) holder.findView(R.id.tv_yan_text);
        // Picture items use getId as a drawable resource, and other items show getName as text.
        // Each branch sets the visibility of both views, so a cell shows only one of them.
        if (item.isPic()) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setImageResource(item.getId());
        } else {
            iv.setVisibility(View.GONE);
            tv.setText(item.getName());
            tv.setVisibility(View.VISIBLE);
        }
    }

}
