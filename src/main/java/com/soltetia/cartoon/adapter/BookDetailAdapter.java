/*
 * Pager adapter that shows a caller-supplied list of ready-made page views and attaches each one
 * to the pager container when asked. setListViews replaces the list contents in place.
 * setRemoveAll marks the next instantiateItem call to clear the container first. Every time a
 * TxtDSectionView page is attached its data is initialised, and every time a TxtDIntroView page is
 * attached its data is refreshed.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.TxtDIntroView;
import com.soltetia.cartoon.common.view.TxtDSectionView;

import java.util.ArrayList;

public class BookDetailAdapter extends PagerAdapter {
    private ArrayList<View> listViews;
    private boolean isRemoveAll=false;

    public BookDetailAdapter() {
        this.listViews = new ArrayList();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is found by position in the current list, so the list must still hold the
            // same view at that index when the pager destroys it.
            container.removeView(this.listViews.get(position));
    }

    @Override
    public int getCount() {
        if (StringUtils.isEmptyCollection(this.listViews)) {
            return 0;
        }
        return this.listViews.size();
    }

    public ArrayList<View> getListViews() {
        return this.listViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The remove-all request is one-shot: it clears the container once and resets itself.
        if (this.isRemoveAll) {
            container.removeAllViews();
            this.isRemoveAll = false;
        }
        // A view can have only one parent. A page still attached to another group is detached
        // first, because addView would otherwise throw IllegalStateException.
        if (this.listViews.get(position).getParent() == null) {
            container.addView(this.listViews.get(position), 0);
        } else {
            ((ViewGroup) this.listViews.get(position).getParent()).removeView(this.listViews.get(position));
            container.addView(this.listViews.get(position));
        }
        if ((this.listViews.get(position) instanceof TxtDSectionView)) {
            ((TxtDSectionView) this.listViews.get(position)).initData();
        } else if ((this.listViews.get(position) instanceof TxtDIntroView)) {
            ((TxtDIntroView) this.listViews.get(position)).refreshData();
        } else {
            this.listViews.get(position);
        }
        return this.listViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match them.
        return view == object;
    }

    public void setListViews(ArrayList<View> list) {
        if (this.listViews == null) {
            return;
        }
        this.listViews.clear();
        this.listViews.addAll(list);
    }

    public void setRemoveAll(boolean isRemoveAll) {
        this.isRemoveAll = isRemoveAll;
    }
}
