/*
 * Lists VIP purchase records, one row per VipOpenHistories entry showing its brief, its open time
 * after a "开通时间:" prefix, and its business info, with rows reused through the convertView tag.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetVipOpenHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * vip 开通记录
 */
public class VipOpenHistoryAdapter extends AdapterBase<GetVipOpenHistoryBean.VipOpenHistories>  {

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The nested ViewHolder is named through the adapter class because a top-level ViewHolder
        // exists in the same package.
        VipOpenHistoryAdapter.ViewHolder holder;
        if (convertView == null) {
            // A fresh row is inflated without a parent and stores its holder as the tag for later
            // reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_vip_open_history, null);
            holder = new VipOpenHistoryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VipOpenHistoryAdapter.ViewHolder) convertView.getTag();
        }
        GetVipOpenHistoryBean.VipOpenHistories item = getItem(position);
        // Each text goes through nonNull, so a missing field shows as whatever nonNull returns
        // instead of failing.
        holder.getTitle().setText(StringUtils.nonNull(item.getBrief()));
        holder.getTime().setText("开通时间:" + StringUtils.nonNull(item.getOpenTime()));
        holder.getBizInfo().setText(StringUtils.nonNull(item.getBizInfo()));
        return convertView;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; it looks up the
     * three text views once per inflated row.
     */
    public class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView bizInfo;

        public ViewHolder(View convertView) {
            this.title = (TextView) convertView.findViewById(R.id.tv_title);
            this.time = (TextView) convertView.findViewById(R.id.tv_time);
            this.bizInfo = (TextView) convertView.findViewById(R.id.tv_biz_info);
        }

        public TextView getBizInfo() {
            return bizInfo;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getTitle() {
            return title;
        }
    }
}
