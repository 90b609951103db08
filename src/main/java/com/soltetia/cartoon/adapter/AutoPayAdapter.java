package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetAutoPayedWorksBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AutoPayAdapter extends AdapterBase<GetAutoPayedWorksBean.Work> {
    /**
     * Shared singleton loader used for every row's cover.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getItemView(final int position, View v, ViewGroup parent) {
        MainViewHolder viewHolder;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_auto_pay, null);
            viewHolder = new MainViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (MainViewHolder) v.getTag();
        }
        final GetAutoPayedWorksBean.Work work = getItem(position);

        // An empty cover URL shows the bundled default image instead of starting a load.
        if (StringUtils.isEmpty(work.getWorksCoverimageUrl())) {
            MainViewHolder.getCoverView(viewHolder).setImageResource(R.mipmap.mhr_ic_default);
        } else {
            imageLoader.displayImage(StringUtils.safeString(work.getWorksCoverimageUrl()),
                    MainViewHolder.getCoverView(viewHolder), DisplayImageOptionsFactory.unscaledOptions());
        }
        MainViewHolder.getNameView(viewHolder).setText(StringUtils.safeString(work.getWorksName()));
        MainViewHolder.getHadPayCountView(viewHolder).setText(StringUtils.safeString(work.getWorksDescription()));

        // Only the last row shows the end line; e.g. with 5 works only position 4.
        if (position == getCount() - 1)
            MainViewHolder.getEndLineView(viewHolder).setVisibility(View.VISIBLE);
        else
            MainViewHolder.getEndLineView(viewHolder).setVisibility(View.GONE);
        // isAutoPay 0 shows str_auto_pay and any other value shows str_un_auto_pay.
        MainViewHolder.getAutoPayView(viewHolder).setText(work.getIsAutoPay() == 0
                ? parent.getContext().getString(R.string.str_auto_pay) : parent.getContext().getString(R.string.str_un_auto_pay));
        // The work is also attached as the label's tag, readable from the view.
        MainViewHolder.getAutoPayView(viewHolder).setTag(work);
        // A new listener is set on each bind, capturing this bind's work and position, so a
        // recycled row reports its current item rather than the one it showed before.
        MainViewHolder.getAutoPayView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(work, position);
            }
        });
        MainViewHolder.getAutoPayView(viewHolder).setClickable(true);
        // worksIsHide 1 shows the lock icon, and worksType 1 shows the text tag; other values hide
        // them.
        MainViewHolder.getLockIconView(viewHolder).setVisibility(work.getWorksIsHide() == 1 ? View.VISIBLE : View.GONE);
        //加入文字标签
        MainViewHolder.getTxtTagView(viewHolder).setVisibility(work.getWorksType() == 1 ? View.VISIBLE : View.GONE);
        return v;
    }


    public interface OnItemClickListener {
        void onItemClick(GetAutoPayedWorksBean.Work work, int position);
    }

    /**
     * Looks up the row's child views once per inflated row; the static getters return those
     * fields.
     */
    public class MainViewHolder {
        public RecycledImageView coverView;
        public TextView nameView;
        public TextView hadPayCountView;
        public TextView autoPayView;
        public View middleView;
        public View endLineView;
        public ImageView overIconView;
        public ImageView lockIconView;
        /**
         * 文字标签
         */
        public ImageView txtTagView;

        public MainViewHolder(View v) {
            coverView = v.findViewById(R.id.iv_manga_cover);
            nameView = v.findViewById(R.id.tv_manga_name);
            hadPayCountView = v.findViewById(R.id.tv_had_pay_count);
            autoPayView = v.findViewById(R.id.tv_auto_pay);
            middleView = v.findViewById(R.id.v_middle);
            endLineView = v.findViewById(R.id.v_end_line);
            overIconView = v.findViewById(R.id.iv_is_over);
            lockIconView = v.findViewById(R.id.iv_lock);
            txtTagView = v.findViewById(R.id.iv_txt_tag);
        }

        public static TextView getAutoPayView(MainViewHolder holder) {
            return holder.autoPayView;
        }

        public static View getEndLineView(MainViewHolder holder) {
            return holder.endLineView;
        }

        public static ImageView getLockIconView(MainViewHolder holder) {
            return holder.lockIconView;
        }

        public static RecycledImageView getCoverView(MainViewHolder holder) {
            return holder.coverView;
        }

        public static TextView getHadPayCountView(MainViewHolder holder) {
            return holder.hadPayCountView;
        }

        public static TextView getNameView(MainViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getTxtTagView(MainViewHolder holder) {
            return holder.txtTagView;
        }
    }
}
