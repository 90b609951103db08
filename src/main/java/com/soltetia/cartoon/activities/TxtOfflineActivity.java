/*
 * Shows a book's text chapters in an expandable list and runs one of two modes chosen by the
 * downDetail extra. One mode lists sections already saved on the device, grouped by volume, with
 * edit, select-all and delete. The other loads the full section list, groups it in blocks of 50,
 * and lets the user pick chapters to download. Picked chapters with the paid authority bit go
 * through a cost check, an optional purchase and a recharge before startDownload hands their ids
 * to the download service. A DownloadBookWatcher counts the batch down and, at zero, writes the
 * final states into the adapter's entities and group headers. The adapter's groups list and
 * childMap are shared state: each child list is keyed by the index of the group added just before
 * it.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.TxtOfflineExpandableListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMoreDownChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.dialog.BatchPayDownloadDialog;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.OfflineTxtProgressDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.TxtOfflineEntity;
import com.soltetia.cartoon.entity.TxtOfflineGroupEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.download.DownloadBookWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * init must run before initView and initListener, because both use the adapter that init creates.
 */
public class TxtOfflineActivity extends BaseActivity {

    private ImageView mLeftIv;

    private TextView mTitleTv;

    /**
     * Its visible text doubles as the edit-mode flag: the click handler compares it with str_edit
     * to decide whether to enter or leave edit mode.
     */
    private TextView mRightTv;
    private LinearLayout mEditLl;
    private TextView mSelectTv;
    private TextView mDelectTv;

    private TextView mDownloadTv;

    private boolean isEdit = false;

    private ExpandableListView mContentLv;

    /**
     * Set to -1 when the launching intent has no bookId extra; used as the key for stored
     * sections, purchase records and incoming download events.
     */
    private int mBookId;

    /**
     * true picks the saved-sections mode, and init also falls back to true when the extra is
     * absent; false picks the chapter-picking mode, which also registers downloadBookWatcher.
     */
    private boolean downDetail = false;

    /**
     * Keyed by section id and loaded from TxtSectionController; in picking mode it only supplies
     * the stored download state copied onto freshly loaded entities.
     */
    private HashMap<Long, TxtOfflineBean> offlineBeanHashMap;

    private TxtOfflineExpandableListAdapter offlineExpandableListAdapter;
    /**
     * offlineCount is the size of the last batch sent to the download service and offlineCurCount
     * the number of watcher callbacks still expected; startDownload sets both to the same value.
     */
    private int offlineCount = 0;
    private int offlineCurCount = 0;
    /**
     * Section ids whose reported download state was not 6 during the current batch; the watcher
     * reads it once the batch ends and then clears it.
     */
    private ArrayList<Long> offlineError = new ArrayList<>();

    /**
     * Created lazily by getDialog, so callers must call getDialog before touching it.
     */
    private OfflineTxtProgressDialog progressDialog;
    private String mBookName;

    /**
     * Created on first need and then reused by every cost check; each use refills its pay info and
     * replaces its success listener.
     */
    private BatchPayDownloadDialog batchPayDownloadDialog;

