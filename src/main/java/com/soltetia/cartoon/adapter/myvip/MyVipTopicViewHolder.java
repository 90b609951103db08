/*
 * Shows a full-width VIP topic banner taken from the first topic in the list. A tap goes to that
 * topic's route, or to its skip target when no route is set. The banner size is set once in the
 * constructor, and bindView sets the image and the click target.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMyVipTopicBean;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class MyVipTopicViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView mTopicPic;

    public MyVipTopicViewHolder(View itemView) {
        super(itemView);
        mTopicPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_topic_pic);

        RelativeLayout.LayoutParams mImgParam = (RelativeLayout.LayoutParams) mTopicPic.getLayoutParams();

        // The banner fills the screen width with a 375:164 ratio, e.g. width 1080 gives 1080 * 164
        // / 375 = 472 after integer division.
        int width = ManhuarenApplication.getWidth();
        int height = ManhuarenApplication.getWidth() * 164 / 375;

        mImgParam.width = width;
        mImgParam.height = height;
        mTopicPic.setLayoutParams(mImgParam);
    }


    public void bindView(final ArrayList<GetMyVipTopicBean.Topic> topics) {
        // An empty list returns early, so the view keeps the image and listener from any earlier
        // bind.
        if (StringUtils.isListEmpty(topics)) {
            return;
        }
        // Only the first topic is shown; any further entries in the list are ignored.
        mTopicPic.setImageURI(Uri.parse(StringUtils.safeString(topics.get(0).getImageUrl())));
        mTopicPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a missing view or context before navigating.
                if (itemView == null || itemView.getContext() == null) {
                    return;
                }

                // An empty route URL switches to the skip fields, with the topic title string
                // passed as the page title; otherwise RouterUtil opens the route with its params.
                if (StringUtils.isEmpty(topics.get(0).getRouteUrl())) {

                    HomeSkipUtil.openDetailTarget(
                            itemView.getContext(),
                            topics.get(0).getSkipType(),
                            ManhuarenApplication.getInstance().getString(R.string.str_h_topic),
                            topics.get(0).getSkipId(),
                            topics.get(0).getSkipUrl()
                    );
                } else {
                    RouterUtil.openRoute(itemView.getContext(), topics.get(0).getRouteUrl(), topics.get(0).getRouteParams());
                }
            }
        });
    }

}
