/*
 * Shows the user's game downloads in a list, with a strip of up to three recommended games above
 * it. initView registers a download watcher and builds the list from the GameDownloadMangaChanger
 * singleton. Watcher events pass through updateItemStatus into updateLastItem, which turns a
 * percent code into status strings on the matching bean and redraws only that row if it is on
 * screen. onResume re-checks install state and asks the server for missing game names, and onStop
 * saves every bean of type "2". The watcher stays registered from initView until onDestroy, and
 * recommendations come from getMyGame and are drawn by initGameRecommend.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.game.GameDownloadManageAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GameInfosBean;
import com.soltetia.cartoon.bean.GameRecommendAdBean;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GameRecommendEntity;
import com.soltetia.cartoon.module.download.GameDownloadMangaChanger;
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

/**
 * Activity whose list rows are kept in step with the download manager through
 * mhrDownloadFileWatcher and the adapter's bean list.
 */
public class GameDownloadManageActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private ListView mGameContentLv;
    /**
     * Assigned once in initData and handed to the adapter; later code reads and reorders the beans
     * through gameDownloadManageAdapter.getDownloadBeans() instead.
     */
    private List<GameDownloadBean> downloadInfoList;
    private GameDownloadManageAdapter gameDownloadManageAdapter;
    private ImageView mAdReplaceIv;
    private TextView mCircleBar;
    private LinearLayout mGameRecommendLl;
    /**
     * Created in initView before initData runs, and used to query install state and delete APK
     * files.
     */
    private ApkErectionUtil apkErectionUtil;

    /**
     * Turns download-manager callbacks into the percent codes that updateLastItem understands.
     */
    private MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {

        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
            // One event can cause two updates: a positive percent is pushed first as a running
            // download, then the state checks may push a second update for the same file.
            if (downFileInfo != null) {
                int percent = downFileInfo.getPercent();
                if (percent > 0) {
                    GameDownloadManageActivity.updateItemStatus(GameDownloadManageActivity.this, downFileInfo, false, percent, "");
                }
                // State 6 sends nothing more. States 3 (marked as pause) and 8 resend the current
                // percent with isStop set, and state 9 sends code -4, which updateLastItem maps to
                // status "2".
                if (downFileInfo.getDownloadState() != 6) {
                    if (downFileInfo.getDownloadState() == 3) {
                        //暂停
                        GameDownloadManageActivity.updateItemStatus(GameDownloadManageActivity.this, downFileInfo, true, percent, "");
                    } else if (downFileInfo.getDownloadState() == 8) {
                        GameDownloadManageActivity.updateItemStatus(GameDownloadManageActivity.this, downFileInfo, true, percent, "");
                    } else if (downFileInfo.getDownloadState() == 9) {
                        GameDownloadManageActivity.updateItemStatus(GameDownloadManageActivity.this, downFileInfo, false, -4, "");
                    }
                }
            }
        }

        @Override
        public void onApkInstalled(String bookId) {
            // The bookId passed here is compared with bean package names, because code -2 makes
            // updateLastItem look the game up by packName. The null check skips events that arrive
            // before initData has created the adapter.
            if (GameDownloadManageActivity.getGameDownloadAdapter(GameDownloadManageActivity.this) != null) {
                GameDownloadManageActivity.updateItemStatus(GameDownloadManageActivity.this, null, false, -2, bookId);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_download_manage;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mGameContentLv = (ListView) findViewById(R.id.lv_game);
        mAdReplaceIv = (ImageView) findViewById(R.id.iv_ad_replace);
        mCircleBar = (TextView) findViewById(R.id.tv_bar);
        mGameRecommendLl = (LinearLayout) findViewById(R.id.ll_game_recommend);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // The watcher is registered before initData creates the adapter. Events in that gap return
        // early in updateLastItem, which checks for a null adapter.
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
        apkErectionUtil = new ApkErectionUtil(this);
        // Runs after the watcher and apkErectionUtil are set up, and starts the recommendation
        // request at the same time the list is built.
        initData();
    }

    public void initData() {
        mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_game_download_manage)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        getGameDownloadAd();
        downloadInfoList = GameDownloadMangaChanger.getInstance().buildDisplayList();
        gameDownloadManageAdapter = new GameDownloadManageAdapter(this, downloadInfoList);
        mGameContentLv.setAdapter(gameDownloadManageAdapter);
        mGameContentLv.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉阴影
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mAdReplaceIv.setOnClickListener(getOnClickListener());
    }

    //页面点击
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        //左 按钮 返回
                        finish();
                        break;
                    case R.id.iv_ad_replace:
                        //推荐换一批
                        loadGameDownloadAd(GameDownloadManageActivity.this);
                        break;
                    default:
                        break;
                }

            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        if (gameDownloadManageAdapter != null) {
            // Refreshes each visible game's state every time the screen returns to the front. The
            // flag passed is true, so the refresh is not skipped.
            initGameDownloadStatus(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes the in-memory state of beans of type "2" to the database when the screen is no
        // longer visible. Other types are not saved here.
        if (gameDownloadManageAdapter != null){
            for (GameDownloadBean bean:gameDownloadManageAdapter.getDownloadBeans()){
                if (bean != null && bean.getType().equals("2")){
                    GameDownloadController.updateDownload(bean);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addWatcher in initView, so the singleton manager does not keep calling this
        // activity after it is destroyed.
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }

    //已安装游戏，排到最后一位
    private void moveApkIsInstalledFileIndex(int index, GameDownloadBean gameDownloadBean) {
        // Moves the bean at index to the end of the list, then gives the adapter a fresh copy.
        // Example: [A, B, C] with index 0 becomes [B, C, A].
        List<GameDownloadBean> gameDownloadBeans = gameDownloadManageAdapter.getDownloadBeans();
        if (!StringUtils.isListEmpty(gameDownloadBeans)) {
            gameDownloadBeans.remove(index);
            gameDownloadBeans.add(gameDownloadBeans.size(), gameDownloadBean);
        }
        if (gameDownloadManageAdapter != null) {
            List<GameDownloadBean> tmpBeans = new ArrayList<>();
            tmpBeans.addAll(gameDownloadBeans);
            gameDownloadManageAdapter.setBeans(tmpBeans);
        }
    }

    //修改按钮状态
    private void updateLastItem(MHRDownloadFileChanger.DownFileInfo downFileInfo, boolean isStop, int percent, String bookId) {
        // Example: first visible position 5 and match at index 7 gives itemIndex 2, so child view
        // 2 is redrawn, while a match at index 3 is off screen and only its bean changes. A
        // download event's file id takes priority over the package lookup.
        if (mGameContentLv == null || gameDownloadManageAdapter == null || gameDownloadManageAdapter.getDownloadBeans() == null) {
            return;
        }
        int firstIndex = mGameContentLv.getFirstVisiblePosition();
        String gameId = "";
        // Code -2 comes with a package name instead of a file info, so the game id is found by
        // matching packName; if several beans match, the last one wins.
        if (percent == -2 && !StringUtils.isEmpty(bookId)) {
            for (int i = 0; i < gameDownloadManageAdapter.getDownloadBeans().size(); i++) {
                GameDownloadBean gameDownloadBean = gameDownloadManageAdapter.getDownloadBeans().get(i);
                if (gameDownloadBean != null && StringUtils.isEqual(bookId, gameDownloadBean.getPackName())) {
                    gameId = gameDownloadBean.getGameId();
                }
            }
        }
        if (downFileInfo != null) {
            gameId = downFileInfo.getFileId();
        }
        if (!StringUtils.isListEmpty(gameDownloadManageAdapter.getDownloadBeans())) {
            for (int i = 0; i < gameDownloadManageAdapter.getDownloadBeans().size(); i++) {
                if (StringUtils.isEqual(gameId, gameDownloadManageAdapter.getDownloadBeans().get(i).getGameId())) {
                    GameDownloadBean gameDownloadBean = gameDownloadManageAdapter.getDownloadBeans().get(i);
                    // Percent codes map to status strings: -1 → "8", -2 → "0", -5 → "6", -4 → "2".
                    // Values above 99 are clamped to 100. Any other value marks the bean as
                    // downloading with status "4".
                    if (percent == -1) {
                        gameDownloadBean.setIsDownload(false);
                        gameDownloadBean.setApkIsInstalled("8");
                    } else if (percent == -2) {
                        gameDownloadBean.setApkIsInstalled("0");
                        // The isDownloadDone flag makes the completion steps run only once per
                        // bean: register with the changer, save, move to the end, delete APK files
                        // and post the notification. Later -2 events only reset the status.
                        if (!gameDownloadBean.getIsDownloadDone()) {
                            gameDownloadBean.setIsDownloadDone(true);//下载完成做标志不在下载
                            GameDownloadMangaChanger.getInstance().addDownloading(gameDownloadBean);
                            //修改数据库
                            GameDownloadController.updateDownload(gameDownloadBean);
                            //移动已安装项目
                            moveApkIsInstalledFileIndex(i, gameDownloadBean);
                            apkErectionUtil.deleteApkFiles(gameDownloadBean, true);
                            // 通知栏
                            GameDownloadFactory.notifyDownloadComplete(this, new GameDownloadNotificationBean(gameDownloadBean.getGameId(), gameDownloadBean.getGameName()));
                        }
                    } else if (percent == -5) {
                        gameDownloadBean.setApkIsInstalled("6");
                    } else if (percent == -4) {
                        gameDownloadBean.setIsDownload(false);
                        gameDownloadBean.setApkIsInstalled("2");
                    } else if (percent > 99) {
                        gameDownloadBean.setIsDownload(false);
                        percent = 100;
                    } else {
                        gameDownloadBean.setIsDownload(true);
                        gameDownloadBean.setApkIsInstalled("4");
                    }
                    // A stopped event overrides whatever status the percent code set, so a paused
                    // download always shows status "3".
                    if (isStop) {
                        gameDownloadBean.setApkIsInstalled("3");
                    }
                    gameDownloadBean.setIsDownloadStop(isStop);//暂停状态
                    gameDownloadBean.setProgress(percent);
                    if (downFileInfo != null) {
                        // Balance is the number of bytes since the previous event, and
                        // buttonStyleChange shows it as a per-second speed. Example: stored
                        // 1,000,000 and current 1,250,000 give 250,000. The stored length is
                        // updated after the difference is taken.
                        gameDownloadBean.setFileLengthBalance(downFileInfo.getCurrent() - gameDownloadBean.getDownloadFileLength());
                        gameDownloadBean.setFilePath(downFileInfo.getDownFile());
                        gameDownloadBean.setDownloadFileLength(downFileInfo.getCurrent());
                        gameDownloadBean.setFileLength(downFileInfo.getCount());
                    }
                    // Installed beans (status "0") skip the redraw and do not end the search, so
                    // the loop keeps scanning. Any other status redraws the row if it is visible
                    // and returns at the first match.
                    if (!gameDownloadBean.getApkIsInstalled().equals("0")) {
                        int itemIndex = i - firstIndex;
                        if (itemIndex >= 0 && itemIndex < mGameContentLv.getChildCount()) {
                            View view = mGameContentLv.getChildAt(itemIndex);
                            if (view.getTag() instanceof GameDownloadManageAdapter.GameDownloadHolder) {
                                buttonStyleChange((GameDownloadManageAdapter.GameDownloadHolder) view.getTag(), gameDownloadBean);
                                // Progress ticks leave isDownload true and are not saved. Only
                                // finished, failed or stopped states are written to the database
                                // here.
                                if (!gameDownloadBean.getIsDownload()) {
                                    //修改数据库
                                    GameDownloadController.updateDownload(gameDownloadBean);
                                }
                            }
                        }
                        //找到后 跳出
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only status "4" fills in the speed, percentage, progress bar and size texts. Each
     * size-formatting call is wrapped so that an exception is logged and the rest of the row still
     * updates. The adapter then applies the button state for every status.
     */
    private void buttonStyleChange(GameDownloadManageAdapter.GameDownloadHolder holder, GameDownloadBean gameDownloadBean) {
        if (gameDownloadBean == null) {
            return;
        }
        if (gameDownloadBean.getApkIsInstalled().equals("4")) {//下载中
            try {
                holder.speedText.setText(FileUtil.formatSize(gameDownloadBean.getFileLengthBalance()) + "/S");
            } catch (Exception e) {
                Logger.logErrorException(e);
            }
            holder.progressText.setText(gameDownloadBean.getProgress() + "%");
            holder.progressBar.setProgress((int) gameDownloadBean.getProgress());
            try {
                holder.sizeText.setText(FileUtil.formatSize(gameDownloadBean.getDownloadFileLength()) + "/" + FileUtil.formatSize(gameDownloadBean.getFileLength()));
            } catch (Exception e) {
                Logger.logErrorException(e);
            }
        }
        if (gameDownloadManageAdapter != null) {
            gameDownloadManageAdapter.updateHolderState(gameDownloadBean, getResources(), holder, false);
        }
    }

    //获取游戏推荐广告
    private void getGameDownloadAd() {
        // Each ad bean is wrapped in a GameRecommendEntity and passed to initGameRecommend. An
        // empty list, a custom error or a failure leaves the current strip unchanged.
        MHRApiClient.getMyGame(new MHRCallbackListener<List<GameRecommendAdBean>>() {
            @Override
            public void onSuccess(List<GameRecommendAdBean> data) {
                if (!StringUtils.isListEmpty(data)) {
                    List<GameRecommendEntity> recommendList = new ArrayList<>();
                    for (GameRecommendAdBean gameRecommendAdBean : data) {
                        recommendList.add(new GameRecommendEntity(gameRecommendAdBean));
                    }
                    showGameRecommend(GameDownloadManageActivity.this, recommendList);
                }
            }

            @Override
            public void onCustomException(String message, String error) {

            }

            @Override
            public void onFailure(HttpException httpException) {

            }
        });
    }

    /**
     * Fills in the name and icon of every bean whose game id matches a returned id, turning null
     * values into empty strings and saving each bean. The adapter is refreshed once at the end.
     */
    private void postGameInfos(List<String> gameIds) {
        MHRApiClient.getMyGameInfos(gameIds, new MHRCallbackListener<List<GameInfosBean>>() {
            @Override
            public void onSuccess(List<GameInfosBean> data) {
                if (StringUtils.isListEmpty(data)) {
                    return;
                }
                if (getGameDownloadAdapter(GameDownloadManageActivity.this) != null) {
                    for (GameInfosBean gameInfosBean : data) {
                        if (gameInfosBean != null && !StringUtils.isEmpty(gameInfosBean.getId())) {
                            for (GameDownloadBean gameDownloadBean : getGameDownloadAdapter(GameDownloadManageActivity.this).getDownloadBeans()) {
                                if (gameDownloadBean != null && !StringUtils.isEmpty(gameDownloadBean.getGameId()) && gameInfosBean.getId().equals(gameDownloadBean.getGameId())) {
                                    gameDownloadBean.setGameName(StringUtils.nullToEmpty(gameInfosBean.getName()));
                                    gameDownloadBean.setGameIcon(StringUtils.nullToEmpty(gameInfosBean.getIcon()));

                                    GameDownloadController.updateDownload(gameDownloadBean);
                                }
                            }
                        }
                    }
                    getGameDownloadAdapter(GameDownloadManageActivity.this).notifyDataSetChanged();
                }
            }

            @Override
            public void onCustomException(String message, String error) {

            }

            @Override
            public void onFailure(HttpException httpException) {

            }
        });
    }

    //初始化游戏按钮状态
    private void initGameDownloadStatus(boolean isGetDownloadUrl) {
        // Only onResume calls this, always with true.
        if (!isGetDownloadUrl) {
            return;
        }
        if (!StringUtils.isListEmpty(gameDownloadManageAdapter.getDownloadBeans())) {
            List<String> gameIds = new ArrayList<>();
            for (GameDownloadBean gameDownloadBean : gameDownloadManageAdapter.getDownloadBeans()) {
                // Beans without a game id are skipped completely: their install state is not
                // checked and they are never sent for name lookup.
                if (StringUtils.isEmpty(gameDownloadBean.getGameId())) {
                    continue;
                }
                // The refresh flag is cleared before checking, so each bean is checked once. If
                // queryApkState does not report "0" and no APK file exists at the path derived
                // from the download URL, the bean is marked "6".
                if (gameDownloadBean.getIsInstalledRefresh()) {//未刷新安装状态
                    gameDownloadBean.setIsInstalledRefresh(false);
                    if (!apkErectionUtil.queryApkState(gameDownloadBean.getPackName(), gameDownloadBean.getFilePath()).equals("0")) {//未安装
                        String apkPath = MHRDownloadFileManager.getInstance(GameDownloadManageActivity.this).getApkPath(gameDownloadBean.getDownloadUrl());
                        File outapk = new File(apkPath);
                        if (!outapk.exists()) {//安装包文件不存在
                            gameDownloadBean.setApkIsInstalled("6");
                        }
                    }
                }
                // Beans with no name are collected so that all of them are looked up in a single
                // postGameInfos request.
                if (StringUtils.isEmpty(gameDownloadBean.getGameName())) {
                    gameIds.add(gameDownloadBean.getGameId());
                }
            }
            if (!StringUtils.isListEmpty(gameIds)) {
                postGameInfos(gameIds);
            }
            gameDownloadManageAdapter.notifyDataSetChanged();
        }
    }

    /**************
     * 游戏recommend 推荐
     ***********/
    private void initGameRecommend(List<GameRecommendEntity> gameRecommendList) {
        // Old tiles are removed first so that pressing the refresh button replaces the strip
        // instead of adding to it. An empty list hides the strip, the bar and the refresh button.
        mGameRecommendLl.removeAllViews();
        if (StringUtils.isListEmpty(gameRecommendList)) {
            mGameRecommendLl.setVisibility(View.GONE);
            mCircleBar.setVisibility(View.GONE);
            mAdReplaceIv.setVisibility(View.GONE);
            return;
        }
        mCircleBar.setVisibility(View.VISIBLE);
        mAdReplaceIv.setVisibility(View.VISIBLE);
        mGameRecommendLl.setVisibility(View.VISIBLE);
        int size = gameRecommendList.size();
        // No more than three tiles are shown. Each tile is a square whose side is the screen width
        // divided by size: for example, a width of 1080 with three items gives 360 pixels.
        if (size > 3) {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            View gameRecommendLayout = LayoutInflater.from(this).inflate(R.layout.view_game_recommend, null);
            SimpleDraweeView gameIcon = (SimpleDraweeView) gameRecommendLayout.findViewById(R.id.sdv_game_recommend_cover);
            TextView gameName = (TextView) gameRecommendLayout.findViewById(R.id.tv_game_name);
            TextView gameTypePlayingPeople = (TextView) gameRecommendLayout.findViewById(R.id.tv_game_type);
            RelativeLayout gameRecommendRl = (RelativeLayout) gameRecommendLayout.findViewById(R.id.rl_game_recommend);
            View line = gameRecommendLayout.findViewById(R.id.line);
            final GameRecommendEntity gameRecommend = gameRecommendList.get(i);
            if (gameRecommend != null) {
                //no line
                if (i >= size - 1) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                gameIcon.setImageURI(Uri.parse(gameRecommend.getGameHeadIcon()));
                gameName.setText(gameRecommend.getGameName());
                gameTypePlayingPeople.setText(gameRecommend.getGameType() + " | " + StringUtils.formatCount(Integer.parseInt(gameRecommend.getGamePalyingPeople())) + getString(R.string.str_g_playing_people));
                gameRecommendRl.setLayoutParams(new RelativeLayout.LayoutParams(ManhuarenApplication.getScreenWidth() / size, ManhuarenApplication.getScreenWidth() / size));
                gameRecommendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // A jump type of zero or less opens the in-app game detail screen by game
                        // id. Any positive jump type opens the web screen with type 3 and the
                        // entry's URL and title. The click is recorded after the screen is
                        // started.
                        if (gameRecommend.getJumpType() <= 0) {
                            intent = new Intent(GameDownloadManageActivity.this, GameDetailActivity.class);
                            intent.putExtra("gameId", gameRecommend.getGameId());
                        } else {
                            intent = new Intent(GameDownloadManageActivity.this, MHRWebActivity.class);
                            intent.putExtra("webType", 3);
                            intent.putExtra("webAdUrl", gameRecommend.getJumpUrl());
                            intent.putExtra("webTitle", gameRecommend.getGameName());
                        }
                        GameDownloadManageActivity.this.startActivity(intent);
                        ClickRecordUtil.trackGameDetailRec(GameDownloadManageActivity.this, gameRecommend.getGameName());
                    }
                });
                mGameRecommendLl.addView(gameRecommendLayout);
            }
        }
    }

    /**
     * Static wrappers that take the activity as a parameter. The watcher, the click listener and
     * the HTTP callbacks use them to reach the private methods and the adapter field.
     */
    public static void showGameRecommend(GameDownloadManageActivity activity, List<GameRecommendEntity> gameRecommendList) {
        activity.initGameRecommend(gameRecommendList);
    }

    public static void updateItemStatus(GameDownloadManageActivity activity, MHRDownloadFileChanger.DownFileInfo downFileInfo, boolean isStop, int percent, String bookId) {
        activity.updateLastItem(downFileInfo, isStop, percent, bookId);
    }

    public static GameDownloadManageAdapter getGameDownloadAdapter(GameDownloadManageActivity activity) {
        return activity.gameDownloadManageAdapter;
    }

    public static void loadGameDownloadAd(GameDownloadManageActivity activity) {
        activity.getGameDownloadAd();
    }

}
