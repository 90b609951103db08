/*
 * Shows one VIP privilege banner image sized to the screen width and, when it has a link, opens
 * that link in the in-app web screen on tap. The size is fixed once in the constructor; bindView
 * sets the image and the click target.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;

public class MyVipPrivilegeViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private SimpleDraweeView mImg;

    public MyVipPrivilegeViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_img);

        LinearLayout.LayoutParams mImgParam = (LinearLayout.LayoutParams) mImg.getLayoutParams();

        // Screen width minus the space_40 dimension, leaving a side margin.
        int width = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        // Keeps a 335:137 aspect ratio with integer division, e.g. width 1040 gives 142480 / 335 =
        // 425.
        int height = width * 137 / 335;

        mImgParam.width = width;
        mImgParam.height = height;
        mImg.setLayoutParams(mImgParam);
    }

    public void bindView(String url, String adUrl) {
        mImg.setImageURI(Uri.parse(StringUtils.safeString(url)));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty adUrl makes the tap do nothing, so an image without a link is still
                // shown.
                if (StringUtils.isEmpty(adUrl)) {
                    return;
                }
                Intent mWebIntent = new Intent(mContext, MHRWebActivity.class);
                // webType 3 plus webAdUrl is the same extras pair the protocol row uses for its
                // links.
                mWebIntent.putExtra("webType", 3);
                mWebIntent.putExtra("webAdUrl", adUrl);
                mContext.startActivity(mWebIntent);
            }
        });
    }

}
