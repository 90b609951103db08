package com.soltetia.cartoon.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetUpgradeInfoBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.dialog.ComicSectionDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.UpdateNewAppDialog;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.Map;

public class ReadActivity extends BaseActivity {

    /**
     * is loadTopDown interstitial
     */
    private boolean isLoadTopDownInterstitial;

    private boolean isStartBeginLoad;

    private ProgressBar mBeginLoadPb;
    private View mBeginLoadVi, mBeginLoadIv;

    private Runnable beginRunnable;
    /**
     * normal verticalRecycler
     */
    private TopDownRecyclerReadView mTopDownRv;
    /**
     * 左右，上下滑动读法
     */
    private LeftRightReadView mLeftRightRv;
    private SliceReadView mSliceReadView;

    private ReadBottomView mReadBottomView;

    /**
     * -6 is the value initUpDownId checks to decide whether the opposite neighbour id has been
     * filled yet.
     */
    private int previousId;
    private int nextId;

    private View mReadSetupBottomVi;
    private ComicSectionDialog mDetailSectionDialog;
    private ReadSetupBottomView mReadSetupBottomView;
    private ReadLightBottomView mReadLightBottomView;
    private ReadBottomInfoModule mReadBottomInfoModule;

    private ReadTipModule mReadTipModule;

    /**
     * no net，continue to read complete dialog prompt
     */
    private SimpleDialog mIsNetworkDialog;
    /**
     * Set after a skip in the network dialog. While true, further sections jump to the next
     * available section without asking.
     */
    private boolean isNetworkDialog;

    private boolean isLoaclManga;

    /**
     * reading the content being read
     */
    private ReadMangaEntity currentReadMangaEntity;

    private int mangaIsOver;

    private TextView mTitleTv;

    private int mRotation;

    /**
     * is record dislike
     */
    private boolean isRecordDislike;

    private int realPreChapter, realNextChapter;

    private boolean readPreIsWai;

    private boolean readNextIsWai;

    /**
     * 漫画请求数据
     */
    private ArrayList<ReadMangaEntity> readMangaEntities;

