/*
 * Builds the novel home screen: it asks MHRApiClient.getBookHome for a GetHomeV2Bean, flattens it
 * in onAsyncCustomData into an ordered list of HomeBaseEntity rows, and hands that list to
 * HomeModularAdapter in onCustomData. The first load from onScreenFirstVisiable passes false, so a
 * saved payload from SaveObjectController can be used. Pull-to-refresh and the retry tap pass true
 * and skip that saved copy. Payload menus go into a separate label layout through a post to the
 * main looper rather than into the list. Scrolling tints the title bar and allows pull-to-refresh
 * only at the top, and onPause/onResume stop and restart banner rolling.
 */
package com.soltetia.cartoon.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.ModularBookListSectionBean;
import com.soltetia.cartoon.bean.ModularBookSectionBean;
import com.soltetia.cartoon.bean.ModularTopicSectionBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.MyRecyclerView;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.entity.ModularMangaEntity;
import com.soltetia.cartoon.entity.ModularMangaSectionEntity;
import com.soltetia.cartoon.fragments.home.HomeModularAdapter;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * initListeners dereferences mRlSearch, swipeToLoadLayout and mContentRv, so it depends on
 * initView having bound them first.
 */
public class TxtBookFragment extends BaseFragment {

    private RelativeLayout mTitleLayout;
    private RelativeLayout mRlSearch;
    private RelativeLayout mToolbar;
    private LinearLayout mMenusLabel;
    //内容加载布局
    private View mLoadDataVi;
    private View mProgress;
    private View mErrorRefresh;//点击刷新
    private View mNoData;
    private SwipeToLoadLayout swipeToLoadLayout;
    private MyRecyclerView mContentRv;

