/*
 * Shows a row of banner pages inside a RecyclerView item, with a ViewPager, dot indicators, a
 * title and a blurred backdrop image, and can advance the pages on a timer. bindView builds or
 * reuses the BannerCommView pages stored on the ModularBannerEntity, clears the recorded parent
 * containers, installs a fresh adapter, draws the dots and calls setCurrentItem. Each page
 * selection writes its index back to the entity and calls setCurrentItem, which updates dots and
 * title, loads that page's ad and, in banner mode with rolling on, schedules runnablePoint after
 * the page's show duration. When a page's ad finishes, the page is dropped or swapped for the next
 * surplus entry and the adapter, dots and current item are refreshed. bindView must run before any
 * page event, roll toggle or adapter call, since they all read modularBannerEntity.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.common.utils.BitmapUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.fragments.home.BannerCommView;
import com.soltetia.cartoon.fragments.home.BannerCommViewDescriptor;
import com.soltetia.cartoon.fragments.home.ExternalViewPager;

import java.util.ArrayList;
import java.util.Set;

/**
 * 放在RecyclerView里
 */
public class HomeTopBannerViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView mDraweeView;
    private LinearLayout mPointLl;
    private RelativeLayout mBottomBg;
    private TextView mContentTv;
    private ViewPager mContentVp;
    private MyPagerAdapter myPagerAdapter;
    private ModularBannerEntity modularBannerEntity;
    private Context mContext;
    /**
     * Page views, kept index-aligned with the entity's banner entities; bindView stores this list
     * on the entity so a later bind of the same entity reuses the views instead of rebuilding
     * them.
     */
    public ArrayList<BannerCommView> listViews;
    private View line;
    /**
     * Gates the timed auto-advance in setCurrentItem; set only through setBannerRoll and
     * setBingBannerRoll.
     */
    private boolean isBannerRoll;
    /**
     * Posts runnablePoint on the main thread; the same handler is used to cancel it, so cancelling
     * here stops the timer chain.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private View itemView;

    public HomeTopBannerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        mContext = itemView.getContext();
        myPagerAdapter = new MyPagerAdapter();
        mDraweeView = itemView.findViewById(R.id.sdv_img);
        line = itemView.findViewById(R.id.line);
        mBottomBg = itemView.findViewById(R.id.rl_bottom_bg);
        mContentVp = itemView.findViewById(R.id.vp_content);
        mContentTv = itemView.findViewById(R.id.tv_content);
        mPointLl = itemView.findViewById(R.id.ll_point);
        // Selecting a page stores its index on the bound entity before setCurrentItem reads it
        // back, so the entity is the single source of the current position.
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                modularBannerEntity.setPosition(position);
                setCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Rebuilds the dot row from scratch with one dot per page, so it must be called again whenever
     * pages are added or removed.
     */
    private void displayAdsPoints() {
        if (StringUtils.isEmpty(listViews)) {
            return;
        }
        mPointLl.removeAllViews();
        for (int i = 0; i < listViews.size(); i++) {
            // Dot size and side margin come from dimension resources and are converted to whole
            // pixels by truncation.
            int pointSize = (int) itemView.getContext().getResources().getDimension(R.dimen.space_8);
            int pointMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.space_4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            params.setMargins(pointMargin, 0, pointMargin, 0);
            View iv = new View(itemView.getContext());
            iv.setBackgroundResource(R.mipmap.icon_white_point_normal);
            mPointLl.addView(iv, params);
        }
        // In non-banner mode a single page shows no dots; in banner mode the dots are always
        // shown.
        if (!modularBannerEntity.isBanner()) {
            if (listViews.size() == 1) {
                mPointLl.setVisibility(View.GONE);
            } else {
                mPointLl.setVisibility(View.VISIBLE);
            }
        } else {
            mPointLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 轮播
     */
    Runnable runnablePoint = new Runnable() {
        @Override
        public void run() {
            // Moves to the page after the stored position, wrapping to the first when isIndexValid
            // rejects it. Changing the pager page fires onPageSelected, which calls setCurrentItem
            // and posts this runnable again, so the rotation continues until the callback is
            // removed.
            int next = modularBannerEntity.getPosition() + 1;
            if (!StringUtils.isIndexValid(next,modularBannerEntity.getBannerEntities().size())) {
                next = 0;
            }
            mContentVp.setCurrentItem(next);
        }
    };

    /**
     * 切换显示广告条目
     *
     * @param position
     * @param listBannerEntities
     * @param bean
     */
    private void loadBannerItemAds(final int position, final ArrayList<ModularBannerEntity.BannerEntity> listBannerEntities, final BannerItemAdBean bean) {
        // Does nothing when there is no ad bean for the entry or the index is outside the page
        // list.
        if (bean != null && StringUtils.isIndexValid(position, this.listViews.size())) {
            this.listViews.get(position).loadAd(bean.getAds(), position, new BannerCommView.BannerCommListener() {
                @Override
                public void onAdLoaded(int loadedIndex, String title, String imgUrl) {
                    // Callbacks for another index are ignored, because a view may report an index
                    // other than the one this listener was made for.
                    if (loadedIndex == position) {
                        if (StringUtils.isEmpty(modularBannerEntity.getBannerEntities()) || !StringUtils.isIndexValid(position, modularBannerEntity.getBannerEntities().size())) {
                            return;
                        }
                        ModularBannerEntity.BannerEntity bannerEntity = modularBannerEntity.getBannerEntities().get(position);
                        // The entry's ad must still be this bean; if the entry was replaced
                        // meanwhile, the late result is dropped.
                        if (bean.equals(bannerEntity.getAd())) {
                            bannerEntity.setTitle(title);
                            bannerEntity.setImgUrl(imgUrl);
                            // The visible title is changed only if the loaded page is the one
                            // currently shown.
                            if (modularBannerEntity.getPosition() == loadedIndex) {
                                mContentTv.setText(title);
                            }
                        }
                    }
                }

                @Override
                public void onAdFinished() {
                    // Works on the entity's lists rather than the field, so the removal applies to
                    // whatever the entity holds now.
                    final ArrayList<ModularBannerEntity.BannerEntity> listBannerEntitiesSurplus = modularBannerEntity.getBannerEntitiesSurplus();
                    final ArrayList<BannerCommView> listViews = modularBannerEntity.getListViews();
                    try {
                        if (listViews == null) {
                            return;
                        }
                        if (!StringUtils.isEmpty(modularBannerEntity.getBannerEntities()) && StringUtils.isIndexValid(position, modularBannerEntity.getBannerEntities().size())) {
                            ModularBannerEntity.BannerEntity bannerEntity = modularBannerEntity.getBannerEntities().get(position);
                            if (null == bannerEntity || !bean.equals(bannerEntity.getAd())) {
                                return;
                            }
                        } else {
                            return;
                        }
                        // With no surplus entries left, the finished page and its entity are
                        // removed, and the banner shrinks by one.
                        if (StringUtils.isEmpty(listBannerEntitiesSurplus)) {
                            removeBannerViewFromParent(modularBannerEntity, listViews.get(position));
                            listBannerEntities.remove(position);
                            listViews.remove(position);
                            myPagerAdapter.notifyDataSetChanged();
                            // 切换广告点显示
                            displayAdsPoints();
                            // 切换显示条目，显示广告
                            setCurrentItem();
                        } else {
                            // Replaces the finished page with the first surplus entry, appended at
                            // the end. Example: entities [A,B,C], surplus [D], page 1 finishes:
                            // entities become [A,B,C,D], then index 1 is removed to give [A,C,D];
                            // views drop index 1 and the new D view is appended, so both lists
                            // stay aligned.
                            ModularBannerEntity.BannerEntity bannerEntity = listBannerEntitiesSurplus.get(0);
                            listBannerEntities.add(bannerEntity);
                            listBannerEntitiesSurplus.remove(0);
                            removeBannerViewFromParent(modularBannerEntity, listViews.get(position));
                            listBannerEntities.remove(position);
                            listViews.remove(position);
                            BannerCommView vw = new BannerCommView(itemView.getContext());
                            // Page size is taken from the pager's layout params, which bindView
                            // set to the requested width and height.
                            vw.setViewWidth(mContentVp.getLayoutParams().width);
                            vw.setViewHeight(mContentVp.getLayoutParams().height);
                            vw.setBanner(modularBannerEntity.isBanner());
                            BannerCommViewDescriptor desc = vw.getDescriptor();
                            desc.setImageUrl(bannerEntity.getImgUrl());
                            if (modularBannerEntity.isBanner()) {
                                desc.setMangaId(bannerEntity.getId());
                            } else {
                                vw.setOnClickListener(HomeBannerViewHolder.openTargetOnClick(mContext, bannerEntity));
                            }
                            desc.setVisible(true);
                            vw.setDescriptor(desc);
                            listViews.add(vw);
                            myPagerAdapter.notifyDataSetChanged();
                            // 切换广告点显示
                            displayAdsPoints();
                            // 切换显示条目，显示广告
                            setCurrentItem();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Detaches the view from every container recorded on the entity, so it can be added to a new
     * parent; a null entity is a no-op.
     */
    private void removeBannerViewFromParent(ModularBannerEntity bem, BannerCommView ccv) {
        if (bem != null) {
            Set<Long> set = bem.getContainer().keySet();
            for (Long k : set) {
                ViewGroup vg = bem.getContainer().get(k);
                vg.removeView(ccv);
            }
        }
    }

    /**
     * 切换显示条目，显示广告
     */
    private void setCurrentItem() {
        // Reads the position from the entity, so callers must store the new index there first.
        final int position = modularBannerEntity.getPosition();
        ModularBannerEntity bem = modularBannerEntity;
        ArrayList<ModularBannerEntity.BannerEntity> listBannerEntities = bem.getBannerEntities();
        // 广告点
        setPostionPoint(position, listBannerEntities);
        // Non-banner mode loads the current entry's ad right away and never starts the rotation
        // timer.
        if (!modularBannerEntity.isBanner()) {
            // 单广告切换
            BannerItemAdBean bean = listBannerEntities.get(position).getAd();
            loadBannerItemAds(position, listBannerEntities, bean);
            return;
        }
        // 轮播广告切换
        handler.removeCallbacks(runnablePoint);
        if (isBannerRoll && !StringUtils.isEmpty(listBannerEntities) && StringUtils.isIndexValid(position, listBannerEntities.size())) {
            final BannerItemAdBean bean = listBannerEntities.get(position).getAd();
            // Each page stays up for its own showDuration before runnablePoint moves on.
            handler.postDelayed(runnablePoint, listBannerEntities.get(position).getShowDuration());
            loadBannerItemAds(position, listBannerEntities, bean);
        }
    }

    /**
     * Resets every dot to the normal image, blurs the selected entry's image into the backdrop,
     * highlights one dot and sets the title; exceptions, such as a missing dot view, are ignored.
     */
    private void setPostionPoint(final int position, final ArrayList<ModularBannerEntity.BannerEntity> listBannerEntities) {
        try {
            if (!StringUtils.isEmpty(listBannerEntities) && StringUtils.isIndexValid(position, listBannerEntities.size())) {
                for (int i = 0; i < mPointLl.getChildCount(); i++) {
                    mPointLl.getChildAt(i).setBackgroundResource(R.mipmap.icon_white_point_normal);
                    try {
                        BitmapUtil.loadBlur(mDraweeView, listBannerEntities.get(position).getImgUrl(), 3, 35);
                    } catch (Exception ex) {
                    }
                }
                // The highlighted dot follows the pager's current item, not the position argument.
                mPointLl.getChildAt(mContentVp.getCurrentItem()).setBackgroundResource(R.mipmap.icon_white_point_select);
                mContentTv.setText(listBannerEntities.get(position).getTitle());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns without changes when the entity is null or has no banner entries, leaving any
     * earlier binding in place.
     */
    public void bindView(final Context mContext, final ModularBannerEntity bean, ExternalViewPager vp, int viewWidth, int viewHeight) {
        if (bean == null || StringUtils.isEmpty(bean.getBannerEntities())) {
            return;
        }
        modularBannerEntity = bean;
        if (null != vp) {
            // Hands this pager to the outer ExternalViewPager when one is given.
            vp.setViewPager(mContentVp);
        }
        // Non-banner mode centres the dots, hides the title and divider and clears the bottom
        // shade; banner mode aligns the dots right and shows them.
        if (!bean.isBanner()) {
            RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) mPointLl.getLayoutParams();
            pointLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            pointLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mPointLl.setLayoutParams(pointLP);
            mContentTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mBottomBg.setBackgroundResource(android.R.color.transparent);
        } else {
            RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) mPointLl.getLayoutParams();
            pointLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mPointLl.setLayoutParams(pointLP);
            mContentTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            mBottomBg.setBackgroundResource(R.mipmap.shade_home_ads);
        }
        RelativeLayout.LayoutParams vpLP = (RelativeLayout.LayoutParams) mContentVp.getLayoutParams();
        vpLP.width = viewWidth;
        vpLP.height = viewHeight;
        mContentVp.setLayoutParams(vpLP);
        // The first bind of an entity creates one page view per banner entry; banner pages get a
        // manga id and a text-comic flag, other pages get a click listener that opens the entry's
        // target.
        if (StringUtils.isEmpty(bean.getListViews())) {
            listViews = new ArrayList<>();
            for (final ModularBannerEntity.BannerEntity bannerEntity : bean.getBannerEntities()) {
                BannerCommView vw = new BannerCommView(itemView.getContext());
                vw.setViewWidth(viewWidth);
                vw.setViewHeight(viewHeight);
                vw.setBanner(bean.isBanner());
                BannerCommViewDescriptor desc = vw.getDescriptor();
                desc.setImageUrl(bannerEntity.getImgUrl());
                if (bean.isBanner()) {
                    desc.setTxtComic(bean.isNovel());
                    desc.setMangaId(bannerEntity.getId());
                } else {
                    vw.setOnClickListener(HomeBannerViewHolder.openTargetOnClick(mContext, bannerEntity));
                }
                desc.setVisible(true);
                vw.setDescriptor(desc);
                listViews.add(vw);
            }
            // Both branches empty the pager and every recorded container and then set a new
            // adapter, so each page view is attached again through instantiateItem.
            mContentVp.removeAllViews();
            Set<Long> set = bean.getContainer().keySet();
            for (Long k : set) {
                ViewGroup vg = bean.getContainer().get(k);
                vg.removeAllViews();
            }
            bean.getContainer().clear();
            myPagerAdapter = new MyPagerAdapter();
            mContentVp.setAdapter(myPagerAdapter);
            bean.setListViews(listViews);
        } else {
            listViews = bean.getListViews();
            mContentVp.removeAllViews();
            Set<Long> set = bean.getContainer().keySet();
            for (Long k : set) {
                ViewGroup vg = bean.getContainer().get(k);
                vg.removeAllViews();
            }
            bean.getContainer().clear();
            myPagerAdapter = new MyPagerAdapter();
            mContentVp.setAdapter(myPagerAdapter);
        }

        // 切换广告点显示
        displayAdsPoints();
        // 设置当前位置
        int currentItem = mContentVp.getCurrentItem();
        if (currentItem != bean.getPosition()) {
            setPostionPoint(bean.getPosition(), bean.getBannerEntities());
        }
        // 切换显示条目，显示广告
        setCurrentItem();

        // Restores the entity's saved page, so a rebound item resumes where it left off.
        mContentVp.setCurrentItem(bean.getPosition());
    }

    /**
     * Turning rolling on restarts the timer from the current page; turning it off cancels it,
     * because setCurrentItem removes the callback before checking the flag.
     */
    public void setBannerRoll(boolean isVisible) {
        isBannerRoll = isVisible;
        setCurrentItem();
    }

    /**
     * Unlike setBannerRoll, this only records the flag and cancels the timer when it is false; it
     * does not restart rotation.
     */
    public void setBingBannerRoll(boolean isVisible) {
        isBannerRoll = isVisible;
        if (!isVisible) {
            viewRecycled();
        }
    }

    /**
     * Cancels any pending auto-advance.
     */
    public void viewRecycled() {
        handler.removeCallbacks(runnablePoint);
    }

    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page object is the view itself, taken from listViews by index.
            BannerCommView v = listViews.get(position);
            // 每次设置在不同的父View，须移除之前的父View
            removeBannerViewFromParent(modularBannerEntity, v);
            // Detaching from every recorded parent and then from this container before adding
            // prevents adding a view that already has a parent.
            if (container != null) {
                container.removeView(v);
                container.addView(v);
            }
            // The container is recorded only once, keyed by the current time, so later detaches
            // cover every parent the view has had.
            if (!modularBannerEntity.getContainer().containsValue(container)) {
                // 多个Parent的时候，主要是让BannerCommView更新最新的Parent
                modularBannerEntity.addContainer(System.currentTimeMillis(), container);
            }
            v.refresh();
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page only while the index is still valid, since the list may have shrunk
            // after an ad finished.
            if (!StringUtils.isEmpty(listViews) && StringUtils.isIndexValid(position, listViews.size())) {
                container.removeView(listViews.get(position));
                removeBannerViewFromParent(modularBannerEntity, listViews.get(position));
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            if (listViews == null) {
                return 0;
            } else {
                return listViews.size();
            }
        }

        public ArrayList<BannerCommView> getListViews() {
            return listViews;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so
            // removed or replaced pages are shown correctly.
            return POSITION_NONE;
        }
    }
}
