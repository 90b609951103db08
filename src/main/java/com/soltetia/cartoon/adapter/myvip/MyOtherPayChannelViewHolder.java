/*
 * Fills a container with one image row per extra payment channel. Each row is inflated, sized to a
 * fixed width and height, and opens that channel's route when tapped. The size is computed once
 * per holder from the screen width, and bindView rebuilds all rows from the given list.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTopVipMangaBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class MyOtherPayChannelViewHolder extends RecyclerView.ViewHolder {


    private LinearLayout root;

    /**
     * Computed once in the constructor and shared by every row this holder builds.
     */
    private int imageHeight, imageWidth;

    public MyOtherPayChannelViewHolder(@NonNull View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);

        imageWidth = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        // The height keeps a 1020:165 ratio using int math. For example, width 1000 gives 165000 /
        // 1020 = 161, with the remainder dropped.
        imageHeight = imageWidth * 165 / 1020;

    }



    public void bindView(ArrayList<GetTopVipMangaBean.OtherPayChannel> otherPayChannels) {
        // A null or empty list returns without touching the container, so rows from an earlier
        // bind stay visible.
        if (!StringUtils.isListEmpty(otherPayChannels)) {
            if (itemView.getContext() != null) {
                // Old rows are removed first so that rebinding a recycled holder does not stack
                // duplicates.
                root.removeAllViews();
                for (GetTopVipMangaBean.OtherPayChannel  otherPayChannel : otherPayChannels) {
                    View inflate = LayoutInflater.from(itemView.getContext()).inflate(R.layout.my_vip_other_pay_channel_item, null);
                    SimpleDraweeView view = inflate.findViewById(R.id.iv_image);
                    view.setImageURI(Uri.parse(otherPayChannel.getImageUrl()));
                    root.addView(inflate);
                    // This cast requires iv_image's parent in the inflated layout to be a
                    // RelativeLayout; any other parent throws ClassCastException.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeight;
                    view.setLayoutParams(layoutParams);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own loop element, so every row routes to
                            // the channel it was built from.
                            RouterUtil.openRoute(itemView.getContext(), otherPayChannel.getRouteUrl(),otherPayChannel.getRouteParams());
                        }
                    });
                }
            }

        }
    }
}
