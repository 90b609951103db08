package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter over a list of page views that never removes a page once added, so each page
 * keeps its scroll position and state while the user switches tabs. setListViews replaces the
 * pages and notifies the pager.
 */
public class NoRemoveVpAdapter extends PagerAdapter {

    private final List<View> listViews = new ArrayList<>();

    public void setListViews(List<? extends View> views) {
        listViews.clear();
        if (views != null) {
            listViews.addAll(views);
        }
        notifyDataSetChanged();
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
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages still in the list stay attached; pages no longer in the list are removed
        if (!listViews.contains(object)) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        int index = listViews.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
