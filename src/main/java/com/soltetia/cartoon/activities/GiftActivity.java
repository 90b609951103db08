/*
 * Shows a titled screen with two tabs, each backed by a GiftFragment built for its tab index and
 * paged by a ViewPager. initView builds the fragment list, hands it to BaseFragmentPagerAdapter,
 * links the TabLayout to the pager and only then writes the tab titles. The back icon leaves
 * through onBackPressed.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.BaseFragmentPagerAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.fragments.GiftFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseFragmentPagerAdapter mPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles; the length of this array sets the number of tabs, the number of fragments and
     * the offscreen page limit.
     */
    private String[] tabs = {"今日礼物", "每周礼物"};

    /**
     * Returns a fragment the fragment manager already holds under the pager's position tag, so a
     * restored fragment is reused and no duplicate is added; the fresh fragment is used only when
     * none is found. For example, container id 7 and position 1 look up tag android:switcher:7:1.
     */
    private Fragment instantiateFragment(ViewPager container, int position, Fragment baseFragment) {
        final String tag = "android:switcher:" + container.getId() + ":" + position;
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? baseFragment : fragment;
    }

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, GiftActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("礼物");
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewPager);

        for (int i = 0; i < tabs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
            Fragment fragment = instantiateFragment(mViewPager, i, GiftFragment.newInstance(i));
            fragments.add(fragment);
        }
        mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the tab count keeps every gift page alive while the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(tabs.length);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the pager, so the titles are applied after
        // this call rather than when the tabs were added.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabs.length; i++) {
            mTabLayout.getTabAt(i).setText(tabs[i]);
        }
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
