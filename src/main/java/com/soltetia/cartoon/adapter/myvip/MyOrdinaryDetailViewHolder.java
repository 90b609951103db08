/*
 * Shows one tappable gift image whose height is scaled from the screen width to a 939:300 ratio,
 * loaded from the entity's formatted URL. The click listener comes from the caller on each bind.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyOrdinaryDetailViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private ImageView mImgHead;

    public MyOrdinaryDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mImgHead = itemView.findViewById(R.id.img_icon);
        mTvContent = itemView.findViewById(R.id.tv_content);
    }

    private TextView mTvContent;

    public void bindView(UserVipEntity entity, View.OnClickListener clickListener) {
        // 图片按 939:300 的比例设置高度. The screen width is used: on a new holder's first bind the
        // image is not laid out yet and would read 0 wide.
        int imgWidth = ManhuarenApplication.getWidth();
        // The product and the division are int arithmetic, so the result is truncated before it
        // becomes a float. For example, width 1080 gives 1080 * 300 = 324000, and 324000 / 939 =
        // 345.
        float height = imgWidth * 300 / 939;
        // The holder reuses the existing layout params and writes them back, so the new height
        // takes effect on the next layout pass.
        ViewGroup.LayoutParams lp = mImgHead.getLayoutParams();
        lp.height = (int) height;
        mImgHead.setLayoutParams(lp);
        ImageLoader.getInstance().displayImage(StringUtils.formatImageUrl(entity.getOpenGiftImageUrl()), mImgHead);
        // The listener is replaced on every bind, so a recycled holder fires only the listener
        // from its latest bind.
        mImgHead.setOnClickListener(clickListener);
    }
}
