package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter over a fixed list of page views: each page is added to the pager when first
 * needed and removed when the pager lets it go.
 */
public class MyPageAdapter extends PagerAdapter {

    private final List<View> listViews = new ArrayList<>();

    public MyPageAdapter(List<? extends View> listViews) {
        if (listViews != null) {
            this.listViews.addAll(listViews);
        }
    }

    @Override
    public int getCount() {
        return listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = listViews.get(position);
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
