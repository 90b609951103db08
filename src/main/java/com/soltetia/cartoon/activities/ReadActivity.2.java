package com.soltetia.cartoon.activities;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.dialog.ComicSectionViewHolder;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.LeftRightReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadPreloadModel;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.io.Serializable;

public class ReadActivity extends BaseActivity {

    public interface IReadActivityListener {
        void closeActivity();
    }

    //保存当前阅读对象的key
    private final String SAVE_CURRENT_READMANGAENTITY = "saveCurrentReadMangaEntity";
    //非WiFi网络下的预加载深度
    private final int NET_PRELOAD_NUM = 10;
    //WiFi网络下的预加载深度
    private final int WIFI_PRELOAD_NUM = 20;
    //开始加载进度条的刷新间隔
    private final int BEGIN_LOAD_PROGRESS_SPACER = 50;
    private int TOP_BOTTOM_INCISE_DISTANCE = 800;
    private int TOP_BOTTOM_INCISE_RESTE = 200;
    private SparseArray<String> cacheSections = new SparseArray<>();
    private SparseArray<String> cacheHosts = new SparseArray<>();
    private int mangaType = 0;
    //是否显示了18x
    public boolean isShowed18X = false;
    private boolean isCreate = true;
    //上一节Id
    private int previousId = -6;
    //下一节Id
    private int nextId = -6;
    private int mReadNextId = -1;
    //漫画Id
    private int mangaId = -1;
    private int firstSectionId = -1;
    private long firstSectionTime = 0;
    private Boolean isLeftRightClick = false;
    //底部弹层显示状态：0隐藏、1设置
    private int showBottomState = 0;
    private boolean isChangeReadMode = false;
    //是否记录了阅读行为
    private boolean isRecordRead = false;
    //菜单是否已被隐藏
    private boolean isGone = false;
    private boolean isNetShow = true;
    private boolean isNetworkDialog = false;
    //是否为本地漫画
    private boolean isLoaclManga = false;
    private int interstitialRealPre = -6;
    private int interstitialRealNext = -6;
    private boolean isLoadTopDownInterstitial = false;
    private boolean isLoadLeftRightInterstitial = false;
    private boolean isRecordDislike = false;
    /**
     * These start at -6, which matches none of the -1, -2 or positive checks. If RESET copies them
     * before they are set, the section buttons do nothing.
     */
    private int interstitialPreviousId = -6;
    private int interstitialNextId = -6;

    ReadAutomaticBottomView.ReadAutoOnClickListener autoOnClickListener = new ReadAutomaticBottomView.ReadAutoOnClickListener() {

        @Override
        public void onAutoAction(ReadAutoMode readAutoMode, int progress) {
            switch (readAutoMode) {
                case AUTOMATIC_QUIT:
                    // getReadVisibility() == 0 compares against View.VISIBLE, so auto reading is
                    // stopped only while the top-down view is on screen.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                        if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoReading()) {
                            ReadActivity.getTopDownRv(ReadActivity.this).setAutoReading(false);
                        }
                    }
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadAutomaticBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    ReadActivity.setShowBottomState(ReadActivity.this, 0);
                    // The keep-screen-on flag is cleared when auto reading quits, so the screen
                    // may sleep again.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case AUTOMATIC_PROGRESS:
                    // Speed changes are ignored unless auto reading is active.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoReading()) {
                        ReadActivity.getTopDownRv(ReadActivity.this).setAutoReadSpeed(progress);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isPause = false;

    IBeginLoadListener beginLoadListener = new IBeginLoadListener() {

        @Override
        public void onBeginLoadFinish() {
            ReadActivity.callDismissBeginLoad(ReadActivity.this);
        }
    };

    IAutomaticReadListener automaticReadListener = new IAutomaticReadListener() {

        @Override
        public void onAutomaticRead(int progress) {
            if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoReading()) {
                ReadActivity.getTopDownRv(ReadActivity.this).setAutoReadSpeed(progress);
            }

        }
    };