    /**
     * Kept across view re-creation: initView only builds a new adapter when this is still null, so
     * rows already loaded survive.
     */
    private HomeModularAdapter homeModularAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frg_txtbook;
    }

    @Override
    public void init() {

    }

    @Override
    public String currentScreenName() {
        return "小说";
    }

    @Override
    public void initListeners() {
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSearchActivity.intoActivity(view.getContext(), 3);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener () {

            @Override
            public void onRefresh() {
                // Passing true makes onAsyncPreRequest return null, so a refresh never shows the
                // saved payload again.
                initGetBookHome(true);
            }
        });
        // The listener drives both the title-bar alpha and whether pull-to-refresh is allowed.
        mContentRv.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void initView(View view) {
        mTitleLayout = view.findViewById(R.id.rl_title_layout);
        mToolbar = view.findViewById(R.id.toolbar);
        // Sizes the toolbar strip to the status bar height so the tinted bar also covers the area
        // behind the status bar.
        ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getActivity());
        mToolbar.setLayoutParams(layoutParams);

        mRlSearch = (RelativeLayout) view.findViewById(R.id.rl_search);
        mMenusLabel = (LinearLayout) view.findViewById(R.id.ll_menus);
        mLoadDataVi = view.findViewById(R.id.ll_load_data);
        mProgress = view.findViewById(R.id.ll_progress);
        mNoData = view.findViewById(R.id.ll_no_data);
        mErrorRefresh = view.findViewById(R.id.iv_error_refresh);
        mNoData.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        // Only pull-down refresh is used; the home list has no paging.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mContentRv = view.findViewById(R.id.recycler_view);
        mContentRv.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter prefers the activity as its context and falls back to getContext() when the
        // fragment has no activity.
        if (homeModularAdapter == null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Context context = getContext();
                if (context != null) {
                    homeModularAdapter = new HomeModularAdapter(context);
                }
            } else {
                homeModularAdapter = new HomeModularAdapter(activity);
            }
        }
        // Banners start rolling as soon as the adapter is attached; onPause and onResume toggle
        // this later through setBannerRoll.
        homeModularAdapter.setBannerRoll(true);
        mContentRv.setAdapter(homeModularAdapter);
    }

    /**
     * Shows the overlay with the no-data panel, and wires the retry view so that a tap reloads
     * with the saved copy skipped and swaps the panel for the progress view. Each call replaces
     * the previous click listener.
     */
    public void noData() {
        mLoadDataVi.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mErrorRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initGetBookHome(true);
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Running sum of every vertical dy since the fragment was created, so scrolling up lowers it
     * again; maxDistance is the scroll in pixels over which the bar goes from clear to opaque.
     */
    int    mReDistance = 0;
    int    maxDistance = 255;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // canScrollVertically(-1) is true while the list is not at its top. Refresh is turned
            // off then, so a downward drag mid-list scrolls instead of refreshing. It is checked
            // only when the scroll state changes.
            boolean canScrollUp = recyclerView.canScrollVertically(-1);
            Logger.logDebug("onScrollStateChanged b " + canScrollUp);
            if (canScrollUp) {
                swipeToLoadLayout.setRefreshEnabled(false);
            } else {
                swipeToLoadLayout.setRefreshEnabled(true);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            calculatePercent(dy);
        }
    };

    /**
     * 计算透明度
     * @param dy 滑动的距离
     */
    private void calculatePercent(int dy) {
        mReDistance += dy;
        // Example: mReDistance 100 gives about 100 after truncation, and 510 gives 510, which
        // setSystemBarAlpha caps at 255. With maxDistance at 255 the alpha roughly equals the
        // scrolled pixels.
        float percent = mReDistance * 1.0f / maxDistance * 255;
        setSystemBarAlpha((int) percent);
    }
    private void setSystemBarAlpha(int progress) {
        // Color.argb takes alpha in 0..255, so larger values are capped here.
        if (progress > 255) {
            progress = 255;
        }
        // Title layout and toolbar get the same RGB and alpha so they read as one bar.
        mTitleLayout.setBackgroundColor(Color.argb(progress, 136, 79, 255));
        mToolbar.setBackgroundColor(Color.argb(progress, 136, 79, 255));
    }
    /**
     * 顶部引导菜单
     */
    private void showHomeGuide(GetHomeV2Bean getH4Bean) {
        // This runs from a posted Runnable, possibly after the fragment has detached; inflating
        // labels needs a context.
        if (getContext() == null) {
            return;
        }
        // Clears earlier labels so each load rebuilds the menu strip instead of appending
        // duplicates.
        mMenusLabel.removeAllViews();
        for (int i = 0; i < getH4Bean.getMenus().size(); i++) {
            GetHomeV2Bean.Menu menu = getH4Bean.getMenus().get(i);
            // A null menu ends the loop, so no later menus are added.
            if (menu == null) {
                return;
            }
            addLabel(menu);
        }
    }

    private void addLabel(GetHomeV2Bean.Menu menu) {
        // Inflated with no parent; the layout params are supplied when the view is added at the
        // end.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_home_menu_label, null);
        ImageView iv_icon = (ImageView) inflate.findViewById(R.id.iv_icon);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        // With no icon URL, a bundled icon is picked by skip type, and unlisted types fall back to
        // the "new" icon. Otherwise the remote icon is loaded through the application's image
        // loader.
        if (StringUtils.isEmpty(menu.getIcon())) {
            switch (menu.getSkipType()) {
                case 5:
                    iv_icon.setImageResource(R.mipmap.h_icon_head_classify);
                    break;
                case 7:
                    iv_icon.setImageResource(R.mipmap.h_icon_head_hot);
                    break;
                case 6:
                    iv_icon.setImageResource(R.mipmap.h_icon_head_new);
                    break;
                case 4:
                    iv_icon.setImageResource(R.mipmap.h_icon_head_update);
                    break;
                case 10:
                    iv_icon.setImageResource(R.mipmap.h_icon_head_book);
                    break;
                case 11:
                    iv_icon.setImageResource(R.mipmap.h_icon_head_game);
                    break;
                default:
                    iv_icon.setImageResource(R.mipmap.h_icon_head_new);
                    break;
            }
        } else {
            ManhuarenApplication.getInstance().imageLoader.displayImage(
                    StringUtils.safeString(menu.getIcon()), iv_icon, DisplayImageOptionsFactory.defaultFadeOptions());
        }
        tv_content.setText(StringUtils.safeString(menu.getTitle()));
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtils.dpToPx(15.0F);
        // A menu with skip type 0 gets no click handler. For the others, a non-empty route URL
        // takes priority over skip-type navigation.
        if (menu.getSkipType() != 0) {
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmpty(menu.getRouteUrl())) {
                        RouterUtil.openRoute(getActivity(), menu.getRouteUrl(), menu.getRouteParams());
                    } else {
                        HomeSkipUtil.openTarget(getActivity(), menu.getSkipType(), menu.getBrowserUrl(), menu.getTitle());
                    }
                }
            });
        }
        // A 15dp left padding on each label spaces the labels apart.
        inflate.setPadding(padding, 0, 0, 0);
        mMenusLabel.addView(inflate, layoutParams);
    }

    /**
     * Stops banner rolling while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        setBannerRoll(false);
    }

    /**
     * Restarts banner rolling when the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBannerRoll(true);
    }

    /**
     * The load starts only when the base method returns false. If the adapter is still empty, the
     * progress panel is shown first so the user sees loading rather than a blank list.
     */
    @Override
    public boolean onScreenFirstVisiable() {
        boolean result = super.onScreenFirstVisiable();
        if (!result) {
            if (mLoadDataVi != null && homeModularAdapter != null && homeModularAdapter.getItemCount() == 0) {
                mLoadDataVi.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
            }
            // False lets onAsyncPreRequest supply the saved payload.
            initGetBookHome(false);
        }
        return result;
    }
    /**
     * Callback flow: onAsyncPreRequest may return a saved bean, onAsyncCustomData turns a bean
     * into entity rows, onCustomData puts those rows on screen, and onOver stops the refresh
     * spinner. Every failure path shows noData only when the adapter holds no rows, so a failed
     * refresh keeps the old content visible.
     */
    private void initGetBookHome(boolean isUpData) {
        MHRApiClient.getBookHome(new MHRCallbackListener<GetHomeV2Bean>() {
            @Override
            public void onCustomData(Object data, boolean isCache) {
                // Null data leaves the current rows in place and falls back to the no-data panel
                // only when nothing is displayed.
                if (data == null) {
                    if (homeModularAdapter.getItemCount() == 0) {
                        noData();
                    }
                    return;
                }
                ArrayList<HomeBaseEntity> entities = (ArrayList<HomeBaseEntity>) data;
                // The rows are replaced, not appended, so a second delivery (for example a saved
                // copy and then a fresh one) leaves only the latest rows.
                homeModularAdapter.clear();
                homeModularAdapter.append(entities);
                homeModularAdapter.notifyDataSetChanged();
                // Hides the overlay once rows exist; a payload that produced zero rows shows the
                // no-data panel instead.
                if (mLoadDataVi != null && homeModularAdapter.getItemCount() != 0) {
                    mLoadDataVi.setVisibility(View.GONE);
                } else if (homeModularAdapter.getItemCount() == 0) {
                    noData();
                }
            }

            @Override
            public void onCustomException(String exceptionInfo, String errorCode) {
                if (homeModularAdapter.getItemCount() == 0) {
                    noData();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (homeModularAdapter.getItemCount() == 0) {
                    noData();
                }
            }

            @Override
            public void onOver() {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public Object onAsyncCustomData(GetHomeV2Bean result, boolean isCache) {
                if (result == null) {
                    return null;
                }
                // The bean saved here is the one onAsyncPreRequest reads back on a load that does
                // not skip the saved copy.
                if (isCache) {
                    SaveObjectController.saveHomeV2(result);
                }
                return getHomeBaseEntities(result);
            }

            @Override
            public GetHomeV2Bean onAsyncPreRequest() {
                // A refresh skips the saved copy.
                if (isUpData) {
                    return null;
                }
                return SaveObjectController.getHomeV2();
            }
        });
    }
    @NonNull
    private ArrayList<HomeBaseEntity> getHomeBaseEntities(GetHomeV2Bean getHomeV2Bean) {
        ArrayList<HomeBaseEntity> entitys = new ArrayList<>();
        //轮播broadcast
        if (!StringUtils.isEmptyList(getHomeV2Bean.getBanners())) {
            ModularBannerEntity entity = new ModularBannerEntity();
            ArrayList<ModularBannerEntity.BannerEntity> bannerEntity = new ArrayList<>();

            for (GetHomeV2Bean.Banner b : getHomeV2Bean.getBanners()) {
                if (b == null) {
                    continue;
                }
                // Null banner entries are skipped.
                bannerEntity.add(entity.new BannerEntity(b));
            }
            ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = null;
            // Splices ads in at 1-based positions while keeping the banner count fixed. Example:
            // banners [A,B,C], positions {2} and ads [X] give pos 1, so X is inserted to make
            // [A,X,B,C]. The displaced tail C then moves to the front of bannerEntities, leaving
            // [A,X,B] and surplus [C]. An ad is used only when its position is in range per
            // isIndexInRange and an ad exists at the same index.
            if (getHomeV2Bean.getBannerAd() != null && getHomeV2Bean.getBannerAd().getAdIndexPosition() != null) {
                bannerEntities = new ArrayList<>();
                for (int index = 0; index < getHomeV2Bean.getBannerAd().getAdIndexPosition().length; index++) {
                    int pos = getHomeV2Bean.getBannerAd().getAdIndexPosition()[index] - 1;
                    if (StringUtils.isIndexInRange(pos, bannerEntity.size())
                            && getHomeV2Bean.getBannerAd().getAds() != null
                            && index < getHomeV2Bean.getBannerAd().getAds().size()) {
                        bannerEntity.add(pos, entity.new BannerEntity(getHomeV2Bean.getBannerAd().getAds().get(index)));
                        if (!StringUtils.isEmptyList(bannerEntity)) {
                            bannerEntities.add(0, bannerEntity.get(bannerEntity.size() - 1));
                            bannerEntity.remove(bannerEntity.size() - 1);
                        }
                    }
                }
            }
            // 小说banner
            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_BANNER);
            entity.setBanner(true);
            entity.setNovel(true);
            entity.setTop(true);
            entity.setBannerEntities(bannerEntity);
            // Surplus stays null when the payload has no ad placement.
            entity.setBannerEntitiesSurplus(bannerEntities);
            entitys.add(entity);
        }

        //顶部引导菜单
        if (!StringUtils.isEmptyList(getHomeV2Bean.getMenus())) {
            // Menu views are built through a post to the main looper, so they appear some time
            // after this method has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showHomeGuide(getHomeV2Bean);
                }
            });
        }

        //我的会员和积分
        if (getHomeV2Bean.getLayoutType() == 1) {

            // Adds the member/points head row, built from the payload's VIP menus.
            HomeHeadEntity homeHeadEntity = new HomeHeadEntity(getHomeV2Bean.getVipMenus());
            homeHeadEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN);
            homeHeadEntity.setHead(true);
            homeHeadEntity.setNovel(true);
            entitys.add(homeHeadEntity);
        }

        if (!StringUtils.isEmptyList(getHomeV2Bean.getSections())) {
            for (GetHomeV2Bean.Sections sections : getHomeV2Bean.getSections()) {
                if (sections == null) {
                    continue;
                }
                if (sections.getType() == 5) {
                    ModularBookSectionBean bookSection = sections.getBookSection();
                    if (bookSection == null) {
                        continue;
                    }
                    ArrayList<ModularBookSectionBean.BookSectionItem> items = bookSection.getItems();
                    if (StringUtils.isEmptyList(items)) {
                        continue;
                    }
                    // A header is added only if the section has an icon or title. It is given a
                    // target only when showMore is 1, and for showType 4 it is marked to hide its
                    // spacing.
                    if (!StringUtils.isEmpty(bookSection.getIcon())
                            || !StringUtils.isEmpty(bookSection.getTitle())) {
                        HomeBaseEntity header = new HomeBaseEntity();
                        header.setImageUrl(bookSection.getIcon());
                        header.setContentTv(bookSection.getTitle());
                        header.setNovel(true);
                        header.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                        header.setGoneSpace(bookSection.getShowType() == 4 ? 1 : 0);
                        if (bookSection.getShowMore() == 1) {
                            header.setSkipType(1);
                            header.setId(sections.getId());
                            header.setTitle(bookSection.getTitle());
                            header.setBookType(bookSection.getShowMoreType());
                        }
                        entitys.add(header);
                    }

                    // showType sets the number of items per row: 0 → 3, 1 → 2, 2 → first item
                    // alone and then 3, 3 → 1, 4 → text list. Any other value adds no item rows,
                    // though the header and footer still appear.
                    if (bookSection.getShowType() == 0) {
                        // 一行三本
                        splitMangaLimit(entitys, bookSection.getItems(), 3);
                    } else if (bookSection.getShowType() == 1) {
                        // 一行两本
                        splitMangaLimit(entitys, bookSection.getItems(), 2);
                    } else if (bookSection.getShowType() == 2) {
                        // 第一本单独一行，其余一行三本
                        ArrayList<ModularBookSectionBean.BookSectionItem> myItems=bookSection.getItems();
                        // The first item becomes its own one-per-row entity and is removed from
                        // the bean's list before the rest is split. Example: 7 items give 1 solo
                        // row, then rows of 3 and 3.
                        ModularBookSectionBean.BookSectionItem bookSectionItem = myItems.get(0);
                        ModularMangaEntity homeMangaEntity=new ModularMangaEntity();
                        homeMangaEntity.setNovel(true);

                        // True matches the flag splitMangaLimit gives to items in rows that are
                        // not three wide.
                        ModularMangaSectionEntity sectionEntity=new ModularMangaSectionEntity(bookSectionItem,true);
                        ArrayList<ModularMangaSectionEntity> sectionEntities=new ArrayList<>();
                        sectionEntities.add(sectionEntity);

                        homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
                        homeMangaEntity.setMangaSectionEntities(sectionEntities);
                        homeMangaEntity.setSkipType(5);
                        entitys.add(homeMangaEntity);
                        myItems.remove(0);
                        if(!StringUtils.isEmptyList(myItems)){
                            splitMangaLimit(entitys, myItems, 3);
                        }
                    } else if (bookSection.getShowType() == 3) {
                        // 一行一本
                        splitMangaLimit(entitys, bookSection.getItems(), 1);
                    } else if (bookSection.getShowType() == 4) {
                        // 文字列表
                        splitMangaLimit(entitys, bookSection.getItems(), -1);
                    }


                    // A trailing "more" row with the section's moreTitle is added after the items
                    // when showMore is 1, with the same spacing rule as the header.
                    if (bookSection.getShowMore() == 1) {
                        HomeBaseEntity footerHeader = new HomeBaseEntity();
                        footerHeader.setSkipType(1);
                        footerHeader.setId(sections.getId());
                        footerHeader.setTitle(bookSection.getTitle());
                        footerHeader.setContentTv(bookSection.getMoreTitle());
                        footerHeader.setNovel(true);
                        footerHeader.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_MORE);
                        footerHeader.setBookType(bookSection.getShowMoreType());
                        footerHeader.setGoneSpace(bookSection.getShowType() == 4 ? 1 : 0);
                        entitys.add(footerHeader);
                    }

                } else if (sections.getType() == 2) {
                    // A topic section becomes a non-top carousel of its non-null items; a missing
                    // section or an empty item list adds nothing.
                    ModularTopicSectionBean topicSection = sections.getTopicSection();
                    if (topicSection == null || StringUtils.isEmptyList(topicSection.getItems())) {
                        continue;
                    }
                    ModularBannerEntity entity = new ModularBannerEntity();
                    ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = new ArrayList<>();
                    for (ModularTopicSectionBean.TopicSectionItem i : topicSection.getItems()) {
                        if (i == null) {
                            continue;
                        }
                        bannerEntities.add(entity.new BannerEntity(i));
                    }
                    entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_BANNER);
                    entity.setBanner(false);
                    entity.setNovel(true);
                    entity.setBannerEntities(bannerEntities);
                    entitys.add(entity);

                } else if (sections.getType() == 3) {

                } else if (sections.getType() == 4) {
                    // A book-list section follows the book-section pattern with skip type 4 on
                    // header and footer: an optional header, rows of two items, and a "more"
                    // footer when showMore is 1.
                    ModularBookListSectionBean booklistSection = sections.getBooklistSection();
                    if (booklistSection == null || StringUtils.isEmptyList(booklistSection.getItems())) {
                        continue;
                    }
                    if (!StringUtils.isEmpty(booklistSection.getIcon())
                            || !StringUtils.isEmpty(booklistSection.getTitle())) {
                        HomeBaseEntity header = new HomeBaseEntity();
                        header.setImageUrl(booklistSection.getIcon());
                        header.setContentTv(booklistSection.getTitle());
                        header.setNovel(true);
                        header.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                        if (booklistSection.getShowMore() == 1) {
                            header.setSkipType(4);
                            header.setId(sections.getId());
                            header.setTitle(booklistSection.getTitle());
                        }
                        entitys.add(header);
                    }
                    splitBookListLimit(entitys, sections.getBooklistSection().getItems(), 2);
                    if (booklistSection.getShowMore() == 1) {
                        HomeBaseEntity footerHeader = new HomeBaseEntity();
                        footerHeader.setSkipType(4);
                        footerHeader.setId(sections.getId());
                        footerHeader.setTitle(booklistSection.getTitle());
                        footerHeader.setContentTv(booklistSection.getMoreTitle());
                        footerHeader.setNovel(true);
                        footerHeader.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_MORE);
                        entitys.add(footerHeader);
                    }
                }
            }
        }
        return entitys;
    }

    /**
     * Splits items into rows of up to limit using ceiling division. Example: 7 items with limit 3
     * give deviation 1 and count 3, so the rows hold 3, 3 and 1 items. The callers pass 3, 2, 1 or
     * -1, and -1 gives one TYPE_TXT_READ row per item.
     */
    private void splitMangaLimit(ArrayList<HomeBaseEntity> entitys, ArrayList<ModularBookSectionBean.BookSectionItem> items, int limit) {
        // -1 marks the text list, which takes one item per row
        int rowSize = limit;
        if (-1 == limit) {
            rowSize = 1;
        }
        int size = items.size();
        int deviation = size % rowSize;
        int count;
        if (deviation == 0) {
            count = size / rowSize;
        } else {
            count = size / rowSize + 1;
        }
        for (int i = 0; i < count; i++) {
            ModularMangaEntity homeMangaEntity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> homeMangaSectionEntities = new ArrayList<>();
            for (int j = 0; j < rowSize; j++) {
                // Only the last row can run out of items, and it ends early when that happens.
                if (StringUtils.isIndexInRange(i * rowSize + j, size)) {
                    // The second argument is true for every row width except three.
                    homeMangaSectionEntities.add(new ModularMangaSectionEntity(items.get(i * rowSize + j), rowSize != 3));
                } else {
                    break;
                }
            }

            if (limit == 3) {
                homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            } else if (limit == 2) {
                homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            } else if (limit == 1) {
                homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            } else if (limit == -1) {
                homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TXT_READ);
            }
            homeMangaEntity.setMangaSectionEntities(homeMangaSectionEntities);
            // Book item rows carry skip type 5; book-list rows use 6.
            homeMangaEntity.setSkipType(5);
            entitys.add(homeMangaEntity);
        }
    }

    /**
     * Same ceiling split as splitMangaLimit but for book-list items. The caller passes 2, so 5
     * items give rows of 2, 2 and 1. Each row uses the one-argument section constructor and skip
     * type 6.
     */
    private void splitBookListLimit(ArrayList<HomeBaseEntity> header, ArrayList<ModularBookListSectionBean.BookListSectionItem> items, int limit) {
        int size = items.size();
        int deviation = size % limit;
        int count;
        if (deviation == 0) {
            count = size / limit;
        } else {
            count = size / limit + 1;
        }
        for (int i = 0; i < count; i++) {
            ModularMangaEntity homeMangaEntity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> homeMangaSectionEntities = new ArrayList<>();
            for (int j = 0; j < limit; j++) {
                if (StringUtils.isIndexInRange(i * limit + j, size)) {
                    homeMangaSectionEntities.add(new ModularMangaSectionEntity(items.get(i * limit + j)));
                } else {
                    break;
                }
            }

            if (limit == 3) {
                homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            } else if (limit == 2) {
                homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            } else if (limit == 1) {
                homeMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            }
            homeMangaEntity.setSkipType(6);
            homeMangaEntity.setMangaSectionEntities(homeMangaSectionEntities);
            header.add(homeMangaEntity);
        }
    }
    /**
     * Null-guarded because pause or resume can arrive before initView has created the adapter.
     */
    public void setBannerRoll(boolean isRoll) {

        if (homeModularAdapter != null) {
            homeModularAdapter.setBannerRoll(isRoll);
        }
    }
}