    /**
     * Uses hide, not dismiss, so dismiss listeners do not fire. The same dialog is shown again 200
     * ms later on mTitleTv's message queue.
     */
    private void hideToShowDialog(final Dialog b) {
        b.hide();
        mTitleTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                b.show();
            }
        }, 200);
    }

    private void getUpgradeInfo() {

        MHRApiClient
                .getUpgradeInfo(
                        0,
                        new MHRCallbackListener<GetUpgradeInfoBean>() {

                            @Override
                            public Map<String, Object> onAsyncPreParams() {
                                // Sends how often the current prompt was shown and which version
                                // it was shown for, so the server can limit repeats.
                                Map<String, Object> map = super.onAsyncPreParams();
                                map.put("showNum", SaveSharedPerencesController.getInt(
                                        "version_showtimes_config"));
                                map.put("version", SharedPreferencesController.getString(
                                        "version_syn_config"));
                                return map;
                            }

                            @Override
                            public void onCustomException(String errorCode, String errorMessage) {
                                Logger.error("onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
                            }

                            @Override
                            public void onFailure(HttpException e) {
                                Logger.error("onCustomException HttpException " + e.getErrorMessage());
                            }

                            @Override
                            public void onSuccess(final GetUpgradeInfoBean b) {
                                // A null bean or isShow 0 means no prompt. Only dialog types 1 and
                                // 2 build one.
                                if (b == null || b.getIsShow() == 0) {
                                    return;
                                }
                                if (b.getDialogType() == 1 || b.getDialogType() == 2) {

                                    // dialog
                                    UpdateNewAppDialog dialog = new UpdateNewAppDialog(ReadActivity.this);

                                    // route
                                    dialog.setRoute(b.getRouteParams(), b.getRouteUrl());

                                    // status
                                    dialog.updateStatus(b.getDialogType());

                                    dialog.setLaunchPackage(b.getPackageName());

                                    // force to update app
                                    dialog.setForceUpdate(b.getUpgradeType() == 1);

                                    // title
                                    dialog.setTitleText(b.getMessageTitle());

                                    // pack name
                                    dialog.setLaunchPackage(b.getPackageName());

                                    // content
                                    dialog.setContentText(b.getMessageContent());

                                    // url
                                    dialog.setDownloadUrl(b.getDownloadUrl());

                                    // dismiss
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Counts shows per version. If the stored version is
                                            // "v" with count 2 and the prompt for "v" is
                                            // dismissed, the count becomes 3. A new version resets
                                            // it to 1. The version is stored after either branch.
                                            if (SharedPreferencesController.getString(
                                                    "version_syn_config")
                                                    .equals(b.getVersion())) {
                                                SaveSharedPerencesController.putInt(
                                                        "version_showtimes_config",
                                                        SaveSharedPerencesController.getInt(
                                                                "version_showtimes_config"
                                                        ) + 1);
                                            } else {
                                                SaveSharedPerencesController.putInt(
                                                        "version_showtimes_config",
                                                        1);
                                            }
                                            SharedPreferencesController.putString(
                                                    "version_syn_config",
                                                    b.getVersion());
                                        }
                                    });
                                    // The callback can arrive after the activity started
                                    // finishing. Showing a dialog then would fail to attach its
                                    // window.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    dialog.show();
                                }
                            }
                        });
    }

    /**
     * Synchronized so hiding all panels and showing the simple info run as one step across threads
     * calling this method.
     */
    private synchronized void goneBottom() {
        goneAllBottom();
        showSimpleInfo();
    }

    private void goneAllBottom() {
        goneAllBottom(null);
    }


    /**
     * 进入页面加载时loading措施部分处理
     */
    private void initBeginLoad() {
        // Setting even a null click listener makes the overlay clickable, so taps do not fall
        // through to the reader while it loads.
        mBeginLoadVi = findViewById(R.id.ll_begin_load);
        mBeginLoadVi.setOnClickListener(null);
        mBeginLoadIv = findViewById(R.id.iv_begin_load);
        mBeginLoadPb = (ProgressBar) findViewById(R.id.pb_begin_load);
        showBeginLoad();
    }

    /**
     * Ends the entry loading overlay. Tag 1 marks it as done. The pending beginRunnable is removed
     * from mBeginLoadPb, the view it is expected to be posted on.
     */
    private void goneBeginLoad() {
        // A dislike is recorded only when the top-down interstitial is loading and the vertical
        // list is visible.
        if (isLoadTopDownInterstitial) {
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                isRecordDislike = true;
            }
        }
        mBeginLoadVi.setTag(1);
        mBeginLoadVi.setVisibility(View.GONE);
        if (null != mLeftRightRv) {
            mLeftRightRv.setIsLoadSuccess(true);
        }
        if (null != mSliceReadView) {
            mSliceReadView.setIsLoadSuccess(true);
        }
        isStartBeginLoad = false;
        mBeginLoadPb.removeCallbacks(beginRunnable);
    }

    /**
     * A null entity leaves the view and currentReadMangaEntity unchanged.
     */
    private void initCurrentView(ReadMangaEntity currentReadMangaEntity) {
        if (null == currentReadMangaEntity) {
            return;
        }

        //判断是否刷新阅读模式
        if (mReadSetupBottomView != null
                && mReadSetupBottomView.getIsVerticalManga()
                != currentReadMangaEntity.getIsVerticalMangaSection()) {
            mReadSetupBottomView
                    .setIsVerticalManga(currentReadMangaEntity.getIsVerticalMangaSection());
            // 1 means the top-down list is visible, 2 means any other mode.
            int readMode = mTopDownRv.getRecyclerVisibility() == View.VISIBLE ? 1 : 2;
            mReadSetupBottomView.resolveReadMode(readMode == 1);
            if (readMode != 1) {
                if (currentReadMangaEntity.getIsVerticalMangaSection() == 1) {
                    //重新设定adadpter
                    mLeftRightRv.setVisibility(View.GONE);
                    mSliceReadView.setVisibility(View.GONE);
                    mTopDownRv.setRecyclerVisibility(View.VISIBLE);
                    // With no loaded entities position stays 0, so the list still seeks to item 1.
                    int position = 0;
                    if (null != readMangaEntities
                            && readMangaEntities.size() > 0) {
                        showBeginLoad();
                        removeAllViews();
                        // The progress is read before the top-down list is rebuilt. It is used
                        // after layout via postToRecycler.
                        position = mReadBottomView.getProgress();
                        topDownNotify(null, true, false);
                    }

                    if (-1 != position) {
                        final int b = position;
                        mTopDownRv.postToRecycler(new Runnable() {
                            @Override
                            public void run() {
                                // The list is offset by one from the bottom bar progress, e.g.
                                // progress 4 seeks to item 5. onReadModeSelected uses the same
                                // offset.
                                getTopDownRv(ReadActivity.this)
                                        .seekToPosition(b + 1);
                            }
                        });
                    }
                    mReadBottomView.onSliceChanged(false, 1);
                }
            }
        }
        // Stored only after any mode switch, so the switch compares against the old setup state.
        this.currentReadMangaEntity = currentReadMangaEntity;
        mReadBottomInfoModule.setProgressInfo(mReadBottomView.getSectionProgress());
        mReadBottomInfoModule.setSectionInfo(StringUtils.nullToEmpty(currentReadMangaEntity.getSectionName()));
        mTitleTv.setText(StringUtils.nullToEmpty(currentReadMangaEntity.getSectionName())
                + "  " + StringUtils.nullToEmpty(currentReadMangaEntity.getSectionTitle()));
        mTitleTv.setTag(currentReadMangaEntity.getMangaName());
    }

    private int mangaId;

    /**
     * The dialog is created once per activity. Its dismiss listener is reset on each call and
     * reopens the bottom bar.
     */
    private void initDetailSection() {
        if (null == mDetailSectionDialog) {
            mDetailSectionDialog = new ComicSectionDialog(this, 1, mangaId);
            mDetailSectionDialog.setReadSetting(ReadConfig.getReadSetting());
        }
        mDetailSectionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                invokeShowBottom(ReadActivity.this);
            }
        });
    }

    /**
     * 初始化视图View,对背景色操作
     */
    private void initReadLightBottomView(boolean showNightMode) {
        mReadLightBottomView = (ReadLightBottomView) findViewById(R.id.view_read_light_bottom);
        mReadLightBottomView.setReadLightOnClickListener(new ReadLightBottomView.ReadLightOnClickListener() {

            @Override
            public void onNightModeClick(ImageView mNightModeIv) {
                // Reads the old state, stores its negation and sets the icon for the new state,
                // then reapplies the darkness level.
                boolean showNightModeNew = ReadConfig.isShowNightMode();
                ReadConfig.setShowNightMode(!showNightModeNew);
                if (!showNightModeNew) {
                    mNightModeIv.setImageResource(R.mipmap.read_mode_switch_open);
                } else {
                    mNightModeIv.setImageResource(R.mipmap.read_mode_switch_off);
                }
                readModel();
                ReadUtil.setDarkModeLevel(ReadActivity.this,
                        ReadConfig.getLightVolume());
            }
        });
        mReadLightBottomView.setActivity(this);
        mReadLightBottomView.setNightMode(showNightMode);
    }

    /**
     * 初始化视图View,对屏显样式视图及更多
     */
    private void initReadSetupBottomView(final boolean isReadScreenHorizontal) {
        mReadSetupBottomVi = findViewById(R.id.rl_read_setup_bottom);
        mReadSetupBottomView = (ReadSetupBottomView) findViewById(R.id.view_read_setup_bottom);
        mReadSetupBottomView.setActivity(this);
        mReadSetupBottomView.setHorizontalScreen(isReadScreenHorizontal);
        mReadSetupBottomView
                .setReadSetupOnClickListener(new ReadSetupBottomView.ReadSetupOnClickListener() {

                    @Override
                    public void onScreenSwitch(boolean isHorizontal) {
                        // Hides the bottom panels before rotating, then switches to the opposite
                        // orientation.
                        if (!isBottomGone(ReadActivity.this)) {
                            runGoneBottom(ReadActivity.this);
                        }
                        ReadUtil.switchScreen(!isHorizontal, ReadActivity.this);
                    }

                    @Override
                    public void onReadModeSelected(boolean isVerticalManga, int readMode) {
                        int seekSectionId = 0;
                        // Only a non-vertical manga with read mode 2 goes to the left-right view.
                        // Every other combination ends in top-down.
                        if (!isVerticalManga && readMode == 2) {
                            setLoadLeftRightInterstitial(ReadActivity.this, false);
                            int position;
                            int showProgress;
                            int leftRightSectionId;
                            //清除top view
                            if (null != getReadMangaEntities2(ReadActivity.this)
                                    && getReadMangaEntities2(ReadActivity.this).size() > 0) {
                                invokeShowBeginLoad(ReadActivity.this);
                                invokeRemoveAllViews(ReadActivity.this);
                                position = getReadBottomView(ReadActivity.this).getProgress();
                                showProgress = getReadBottomView(ReadActivity.this).getShowProgress();
                                leftRightSectionId = getCurrentReadMangaEntity(ReadActivity.this) != null
                                        ? getCurrentReadMangaEntity(ReadActivity.this).getSectionId() : 0;
                                callLeftRightNotify(ReadActivity.this, 0, true, false);
                            } else {
                                position = -1;
                                showProgress = 0;
                                leftRightSectionId = 0;
                            }

                            getLeftRightRv(ReadActivity.this).setLeftRightMode(ReadConfig.getReadMode() != 2);
                            getTopDownRv(ReadActivity.this).setRecyclerVisibility(View.GONE);
                            getSliceReadView(ReadActivity.this).setVisibility(View.GONE);
                            getLeftRightRv(ReadActivity.this).setVisibility(View.VISIBLE);
                            // When the left-right list holds an ad, pages are located by section
                            // id and shown progress instead of the raw position.
                            if (getLeftRightRv(ReadActivity.this).isAddAd2()) {
                                getLeftRightRv(ReadActivity.this).seekToSection(leftRightSectionId, showProgress);
                            } else if (-1 != position) {
                                getLeftRightRv(ReadActivity.this).setCurrentProgressItem(position);
                            }
                        } else {
                            getLeftRightRv(ReadActivity.this).setVisibility(View.GONE);
                            getSliceReadView(ReadActivity.this).setVisibility(View.GONE);
                            getTopDownRv(ReadActivity.this).setRecyclerVisibility(View.VISIBLE);
                            int position;
                            int showProgress;
                            //清除左右view
                            if (null != getReadMangaEntities2(ReadActivity.this)
                                    && getReadMangaEntities2(ReadActivity.this).size() > 0) {
                                invokeShowBeginLoad(ReadActivity.this);
                                invokeRemoveAllViews(ReadActivity.this);
                                position = getReadBottomView(ReadActivity.this).getProgress();
                                showProgress = getReadBottomView(ReadActivity.this).getShowProgress();
                                seekSectionId = getCurrentReadMangaEntity(ReadActivity.this) != null
                                        ? getCurrentReadMangaEntity(ReadActivity.this).getSectionId() : 0;
                                callTopDownNotify(ReadActivity.this, null, true, false);
                            } else {
                                position = -1;
                                showProgress = 0;
                            }

                            // With a trailing ad in a non-vertical manga, the seek goes by section
                            // and shown progress plus one. Otherwise it uses position plus one, as
                            // in initCurrentView.
                            if (getTopDownRv(ReadActivity.this).hasAdAtEnd() && !isVerticalManga) {
                                getTopDownRv(ReadActivity.this).seekToSection(seekSectionId, showProgress + 1);
                            } else if (-1 != position) {
                                getTopDownRv(ReadActivity.this).seekToPosition(position + 1);
                            }
                        }

                        // The tip and screen settings are refreshed for whichever view is now
                        // visible.
                        initTipFor(ReadActivity.this);
                        callChangeReadScreen(ReadActivity.this);
                    }

                    @Override
                    public void onGestureSelected() {

                        runGoneBottom(ReadActivity.this);

                    }

                    @Override
                    public void onModeSelected(ReadSetupBottomView.ReadSetupOnClickListener.ReadSetupMode readSetupVertical) {
                        switch (readSetupVertical) {
                            case AUTOMATIC:
                                // Auto-read only applies while the top-down list is visible. The
                                // setting toggles it on and off.
                                if (getTopDownRv(ReadActivity.this).getRecyclerVisibility() == View.VISIBLE) {
                                    if (getTopDownRv(ReadActivity.this).isAutoRead()) {
                                        getTopDownRv(ReadActivity.this).setAutoRead(false);
                                        setShowBottomState(ReadActivity.this, 0);
                                        // The screen stays on only while auto-read runs. The flag
                                        // is cleared on stop, and the bottom state goes back to 0.
                                        ReadActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    } else {
                                        setShowBottomState(ReadActivity.this, 2);
                                        ReadAnimUtil.slideOutAndHide(getReadSetupBottomVi(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                                        ReadAnimUtil.slideIn(getReadAutomaticBottomView(ReadActivity.this), ReadAnimUtil.AnimLocation.BOTTOM);
                                        getTopDownRv(ReadActivity.this).setAutoRead(true);
                                        // A computed speed of 0 is raised to 1 below, so auto-read
                                        // never starts at zero speed.
                                        int speed = (int) Math.ceil(getReadAutomaticBottomView(ReadActivity.this).getReadAutoProgress() / 20);
                                        if (speed == 0) {
                                            getTopDownRv(ReadActivity.this).startAutoRead(1);
                                        } else {
                                            getTopDownRv(ReadActivity.this).startAutoRead(speed);
                                        }
                                        ReadActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    }
                                }
                                break;
                            case GESTURE:
                                // The gesture mode is refreshed only for a visible left-right
                                // view. The tip shows once for the new mode.
                                if (getLeftRightRv(ReadActivity.this).getVisibility() == View.VISIBLE) {

                                    getLeftRightRv(ReadActivity.this).setLeftRightMode(ReadConfig.getReadMode() != 2);
                                    getReadTipModule(ReadActivity.this).showTipOnce(
                                            getLeftRightRv(ReadActivity.this).isLeftRightModeOn());
                                }
                                setLeftRightClick(ReadActivity.this, true);
                                break;
                            case MORE_SETUP:
                                Intent intent = new Intent(ReadActivity.this,
                                        ReadSetActivity.class);
                                startActivity(intent);
                                break;
                            case SHARE:
                                triggerShare(ReadActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void initReadTipModule() {
        mReadTipModule = new ReadTipModule(this,
                findViewById(R.id.v_read_tip));
    }

    /**
     * Top-down and slice views share the vertical tip. The left-right tip depends on whether
     * left-right mode is on.
     */
    private void initTip() {
        if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE || mSliceReadView.getVisibility() == View.VISIBLE) {
            mReadTipModule.updateVerticalTip(ReadConfig.getReadSetting());
        } else if (mLeftRightRv.getVisibility() == View.VISIBLE) {
            mReadTipModule.showTip(mLeftRightRv.isLeftRightModeOn());
        }
    }

    /**
     * Updates the neighbour-chapter ids after a chapter loads. The side being loaded is always
     * overwritten. The opposite side is filled only while it still holds -6, so only the first
     * result sets both ends.
     */
    private void initUpDownId(ReadChapterBean serviceResult, boolean isSectionDown, boolean showDialog) {
        if (isSectionDown) {
            //downSlide
            if (previousId == -6) {
                previousId = serviceResult.getPreviousId();
                mTopDownRv.setFirstPageFlag(previousId);
                mLeftRightRv.setPreviousId(previousId);
                readPreIsWai = serviceResult.isReadPreIsWai();
                realPreChapter = serviceResult.getRealPreChapter();
            }
            nextId = serviceResult.getNextId();
            realNextChapter = serviceResult.getRealNextChapter();
            readNextIsWai = serviceResult.isReadNextIsWai();
            mTopDownRv.setLastPageFlag(nextId);
            mLeftRightRv.setNextId(nextId);
            // Only a positive nextId triggers loading the following section. 0 and negative ids
            // only set the last-page flag.
            if (showDialog && nextId > 0) {
                loadSection(serviceResult.getMangaId(), nextId, serviceResult.getMangaSectionId(), true);
            }
        } else {
            // Same rule mirrored for upward loads: the next-chapter fields are filled only while
            // nextId is still -6.
            if (nextId == -6) {
                nextId = serviceResult.getNextId();
                mTopDownRv.setLastPageFlag(nextId);
                mLeftRightRv.setNextId(nextId);
                realNextChapter = serviceResult.getRealNextChapter();
                readNextIsWai = serviceResult.isReadNextIsWai();
            }
            previousId = serviceResult.getPreviousId();
            mTopDownRv.setFirstPageFlag(previousId);
            mLeftRightRv.setPreviousId(previousId);
            readPreIsWai = serviceResult.isReadPreIsWai();
            realPreChapter = serviceResult.getRealPreChapter();
            if (showDialog && previousId > 0) {
                loadSection(serviceResult.getMangaId(), previousId, serviceResult.getMangaSectionId(), false);
            }
        }
    }

    /**
     * Returns false only when b is null or there is no network. Once connected it always returns
     * true, even when it only shows the dialog or a toast and b never runs.
     */
    private boolean isNetwork(final LoadSection b) {
        if (b == null) {
            return false;
        }
        if (AppUtil.isNetworkConnected(this)) {
            if (AppConfig.currentVersionCode == 1) {
                b.run();
                return true;
            }
            if (OfflineMangaController.isSectionOffline(mangaId, b.loadSectionId)) {
                b.run();
                return true;
            }
            // Paid sections ask getSectionState and others getSectionCount. The result is the
            // section to jump to, or -1, in which case the skip button runs nothing.
            int seeSectionId = b.isPaidSection ? OfflineMangaController.getSectionState(b.loadIndex, b.loadPageIndex) : OfflineMangaController.getSectionCount(b.loadIndex, b.loadPageIndex);
            if (isLoaclManga) {
                // Inside this branch isLoaclManga is true. So the dialog appears unless an earlier
                // skip set isNetworkDialog and a jump target exists.
                if (!isNetworkDialog || !isLoaclManga || (seeSectionId == -1)) {
                    // The dialog is built once and reused. Its buttons are rebound on every call
                    // so they act on the current b and seeSectionId.
                    if (null == mIsNetworkDialog) {
                        mIsNetworkDialog = new SimpleDialog(this);
                        mIsNetworkDialog.setCancelable(false);
                        mIsNetworkDialog.setInfoTextFormatted(
                                getString(R.string.str_read_network_content));
                    }
                    mIsNetworkDialog.setLeftButton(getString(
                            R.string.str_read_net_read), getResources()
                            .getColor(R.color.color_8),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mIsNetworkDialog.dismiss();
                                    isNetworkDialog = false;
                                    // Runs the requested section with the filter check off.
                                    b.isFilterCheckEnabled = false;
                                    b.run();
                                }
                            });
                    mIsNetworkDialog.setRightButton(
                            getString(seeSectionId == -1 ? R.string.str_read_no_see : R.string.str_read_skip),
                            getResources().getColor(
                                    R.color.color_3),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mIsNetworkDialog.dismiss();
                                    isNetworkDialog = false;
                                    // Choosing skip with a valid target sets isNetworkDialog.
                                    // Later calls then jump straight to the target without asking
                                    // again.
                                    if (seeSectionId != -1) {
                                        isNetworkDialog = true;
                                    }
                                    if (seeSectionId != -1) {
                                        b.loadSectionId = seeSectionId;
                                        b.isFilterCheckEnabled = false;
                                        b.run();
                                    } else {
                                        // With no target, nothing is loaded. The top-down footer
                                        // shows load text state 2 instead.
                                        showToast(getString(R.string.str_download_last_section));
                                        if (null != mTopDownRv && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                                            mTopDownRv.setLoadTxt(2, b.isPaidSection);
                                        }
                                    }
                                }
                            });
                    // Showing a dialog on a finishing activity is avoided. The call still counts
                    // as handled.
                    if (isFinishing()) {
                        return true;
                    }
                    mIsNetworkDialog.show();
                } else {
                    // Silent path after an earlier skip: redirect b to the target, or stop with
                    // the toast when there is none.
                    if (isNetworkDialog && isLoaclManga) {
                        if (seeSectionId == -1) {
                            showToast(getString(R.string.str_download_last_section));
                            if (null != mTopDownRv && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                                mTopDownRv.setLoadTxt(2, b.isPaidSection);
                            }
                            return true;
                        } else {
                            b.loadSectionId = seeSectionId;
                        }
                    }
                    b.run();
                }
                return true;
            }

            b.run();
            return true;
        }
        return false;
    }

    /**
     * These static accessors let code outside the activity instance reach its private state and
     * methods.
     */
    public static int getMangaId(ReadActivity activity) {
        return activity.mangaId;
    }

    public static void callInitCurrentView(ReadActivity activity, ReadMangaEntity entity) {
        activity.initCurrentView(entity);
    }

    public static int getMangaIsOver(ReadActivity activity) {
        return activity.mangaIsOver;
    }

    public static void callInitDetailSection(ReadActivity activity) {
        activity.initDetailSection();
    }

    public static int getNextId(ReadActivity activity) {
        return activity.nextId;
    }

    public static void initTipFor(ReadActivity activity) {
        activity.initTip();
    }

    public static int getPreviousId(ReadActivity activity) {
        return activity.previousId;
    }

    public static void callInitUpDownId(ReadActivity activity, ReadChapterBean bean, boolean isSectionDown, boolean showDialog) {
        activity.initUpDownId(bean, isSectionDown, showDialog);
    }

    public static ArrayList<ReadMangaEntity> getReadMangaEntities2(ReadActivity activity) {
        return activity.readMangaEntities;
    }

    public static void callLeftRightNotify(ReadActivity activity, int position, boolean clear, boolean append) {
        activity.leftRightNotify(position, clear, append);
    }

    /**
     * Pads the view for system bars and display cutout according to the screen rotation.
     */
    private WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat) {
        Insets insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        if (mRotation == 1) {
            view.setPadding(0, 0, insets.right, insets.bottom);
        } else if (mRotation == 3) {
            view.setPadding(insets.left, 0, insets.right, insets.bottom);
        } else {
            view.setPadding(0, 0, 0, insets.bottom);
        }
        // Consumed, so child views do not apply the same insets again.
        return WindowInsetsCompat.CONSUMED;
    }

}
