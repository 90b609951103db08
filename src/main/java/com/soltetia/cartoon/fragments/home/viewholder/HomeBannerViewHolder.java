/*
 * Shows a home-feed row as a ViewPager of banner pages built from a ModularBannerEntity, with a
 * blurred copy of the current page's image as a background when the module is on top. bindView
 * sizes the pager, builds or reuses the page views kept on the entity, and installs a fresh
 * adapter. Each page selection stores the position on the entity and runs setCurrentItem, which
 * refreshes the blur, asks the current page to load its ad, and in banner mode reschedules the
 * auto-advance runnable on the main-thread handler. When a page's ad finishes, its entity and view
 * are dropped and, if spare entities remain, one is appended as a new page. bindView must run
 * first, because the page listener and setBannerRoll read modularBannerEntity.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.common.utils.BitmapUtil;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.fragments.home.BannerCommView;
import com.soltetia.cartoon.fragments.home.BannerCommViewDescriptor;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    private ViewPager mContentVp;
    private RelativeLayout bannerBg;
    private SimpleDraweeView mDraweeView;
    private View viewMask;
    private ImageView imgArc;
    /**
     * Page views the adapter serves, one per entry of the entity's banner list and in the same
     * order; after bindView this is the list that was stored on, or read from, the entity.
     */
    public ArrayList<BannerCommView> listViews;
    private Context mContext;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Bound to the main looper so runnablePoint runs on the UI thread, where the pager may be
     * touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Gates auto-advance in banner mode; setBannerRoll and setBingBannerRoll change it.
     */
    private boolean isBannerRoll;
    private ModularBannerEntity modularBannerEntity;
    private View itemView;
    //广告展示坑位
    private int mAdPosition = -1;

    public HomeBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        mContext = itemView.getContext();
        // This adapter is never attached to the pager; bindView replaces it with a new one and
        // sets that.
        myPagerAdapter = new MyPagerAdapter();

        mDraweeView = itemView.findViewById(R.id.sdv_img);
        bannerBg = itemView.findViewById(R.id.banner_rl);
        viewMask = itemView.findViewById(R.id.view_mask);
        mContentVp = itemView.findViewById(R.id.vp_content);
        imgArc = itemView.findViewById(R.id.img_arc);
        /**
         * 监听页面滑动
         */
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is kept on the entity so it survives rebinding and is what
                // setCurrentItem and runnablePoint read.
                modularBannerEntity.setPosition(position);
                setCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Auto-advance: moves to the next page and wraps to the first, e.g. with 3 entities at
     * position 2, index 3 is invalid and becomes 0. The resulting page selection calls
     * setCurrentItem, which posts this runnable again, keeping the loop going.
     */
    Runnable runnablePoint = new Runnable() {

        @Override
        public void run() {
            int index = modularBannerEntity.getPosition() + 1;
            // Wrapping uses the entity list size, which onAdFinished keeps in step with listViews
            // by removing from both at the same index.
            if (!StringUtils.isIndexValid(index, modularBannerEntity.getBannerEntities().size())) {
                index = 0;
            }
            mContentVp.setCurrentItem(index);
        }
    };

    public class MyPagerAdapter extends PagerAdapter {
        /**
         * ViewPager中要显示的view的总数量
         */
        @Override
        public int getCount() {
            if (listViews == null) {
                return 0;
            }
            return listViews.size();
        }

        /**
         * 返回 POSITION_NONE，notifyDataSetChanged 时所有页面都会被销毁并重新加载。
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Needed because onAdFinished removes and appends pages, which shifts every later
            // index.
            return POSITION_NONE;
        }

        /**
         * 类似于ListView中的getView()获取View的方法，生成Item的View对象
         *
         * @param container 为ViewPager，即ViewPager本身
         * @param position  表示要创建的page的位置
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Page views are reused objects, not created per call, so one may still sit in a
            // container recorded earlier. It is detached from every recorded container, then from
            // this one, before being added, since addView fails on a child that already has a
            // parent.
            BannerCommView view = listViews.get(position);
            removeEntityViewParent(modularBannerEntity, view);
            if (container != null) {
                container.removeView(view);
                container.addView(view);
            }
            // Each distinct pager container is recorded on the entity, keyed by the current time,
            // so later removals and rebinds can detach views from it.
            if (!modularBannerEntity.getContainer().containsValue(container)) {
                modularBannerEntity.addContainer(System.currentTimeMillis(), container);
            }
            // Every time a page is instantiated, its view starts an ad request.
            view.startAdRequest();
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // listViews may already have shrunk in onAdFinished before the pager destroys the old
            // position, so out-of-range positions are ignored.
            if (StringUtils.isEmpty(listViews) || !StringUtils.isIndexValid(position, listViews.size())) {
                return;
            }
            container.removeView(listViews.get(position));
            removeEntityViewParent(modularBannerEntity, listViews.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the view itself.
            return view == object;
        }


        public ArrayList<BannerCommView> getListViews() {
            return listViews;
        }
    }

    /**
     * Asks the page view at position to load the entity's ad. Both callbacks re-check that the
     * entity now at that index still carries the same ad, because the lists can shift between the
     * request and the callback. A null ad does nothing.
     */
    private void loadBannerItemAds(final int position, final ArrayList<ModularBannerEntity
            .BannerEntity> bannerEntities, final BannerItemAdBean bannerItemAdBean) {
        if (bannerItemAdBean == null) {
            return;
        }
        if (!StringUtils.isIndexValid(position, listViews.size())) {
            return;
        }

        listViews.get(position).loadAd(bannerItemAdBean.getAds(), position, new BannerCommView.BannerCommListener() {
            @Override
            public void onAdFinished() {
                mAdPosition = -1;
                final ArrayList<ModularBannerEntity.BannerEntity> surplusBannerEntities = modularBannerEntity.getBannerEntitiesSurplus();
                ArrayList<BannerCommView> commViews = modularBannerEntity.getListViews();
                if (commViews == null) {
                    return;
                }
                try {
                    // The page may already be gone if the lists shrank while the ad was showing.
                    if (StringUtils.isEmpty(modularBannerEntity.getBannerEntities()) || !StringUtils.isIndexValid(position, modularBannerEntity.getBannerEntities().size())) {
                        return;
                    }
                    ModularBannerEntity.BannerEntity bannerEntity = modularBannerEntity.getBannerEntities().get(position);
                    if (bannerEntity == null || !bannerItemAdBean.equals(bannerEntity.getAd())) {
                        return;
                    }
                    // Replacement path, e.g. entities [A, Ad, C], spare [D, E], position 1: D is
                    // appended, giving [A, Ad, C, D] and spare [E]; removing index 1 gives [A, C,
                    // D]. The page count stays 3, and index 1 now shows C.
                    if (!StringUtils.isEmpty(surplusBannerEntities)) {
                        ModularBannerEntity.BannerEntity surplusBannerEntity = surplusBannerEntities.get(0);// 剩余元素最前面那个
                        bannerEntities.add(surplusBannerEntity);// 添加到末尾
                        surplusBannerEntities.remove(0);// 删除之前拿到的数据
                        // The discarded view is detached from all recorded containers before it
                        // leaves the list.
                        removeEntityViewParent(modularBannerEntity, commViews.get(position));
                        bannerEntities.remove(position);// 删除广告下标
                        commViews.remove(position);
                        // The new page is set up like those built in bindView, sized from the
                        // pager layout params that bindView set.
                        BannerCommView view = new BannerCommView(itemView.getContext());
                        view.setIsRound(modularBannerEntity.isTop());
                        view.setViewWidth(mContentVp.getLayoutParams().width);
                        view.setViewHeight(mContentVp.getLayoutParams().height);
                        view.setBanner(modularBannerEntity.isBanner());
                        BannerCommViewDescriptor descriptor = view.getDescriptor();
                        descriptor.setImageUrl(surplusBannerEntity.getImgUrl());
                        if (modularBannerEntity.isBanner()) {
                            descriptor.setMangaId(surplusBannerEntity.getId());
                        } else {
                            //设置点击事件
                            view.setOnClickListener(openTargetOnClick(mContext, surplusBannerEntity));
                        }
                        descriptor.setVisible(true);
                        view.setDescriptor(descriptor);
                        commViews.add(view);// 向后追加一个
                        // Together with POSITION_NONE, this makes the pager rebuild every page
                        // from the changed list.
                        myPagerAdapter.notifyDataSetChanged();
                    } else {
                        // No spare entity left, so the page count drops by one.
                        removeEntityViewParent(modularBannerEntity, commViews.get(position));
                        bannerEntities.remove(position);
                        commViews.remove(position);
                        myPagerAdapter.notifyDataSetChanged();
                    }
                    // Re-applies the stored position, so the page now at that index gets the blur,
                    // its ad load and, in banner mode, the timer.
                    setCurrentItem();
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(int index, String title, String imgUrl) {
                // Ignores results meant for another page.
                if (index != position || StringUtils.isEmpty(modularBannerEntity.getBannerEntities())) {
                    return;
                }
                if (!StringUtils.isIndexValid(position, modularBannerEntity.getBannerEntities().size())) {
                    return;
                }
                ModularBannerEntity.BannerEntity bannerEntity = modularBannerEntity.getBannerEntities().get(position);
                if (!bannerItemAdBean.equals(bannerEntity.getAd())) {
                    return;
                }
                // Overwrites the entity's title and image with the ad's; the click handler reads
                // the title at click time, and the next blur uses the image URL.
                mAdPosition = index;
                bannerEntity.setTitle(title);
                bannerEntity.setImgUrl(imgUrl);
            }
        });
    }


    /**
     * Feed mode only loads the current page's ad. Banner mode first cancels any pending advance,
     * so at most one is ever queued. When rolling and the index is valid, it reposts the advance
     * after that entity's showDuration and loads its ad.
     */
    private void setCurrentItem() {
        int currentIndex = modularBannerEntity.getPosition();
        final ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = modularBannerEntity.getBannerEntities();
        setPostionPoint(currentIndex, bannerEntities);
        // Feed流
        if (!modularBannerEntity.isBanner()) {
            loadBannerItemAds(currentIndex, bannerEntities, bannerEntities.get(currentIndex).getAd());
            return;
        }
        // Cancelled before the roll check, so turning rolling off stops the advance here.
        handler.removeCallbacks(runnablePoint);
        // Banner流

        if (isBannerRoll && !StringUtils.isEmpty(bannerEntities) && StringUtils.isIndexValid(currentIndex, bannerEntities.size())) {
            BannerItemAdBean bannerItemAdBean = bannerEntities.get(currentIndex).getAd();
            // postDelayed takes milliseconds, so showDuration is read as milliseconds.
            handler.postDelayed(runnablePoint, bannerEntities.get(currentIndex).getShowDuration());
            loadBannerItemAds(currentIndex, bannerEntities, bannerItemAdBean);
        }
    }

    /**
     * 移除Container中的Entity中的View
     *
     * @param bannerEntity
     * @param bannerCommView
     */
    private void removeEntityViewParent(ModularBannerEntity bannerEntity, BannerCommView bannerCommView) {
        // Walks every container recorded on the entity and removes the view from each.
        if (bannerEntity == null) {
            return;
        }
        for (Long key : bannerEntity.getContainer().keySet()) {
            ViewGroup viewGroup = bannerEntity.getContainer().get(key);
            viewGroup.removeView(bannerCommView);
        }
    }

    /**
     * Refreshes the background drawee with a blurred copy of the current entity's image; invalid
     * indexes and empty lists leave the background unchanged.
     */
    private void setPostionPoint(int currentIndex, ArrayList<ModularBannerEntity.BannerEntity> bannerEntities) {
        try {
            if (StringUtils.isEmpty(bannerEntities) || !StringUtils.isIndexValid(currentIndex, bannerEntities.size())) {
                return;
            }
            //修改背景图
            BitmapUtil.loadBlur(mDraweeView, bannerEntities.get(currentIndex).getImgUrl(), 3, 35);
        } catch (Exception e) {

        }
    }

    /**
     * A null entity or an empty banner list returns at once, leaving the holder showing whatever
     * it was bound to before.
     */
    public void bindView(Context context, ModularBannerEntity modularBannerEntity, int insideWidth, int insideHeight) {
        if (modularBannerEntity == null || StringUtils.isEmpty(modularBannerEntity.getBannerEntities())) {
            return;
        }
        this.modularBannerEntity = modularBannerEntity;
        RelativeLayout.LayoutParams contentVpLayoutParams = (RelativeLayout.LayoutParams) mContentVp.getLayoutParams();
        contentVpLayoutParams.width = insideWidth;
        if (modularBannerEntity.isTop()) {
            int statusBarHeight = ScreenUtils.getStatusHeight(mContext);
            RelativeLayout.LayoutParams bannerImgLayoutParams = (RelativeLayout.LayoutParams) mDraweeView.getLayoutParams();
            // Top mode: the background spans the status bar, the space_48 dimension and the pager
            // height. For example, a 60 px status bar, space_48 at 144 px and insideHeight 400
            // give 604 px, and the mask adds space_14 below that.
            bannerImgLayoutParams.height = statusBarHeight + (int) mContext.getResources().getDimension(R.dimen.space_48) + insideHeight;
            mDraweeView.setLayoutParams(bannerImgLayoutParams);
            RelativeLayout.LayoutParams viewMaskLayoutParams = (RelativeLayout.LayoutParams) viewMask.getLayoutParams();
            viewMaskLayoutParams.height = bannerImgLayoutParams.height + (int) mContext.getResources().getDimension(R.dimen.space_14);
            bannerBg.setVisibility(View.VISIBLE);
            contentVpLayoutParams.height = insideHeight;
            contentVpLayoutParams.topMargin = statusBarHeight;
            contentVpLayoutParams.leftMargin = ScreenUtils.dpToPx(15.0F);
            contentVpLayoutParams.rightMargin = ScreenUtils.dpToPx(15.0F);
            imgArc.setVisibility(View.VISIBLE);
            bannerBg.setVisibility(View.VISIBLE);
        } else {
            imgArc.setVisibility(View.GONE);
            bannerBg.setVisibility(View.GONE);
            // Non-top mode: no background or arc, a 30 dp top margin and no side margins.
            contentVpLayoutParams.topMargin = ScreenUtils.dpToPx(30.0F);
            contentVpLayoutParams.leftMargin = 0;
            contentVpLayoutParams.rightMargin = 0;
            contentVpLayoutParams.height = insideHeight;
        }
        mContentVp.setLayoutParams(contentVpLayoutParams);

        // The first bind builds page views from the entities and stores them on the entity; later
        // binds reuse that list, so pages and their loaded ads survive recycling.
        if (StringUtils.isEmpty(modularBannerEntity.getListViews())) {
            listViews = new ArrayList<>();
            final ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = modularBannerEntity.getBannerEntities();
            for (final ModularBannerEntity.BannerEntity itemBean : bannerEntities) {
                BannerCommView view = new BannerCommView(itemView.getContext());
                if (modularBannerEntity.isTop()) {
                    view.setIsRound(true);
                } else {
                    view.setIsRound(false);
                }
                view.setViewWidth(insideWidth);
                view.setViewHeight(insideHeight);
                view.setBanner(modularBannerEntity.isBanner());
                BannerCommViewDescriptor descriptor = view.getDescriptor();
                descriptor.setImageUrl(itemBean.getImgUrl());
                if (modularBannerEntity.isBanner()) {
                    descriptor.setTxtComic(modularBannerEntity.isNovel());
                    descriptor.setMangaId(itemBean.getId());
                } else {
                    //设置点击事件
                    view.setOnClickListener(openTargetOnClick(context, itemBean));
                }
                descriptor.setVisible(true);
                view.setDescriptor(descriptor);
                listViews.add(view);
            }
            // Both branches detach every view from the pager and all recorded containers, clear
            // the record, and attach a new adapter, so reused views have no parent when
            // instantiateItem adds them again.
            mContentVp.removeAllViews();
            for (Long key : modularBannerEntity.getContainer().keySet()) {
                ViewGroup viewGroup = modularBannerEntity.getContainer().get(key);
                viewGroup.removeAllViews();
            }
            modularBannerEntity.getContainer().clear();
            myPagerAdapter = new MyPagerAdapter();
            mContentVp.setAdapter(myPagerAdapter);
            modularBannerEntity.setListViews(listViews);
        } else {
            listViews = modularBannerEntity.getListViews();
            mContentVp.removeAllViews();
            for (Long key : modularBannerEntity.getContainer().keySet()) {
                ViewGroup viewGroup = modularBannerEntity.getContainer().get(key);
                viewGroup.removeAllViews();
            }
            modularBannerEntity.getContainer().clear();
            myPagerAdapter = new MyPagerAdapter();
            mContentVp.setAdapter(myPagerAdapter);
        }

        // Refreshes the blur when the pager is not already on the stored page.
        if (mContentVp.getCurrentItem() != modularBannerEntity.getPosition()) {
            setPostionPoint(modularBannerEntity.getPosition(), modularBannerEntity.getBannerEntities());
        }
        setCurrentItem();
        // Restores the stored page; if this changes the page, onPageSelected runs setCurrentItem
        // again.
        mContentVp.setCurrentItem(modularBannerEntity.getPosition());
    }

    /**
     * The click of a picture page, here and in HomeTopBannerViewHolder: a route URL takes
     * precedence over the skip type fields.
     */
    static View.OnClickListener openTargetOnClick(final Context context, final ModularBannerEntity.BannerEntity bannerEntity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //能使路由的走路由
                if (!StringUtils.isStringEmpty(bannerEntity.getRouteUrl())) {
                    RouterUtil.openRoute(context, bannerEntity.getRouteUrl(), bannerEntity.getRouteParams());
                    return;
                }
                // Without a route URL, falls back to the skip fields. They are read at click time,
                // so a title set by onAdLoaded is used.
                HomeSkipUtil.openDetailTarget(context, bannerEntity.getSkipType(),
                        bannerEntity.getTitle(), bannerEntity.getSkipId(), bannerEntity.getSkipUrl());
            }
        };
    }

    /**
     * Sets the flag and re-applies the current page: in banner mode true restarts the timer and
     * false cancels it, and in feed mode it reloads the current ad.
     */
    public void setBannerRoll(boolean isBannerRoll) {
        this.isBannerRoll = isBannerRoll;
        setCurrentItem();
    }

    /**
     * Only turning rolling off acts at once, by cancelling the timer; turning it on waits for the
     * next setCurrentItem.
     */
    public void setBingBannerRoll(boolean isBannerRoll) {
        this.isBannerRoll = isBannerRoll;
        if (!isBannerRoll) {
            viewRecycled();
        }
    }

    /**
     * Cancels the pending auto-advance so it cannot fire on a holder that is no longer shown.
     */
    public void viewRecycled() {
        handler.removeCallbacks(runnablePoint);
    }
}
