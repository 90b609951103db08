/*
 * Binds subcategory beans into grid cells of a fixed width, each with a cover image and an
 * optional title. Cells are reused through a holder kept in the view tag. Each bean's first
 * display is reported once to ClickRecordUtil. Taps on the cover or title go to the single
 * listener set through setListener.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/*******************************************************************************
 * Description: 类别
 *******************************************************************************/
public class LabelDetailAdapter extends AdapterBase<SubcategoryBean.Subcategory> {
    public int itemWidth = 0;
    public LayoutInflater inflater;
    /**
     * Receives cell taps; while it is null, taps are ignored.
     */
    public ILabelDetailListener listener;

    public LabelDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Splits the screen width, less five space_10 gaps, into three columns; with a 1080 px
        // screen and a 30 px gap this gives (1080 - 150) / 3 = 310.
        this.itemWidth = (int) ((ManhuarenApplication.getWidth() - context.getResources().getDimension(R.dimen.space_10) * 5) / 3);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_item_classity, null);
            holder = new ViewHolder(convertView);
            // Sizing happens only when a view is first inflated, because recycled views keep their
            // params; the 0.738 ratio turns a 310 px width into a 228 px height after truncation.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
            params.width = itemWidth;
            params.height = (int) (itemWidth * 0.738);
            holder.cover.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SubcategoryBean.Subcategory data = getItem(position);
        if (null != data) {
            // An empty name hides the title, and the other branch makes it visible again on a
            // recycled cell.
            if (StringUtils.isEmpty(data.getSubcategoryName())) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(data.getSubcategoryName());
            }
            holder.cover.setImageURI(Uri.parse(StringUtils.nullToEmpty(data.getSubcategoryImgUrl())));
            // The isShow flag on the bean makes each item's display report fire once, even though
            // getItemView runs again on every scroll or refresh; skip types 7, 6 and 4 report a
            // fixed label, and any other type reports the subcategory name.
            if (!data.isShow()) {
                if (data.getSkipType() == 7) {
                    ClickRecordUtil.trackClassifyItemShow(parent.getContext(), "排行版");
                } else if (data.getSkipType() == 6) {
                    ClickRecordUtil.trackClassifyItemShow(parent.getContext(), "新番收录");
                } else if (data.getSkipType() == 4) {
                    ClickRecordUtil.trackClassifyItemShow(parent.getContext(), "最近更新");
                } else {
                    ClickRecordUtil.trackClassifyItemShow(parent.getContext(), data.getSubcategoryName());
                }
                data.setIsShow(true);
            }
        }
        // A fresh listener is built on each bind so a recycled cell reports its current position
        // and bean; data may be null here and is passed on as is.
        holder.cover.setOnClickListener(createClickListener(position, data));
        holder.title.setOnClickListener(createClickListener(position, data));
        return convertView;
    }

    @NonNull
    public final View.OnClickListener createClickListener(final int position, final SubcategoryBean.Subcategory data) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, data);
                }
            }
        };
    }

    /**
     * Holds the two views looked up once per inflated cell, so rebinding needs no further
     * findViewById calls.
     */
    public static class ViewHolder {
        public SimpleDraweeView cover;
        public TextView title;

        public ViewHolder(View view) {
            this.cover = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
            this.title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public void setListener(ILabelDetailListener listener) {
        this.listener = listener;
    }

    public interface ILabelDetailListener {
        void onItemClick(int position, SubcategoryBean.Subcategory bean);
    }
}
