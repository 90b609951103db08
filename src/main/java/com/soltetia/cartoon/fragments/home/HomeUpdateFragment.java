/*
 * Builds a ViewPager of three plain TextViews labelled 3, 2 and 1. If newInstance was given an
 * ExternalViewPager, it registers the inner pager with it.
 */
package com.soltetia.cartoon.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

import java.util.ArrayList;

public class HomeUpdateFragment extends Fragment {
    private ExternalViewPager mContainerVp;
    private ViewPager viewPager;

    /**
     * The container is kept in a field, not in arguments. It is null when the system recreates
     * the fragment, so onCreateView uses it only when it is set.
     */
    public static HomeUpdateFragment newInstance(ExternalViewPager vp) {
        HomeUpdateFragment fragment = new HomeUpdateFragment();
        fragment.mContainerVp = vp;
        return fragment;
    }

    /**
     * Null until onCreateView has run.
     */
    public ViewPager getViewPager(){
        return viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_update, container, false);
        viewPager = view.findViewById(R.id.vp_container);
        MyPagerAdapter adapter = new MyPagerAdapter();
        // Counting down puts "3" on the first page and "1" on the last.
        for(int i=3;i>0;i--){
            TextView textView = new TextView(getContext());
            textView.setText("" + i);
            adapter.views.add(textView);
        }
        viewPager.setAdapter(adapter);
        if (mContainerVp != null) {
            mContainerVp.setViewPager(viewPager);
        }
        return view;
    }

    /**
     * Each page view is created once in onCreateView and kept in views. instantiateItem adds that
     * same instance to the pager and returns it as the page key, isViewFromObject compares by
     * identity, and destroyItem removes it, so pages are reattached rather than rebuilt.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public ArrayList<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(views.get(position));
            return views.get(position);
        }
    }
}