    /**
     * A null context returns without starting anything. The extra keys must match the ones init
     * reads, including the all-lowercase "bookname".
     */
    public static void intoActivity(Context context, boolean downDetail, int bookId, String bookName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TxtOfflineActivity.class);
        intent.putExtra("downDetail", downDetail);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookname", bookName);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saved-sections mode rereads the stored sections on every resume, so the list reflects
        // downloads finished elsewhere; updateOffline clears the adapter first, so calling it here
        // and in initView does not duplicate groups.
        if (downDetail) {
            offlineBeanHashMap = TxtSectionController.getSections(mBookId);
            updateOffline();
        } else {
            DownloadBookChanger.getInstance().addObserver(downloadBookWatcher);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onResume: only picking mode registered the watcher, so only that mode removes
        // it.
        if (!downDetail)
            DownloadBookChanger.getInstance().deleteObserver(downloadBookWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_txt_offline;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without extras the screen opens in saved-sections mode for book -1, and mBookName stays
        // null, so the title falls back to str_download.
        downDetail = intent.getBooleanExtra("downDetail", true);
        mBookId = intent.getIntExtra("bookId", -1);
        mBookName = intent.getStringExtra("bookname");
        offlineBeanHashMap = TxtSectionController.getSections(mBookId);
        // Must exist before initView attaches it to the list and before initListener installs the
        // select listener.
        offlineExpandableListAdapter = new TxtOfflineExpandableListAdapter(TxtOfflineActivity.this, mBookId);
        offlineExpandableListAdapter.setFreeBook(downDetail);
    }

    @Override
    public void initView() {

        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mEditLl = findViewById(R.id.ll_edit);
        mSelectTv = findViewById(R.id.tv_select);
        mDelectTv = findViewById(R.id.tv_delete);
        mDownloadTv = findViewById(R.id.tv_download);
        mContentLv = findViewById(R.id.lv_content);

        // The adapter is attached while still empty; both loading paths fill its groups and
        // childMap later and then call notifyDataSetChanged.
        mContentLv.setAdapter(offlineExpandableListAdapter);

        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(StringUtils.valueOrDefault(mBookName, getString(R.string.str_download)));


        // Saved-sections mode starts outside select mode and shows the edit toggle; picking mode
        // hides the edit, select and delete controls and keeps the bottom bar visible with only
        // the download button, which starts with the fixed prompt text.
        if (downDetail) {
            offlineExpandableListAdapter.setSelectMode(false);
            offlineExpandableListAdapter.notifyDataSetChanged();
            mRightTv.setText(R.string.str_edit);
            mRightTv.setVisibility(View.VISIBLE);
        } else {
            mRightTv.setVisibility(View.GONE);
            mSelectTv.setVisibility(View.GONE);
            mDelectTv.setVisibility(View.GONE);
            mDownloadTv.setVisibility(View.VISIBLE);
            mDownloadTv.setText("请选择章节");
            mEditLl.setVisibility(View.VISIBLE);
            findViewById(R.id.v_edit_line).setVisibility(View.VISIBLE);
        }
        // Picking mode fetches the full section list from the API; saved-sections mode builds the
        // list from offlineBeanHashMap alone.
        if (!downDetail) {
            getTxtSection();
        } else {
            updateOffline();
        }

    }


    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        mSelectTv.setOnClickListener(getOnClickListener());
        mDelectTv.setOnClickListener(getOnClickListener());
        mDownloadTv.setOnClickListener(getOnClickListener());

        // The adapter reports the new selection count after each change; zero gives the dimmed
        // colour and background, any other count gives the active style.
        offlineExpandableListAdapter.setSelectListener(new TxtOfflineExpandableListAdapter.SelectItemListener() {
            @Override
            public void onSelectCountChanged(int selectCount) {
                if (selectCount == 0) {
                    mDownloadTv.setText("请选择章节");
                    mDownloadTv.setTextColor(getResources().getColor(R.color.color_front2));
                    mDownloadTv.setBackgroundResource(R.drawable.btn_confirm_download_select);
                } else {
                    mDownloadTv.setTextColor(getResources().getColor(R.color.color_white));
                    mDownloadTv.setBackgroundResource(R.drawable.btn_confirm_download_normal);
                }
                // The label always ends as str_current_offline_size filled with the count as a
                // string, so selectCount 3 passes "3"; only colour and background depend on
                // whether the count is zero.
                mDownloadTv.setText(getString(R.string.str_current_offline_size, "" + selectCount));
            }
        });

    }






    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single listener serves all five views, and the branch is chosen by view id.
                int i = v.getId();
                if (i == R.id.iv_left) {  //退出缓存管理页面
                    finish();
                } else if (i == R.id.tv_right) {
                    //编辑
                    if (getString(R.string.str_edit).equals(mRightTv.getText().toString())) {
                        // Entering edit mode switches the adapter into select mode and shows the
                        // edit bar with its divider; the label changes to str_complete, so the
                        // next tap takes the resetEdit branch.
                        mRightTv.setText(R.string.str_complete);
                        offlineExpandableListAdapter.setSelectMode(true);
                        offlineExpandableListAdapter.notifyDataSetChanged();
                        mEditLl.setVisibility(View.VISIBLE);
                        findViewById(R.id.v_edit_line).setVisibility(View.VISIBLE);
                    } else {
                        resetEdit();
                    }
                } else if (i == R.id.tv_select) {

                    //全选
                    if (getString(R.string.str_select_all).equals(mSelectTv.getText().toString())) {
                        // The button's own label stores the toggle state: while it reads
                        // str_select_all, a tap selects everything and relabels it, and otherwise
                        // it deselects everything and restores the label.
                        mSelectTv.setText(R.string.str_select_cancel_all);
                        offlineExpandableListAdapter.selectAll(true);
                        offlineExpandableListAdapter.notifyDataSetChanged();
                    } else {
                        mSelectTv.setText(R.string.str_select_all);
                        offlineExpandableListAdapter.selectAll(false);
                        offlineExpandableListAdapter.notifyDataSetChanged();
                    }
                } else if (i == R.id.tv_delete) {  //删除

                    // After deletion, an empty group list means nothing is left to edit, so edit
                    // mode is closed.
                    offlineExpandableListAdapter.deleteSelected();
                    if (StringUtils.isEmpty(offlineExpandableListAdapter.getGroups())) {
                        resetEdit();
                    }

                } else if (i == R.id.tv_download) { //立即缓存
                    // Works only on the adapter's current selection; with nothing selected
                    // beginRangDownload returns at once.
                    beginRangDownload();
                }
            }
        };
    }

    /**
     * Puts the toggle label, adapter select mode and edit bar back to their non-editing state;
     * used by the toggle and after deleting the last group.
     */
    private void resetEdit() {
        mRightTv.setText(R.string.str_edit);
        offlineExpandableListAdapter.setSelectMode(false);
        offlineExpandableListAdapter.notifyDataSetChanged();
        mEditLl.setVisibility(View.GONE);
        findViewById(R.id.v_edit_line).setVisibility(View.GONE);
    }


    /**
     * Loads the book's sections through MHRApiClient. onAsyncCustomData turns the response into
     * entities on the async side, and onCustomData then slices them into 50-chapter groups on the
     * adapter. onSuccess only stores purchase lists, and every ending path dismisses the spinner
     * that onPreExecute shows.
     */
    public void getTxtSection() {
        MHRApiClient.getBookSections(mBookId, new MHRCallbackListener<GetTxtSectionBean>() {
            @Override
            public GetTxtSectionBean onAsyncPreRequest() {
                // Supplies the section bean stored locally for this book, so the request starts
                // from cached data.
                return TxtSectionController.getSectionBean(mBookId);
            }

            @Override
            public Object onAsyncCustomData(GetTxtSectionBean response, boolean isNetWok) {
                try {
                    // A null response or one with no book words yields null, which makes
                    // onCustomData return early.
                    if (response != null && !StringUtils.isEmpty(response.getBookWords())) {
                        ArrayList<TxtOfflineEntity> sectionList = new ArrayList<>();
                        ArrayList<TxtBookWordBean> bookWords = response.getBookWords();
                        for (TxtBookWordBean txtBookWordBean : bookWords) {
                            TxtOfflineEntity txtOfflineEntity = new TxtOfflineEntity(txtBookWordBean);
                            // Keeps an earlier download state visible: an entity whose section id
                            // is in the stored map takes that stored state, and every other entity
                            // keeps the state its constructor gave it.
                            if (offlineBeanHashMap != null) {
                                if (offlineBeanHashMap.get(txtBookWordBean.getSectionId()) != null) {
                                    txtOfflineEntity.setDownloadState(offlineBeanHashMap.get(txtBookWordBean.getSectionId()).getDownloadState());
                                }
                            }
                            sectionList.add(txtOfflineEntity);
                        }

                        // Network data updates both the in-memory purchased sections and the
                        // stored per-user copy; cached data instead restores the purchased
                        // sections from that stored copy.
                        if (isNetWok) {
                            BookSectionClickController.setPurchasedSections(response.getPayedList(), mBookId);
                            //Txt保存已购章节的信息
                            TxtPaySectionController.savePaySections(UserInfoController.getLoggedInUserId(), mBookId,response.getPayedList());
                        } else {

                            BookSectionClickController.setPurchasedSections(TxtPaySectionController.getPaySections(UserInfoController.getLoggedInUserId(), mBookId), mBookId);
                        }
                        return sectionList;
                    }
                } catch (Exception e) {

                }
                // Reached on empty input and also on any exception thrown while building, because
                // the catch block swallows it.
                return null;
            }

            @Override
            public boolean onAsyncIsNetWork() {
                // Returns false to the callback whatever the real network state is.
                return false;
            }

            @Override
            public void onAsyncPreOriginal(String originalResponse) {
                // Hands the raw response text to TxtSectionController so the book's section JSON
                // is kept for later reads.
                TxtSectionController.saveSectionJson(mBookId, originalResponse);
            }

            @Override
            public void onCustomData(Object response, boolean isNetWok) {
                // The cast below relies on onAsyncCustomData returning only null or an ArrayList
                // of TxtOfflineEntity.
                dismissCircularProgress();
                if (null == response) {
                    return;
                }
                ArrayList<TxtOfflineEntity> sectionList = (ArrayList<TxtOfflineEntity>) response;
                ArrayList<TxtOfflineEntity> childs = new ArrayList<>();
                // Starts a new group every 50 entries. With 120 sections, groups start at i = 0,
                // 50 and 100, and the titles get the pairs (1, 50), (51, 100) and (101, 120).
                for (int i = 0; i < sectionList.size(); i++) {
                    if (i % 50 == 0) {
                        if (i != 0) {
                            // The finished chunk is stored under groups.size() - 1 before the next
                            // group is added, so it lands on its own header; swapping the order
                            // would attach it to the following group.
                            isAllOffline(childs);
                            offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroups().size() - 1, childs);
                            childs = new ArrayList<>();
                        }
                        TxtOfflineGroupEntity entity = new TxtOfflineGroupEntity();
                        // The last chunk is titled up to the real section count. At i = 100 with
                        // 120 sections the remainder is 20, giving (101, 120); with exactly 100
                        // sections the remainder at i = 50 is 50, so the full (51, 100) title is
                        // used.
                        if (sectionList.size() - i < 50) {
                            entity.setTitle(String.format("第%1$s章-第%2$s章", (i + 1), sectionList.size()));
                        } else {
                            entity.setTitle(String.format("第%1$s章-第%2$s章", (i + 1), (i + 50)));
                        }
                        offlineExpandableListAdapter.getGroups().add(entity);
                    }
                    childs.add(sectionList.get(i));
                }
                // The loop stores a chunk only when the next one starts, so the final partial or
                // full chunk is stored here, under the last group's index.
                if (!StringUtils.isEmpty(childs)) {
                    offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroups().size() - 1, childs);
                    isAllOffline(childs);
                }
                offlineExpandableListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPreExecute() {
                // Shows the circular spinner before the request; every later path, including
                // failures and custom errors, dismisses it.
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(GetTxtSectionBean data, boolean isNetWok) {
                // Stores purchase lists only. A network response saves its payed list both in
                // memory and per user; a cached one restores the in-memory list from the saved
                // per-user list.
                dismissCircularProgress();
                if (data == null) {
                    return;
                }

                if (isNetWok) {
                    MangaSectionClickController.saveMangaPurchases(data.getPayedList(), mBookId);
                    PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mBookId, data.getPayedList());
                } else {
                    MangaSectionClickController.saveMangaPurchases(PaySectionController.getPayedList(UserInfoController.getLoggedInUserId(), mBookId), mBookId);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Fails silently apart from hiding the spinner, so the list stays as it was.
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String resultCode, String resultMessage) {
                dismissCircularProgress();
                // nullToEmpty keeps a missing message from reaching the logger as null.
                Logger.logDebug(StringUtils.nullToEmpty(resultMessage));
            }
        });
    }

    /**
     * Sets the header of the most recently added group, so it must run while the group that owns
     * childs is still last. The header gets 6 only when every child has state 6, otherwise -1; an
     * empty list gives 6.
     */
    private void isAllOffline(ArrayList<TxtOfflineEntity> childs) {
        boolean isAllOffline = true;
        for (TxtOfflineEntity offlineEntity : childs) {
            if (offlineEntity.getDownloadState() != 6) {
                isAllOffline = false;
                break;
            }
        }
        offlineExpandableListAdapter.getGroups().get(offlineExpandableListAdapter.getGroups().size() - 1).setDownloadState(isAllOffline ? 6 : -1);
    }

    /**
     * Hears download events from DownloadBookChanger while picking mode is resumed and ignores
     * events for other books. Each event uses up one expected callback, and the last one settles
     * the states of the selected entities and of every group header.
     */
    DownloadBookWatcher downloadBookWatcher = new DownloadBookWatcher() {

        @Override
        public void onSectionChanged(DownloadBookChanger.DownBookSection downBookSection) {
            if (downBookSection == null) {
                return;
            }
            if (downBookSection.mangaId == mBookId) {
                // One event is counted per section of the batch; events that arrive when no batch
                // is running push the counter below zero, which the <= 0 test below still handles.
                offlineCurCount--;

                // Any state other than 6 counts as a failure for that section and is applied when
                // the batch ends.
                if (downBookSection.downloadState != 6) {
                    offlineError.add(downBookSection.sectionId);
                }
                if (offlineCurCount <= 0) {

                    // Only entities still in the selected list are updated; each gets -1 if its id
                    // failed and 6 otherwise, no matter whether its own event has arrived.
                    ArrayList<TxtOfflineEntity> offlineEntities = offlineExpandableListAdapter.getSelectedEntities();
                    for (TxtOfflineEntity entity : offlineEntities) {
                        if (offlineError.contains(entity.getSectionId())) {
                            entity.setDownloadState(-1);
                        } else {
                            entity.setDownloadState(6);
                        }
                    }
                    // Clearing the selection ends the batch in the adapter, so a following
                    // download starts from an empty selection.
                    offlineExpandableListAdapter.getSelectedEntities().clear();
                    // Headers already at 6 are skipped; each other group becomes 6 only if all its
                    // children are 6 now, otherwise -1.
                    for (Integer integer : offlineExpandableListAdapter.getChildMap().keySet()) {
                        TxtOfflineGroupEntity offlineGroupEntity = offlineExpandableListAdapter.getGroups().get(integer);
                        if (offlineGroupEntity.getDownloadState() == 6) {
                            continue;
                        }
                        int state = 6;
                        ArrayList<TxtOfflineEntity> list = offlineExpandableListAdapter.getChildMap().get(integer);
                        for (TxtOfflineEntity entity : list) {
                            if (entity.getDownloadState() != 6) {
                                state = -1;
                                break;
                            }
                        }
                        offlineGroupEntity.setDownloadState(state);
                    }
                    // Emptied so the next batch starts with no failures carried over.
                    offlineError.clear();
                    offlineExpandableListAdapter.notifyDataSetChanged();
                    // Sets the finishing text and then dismisses the dialog, creating it first if
                    // no progress event came before.
                    getDialog();
                    progressDialog.setContent("下载完成");
                    progressDialog.dismiss();
                } else {
                    // The guard keeps the percentage from dividing by zero. With offlineCount 10
                    // and offlineCurCount 7, (10 - 7) * 100 / 10 = 30; integer division rounds
                    // down.
                    if (offlineCount != 0) {
                        getDialog();
                        progressDialog.setContent("下载了" + ((offlineCount - offlineCurCount) * 100 / offlineCount) + "%");
                        progressDialog.show();
                    }
                }
            }
        }
    };


    /**
     * Rebuilds the saved-sections list from offlineBeanHashMap: it keeps entries whose state is 6,
     * sorts them by section sort, and starts a new group whenever the volume id changes. All
     * groups are then expanded and group clicks are consumed, so the list stays fully open.
     */
    private void updateOffline() {
        // Clearing first means repeated calls from initView and onResume replace the list instead
        // of adding to it.
        offlineExpandableListAdapter.clearAll();
        if (offlineBeanHashMap != null) {
            ArrayList<TxtOfflineEntity> sectionList = new ArrayList<>();
            for (Long aLong : offlineBeanHashMap.keySet()) {
                TxtOfflineBean offlineBean = offlineBeanHashMap.get(aLong);
                if (offlineBean == null) {
                    continue;
                }
                // Null entries and entries with any state other than 6 are left out of this list.
                if (offlineBean.getDownloadState() != 6) {
                    continue;
                }
                TxtOfflineEntity sectionsEntity = new TxtOfflineEntity(offlineBean);
                sectionList.add(sectionsEntity);
            }
            // Grouping below depends on this order. Sections of one volume form a single group
            // only if their sort values are next to each other, and a volume id that shows up
            // again after another volume opens a second group with the same title.
            Collections.sort(sectionList, new Comparator<TxtOfflineEntity>() {
                @Override
                public int compare(TxtOfflineEntity o1, TxtOfflineEntity o2) {
                    Integer o1ID = o1.getSectionSort();
                    Integer o2ID = o2.getSectionSort();
                    return o1ID.compareTo(o2ID);
                }
            });
            ArrayList<TxtOfflineEntity> childs = new ArrayList<>();
            // -1 marks that no volume has been seen yet, so the first entity opens a group without
            // storing an empty child list.
            long lastVolumeId = -1;
            for (TxtOfflineEntity entity : sectionList) {
                if (lastVolumeId != entity.getVolumeId()) {
                    if (lastVolumeId != -1) {
                        // The previous volume's children go under the index of its header before
                        // the new header is added. For volumes A, A, B this gives childMap {0:
                        // [s1, s2], 1: [s3]}.
                        offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroups().size() - 1, childs);
                        childs = new ArrayList<>();
                    }
                    TxtOfflineGroupEntity groupEntity = new TxtOfflineGroupEntity();
                    groupEntity.setTitle(entity.getVolumeName());
                    offlineExpandableListAdapter.getGroups().add(groupEntity);
                }
                lastVolumeId = entity.getVolumeId();
                childs.add(entity);
            }
            // A non-empty list still holds the last volume. An empty one means no section had
            // state 6, and a lone group titled "-1" is added with no child list.
            if (!StringUtils.isEmpty(childs)) {
                offlineExpandableListAdapter.getChildMap().put(offlineExpandableListAdapter.getGroups().size() - 1, childs);
            } else {
                TxtOfflineGroupEntity groupEntity = new TxtOfflineGroupEntity();
                groupEntity.setTitle("-1");
                offlineExpandableListAdapter.getGroups().add(groupEntity);
            }

            offlineExpandableListAdapter.notifyDataSetChanged();
        }
        /**
         * 全部展开
         */
        for (int i = 0; i < offlineExpandableListAdapter.getGroupCount(); i++) {
            // Every group is expanded after the rebuild, so all saved sections are visible without
            // tapping a header.
            mContentLv.expandGroup(i);
        }
        // Returning true marks each group click as handled, so ExpandableListView never collapses
        // a group.
        mContentLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1,
                    int arg2, long arg3) {
                return true;
            }
        });

    }

    /**
     * Collects the selected section ids and checks for paid ones by the low authority bit. A
     * selection with no paid section downloads at once. Otherwise a logged-in user is required,
     * and the cost check decides whether to download, purchase, or recharge first.
     */
    private void beginRangDownload() {
        // No selection means nothing to download; the ENABLE_FLAG check and the API are skipped.
        if (StringUtils.isEmpty(offlineExpandableListAdapter.getSelectedEntities())) {
            return;
        }

        // With ENABLE_FLAG on, any DEFAULT_VERSION other than 1 or -1 shows str_limit_wifi and
        // stops before any id is collected.
        if (AppConfig.ENABLE_FLAG) {


            if (!(AppConfig.DEFAULT_VERSION == 1 || AppConfig.DEFAULT_VERSION == -1)) {
                showToast(R.string.str_limit_wifi);
                return;
            }
        }

        // Final so the pay callbacks below can pass the same id list on to startDownload or
        // purchaseChapter.
        final ArrayList<Long> chapterIds = new ArrayList<>();

        boolean havePaySection = false;
        ArrayList<TxtOfflineEntity> offlineEntities = offlineExpandableListAdapter.getSelectedEntities();
        for (TxtOfflineEntity entity : offlineEntities) {
            if (entity.isSelect()) {
                // An authority with the low bit set, such as 1 or 3, makes the batch go through
                // the cost check; 0 or 2 does not.
                if ((entity.getAuthority() & 1) == 1) {
                    havePaySection = true;
                }
                chapterIds.add(entity.getSectionId());
                continue;
            }
        }

        if (havePaySection) {
            // -1 means no user is logged in
            if (UserInfoController.getLoggedInUserId() == -1) {
                MangaSectionClickController.showLoginRequiredDialog(this, null);
                return;
            }

            // The anonymous listener is the single route back from the cost dialog, purchase and
            // recharge flows; only onPaySuccess starts the download.
            getMoreDownChapterNeedCost(chapterIds, new DownloadActivity.IPaySuccess() {
                private boolean retryPending;

                @Override
                public void onPayCancel() {
                    if (retryPending) {
                        retryPending = false;
                    }
                }

                @Override
                public void onPaySuccess() {
                    startDownload(chapterIds);
                }

                @Override
                public void onRechargeRequired() {
                    // Keeps this listener in a local so the recharge callbacks, themselves an
                    // anonymous class, can hand it to purchaseChapter or call its cancel.
                    final DownloadActivity.IPaySuccess paySuccess = this;
                    RechargeController.openRechargePage(TxtOfflineActivity.this, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onFailure() {
                            RechargeController.clearBuyListener();
                            retryPending = true;
                            paySuccess.onPayCancel();
                        }

                        @Override
                        public void onSuccess() {
                            RechargeController.clearBuyListener();
                            purchaseChapter(mBookId, chapterIds, paySuccess);
                        }
                    });
                }

                @Override
                public void onPurchaseWithCoupon(int chapterBuyType, int cost) {
                    // A cost of 1 buys the whole book through txtPurchaseWholeChapter; any other
                    // value buys just the listed chapters. Both receive this listener, so their
                    // success also ends in startDownload.
                    if (cost == 1) {
                        txtPurchaseWholeChapter(mBookId, this);
                    } else {
                        purchaseChapter(mBookId, chapterIds, this);
                    }
                }
            });
        } else {
            // Free selections skip both the login check and the cost request.
            startDownload(chapterIds);
        }
    }

    /**
     * Marks the selected sections as queued, stores them, and asks the download service to fetch
     * them. It sets the counters the watcher counts down, and it resets the download button
     * whether or not any id was sent.
     */
    private void startDownload(ArrayList<Long> chapterIds) {
        HashMap<Long, TxtOfflineBean> waitDownloadChapterMap = new HashMap<>();

        ArrayList<TxtOfflineEntity> offlineEntities = offlineExpandableListAdapter.getSelectedEntities();
        for (TxtOfflineEntity entity : offlineEntities) {
            if (entity.isSelect()) {
                // Paid sections are marked purchased locally at download time, after the payment
                // flow has reported success.
                if ((entity.getAuthority() & 1) == 1) {
                    BookSectionClickController.markSectionPurchased(mBookId, entity.getSectionId());
                }
                // State 4 is written both to the entity shown in the list and, through the
                // TxtOfflineBean built from it, to the saved map.
                entity.setDownloadState(4);
                TxtOfflineBean downnameBean = new TxtOfflineBean(entity);
                waitDownloadChapterMap.put(entity.getSectionId(), downnameBean);
                continue;
            }
        }
        // An empty id list skips saving, the counters and the service call, but the button below
        // is still reset.
        if (chapterIds.size() > 0) {
            long[] ids = new long[chapterIds.size()];
            for (int i = 0; i < chapterIds.size(); i++) {
                ids[i] = chapterIds.get(i);
            }
            // The queued sections are saved for this book before the service starts, so a later
            // read of the stored sections already includes them.
            TxtSectionController.saveSections(mBookId, waitDownloadChapterMap, false);

            // Both counters start at the batch size; the watcher lowers offlineCurCount once per
            // event and treats <= 0 as the end of the batch.
            offlineCount = ids.length;
            offlineCurCount = ids.length;

            // Uses the application context, not this activity, to reach the service manager.
            DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).downloadBook(mBookId, ids);
            offlineExpandableListAdapter.notifyDataSetChanged();

            //保存书籍菜单列表信息，备离线观看用
            OfflineBookController.updateBookInfo(mBookId, mBookName, "");
        }
        // Puts back the fixed prompt text and the ash background; the select listener replaces
        // them on the next selection change.
        mDownloadTv.setText("请选择章节");
        mDownloadTv.setBackgroundResource(R.drawable.btn_confirm_download_ash);
    }

    /**
     * Lazily creates the progress dialog on first use and reuses it afterwards.
     */
    private void getDialog() {
        if (progressDialog == null) {
            progressDialog = new OfflineTxtProgressDialog(this);
        }
    }

    /**
     * Asks the API what downloading these chapters costs. An app diversion shows a shield dialog
     * and stops; statuses 0, 1 and 4 call onPaySuccess; 2 and 3 open the batch pay dialog. The
     * flow goes on only when the response has both userAccountInfo and downpaychapter, and in any
     * other case nothing follows after the spinner is hidden.
     */
    private void getMoreDownChapterNeedCost(final ArrayList<Long> chapterIds, final DownloadActivity.IPaySuccess paySuccess) {

        AjaxParams param = new AjaxParams();
        param.put("bookId", mBookId);
        // The whole id list is sent as one parameter next to the book id.
        param.put("chapterIds", chapterIds);
        MHRApiClient.getBookMoreDownChapterCost(param, new MHRCallbackListener<GetMoreDownChapterNeedCostBean>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                ToastUtils.showToastById(R.string.str_dialog_pay_info_failure);
            }

            @Override
            public void onSuccess(GetMoreDownChapterNeedCostBean httpResultBean) {
                dismissCircularProgress();
                // A diversion takes priority over the pay result: the shield dialog is shown and
                // paySuccess is never called, so no download starts.
                if (httpResultBean != null && httpResultBean.getAppDiversion() != null) {
                    MangaShieldDialog shieldDialog = new MangaShieldDialog(TxtOfflineActivity.this);
                    shieldDialog.showDiversion(httpResultBean.getAppDiversion());
                    shieldDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dismissCircularProgress();
                        }
                    });
                    shieldDialog.show();
                    return;
                }


                if (httpResultBean != null && httpResultBean.getUserAccountInfo() != null
                        && httpResultBean.getDownpaychapter() != null) {

                    // Status 4 shows the pay-success toast and then, like 0 and 1, continues
                    // straight to onPaySuccess.
                    int status = httpResultBean.getUserAccountInfo().getStatus();
                    if (4 == status) {
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    }
                    // statuses 0, 1 and 4 need no further payment
                    if (1 == status || 4 == status || 0 == status) {
                        if (paySuccess != null) {
                            paySuccess.onPaySuccess();
                        }
                    } else {
                        if (2 == status) {
                            if (batchPayDownloadDialog == null) {
                                batchPayDownloadDialog = new BatchPayDownloadDialog(TxtOfflineActivity.this);
                            }
                            batchPayDownloadDialog.showPayInfo(chapterIds.size(), httpResultBean.getDownpaychapter().getChapterCount(), httpResultBean.getDownpaychapter().getMangaCoin(), httpResultBean.getUserAccountInfo().getRemainingMangaCoin(), httpResultBean.getUserAccountInfo().getRemainingGiftCoin(), httpResultBean.getChargeStrategy(), httpResultBean.getShowPromotionTimeType(), httpResultBean.getPromotionDescription(), httpResultBean.getPromotionEndTime(), httpResultBean.getDownpaychapter().getOriginalMangaCoin(), httpResultBean.getDownpaychapter().getReadingCouponMangaCoin());
                            batchPayDownloadDialog.setReadCodeInfo(true, httpResultBean.getUserAccountInfo().getReadingCouponCount());
                            batchPayDownloadDialog.setPaySuccessListener(paySuccess);
                            batchPayDownloadDialog.show();
                        } else if (3 == status) {
                            // Status 3 fills the same dialog as status 2; the two differ only in
                            // the first setReadCodeInfo argument, false here and true for status
                            // 2.
                            if (batchPayDownloadDialog == null) {
                                batchPayDownloadDialog = new BatchPayDownloadDialog(TxtOfflineActivity.this);
                            }

                            batchPayDownloadDialog.showPayInfo(chapterIds.size(), httpResultBean.getDownpaychapter().getChapterCount(), httpResultBean.getDownpaychapter().getMangaCoin(), httpResultBean.getUserAccountInfo().getRemainingMangaCoin(), httpResultBean.getUserAccountInfo().getRemainingGiftCoin(), httpResultBean.getChargeStrategy(), httpResultBean.getShowPromotionTimeType(), httpResultBean.getPromotionDescription(), httpResultBean.getPromotionEndTime(), httpResultBean.getDownpaychapter().getOriginalMangaCoin(), httpResultBean.getDownpaychapter().getReadingCouponMangaCoin());
                            batchPayDownloadDialog.setReadCodeInfo(false, httpResultBean.getUserAccountInfo().getReadingCouponCount());
                            batchPayDownloadDialog.setPaySuccessListener(paySuccess);
                            batchPayDownloadDialog.show();
                        } else if (-1 == status) {
                            // -1 only shows the service-error toast; no dialog opens unless the
                            // bookPayType check below applies.
                            ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                        }

                        // Runs after the status branch for every status other than 0, 1 and 4. A
                        // bookPayType of 1 sets seePayMode, refills the shared dialog with
                        // read-code false and shows it, even when status 2 or 3 already filled it.
                        if (httpResultBean.getBookPayType() == 1){
                            if (batchPayDownloadDialog == null) {
                                batchPayDownloadDialog = new BatchPayDownloadDialog(TxtOfflineActivity.this);
                            }
                            batchPayDownloadDialog.seePayMode(httpResultBean.getBookPayType());
                            batchPayDownloadDialog.showPayInfo(chapterIds.size(), httpResultBean.getDownpaychapter().getChapterCount(), httpResultBean.getDownpaychapter().getMangaCoin(), httpResultBean.getUserAccountInfo().getRemainingMangaCoin(), httpResultBean.getUserAccountInfo().getRemainingGiftCoin(), httpResultBean.getChargeStrategy(), httpResultBean.getShowPromotionTimeType(), httpResultBean.getPromotionDescription(), httpResultBean.getPromotionEndTime(), httpResultBean.getDownpaychapter().getOriginalMangaCoin(), httpResultBean.getDownpaychapter().getReadingCouponMangaCoin());
                            batchPayDownloadDialog.setReadCodeInfo(false, httpResultBean.getUserAccountInfo().getReadingCouponCount());
                            batchPayDownloadDialog.setPaySuccessListener(paySuccess);
                            batchPayDownloadDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String resultCode, String resultMessage) {
                dismissCircularProgress();
                ToastUtils.showToastById(R.string.str_dialog_pay_info_failure);
            }
        });
    }

    /**
     * Buys the listed chapters. Status 1 reports success to paySuccess; status 0 cancels and opens
     * the recharge page, whose success retries the same purchase; status 2, a null result and
     * network or custom errors cancel. Any other status only hides the spinner.
     */
    private void purchaseChapter(final int mangaId, final ArrayList<Long> chapterIds, final DownloadActivity.IPaySuccess paySuccess) {
        // The array form is what the API takes, and it is also what the recharge retry turns back
        // into a new list.
        Long[] sectionIds = chapterIds.toArray(new Long[chapterIds.size()]);
        showCircularProgress();
        MHRApiClient.purchaseBookChapters(mangaId, sectionIds, new MHRCallbackListener<PurchaseChapterBean>() {
            @Override
            public void onFailure(HttpException error) {
                TxtOfflineActivity.this.dismissCircularProgress();
                ToastUtils.showToastById(R.string.str_dialog_pay_failure);
                // Failures reach the caller only through onPayCancel, so the caller decides
                // whether anything is undone.
                payCancel();
            }

            @Override
            public void onCustomException(String resultCode, String resultMessage) {
                TxtOfflineActivity.this.dismissCircularProgress();
                ToastUtils.showToastById(R.string.str_dialog_pay_failure);
                payCancel();
            }

            private void payCancel() {
                if (paySuccess != null) {
                    paySuccess.onPayCancel();
                }
            }

            @Override
            public void onSuccess(PurchaseChapterBean purchaseChapterBean) {
                TxtOfflineActivity.this.dismissCircularProgress();
                // A null result counts as a failed payment.
                if (purchaseChapterBean == null) {
                    payCancel();
                    return;
                }

                // payCancel runs before the recharge page opens, so the caller first gets a
                // cancel, and later a success if the recharge and the retried purchase both work.
                if (purchaseChapterBean.getStatus() == 0) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    payCancel();
                    RechargeController.openRechargePage(TxtOfflineActivity.this, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onFailure() {
                            RechargeController.clearBuyListener();
                            if (paySuccess != null) {
                                paySuccess.onPayCancel();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            RechargeController.clearBuyListener();
                            // The retry runs the full purchase again with the same ids and
                            // listener, so repeated shortfalls can chain more recharge pages.
                            purchaseChapter(mangaId, new ArrayList<>(Arrays.asList(sectionIds)), paySuccess);
                        }
                    });
                } else if (purchaseChapterBean.getStatus() == 1) {
                    // Only this status leads on to onPaySuccess, which in the download flow starts
                    // startDownload.
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    if (null != paySuccess) {
                        paySuccess.onPaySuccess();
                    }
                } else if (purchaseChapterBean.getStatus() == 2) {
                    // The service-error toast comes before the cancel here;
                    // txtPurchaseWholeChapter uses the opposite order.
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    payCancel();
                }
            }
        });
    }

    /**
     * 同步到远程服务器先全本购买
     *
     * @param bookId
     */
    private void txtPurchaseWholeChapter(final int bookId, final DownloadActivity.IPaySuccess paySuccess) {
        // Buys the whole book and shows the spinner. Its onSuccess does not hide it, while both
        // failure paths do.
        showCircularProgress();
        // The second argument is always 0 here, including when the call retries after a recharge.
        MHRApiClient.purchaseWholeBookChapters(bookId, 0, new MHRCallbackListener<TxtPurchaseChapterBean>() {
            @Override
            public void onFailure(HttpException error) {
                TxtOfflineActivity.this.dismissCircularProgress();
                ToastUtils.showToastById(R.string.str_dialog_pay_failure);
                payCancel();
            }

            @Override
            public void onCustomException(String resultCode, String resultMessage) {
                TxtOfflineActivity.this.dismissCircularProgress();
                ToastUtils.showToastById(R.string.str_dialog_pay_failure);
                payCancel();
            }

            private void payCancel() {
                if (paySuccess != null) {
                    paySuccess.onPayCancel();
                }
            }

            @Override
            public void onSuccess(TxtPurchaseChapterBean txtPurchaseChapterBean) {
                // A null result does nothing: no cancel and no success are reported.
                if (txtPurchaseChapterBean != null) {
                    // Status 0 cancels, then opens the recharge page, and a successful recharge
                    // calls this method again for the same book and listener.
                    if (txtPurchaseChapterBean.getStatus() == 0) {
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                        payCancel();
                        RechargeController.openRechargePage(TxtOfflineActivity.this, new RechargeController.IRechargeBuyListener() {
                            @Override
                            public void onFailure() {
                                RechargeController.clearBuyListener();
                                if (paySuccess != null) {
                                    paySuccess.onPayCancel();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                RechargeController.clearBuyListener();
                                txtPurchaseWholeChapter(bookId, paySuccess);
                            }
                        });
                    } else if (txtPurchaseChapterBean.getStatus() == 1) {
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                        // After a whole-book purchase, every section in every group with the low
                        // authority bit is marked purchased, not just the selected ones, before
                        // success is reported.
                        if (offlineExpandableListAdapter != null) {
                            for (Integer integer : offlineExpandableListAdapter.getChildMap().keySet()) {
                                ArrayList<TxtOfflineEntity> list = offlineExpandableListAdapter.getChildMap().get(integer);
                                for (TxtOfflineEntity entity : list) {
                                    if ((entity.getAuthority() & 1) == 1) {
                                        BookSectionClickController.markSectionPurchased(mBookId, entity.getSectionId());
                                    }
                                }
                            }
                        }
                        if (null != paySuccess) {
                            paySuccess.onPaySuccess();
                        }
                    } else if (txtPurchaseChapterBean.getStatus() == 2) {
                        // Status 2 cancels and then shows the service-error toast; any other
                        // status reports nothing.
                        payCancel();
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    }
                }
            }
        });
    }


}