    IReadRecommendListener readRecommendListener = new IReadRecommendListener() {

        @Override
        public void onRecommendClick(ClickType clickType, int mangaId) {
            switch (clickType) {
                case MANGA:
                    // A manga id of -1 means no manga was picked. Otherwise the reader finishes
                    // after opening the detail screen, so it is not left under it.
                    if (mangaId != -1) {
                        Intent intent = new Intent(ReadActivity.this, DetailActivity.class);
                        intent.putExtra("mangaId", mangaId);
                        startActivity(intent);
                        // finish() comes after startActivity, so the detail screen opens before
                        // this reader closes.
                        finish();

                    }
                    break;
                case COMMENT:
                    ReadActivity.triggerComment(ReadActivity.this);
                    break;
                case BACK:
                    ReadActivity.callFinishRead(ReadActivity.this);
                    break;
                case SHARE:
                    ReadActivity.triggerShare(ReadActivity.this);
                    break;
                case RESET:
                    if (mangaId != -1) {
                        ReadActivity.setMangaId(ReadActivity.this, mangaId);
                    }
                    // RESET restores the neighbour ids and real chapters saved for the
                    // interstitial, then swaps the page list for the left-right descriptor's extra
                    // pages.
                    ReadActivity.setPreviousId(ReadActivity.this, ReadActivity.getInterstitialPreviousId(ReadActivity.this));
                    ReadActivity.setNextId(ReadActivity.this, ReadActivity.getInterstitialNextId(ReadActivity.this));
                    ReadActivity.setReadPreIsWai(ReadActivity.this, ReadActivity.getInterstitialPreIsWai(ReadActivity.this));
                    ReadActivity.setRealPreChapter(ReadActivity.this, ReadActivity.getInterstitialRealPre(ReadActivity.this));
                    ReadActivity.setReadNextIsWai(ReadActivity.this, ReadActivity.getInterstitialNextIsWai(ReadActivity.this));
                    ReadActivity.setRealNextChapter(ReadActivity.this, ReadActivity.getInterstitialRealNext(ReadActivity.this));
                    LeftRightReadViewDescriptor descriptor = ReadActivity.getLeftRightRv(ReadActivity.this).getDescriptor();
                    // The list is cleared before addAll, so afterwards it holds only the extra
                    // pages.
                    ReadActivity.getReadMangaEntities(ReadActivity.this).clear();
                    ReadActivity.getReadMangaEntities(ReadActivity.this).addAll(descriptor.getExtraPages());
                    // A dislike is recorded only when the left-right interstitial was actually
                    // loaded.
                    if (ReadActivity.getIsLoadLeftRightInterstitial(ReadActivity.this)) {
                        ReadActivity.setRecordDislike(ReadActivity.this, true);
                    }
                    break;
            }
        }
    };

