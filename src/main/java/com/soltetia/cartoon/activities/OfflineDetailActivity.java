/*
 * Shows the downloaded chapters of one manga in a grid and lets the user start or pause them all,
 * delete them all, or open a screen to download more. Each resume reloads the chapter list from
 * OfflineMangaController together with the read history, then registers a download watcher that
 * patches single items as progress events arrive; the watcher is removed again on pause. The right
 * title-bar text doubles as the mode flag: the "edit" string means normal mode, and anything else
 * means delete mode. updateAllState turns the item states into allState and the bottom button, and
 * cancelModel restores that button from allState when delete mode ends.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.OfflineDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadMangaWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.ArrayList;

public class OfflineDetailActivity extends BaseActivity {

    /**
     * Starts as -1 when the launching intent has no "mangaId" extra. onNewIntent replaces it only
     * when the new id differs and is not negative.
     */
    private int mangaId;
    private int mangaType;
    private String mangaName;
    private ImageView mLeftIv, mAllStateIv;
    private TextView mTitleTv, mRightTv, mAllStateTv;
    private View mDownloadMoreVi, mAllStateVi;
    private GridView mDownloadDetailGv;
    private OfflineDetailAdapter loadDetailAdapter;
    private ArrayList<OfflineDetailBean> offlineDetailBeans;
    /**
     * Set only by updateAllState while in normal mode. The all-state click and cancelModel read
     * it, so during delete mode it keeps the value from before edit mode began.
     */
    private int allState = 0;// 0 无 1 全部开始 2 全部暂停
    /**
     * A value of 1 hides the download-more entry in initView; any other value leaves it shown.
     */
    private int activityType = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        // Only extras are read here because views and the adapter do not exist yet, so the list is
        // first filled in onResume.
        Intent intent = getIntent();
        offlineDetailBeans = new ArrayList<>();
        mangaId = intent.getIntExtra("mangaId", -1);
        mangaType = intent.getIntExtra("mangaType", -1);
        activityType = intent.getIntExtra("activityType", 0);
        mangaName = StringUtils.valueOrDefault(intent.getStringExtra("mangaName"), "下载管理");
    }

    @Override
    public void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mDownloadMoreVi = findViewById(R.id.ll_download_more);
        if (activityType == 1) {
            mDownloadMoreVi.setVisibility(View.GONE);
        }
        mDownloadDetailGv = findViewById(R.id.gv_download_detail);

        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(R.string.str_edit);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(StringUtils.valueOrDefault(mangaName, getString(R.string.str_download)));

        mAllStateTv = findViewById(R.id.tv_all_state);
        mAllStateIv = findViewById(R.id.iv_all_state);
        mAllStateVi = findViewById(R.id.ll_download_all_select);

        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        // The list handed to the adapter is still empty at this point; getOfflineDetailBeans fills
        // it and notifies the adapter.
        loadDetailAdapter = new OfflineDetailAdapter(this, mangaType, mDownloadDetailGv);
        loadDetailAdapter.setItems(offlineDetailBeans);
        mDownloadDetailGv.setAdapter(loadDetailAdapter);

    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        mAllStateVi.setOnClickListener(getOnClickListener());
        mDownloadMoreVi.setOnClickListener(getOnClickListener());
        // The adapter calls back into updateAllState, so the bottom button follows state changes
        // that the adapter triggers.
        loadDetailAdapter.setStateListener(getUpdateAllStateListener());
    }

    @NonNull
    private OfflineDetailAdapter.IUpdateAllStateListener getUpdateAllStateListener() {
        return new OfflineDetailAdapter.IUpdateAllStateListener() {
            @Override
            public void onStateUpdated() {
                updateAllState();
            }
        };
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener is shared by the back arrow, the edit/cancel text, the bottom
                // all-state button and the download-more entry, and it dispatches on view id.
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.trackOfflineBack(OfflineDetailActivity.this);
                } else if (id == R.id.ll_download_more) {
                    Intent intent = new Intent(OfflineDetailActivity.this, DownloadActivity.class);
                    intent.putExtra("mangaId", mangaId);
                    startActivity(intent);
                    ClickRecordUtil.trackOfflineDownloadMore(OfflineDetailActivity.this);
                    // Makes onResume leave delete mode after returning from DownloadActivity, once
                    // the list has been reloaded.
                    isNeedCancelModel = true;
                } else if (id == R.id.tv_right) {
                    // Comparing the shown text with the "edit" string is how the screen tells
                    // normal mode from delete mode. On entering delete mode, every bean is marked
                    // for deletion.
                    if (StringUtils.isEqual(mRightTv.getText(), getString(R.string.str_edit))) { //点击编辑
                        mAllStateVi.setVisibility(View.VISIBLE);
                        mAllStateTv.setText(R.string.str_all_delete);
                        mAllStateIv.setImageResource(R.mipmap.icon_all_delete);
                        mRightTv.setText(R.string.str_cancel);
                        for (OfflineDetailBean offlineDetailBean : offlineDetailBeans) {
                            offlineDetailBean.setSelectDelect(true);
                        }
                        loadDetailAdapter.notifyDataSetChanged();
                    } else { //点击取消
                        cancelModel();

                    }
                    ClickRecordUtil.trackOfflineEdit(OfflineDetailActivity.this);
                } else if (id == R.id.ll_download_all_select) {
                    // In normal mode the button acts on allState: 2 pauses the whole manga, 1
                    // starts it, and 0 does nothing because the button is hidden then. A false
                    // return from the service shows the str_download_often_click failure toast.
                    if (StringUtils.isEqual(mRightTv.getText().toString(), getString(R.string.str_edit))) { //全部开始或者暂停
                        if (allState == 2) {
                            if (DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).pauseManga(mangaId)) {
                                // Reloads after a successful request so item states and allState
                                // follow the service.
                                getOfflineDetailBeans();
                                showToast("下载暂停");
                            } else {
                                ToastUtils.showToastByIdWithType(R.string.str_download_often_click, ToastUtils.ToastPersonType.FAILURE);
                            }
                        } else if (allState == 1) {
                            if (DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).downloadManga(mangaId)) {
                                getOfflineDetailBeans();
                            } else {
                                ToastUtils.showToastByIdWithType(R.string.str_download_often_click, ToastUtils.ToastPersonType.FAILURE);
                            }

                        }
                    } else { //全部删除
                        // In delete mode the button removes every chapter of this manga, but only
                        // after the dialog is confirmed.
                        final SimpleDialog dialog = new SimpleDialog(OfflineDetailActivity.this);
                        dialog.setInfoTextFormatted(getString(R.string.str_delete_tip));
                        dialog.setCancelButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ClickRecordUtil.trackOfflineDialogCancel(OfflineDetailActivity.this);
                            }
                        });
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local list is cleared directly rather than reloaded. The
                                // deleteManga result is not checked here.
                                OfflineMangaController.deleteOfflineMangaAsync(mangaId);
                                DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteManga(mangaId);
                                offlineDetailBeans.clear();
                                loadDetailAdapter.notifyDataSetChanged();
                                showToast(R.string.str_all_delete_la);
                                dialog.dismiss();
                                ClickRecordUtil.trackOfflineDialogConfirm(OfflineDetailActivity.this);
                            }
                        });
                        dialog.show();
                        ClickRecordUtil.trackOfflineDeleteAll(OfflineDetailActivity.this);
                    }
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_detail;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must run before getMangaDetail because that method reads getIntent.
        super.onNewIntent(intent);
        setIntent(intent);
        getMangaDetail();
    }

    private void getMangaDetail() {
        final Intent intent = getIntent();
        mangaName = intent.getStringExtra("mangaName");
        int manga_id = intent.getIntExtra("mangaId", -1);
        // A negative id, including the -1 default for a missing extra, closes the screen with a
        // failure toast.
        if (manga_id < 0) {
            ToastUtils.showTypedMessageToast(getString(R.string.str_n_download_failure), ToastUtils.ToastPersonType.FAILURE);
            this.finish();
            return;
        }
        // The same id keeps the current list, and only the title is refreshed.
        if (manga_id != mangaId) {
            mangaId = manga_id;
            getOfflineDetailBeans();
        }

        // A null name falls back to a different title here than the one used in init.
        mTitleTv.setText(StringUtils.valueOrDefault(mangaName, "离线详情"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addWatcher in onResume, so progress events only reach this screen between
        // resume and pause.
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(downloadMangaWatcher);
    }

    private boolean isNeedCancelModel = false;

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt before the watcher is added, so incoming events match against the
        // current beans by section id.
        getOfflineDetailBeans();
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadMangaWatcher);
        if (isNeedCancelModel) {
            // Runs after the reload, so the select flags are cleared on the freshly loaded beans.
            cancelModel();
            isNeedCancelModel = false;
        }
    }

    /**
     * Rebuilds the list from the offline store for mangaId and hands the adapter the read history
     * of the current user, or of the anonymous id, then recomputes the bottom button.
     */
    private void getOfflineDetailBeans() {
        ReadhistoryInfoEntity readhistoryInfo = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), mangaId);
        offlineDetailBeans.clear();
        offlineDetailBeans.addAll(OfflineMangaController.getOfflineDetails(mangaId));
        loadDetailAdapter.setReadHistory(readhistoryInfo);
        loadDetailAdapter.notifyDataSetChanged();
        updateAllState();
    }

    private void cancelModel() {
        // allState is not recomputed here; it holds the value from the last normal-mode run of
        // updateAllState.
        if (allState == 1) {//恢复全部开始
            allStateStart();
        } else if (allState == 2) {//恢复全部暂停
            allStatePause();
        } else {
            allStateNone();
        }
        mRightTv.setText(R.string.str_edit);
        // Clears the per-item delete flags. An empty list skips both the loop and the adapter
        // refresh.
        if (!StringUtils.isEmpty(offlineDetailBeans)) {
            for (OfflineDetailBean offlineDetailBean : offlineDetailBeans) {
                offlineDetailBean.setSelectDelect(false);
            }
            if (loadDetailAdapter != null)
                loadDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A field initializer, so the same instance is added in onResume and removed in onPause.
     */
    DownloadMangaWatcher downloadMangaWatcher = new DownloadMangaWatcher() {

        @Override
        public void onDownloadChanged(DownloadMangaChanger.DownQueueBean queueBean) {
            // Ignores null events and events for other mangas. The loop stops at the first bean
            // with the event's section id, and a section that is not in the list changes nothing.
            if (queueBean != null) {
                int manga_id = queueBean.mangaId;
                if (mangaId == manga_id) {
                    int section_id = queueBean.sectionId;
                    int state = queueBean.downloadState;
                    int page_count = queueBean.downloadSize;
                    int currentPage = queueBean.doneSize;
                    for (int i = 0; i < offlineDetailBeans.size(); i++) {
                        if (section_id == offlineDetailBeans.get(i).getSectionId()) {
                            // oldCount holds the bean's previous offline state, not a page count,
                            // and it is compared with the new state below.
                            int oldCount = offlineDetailBeans.get(i).getOfflineState();
                            offlineDetailBeans.get(i).setOfflineCount(page_count);
                            offlineDetailBeans.get(i).setOfflineState(state);
                            offlineDetailBeans.get(i).setOfflineCurCount(currentPage);
                            // Only this grid cell is refreshed rather than the whole adapter.
                            loadDetailAdapter.refreshItem(i, offlineDetailBeans.get(i));
                            if (oldCount != state) { //离线状态改变，有可能导致批量管理状态出现问题
                                updateAllState();
                            }
                            return;
                        }
                    }
                }
            }
        }
    };

    /**
     * In delete mode this only shows the delete-all button and leaves allState untouched. In
     * normal mode it scans the beans: state 6 is skipped, state 4 or 5 marks the list unfinished,
     * and any other state ends the scan as downloading. For example, states 6, 4, 2 give allState
     * 1 (start all); 6, 5 give 2 (pause all); and only 6s or an empty list give 0, which hides the
     * button.
     */
    public void updateAllState() {
        if (!StringUtils.isEqual(mRightTv.getText(), getString(R.string.str_edit))) {
            mAllStateVi.setVisibility(View.VISIBLE);
            mAllStateTv.setText(R.string.str_all_delete);
            mAllStateIv.setImageResource(R.mipmap.icon_all_delete);
            return;
        }
        boolean isFinished = true;
        boolean isDownloading = false;
        int count = offlineDetailBeans.size();
        for (int i = 0; i < count; i++) {
            OfflineDetailBean bean = offlineDetailBeans.get(i);
            if (bean.getOfflineState() == 6) {
                continue;
            }
            if (bean.getOfflineState() != 4 && bean.getOfflineState() != 5) {
                isFinished = false;
                isDownloading = true;
                break;
            }
            isFinished = false;
        }

        if (isFinished) {
            allState = 0;
            allStateNone();
        } else if (isDownloading) {
            allState = 1;
            allStateStart();
        } else {
            allState = 2;
            allStatePause();
        }
    }

    /**
     * Shows the start-all label, which pairs with allState 1 and with downloadManga in the click
     * handler.
     */
    private void allStateStart() {
        mAllStateVi.setVisibility(View.VISIBLE);
        mAllStateTv.setText(R.string.str_all_start);
        mAllStateIv.setImageResource(R.mipmap.icon_all_start);
    }

    /**
     * Shows the pause-all label, which pairs with allState 2 and with pauseManga in the click
     * handler.
     */
    private void allStatePause() {
        mAllStateVi.setVisibility(View.VISIBLE);
        mAllStateTv.setText(R.string.str_all_pause);
        mAllStateIv.setImageResource(R.mipmap.icon_all_pause);
    }

    /**
     * Hides the whole bottom button, so it cannot be clicked while allState is 0.
     */
    public void allStateNone() {
        mAllStateVi.setVisibility(View.GONE);
    }

}
