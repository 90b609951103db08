/*
 * Shows a pull-to-refresh, paged list of games and keeps each row's download and install state in
 * step with the download manager and the stored download records. Pages are fetched through
 * getGiftsGame, which turns response beans into list entities and uses the footer view as its
 * loading, failed and no-more state machine. The anonymous watcher receives progress and state
 * changes and routes them into updateLastItem, which edits the matching entity, redraws only its
 * visible row and persists it. Stored records are read back into the list by
 * initGameDownloadStatus after each page and on resume, and all items are saved again on stop.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.adapter.game.GameFineAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.bean.GameCommonItemBeans;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GameProgressHolderBean;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameFineActivity extends BaseActivity {
    private TextView  mTitleTv;
    private ImageView mLeftIv;
    private SwipeRefreshLayout mGameFineSrl;
    private ListView           mGameContentLv;
    private GameFineAdapter    gameFineAdapter;
    private FootView           mFootView;
    private ApkErectionUtil    apkErectionUtil;

    /**
     * Receives download callbacks for the whole manager and is registered in initView and removed
     * in onDestroy. Events for games not in the list simply find no matching id in updateLastItem.
     */
    private MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {
        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo message) {
            // One message can trigger two updates: any positive percent is applied first, then the
            // state code may apply a second one. For percent 40 with state 3, the row is first
            // marked downloading at 40 and then marked with the pause flag at 40.
            if (message != null) {
                int percent = message.getPercent();
                // A percent of 0 is skipped here, so a row only shows progress once the manager
                // reports at least 1.
                if (percent > 0 && gameFineAdapter != null) {
                    updateLastItem(StringUtils.nullToEmpty(message.getFileId()),
                            false,
                            percent);
                }
                // State 6 is passed on as the sentinel progress -5, which updateLastItem turns
                // into install code "6" without touching the downloading flag.
                if (message.getDownloadState() == 6) {
                    updateLastItem(StringUtils.nullToEmpty(message.getFileId()), false, -5);
                } else {
                    // State 3 reuses the current percent but sets the pause flag, so
                    // updateLastItem stores install code "3" and keeps the progress bar where it
                    // stopped.
                    if (message.getDownloadState() == 3) {
                        updateLastItem(StringUtils.nullToEmpty(message.getFileId()), true, percent);
                    } else if (message.getDownloadState() == 8) {
                        //下载失败
                        ToastUtils.showMessageToast(StringUtils.nullToEmpty(
                                getString(R.string.str_g_download_error)));
                        // -1 is the failure sentinel for updateLastItem, which clears the
                        // downloading flag and stores install code "8".
                        updateLastItem(StringUtils.nullToEmpty(message.getFileId()), false, -1);
                    }
                }
            }
        }

        // The id received here is matched against package names, because -2 makes updateLastItem
        // look up the game id by package name first.
        @Override
        public void onApkInstalled(String fileId) {
            if (gameFineAdapter != null) {
                updateLastItem(fileId, false, -2);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_fine;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * initData must run before the watcher is added and before initListener, because the listeners
     * and the watcher all use gameFineAdapter and mFootView, which initData creates.
     */
    @Override
    public void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);
        mGameFineSrl = findViewById(R.id.srl_game_fine);
        mGameFineSrl.setColorSchemeResources(R.color.color_8);
        mGameContentLv = findViewById(R.id.lv_game_fine);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        initData();
        //注册下载监听
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        // Pull-to-refresh first resets the footer to success, so a footer stuck in no-more or
        // failed state cannot block the reload, then asks for the first page from offset 0.
        mGameFineSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mFootView != null) {
                    mFootView.setSuccess();
                }
                requestGiftsGame(GameFineActivity.this, 0, 0);
            }
        });
        // The adapter reports when the list bottom is reached. The next page starts at the current
        // item count, so with 20 items loaded the request starts at 20.
        gameFineAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int count) {
                if (count > 0 && gameFineAdapter != null) {
                    requestGiftsGame(GameFineActivity.this, gameFineAdapter.getCount(), 0);
                }
            }
        });
        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    // Retry reloads the first page when nothing is loaded yet. Otherwise it resumes
                    // paging from the current item count.
                    if (gameFineAdapter != null) {
                        if (StringUtils.isEmptyList(gameFineAdapter.getItems2())) {
                            requestGiftsGame(GameFineActivity.this, 0, 0);
                        } else {
                            requestGiftsGame(GameFineActivity.this, gameFineAdapter.getCount(), 0);
                        }
                    }
                }
            });
        }
        // Positions from the ListView include the header view, so the item comes from
        // adapterView.getAdapter() and not from gameFineAdapter by index. Clicking the header or
        // footer can yield a null or non-entity item.
        mGameContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                GameCenterErectionItemEntity gameCenterErectionItemEntity = (GameCenterErectionItemEntity) adapterView.getAdapter()
                        .getItem(position);
                if (gameCenterErectionItemEntity != null) {
                    jumpH5GameDetailPage(gameCenterErectionItemEntity);
                }
            }
        });
    }

    /**
     * The watcher is removed here to match its registration in initView, so the download manager
     * stops holding a callback into this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除下载监听
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        initGameDownloadStatus(true);
    }

    /**
     * Every loaded item is turned into a download bean and saved, including rows that were updated
     * off-screen. For those rows updateLastItem changes only the entity and does not persist it.
     */
    @Override
    public void onStop() {
        super.onStop();
        /** 保存下载 */
        if (gameFineAdapter != null && !StringUtils.isEmptyList(gameFineAdapter.getItems2())) {
            if (!StringUtils.isEmptyList(gameFineAdapter.getItems2())) {
                for (GameCenterErectionItemEntity gameCenterErectionItemEntity : gameFineAdapter.getItems2()) {
                    GameDownloadEntity gameDownloadEntity = new GameDownloadEntity(
                            gameCenterErectionItemEntity);
                    GameDownloadBean gameDownloadBean = GameDownloadController.convertToBean(gameDownloadEntity);
                    GameDownloadController.updateDownload(gameDownloadBean);
                }
            }
        }
    }

    /**
     * Builds the list once: a header and the FootView are added before setAdapter, then the first
     * page is fetched from offset 0.
     */
    private void initData() {
        mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_game_fine)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        apkErectionUtil = new ApkErectionUtil(this);
        mFootView = new FootView(this);
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.view_game_fine_head, null);
        gameFineAdapter = new GameFineAdapter();
        // Because the header occupies list position 0, item i of the adapter sits at list position
        // i + 1. updateLastItem depends on this offset.
        mGameContentLv.addHeaderView(headView);
        mGameContentLv.addFooterView(mFootView);
        mGameContentLv.setAdapter(gameFineAdapter);
        mGameContentLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        getGiftsGame(0, 0);
    }

    /**
     * start is the item offset of the page and end is passed to the API unchanged (0 from every
     * caller here). Any spinner left by pull-to-refresh is stopped first, because the
     * SwipeRefreshLayout is not stopped anywhere else.
     */
    private void getGiftsGame(final int start, int end) {
        onRefreshComplete();
        // Paging requests go ahead only when the footer is idle and has not reached the end. A
        // start of 0 or below always goes ahead, so refresh and retry still work after no-more.
        // With start 20 and the footer already loading, nothing is sent.
        if ((mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) || start <= 0) {
            mFootView.setLoading();
            MHRApiClient.getGiftsGame(start, end, new MHRCallbackListener<GameCommonItemBeans>() {
                @Override
                public void onCustomException(String code, String message) {
                    dismissCircularProgress();
                    ToastUtils.showMessageToast(StringUtils.nullToEmpty(message));
                    if (getFootView(GameFineActivity.this) != null) {
                        getFootView(GameFineActivity.this).setFailed();
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    dismissCircularProgress();
                    if (e != null) {
                        ToastUtils.showMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()));
                    }
                    if (getFootView(GameFineActivity.this) != null) {
                        getFootView(GameFineActivity.this).setFailed();
                    }
                }

                @Override
                public void onOver() {
                    super.onOver();
                    refreshGameDownloadStatus(GameFineActivity.this, false);
                    if (getFootView(GameFineActivity.this) != null) {
                        getFootView(GameFineActivity.this).setVisibility(View.VISIBLE);
                    }
                }

                // A first-page load shows the full-screen progress and hides the footer. Later
                // pages keep the footer visible so its loading state is seen at the list bottom.
                @Override
                public void onPreExecute() {
                    if (start == 0) {
                        showCircularProgress();
                        getFootView(GameFineActivity.this).setVisibility(View.GONE);
                    } else {
                        getFootView(GameFineActivity.this).setVisibility(View.VISIBLE);
                    }
                }

                // Before the list is filled, each returned game is matched against the stored
                // download records and their install codes are recomputed through
                // initApkIsInstalled.
                @Override
                public void onAsyncPreSuccess(GameCommonItemBeans h5GameIndexBeans) {
                    if (h5GameIndexBeans != null) {
                        checkApkInstalled(GameFineActivity.this, h5GameIndexBeans);
                    }
                }

                // A non-empty result becomes entities and the footer goes back to success. An
                // empty result marks no-more, which blocks further paging until a refresh, and a
                // null body marks the footer failed.
                @Override
                public void onSuccess(GameCommonItemBeans h5GameIndexBeans) {
                    dismissCircularProgress();
                    if (h5GameIndexBeans != null) {
                        if (!StringUtils.isEmptyList(h5GameIndexBeans.getResult())) {
                            List<GameCenterErectionItemEntity> h5GameIndexEntityList = new ArrayList<>();
                            for (GameCommonItemBean h5GameIndexBean : h5GameIndexBeans.getResult()) {
                                h5GameIndexEntityList.add(new GameCenterErectionItemEntity(h5GameIndexBean));
                            }
                            // A positive start appends the page. Offset 0 replaces the whole list,
                            // which discards the rows a refresh is reloading.
                            if (start > 0) {
                                /** 分页调用 */
                                getGameFineAdapter(GameFineActivity.this).appendItems(h5GameIndexEntityList);
                            } else {
                                getGameFineAdapter(GameFineActivity.this).setItems(h5GameIndexEntityList);
                            }
                            if (getFootView(GameFineActivity.this) != null) {
                                getFootView(GameFineActivity.this).setSuccess();
                            }
                        } else {
                            /** 没有数据 */
                            if (getFootView(GameFineActivity.this) != null) {
                                getFootView(GameFineActivity.this).setNoMore();
                            }
                        }
                    } else {
                        if (getFootView(GameFineActivity.this) != null) {
                            getFootView(GameFineActivity.this).setFailed();
                        }
                    }
                }
            });
        }
    }

    /**
     * 更新
     *
     * @param id               游戏id或包名
     * @param isDownloadPause  是否暂停下载
     * @param downloadProgress 下载进度
     */
    private void updateLastItem(String id, final boolean isDownloadPause, final int downloadProgress) {
        // The id and the downloadProgress sentinel select the row and its new state. Sentinels are
        // -1 for failed, -2 for installed, -4 for installing and -5 for state 6. Values above 99
        // mean the download finished, and other values are live progress. The entity is changed in
        // memory; the row is redrawn and, when not downloading, saved only if it is currently
        // visible.
        if (mGameContentLv != null) {
            // For -2 the incoming id is a package name and is replaced by the game id of the item
            // with that package. The loop does not stop, so if several items share a package the
            // last one wins.
            if (downloadProgress == -2) {
                /** 通过包名获取id **/
                for (int i = 0; i < gameFineAdapter.getItems2().size(); i++) {
                    GameCenterErectionItemEntity h5GameIndexEntity = gameFineAdapter.getItems2().get(i);
                    if (h5GameIndexEntity != null && StringUtils.isSameString(id,
                            h5GameIndexEntity.getPackName())) {
                        id = h5GameIndexEntity.getGameId();
                    }
                }
            }
            // Only the first item with a matching game id is updated, because of the break at the
            // end of the match.
            for (int i = 0; i < gameFineAdapter.getItems2().size(); i++) {
                if (StringUtils.isSameString(id, gameFineAdapter.getItems2().get(i).getGameId())) {
                    GameCenterErectionItemEntity gameDetailEntity = gameFineAdapter.getItems2().get(i);
                    // Branch order matters: the negative sentinels are checked before the > 99
                    // test, and everything else, including 0 and values from 1 to 99, counts as
                    // downloading with code "4".
                    if (downloadProgress == -1) {
                        /** 下载失败 */
                        gameDetailEntity.setIsDownload(false);
                        gameDetailEntity.setApkIsInstalled("8");
                    } else if (downloadProgress == -2) {
                        /** 安装完成 */
                        gameDetailEntity.setIsDownload(false);
                        gameDetailEntity.setIsInstalledRefresh(true);
                        gameDetailEntity.setApkIsInstalled("0");
                        GameDownloadNotificationBean g = new GameDownloadNotificationBean(
                                gameDetailEntity.getGameId(), gameDetailEntity.getGameName());
                        GameDownloadFactory.notifyDownloadComplete(this, g);
                    } else if (downloadProgress == -5) {
                        gameDetailEntity.setApkIsInstalled("6");
                    } else if (downloadProgress == -4) {
                        /** 安装中 */
                        gameDetailEntity.setIsDownload(false);
                        gameDetailEntity.setIsInstalledRefresh(true);
                        gameDetailEntity.setApkIsInstalled("2");
                    } else if (downloadProgress > 99) {
                        /** 下载成功 */
                        gameDetailEntity.setIsDownload(false);
                    } else {
                        /** 下载中 */
                        gameDetailEntity.setIsDownload(true);
                        gameDetailEntity.setApkIsInstalled("4");
                    }
                    // The pause flag is applied after the branch above, so a paused update always
                    // ends with code "3" whatever the progress value selected.
                    if (isDownloadPause) {
                        gameDetailEntity.setApkIsInstalled("3");
                    }
                    gameDetailEntity.setIsDownloadStop(isDownloadPause);
                    gameDetailEntity.setDownloadProgress(downloadProgress);
                    // Converts the adapter index to a child index among the visible rows. The +1
                    // skips the header. With item i = 4 and first visible position 2, the child
                    // index is 3. A row that is scrolled off gives an index outside the child
                    // range, so view stays null.
                    int index = i + 1 - mGameContentLv.getFirstVisiblePosition();
                    View view = null;
                    if (index >= 0 && index < mGameContentLv.getChildCount()) {
                        view = mGameContentLv.getChildAt(index);
                    }
                    // Leaving here on an off-screen row also skips the save below. That row keeps
                    // its in-memory change and is saved by onStop.
                    if (view == null) return;
                    /** 界面按钮相应的改变 */
                    final Object obj = view.getTag();
                    if (obj instanceof ViewHolder) {
                        ViewHolder holder = (ViewHolder) obj;
                        /** 按钮样式的变换 */
                        buttonStyleChange(holder, gameDetailEntity);
                        // Rows that are no longer downloading are saved. An installed game (code
                        // "0") also has its apk files deleted before the record is stored.
                        if (!gameDetailEntity.isDownload()) {
                            GameDownloadEntity gameDownloadEntity = new GameDownloadEntity(
                                    gameDetailEntity);
                            GameDownloadBean gameDownloadBean = GameDownloadController.convertToBean(gameDownloadEntity);
                            if (gameDownloadBean.getApkIsInstalled()
                                    .equals("0")) {
                                apkErectionUtil.deleteApkFiles(gameDownloadBean, true);
                            }
                            GameDownloadController.updateDownload(gameDownloadBean);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 控制按钮样式的变化
     */
    public void buttonStyleChange(ViewHolder holder, GameCenterErectionItemEntity entity) {
        // Reads the row's controls through its ViewHolder and toggles between the progress area
        // and the action button. Its input is the entity's downloading flag, pause flag, progress
        // and install code. An apk file is checked on disk only when the row is not downloading
        // and the code is not "0".
        GameDownloadEntity downloadEntity = new GameDownloadEntity(entity);
        GameProgressHolderBean gameProgressHolderBean = new GameProgressHolderBean();
        gameProgressHolderBean.setGameErection((Button) holder.findView(R.id.btn_game_erection));
        gameProgressHolderBean.setGamePeopleNum((TextView) holder.findView(R.id.add_people_num));
        gameProgressHolderBean.setGameDownloadRl((RelativeLayout) holder.findView(R.id.rl_game_download));
        gameProgressHolderBean.setGameProgress((RoundProgressBarWidthNumber) holder.findView(
                R.id.rpb_game_progress));
        gameProgressHolderBean.setDownloadState((ImageView) holder.findView(R.id.iv_download_state));
        // While downloading, a paused row shows the state icon and hides the percentage text, and
        // a running row does the opposite. Either way the progress bar gets the stored progress
        // and the action button is made invisible.
        if (downloadEntity.isDownload()) {
            if (entity.isDownloadStop()) {
                gameProgressHolderBean.getDownloadState().setVisibility(View.VISIBLE);
                gameProgressHolderBean.getGameProgress().setTextVisible(false);
            } else {
                gameProgressHolderBean.getDownloadState().setVisibility(View.GONE);
                gameProgressHolderBean.getGameProgress().setTextVisible(true);
            }
            gameProgressHolderBean.getGameProgress()
                    .setProgress(entity.getDownloadProgress());
            gameProgressHolderBean.getGameErection().setVisibility(View.INVISIBLE);
            gameProgressHolderBean.getGamePeopleNum().setVisibility(View.GONE);
            gameProgressHolderBean.getGameDownloadRl().setVisibility(View.VISIBLE);
        } else {
            String isInstalled = StringUtils.nullToEmpty(entity.getApkIsInstalled());
            gameProgressHolderBean.getGameErection().setVisibility(View.VISIBLE);
            gameProgressHolderBean.getGamePeopleNum().setVisibility(View.VISIBLE);
            gameProgressHolderBean.getGameDownloadRl().setVisibility(View.GONE);
            // Code "0" shows the open label. Any other code keeps the current label unless the apk
            // file exists.
            if (isInstalled.equals("0")) {
                gameProgressHolderBean.getGameErection()
                        .setText(StringUtils.nullToEmpty(getString(R.string.str_g_open)));
                gameProgressHolderBean.getGameErection()
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
            } else {
                gameProgressHolderBean.getGameErection()
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
                // The button text changes only when the downloaded apk is on disk: code "2" shows
                // the installing label, and any other code shows the install label with the
                // install background. With no file the text is left as the recycled row had it.
                MHRDownloadFileManager manager = MHRDownloadFileManager.getInstance(this);
                String path = manager.getApkPath(downloadEntity.getDownPath());
                boolean fileExist = new File(path).exists();
                if (fileExist) {
                    if (isInstalled.equals("2")) {
                        /** 安装中 */
                        gameProgressHolderBean.getGameErection()
                                .setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection_ing)));

                    } else {
                        gameProgressHolderBean.getGameErection()
                                .setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection)));
                        gameProgressHolderBean.getGameErection()
                                .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
                    }
                }
            }
        }
    }

    /**
     * The back arrow closes the activity. Other view ids fall through the switch with no effect.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }

    /**
     * Posted to the UI thread so it can be called from any thread that starts a request.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getGameFineSrl(GameFineActivity.this).setRefreshing(false);
            }
        });
    }

    /**
     * These static helpers take the activity explicitly and forward to its fields and private
     * methods. The anonymous listeners and callbacks above reach activity state only through them.
     */
    public static GameFineAdapter getGameFineAdapter(GameFineActivity gameFineActivity) {
        return gameFineActivity.gameFineAdapter;
    }

    public static FootView getFootView(GameFineActivity gameFineActivity) {
        return gameFineActivity.mFootView;
    }

    public static SwipeRefreshLayout getGameFineSrl(GameFineActivity gameFineActivity) {
        return gameFineActivity.mGameFineSrl;
    }

    public static void checkApkInstalled(GameFineActivity gameFineActivity, GameCommonItemBeans h5GameCommonItemBeans) {
        gameFineActivity.initApkIsInstalled(h5GameCommonItemBeans);
    }

    public static void requestGiftsGame(GameFineActivity gameFineActivity, int start, int end) {
        gameFineActivity.getGiftsGame(start, end);
    }

    public static void refreshGameDownloadStatus(GameFineActivity gameFineActivity, boolean reRefreshIsDownload) {
        gameFineActivity.initGameDownloadStatus(reRefreshIsDownload);
    }

    public static void jumpToGameDetail(GameFineActivity gameFineActivity,
                                        GameCenterErectionItemEntity gameCenterErectionItemEntity) {
        gameFineActivity.jumpH5GameDetailPage(gameCenterErectionItemEntity);
    }

    public static void updateItemState(GameFineActivity gameFineActivity, String id,
                                       boolean isDownloadPause, int downloadProgress) {
        gameFineActivity.updateLastItem(id, isDownloadPause, downloadProgress);
    }

    public void detectionInstall(String downPath, String gameId) {
    }

    /**
     * 初始化安装状态
     */
    private void initApkIsInstalled(GameCommonItemBeans h5GameCommonItemBeans) {
        // For each returned game with a stored download record of the same id, the install code is
        // recomputed and saved. A stopped download gets "3". Otherwise queryApkState "0" gives
        // "0", a missing apk file gives "1" and an existing file gives "6". A server value of "0"
        // overrides the local result.
        if (!StringUtils.isEmptyList(h5GameCommonItemBeans.getResult())) {
            String apkPath = "";
            for (GameCommonItemBean h5GameIndexBean : h5GameCommonItemBeans.getResult()) {
                // All stored downloads are read again for every returned game, so a page of 20
                // games reads the store 20 times.
                List<GameDownloadBean> downloadBeans = GameDownloadController.getAllDownloads();
                if (!StringUtils.isEmptyList(downloadBeans)) {
                    for (GameDownloadBean gameDownloadBean : downloadBeans) {
                        if (!StringUtils.isEmptyString(
                                gameDownloadBean.getGameId()) && gameDownloadBean.getGameId()
                                .equals(h5GameIndexBean.getId())) {
                            // A stopped download skips the file and package checks, so its code
                            // stays "3" even if the game has since been installed.
                            if (gameDownloadBean.getIsDownloadStop()) {
                                gameDownloadBean.setApkIsInstalled("3");
                            } else {
                                MHRDownloadFileManager manager = MHRDownloadFileManager.getInstance(this);
                                apkPath = manager.getApkPath(
                                        StringUtils.nullToEmpty(h5GameIndexBean.getDownPath()));
                                if (apkErectionUtil.queryApkState(h5GameIndexBean.getPackageName(),
                                        apkPath)
                                        .equals("0")) {
                                    gameDownloadBean.setApkIsInstalled("0");
                                } else {
                                    if (!FileUtil.isRegularFile(apkPath)) {
                                        gameDownloadBean.setApkIsInstalled("1");
                                    } else {
                                        gameDownloadBean.setApkIsInstalled("6");
                                    }
                                }
                                // Only a server value of "0" is taken over. Other server values
                                // leave the locally computed code.
                                if (h5GameIndexBean.getApkIsInstalled() != null) {
                                    if (h5GameIndexBean.getApkIsInstalled().equals("0")) {
                                        gameDownloadBean.setApkIsInstalled(h5GameIndexBean.getApkIsInstalled());
                                    }
                                }
                            }
                            gameDownloadBean.setPackName(h5GameIndexBean.getPackageName());
                            // Code "1" means no apk file was found on disk, so the record is reset
                            // to not downloading, not stopped and progress 0 before saving.
                            if (gameDownloadBean.getApkIsInstalled().equals("1")) {
                                gameDownloadBean.setIsDownload(false);
                                gameDownloadBean.setIsDownloadStop(false);
                                gameDownloadBean.setProgress(0L);
                            }
                            GameDownloadController.updateDownload(gameDownloadBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the stored record of each listed game onto its entity so the rows show saved progress
     * and install codes. With reRefreshIsDownload true (on resume) the file and install check is
     * redone and the record saved; with false (after a page load) records are only read.
     */
    private void initGameDownloadStatus(boolean reRefreshIsDownload) {
        if (!StringUtils.isEmptyList(gameFineAdapter.getItems2())) {
            for (GameCenterErectionItemEntity gameCenterErectionItemEntity : gameFineAdapter.getItems2()) {
                if (!StringUtils.isEmptyString(gameCenterErectionItemEntity.getGameId())) {
                    // Records are matched by game id, and items with an empty id are skipped.
                    List<GameDownloadBean> tempDownloadBeans = GameDownloadController.getAllDownloads();/** 任务列表状态信息 */
                    for (GameDownloadBean gameDownloadBean : tempDownloadBeans) {
                        if (!StringUtils.isEmptyString(gameDownloadBean.getGameId()) && gameDownloadBean.getGameId()
                                .equals(gameCenterErectionItemEntity.getGameId())) {
                            /** 同步下载状态 */
                            gameCenterErectionItemEntity.setIsDownload(gameDownloadBean.getIsDownload());
                            gameCenterErectionItemEntity.setIsDownloadStop(gameDownloadBean.getIsDownloadStop());
                            // Stored progress is a long and is narrowed to int for the entity.
                            gameCenterErectionItemEntity.setDownloadProgress(
                                    (int) gameDownloadBean.getProgress());
                            gameCenterErectionItemEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                            if (reRefreshIsDownload) {
                                // Only entities flagged by updateLastItem for an install refresh
                                // (install finished or in progress) are re-checked, and the flag
                                // is cleared so the check runs once. An existing apk gets "0" if
                                // queryApkState reports "0" and "6" otherwise.
                                if (gameCenterErectionItemEntity.isInstalledRefresh()) {
                                    gameCenterErectionItemEntity.setIsInstalledRefresh(false);
                                    /** 判断安装文件是否存在 */
                                    MHRDownloadFileManager manager = MHRDownloadFileManager.getInstance(this);
                                    String apkPath = manager.getApkPath(
                                            gameCenterErectionItemEntity.getDownPath());
                                    boolean apkFilesExist = new File(apkPath).exists();
                                    if (apkFilesExist) {
                                        if (apkErectionUtil.queryApkState(
                                                gameCenterErectionItemEntity.getPackName(),
                                                apkPath)
                                                .equals("0")) {
                                            gameDownloadBean.setApkIsInstalled("0");
                                        } else {
                                            gameDownloadBean.setApkIsInstalled("6");
                                        }
                                    } else {
                                        //不存在则不重置状态
                                        gameDownloadBean.setApkIsInstalled(
                                                gameDownloadBean.getApkIsInstalled());
                                    }
                                }
                                /** 更新界面状态 */
                                gameCenterErectionItemEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
                                GameDownloadController.updateDownload(gameDownloadBean);
                            }
                        }
                    }
                }
            }
            // The list is redrawn once after all items are synced, and only when it has items.
            gameFineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the target screen by jumpType. Zero or a negative value opens the native detail screen
     * with the id, name, progress and a pause flag encoded as 1 or 0. A positive value opens the
     * web screen with webType 3 and the item's jump URL. An item with no URL still opens the web
     * screen.
     */
    private void jumpH5GameDetailPage(GameCenterErectionItemEntity gameCenterErectionItemEntity) {
        Intent intent = null;
        if (gameCenterErectionItemEntity.getJumpType() <= 0) {
            intent = new Intent(GameFineActivity.this, GameDetailActivity.class);
            intent.putExtra("gameId", gameCenterErectionItemEntity.getGameId());
            intent.putExtra("gameName", gameCenterErectionItemEntity.getGameName());
            intent.putExtra("gameDownloadProgress", gameCenterErectionItemEntity.getDownloadProgress());
            if (gameCenterErectionItemEntity.isDownloadStop()) {
                intent.putExtra("gameDownloadPause", 1);
            } else {
                intent.putExtra("gameDownloadPause", 0);
            }
        } else if (gameCenterErectionItemEntity.getJumpType() > 0) {
            intent = new Intent(GameFineActivity.this, MHRWebActivity.class);
            intent.putExtra("webType", 3);
            intent.putExtra("webAdUrl", gameCenterErectionItemEntity.getJumpUrl());
            intent.putExtra("webTitle", gameCenterErectionItemEntity.getGameName());
        }
        startActivity(intent);
    }
}
