/*
 * Builds the game center home screen: a banner carousel, one featured game with its own install
 * and download controls, a gift-pack carousel, and a list of club and recommended-game rows, all
 * filled from the game-center response in getGameCenter. Both requests supply a cached copy
 * through onAsyncPreRequest and save the fetched result through onAsyncPreSuccess, and the
 * game-center pass also reconciles saved download records with installed packages and files on
 * disk. Download events reach the registered MHRDownloadFileWatcher, which forwards them by game
 * id to updateHeadGameBtn for the featured game and to updateLastItem for list rows. Row and
 * header state lives in GameCenterErectionItemEntity and GameDownloadEntity objects, mirrored into
 * GameDownloadController records and written back for every row in onStop; the featured game's
 * entity is kept as the install button's tag.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.ui.HomeAdsDescriptor;
import com.soltetia.cartoon.activities.ui.HomeAdsView;
import com.soltetia.cartoon.adapter.game.GameCenterHomeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GetGameCenterBean;
import com.soltetia.cartoon.bean.GetHomeBean;
import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.game.GameBannerView;
import com.soltetia.cartoon.entity.GameBannerEntity;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.entity.GameCommonItemEntity;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.entity.GameHomeThemeEntity;
import com.soltetia.cartoon.entity.GameHotClubEntity;
import com.soltetia.cartoon.entity.GameHotGiftItemEntity;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * initListener reads header views such as mGameHeadRl and mPacksVp that only initView looks up, so
 * initView has to run before it.
 */
public class GameCenterHomeActivity extends BaseActivity {

    private View headView;
    /**
     * Theme type codes matched against GameHomeThemeEntity.getType() in getGameCenter's onSuccess.
     * THE_MAIN_ISSUE and POPULAR_GIFTS fill views inside the list header, HOT_CLUB and RECOMMENDED
     * add rows to the adapter, and a theme with any other type is ignored.
     */
    private final int THE_MAIN_ISSUE = 0;           // 主期
    private final int POPULAR_GIFTS = 1;            // 热门礼包
    private final int HOT_CLUB = 2;                 // 热门会所
    private final int RECOMMENDED = 3;              // 小编推荐

    private HomeAdsView mBannerVp;
    /**
     * The gift carousel's tag holds the List<GameBannerEntity> built in getGameCenter; its item
     * click listener reads the tapped gift from that list.
     */
    private GameBannerView mPacksVp;

