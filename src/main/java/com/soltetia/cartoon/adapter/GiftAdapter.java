/*
 * Displays a RecyclerView list of gift entries that can be claimed for reading coupons. addData
 * appends to the list and clear empties it, each redrawing every row; bind fills a row with cover,
 * coupon count, texts and a status icon. Tapping the status icon hands the bound gift and its
 * index to the registered listener, but only for a logged-in user and an unclaimed gift; otherwise
 * it opens login. After a successful claim the caller can call refreshItem to mark that row
 * claimed, which also stops further taps on it from reaching the listener.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.bean.GiftBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
    private OnButtonClickListener onButtonClickListener;
    private List<GiftBean.Gift> resultList = new ArrayList<>();


    public void addData(List<GiftBean.Gift> data) {
        if (data != null) {
            this.resultList.addAll(data);
            notifyDataSetChanged();
        }

    }

    public void clear() {
        this.resultList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.resultList == null ? 0 : this.resultList.size();
    }

    /**
     * Only acts when isRefresh is true; it sets the gain status to 1 (claimed) and redraws just
     * that row. position must be a valid index into resultList, or get throws
     * IndexOutOfBoundsException.
     */
    public void refreshItem(int position, boolean isRefresh) {
        if (isRefresh) {
            this.resultList.get(position).setReadingCouponGainStatus(1);
            this.notifyItemChanged(position);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(resultList.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * The click listener is attached once per holder, but it reads the gift and position
         * fields that bind rewrites, so a recycled holder always reports the row it currently
         * shows.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.sdv_banner);
            coupon = itemView.findViewById(R.id.tv_coupon);
            statusIcon = itemView.findViewById(R.id.iv_status);
            content = itemView.findViewById(R.id.tv_content);
            name = itemView.findViewById(R.id.tv_name);
            statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of -1 means no one is logged in, and the tap opens the login
                    // screen instead.
                    if (UserInfoController.getLoggedInUserId() != -1) {
                        // A gain status of 1 marks a gift already claimed, so taps on claimed rows
                        // do nothing.
                        if (onButtonClickListener != null && gift != null && gift.getReadingCouponGainStatus() != 1) {
                            onButtonClickListener.onClick(gift, position);
                        }
                    } else {
                        LoginActivity.intoActivity(itemView.getContext());
                    }
                }
            });
        }

        public GiftBean.Gift gift;
        public SimpleDraweeView banner;
        public TextView coupon;
        public ImageView statusIcon;
        public TextView content;
        public TextView name;
        /**
         * Index in resultList at the time of the last bind; it is what the listener receives.
         */
        public int position;

        public void bind(GiftBean.Gift gift, int position) {
            this.gift = gift;
            this.position = position;
            banner.setImageURI(gift.getMangaCoverimageUrl());
            coupon.setText(StringUtils.nonNull(String.format("阅读券%s张", gift.getReadingCouponCount())));
            content.setText(StringUtils.nonNull(gift.getMangaContent()));
            name.setText(StringUtils.nonNull(gift.getMangaName()));
            // The claimed state takes priority over VIP: a VIP gift with gain status 1 shows the
            // received icon.
            if (gift.getReadingCouponGainStatus() == 1) {
                statusIcon.setImageResource(R.mipmap.status_received);
            } else if (gift.getIsVip() == 1) {
                statusIcon.setImageResource(R.mipmap.status_vip);
            } else {
                statusIcon.setImageResource(R.mipmap.status_receive);
            }
        }
    }


    public interface OnButtonClickListener {
        void onClick(GiftBean.Gift gift, int position);
    }
}
