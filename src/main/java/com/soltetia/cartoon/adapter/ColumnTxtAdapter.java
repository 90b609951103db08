/*
 * List adapter for a column's text entries. getItemView inflates lv_column_txt_item the first time
 * a row is needed and stores a ViewHolder of its child views in the view's tag. For a recycled row
 * it reads that holder back from the tag, then returns the row. The constructor stores the title.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;

/**
 * 专栏的小说列表Adapter
 */

public class ColumnTxtAdapter extends AdapterBase<GetSectionMangaListBean.Manga> {

    public String sectionTitle;

    @Override
    public View getItemView(int position, View convertView, ViewGroup viewgroup) {
        ViewHolder holder;

        // A new row is inflated only when there is no convertView; otherwise the cached holder
        // saves the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.lv_column_txt_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetSectionMangaListBean.Manga result = getItem(position);
        return convertView;
    }

    public ColumnTxtAdapter(String title) {
        super();
        this.sectionTitle = title;
    }

    /**
     * This inner class is not static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        public SimpleDraweeView coverView;
        public ImageView rankIcon;
        public TextView rankNumView;
        public TextView nameView;
        public TextView contentView;
        public TextView authorView;

        public View lineView;

        public ViewHolder(View view) {
            coverView = (SimpleDraweeView) view.findViewById(R.id.iv_cover);
            rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
            rankNumView = (TextView) view.findViewById(R.id.tv_rank_num);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            authorView = (TextView) view.findViewById(R.id.tv_author);

            // This is kept as a plain View because nothing more specific is needed from it.
            lineView = view.findViewById(R.id.line);
        }
    }
}
