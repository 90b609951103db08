/*
 * Shows at most six sign-in days as cells on a make-up sign-in screen and tracks which unsigned
 * days the user has picked. notifyData supplies the days, and bind draws each day from its signed
 * and selected flags. A tap on an unsigned day flips the selected flag on the shared item, rebinds
 * every row and reports the item to the listener. getSelectedDates and getSignedDates read those
 * flags back from the current list to collect day numbers.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.sign.PatchSignInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 补签列表适配器
 */
public class PatchSignAdapter extends RecyclerView.Adapter<PatchSignAdapter.ViewHolder> {

    private List<PatchSignInfoBean.SignDaysBean> mList;

    private OnItemClickListener mOnItemClickListener;

    private List<String> mSelectedDates = new ArrayList<>();

    private List<String> mSignedDates = new ArrayList<>();

    /**
     * Collects the day numbers of days that are unsigned and selected, in list order. The returned
     * list is the same field instance, cleared and refilled on each call, so a list kept from an
     * earlier call changes with it.
     */
    public List<String> getSelectedDates() {
        mSelectedDates.clear();
        for (PatchSignInfoBean.SignDaysBean day : mList) {
            if (!day.isIsSign() && day.isSelected()) {
                mSelectedDates.add(day.getDayNumber());
            }
        }
        return mSelectedDates;
    }

    /**
     * Same reuse rule as getSelectedDates; a signed day counts whatever its selected flag is.
     */
    public List<String> getSignedDates() {
        mSignedDates.clear();
        for (PatchSignInfoBean.SignDaysBean day : mList) {
            if (day.isIsSign()) {
                mSignedDates.add(day.getDayNumber());
            }
        }
        return mSignedDates;
    }

    public interface OnItemClickListener {
        void onItemClick(PatchSignInfoBean.SignDaysBean item, int position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void notifyData(List<PatchSignInfoBean.SignDaysBean> list) {
        // Lists longer than six are cut to the first six, e.g. ten days show days one to six.
        // subList gives a view backed by the passed list, not a copy, and a null list gives zero
        // items.
        this.mList = list != null && list.size() > 6 ? list.subList(0, 6) : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patch_sign, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //根布局
        public RelativeLayout layout;
        //日期文本
        public TextView dateText;
        //签到状态文本（未签到）
        public TextView statusText;
        //已签到图标
        public ImageView signedIcon;
        //选中框
        public ImageView selectedIcon;

        public PatchSignInfoBean.SignDaysBean signDay;
        public int position;

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.rl_patch_sign); // 使用 View 类的 findViewById
            dateText = view.findViewById(R.id.tv_data);
            statusText = view.findViewById(R.id.tv_sign_status);
            signedIcon = view.findViewById(R.id.iv_signed);
            selectedIcon = view.findViewById(R.id.iv_selected);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signed days ignore taps, and a tap changes nothing while no listener is set,
                    // so selection only works once setOnItemClickListener has been called.
                    if (signDay != null && !signDay.isIsSign()) {
                        if (mOnItemClickListener != null) {
                            signDay.setSelected(!signDay.isSelected());
                            // Rebinds every row so bind redraws the background and check mark from
                            // the new flag; the listener then sees the already toggled value.
                            notifyDataSetChanged(); // 更新选中状态
                            mOnItemClickListener.onItemClick(signDay, position);
                        }
                    }
                }
            });
        }

        /**
         * Stores the item and position for the click handler; a null item leaves the views as they
         * were last bound for a recycled row.
         */
        public void bind(PatchSignInfoBean.SignDaysBean bean, int pos) {
            signDay = bean;
            position = pos;

            if (bean != null) {
                dateText.setText(StringUtils.nullToEmpty(bean.getDayText()));

                // 根据签到状态设置不同的UI
                if (bean.isIsSign()) {
                    // 已签到：显示已签到图标，隐藏未签到文本
                    statusText.setVisibility(View.GONE);
                    signedIcon.setVisibility(View.VISIBLE);
                } else {
                    // 未签到：显示未签到文本，隐藏已签到图标
                    statusText.setVisibility(View.VISIBLE);
                    signedIcon.setVisibility(View.GONE);
                }

                // 根据选中状态设置选中框（仅对未签到的项生效）
                if (!bean.isIsSign() && bean.isSelected()) {
                    // 选中状态：显示选中框
                    layout.setBackgroundResource(R.drawable.bg_patch_signed);
                    selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    // 未选中状态：隐藏选中框
                    layout.setBackgroundResource(R.drawable.bg_patch_sign);
                    // A signed day lands here even if its selected flag is true, so it never shows
                    // the check mark or the selected background.
                    selectedIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
