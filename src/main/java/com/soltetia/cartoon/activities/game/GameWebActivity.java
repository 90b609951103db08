/*
 * Hosts an H5 game page in a GameWebView, taking its URL, game id and gift id from the launching
 * Intent extras h5GameUrl, gameId and giftId. initView binds the title bar, registers a JavaScript
 * interface under the name mhr and then calls initData, which fills the descriptor and loads the
 * content. initListener wires the title-bar buttons and the hardware back key; both step back
 * through web history before closing the screen. The right-hand button opens the download manager
 * and flags itself, so that onResume calls the page's gameWebviewFocus() on return. onDestroy
 * unregisters the interface's download watcher and releases the web view.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.impl.IMHRGameJavascriptInterface;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.GameWebView;
import com.soltetia.cartoon.common.view.GameWebViewDescriptor;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.GameDownloadController;

import java.util.Map;

public class GameWebActivity extends BaseActivity {
    private GameWebView mGameWebView;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mBackIv;
    private ImageView mFinshIv;
    private TextView mRedPointTv;
    /**
     * Created in initView and kept so that onDestroy can unregister its download watcher.
     */
    private IMHRGameJavascriptInterface mGameJsInterface;

    private void goBackListener() {
        // The listener sits on the inner web view: on key down, back is consumed when history
        // exists; any other key or action returns false and is passed on.
        mGameWebView.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return isGoBack();
                    }
                }
                return false;
            }
        });
    }

    private void initData() {
        String h5GameUrl = getIntent().getStringExtra("h5GameUrl");
        //游戏ID
        String gameId = getIntent().getStringExtra("gameId");
        //礼包ID
        String packId = getIntent().getStringExtra("giftId");
        // The descriptor is read, updated and set back before loadContent, so the load uses these
        // intent values.
        GameWebViewDescriptor descriptor = mGameWebView.getDescriptor();
        descriptor.setUrl(StringUtils.safeString(h5GameUrl));
        descriptor.setGameId(gameId);
        descriptor.setGiftId(packId);
        mGameWebView.setDescriptor(descriptor);
        // Progress and title callbacks from the web view reach this activity through
        // GameWebCircularProgress.
        mGameWebView.setIGameWebCircularProgressListener(new GameWebCircularProgress());
        mGameWebView.loadContent();
        mTitleTv.setText(StringUtils.safeString(getString(R.string.str_game_center)));
        mBackIv.setImageResource(R.mipmap.icon_black_back);
        mFinshIv.setImageResource(R.mipmap.icon_web_close);
        mRightTv.setText(StringUtils.safeString(getString(R.string.str_game_download_manage)));
    }

    /**
     * Routes GameWebView callbacks to the activity's circular progress and title; setTitle ignores
     * empty names, so the current title stays.
     */
    public class GameWebCircularProgress implements GameWebView.IGameWebCircularProgress {
        @Override
        public void showProgress() {
            showCircularProgress();
        }

        @Override
        public void dismissProgress() {
            dismissCircularProgress();
        }

        @Override
        public void setTitle(String gameName) {
            if (!StringUtils.isEmpty(gameName)) {
                mTitleTv.setText(StringUtils.safeString(gameName));
            }
        }
    }

    /**
     * When history exists, this goes back one page and shows the close icon so the user can still
     * leave with one tap; it returns false when there is no history, and callers then close the
     * screen.
     */
    private boolean isGoBack() {
        if (mGameWebView.getView().canGoBack()) {
            mGameWebView.getView().goBack();
            mFinshIv.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    public GameWebView getGameWebView() {
        return mGameWebView;
    }

    public TextView getRedPointTv() {
        return mRedPointTv;
    }

    public TextView getRightTv() {
        return mRightTv;
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        mBackIv.setOnClickListener(getOnClickListener());
        mFinshIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        goBackListener();
    }

    @Override
    public void initView() {
        mGameWebView = (GameWebView) findViewById(R.id.game_web);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mRedPointTv = (TextView) findViewById(R.id.tv_red_point);
        mBackIv = (ImageView) findViewById(R.id.iv_left);
        mFinshIv = (ImageView) findViewById(R.id.iv_left2);
        // The close icon starts invisible and appears only after the first step back in web
        // history.
        mFinshIv.setVisibility(View.INVISIBLE);
        mGameJsInterface = new IMHRGameJavascriptInterface(this);
        // Scripts in the page reach mGameJsInterface through the global name mhr.
        mGameWebView.getView().addJavascriptInterface(mGameJsInterface, "mhr");
        mTitleTv.setVisibility(View.VISIBLE);
        mBackIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRedPointTv.setVisibility(View.VISIBLE);
        initData();

    }

    /**
     * Shows the circular progress and the given WebView, then loads the URL, passing the headers
     * only when a map is given.
     */
    public void loadUrl(WebView webView, String packauthuri, Map<String, String> headers) {
        showCircularProgress();
        webView.setVisibility(View.VISIBLE);
        if (headers != null) {
            webView.loadUrl(packauthuri, headers);
        } else {
            webView.loadUrl(packauthuri);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_web;
    }

    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        // Back icon: goes back in web history if possible, otherwise finishes the
                        // activity.
                        if (!isGoBack()) {
                            finish();
                        } else {
                            mFinshIv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.tv_right:
                        mRightTv.setTag(true);//返回时通知h5刷新
                        Intent intent = new Intent(GameWebActivity.this, GameDownloadManageActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.iv_left2:
                        finish();
                        break;
                }
            }
        };
    }

    /**
     * Puts the download count from GameDownloadController in the red point, or hides it when the
     * count is zero or less.
     */
    public void updateDownloadTasks() {
        if (mRedPointTv != null) {
            int count = GameDownloadController.countDownloads();
            if (count > 0) {
                mRedPointTv.setText(count + "");
                mRedPointTv.setVisibility(View.VISIBLE);
            } else {
                mRedPointTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the watcher from the shared MHRDownloadFileManager, so the manager stops calling
        // into this screen after it is destroyed.
        if (mGameJsInterface != null && mGameJsInterface.getMhrDownloadFileWatcher() != null) {
            MHRDownloadFileManager.getInstance(GameWebActivity.this).removeWatcher(mGameJsInterface.getMhrDownloadFileWatcher());
        }
        if (mGameWebView != null) {
            mGameWebView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //标题为游戏中心时刷新下载角标
        if (mTitleTv != null && StringUtils.safeString(mTitleTv.getText()).equals("\u6e38\u620f\u4e2d\u5fc3")) {
            updateDownloadTasks();
        }
        //已打开下载任务h5刷新
        if (mGameWebView != null && mRightTv != null && StringUtils.toBoolean(mRightTv.getTag(), false)) {
            mGameWebView.getView().loadUrl("javascript:gameWebviewFocus()");
            // Reset so that later resumes don't call the page function again.
            mRightTv.setTag(false);
        }

    }
}
