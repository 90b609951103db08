/*
 * Shows a banner carousel in a ViewPager sized to the full screen width and a 375:164 height. Each
 * bind turns the topic list into freshly built banner views, then hands the whole list to the
 * adapter and notifies it. The adapter returns those prebuilt views as pages instead of inflating
 * new ones. Tapping a banner opens its route only when the route URL is non-empty.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

/**
 * 轮播广告的viewholder
 */
public class MyVipBannerViewHolder extends RecyclerView.ViewHolder {

    private ViewPager viewPager;
    private MyPagerAdapter adapter;

    public MyVipBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        viewPager = itemView.findViewById(R.id.viewpager);
        // The cast requires the pager's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getWidth();
        // The height is an int computation. For example, width 1080 gives 177120 / 375 = 472.
        layoutParams.height = ManhuarenApplication.getWidth() * 164 / 375;
        viewPager.setLayoutParams(layoutParams);

        // Created once; later binds only replace its view list.
        adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);

    }

    private Context mContext;

    public void bindView(List<GetTopicByPayTypeBean.Topic> list) {

        // A null or empty list returns before the adapter is touched, so banners from an earlier
        // bind stay visible.
        if (StringUtils.isListEmpty(list)) {
            return;
        }

        ArrayList<BannerCommView> listForViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final GetTopicByPayTypeBean.Topic topic = list.get(i);
            BannerCommView view = new BannerCommView(itemView.getContext());

            // The descriptor is read from the view, edited, and written back with setDescriptor
            // below.
            BannerCommViewDescriptor descriptor = view.getDescriptor();
            descriptor.setImageUrl(topic.getImageUrl());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty route URL makes the banner tap do nothing.
                    if (!StringUtils.isEmpty(topic.getRouteUrl())){
                        RouterUtil.openRoute(mContext,topic.getRouteUrl(),topic.getRouteParams());
                    }

                }
            });

            descriptor.setVisible(true);
            view.setDescriptor(descriptor);
            listForViews.add(view);
        }

        // The list must be set before notifying, because getCount and instantiateItem read
        // listViews.
        adapter.setListViews(listForViews);
        adapter.notifyDataSetChanged();
    }

    public class MyPagerAdapter extends PagerAdapter {

        /**
         * Null until the first setListViews call; getCount reports zero pages until then.
         */
        public ArrayList<BannerCommView> listViews;

        @Override
        public int getCount() {
            return listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every existing page is reported as changed, so each notify rebuilds all pages from
            // the current listViews.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BannerCommView view = listViews.get(position);
            // The same banner instance is reused each time its position is instantiated. Removing
            // it from the container first keeps addView from failing when it is still attached
            // there.
            if (container != null) {
                container.removeView(view);
                container.addView(view);
            }
            view.refresh();
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // This removes the page object itself, since the current list may have been replaced
            // by a different one.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public ArrayList<BannerCommView> getListViews() {
            return listViews;
        }

        /**
         * Stores the reference only; the caller must call notifyDataSetChanged afterwards, as
         * bindView does.
         */
        public void setListViews(ArrayList<BannerCommView> listViews) {
            this.listViews = listViews;
        }
    }

}