    ReadBottomView.IReadBottomListener readBottomListener = new ReadBottomView.IReadBottomListener() {

        @Override
        public void onModeClick(ReadBottomView.ReadBottomMode bottomMode) {
            switch (bottomMode) {
                case COMMENT:
                    ReadActivity.triggerComment(ReadActivity.this);
                    ClickRecordUtil.trackReadCommentClick(ReadActivity.this);
                    break;
                case SETUP:
                    // State 1 is set before the menus slide out, matching the setup state named on
                    // showBottomState.
                    ReadActivity.setShowBottomState(ReadActivity.this, 1);
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadTopView(ReadActivity.this), ReadAnimUtil.AnimLocation.TOP);
                    ReadActivity.getSetupBottomLayout(ReadActivity.this).setVisibility(View.VISIBLE);
                    ReadAnimUtil.slideIn(ReadActivity.getSetupBottomLayout(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    break;
                case SECTION:
                    // Auto reading is stopped before the section dialog opens.
                    // onModeChanged(false) keeps the bottom bar's button in step with it.
                    if (ReadActivity.getTopDownRv(ReadActivity.this).isAutoReading()) {
                        ReadActivity.getTopDownRv(ReadActivity.this).setAutoReading(false);
                        ReadActivity.getReadBottomView(ReadActivity.this).onModeChanged(false);
                    }
                    ReadActivity.initDetailSection(ReadActivity.this);
                    ReadActivity.getComicSectionDialog(ReadActivity.this).setMangaInfo(
                            StringUtils.objectToString(ReadActivity.getTitleTv(ReadActivity.this).getTag()),
                            ReadActivity.getMangaIsOver(ReadActivity.this));
                    ReadActivity.getComicSectionDialog(ReadActivity.this).setShowType(0);
                    ReadActivity.getComicSectionDialog(ReadActivity.this).setSectionViewClick(new ComicSectionViewHolder.SectionViewClick() {
                        @Override
                        public void onSectionClick(MangaSectionEntity entity, int position, int oldSectionId) {

                        }

                        @Override
                        public void onSectionAction(MangaSectionEntity entity, int position, int oldSectionId) {
                            // Night mode is read only when the setup view exists. Without it the
                            // dialog is treated as day mode.
                            boolean isNightMode = ReadActivity.getReadSetupBottomView(ReadActivity.this) != null ? ReadConfig.isNightMode() : false;
                            if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null)
                                entity.setMangaName(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName());
                            MangaSectionClickController.checkAccessRewardAd(ReadActivity.this, isNightMode, ReadActivity.getMangaId(ReadActivity.this), entity,
                                    new MangaSectionClickController.RewardAdSectionListener() {

                                        @Override
                                        public void onRewardAdDismissed() {

                                        }

                                        @Override
                                        public void onRewardAdFinished() {

                                        }

                                        @Override
                                        public void onSectionUnlocked(MangaSectionEntity entity) {
                                            // The current section is reset and its pages cleared
                                            // before the chosen section loads, so old and new
                                            // pages are not mixed.
                                            ReadActivity.invokeResetSection(ReadActivity.this);
                                            ReadActivity.clearReadManga(ReadActivity.this);

                                            if (!ReadActivity.tryLoadAcgRead(ReadActivity.this, ReadActivity.getComicSectionDialog(ReadActivity.this).getMangaId(), entity.getSectionId())) {
                                                //获取章节图片
                                                ReadActivity.callGetHttpRead(ReadActivity.this, ReadActivity.getComicSectionDialog(ReadActivity.this).getMangaId(), entity.getSectionId(), true);
                                            }
                                            ReadActivity.getComicSectionDialog(ReadActivity.this).dismiss();
                                            if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                                                ClickRecordUtil.trackSectionSelect(ReadActivity.this, ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName(), entity.getSectionName());
                                            }
                                            // clickInProgress is cleared after an unlock and on
                                            // dismiss, so the next section tap is accepted.
                                            MangaSectionClickController.clickInProgress = false;
                                        }

                                        @Override
                                        public void onDismiss() {
                                            MangaSectionClickController.clickInProgress = false;
                                        }
                                    }, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
                        }
                    });

                    ReadActivity.callShowSectionDialog(ReadActivity.this);
                    ClickRecordUtil.trackReadSectionClick(ReadActivity.this);
                    break;
                case LIGHT:
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadLightBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    ReadActivity.getReadLightBottomView(ReadActivity.this).setNightModeIcon(ReadConfig.isShowNightMode());
                    ReadActivity.getReadLightBottomView(ReadActivity.this).setVisibility(View.VISIBLE);
                    if (ReadActivity.getReadLightBottomView(ReadActivity.this).getNightMode()) {
                        ReadAnimUtil.slideIn(ReadActivity.getReadLightBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.RIGHT);
                    } else {
                        ReadAnimUtil.slideIn(ReadActivity.getReadLightBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    }
                    ReadAnimUtil.slideOutAndHide(ReadActivity.getReadBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                    break;
                case LEFT_SECTION:
                    // Taps are ignored whenever callAcgReadNoClick returns true.
                    if (ReadActivity.callAcgReadNoClick(ReadActivity.this)) {
                        break;
                    }
                    // A previous id of -1 marks the first section. The button then jumps to the
                    // start of the current section, and the toast appears only when already at
                    // progress 0.
                    if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getProgress() > 0) {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                                // Top-down uses item 1 for the first page, matching the +1 offset
                                // it gets in the progress listener.
                                ReadActivity.getTopDownRv(ReadActivity.this).smoothScrollToItem(1);
                            } else if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(0);
                            } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.invokeSetSliceCurrent(ReadActivity.this, 0, 0);
                            }
                        } else {
                            showToast(getString(R.string.str_first_section));
                        }
                    } else if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                        showToast(getString(R.string.str_section_load));
                    } else if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                        // The id is read into a local before invokeResetSection runs, so the
                        // request uses the value seen at tap time.
                        int previousId = ReadActivity.getPreviousId(ReadActivity.this);
                        ReadActivity.invokeResetSection(ReadActivity.this);
                        // When tryLoadAcgRead handles the section, the HTTP request is skipped.
                        if (ReadActivity.tryLoadAcgRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), previousId)) {
                            break;
                        }
                        // The manga id comes from the first loaded page and is read before
                        // clearReadManga runs. The list can hold pages of a different manga than
                        // mangaId, and going back follows the page at the head.
                        if (ReadActivity.getReadMangaEntities(ReadActivity.this) != null && ReadActivity.getReadMangaEntities(ReadActivity.this).size() > 0) {
                            ReadMangaEntity firstEntity = (ReadMangaEntity) ReadActivity.getReadMangaEntities(ReadActivity.this).get(0);
                            ReadActivity.clearReadManga(ReadActivity.this);
                            ReadActivity.callGetHttpRead(ReadActivity.this, firstEntity.getMangaId(), previousId, true);
                        } else {
                            ReadActivity.callGetHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), previousId, true);
                        }

                    }
                    break;
                case RIGHT_SECTION:
                    if (ReadActivity.callAcgReadNoClick(ReadActivity.this)) {
                        break;
                    }
                    // A next id of -2 marks the last section. The toast appears only when the
                    // shown progress has reached its maximum and the furthest page reached is the
                    // last index. With 30 entities that last index is 29. Otherwise the view jumps
                    // to that last page.
                    if (ReadActivity.getNextId(ReadActivity.this) == -2) {
                        if (ReadActivity.getReadBottomView(ReadActivity.this).getShowProgress() >= ReadActivity.getReadBottomView(ReadActivity.this).getShowMax() && ReadActivity.getReadBottomView(ReadActivity.this).getShowMaxProgress() >= ReadActivity.getReadMangaEntities(ReadActivity.this).size() - 1) {
                            showToast(getString(R.string.str_last_section));
                        } else {
                            if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                                ReadActivity.getTopDownRv(ReadActivity.this).scrollToItem(ReadActivity.getReadMangaEntities(ReadActivity.this).size() - 1);
                            } else if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(ReadActivity.getReadMangaEntities(ReadActivity.this).size() - 1);
                            } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                                ReadActivity.invokeSetSliceCurrentProgress(ReadActivity.this, ReadActivity.getReadBottomView(ReadActivity.this).getShowMax());
                            }
                        }
                    } else if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                        showToast(getString(R.string.str_section_load));
                    } else if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                        int nextId = ReadActivity.getNextId(ReadActivity.this);
                        ReadActivity.invokeResetSection(ReadActivity.this);
                        if (ReadActivity.tryLoadAcgRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), nextId)) {
                            break;
                        }
                        // Going forward takes the manga id from the last loaded page, mirroring
                        // the first page used when going back.
                        if (ReadActivity.getReadMangaEntities(ReadActivity.this) != null && ReadActivity.getReadMangaEntities(ReadActivity.this).size() > 0) {
                            ReadMangaEntity lastEntity = (ReadMangaEntity) ReadActivity.getReadMangaEntities(ReadActivity.this).get(ReadActivity.getReadMangaEntities(ReadActivity.this).size() - 1);
                            ReadActivity.clearReadManga(ReadActivity.this);
                            ReadActivity.callGetHttpRead(ReadActivity.this, lastEntity.getMangaId(), nextId, true);
                        } else {
                            ReadActivity.callGetHttpRead(ReadActivity.this, ReadActivity.getMangaId(ReadActivity.this), nextId, true);
                        }
                    }
                    break;
            }
        }

    };

    /**
     * 底部进度条跳转
     */
    ReadBottomView.IReadProgressListener readProgressListener = new ReadBottomView.IReadProgressListener() {

        @Override
        public void onProgressChanged(int progress, int max) {
            if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                // Left-right items sit at progress + max and top-down items one higher. With
                // progress 3 and max 10, left-right goes to item 13 and top-down to item 14. Slice
                // mode receives only max.
                ReadActivity.getLeftRightRv(ReadActivity.this).setCurrentProgressItem(progress + max);
            } else if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                ReadActivity.getTopDownRv(ReadActivity.this).scrollToItem(progress + max + 1);
            } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                ReadActivity.invokeSetSliceCurrentProgress(ReadActivity.this, max);
            }
        }
    };

    IReadMangaTouchListener mangeTouchListener = new IReadMangaTouchListener() {

        @Override
        public void onTouchType(ReadMangaTouch readMangaTouch) {
            switch (readMangaTouch) {
                case TOUCH:
                    // Any plain tap hides the menu when it is showing. Only a centre tap brings it
                    // back.
                    if (!ReadActivity.getIsGone(ReadActivity.this)) {
                        ReadActivity.runGoneBottom(ReadActivity.this);
                    }
                    break;
                case TOUCH_CENTER:
                    if (ReadActivity.getIsGone(ReadActivity.this)) {
                        // The menu is shown only when the top view has no animation or a
                        // fill-enabled one, so a centre tap during a running slide does not start
                        // another.
                        if (ReadActivity.getReadTopView(ReadActivity.this).getAnimation() == null || ReadActivity.getReadTopView(ReadActivity.this).getAnimation().isFillEnabled()) {
                            ReadActivity.callShowBottom(ReadActivity.this);
                        }
                    }
                    break;
                case TOUCH_LEFT:
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).showPreviousPage();
                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).scrollToPreviousPage();
                    } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                            showToast(getString(R.string.str_section_load));
                        } else if (ReadActivity.getPreviousId(ReadActivity.this) > 0) {
                            // The descriptor's page list is indexed only when isIndexOutOfRange
                            // returns true for the current index and list size.
                            if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities() != null && ReadActivity.isIndexOutOfRange(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().size())) {
                                int mangaId = ((ReadMangaEntity) ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex())).getMangaId();
                                // Only the HTTP path reaches the break inside. After a successful
                                // tryLoadAcgRead, control falls out of the nested ifs to the
                                // case's break.
                                if (!ReadActivity.tryLoadAcgRead(ReadActivity.this, mangaId, ReadActivity.getPreviousId(ReadActivity.this))) {
                                    ReadActivity.callGetHttpRead(ReadActivity.this, mangaId, ReadActivity.getPreviousId(ReadActivity.this), false);
                                    break;
                                }

                            }
                        } else if (ReadActivity.getPreviousId(ReadActivity.this) == -1) {
                            showToast(getString(R.string.str_first_section));
                        }
                    }

                    break;
                case TOUCH_RIGHT:
                    if (ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        ReadActivity.getLeftRightRv(ReadActivity.this).showNextPage();
                    } else if (ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                        ReadActivity.getTopDownRv(ReadActivity.this).scrollToNextPage();
                    } else if (ReadActivity.getSliceReadView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        if (ReadActivity.getIsLoadMangaSection(ReadActivity.this)) {
                            showToast(getString(R.string.str_section_load));
                        } else if (ReadActivity.getNextId(ReadActivity.this) > 0) {
                            if (ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities() != null && ReadActivity.isIndexOutOfRange(ReadActivity.this, ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex(), ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().size())) {
                                int mangaId = ((ReadMangaEntity) ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getReadMangaEntities().get(ReadActivity.getSliceReadView(ReadActivity.this).getDescriptor().getCurrentIndex())).getMangaId();
                                if (!ReadActivity.tryLoadAcgRead(ReadActivity.this, mangaId, ReadActivity.getNextId(ReadActivity.this))) {
                                    ReadActivity.callGetHttpRead(ReadActivity.this, mangaId, ReadActivity.getNextId(ReadActivity.this), true);
                                    break;
                                } else {
                                    break;
                                }

                            }
                        } else if (ReadActivity.getNextId(ReadActivity.this) == -2) {
                            showToast(getString(R.string.str_last_section));
                        }
                    }
                    break;
            }
        }

        /**
         * 打开涂鸦页
         * @param readMangaEntity
         */
        @Override
        public void onTouchManga(ReadMangaEntity readMangaEntity) {
            if (readMangaEntity != null) {
                Intent intent = new Intent(ReadActivity.this, ScrawlActivity.class);
                // The entity is passed as a Serializable extra. The cast throws ClassCastException
                // unless ReadMangaEntity implements Serializable.
                intent.putExtra("obj_readMangaEntity", (Serializable) readMangaEntity);
                startActivity(intent);
            }
        }
    };

    IReadMangaCurrentListener mangaCurrentListener = new IReadMangaCurrentListener() {

        @Override
        public void onInterstitialShown(final InterstitialMangaBean interstitialMangaBean, boolean isUp) {
            // Each interstitial kind loads at most once. The left-right one needs a downward show
            // while the left-right view is visible. The top-down one needs an upward show while
            // the top-down view is visible.
            if (!isUp && !ReadActivity.getIsLoadLeftRightInterstitial(ReadActivity.this) && ReadActivity.getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {
                // The flag is set before loading, so repeated show callbacks do not start a second
                // load.
                ReadActivity.setLoadLeftRightInterstitial(ReadActivity.this, true);
                ReadActivity.getTopDownRv(ReadActivity.this).setInterstitialView(null);
                // Reading history is saved before switching away from the current manga.
                ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                int mangaId = interstitialMangaBean.getMangaId();
                ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), mangaId);
                int sectionId = interstitialMangaBean.getMangaSectionId();
                // A saved history entry overrides the interstitial's section, so reading resumes
                // at the stored section instead of the suggested one.
                if (readhistoryInfoEntity != null) {
                    sectionId = readhistoryInfoEntity.getSectionId();
                }
                ReadActivity.invokeHttpReadWithAction(ReadActivity.this, mangaId, sectionId, true, true);
            } else if (isUp && !ReadActivity.getIsLoadTopDownInterstitial(ReadActivity.this) && ReadActivity.getTopDownRv(ReadActivity.this).getReadVisibility() == 0) {
                ReadActivity.getTopDownRv(ReadActivity.this).setInterstitialView(null);
                ReadActivity.setLoadTopDownInterstitial(ReadActivity.this, true);
                ReadActivity.invokeSaveReadHistory(ReadActivity.this);
                // mangaId is replaced before the history lookup on the next line, which reads it
                // back.
                ReadActivity.setMangaId(ReadActivity.this, interstitialMangaBean.getMangaId());

                ReadhistoryInfoEntity readhistoryInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), ReadActivity.getMangaId(ReadActivity.this));
                int sectionId = interstitialMangaBean.getMangaSectionId();
                if (readhistoryInfoEntity != null) {
                    sectionId = readhistoryInfoEntity.getSectionId();
                }
                // Reset and clear run before the request, so the new manga's pages are not
                // appended to the old list.
                ReadActivity.invokeResetSection(ReadActivity.this);
                ReadActivity.clearReadManga(ReadActivity.this);
                ReadActivity.callGetHttpRead(ReadActivity.this, interstitialMangaBean.getMangaId(), sectionId, true);
            }
        }

        @Override
        public void onCurrentMangaChanged(ReadMangaEntity currentManga) {
            // Null entities are ignored here and in onCurrentMangaUpdated.
            if (currentManga == null) {
                return;
            }
            ReadActivity.triggerFirstItem(ReadActivity.this, currentManga);

        }

        @Override
        public void onCurrentMangaLoaded(final ReadMangaEntity currentManga) {
            if (currentManga != null) {
                ReadActivity.getReadBottomView(ReadActivity.this).setProgress(currentManga);
                ReadActivity.initCurrentView(ReadActivity.this, currentManga);
                // Preloading starts only while some pages of this section are not yet preloaded.
                // With appReadCount 20 it runs while secondaryProgress is below 19.
                if (currentManga.getSecondaryProgress() < currentManga.getAppReadCount() - 1) {
                    // Any running preload is cancelled first, so only one preload feeds the
                    // listener set below.
                    ReadPreloadModel.stopPreload();
                    // Preloading begins two positions after the current bottom-bar progress.
                    ReadPreloadModel.startPreload(ReadActivity.getReadMangaEntities(ReadActivity.this), ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + 2);
                    ReadPreloadModel.setListener(new ReadPreloadModel.ReadPreloadListener() {
                        @Override
                        public void onPreloaded(final int index, int sectionId, final int progress) {
                            // This callback may run off the UI thread, so the bottom bar is only
                            // touched inside runOnUiThread, and only while the activity is not
                            // finishing.
                            try {
                                if (sectionId == currentManga.getSectionId()) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReadActivity.getReadBottomView(ReadActivity.this).setSecondaryProgress(progress);
                                        }
                                    });

                                }
                                if (ReadActivity.getReadMangaEntities(ReadActivity.this) != null) {
                                    // Indexes outside the current list are ignored, because the
                                    // list may have been cleared or replaced since the preload
                                    // started.
                                    if (index < 0 || index >= ReadActivity.getReadMangaEntities(ReadActivity.this).size()) {
                                        return;
                                    }
                                    ReadMangaEntity readMangaEntity = (ReadMangaEntity) ReadActivity.getReadMangaEntities(ReadActivity.this).get(index);
                                    if (readMangaEntity != null) {
                                        // Progress is copied to every entity of the same section,
                                        // not only the one at index, so each page of that section
                                        // shows the same secondary progress.
                                        if (readMangaEntity.getSectionId() == sectionId) {
                                            for (Object item : ReadActivity.getReadMangaEntities(ReadActivity.this)) {
                                                ReadMangaEntity mangaEntity = (ReadMangaEntity) item;
                                                if (mangaEntity.getSectionId() == sectionId) {
                                                    mangaEntity.setSecondaryProgress(progress);
                                                }
                                            }
                                        }
                                        // 超出预加载深度时停止预加载
                                        if (AppConfig.networkType == 1) {
                                            // Preloading stops once it passes the depth limit.
                                            // With networkType 1 the limit is 20 pages past the
                                            // bottom bar's progress. At progress 5 the callbacks
                                            // continue through index 25, and the first callback at
                                            // index 26 cancels the preload.
                                            if (index <= ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + WIFI_PRELOAD_NUM) {
                                                return;
                                            }
                                            ReadPreloadModel.stopPreload();
                                        } else {
                                            // Other network types use a depth of 10. A networkType
                                            // of -1 never reaches a cancel call, so preloading
                                            // there runs until the controller itself stops.
                                            if (AppConfig.networkType != 1 && AppConfig.networkType != -1) {
                                                if (index <= ReadActivity.getReadBottomView(ReadActivity.this).getProgress() + NET_PRELOAD_NUM) {
                                                    return;
                                                }
                                                ReadPreloadModel.stopPreload();
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onCurrentMangaUpdated(ReadMangaEntity currentManga) {
            if (currentManga == null) {
                return;
            }
            ReadActivity.triggerLastItem(ReadActivity.this, currentManga);
        }

    };

    private Runnable beginRunnable = new Runnable() {
        @Override
        public void run() {
            // The begin-load bar advances 4 every 50 ms and stops once it reaches 88. From 0 that
            // is 22 steps, about 1.1 seconds. It never posts again after reaching 88.
            if (ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() < 88) {
                ReadActivity.getBeginLoadPb(ReadActivity.this).setProgress(ReadActivity.getBeginLoadPb(ReadActivity.this).getProgress() + 4);
                ReadActivity.getBeginLoadPb(ReadActivity.this).postDelayed(this, BEGIN_LOAD_PROGRESS_SPACER);
            }
        }
    };

    IReadActivityListener readActivityListener = new IReadActivityListener() {

        @Override
        public void closeActivity() {
            finish();
        }
    };

    private long COLLECT_TIME = 180000L;

}
