/*
 * Shows a horizontally paged banner inside a RecyclerView row, one page per topic. The constructor
 * sizes the ViewPager to the screen width and attaches an adapter that starts with no pages.
 * bindView builds a new BannerCommView for each topic and wires its click to open the topic's
 * route. It then swaps the whole page list into the adapter and notifies it. Because the adapter
 * reports POSITION_NONE, a rebind makes the pager destroy old pages, which releases them, and
 * instantiate new ones, which starts their ad requests.
 */
package com.soltetia.cartoon.adapter.recharge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.fragments.home.BannerCommView;
import com.soltetia.cartoon.fragments.home.BannerCommViewDescriptor;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private ViewPager viewPager;
    private MyPagerAdapter adapter;

    public BannerViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        viewPager = itemView.findViewById(R.id.viewpager);

        //按375:164的比例设置viewPager的宽高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width= ManhuarenApplication.getWidth();
        // Width is multiplied before dividing so integer division loses little: a 750 px screen
        // gives 750*164/375 = 328 px.
        layoutParams.height=ManhuarenApplication.getWidth()*164/375;
        viewPager.setLayoutParams(layoutParams);

        adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
    }


    public void bindView(List<GetTopicByPayTypeBean.Topic> topics) {
        // An empty topic list returns early, so the adapter keeps whatever pages it already had.
        if (StringUtils.isEmptyList(topics)) {
            return;
        }
        ArrayList<BannerCommView> commViews = new ArrayList<>();
        for (GetTopicByPayTypeBean.Topic topic : topics) {
            BannerCommView bannerCommView = new BannerCommView(itemView.getContext());
            BannerCommViewDescriptor commViewDescriptor = bannerCommView.getDescriptor();
            commViewDescriptor.setImageUrl(topic.getImageUrl());
            // The listener captures this topic, and a click does nothing when the topic's route
            // URL is empty.
            bannerCommView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(topic.getRouteUrl())) {
                        RouterUtil.openRoute(mContext, topic.getRouteUrl(), topic.getRouteParams());
                    }
                }
            });
            commViewDescriptor.setVisible(true);
            bannerCommView.setDescriptor(commViewDescriptor);
            commViews.add(bannerCommView);
        }
        // The list is replaced, not merged, so earlier pages are dropped from the adapter.
        adapter.setListViews(commViews);
        adapter.notifyDataSetChanged();
    }


    public class MyPagerAdapter extends PagerAdapter {

        public ArrayList<BannerCommView> listViews;

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate
            // all pages instead of keeping views from the previous list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Before the first bindView the count is 0, so the pager never calls instantiateItem
            // on a null list.
            return null == listViews ? 0 : listViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view itself is the key object returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object itself is released and removed, since the list may already have
            // been replaced by bindView.
            if (object instanceof BannerCommView) {
                ((BannerCommView) object).release();
                container.removeView((BannerCommView) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerCommView bannerCommView = listViews.get(position);
            if (container != null) {
                // Removing first keeps addView from throwing when the view still has this
                // container as its parent.
                container.removeView(bannerCommView);
                container.addView(bannerCommView);
            }
            // An ad request starts every time the pager instantiates this page.
            bannerCommView.startAdRequest();
            return bannerCommView;
        }

        public ArrayList<BannerCommView> getListViews() {
            return listViews;
        }

        public void setListViews(ArrayList<BannerCommView> listViews) {
            this.listViews = listViews;
        }

    }

}
