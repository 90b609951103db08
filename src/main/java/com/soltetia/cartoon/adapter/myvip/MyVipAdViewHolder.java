/*
 * Shows a swipeable carousel of topic images with a circle indicator attached to the pager. The
 * holder keeps the latest topic list, and its inner adapter reads that list on each count and page
 * creation. Tapping a page opens that topic's route. The adapter is created and attached once in
 * the constructor; bindView only swaps the list and notifies.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.view.CircleIndicatorView;

import java.util.List;

/**
 * 轮播广告的viewholder
 */
public class MyVipAdViewHolder extends RecyclerView.ViewHolder {

    /**
     * Inner (non-static) class instance, so it reads the enclosing holder's mTopics and mContext
     * directly.
     */
    private ViewPagerAdapter mAdapter;

    public MyVipAdViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mContentVp = itemView.findViewById(R.id.vp_content);
        mIndicatorView = itemView.findViewById(R.id.indicator_view);
        mAdapter = new ViewPagerAdapter();
        mContentVp.setAdapter(mAdapter);

    }

    private ViewPager mContentVp;
    private CircleIndicatorView mIndicatorView;
    /**
     * Null until the first bind; getCount treats null as zero pages, so the pager stays empty.
     */
    private List<GetTopicByPayTypeBean.Topic> mTopics;
    private Context mContext;

    public void bindView(List<GetTopicByPayTypeBean.Topic> topics) {
        // The list reference is stored as given, with no copy made here.
        this.mTopics = topics;
        mIndicatorView.setUpWithViewPager(mContentVp);
        // The adapter reports every existing page as changed, so pages are rebuilt from the new
        // list.
        mAdapter.notifyDataSetChanged();
    }

    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // A page's key object is the page view itself, because instantiateItem returns the
            // view it added.
            return view == o;
        }

        @Override
        public int getCount() {
            return mTopics == null ? 0 : mTopics.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated without a parent and added to the container at the end of this
            // method.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vip_banner_view_pager, null);


            SimpleDraweeView simpleDraweeView = view.findViewById(R.id.img_icon);
            // Declared final so the click listener below keeps this page's topic. The position
            // ranges from 0 to getCount() - 1.
            final GetTopicByPayTypeBean.Topic topic = mTopics.get(position);
            simpleDraweeView.setImageURI(Uri.parse(topic.getImageUrl()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes with the context captured in the constructor, not the container's
                    // context.
                    RouterUtil.openRoute(mContext,topic.getRouteUrl(),topic.getRouteParams());

                }
            });


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the exact view returned by instantiateItem, pairing with the addView there.
            container.removeView((View) object);
        }
    }

}