    /**
     * mGameHeadRl's tag holds the featured game's id as set in getGameCenter; buttonStyleChange
     * only updates the header when an entity's id equals it, and the header click uses it to find
     * the game.
     */
    private RelativeLayout mGamePackBarRl, mGameHeadRl, mHeadGameDownloadRl;
    private View mGameHeadRlBar;
    private SwipeRefreshLayout mGameHomeSrl;
    private TextView mTitleTv, mRightTv, mRedPointTv, mItemTitleTv, mItemMoreTv, mPackItemTitleTv, mPackItemMoreTv, mGameName,
            mGameContent, mAddPeopleNumTv;
    private ListView mGameContentLv;
    /**
     * The install button's tag holds the featured game's GameDownloadEntity.
     * showDownloadRemindDialog, the progress-ring click, updateHeadGameBtn and onResume all read
     * the featured game from this tag, and each skips its work while the tag is still null.
     */
    private Button mErectionBtn;
    private LinearLayout mGameLabelLl;
    private ImageView mLeftIv, mGameType, mHeadDownloadState;
    private SimpleDraweeView mHeadSdv;
    /**
     * Besides drawing progress, the ring's tag records the last progress value written to it; the
     * pause branch of the ring click reads getProgress() to store the paused value.
     */
    private RoundProgressBarWidthNumber mHeadGameProgress;
    private BaseLabelledLayout mGameLabel;
    private GameCenterHomeAdapter gameCenterHomeAdapter;
    private ApkErectionUtil apkErectionUtil;
    private View mLine;
    /**
     * Set in onOver once a game-center request finishes; onResume checks it so the install
     * re-check in initGameDownloadStatus(true) does not run while the adapter still waits for its
     * first data.
     */
    private boolean isResumeGameData = false; //首次数据加载完成后置为true

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_center_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);

    }

    @Override
    public void initView() {

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mRedPointTv = (TextView) findViewById(R.id.tv_red_point);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);

        mGameContentLv = (ListView) findViewById(R.id.lv_game_home);

        mGameHomeSrl = (SwipeRefreshLayout) findViewById(R.id.srl_game_home);
        mGameHomeSrl.setColorSchemeResources(R.color.color_8);

        // Inflated without a parent and later added as the ListView header, so list child and
        // adapter positions are shifted by one; updateLastItem and the item click listener both
        // depend on that shift.
        headView = LayoutInflater.from(this).inflate(R.layout.view_game_center_home_head, null);
        //下载游戏
        mHeadGameDownloadRl = (RelativeLayout) headView.findViewById(R.id.rl_game_download);
        //下载圆环
        mHeadGameProgress = (RoundProgressBarWidthNumber) headView.findViewById(R.id.rpb_game_progress);
        //默认显示百分比
        mHeadGameProgress.setTextVisible(true);
        //下载圆环中的状态
        mHeadDownloadState = (ImageView) headView.findViewById(R.id.iv_download_state);
        //轮播图
        mBannerVp = (HomeAdsView) headView.findViewById(R.id.vp_banner);
        mBannerVp.setSwipeRefreshLayout(mGameHomeSrl);
        mBannerVp.setParentClassName(GameCenterHomeActivity.class.getSimpleName());
        //热门礼包
        mPacksVp = (GameBannerView) headView.findViewById(R.id.vp_packs);
        mPacksVp.setSwipeRefreshLayout(mGameHomeSrl);
        //游戏item内容区域
        mGameHeadRl = (RelativeLayout) headView.findViewById(R.id.layout_game_item);
        //游戏专区顶栏
        mGameHeadRlBar = headView.findViewById(R.id.layout_game_major_bar);
        //游戏专区顶栏标题和更多
        mItemTitleTv = (TextView) headView.findViewById(R.id.tv_hot_circle);
        mItemMoreTv = (TextView) headView.findViewById(R.id.tv_more);
        //游戏礼包顶栏
        mGamePackBarRl = (RelativeLayout) headView.findViewById(R.id.layout_game_bar_packs);
        mPackItemTitleTv = (TextView) headView.findViewById(R.id.tv_game_pack);
        mPackItemMoreTv = (TextView) headView.findViewById(R.id.tv_pack_more);
        //游戏头像
        mHeadSdv = (SimpleDraweeView) headView.findViewById(R.id.iv_left_head);
        //游戏名称
        mGameName = (TextView) headView.findViewById(R.id.tv_game_title);
        //游戏简介
        mGameContent = (TextView) headView.findViewById(R.id.tv_game_content);
        //游戏类型
        mGameType = (ImageView) headView.findViewById(R.id.iv_game_type);
        //游戏标签模块
        mGameLabelLl = (LinearLayout) headView.findViewById(R.id.layout_game_ll);
        mGameLabel = (BaseLabelledLayout) headView.findViewById(R.id.layout_game_label);
        mGameLabel.setIsLineFeed(true);//换行显示
        // The label row may wrap and is limited to the screen width minus the space_200 dimension
        // in pixels; for example, a 1080-pixel screen with space_200 at 400 pixels leaves 680
        // pixels for labels.
        mGameLabel.setOccupyWidth(ManhuarenApplication.getScreenWidth() - (int) getResources().getDimension(R.dimen.space_200));
        //安装按钮
        mErectionBtn = (Button) headView.findViewById(R.id.btn_game_erection);
        //安装按钮默认隐藏
        mErectionBtn.setVisibility(View.GONE);

        //安装人数
        mAddPeopleNumTv = (TextView) headView.findViewById(R.id.add_people_num);

        mLine = headView.findViewById(R.id.v_line);

        //设置可见性
        mLine.setVisibility(View.GONE);
        // Title, back icon and download-manager link are forced visible here; their texts and icon
        // are set in initData.
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);


        // initData must run after every header view above is looked up, because it attaches
        // headView to the list and starts the requests whose callbacks write to those views.
        initData();

        // Registered here and removed in onDestroy; the watcher's callbacks touch the header
        // views, which is why registration waits until they exist.
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);

        // Records the screen entry; getGameCenter later records success or failure with the same
        // tracking call.
        ClickRecordUtil.trackGameCenterEnter(this, "进入");
    }

    @Override
    public void initListener() {

        // Every clickable view gets its own listener instance from getOnClickListener, which
        // dispatches on the view id, so a view added here also needs a branch there.
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        mGameHeadRl.setOnClickListener(getOnClickListener());
        mErectionBtn.setOnClickListener(getOnClickListener());
        mPackItemMoreTv.setOnClickListener(getOnClickListener());
        mHeadGameDownloadRl.setOnClickListener(getOnClickListener());

        mGameHomeSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh asks the banner adapter to show its loading state, if the
                // adapter exists yet, and then reissues both requests; getGameCenter clears the
                // refresh spinner itself.
                HomeAdsView.AdsAdapter mAdsAdapter = mBannerVp.getAdsAdapter();
                if (mAdsAdapter != null) {
                    mAdsAdapter.setIsShowLoading(true);
                }
                getCircleBanner(2);
                getGameCenter();
            }
        });


        mPacksVp.setOnBannerItemClickListener(new GameBannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int index) {

                // The carousel's tag is the gift list stored in getGameCenter, in the same order
                // as the carousel items, so index selects the tapped gift; before a gift theme has
                // been loaded the tag is null and taps do nothing.
                if (mPacksVp.getTag() != null) {
                    List<GameBannerEntity> recommendedItems = (List<GameBannerEntity>) mPacksVp.getTag();
                    if (!StringUtils.isListEmpty(recommendedItems)) {
                        GameBannerEntity gameBannerEntity = recommendedItems.get(index);
                        if (gameBannerEntity != null) {
                            Intent intent = new Intent(GameCenterHomeActivity.this, GamePacketDetailActivity.class);
                            // The gift detail screen receives only the gift id, under the key
                            // giftId, and the tap is recorded with the pack name.
                            intent.putExtra("giftId", gameBannerEntity.getId());
                            startActivity(intent);
                            ClickRecordUtil.trackGameCenterListItem(GameCenterHomeActivity.this, StringUtils.nonNull(gameBannerEntity.getPackName()));
                        }
                    }
                }

            }
        });

        mGameContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because headView is a list header, parent.getAdapter() is the ListView's
                // header-wrapping adapter and position already includes the header; tapping the
                // header itself gives its null data object, so nothing happens here and the
                // header's own click listener handles it.
                GameCenterErectionItemEntity gameCenterErectionItemEntity = (GameCenterErectionItemEntity) parent.getAdapter().getItem(position);
                if (gameCenterErectionItemEntity != null) {
                    // Row type strings are set in getGameCenter: "2" is a club row and opens the
                    // club contents by id, "1" is a recommended game, and title rows of type "0"
                    // match neither branch and are ignored.
                    if (gameCenterErectionItemEntity.getType().equals("2")) {
                        Intent intent = new Intent(GameCenterHomeActivity.this, CircleContentsActivity.class);
                        intent.putExtra("clubId", gameCenterErectionItemEntity.getGameId());
                        startActivity(intent);
                        ClickRecordUtil.trackGameCenterListItem(GameCenterHomeActivity.this, StringUtils.nonNull(gameCenterErectionItemEntity.getGameName()));
                    } else if (gameCenterErectionItemEntity.getType().equals("1")) {
                        // Refreshes the row's progress and stop flag from the saved download
                        // record so the detail screen opened by jumpH5GameDetailPage gets current
                        // values rather than those from when the list was built.
                        GameDownloadBean gameDownloadBean = GameDownloadController.getDownloadById(StringUtils.nonNull(gameCenterErectionItemEntity.getGameId()));
                        if (gameDownloadBean  != null) {
                            gameCenterErectionItemEntity.setDownloadProgress((int) gameDownloadBean.getProgress());
                            gameCenterErectionItemEntity.setIsDownloadStop(gameDownloadBean.getIsDownloadStop());
                        }
                        //活动跳转、游戏详情页
                        jumpH5GameDetailPage(gameCenterErectionItemEntity);
                    }
                }
            }
        });

        mGameContentLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            // onScrollStateChanged does not receive the first visible position, so onScroll keeps
            // the latest value in this field for it.
            public int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only acts when scrolling settles. A first visible item above zero means the
                // header, and with it the banner, is off screen; otherwise getScrollY is compared
                // with the banner height. Example: header on top with its top at -300 and a banner
                // 250 high gives 300 > 250, so auto-scroll stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //轮播图滑出屏幕时停止轮播，否则自动轮播
                    if (firstVisibleItem > 0 || getScrollY() > mBannerVp.getHeight()) {
                        mBannerVp.stopAutoScroll();
                    } else {
                        mBannerVp.startAutoScroll(0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
            }
        });
    }

    public int getScrollY() {
        // Estimates how far the list has scrolled by assuming every row above is as tall as the
        // first visible child. Example: first visible position 2, child height 200, child top -50
        // gives 50 + 2 * 200 = 450. With no children it returns 0.
        View c = mGameContentLv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mGameContentLv.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }

    private void initData() {

        // Title and download-manager labels come from string resources and the back arrow from a
        // mipmap; nonNull guards the setText calls against null.
        mTitleTv.setText(StringUtils.nonNull(getString(R.string.str_game_center)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mRightTv.setText(StringUtils.nonNull(getString(R.string.str_game_download_manage)));

        // apkErectionUtil is created before the requests start, since initApkIsInstalled and the
        // button-state code call it from the request callbacks.
        apkErectionUtil = new ApkErectionUtil(this);

        // addHeaderView is called before setAdapter, which older Android releases require, and the
        // adapter comes from getAdp so later code shares the same instance.
        gameCenterHomeAdapter = getAdp();
        //添加头部view
        mGameContentLv.addHeaderView(headView);
        mGameContentLv.setAdapter(gameCenterHomeAdapter);
        mGameContentLv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Banner type 2 is the same value pull-to-refresh uses; both requests start together and
        // finish independently of each other.
        getCircleBanner(2);
        getGameCenter();

    }

    private synchronized GameCenterHomeAdapter getAdp() {
        // Lazily creates the adapter on the first call and returns the same instance afterwards;
        // the method is synchronized on the activity.
        if (gameCenterHomeAdapter == null) {
            gameCenterHomeAdapter = new GameCenterHomeAdapter(this);
        }
        return gameCenterHomeAdapter;
    }

    private void getCircleBanner(int type) {

        // Loads banners of the given type, using the cache key hot_circle_banner both for the
        // pre-request read and for saving a fetched result.
        MHRApiClient.getBanners(type, new MHRCallbackListener<GetHomeBean>() {
            @Override
            public GetHomeBean onAsyncPreRequest() {
                //先从缓存获取
                GetHomeBean getHomeBean = (GetHomeBean) SaveCacheController.readCacheObject("hot_circle_banner");
                if (getHomeBean != null) {
                    return getHomeBean;
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetHomeBean getHomeBean) {
                if (getHomeBean != null) {
                    SaveCacheController.saveCacheObject(getHomeBean, "hot_circle_banner");
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // A failure with a non-null exception shows its message as a failure toast; the
                // banner keeps whatever it displayed before.
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(GetHomeBean getHomeBean) {
                // Banners are replaced only when the response has a non-empty list, so an empty
                // answer leaves the current carousel in place. Each HomeBannerBean is wrapped in a
                // HomeBannerEntity in response order.
                if (getHomeBean != null && !StringUtils.isListEmpty(getHomeBean.getBanners())) {
                    ArrayList<HomeBannerEntity> bannerList = new ArrayList<HomeBannerEntity>();
                    ArrayList<HomeBannerBean> bannerBeans = getHomeBean.getBanners();
                    for (HomeBannerBean homeBannerBean : bannerBeans) {
                        HomeBannerEntity homeBannerEntity = new HomeBannerEntity(homeBannerBean);
                        bannerList.add(homeBannerEntity);
                    }
                    // The view's own descriptor is updated with the new list and set back before
                    // refreshAds redraws the carousel.
                    HomeAdsDescriptor descriptor = mBannerVp.getDescriptor();
                    descriptor.setBanners(bannerList);
                    mBannerVp.setDescriptor(descriptor);
                    mBannerVp.refreshAds();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                // The error code is not inspected; only the message is shown, as a failure toast.
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(errorMsg), ToastUtils.ToastPersonType.FAILURE);
            }

        });
    }


    private void getGameCenter() {
        // Clears the pull-to-refresh spinner as the request starts, whatever its outcome; the
        // circular progress shown in onPreExecute is what tracks the request itself.
        onRefreshComplete();
        MHRApiClient.getGameCenter(new MHRCallbackListener<GetGameCenterBean>() {
            @Override
            public GetGameCenterBean onAsyncPreRequest() {
                // Uses the cache key game_home both for the cached read here and for the save in
                // onAsyncPreSuccess.
                GetGameCenterBean getGameCenterBean = (GetGameCenterBean) SaveCacheController.readCacheObject("game_home");
                if (getGameCenterBean != null) {
                    return getGameCenterBean;
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetGameCenterBean getGameCenterBean) {
                if (getGameCenterBean != null) {
                    // After caching, initApkIsInstalled rewrites the saved download records for
                    // games in this response, so later reads from GameDownloadController, such as
                    // the one in onOver, see the reconciled install states.
                    SaveCacheController.saveCacheObject(getGameCenterBean, "game_home");
                    //初始化游戏状态
                    initApkIsInstalled(getGameCenterBean);

                }
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onOver() {
                // Copies saved download state into the adapter rows without re-checking files or
                // packages, then marks the data as loaded so onResume may run the fuller check
                // with initGameDownloadStatus(true).
                initGameDownloadStatus(false);
                isResumeGameData = true;
            }

            @Override
            public void onSuccess(GetGameCenterBean getGameCenterBean) {
                //当请求成功时更新UI
                if (getGameCenterBean != null) {
                    // The response is wrapped in a GameCenterErectionItemEntity to get its theme
                    // list; if that list is null or empty no view or row is changed and only the
                    // progress dialog is dismissed.
                    GameCenterErectionItemEntity gameCenterErectionItemEntity = new GameCenterErectionItemEntity(getGameCenterBean);

                    if (gameCenterErectionItemEntity.getGameHomeThemeEntityList() != null && gameCenterErectionItemEntity.getGameHomeThemeEntityList().size() > 0) {
                        // recommendItems collects gift banners for the carousel;
                        // gameCenterErectionItemEntities collects list rows in theme order, each
                        // section being a type "0" title row followed by its item rows.
                        List<GameBannerEntity> recommendItems = new ArrayList<GameBannerEntity>();
                        List<GameCenterErectionItemEntity> gameCenterErectionItemEntities = new ArrayList<GameCenterErectionItemEntity>();

                        // Name, intro and label areas get a left padding of space_10 whenever the
                        // response has themes.
                        mGameName.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                        mGameContent.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                        mGameLabelLl.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
                        //解析数据
                        for (GameHomeThemeEntity gameHomeThemeEntity : gameCenterErectionItemEntity.getGameHomeThemeEntityList()) {
                            //游戏专区
                            if (gameHomeThemeEntity.getType() == THE_MAIN_ISSUE) {
                                // The main theme fills the header game area; its bar title comes
                                // from the theme, and the more link becomes INVISIBLE rather than
                                // GONE when isMore is 0, so the bar layout keeps its space.
                                if (!StringUtils.isListEmpty(gameHomeThemeEntity.getGameItems())) {
                                    mGameHeadRl.setVisibility(View.VISIBLE);
                                    mGameHeadRlBar.setVisibility(View.VISIBLE);
                                    mItemTitleTv.setText(StringUtils.nonNull(gameHomeThemeEntity.getTheme()));
                                    if (gameHomeThemeEntity.getIsMore() == 0) {
                                        mItemMoreTv.setVisibility(View.INVISIBLE);
                                    } else {
                                        mItemMoreTv.setVisibility(View.VISIBLE);
                                    }
                                    // Each game item overwrites the same header views and tags, so
                                    // when the theme holds several games the last one is the one
                                    // shown. Example: items A then B leave B's id on mGameHeadRl
                                    // and B's entity on the install button.
                                    for (GameCommonItemEntity gameCommonItemEntity : gameHomeThemeEntity.getGameItems()) {
                                        mGameHeadRl.setVisibility(View.VISIBLE);
                                        // The header tag must hold the new id before
                                        // buttonStyleChange runs below, because that method only
                                        // touches the header when the entity's id equals this tag.
                                        mGameHeadRl.setTag(gameCommonItemEntity.getId());
                                        mGameName.setTag(gameCommonItemEntity);
                                        //初始化下载状态
                                        GameDownloadEntity gameDownloadEntity = new GameDownloadEntity(gameCommonItemEntity);
                                        //绑定按钮状态
                                        mErectionBtn.setTag(gameDownloadEntity);
                                        // Runs after the button tag is replaced above. Inside the
                                        // call the tag holds this head entity.
                                        buttonStyleChange(gameDownloadEntity, true);

                                        //游戏头像
                                        mHeadSdv.setImageURI(Uri.parse(StringUtils.nonNull(gameCommonItemEntity.getIcon())));
                                        //游戏名字
                                        mGameName.setText(StringUtils.nonNull(gameCommonItemEntity.getName()));

                                        //游戏描述
                                        mGameContent.setText(StringUtils.nonNull(gameCommonItemEntity.getIntro()));

                                        //游戏类型
                                        if (gameCommonItemEntity.getLabel().equals(getString(R.string.str_g_hot_game))) {

                                            // The type icon is set only when the label equals the
                                            // hot-game or new-game string; any other label leaves
                                            // the icon as it was.
                                            mGameType.setImageResource(R.mipmap.icon_game_hot);

                                        } else if (gameCommonItemEntity.getLabel().equals(getString(R.string.str_g_new_game))) {

                                            mGameType.setImageResource(R.mipmap.icon_game_new);
                                        }

                                        // The label row is rebuilt only when the item has tags;
                                        // each tag that is non-null and non-empty becomes a
                                        // TextView, and an item without tags leaves the previous
                                        // labels in place.
                                        if (!StringUtils.isListEmpty(gameCommonItemEntity.getTag())) {
                                            mGameLabel.removeAllViews();
                                            for (int i = 0; i < gameCommonItemEntity.getTag().size(); i++) {
                                                if (gameCommonItemEntity.getTag().get(i) != null
                                                        && !StringUtils.isEmpty(gameCommonItemEntity.getTag().get(i))) {
                                                    // The label view is inflated without a parent, so
                                                    // its layout params may be null; in that case fresh
                                                    // wrap-content margin params are made. Each label
                                                    // gets a right margin of space_5 and side padding of
                                                    // space_2.
                                                    TextView mTextView = (TextView) LayoutInflater.from(GameCenterHomeActivity.this).inflate(R.layout.view_game_center_text, null);
                                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTextView.getLayoutParams();
                                                    if (layoutParams == null) {
                                                        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    }
                                                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                    layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.space_5), 0);
                                                    mTextView.setLayoutParams(layoutParams);
                                                    mTextView.setPadding((int) getResources().getDimension(R.dimen.space_2),
                                                            0,
                                                            (int) getResources().getDimension(R.dimen.space_2),
                                                            0);
                                                    mTextView.setText(gameCommonItemEntity.getTag().get(i));
                                                    mGameLabel.addView(mTextView);
                                                }
                                            }
                                        }
                                        //安装人数
                                        mAddPeopleNumTv.setText(StringUtils.formatCount(gameCommonItemEntity.getJoinNum()) + getString(R.string.str_g_added_people));
                                    }
                                } else {
                                    // An empty main theme hides both the header game bar and the
                                    // game area.
                                    mGameHeadRlBar.setVisibility(View.GONE);
                                    mGameHeadRl.setVisibility(View.GONE);
                                }

                            }
                            //礼包推荐
                            else if (gameHomeThemeEntity.getType() == POPULAR_GIFTS) {
                                //礼包数据填充
                                if (StringUtils.isListEmpty(gameHomeThemeEntity.getHotGiftItems())) {
                                    // An empty gift theme hides the carousel and its bar; a
                                    // non-empty one shows them, titles the bar from the theme and
                                    // hides the more link when isMore is 0.
                                    mPacksVp.setVisibility(View.GONE);
                                    mGamePackBarRl.setVisibility(View.GONE);
                                } else {
                                    mPacksVp.setVisibility(View.VISIBLE);
                                    mGamePackBarRl.setVisibility(View.VISIBLE);
                                    mPackItemTitleTv.setText(StringUtils.nonNull(gameHomeThemeEntity.getTheme()));
                                    if (gameHomeThemeEntity.getIsMore() == 0) {
                                        mPackItemMoreTv.setVisibility(View.INVISIBLE);
                                    } else {
                                        mPackItemMoreTv.setVisibility(View.VISIBLE);
                                    }
                                    // Each hot gift becomes a GameBannerEntity in response order,
                                    // so carousel index i matches list element i when a gift is
                                    // tapped.
                                    for (GameHotGiftItemEntity gameHotGiftItemEntity : gameHomeThemeEntity.getHotGiftItems()) {
                                        GameBannerEntity gameBannerEntity = new GameBannerEntity(gameHotGiftItemEntity);
                                        recommendItems.add(gameBannerEntity);
                                    }
                                    //设置轮播时间
                                    mPacksVp.setRollingTime(7000);
                                    //设置轮播数据源
                                    mPacksVp.setList(recommendItems, 1);
                                    // The gift list is stored as the carousel's tag for its item
                                    // click listener.
                                    mPacksVp.setTag(recommendItems);
                                }
                            }
                            //热门会所
                            else if (gameHomeThemeEntity.getType() == HOT_CLUB) {
                                //热门会所数据填充
                                if (!StringUtils.isListEmpty(gameHomeThemeEntity.getHotClubItems())) {
                                    // A club section starts with a type "0" title row carrying the
                                    // theme name and whether the more link is shown; the theme
                                    // name is then copied into every club row of the section.
                                    GameCenterErectionItemEntity gameCenterErectionItemEntityTitle = new GameCenterErectionItemEntity();
                                    gameCenterErectionItemEntityTitle.setType("0");//热门会所
                                    gameCenterErectionItemEntityTitle.setItemName(gameHomeThemeEntity.getTheme());
                                    String itemName = gameCenterErectionItemEntityTitle.getItemName();
                                    if (gameHomeThemeEntity.getIsMore() == 0) {
                                        gameCenterErectionItemEntityTitle.setIsItemMore(false);
                                    } else {
                                        gameCenterErectionItemEntityTitle.setIsItemMore(true);
                                    }
                                    gameCenterErectionItemEntities.add(gameCenterErectionItemEntityTitle);
                                    // Null club entries are skipped. The last club in the theme
                                    // gets line control 2 and every other one 0; with three clubs
                                    // the values are 0, 0, 2.
                                    for (int i = 0; i < gameHomeThemeEntity.getHotClubItems().size(); ++i) {
                                        GameHotClubEntity gameHotClubEntity = gameHomeThemeEntity.getHotClubItems().get(i);
                                        if (gameHotClubEntity != null) {
                                            GameCenterErectionItemEntity clubItemEntity = new GameCenterErectionItemEntity();
                                            if (i == gameHomeThemeEntity.getHotClubItems().size() - 1) {
                                                clubItemEntity.setLineControl(2);
                                            } else {
                                                clubItemEntity.setLineControl(0);
                                            }
                                            // Club rows use type "2" and carry the club id in the
                                            // game-id field, which the item click sends as clubId.
                                            clubItemEntity.setType("2");
                                            clubItemEntity.setItemName(StringUtils.nonNull(itemName));
                                            clubItemEntity.setGameName(StringUtils.nonNull(gameHotClubEntity.getName()));
                                            clubItemEntity.setGameId(StringUtils.nonNull(gameHotClubEntity.getId()));
                                            clubItemEntity.setGameHeadIcon(StringUtils.nonNull(gameHotClubEntity.getIcon()));
                                            clubItemEntity.setGameIntroduction(StringUtils.nonNull(gameHotClubEntity.getIntro()));
                                            clubItemEntity.setGameCircleNum(gameHotClubEntity.getMessageNum());
                                            gameCenterErectionItemEntities.add(clubItemEntity);
                                        }
                                    }
                                }

                            }
                            //小编推荐
                            else if (gameHomeThemeEntity.getType() == RECOMMENDED) {
                                //小编推荐数据填充
                                if (!StringUtils.isListEmpty(gameHomeThemeEntity.getGameItems())) {
                                    // A recommended section also starts with a type "0" title row
                                    // built the same way as the club title.
                                    GameCenterErectionItemEntity gameCenterErectionItemEntityTitle = new GameCenterErectionItemEntity();
                                    gameCenterErectionItemEntityTitle.setType("0");//与item0一样只是作为头部使用
                                    gameCenterErectionItemEntityTitle.setItemName(gameHomeThemeEntity.getTheme());
                                    String itemName = gameCenterErectionItemEntityTitle.getItemName();
                                    if (gameHomeThemeEntity.getIsMore() == 0) {
                                        gameCenterErectionItemEntityTitle.setIsItemMore(false);
                                    } else {
                                        gameCenterErectionItemEntityTitle.setIsItemMore(true);
                                    }
                                    gameCenterErectionItemEntities.add(gameCenterErectionItemEntityTitle);
                                    // Every recommended game becomes a row; the last gets line
                                    // control 2 and the others 1, so three games give 1, 1, 2.
                                    for (int i = 0; i < gameHomeThemeEntity.getGameItems().size(); ++i) {
                                        GameCommonItemEntity gameCommonItemEntity = gameHomeThemeEntity.getGameItems().get(i);
                                        GameCenterErectionItemEntity recommendItemEntity = new GameCenterErectionItemEntity(gameCommonItemEntity);
                                        if (i == gameHomeThemeEntity.getGameItems().size() - 1) {
                                            recommendItemEntity.setLineControl(2);
                                        } else {
                                            recommendItemEntity.setLineControl(1);
                                        }
                                        // Type "1" rows are the downloadable games that
                                        // updateLastItem, initGameDownloadStatus and the item
                                        // click work on.
                                        recommendItemEntity.setType("1");
                                        recommendItemEntity.setItemName(StringUtils.nonNull(itemName));
                                        //设置是否下载中
                                        if (MHRDownloadFileManager.getInstance(GameCenterHomeActivity.this).hasDownloadInfo(recommendItemEntity.getGameId())) {
                                            // If the download manager holds an entry for this game
                                            // id the row starts as downloading; otherwise the
                                            // saved download record, if any, decides its state.
                                            recommendItemEntity.setIsDownload(true);
                                        } else {
                                            recommendItemEntity.setIsDownload(false);
                                            GameDownloadBean gameDownloadBean = GameDownloadController.getDownloadById(StringUtils.nonNull(recommendItemEntity.getGameId()));
                                            if (gameDownloadBean != null) {
                                                // A saved state of "0" (installed) is copied to the
                                                // row; any other saved state keeps the row's own
                                                // state unless the file check below resets it.
                                                if (gameDownloadBean.getApkIsInstalled().equals("0")) {
                                                    recommendItemEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                                                } else {
                                                    //查找路径.downloading或.apk
                                                    String apkPathTmp = MHRDownloadFileManager.getInstance(GameCenterHomeActivity.this).getFilePath(StringUtils.nonNull(gameDownloadBean.getDownloadUrl()), "apk.downloading");
                                                    // Looks for either the unfinished apk.downloading
                                                    // file or the finished apk file belonging to the
                                                    // saved download URL.
                                                    String apkPath = MHRDownloadFileManager.getInstance(GameCenterHomeActivity.this).getFilePath(StringUtils.nonNull(gameDownloadBean.getDownloadUrl()), "apk");
                                                    // If either file exists the row is left as built. If
                                                    // neither exists the row is reset to not downloaded:
                                                    // progress 0, state "1", not stopped and not
                                                    // downloading, and that reset is written back to the
                                                    // saved record so stale progress does not return.
                                                    if (FileUtil.isRegularFile(apkPathTmp) || FileUtil.isRegularFile(apkPath)) {
                                                    } else {
                                                        //文件不存在，重置为未下载
                                                        recommendItemEntity.setDownloadProgress(0);
                                                        recommendItemEntity.setApkIsInstalled("1");
                                                        recommendItemEntity.setIsDownloadStop(false);
                                                        recommendItemEntity.setIsDownload(false);
                                                        //清空下载过程中属性
                                                        GameDownloadController.updateDownload(GameDownloadController.convertToBean(new GameDownloadEntity(recommendItemEntity)));
                                                    }
                                                }
                                            }
                                        }

                                        gameCenterErectionItemEntities.add(recommendItemEntity);
                                    }
                                }

                            }
                        }

                        //更新数据
                        gameCenterHomeAdapter.setItems(gameCenterErectionItemEntities);
                    }

                }

                // Runs for every successful response, including a null body, so the progress
                // dialog shown in onPreExecute is dismissed on this path.
                dismissCircularProgress();
                ClickRecordUtil.trackGameCenterEnter(GameCenterHomeActivity.this, "成功");
            }

            @Override
            public void onFailure(HttpException e) {
                // The failure and custom-exception paths both dismiss the progress dialog, show
                // the message as a plain toast and record a failed entry.
                dismissCircularProgress();
                if (e != null) {
                    ToastUtils.showMessageToast(StringUtils.nonNull(e.getErrorMessage()));
                }
                ClickRecordUtil.trackGameCenterEnter(GameCenterHomeActivity.this, "失败");
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                dismissCircularProgress();
                ToastUtils.showMessageToast(StringUtils.nonNull(errorMsg));
                ClickRecordUtil.trackGameCenterEnter(GameCenterHomeActivity.this, "失败");
            }
        });

    }

    /**
     * 初始化apk安装文件
     */
    private void initApkIsInstalled(GetGameCenterBean getGameCenterBean) {

        // For each game item in each theme, scans all saved download records for the same game id
        // and recomputes the install state. Priority: an active download gives "4"; otherwise a
        // stopped download gives "3"; otherwise the package query gives "0" for installed, else
        // "1" when the apk file is missing or "6" when it exists, and a server value of "0"
        // overrides that last result. Records for games not in the response are left untouched.
        if (!StringUtils.isListEmpty(getGameCenterBean.getThemes())) {
            for (GetGameCenterBean.GameHomeThemeBean gameHomeThemeBean : getGameCenterBean.getThemes()) {
                if (!StringUtils.isListEmpty(gameHomeThemeBean.getGameItems())) {
                    for (GameCommonItemBean gameCommonItemBean : gameHomeThemeBean.getGameItems()) {
                        // The full record list is read again for every game item, so each lookup
                        // sees the records already updated for earlier items.
                        List<GameDownloadBean> gameDownloadBeans = GameDownloadController.getAllDownloads();
                        if (!StringUtils.isListEmpty(gameDownloadBeans)) {
                            for (GameDownloadBean gameDownloadBean : gameDownloadBeans) {
                                if (!StringUtils.isEmpty(gameDownloadBean.getGameId()) && gameDownloadBean.getGameId().equals(gameCommonItemBean.getId())) {
                                    //设置下载状态
                                    if (MHRDownloadFileManager.getInstance(this).hasDownloadInfo(gameDownloadBean.getGameId())) {
                                        gameDownloadBean.setApkIsInstalled("4");//正在安装或者下载中
                                    } else {
                                        if (gameDownloadBean.getIsDownloadStop()) {
                                            gameDownloadBean.setApkIsInstalled("3");//下载已经停止
                                        } else {
                                            //解析apk是否安装
                                            String apkPath = MHRDownloadFileManager.getInstance(this).getApkPath(StringUtils.nonNull(gameCommonItemBean.getDownPath()));
                                            // queryApkState receives the package name and the apk
                                            // path derived from the item's download path; a result
                                            // of "0" means installed.
                                            if (apkErectionUtil.queryApkState(gameCommonItemBean.getPackageName(), apkPath).equals("0")) {
                                                gameDownloadBean.setApkIsInstalled("0");//已经安装并打开
                                            } else {
                                                if (!FileUtil.isRegularFile(apkPath)) {
                                                    gameDownloadBean.setApkIsInstalled("1");//去安装
                                                } else {
                                                    gameDownloadBean.setApkIsInstalled("6");//安装
                                                }

                                            }
                                            //接口返回已安装时以其为准
                                            if (gameCommonItemBean.getApkIsInstalled() != null && gameCommonItemBean.getApkIsInstalled().equals("0")) {
                                                // Applies only in the branch where no download is
                                                // active or stopped; there the server's installed
                                                // flag wins over the local check.
                                                gameDownloadBean.setApkIsInstalled(gameCommonItemBean.getApkIsInstalled());
                                            }

                                        }

                                    }
                                    // The package name is saved on the record so onApkInstalled
                                    // can find it again through getDownloadByPackage when an
                                    // install is reported.
                                    gameDownloadBean.setPackName(gameCommonItemBean.getPackageName());

                                    //设置是否下载
                                    if (gameDownloadBean.getApkIsInstalled().equals("1")) {
                                        // State "1" means not downloaded, so the record's download
                                        // flags and progress are cleared; every other state keeps
                                        // them. The record is then saved even if nothing changed.
                                        gameDownloadBean.setIsDownload(false);
                                        gameDownloadBean.setIsDownloadStop(false);
                                        gameDownloadBean.setProgress(0);
                                    }
                                    GameDownloadController.updateDownload(gameDownloadBean);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 游戏状态从本地读取，pullToRefresh为true时（onResume）先检查安装包状态
     */
    private void initGameDownloadStatus(boolean pullToRefresh) {
        // Copies download flag, stop flag, progress and state from each matching saved record into
        // adapter rows that have a game id; title rows, built without one, are skipped. With
        // pullToRefresh true, as from onResume, rows flagged by updateLastItem for install are
        // re-checked against the apk file and the installed package, and the result is saved.
        if (!StringUtils.isListEmpty(gameCenterHomeAdapter.getItems())) {
            for (GameCenterErectionItemEntity gameCenterErectionItemEntity : gameCenterHomeAdapter.getItems()) {
                if (!StringUtils.isEmpty(gameCenterErectionItemEntity.getGameId())) {
                    // Records are re-read per row; when several records share a game id, the last
                    // match in the loop decides the row.
                    List<GameDownloadBean> gameDownloadBeans = GameDownloadController.getAllDownloads();
                    for (GameDownloadBean gameDownloadBean : gameDownloadBeans) {
                        if (!StringUtils.isEmpty(gameDownloadBean.getGameId()) && gameDownloadBean.getGameId().equals(gameCenterErectionItemEntity.getGameId())) {

                            gameCenterErectionItemEntity.setIsDownload(gameDownloadBean.getIsDownload());
                            gameCenterErectionItemEntity.setIsDownloadStop(gameDownloadBean.getIsDownloadStop());
                            gameCenterErectionItemEntity.setDownloadProgress((int) gameDownloadBean.getProgress());
                            gameCenterErectionItemEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                            if (pullToRefresh) {
                                if (gameCenterErectionItemEntity.isInstalledRefresh()) {
                                    // The flag is cleared before the check so each install event
                                    // leads to at most one re-check.
                                    gameCenterErectionItemEntity.setIsInstalledRefresh(false);


                                    String apkPathTmp = MHRDownloadFileManager.getInstance(this).getApkPath(gameCenterErectionItemEntity.getDownPath());

                                    // When the apk file exists the package query decides between
                                    // "0" installed and "6" ready to install; without the file the
                                    // saved state is kept.
                                    if (new File(apkPathTmp).exists()) {
                                        if (apkErectionUtil.queryApkState(gameCenterErectionItemEntity.getPackName(), apkPathTmp).equals("0")) {
                                            gameDownloadBean.setApkIsInstalled("0");//已经安装并打开
                                        } else {
                                            gameDownloadBean.setApkIsInstalled("6");//安装
                                        }
                                    } else {
                                        gameDownloadBean.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                                    }
                                }
                                // On the resume path the row takes the possibly updated state and
                                // the record is saved; the plain path only reads records.
                                gameCenterErectionItemEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                                GameDownloadController.updateDownload(gameDownloadBean);
                            }
                        }
                    }
                }
            }
            // The list is redrawn once after all rows are updated, and only when the adapter has
            // rows.
            gameCenterHomeAdapter.notifyDataSetChanged();
        }
    }

    public void buttonStyleChange(GameCenterHomeAdapter.EssenceRecommendHolder essenceRecommendHolder, GameCenterErectionItemEntity gameCenterErectionItemEntity) {
        // Sets a list row's controls from its entity. A downloading row shows the progress ring,
        // with the pause icon and no percent text when the row is stopped or its state is "3", and
        // hides the button and join count. Otherwise the button and join count show: state "0"
        // reads open, state "2" with the apk file present reads installing, any other state with
        // the file reads install on the install background. Without the file the button keeps its
        // text on the storage background.
        GameDownloadEntity gameDownloadEntity = new GameDownloadEntity(gameCenterErectionItemEntity);
        //下载
        if (gameDownloadEntity.isDownload()) {
            if (gameCenterErectionItemEntity.isDownloadStop() ||
                    gameCenterErectionItemEntity.getApkIsInstalled().equals("3")) {
                //暂停
                essenceRecommendHolder.downloadStateIcon.setVisibility(View.VISIBLE);
                //圈内进度
                essenceRecommendHolder.progressBar.setTextVisible(false);
            } else {
                essenceRecommendHolder.downloadStateIcon.setVisibility(View.GONE);
                //圈内进度
                essenceRecommendHolder.progressBar.setTextVisible(true);
            }

            //设置下载进度
            essenceRecommendHolder.progressBar.setProgress(gameCenterErectionItemEntity.getDownloadProgress());

            //设置按钮不可见
            essenceRecommendHolder.erectionButton.setVisibility(View.INVISIBLE);
            //设置安装人数不可见
            essenceRecommendHolder.peopleNumText.setVisibility(View.GONE);

            essenceRecommendHolder.downloadLayout.setVisibility(View.VISIBLE);
        } else {
            // nonNull turns a missing state into an empty string, which matches no case and falls
            // into the file check.
            String apkState = StringUtils.nonNull(gameCenterErectionItemEntity.getApkIsInstalled());
            //设置按钮可见
            essenceRecommendHolder.erectionButton.setVisibility(View.VISIBLE);
            //设置安装人数可见
            essenceRecommendHolder.peopleNumText.setVisibility(View.VISIBLE);

            //设置下载按钮不可见
            essenceRecommendHolder.downloadLayout.setVisibility(View.GONE);

            //打开
            if (apkState.equals("0")) {
                //打开游戏按钮
                essenceRecommendHolder.erectionButton.setText(StringUtils.nonNull(getString(R.string.str_g_open)));
                essenceRecommendHolder.erectionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
            } else {

                essenceRecommendHolder.erectionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
                String apkPath = MHRDownloadFileManager.getInstance(GameCenterHomeActivity.this).getApkPath(gameDownloadEntity.getDownPath());
                File apkFile = new File(apkPath);
                if (apkFile.exists()) {
                    //安装中
                    if (apkState.equals("2")) {

                        essenceRecommendHolder.erectionButton.setText(StringUtils.nonNull(getString(R.string.str_g_erection_ing)));
                    } else {
                        //安装（操作：文件存在）
                        essenceRecommendHolder.erectionButton.setText(StringUtils.nonNull(getString(R.string.str_g_erection)));
                        essenceRecommendHolder.erectionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
                    }
                }
            }

        }
    }

    /**
     * 更新头部游戏按钮状态
     *
     * @param gameDownloadEntity 游戏实体
     * @param isFormData         判断是否从下载DB库中查询游戏状态改变下载按钮状态
     */
    public void buttonStyleChange(GameDownloadEntity gameDownloadEntity, boolean isFormData) {
        //判断是否从数据库中查询数据
        if (gameCenterHomeAdapter != null && isFormData) {
            // When isFormData is true and the adapter exists, fields of the saved record with the
            // same game id are copied onto the entity first; a saved state of "2" (installing) is
            // not copied, so the entity keeps its own state then.
            List<GameDownloadBean> gameDownloadBeans = GameDownloadController.getAllDownloads();
            if (!StringUtils.isListEmpty(gameDownloadBeans)) {
                for (GameDownloadBean gameDownloadBean : gameDownloadBeans) {
                    if (gameDownloadBean != null && gameDownloadEntity != null) {
                        if (StringUtils.nonNull(gameDownloadBean.getGameId()).equals(gameDownloadEntity.getGameId())) {

                            gameDownloadEntity.setIsDownloadStop(gameDownloadBean.getIsDownloadStop());
                            gameDownloadEntity.setIsDownload(gameDownloadBean.getIsDownload());
                            gameDownloadEntity.setDownloadProgress((int) gameDownloadBean.getProgress());
                            if (!"2".equals(gameDownloadBean.getApkIsInstalled())) {
                                gameDownloadEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                            }
                        }
                    }

                }
            }
        }

        // Only the featured game is handled: the entity must match the id stored on mGameHeadRl,
        // which is null until the first game-center response arrives.
        if (gameDownloadEntity != null && mGameHeadRl.getTag() != null) {
            if (gameDownloadEntity.getGameId().equals(mGameHeadRl.getTag().toString())) {
                // Installing state "2" shows the installing text on the storage background; every
                // other state asks the package query first.
                if (StringUtils.nonNull(gameDownloadEntity.getApkIsInstalled()).equals("2")) {
                    //安装中
                    mHeadDownloadState.setVisibility(View.GONE);
                    mHeadGameProgress.setTextVisible(true);

                    //设置按钮可见
                    mErectionBtn.setVisibility(View.VISIBLE);
                    //设置安装人数可见
                    mAddPeopleNumTv.setVisibility(View.VISIBLE);

                    //设置下载按钮不可见
                    mHeadGameDownloadRl.setVisibility(View.GONE);

                    mErectionBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection_ing)));
                    mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));

                } else {
                    //查找路径
                    String apkPath = MHRDownloadFileManager.getInstance(this).getApkPath(gameDownloadEntity.getDownPath());
                    //已安装，打开
                    if (apkErectionUtil.queryApkState(gameDownloadEntity.getPackageName(), apkPath).equals("0")) {
                        //设置按钮可见
                        mErectionBtn.setVisibility(View.VISIBLE);
                        //设置安装人数可见
                        mAddPeopleNumTv.setVisibility(View.VISIBLE);

                        //设置下载按钮不可见
                        mHeadGameDownloadRl.setVisibility(View.GONE);

                        //打开游戏按钮
                        mErectionBtn.setText(StringUtils.nonNull(getString(R.string.str_g_open)));
                        mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
                    } else {
                        //设置游戏ID
                        if (mErectionBtn.getTag() != null) {
                            // Outside the installed case the game id is taken from the entity
                            // stored on the install button before the download manager is asked
                            // about an active task.
                            GameDownloadEntity gameDownloadEntityTemp = (GameDownloadEntity) mErectionBtn.getTag();
                            gameDownloadEntity.setGameId(gameDownloadEntityTemp.getGameId());
                        }
                        //检查是否下载中
                        if (MHRDownloadFileManager.getInstance(this).hasDownloadInfo(gameDownloadEntity.getGameId())) {
                            //设置按钮不可见状态
                            mErectionBtn.setVisibility(View.INVISIBLE);
                            //设置安装人数不可见
                            mAddPeopleNumTv.setVisibility(View.GONE);
                            //播放下载进度动画
                            mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                            //设置当前进度
                            if (gameDownloadEntity.getDownloadProgress() > 0) {
                                // Progress is written only when above zero so a zero value does
                                // not wipe the ring; the ring's tag records the value either way.
                                mHeadGameProgress.setProgress(gameDownloadEntity.getDownloadProgress());
                            }
                            //设置标记进度
                            mHeadGameProgress.setTag(gameDownloadEntity.getDownloadProgress());
                        } else {
                            //暂停状态
                            if (gameDownloadEntity.isDownloadStop() ||
                                    StringUtils.nonNull(gameDownloadEntity.getApkIsInstalled()).equals("3")) {
                                //显示下载进度
                                mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                                //设置按钮不可见
                                //设置安装人数不可见
                                mAddPeopleNumTv.setVisibility(View.GONE);
                                // A stopped entity or state "3" shows the ring paused: pause icon
                                // visible, percent text hidden, join count hidden and button
                                // invisible.
                                mErectionBtn.setVisibility(View.INVISIBLE);
                                //设置暂停
                                mHeadDownloadState.setVisibility(View.VISIBLE);
                                mHeadGameProgress.setTextVisible(false);
                                //设置当前进度
                                if (gameDownloadEntity.getDownloadProgress() > 0) {
                                    mHeadGameProgress.setProgress(gameDownloadEntity.getDownloadProgress());
                                }
                                //设置标记进度
                                mHeadGameProgress.setTag(gameDownloadEntity.getDownloadProgress());

                            } else {
                                //去掉暂停状态
                                mHeadDownloadState.setVisibility(View.GONE);
                                // Neither downloading nor paused: the button reads install, on the
                                // install background when the apk file is on disk and on the
                                // storage background when it is not.
                                mHeadGameProgress.setTextVisible(true);
                                //设置按钮可见
                                mErectionBtn.setVisibility(View.VISIBLE);
                                //设置安装人数可见
                                mAddPeopleNumTv.setVisibility(View.VISIBLE);

                                //设置下载按钮不可见
                                mHeadGameDownloadRl.setVisibility(View.GONE);

                                //安装游戏按钮
                                mErectionBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection)));
                                //查找路径是否有文件
                                String apkFilePath = MHRDownloadFileManager.getInstance(this).getApkPath(gameDownloadEntity.getDownPath());
                                File apkFile1 = new File(apkFilePath);
                                //文件存在
                                if (apkFile1.exists()) {
                                    mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
                                } else {
                                    mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
                                }
                            }


                        }

                    }
                }
            }
        }
    }

    /**
     * 统一返回点击事件
     */
    private View.OnClickListener getOnClickListener() {

        // Each call returns a new listener that dispatches on the clicked view's id; the ids
        // handled are back, download manager, header game, install button, gift more link and
        // progress ring.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();

                if (id == R.id.iv_left) {
                    finish();
                } else if (id == R.id.tv_right) {
                    Intent intent = new Intent(GameCenterHomeActivity.this, GameDownloadManageActivity.class);
                    startActivity(intent);
                } else if (id == R.id.layout_game_item) {
                    // Header game taps prefer the matching list row, since recommended rows carry
                    // jump type, jump URL and progress. Without one, a saved download record
                    // supplies id, name, jump type, progress and stop flag; failing that only the
                    // id is known, and jumpH5GameDetailPage opens with the entity's default
                    // values.
                    if (mGameHeadRl.getTag() != null) {
                        if (!StringUtils.isListEmpty(gameCenterHomeAdapter.getItems())) {
                            for (GameCenterErectionItemEntity gameCenterErectionItemEntity : gameCenterHomeAdapter.getItems()) {
                                if (gameCenterErectionItemEntity != null &&
                                        StringUtils.nonNull(gameCenterErectionItemEntity.getGameId()).equals(mGameHeadRl.getTag().toString())) {
                                    jumpH5GameDetailPage(gameCenterErectionItemEntity);
                                    return;
                                }
                            }
                        }
                        //从下载记录中获取
                        GameDownloadBean gameDownloadBean = GameDownloadController.getDownloadById(mGameHeadRl.getTag().toString());
                        GameCenterErectionItemEntity gameCenterErectionItemEntity;
                        if (gameDownloadBean != null) {
                            gameCenterErectionItemEntity = new GameCenterErectionItemEntity();
                            gameCenterErectionItemEntity.setGameId(gameDownloadBean.getGameId());
                            gameCenterErectionItemEntity.setGameName(gameDownloadBean.getGameName());
                            gameCenterErectionItemEntity.setJumpType(gameDownloadBean.getJumpType());
                            gameCenterErectionItemEntity.setDownloadProgress((int) gameDownloadBean.getProgress());
                            gameCenterErectionItemEntity.setIsDownloadStop(gameDownloadBean.getIsDownloadStop());
                        } else {
                            gameCenterErectionItemEntity = new GameCenterErectionItemEntity();
                            gameCenterErectionItemEntity.setGameId(mGameHeadRl.getTag().toString());
                        }

                        jumpH5GameDetailPage(gameCenterErectionItemEntity);
                    }
                } else if (id == R.id.btn_game_erection) {
                    // The tracking call sits in its own try block so a failure while recording
                    // cannot affect the install flow started just before.
                    showDownloadRemindDialog();
                    try {
                        ClickRecordUtil.trackGameCenterApp(GameCenterHomeActivity.this, StringUtils.nonNull(mItemTitleTv.getText()), "安装", StringUtils.nonNull(mGameName.getText()));
                    } catch (Exception e) {
                    }


                } else if (id == R.id.tv_pack_more) {
                    Intent intent = new Intent(GameCenterHomeActivity.this, GamePacketCenterActivity.class);
                    startActivity(intent);

                    try {
                        ClickRecordUtil.trackGameCenterMore(GameCenterHomeActivity.this, StringUtils.nonNull(mPackItemTitleTv.getText()));
                    } catch (Exception e) {
                    }

                }
                else if (id == R.id.rl_game_download) {
                    // Ring taps act only while the ring is shown and the featured entity is on the
                    // install button. A visible pause icon means paused, so the tap resumes;
                    // otherwise the tap pauses.
                    if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {
                        if (mErectionBtn.getTag() != null) {
                            final GameDownloadEntity gameDownloadEntity = (GameDownloadEntity) mErectionBtn.getTag();
                            //暂停状态，继续下载
                            if (mHeadDownloadState.getVisibility() == View.VISIBLE) {
                                // When AppUtil.getNetworkType returns 1 or -1 the download resumes
                                // at once; any other value asks for confirmation in a dialog
                                // first, and only its confirm button resumes.
                                if (1 == AppUtil.getNetworkType(GameCenterHomeActivity.this) || AppUtil.getNetworkType(GameCenterHomeActivity.this) == -1) {
                                    mHeadDownloadState.setVisibility(View.GONE);
                                    mHeadGameProgress.setTextVisible(true);
                                    //继续下载
                                    GameDownloadFactory.startApkDownloadWithBean(GameCenterHomeActivity.this, gameDownloadEntity.getGameId(), gameDownloadEntity.getDownPath(), new GameDownloadNotificationBean(gameDownloadEntity.getGameName()));
                                } else {
                                    final SimpleDialog dialog = new SimpleDialog(GameCenterHomeActivity.this);
                                    dialog.setInfoTextFormatted(getString(R.string.str_g_download_remind));
                                    dialog.setLeftButton(getString(R.string.str_cancel), getResources().getColor(R.color.color_4), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            mHeadDownloadState.setVisibility(View.GONE);
                                            mHeadGameProgress.setTextVisible(true);
                                            //继续下载
                                            GameDownloadFactory.startApkDownloadWithBean(GameCenterHomeActivity.this, gameDownloadEntity.getGameId(), gameDownloadEntity.getDownPath(), new GameDownloadNotificationBean(gameDownloadEntity.getGameName()));


                                        }
                                    });
                                    dialog.show();
                                }
                                try {
                                    ClickRecordUtil.trackGameCenterApp(GameCenterHomeActivity.this, StringUtils.nonNull(mItemTitleTv.getText()), "继续", StringUtils.nonNull(mGameName.getText()));
                                } catch (Exception e) {
                                }

                            } else {
                                // Pausing marks the entity stopped with state "3", stores the
                                // ring's current progress, saves it as a download record and
                                // refreshes the download notification for the game.
                                gameDownloadEntity.setIsDownloadStop(true);
                                //设置进度条无效
                                mHeadGameProgress.setTextVisible(false);
                                //显示暂停图标
                                mHeadDownloadState.setVisibility(View.VISIBLE);
                                gameDownloadEntity.setApkIsInstalled("3");
                                //记录当前进度
                                gameDownloadEntity.setDownloadProgress(mHeadGameProgress.getProgress());
                                //写入数据库
                                GameDownloadController.updateDownload(GameDownloadController.convertToBean(gameDownloadEntity));

                                GameDownloadFactory.refreshDownloadNotificationWithBean(GameCenterHomeActivity.this, gameDownloadEntity.getGameId(), new GameDownloadNotificationBean(gameDownloadEntity.getGameName()));

                                try {
                                    ClickRecordUtil.trackGameCenterApp(GameCenterHomeActivity.this, StringUtils.nonNull(mItemTitleTv.getText()), "暂停", StringUtils.nonNull(mGameName.getText()));
                                } catch (Exception e) {
                                }

                            }

                        }
                    }

                }
            }
        };
    }

    /**
     * 显示下载提醒对话框
     */
    private void showDownloadRemindDialog() {
        // Works on the featured entity from the install button. The install state is computed once
        // here, before any dialog, and the confirm button passes that captured value to
        // erectionGame even if the state changes while the dialog is open.
        if (mErectionBtn.getTag() != null) {
            final GameDownloadEntity gameDownloadEntity = (GameDownloadEntity) mErectionBtn.getTag();
            String apkPath = MHRDownloadFileManager.getInstance(this).getApkPath(gameDownloadEntity.getDownPath());
            final String apkState = apkErectionUtil.queryApkState(gameDownloadEntity.getPackageName(), apkPath);
            // Same network rule as resuming: a network type of 1 or -1 goes straight to
            // erectionGame, any other type needs confirmation.
            if (1 == AppUtil.getNetworkType(GameCenterHomeActivity.this) || AppUtil.getNetworkType(GameCenterHomeActivity.this) == -1) {
                erectionGame(gameDownloadEntity, apkState);
            } else {
                final SimpleDialog dialog = new SimpleDialog(GameCenterHomeActivity.this);
                dialog.setInfoTextFormatted(getString(R.string.str_g_download_remind));
                dialog.setLeftButton(getString(R.string.str_cancel), getResources().getColor(R.color.color_4), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        erectionGame(gameDownloadEntity, apkState);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * 按安装状态打开、下载或安装游戏
     *
     * @param gameDownloadEntity 游戏实体
     * @param apkState           游戏安装状态
     */
    public void erectionGame(GameDownloadEntity gameDownloadEntity, String apkState) {
        // Dispatches on apkState: "0" launches the package, "1" starts a download when the entity
        // has a download path and a network, and any other value installs the apk file if it
        // exists. A null entity does nothing.
        if (gameDownloadEntity != null) {
            //打开（操作：文件存在、包存在）
            if (apkState.equals("0")) {
                //打开游戏
                apkErectionUtil.launchApp(gameDownloadEntity.getPackageName());
            } else if (apkState.equals("1")) {
                //未下载
                if (!StringUtils.isEmpty(gameDownloadEntity.getDownPath())) {
                    // Without a network the user only gets a toast and the header stays unchanged.
                    if (!AppUtil.isNetworkConnected(this)) {
                        ToastUtils.showGoneToast(this, StringUtils.nonNull(getResources().getString(R.string.str_g_download_isnetwork_remind)));
                        return;
                    }
                    // The header swaps the button for the progress ring before downloadGame starts
                    // the task, so the first progress event lands on a visible ring.
                    mErectionBtn.setVisibility(View.INVISIBLE);
                    //设置安装人数不可见
                    mAddPeopleNumTv.setVisibility(View.GONE);
                    mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                    downloadGame(gameDownloadEntity);
                } else {
                    // Without a download path nothing is downloaded and the header shows the
                    // install button again.
                    mErectionBtn.setVisibility(View.VISIBLE);
                    //设置安装人数可见
                    mAddPeopleNumTv.setVisibility(View.VISIBLE);
                    mHeadGameDownloadRl.setVisibility(View.GONE);
                    //安装游戏按钮
                    mErectionBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection)));
                }
            } else {
                //安装（操作：文件存在）
                String path = MHRDownloadFileManager.getInstance(this).getApkPath(gameDownloadEntity.getDownPath());
                // nonNull keeps the File constructor from getting a null path; a missing file is
                // only logged.
                File file = new File(StringUtils.nonNull(path));
                if (file.exists()) {
                    //安装新游戏
                    MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installDownload(file.getPath());
                } else {
                    Logger.logDebug("file is null!");
                }
            }
        }
    }

    /**
     * 下载
     *
     * @param gameDownloadEntity 游戏实体
     */
    public void downloadGame(GameDownloadEntity gameDownloadEntity) {
        // A null entity is ignored.
        if (gameDownloadEntity == null) {
            return;
        }
        // The saved record is switched to state "4" before the download starts, so code reading
        // GameDownloadController meanwhile, such as initApkIsInstalled, treats the game as in
        // progress.
        GameDownloadBean gameDownloadBean = GameDownloadController.convertToBean(gameDownloadEntity);
        gameDownloadBean.setApkIsInstalled("4");
        GameDownloadController.updateDownload(gameDownloadBean);
        GameDownloadFactory.startApkDownloadWithBean(this, gameDownloadEntity.getGameId(), gameDownloadEntity.getDownPath(), new GameDownloadNotificationBean(gameDownloadEntity.getGameName()));


        if (gameCenterHomeAdapter != null && !StringUtils.isListEmpty(gameCenterHomeAdapter.getItems())) {
            //刷新列表中对应的游戏
            for (GameCenterErectionItemEntity gameCenterErectionItemEntity : gameCenterHomeAdapter.getItems()) {
                // For each list row with this game id, updateLastItem marks the row as downloading
                // with the entity's current progress; lengths of 0 leave the row's file sizes
                // untouched.
                if (gameCenterErectionItemEntity != null &&
                        StringUtils.nonNull(gameCenterErectionItemEntity.getGameId()).equals(StringUtils.nonNull(gameDownloadEntity.getGameId()))) {
                    if (gameCenterHomeAdapter != null) {
                        updateLastItem(StringUtils.nonNull(gameDownloadEntity.getGameId()), 0, 0, false, gameDownloadEntity.getDownloadProgress());

                    }
                }
            }
        }
        // The red dot count is refreshed last, after the new record has been saved.
        updateDownloadTasks();
    }

    /**
     * 跳转H5游戏详情页
     *
     * @param gameCenterErectionItemEntity 游戏实体
     */
    private void jumpH5GameDetailPage(GameCenterErectionItemEntity gameCenterErectionItemEntity) {
        // A null row is ignored. A jump type of 0 or below opens the native detail screen with id,
        // name, progress and a pause flag of 1 for stopped or 0 otherwise; a positive jump type
        // opens MHRWebActivity with web type 3 on the row's jump URL, titled with the game name.
        if (gameCenterErectionItemEntity == null) {
            return;
        }
        Intent intent;
        //跳到游戏详情页
        if (gameCenterErectionItemEntity.getJumpType() <= 0) {
            intent = new Intent(GameCenterHomeActivity.this, GameDetailActivity.class);
            intent.putExtra("gameId", gameCenterErectionItemEntity.getGameId());
            intent.putExtra("gameName", gameCenterErectionItemEntity.getGameName());
            //当前进度
            intent.putExtra("gameDownloadProgress", gameCenterErectionItemEntity.getDownloadProgress());
            if (gameCenterErectionItemEntity.isDownloadStop()) {
                //停止
                intent.putExtra("gameDownloadPause", 1);
            } else {
                //没有停止
                intent.putExtra("gameDownloadPause", 0);
            }

        } else {
            //跳到游戏活动页
            intent = new Intent(GameCenterHomeActivity.this, MHRWebActivity.class);
            intent.putExtra("webType", 3);
            intent.putExtra("webAdUrl", gameCenterErectionItemEntity.getJumpUrl());
            intent.putExtra("webTitle", gameCenterErectionItemEntity.getGameName());
        }
        startActivity(intent);

        ClickRecordUtil.trackGameCenterListItem(GameCenterHomeActivity.this, StringUtils.nonNull(gameCenterErectionItemEntity.getGameName()));
    }

    private void onRefreshComplete() {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so
        // callers on any thread can stop the spinner.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGameHomeSrl.setRefreshing(false);
            }
        });
    }

    private void updateHeadGameBtn(MHRDownloadFileChanger.DownFileInfo info, int progress) {
        //头部游戏刷新
        if (mErectionBtn.getTag() != null) {
            // Applies a progress event to the header only when the event's file id equals the
            // featured game's id. The header switches to the ring; if the download manager still
            // has the task the pause icon is removed, otherwise the ring is shown paused. Progress
            // is then drawn and recorded in the ring's tag.
            GameDownloadEntity gameDownloadEntity = (GameDownloadEntity) mErectionBtn.getTag();
            if (StringUtils.isEqual(gameDownloadEntity.getGameId(), info.getFileId())) {
                //隐藏按钮
                mErectionBtn.setVisibility(View.INVISIBLE);
                //设置安装人数不可见
                mAddPeopleNumTv.setVisibility(View.GONE);
                //显示下载进度
                mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                if (MHRDownloadFileManager.getInstance(GameCenterHomeActivity.this).hasDownloadInfo(info.getFileId())) {
                    if (mHeadDownloadState.getVisibility() == View.VISIBLE) {
                        //去掉暂停状态
                        mHeadDownloadState.setVisibility(View.GONE);
                        mHeadGameProgress.setTextVisible(true);
                    }
                } else {
                    //设置暂停
                    mHeadDownloadState.setVisibility(View.VISIBLE);
                    //设置进度条无效
                    mHeadGameProgress.setTextVisible(false);
                }
                mHeadGameProgress.setProgress(progress);
                mHeadGameProgress.setTag(progress);
            }
        }
    }

    /**
     * 更新下载进度
     *
     * @param gameId             游戏Id（progress为-2时为包名）
     * @param downloadFileLength 当前下载大小
     * @param fileLength         文件总大小
     * @param isStop             是否暂停
     * @param progress           进度
     */
    private void updateLastItem(String gameId, long downloadFileLength, long fileLength, boolean isStop, int progress) {
        // Does nothing until the list and adapter exist. progress carries either a percentage or a
        // sentinel: -1 download error, -2 installed (gameId is then a package name), -4
        // installing, -5 download finished and ready to install. Only the first row with the id is
        // changed, and its view is redrawn and the record saved only when that row is on screen.
        if (mGameContentLv == null || gameCenterHomeAdapter == null || gameCenterHomeAdapter.getItems() == null) {
            return;
        }
        //游戏安装，包名转换为游戏Id
        if (progress == -2) {
            // For an install event the package name is translated to the game id of a row with
            // that package; if several rows match, the last one wins, and with none the package
            // name stays in gameId and matches no row.
            if (gameCenterHomeAdapter.getItems() != null && gameCenterHomeAdapter.getItems().size() > 0) {
                for (int i = 0; i < gameCenterHomeAdapter.getItems().size(); i++) {
                    GameCenterErectionItemEntity gameCenterErectionItemEntity = gameCenterHomeAdapter.getItems().get(i);
                    if (gameCenterErectionItemEntity != null &&
                            StringUtils.isEqual(gameId, gameCenterErectionItemEntity.getPackName())) {
                        gameId = gameCenterErectionItemEntity.getGameId();
                    }
                }
            }

        }
        //寻找列表中相等的GamId
        if (gameCenterHomeAdapter.getItems() != null && gameCenterHomeAdapter.getItems().size() > 0) {

            for (int i = 0; i < gameCenterHomeAdapter.getItems().size(); i++) {
                GameCenterErectionItemEntity gameCenterErectionItemEntity = gameCenterHomeAdapter.getItems().get(i);
                if (StringUtils.isEqual(gameId, gameCenterErectionItemEntity.getGameId())) {
                    // -1 and -2 end the download with states "8" and "0", and -2 also posts the
                    // completion notification. -5 and -4 end it with states "6" and "2" and flag
                    // the row for the install re-check that onResume runs.
                    if (progress == -1) {
                        gameCenterErectionItemEntity.setIsDownload(false);
                        gameCenterErectionItemEntity.setApkIsInstalled("8");//重新下载（文件存在和文件不存在）
                    } else if (progress == -2) {
                        gameCenterErectionItemEntity.setIsDownload(false);
                        gameCenterErectionItemEntity.setApkIsInstalled("0");//已经安装
                        GameDownloadFactory.notifyDownloadComplete(GameCenterHomeActivity.this, new GameDownloadNotificationBean(gameCenterErectionItemEntity.getGameId(), gameCenterErectionItemEntity.getGameName()));
                    } else if (progress == -5) {
                        gameCenterErectionItemEntity.setIsDownload(false);
                        gameCenterErectionItemEntity.setIsInstalledRefresh(true);
                        gameCenterErectionItemEntity.setApkIsInstalled("6");//显示安装
                    } else if (progress == -4) {
                        //安装中
                        gameCenterErectionItemEntity.setIsDownload(false);
                        gameCenterErectionItemEntity.setIsInstalledRefresh(true);
                        gameCenterErectionItemEntity.setApkIsInstalled("2");
                    } else {
                        //大于99为下载完毕
                        if (progress > 99) {
                            // A percentage above 99, such as 100, ends the download but leaves the
                            // state unchanged; smaller percentages keep the row downloading with
                            // state "4".
                            gameCenterErectionItemEntity.setIsDownload(false);

                        } else {
                            gameCenterErectionItemEntity.setIsDownload(true);
                            gameCenterErectionItemEntity.setApkIsInstalled("4");
                        }
                    }

                    // A pause overrides any state set above with "3", and the stop flag follows
                    // isStop in every case.
                    if (isStop) {
                        gameCenterErectionItemEntity.setApkIsInstalled("3");//暂停（文件存在和文件不存在）
                    }
                    // File sizes are stored only when the total is positive, so callers passing 0
                    // and 0 keep the earlier sizes.
                    if (fileLength > 0) {
                        gameCenterErectionItemEntity.setDownloadFileLength(downloadFileLength);
                        gameCenterErectionItemEntity.setFileLength(fileLength);
                    }
                    gameCenterErectionItemEntity.setIsDownloadStop(isStop);
                    // The raw progress is stored even when it is a negative sentinel.
                    gameCenterErectionItemEntity.setDownloadProgress(progress);

                    //刷新item，加1为头部view
                    int position = (i + 1) - mGameContentLv.getFirstVisiblePosition();
                    // Row i sits at list position i + 1 because of the header; subtracting the
                    // first visible position gives the child index. Example: i = 4 with first
                    // visible position 2 gives child 3. Rows off screen keep only the entity
                    // change, which onStop later saves.
                    if (position >= 0 && position < mGameContentLv.getChildCount()) {
                        View convertView = mGameContentLv.getChildAt(position);
                        // Title and club rows use other holder types, so they are left alone.
                        if (!(convertView.getTag() instanceof GameCenterHomeAdapter.EssenceRecommendHolder)) {
                            return;
                        }
                        GameCenterHomeAdapter.EssenceRecommendHolder holder = (GameCenterHomeAdapter.EssenceRecommendHolder) convertView.getTag();
                        gameCenterHomeAdapter.bindButtonState(holder, gameCenterErectionItemEntity);
                        // When the row is no longer downloading its state is saved; an installed
                        // state of "0" first deletes the apk files through deleteApkFiles.
                        if (!gameCenterErectionItemEntity.isDownload()) {
                            GameDownloadBean gameDownloadBeanTmp = GameDownloadController.convertToBean(new GameDownloadEntity(gameCenterErectionItemEntity));
                            if (gameDownloadBeanTmp.getApkIsInstalled().equals("0")) {
                                //检测安装
                                apkErectionUtil.deleteApkFiles(gameDownloadBeanTmp, true);
                            }
                            GameDownloadController.updateDownload(gameDownloadBeanTmp);
                        }
                    }
                    // Stops after the first matching row.
                    break;
                }
            }
        }
    }

    /**
     * 更新下载管理红点数
     */
    public void updateDownloadTasks() {
        // Skips the update before initView has found the red dot. Shows the saved download count
        // as text, for example a count of 3 shows "3", and hides the dot when the count is 0.
        if (mRedPointTv == null) {
            return;
        }
        int total = GameDownloadController.countDownloads();
        if (total > 0) {
            mRedPointTv.setText("" + total);
            mRedPointTv.setVisibility(View.VISIBLE);
        } else {
            mRedPointTv.setVisibility(View.GONE);
        }
    }


    private MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {

        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo info) {
            if (info != null) {
                // One event may both carry progress and change state. A positive percent updates
                // the header and the row; then state 6 (finished) moves the row to
                // ready-to-install, state 3 (paused) repeats the update with isStop, and state 8
                // (error) shows a toast and marks the row for a new download. Example: a finished
                // event at 100 first ends the download with 100 and then sets state "6".
                int progress = info.getPercent();
                //下载进度更新
                if (progress > 0) {
                    updateHeadGameBtn(info, progress);
                    //刷新列表
                    if (gameCenterHomeAdapter != null) {
                        updateLastItem(StringUtils.nonNull(info.getFileId()), info.getCurrent(), info.getCount(), false, progress);
                    }
                }
                //下载完成
                if (info.getDownloadState() == 6) {
                    // When the header ring was showing, the header returns to its button and join
                    // count, and the ring layout's tag is set to true; onApkInstalled clears it.
                    updateLastItem(StringUtils.nonNull(info.getFileId()), info.getCurrent(), info.getCount(), false, -5);
                    //刷新头部信息
                    if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {
                        //显示下载按钮
                        mErectionBtn.setVisibility(View.VISIBLE);
                        //设置安装人数可见
                        mAddPeopleNumTv.setVisibility(View.VISIBLE);
                        //隐藏进度条
                        mHeadGameDownloadRl.setVisibility(View.GONE);
                        //增加标识
                        mHeadGameDownloadRl.setTag(true);
                    }
                }
                //下载暂停时操作
                else if (info.getDownloadState() == 3) {
                    updateLastItem(StringUtils.nonNull(info.getFileId()), info.getCurrent(), info.getCount(), true, progress);
                }
                //出现下载错误
                else if (info.getDownloadState() == 8) {
                    // The header is restored if its ring is visible; the row update after it marks
                    // the game for a new download with state "8".
                    ToastUtils.showMessageToast(StringUtils.nonNull(getString(R.string.str_g_download_error)));
                    //更新游戏界面
                    if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {
                        //显示下载按钮
                        mErectionBtn.setVisibility(View.VISIBLE);
                        //设置安装人数可见
                        mAddPeopleNumTv.setVisibility(View.VISIBLE);
                        //隐藏进度条
                        mHeadGameDownloadRl.setVisibility(View.GONE);
                    }
                    updateLastItem(StringUtils.nonNull(info.getFileId()), info.getCurrent(), info.getCount(), false, -1);
                }
            }

        }

        @Override
        public void onApkInstalled(String id) {
            //游戏安装后更新列表与头部状态
            if (gameCenterHomeAdapter != null) {
                // id is a package name here: updateLastItem maps it to a game id through the -2
                // sentinel, and getDownloadByPackage finds the saved record whose package name
                // initApkIsInstalled stored.
                updateLastItem(id, 0, 0, false, -2);
            }

            GameDownloadBean gameDownloadBean = GameDownloadController.getDownloadByPackage(id);
            if (gameDownloadBean != null) {

                //更新安装动作
                GameDownloadEntity gameDownloadEntityTmp = new GameDownloadEntity(gameDownloadBean);

                gameDownloadEntityTmp.setApkIsInstalled("0");
                // The entity is forced to state "0" and passed with isFormData false, so the saved
                // record cannot override it and the header follows the package query.
                buttonStyleChange(gameDownloadEntityTmp, false);
            }

            mHeadGameDownloadRl.setTag(null);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerVp != null) {
            // Auto-scroll stops while the screen is hidden and restarts in onResume.
            mBannerVp.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //下载游戏
        if (gameCenterHomeAdapter != null && isResumeGameData) {
            // The full install re-check runs only after a game-center request has finished; the
            // featured game's header is then re-read from the saved records with isFormData true,
            // so state changed elsewhere in those records appears on return.
            initGameDownloadStatus(true);
        }

        if (mErectionBtn.getTag() != null) {
            buttonStyleChange((GameDownloadEntity) mErectionBtn.getTag(), true);
        }

        if (mBannerVp != null) {
            mBannerVp.startAutoScroll(0);
        }
        // The red dot count is refreshed on every return to the screen.
        updateDownloadTasks();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Every adapter row, title and club rows included, is converted and saved as a download
        // record, which covers rows that updateLastItem changed while they were off screen.
        if (gameCenterHomeAdapter != null && !StringUtils.isListEmpty(gameCenterHomeAdapter.getItems())) {
            //界面关闭前全部执行数据更新
            if (!StringUtils.isListEmpty(gameCenterHomeAdapter.getItems())) {
                for (GameCenterErectionItemEntity item : gameCenterHomeAdapter.getItems()) {
                    //进度数据写入到表中
                    GameDownloadController.updateDownload(GameDownloadController.convertToBean(new GameDownloadEntity(item)));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the download manager stops calling back into
        // the destroyed activity.
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }


}
