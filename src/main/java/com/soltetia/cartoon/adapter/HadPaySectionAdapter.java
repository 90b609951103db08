/*
 * Binds each Section item to a list row that shows its section name and section title joined by
 * one space, reusing recycled rows through a holder stored as the view tag.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetOffShelfMangaDeatilBean;
import com.soltetia.cartoon.common.utils.StringUtils;

public class HadPaySectionAdapter extends AdapterBase<GetOffShelfMangaDeatilBean.Section> {
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        MainViewHolder holder = null;
        // A null convertView means there is no row to recycle, so the row is inflated and its
        // holder is built once and kept as the tag. Recycled rows read that holder back instead of
        // calling findViewById again.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_had_pay_section, null);
            holder = new MainViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MainViewHolder) convertView.getTag();
        }

        GetOffShelfMangaDeatilBean.Section section = getItem(position);

        MainViewHolder.getTvName(holder).setText(StringUtils.nonNull(section.getSectionName()) + " " + StringUtils.nonNull(section.getSectionTitle()));
        return convertView;
    }


    public static class MainViewHolder {

        public TextView tvName;


        public MainViewHolder(View v) {
            tvName = (TextView) v.findViewById(R.id.tv_name);
        }

        public static TextView getTvName(MainViewHolder tmp) {
            return tmp.tvName;
        }
    }

}
