/*
 * Runs the bookshelf screen, which has three tabbed pages: follows, reading history and downloads.
 * A BookClassifyView2 hosts the pages, and each page has its own adapter, empty-state view and
 * edit bar for select-all and delete. Follows and history are pulled from the server page by page,
 * starting from a stored version string. Each response is persisted through the change controllers
 * and the local table is reloaded into the adapter. Details for the rows on screen are
 * batch-requested whenever a list stops scrolling. Downloads come from local offline storage, with
 * sizes filled in on an IO thread, and a download watcher is registered only while the download
 * tab is current.
 */
package com.soltetia.cartoon.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.OfflineDetailActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.activities.TxtOfflineActivity;
import com.soltetia.cartoon.activities.TxtReadActivity;
import com.soltetia.cartoon.adapter.BookAdapter;
import com.soltetia.cartoon.adapter.DownloadAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.adapter.book.BookCollectAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBatchDetailBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.SomanIdBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.BookFragmentUtil;
import com.soltetia.cartoon.common.utils.DataMigrationKt;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BookClassifyView2;
import com.soltetia.cartoon.common.view.BookClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.PinnedSectionListView;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadMangaWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.ChangedCollectController;
import com.soltetia.cartoon.module.save.ChangedReadHistoryController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.JsonController;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SomanCollectController;
import com.soltetia.cartoon.module.save.SomanReadHisotryController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 书架 tab：关注、历史记录、下载
 */
public class BookFragment extends BaseFragment {

    /**
     * Adapter for the history page. Its item list mixes real history rows with the header rows
     * that readhistoryInfoEntityFlag inserts, which is why selection and regrouping skip or strip
     * entries that carry a title view.
     */
    private BookAdapter historyAdapter;

    /**
     * Grid adapter for the follows page. getList() is the live list that selection, deletion and
     * the in-place detail patching in getBatchDetail all mutate directly.
     */
    private BookCollectAdapter mCollectAdapter;

    /**
     * Snapshot of every locally stored history entry. It is replaced in getReadhistory's
     * onAsyncPreSuccess after each response is persisted, and read in the following onSuccess,
     * where it is grouped by age and handed to historyAdapter.
     */
    private ArrayList<ChangedReadhistoryEntity> mReadHistory;

    /**
     * Snapshot of every locally stored follow. It is refreshed after each collect response is
     * persisted and copied into mCollectAdapter only once the server reports the full set has
     * arrived.
     */
    private ArrayList<ChangedCollectEntity> mReadCollect;

    /**
     * Adapter for the download page, fed from OfflineBookController.getOfflineBooks(). getItems2()
     * is mutated directly by deletion, by the background size scan and by the detail patches.
     */
    private DownloadAdapter downloadAdapter;
    /**关注 编辑栏的全选/删除*/
    private RelativeLayout mCollectSelectAllRl, mCollectDelRl;
    /**主页右上角的编辑按钮*/
    private TextView mRightTv;

    /**
     * Cached host activity, filled lazily by getAty(). Navigation, progress spinner, bottom bar
     * and red-dot calls all go through it.
     */
    private HomeActivity mHomeActivity;
    /**书架标签控制器 关注 历史记录 下载*/
    private BookClassifyView2 mBookView;
    /**关注 编辑栏的全选/删除*/
    private TextView mCollectSelectAllTv, mCollectDelTv;
    /**关注 编辑栏的全选/删除*/
    private View mCollectEditView;
    /**历史记录 编辑栏的全选/删除*/
    private RelativeLayout mHistorySelectAllRl, mHistoryDelRl;
    /**历史记录 编辑栏的全选/删除*/
    private TextView mHistorySelectAllTv, mHistoryDelTv;
    /**历史记录 编辑栏的全选/删除*/
    private View mHistoryEditView;
    /**下载 编辑栏的全选/删除*/
    private RelativeLayout mDownloadSelectAllRl, mDownloadDelRl;
    /**下载 编辑栏的全选/删除*/
    private TextView mDownloadSelectAllTv, mDownloadDelTv;
    /**下载 编辑栏的全选/删除*/
    private View mDownloadEditView;
    /**顶部关注数  的描述*/
    private TextView mContextTv;
    /**用于没有内容时显示  比如关注没有内容*/
    private View mNoHistoryVi, mNoCollectVi, mNoDownloadVi;
    /**===========页面下标=====*/
    private static final int PAGE_COLLECT = 0;
    /**
     * Page indices. initBook adds titles and views in the order 0, 1, 2, so these values must
     * match that order and the positions BookClassifyView2 reports back through getPosition and
     * getCurSelect.
     */
    private static final int PAGE_HISTORY = 1;
    private static final int PAGE_DOWNLOAD = 2;
    /**关注是否已全部获取完*/
    private boolean collectIsAll = false;
    /**历史记录是否已全部获取完*/
    private boolean readHistoryIsAll = false;
    /**七天的毫秒数*/
    private static final long SEVENDAY = 1000L * 3600 * 24 * 7;

    /**
     * Writes the follow total into the header text using the adapter's item count, or 0 while no
     * adapter exists. It is a no-op until initBook has found mContextTv inside the follows page.
     */
    private void collectCount(){
        if(mContextTv==null){
            return;
        }
        if(mCollectAdapter==null){
            mContextTv.setText(String.format(getString(R.string.str_b_total_collect), 0));
        }else {
            mContextTv.setText(String.format(getString(R.string.str_b_total_collect), mCollectAdapter.getItemCount()));
        }
    }

    /**
     * 初始化书架的三个标签页
     */
    private void initBook() {
        // Adapters are created before any page is inflated, because the page views bind to them
        // and getOfflineMange() in the download branch reads downloadAdapter immediately.
        downloadAdapter = new DownloadAdapter();
        historyAdapter = new BookAdapter();
        mCollectAdapter = new BookCollectAdapter(getAty());
        // History section buttons and follow grid items share the no-argument listener, which
        // dispatches on view id: iv_pic for a follow cover, tv_goon_read for continuing a history
        // entry.
        historyAdapter.setSectionClickListener(onClickListener());
        mCollectAdapter.setmOnClickListener(onClickListener());

        BookClassifyViewDescriptor descriptor = mBookView.getDescriptor();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        Resources res = getResources();
        // Titles are added in PAGE_COLLECT, PAGE_HISTORY, PAGE_DOWNLOAD order, and the loop below
        // builds the view for each index. Reordering the titles would pair them with the wrong
        // pages.
        titles.add(res.getString(R.string.str_collect));
        titles.add(res.getString(R.string.str_history));
        titles.add(res.getString(R.string.str_download));
        View v = null;
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                //关注
                v = View.inflate(activity, R.layout.view_collect_gridlist, null);
                mNoCollectVi = v.findViewById(R.id.iv_no_collect);
                final SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout) v.findViewById(R.id.swipeToLoadLayout);
                // Pull-to-refresh on the follows grid only stops the spinner again at once. The
                // follow data itself is loaded through getHttpCollect.
                swipeLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeLayout.setRefreshing(false);
                    }
                });
                RecyclerView swipeTarget = (RecyclerView) v.findViewById(R.id.swipe_target);
                // Three-column grid for the follow covers.
                GridLayoutManager mgr    = new GridLayoutManager(getAty(), 3);
                swipeTarget.setLayoutManager(mgr);
                // mContextTv lives inside the follows page, so collectCount() has nothing to write
                // into until this lookup has run.
                mContextTv = (TextView) v.findViewById(R.id.tv_hint);
                swipeTarget.setAdapter(mCollectAdapter);
                mCollectEditView = v.findViewById(R.id.view_edit);
                mCollectSelectAllRl = (RelativeLayout) mCollectEditView.findViewById(R.id.rl_select_all);
                mCollectDelRl = (RelativeLayout) mCollectEditView.findViewById(R.id.rl_delete);
                mCollectSelectAllTv = (TextView) mCollectEditView.findViewById(R.id.tv_select_all);
                mCollectDelTv = (TextView) mCollectEditView.findViewById(R.id.tv_delete);
                // Select-all and delete get the page-specific listener, so one shared handler can
                // route by the PAGE_ value it captured.
                mCollectSelectAllRl.setOnClickListener(onClickListener(PAGE_COLLECT));
                mCollectDelRl.setOnClickListener(onClickListener(PAGE_COLLECT));
            } else if(i == 2){
                //下载
                v = View.inflate(activity, R.layout.view_b_download_list, null);
                // The empty view must be found before getOfflineMange(), which toggles it. That
                // call also sets the visibility of mRightTv, which initView assigns before calling
                // initBook.
                mNoDownloadVi = v.findViewById(R.id.iv_no_download);
                ListView content = (ListView)v.findViewById(R.id.lv_content);
                // Loads the offline list into downloadAdapter before the ListView is attached, and
                // starts the background scan of progress and file sizes.
                getOfflineMange();
                content.setAdapter(downloadAdapter);
                content.setOnItemClickListener(downloadOnItemListener());
                // When scrolling stops, the rows on screen get their details fetched through
                // getDownloadDetail.
                content.setOnScrollListener(new MyDownloadScrollListener());
                mDownloadEditView = v.findViewById(R.id.view_edit);
                mDownloadSelectAllRl = (RelativeLayout) mDownloadEditView.findViewById(R.id.rl_select_all);
                mDownloadDelRl = (RelativeLayout) mDownloadEditView.findViewById(R.id.rl_delete);
                mDownloadSelectAllTv = (TextView) mDownloadEditView.findViewById(R.id.tv_select_all);
                mDownloadDelTv = (TextView) mDownloadEditView.findViewById(R.id.tv_delete);
                mDownloadSelectAllRl.setOnClickListener(onClickListener(PAGE_DOWNLOAD));
                mDownloadDelRl.setOnClickListener(onClickListener(PAGE_DOWNLOAD));
            }else if (i == 1) {
                //历史记录
                v = View.inflate(activity, R.layout.view_pinned_list, null);
                // History page views: the empty view, the edit bar and its select-all and delete
                // buttons with their labels.
                mNoHistoryVi = v.findViewById(R.id.iv_no_history);
                mHistoryEditView = v.findViewById(R.id.view_edit);
                mHistorySelectAllRl = (RelativeLayout) mHistoryEditView.findViewById(R.id.rl_select_all);
                mHistoryDelRl = (RelativeLayout) mHistoryEditView.findViewById(R.id.rl_delete);
                mHistorySelectAllTv = (TextView) mHistoryEditView.findViewById(R.id.tv_select_all);
                mHistoryDelTv = (TextView) mHistoryEditView.findViewById(R.id.tv_delete);

                /**
                 * 历史记录的列表
                 */
                PinnedSectionListView content = (PinnedSectionListView)v.findViewById(R.id.lv_content);
                // Row taps go to MyHistoryOnItemListener. An idle scroll triggers
                // getReadHistoryDetail for the visible range.
                content.setOnItemClickListener(new MyHistoryOnItemListener());
                content.setOnScrollListener(new MyReadHistoryScrollListener());
                content.setAdapter(historyAdapter);
                mHistorySelectAllRl.setOnClickListener(onClickListener(PAGE_HISTORY));
                mHistoryDelRl.setOnClickListener(onClickListener(PAGE_HISTORY));
            }
            views.add(v);
        }

        // The descriptor receives equally long view and title lists, is bound, and the follows
        // page is selected as the starting tab.
        descriptor.setViews(views);
        descriptor.setTitles(titles);
        mBookView.setDescriptor(descriptor);
        mBookView.bindDescriptor();
        mBookView.setLabel(PAGE_COLLECT);
    }

    /**
     * 历史记录点击
     */
    public class MyHistoryOnItemListener implements AdapterView.OnItemClickListener {

        /**
         * In edit mode a tap toggles the row's selection, repaints only that row's select button
         * and adjusts the delete counter. Outside edit mode the row opens by history type: 0 for
         * manga, 1 for a text book, 2 for a soman web page.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows tagged with a BookAdapter.MainViewHolder are handled. Any other row tag,
            // or a missing adapter, makes the tap a no-op.
            if (historyAdapter == null || !(view.getTag() instanceof BookAdapter.MainViewHolder)) {
                return;
            }
            BookAdapter.MainViewHolder holder;
            if (historyAdapter.isEditMode()) {
                // Positions at or beyond getCount() are ignored, so getItem is only called for an
                // existing row.
                if (historyAdapter.getCount()>position) {
                    historyAdapter.getItem(position).setSelect(!historyAdapter.getItem(position).isSelect());
                    holder = (BookAdapter.MainViewHolder) view.getTag();
                    if (holder != null)
                        holder.selectButton.setSelected(historyAdapter.getItem(position).isSelect());
                    // Passes a delta instead of a recount. If the delete label shows 2 and this
                    // tap deselects a row, historyDelCount adds −1 and the label becomes
                    // Delete(1).
                    historyDelCount(historyAdapter.getItem(position).isSelect() ? 1 : -1, false);
                }
            } else {
                // The click is recorded for every in-range tap outside edit mode, even when none
                // of the three type branches matched the entry.
                if (historyAdapter.getCount()>position) {
                    ChangedReadhistoryEntity mangaInfo = historyAdapter.getItem(position);
                    if (mangaInfo.getReadhistoryType()== 0&& mangaInfo.getMangaReadhistory()!=null){
                        // Manga whose section type is 2 or 3 go to MangaShieldDialog instead of
                        // the detail screen. The dialog is created on first use and reused,
                        // receiving the new id and a reload each time.
                        if (mangaInfo.getMangaReadhistory().getMangaSectionType() == 2 || mangaInfo.getMangaReadhistory().getMangaSectionType() == 3) {
                            if (mangaShieldDialog == null) {
                                mangaShieldDialog = new MangaShieldDialog(getAty());
                            }
                            mangaShieldDialog.setMangaId(StringUtils.toSafeString(mangaInfo.getMangaReadhistory().getMangaId()));
                            mangaShieldDialog.reload();
                        } else {
                            intoDetailActivity(mangaInfo.getMangaReadhistory().getMangaId());
                        }
                    }else if (mangaInfo.getReadhistoryType()== 1&& mangaInfo.getBookReadhistory()!=null){
                        intoTxtDetailActivity(mangaInfo.getBookReadhistory().getBookId());
                    }else if (mangaInfo.getReadhistoryType()==2&&mangaInfo.getSomanHistory()!=null){
                        // Soman history opens MHRWebActivity with webType 3 and the entry's soman
                        // URL as webAdUrl.
                        Intent webIntent = new Intent(getAty(), MHRWebActivity.class);
                        webIntent.putExtra("webType", 3);
                        webIntent.putExtra("webAdUrl", StringUtils.toSafeString(mangaInfo.getSomanHistory().getSomanUrl()));
                        getAty().startActivity(webIntent);
                    }
                    //记录历史记录点击
                    ClickRecordUtil.trackBookHistoryList(getAty());
                }
            }
        }
    }

    /**
     * 历史记录滚动监听
     */
    public class MyReadHistoryScrollListener implements AbsListView.OnScrollListener {

        /**
         * Visible window from the last onScroll. lastVisibleItem is exclusive: first row 5 with 8
         * visible rows gives 13.
         */
        public int firstVisibleItem = 0, lastVisibleItem = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                break;
            }
            // Details are requested only once scrolling settles, so a fling produces one batch
            // request for the final window rather than a request on every onScroll call.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                getReadHistoryDetail(firstVisibleItem, lastVisibleItem);
                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * 下载记录点击
     */
    @NonNull
    private AdapterView.OnItemClickListener downloadOnItemListener() {
        // Edit mode flips the item's delete flag and updates just that row's checkbox image.
        // Normal mode opens the offline reader that matches the item's offline type.
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (downloadAdapter == null || position < 0 || position > downloadAdapter.getCount())
                    return;
                if(downloadAdapter.isEditMode()){
                    MangaDownloadBean downItem = downloadAdapter.getItem(position);
                    if(downItem!=null){
                        if(view.getTag() != null && view.getTag() instanceof ViewHolder){
                            downItem.setSelectDelect(!downItem.isSelectDelect());
                            // The checkbox is looked up on the row's ViewHolder. If it is missing,
                            // or the row has no ViewHolder tag, the whole list is redrawn so the
                            // new selection still shows.
                            ImageView checkBox = (ImageView)((ViewHolder)view.getTag()).findView(R.id.iv_select_item);
                            if(checkBox==null) {
                                downloadNotify();
                                return;
                            }
                            if(downItem.isSelectDelect()){
                                checkBox.setImageResource(R.mipmap.radio_select);
                            }else{
                                checkBox.setImageResource(R.mipmap.radio_normal);
                            }
                            // Counter delta: +1 for a newly selected item, −1 for a deselected
                            // one, applied to the count cached in the delete label's tag.
                            downloadDelCount(downItem.isSelectDelect()?1:-1,false);
                        }else{
                            downloadNotify();
                        }
                    }
                }else{
                    MangaDownloadBean downItem = downloadAdapter.getItem(position);
                    if (downItem != null) {
                        // Offline type 0 opens OfflineDetailActivity with id, type and name. Type
                        // 1 opens TxtOfflineActivity with downDetail set and the id passed as
                        // bookId. Any other type opens nothing but is still recorded.
                        if (downItem.getOfflineType()==0) {
                            Intent intent = new Intent(activity, OfflineDetailActivity.class);
                            intent.putExtra("mangaId", downItem.getMangaId());
                            intent.putExtra("mangaType", downItem.getMangaType());
                            intent.putExtra("mangaName", downItem.getMangaName());
                            activity.startActivity(intent);
                        }else if (downItem.getOfflineType()==1) {
                            Intent intent = new Intent(activity, TxtOfflineActivity.class);
                            intent.putExtra("downDetail", true);
                            intent.putExtra("bookId", downItem.getMangaId());
                            intent.putExtra("bookname", downItem.getMangaName());
                            activity.startActivity(intent);
                        }
                    }else{
                        // A null item shows the download failure toast. The click is recorded
                        // below in either case.
                        activity.showToast(getString(R.string.str_n_download_failure));
                    }
                    ClickRecordUtil.trackBookDownloadList(getAty());
                }
            }
        };
    }

    /**
     * 下载记录滚动监听
     */
    public class MyDownloadScrollListener implements AbsListView.OnScrollListener {

        public int firstVisibleItem = 0, lastVisibleItem = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Same window tracking as the history list: first 0 with 6 rows visible gives the
            // range 0 to 6.
            this.firstVisibleItem = firstVisibleItem;
            this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                    break;
                }
                // Idle scroll fetches details for the download rows currently on screen.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                    getDownloadDetail(firstVisibleItem, lastVisibleItem);
                    break;
                }
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 删除选中的关注
     */
    private void collectDel() {
        // Gathers every selected follow and hands the list to the dialog step. An empty selection
        // is returned from there without deleting anything, though the delete click is still
        // recorded.
        if(mCollectAdapter!=null&&!StringUtils.isEmptyList(mCollectAdapter.getList())){
            ArrayList<ChangedCollectEntity> mDel = new ArrayList<>();
            for (ChangedCollectEntity entity : mCollectAdapter.getList()) {
                if (entity.isSelect()) {
                    mDel.add(entity);
                }
            }
            collectDelDownloadDialog(mDel);
            ClickRecordUtil.trackBookCollectDelete(getAty());
        }
    }

    /**
     * 关注删除时有下载的漫画就弹框，否则就正常删除
     * @param delCollect    要删除的数据
     */
    private void collectDelDownloadDialog(final ArrayList<ChangedCollectEntity> delCollect) {
        if (getAty()==null||getAty().isFinishing()||StringUtils.isEmptyList(delCollect)) {
            return;
        }
        // Manga and book ids are merged into comicIds only for the offline check. They stay
        // separate for the per-type deletes in the confirm branch, and soman follows take no part
        // in the check.
        final ArrayList<Integer> mangaIds = new ArrayList<>();
        final ArrayList<Integer> bookIds  = new ArrayList<>();
        ArrayList<Integer> comicIds       = new ArrayList<>();
        for (ChangedCollectEntity entity : delCollect) {
            if (entity.getMangaCollectInfo()!=null){
                mangaIds.add(entity.getMangaCollectInfo().getMangaId());
            }else if (entity.getBookCollectInfo()!=null){
                bookIds.add(entity.getBookCollectInfo().getBookId());
            }
        }
        comicIds.addAll(mangaIds);
        comicIds.addAll(bookIds);
        // When a followed manga or book is also downloaded, the user chooses between the left
        // button, which removes only the follows, and the right button, which also removes the
        // downloads. With no downloads involved, the follows are removed straight away.
        if (OfflineBookController.containsOfflineBooks(comicIds)){
            final SimpleDialog dialog = new SimpleDialog(getAty());
            dialog.setInfoTextFormatted(StringUtils.toSafeString(getResources().getString(R.string.str_delete_collect_down_tip)));
            dialog.setLeftButtonDefaultColor(getString(R.string.str_delete_collect_down_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onlyDelCollect(delCollect);
                            dialog.dismiss();
                        }
                    });
            dialog.setRightButtonDefaultColor(getString(R.string.str_delete_collect_down_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Offline records are deleted per type, and each manga is also dropped
                            // from the download service, before the follows themselves are
                            // removed.
                            OfflineMangaController.deleteOfflineMangaList(mangaIds);
                            OfflineBookController.deleteOfflineBooks(bookIds);
                            for(Integer mangaId : mangaIds){
                                DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteManga(mangaId);
                            }
                            onlyDelCollect(delCollect);
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } else {
            onlyDelCollect(delCollect);
        }
    }

    /**
     * 关注记录滚动监听
     */
    public class MyCollectScrollListener implements AbsListView.OnScrollListener {

        public int firstVisibleItem = 0, lastVisibleItem = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                getCollectDetail(firstVisibleItem,lastVisibleItem);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            default:
                break;
            }
        }
    }


    /**
     * 获取关注列表的详细数据
     * @param firstVisibleItem
     * @param lastVisibleItem
     */
    private void getCollectDetail(int firstVisibleItem,int lastVisibleItem){
        // Narrows the full follow list to the entries that BookFragmentUtil selects as unloaded
        // within the given window, then batch-requests their details. Passing null as the history
        // list makes getBatchDetail take its collect branch.
        if(mCollectAdapter==null||StringUtils.isEmptyList(mCollectAdapter.getList())){
            return;
        }
        ArrayList<ChangedCollectEntity> collectArr = (ArrayList<ChangedCollectEntity>)mCollectAdapter.getList();

        collectArr = BookFragmentUtil.selectUnloadedCollects(collectArr,firstVisibleItem,lastVisibleItem);
        if(!StringUtils.isEmptyList(collectArr)){
            //批量获取详情
            getBatchDetail(null,collectArr);
        }
    }

    /**
     * 获取下载列表的详细数据
     * @param firstVisibleItem  第一个节点
     * @param lastVisibleItem   最后一个节点
     */
    private void getDownloadDetail(int firstVisibleItem,int lastVisibleItem){
        // Same narrowing for downloads, using BookFragmentUtil.selectUnloadedDownloads. Any
        // remaining items go to the download overload of getBatchDetail.
        if(downloadAdapter==null||StringUtils.isEmptyList(downloadAdapter.getItems2())){
            return;
        }
        ArrayList<MangaDownloadBean> downloadArr = (ArrayList<MangaDownloadBean>)downloadAdapter.getItems2();
        downloadArr = BookFragmentUtil.selectUnloadedDownloads(downloadArr,firstVisibleItem,lastVisibleItem);
        if(!StringUtils.isEmptyList(downloadArr)){
            //获取详情
            getBatchDetail(downloadArr);
        }
    }

    /**
     * 获取历史列表的详细数据
     * @param firstVisibleItem
     * @param lastVisibleItem
     */
    private synchronized void getReadHistoryDetail(int firstVisibleItem,int lastVisibleItem){
        // History counterpart of getCollectDetail. This method and the two-list getBatchDetail are
        // both synchronized on the fragment instance.
        if(historyAdapter==null||StringUtils.isEmptyList(historyAdapter.getItems2())){
            return;
        }
        ArrayList<ChangedReadhistoryEntity> readhistoryArr = (ArrayList<ChangedReadhistoryEntity>)historyAdapter.getItems2();
        readhistoryArr = BookFragmentUtil.selectUnloadedHistories(readhistoryArr,firstVisibleItem,lastVisibleItem);
        if(!StringUtils.isEmptyList(readhistoryArr)){
            //批量获取详情
            getBatchDetail(readhistoryArr,null);
        }
    }

    /**
     * 根据书籍id列表获取对应信息
     */
    private synchronized void getBatchDetail(final ArrayList<ChangedReadhistoryEntity> readhistoryArr, final ArrayList<ChangedCollectEntity> collectArr){
        // Only one of the two lists is used. History wins when both are non-empty, and every
        // callback tests the lists in the same order, so the response is applied to the list that
        // produced the request.
        if(StringUtils.isEmptyList(readhistoryArr)&&StringUtils.isEmptyList(collectArr)){
            return;
        }
        final ArrayList<Integer> mangaIds   = new ArrayList<>();
        final ArrayList<Integer> bookIds    = new ArrayList<>();
        final ArrayList<SomanIdBean> mSomanIds = new ArrayList<>();
        // Each entry contributes one id according to its first non-null part, checked in manga,
        // book, soman order. A soman entry sends its soman id, soman manga id and type together in
        // a SomanIdBean.
        if(!StringUtils.isEmptyList(readhistoryArr)){
            for(int i = 0;i<readhistoryArr.size();i++){
                ChangedReadhistoryEntity entity = readhistoryArr.get(i);
                if (entity.getMangaReadhistory()!=null){
                    //漫画id
                    mangaIds.add(entity.getMangaReadhistory().getMangaId());
                }else if(entity.getBookReadhistory()!=null){
                    //书籍id
                    bookIds.add(entity.getBookReadhistory().getBookId());
                }else if(entity.getSomanHistory()!=null){
                    SomanIdBean idBean = new SomanIdBean();
                    idBean.setSomanId(entity.getSomanHistory().getMangaId());
                    idBean.setSomanMangaId(entity.getSomanHistory().getSomanMangaId());
                    idBean.setSomanMangaType(entity.getSomanHistory().getMangaType());
                    mSomanIds.add(idBean);
                }
            }
        }else if(!StringUtils.isEmptyList(collectArr)){
            for(int i = 0;i<collectArr.size();i++){
                ChangedCollectEntity entity = collectArr.get(i);
                if (entity.getMangaCollectInfo()!=null){
                    mangaIds.add(entity.getMangaCollectInfo().getMangaId());
                }else if(entity.getBookCollectInfo()!=null){
                    bookIds.add(entity.getBookCollectInfo().getBookId());
                }else if(entity.getSomanCollectInfo()!=null){
                    SomanIdBean idBean = new SomanIdBean();
                    idBean.setSomanId(entity.getSomanCollectInfo().getMangaId());
                    idBean.setSomanMangaId(entity.getSomanCollectInfo().getSomanMangaId());
                    idBean.setSomanMangaType(entity.getSomanCollectInfo().getMangaType());
                    mSomanIds.add(idBean);
                }
            }
        }
        // All three id lists are sent even when empty, together with cover image type 1.
        final AjaxParams mParams = new AjaxParams();
        mParams.put("mangaIds", (ArrayList)mangaIds);
        mParams.put("bookIds", (ArrayList)bookIds);
        mParams.put("somanIds", (ArrayList)mSomanIds);
        mParams.put("mangaCoverimageType", 1);
        MHRApiClient.getMangaBatchDetail(mParams,new MHRCallbackListener<GetBatchDetailBean>(){
            @Override
            public void onFailure(HttpException error) {
                // On failure or a custom exception, every requested entity is flagged as not
                // successfully loaded.
                if (!StringUtils.isEmptyList(readhistoryArr)) {
                    for(ChangedReadhistoryEntity entity : readhistoryArr){
                        entity.setDetailLoadSuccess(false);
                    }
                } else if (!StringUtils.isEmptyList(collectArr)) {
                    for(ChangedCollectEntity entity : collectArr){
                        entity.setDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onCustomException(String message, String data) {
                if (!StringUtils.isEmptyList(readhistoryArr)) {
                    for(ChangedReadhistoryEntity entity : readhistoryArr){
                        entity.setDetailLoadSuccess(false);
                    }
                } else if (!StringUtils.isEmptyList(collectArr)) {
                    for(ChangedCollectEntity entity : collectArr){
                        entity.setDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onSuccess(GetBatchDetailBean result, boolean isCache) {
                // The adapter is redrawn here only when the response is flagged isCache and
                // carries at least one manga.
                if (result != null) {
                    if (isCache && !StringUtils.isEmptyList(result.getMangas())) {
                        if (!StringUtils.isEmptyList(readhistoryArr)) {
                            if (historyAdapter != null) {
                                historyAdapter.notifyDataSetChanged();
                            }
                        } else if (!StringUtils.isEmptyList(collectArr) && mCollectAdapter != null) {
                            mCollectAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Persists the details for the current user, or the anonymous id, through the per-type
            // controllers, then patches the matching adapter entities in place. Each detail
            // updates the first entity with the same id and stops there, so a duplicate id later
            // in the list keeps its old values.
            @Override
            public void onAsyncPreSuccess(GetBatchDetailBean result) {
                if (result == null) {
                    return;
                }
                if (!StringUtils.isEmptyList(readhistoryArr)) {
                    ReadHisotryController.saveMangaHistory((ArrayList<MangaDetailBean>) result.getMangas(), UserInfoController.getUserIdOrAnonymous());
                    TxtReadHisotryController.saveTxtHistoryDetails((ArrayList<TxtDetailBean>) result.getBooks(), UserInfoController.getUserIdOrAnonymous());
                    SomanReadHisotryController.saveHistoryDetails(result.getSomans(), UserInfoController.getUserIdOrAnonymous());
                    if (historyAdapter != null) {
                        if (!StringUtils.isEmptyList(result.getMangas())) {
                            for (MangaDetailBean detailBean : result.getMangas()){
                                for (ChangedReadhistoryEntity changedReadhistoryEntity : historyAdapter.getItems2()) {
                                    // Only entries that have a manga part are compared, so a book
                                    // or soman entry with the same numeric id is never overwritten
                                    // by manga details.
                                    if (changedReadhistoryEntity.getMangaReadhistory()!=null&&changedReadhistoryEntity.getMangaReadhistory().getMangaId() == detailBean.getMangaId()) {
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaName(StringUtils.toSafeString(detailBean.getMangaName()));
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaCoverimageUrl(StringUtils.toSafeString(detailBean.getMangaCoverimageUrl()));
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaNewsectionName(StringUtils.toSafeString(detailBean.getMangaNewsectionName()));
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaNewsectionTitle(StringUtils.toSafeString(detailBean.getMangaNewsectionTitle()));
                                        // The newest time is converted to milliseconds by
                                        // TimerUtil and stored as its decimal string.
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaLastUpdatetime("" + TimerUtil.parseDateTimeMillis(detailBean.getMangaNewestTime()));
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaIsNewest(detailBean.getMangaIsNewest());
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaHideReason(detailBean.getMangaHideReason());
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaSectionType(detailBean.getMangaSectionType());
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaIsOver(detailBean.getMangaIsOver());
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaAuthor(detailBean.getMangaAuthor());
                                        changedReadhistoryEntity.getMangaReadhistory().setMangaType(detailBean.getMangaType());
                                        break;
                                    }
                                }
                            }
                        }
                        if (!StringUtils.isEmptyList(result.getBooks())) {
                            for (TxtDetailBean detailBean : result.getBooks()){
                                for (ChangedReadhistoryEntity changedReadhistoryEntity : historyAdapter.getItems2()) {
                                    // Book details are matched against the book part only, and
                                    // copy name, cover, newest section, update time, state flags
                                    // and author.
                                    if (changedReadhistoryEntity.getBookReadhistory()!=null&&changedReadhistoryEntity.getBookReadhistory().getBookId() == detailBean.getBookId()) {
                                        changedReadhistoryEntity.getBookReadhistory().setBookName(StringUtils.toSafeString(detailBean.getBookName()));
                                        changedReadhistoryEntity.getBookReadhistory().setBookCoverimageUrl(StringUtils.toSafeString(detailBean.getBookCoverimageUrl()));
                                        changedReadhistoryEntity.getBookReadhistory().setBookNewsectionName(StringUtils.toSafeString(detailBean.getBookNewsectionName()));
                                        changedReadhistoryEntity.getBookReadhistory().setBookNewsectionTitle(StringUtils.toSafeString(detailBean.getBookNewsectionTitle()));
                                        changedReadhistoryEntity.getBookReadhistory().setBookLastUpdateTime("" + TimerUtil.parseDateTimeMillis(detailBean.getBookNewestTime()));
                                        changedReadhistoryEntity.getBookReadhistory().setBookIsNewest(detailBean.getBookIsNewest());
                                        changedReadhistoryEntity.getBookReadhistory().setBookHideReason(detailBean.getBookHideReason());
                                        changedReadhistoryEntity.getBookReadhistory().setBookSectionType(detailBean.getBookSectionType());
                                        changedReadhistoryEntity.getBookReadhistory().setBookIsOver(detailBean.getBookIsOver());
                                        changedReadhistoryEntity.getBookReadhistory().setBookAuthor(detailBean.getBookAuthor());
                                        break;
                                    }
                                }
                            }
                        }
                        ArrayList<SomanDetailBean> mSomanDetail = result.getSomans();
                        if (!StringUtils.isEmptyList(mSomanDetail)) {
                            for (SomanDetailBean detailBean : mSomanDetail){
                                for (ChangedReadhistoryEntity changedReadhistoryEntity : historyAdapter.getItems2()) {
                                    // Soman entries are matched by equals on their string ids, and
                                    // the soman manga id and type are refreshed along with name,
                                    // cover and newest section.
                                    if (changedReadhistoryEntity.getSomanHistory()!=null&&changedReadhistoryEntity.getSomanHistory().getMangaId().equals(detailBean.getSomanId())) {
                                        changedReadhistoryEntity.getSomanHistory().setMangaId(StringUtils.toSafeString(detailBean.getSomanId()));
                                        changedReadhistoryEntity.getSomanHistory().setMangaName(StringUtils.toSafeString(detailBean.getSomanName()));
                                        changedReadhistoryEntity.getSomanHistory().setSomanMangaId(detailBean.getSomanMangaId());
                                        changedReadhistoryEntity.getSomanHistory().setMangaCoverimageUrl(StringUtils.toSafeString(detailBean.getSomanCoverimageUrl()));
                                        changedReadhistoryEntity.getSomanHistory().setMangaNewsectionName(StringUtils.toSafeString(detailBean.getSomanNewsectionName()));
                                        changedReadhistoryEntity.getSomanHistory().setMangaLastUpdatetime("" + TimerUtil.parseDateTimeMillis(detailBean.getSomanNewestTime()));
                                        changedReadhistoryEntity.getSomanHistory().setMangaType(detailBean.getSomanMangaType());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (!StringUtils.isEmptyList(collectArr)) {
                    // Collect branch: details are persisted through the collect controllers
                    // instead of the history ones, and then patched into mCollectAdapter's list
                    // the same way.
                    CollectController.saveMangaCollects((ArrayList<MangaDetailBean>) result.getMangas(), UserInfoController.getUserIdOrAnonymous());
                    TxtCollectController.saveTxtCollectDetails((ArrayList<TxtDetailBean>) result.getBooks(), UserInfoController.getUserIdOrAnonymous());
                    SomanCollectController.saveCollectDetails(result.getSomans(), UserInfoController.getUserIdOrAnonymous());
                    if (mCollectAdapter != null) {
                        if (!StringUtils.isEmptyList(result.getMangas())) {
                            for (MangaDetailBean detailBean : result.getMangas()){
                                for (ChangedCollectEntity changedCollectEntity : mCollectAdapter.getList()) {
                                    if (changedCollectEntity.getMangaCollectInfo()!=null&&changedCollectEntity.getMangaCollectInfo().getMangaId() == detailBean.getMangaId()) {
                                        changedCollectEntity.getMangaCollectInfo().setMangaName(StringUtils.toSafeString(detailBean.getMangaName()));
                                        changedCollectEntity.getMangaCollectInfo().setMangaCoverimageUrl(StringUtils.toSafeString(detailBean.getMangaCoverimageUrl()));
                                        changedCollectEntity.getMangaCollectInfo().setMangaNewsectionName(StringUtils.toSafeString(detailBean.getMangaNewsectionName()));
                                        changedCollectEntity.getMangaCollectInfo().setMangaNewsectionTitle(StringUtils.toSafeString(detailBean.getMangaNewsectionTitle()));
                                        changedCollectEntity.getMangaCollectInfo().setMangaLastUpdatetime("" + TimerUtil.parseDateTimeMillis(detailBean.getMangaNewestTime()));
                                        changedCollectEntity.getMangaCollectInfo().setMangaIsNewest(detailBean.getMangaIsNewest());
                                        changedCollectEntity.getMangaCollectInfo().setMangaHideReason(detailBean.getMangaHideReason());
                                        changedCollectEntity.getMangaCollectInfo().setMangaSectionType(detailBean.getMangaSectionType());
                                        changedCollectEntity.getMangaCollectInfo().setMangaType(detailBean.getMangaType());
                                        break;
                                    }
                                }
                            }
                        }
                        if (!StringUtils.isEmptyList(result.getBooks())) {
                            for (TxtDetailBean detailBean : result.getBooks()){
                                for (ChangedCollectEntity changedCollectEntity : mCollectAdapter.getList()) {
                                    if (changedCollectEntity.getBookCollectInfo() !=null&&changedCollectEntity.getBookCollectInfo().getBookId() == detailBean.getBookId()) {
                                        changedCollectEntity.getBookCollectInfo().setBookName(StringUtils.toSafeString(detailBean.getBookName()));
                                        changedCollectEntity.getBookCollectInfo().setBookCoverimageUrl(StringUtils.toSafeString(detailBean.getBookCoverimageUrl()));
                                        changedCollectEntity.getBookCollectInfo().setBookNewsectionName(StringUtils.toSafeString(detailBean.getBookNewsectionName()));
                                        changedCollectEntity.getBookCollectInfo().setBookNewsectionTitle(StringUtils.toSafeString(detailBean.getBookNewsectionTitle()));
                                        changedCollectEntity.getBookCollectInfo().setBookLastUpdateTime("" + TimerUtil.parseDateTimeMillis(detailBean.getBookNewestTime()));
                                        changedCollectEntity.getBookCollectInfo().setBookIsNewest(detailBean.getBookIsNewest());
                                        changedCollectEntity.getBookCollectInfo().setBookHideReason(detailBean.getBookHideReason());
                                        changedCollectEntity.getBookCollectInfo().setBookSectionType(detailBean.getBookSectionType());
                                        break;
                                    }
                                }
                            }
                        }
                        ArrayList<SomanDetailBean> mSomanDetail = result.getSomans();
                        if (!StringUtils.isEmptyList(mSomanDetail)) {
                            for (SomanDetailBean detailBean : mSomanDetail){
                                for (ChangedCollectEntity changedCollectEntity : mCollectAdapter.getList()) {
                                    if (changedCollectEntity.getSomanCollectInfo()!=null&&changedCollectEntity.getSomanCollectInfo().getMangaId().equals(detailBean.getSomanId())) {
                                        changedCollectEntity.getSomanCollectInfo().setMangaId(StringUtils.toSafeString(detailBean.getSomanId()));
                                        changedCollectEntity.getSomanCollectInfo().setMangaName(StringUtils.toSafeString(detailBean.getSomanName()));
                                        changedCollectEntity.getSomanCollectInfo().setSomanMangaId(detailBean.getSomanMangaId());
                                        changedCollectEntity.getSomanCollectInfo().setMangaCoverimageUrl(StringUtils.toSafeString(detailBean.getSomanCoverimageUrl()));
                                        changedCollectEntity.getSomanCollectInfo().setMangaNewsectionName(StringUtils.toSafeString(detailBean.getSomanNewsectionName()));
                                        changedCollectEntity.getSomanCollectInfo().setMangaLastUpdatetime("" + TimerUtil.parseDateTimeMillis(detailBean.getSomanNewestTime()));
                                        changedCollectEntity.getSomanCollectInfo().setMangaType(detailBean.getSomanMangaType());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                super.onAsyncPreSuccess(result);
            }
        });
    }

    /**
     * 根据下载列表获取对应信息
     */
    private void getBatchDetail(final ArrayList<MangaDownloadBean> downArr){
        // Offline type 0 items send their id as a manga id, and type 1 items send theirs as a book
        // id, since the download bean's mangaId field holds both kinds.
        if(StringUtils.isEmptyList(downArr)){
            return;
        }
        ArrayList<Integer> mangaIds   = new ArrayList<>();
        ArrayList<Integer> bookIds    = new ArrayList<>();
        ArrayList<SomanIdBean> mSomanIds = new ArrayList<>();
        for(MangaDownloadBean downloadBean : downArr){
            if (downloadBean.getOfflineType()==0){
                mangaIds.add(downloadBean.getMangaId());
            }else if(downloadBean.getOfflineType()==1){
                bookIds.add(downloadBean.getMangaId());
            }else if(downloadBean.getOfflineType()==1){
                SomanIdBean idBean = new SomanIdBean();
                idBean.setSomanId(StringUtils.toSafeString(downloadBean.getMangaId()));
                idBean.setSomanMangaType(downloadBean.getMangaType());
                mSomanIds.add(idBean);
            }
        }
        AjaxParams mParams = new AjaxParams();
        mParams.put("mangaIds", (ArrayList)mangaIds);
        mParams.put("bookIds", (ArrayList)bookIds);
        mParams.put("somanIds", (ArrayList)mSomanIds);
        mParams.put("mangaCoverimageType", 1);
        MHRApiClient.getMangaBatchDetail(mParams,new MHRCallbackListener<GetBatchDetailBean>(){
            @Override
            public void onFailure(HttpException error) {
                if (!StringUtils.isEmptyList(downArr)) {
                    for(MangaDownloadBean downloadBean : downArr){
                        downloadBean.setIsDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onCustomException(String message, String data) {
                if (!StringUtils.isEmptyList(downArr)) {
                    for(MangaDownloadBean downloadBean : downArr){
                        downloadBean.setIsDetailLoadSuccess(false);
                    }
                }
            }

            @Override
            public void onSuccess(GetBatchDetailBean result, boolean isCache) {
                // Same redraw rule as the two-list request: only a cached response with manga
                // details triggers notifyDataSetChanged.
                if (result != null && isCache && !StringUtils.isEmptyList(result.getMangas()) && downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAsyncPreSuccess(GetBatchDetailBean result) {
                // Persists the details to the offline controllers, then patches matching download
                // items. Name and cover are copied only when the server value is non-empty, so a
                // blank field keeps the stored text. The offline type check keeps a book detail
                // off a manga that shares the same id.
                if (result == null || StringUtils.isEmptyList(downArr)) {
                    return;
                }
                OfflineMangaController.saveMangaDetails((ArrayList<MangaDetailBean>) result.getMangas());
                OfflineBookController.saveBookDetails((ArrayList<TxtDetailBean>) result.getBooks());
                if (downloadAdapter != null) {
                    if (!StringUtils.isEmptyList(result.getMangas())) {
                        for (MangaDetailBean detailBean : result.getMangas()){
                            for (MangaDownloadBean downloadBean : downloadAdapter.getItems2()) {
                                if (detailBean.getMangaId() == downloadBean.getMangaId() && downloadBean.getOfflineType() == 0) {
                                    if (!StringUtils.isEmpty(detailBean.getMangaName())) {
                                        downloadBean.setMangaName(StringUtils.toSafeString(detailBean.getMangaName()));
                                    }
                                    if (!StringUtils.isEmpty(detailBean.getMangaCoverimageUrl())) {
                                        downloadBean.setMangaPic(detailBean.getMangaCoverimageUrl());
                                    }
                                    downloadBean.setMangaIsOver(detailBean.getMangaIsOver());
                                    downloadBean.setMangaType(detailBean.getMangaType());
                                    break;
                                }
                            }
                        }
                    }
                    if (!StringUtils.isEmptyList(result.getBooks())) {
                        for (TxtDetailBean detailBean : result.getBooks()){
                            for (MangaDownloadBean downloadBean : downloadAdapter.getItems2()) {
                                if (detailBean.getBookId() == downloadBean.getMangaId() && downloadBean.getOfflineType() == 1) {
                                    if (!StringUtils.isEmpty(detailBean.getBookName())) {
                                        downloadBean.setMangaName(StringUtils.toSafeString(detailBean.getBookName()));
                                    }
                                    if (!StringUtils.isEmpty(detailBean.getBookCoverimageUrl())) {
                                        downloadBean.setMangaPic(detailBean.getBookCoverimageUrl());
                                    }
                                    downloadBean.setMangaIsOver(detailBean.getBookIsOver());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the serializable payload that MHRWebActivity receives under web_soman when a soman
     * entry is continued. The update type comes from the entry's isAdd flag, and the time from its
     * last update time.
     */
    private SaveSomanReadQue getSoman(SomanHistoryInfoEntity infoEntity){
        SaveSomanReadQue saveSomanReadQue = new SaveSomanReadQue();
        saveSomanReadQue.setSomanSectionUrl(infoEntity.getSomanSectionUrl());
        saveSomanReadQue.setLastUpdateTimestamp(infoEntity.getMangaLastUpdatetime());
        saveSomanReadQue.setUpdateType(infoEntity.getIsAdd());
        saveSomanReadQue.setSomanUrl(infoEntity.getSomanUrl());
        saveSomanReadQue.setSomanId(infoEntity.getMangaId());
        return saveSomanReadQue;
    }

    /**
     * Returns a new display list with header rows around the entries. A recent header is added
     * only when index 0 is recent. A single older header goes before the first entry past the
     * limit, and the row just above it is marked last. Example with ages 1, 3 and 10 days: [recent
     * header, e1, e2, older header, e3], with e2 and e3 marked last. An empty input returns null.
     */
    private ArrayList<ChangedReadhistoryEntity> readhistoryInfoEntityFlag(ArrayList<ChangedReadhistoryEntity> entityArr,boolean isDel){
        if(StringUtils.isEmptyList(entityArr)){
            return null;
        }
        // With isDel, the old header rows, recognised by a non-empty title view, are removed from
        // the passed list itself before regrouping, so headers are never doubled.
        if(isDel){
            //删除之前的标题
            ArrayList<ChangedReadhistoryEntity> mDelEntity = new ArrayList<>();
            for(ChangedReadhistoryEntity entity : entityArr){
                if(!StringUtils.isEmpty(entity.getTitleView())){
                    mDelEntity.add(entity);
                }
            }
            for(ChangedReadhistoryEntity entity : mDelEntity){
                entityArr.remove(entity);
            }
        }
        ArrayList<ChangedReadhistoryEntity> mInfoEntity = new ArrayList<>();
        /**七天前还是后的标志符 */
        boolean is = true;
        // now is shifted by the server time-zone offset in hours. An offset of 8 adds 28,800,000
        // ms before ages are compared.
        long now = System.currentTimeMillis();
        //加上同步时间的小时偏移
        now += SyncTimeUtil.getServerTimeZone()*3600*1000;
        for(int i = 0;i<entityArr.size();i++){
            ChangedReadhistoryEntity readhistoryEntity = entityArr.get(i);
            // Manga entries use their last update time and book entries their last update
            // timestamp. Any other entry gets 0, which lands past the seven-day limit.
            long time = readhistoryEntity.getMangaReadhistory()!=null?StringUtils.parseLong(readhistoryEntity.getMangaReadhistory().getLastUpdatetime()):readhistoryEntity.getBookReadhistory()!=null?StringUtils.parseLong(readhistoryEntity.getBookReadhistory().getLastUpdateTimestamp()):0;
            // SEVENDAY is 604,800,000 ms. An entry exactly that old still counts as recent because
            // the comparison is <=.
            if(now -time<=SEVENDAY){
                if(i == 0){
                    ChangedReadhistoryEntity titleEntity = new ChangedReadhistoryEntity();
                    titleEntity.setTitleView(getString(R.string.str_seven_day_before));
                    titleEntity.setShowTitleSpace(true);
                    mInfoEntity.add(titleEntity);
                }
                //七天内
                readhistoryEntity.setLast(false);
            }else{
                // is is cleared by the first older entry, so only that entry adds the older
                // header.
                if(is||i==0){
                    is = false;
                    // Marks the row just above the new header as last, which closes the recent
                    // group. At index 0 there is no such row, and the header gets top spacing
                    // instead.
                    if(i>0){
                        ChangedReadhistoryEntity aEntity = mInfoEntity.get(mInfoEntity.size()-1);
                        aEntity.setLast(true);
                    }
                    ChangedReadhistoryEntity titleEntity = new ChangedReadhistoryEntity();
                    titleEntity.setTitleView(getString(R.string.str_seven_day_after));
                    if(i==0){
                        titleEntity.setShowTitleSpace(true);
                    }
                    mInfoEntity.add(titleEntity);
                }
                // Within the older group, only the final entry of the whole list is marked last.
                if(i==entityArr.size()-1){
                    readhistoryEntity.setLast(true);
                }else{
                    readhistoryEntity.setLast(false);
                }
            }
            mInfoEntity.add(readhistoryEntity);
        }
        return mInfoEntity;
    }

    /**
     * Removes the follows from the adapter list by object and reports the removed ids, per type,
     * to the collect controllers for the current user. It then schedules the upload job. An
     * emptied list triggers edit(), which toggles the current tab's edit mode, and initCancelEdit
     * then resets edit state on all three pages anyway.
     */
    private void onlyDelCollect(ArrayList<ChangedCollectEntity> delArr) {
        ArrayList<Integer> mangaIds = new ArrayList<>();
        ArrayList<String> somanIds  = new ArrayList<>();
        ArrayList<Integer> bookIds  = new ArrayList<>();
        for (ChangedCollectEntity entity : delArr) {
            if (entity.getMangaCollectInfo()!=null) {
                mangaIds.add(entity.getMangaCollectInfo().getMangaId());
            }else if (entity.getBookCollectInfo()!=null) {
                bookIds.add(entity.getBookCollectInfo().getBookId());
            }else if (entity.getSomanCollectInfo()!=null) {
                somanIds.add(entity.getSomanCollectInfo().getMangaId());
            }
            mCollectAdapter.getList().remove(entity);
        }
        mCollectAdapter.notifyDataSetChanged();
        noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
        CollectController.updateCollectSyncList(UserInfoController.getUserIdOrAnonymous(), mangaIds);
        TxtCollectController.syncTxtCollectKeys(UserInfoController.getUserIdOrAnonymous(), bookIds);
        SomanCollectController.syncCollectKeys(UserInfoController.getUserIdOrAnonymous(), somanIds);
        /**触发云同步上传*/
        JobSchedulerUtil.scheduleJobSeven(getAty());
        if (mCollectAdapter.getItemCount() <= 0) {
            edit();
        }
        collectCount();
        initCancelEdit();
    }

    /**
     * Removes the selected history rows and regroups the remainder with old headers stripped, so
     * the seven-day headers are rebuilt. It then reports the removed ids per type for the current
     * user and schedules upload job six.
     */
    private void historyDel() {
        if (historyAdapter == null || StringUtils.isEmptyList(historyAdapter.getItems2()))
            return;
        ArrayList<ChangedReadhistoryEntity> selectEntity = new ArrayList<>();
        for (ChangedReadhistoryEntity entity : historyAdapter.getItems2()) {
            if (entity.isSelect()) {
                selectEntity.add(entity);
            }
        }
        ArrayList<Integer> mangaIds  = new ArrayList<>();
        ArrayList<String> somanIds   = new ArrayList<>();
        ArrayList<Integer> bookIds   = new ArrayList<>();
        for (ChangedReadhistoryEntity entity : selectEntity) {
            if (entity.getMangaReadhistory()!=null) {
                mangaIds.add(entity.getMangaReadhistory().getMangaId());
            }else if (entity.getBookReadhistory()!=null) {
                bookIds.add(entity.getBookReadhistory().getBookId());
            }else if (entity.getSomanHistory()!=null) {
                somanIds.add(entity.getSomanHistory().getMangaId());
            }
            // Removal is by object from the adapter's own list. Header rows are never selected, so
            // they stay until readhistoryInfoEntityFlag strips and rebuilds them on the next line.
            historyAdapter.getItems2().remove(entity);
        }
        historyAdapter.setItems(readhistoryInfoEntityFlag((ArrayList<ChangedReadhistoryEntity>)historyAdapter.getItems2(),true));
        noContentVi(historyAdapter.getCount(), mNoHistoryVi);
        ReadHisotryController.syncHistoryIds(UserInfoController.getUserIdOrAnonymous(), mangaIds);
        SomanReadHisotryController.syncHistoryKeys(UserInfoController.getUserIdOrAnonymous(), somanIds);
        TxtReadHisotryController.syncTxtHistoryKeys(UserInfoController.getUserIdOrAnonymous(), bookIds);
        /**触发云同步上传*/
        JobSchedulerUtil.scheduleJobSix(getAty());
        // If nothing remains, edit() toggles the current tab's edit mode. The delete handler calls
        // initCancelEdit right after as well.
        if (historyAdapter.getCount() <= 0) {
            edit();
        }
        /**删除记录*/
        ClickRecordUtil.trackBookHistoryDelete(getAty());
    }

    /**
     * 删除下载记录
     */
    private void downloadDel(){
        if(downloadAdapter==null){
            return;
        }
        // Selected items are removed by index while walking from the end, so removals never shift
        // items not yet visited. Example: [A selected, B, C selected] removes C at 2, keeps B at
        // 1, removes A at 0, leaving [B].
        ArrayList<Integer> mangaIds = new ArrayList<>();
        ArrayList<Integer> bookIds = new ArrayList<>();
        //移除已选择的manga
        for (int i = downloadAdapter.getItems2().size() - 1; i >= 0 ; i--) {
            MangaDownloadBean manga = downloadAdapter.getItems2().get(i);
            if (null != manga && manga.isSelectDelect()) {
                if(manga.getOfflineType()==0){
                    mangaIds.add(manga.getMangaId());
                    // Manga downloads are also removed from the download service right away. Books
                    // are only dropped from the list here and deleted from OfflineBookController
                    // further down.
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteManga(manga.getMangaId());
                    downloadAdapter.getItems2().remove(i);
                }else if (manga.getOfflineType()==1){
                    bookIds.add(manga.getMangaId());
                    downloadAdapter.getItems2().remove(i);
                }
            }
        }
        // The screen is reset only when at least one item was removed. The persistent offline
        // records are deleted last, after the list, the right button and the edit bar have been
        // updated.
        if(mangaIds.size()>0||bookIds.size()>0){
            downloadNotify();
            activity.showToast("删除成功");
            subEdit(false);
            if (downloadAdapter != null) {
                downloadAdapter.setEditMode(false);
                downloadAdapter.notifyDataSetChanged();
                //没有下载记录时，右上角的按钮就会被隐藏
                mRightTv.setVisibility(downloadAdapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            mDownloadSelectAllTv.setSelected(false);
            mDownloadSelectAllTv.setText(R.string.str_select_all);
            mDownloadEditView.setVisibility(View.GONE);
            OfflineMangaController.deleteOfflineMangaList(mangaIds);
            OfflineBookController.deleteOfflineBooks(bookIds);
        }
        /**下载删除记录*/
        ClickRecordUtil.trackBookDownloadDelete(getAty());
    }

    /**
     * Redraws the download list and sets its empty view from the current item count.
     */
    private void downloadNotify(){
        if(downloadAdapter!=null)
            downloadAdapter.notifyDataSetChanged();
        noContentVi(downloadAdapter.getCount(), mNoDownloadVi);
    }
    /**
     * 根据数量显示或隐藏无内容视图
     *
     * @param tNum
     * @param tView
     */
    private void noContentVi(int tNum, View tView) {
        // A count of zero or less shows the empty-state view, and any positive count hides it.
        if (tNum <= 0)
            tView.setVisibility(View.VISIBLE);
        else
            tView.setVisibility(View.GONE);
    }

    /**
     * With isCount, the selected history rows are counted from scratch, as after select-all.
     * Otherwise num is a delta added to the count cached in the delete label's tag, which
     * delTextViewShow keeps equal to the shown number. A missing tag counts as 0.
     */
    private void historyDelCount(int num, boolean isCount) {
        if (isCount) {
            if (historyAdapter != null && historyAdapter.getCount() > 0) {
                int i = 0;
                for (ChangedReadhistoryEntity entity : historyAdapter.getItems2()) {
                    if (entity.isSelect()) {
                        i++;
                    }
                }
                delTextViewShow(i, mHistoryDelTv);
            } else {
                delTextViewShow(0, mHistoryDelTv);
            }
        } else {
            if (mHistoryDelTv.getTag() == null) {
                delTextViewShow(num, mHistoryDelTv);
            } else {
                delTextViewShow((Integer) mHistoryDelTv.getTag() + num, mHistoryDelTv);
            }
        }
    }

    /**
     * 删除数量展示
     * @param num       数量
     * @param delTextView   展示TextView
     */
    private void delTextViewShow(int num, TextView delTextView) {
        // A positive count shows "Delete(n)" in red with the selected icon and stores n as the
        // tag. Otherwise the label shows plain Delete in front2 colour with the unselected icon
        // and tag 0. Example: num 3 gives Delete(3) and tag 3, and a later delta of −3 passes 0
        // and resets it.
        Drawable drawable;
        if (num > 0) {
            delTextView.setText(ManhuarenApplication.getInstance().getString(R.string.str_delete) + "(" + num + ")");
            delTextView.setTag(num);
            delTextView.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_red_1));
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.icon_book_editview_delete_select, getAty().getTheme());
            // setCompoundDrawables uses the bounds already on the drawable, so they are set to the
            // icon's minimum size first or the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            delTextView.setText(ManhuarenApplication.getInstance().getString(R.string.str_delete));
            delTextView.setTag(0);
            delTextView.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.icon_book_editview_delete_unselect, getAty().getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        delTextView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 关注删除数量
     * @param num   选中数量的增量
     * @param isCount   是否重新统计数量
     */
    private void collectDelCount(int num, boolean isCount) {
        // Follow version of historyDelCount. The recount walks mCollectAdapter.getList(), and the
        // delta path reads the tag on mCollectDelTv.
        if (isCount) {
            if (mCollectAdapter != null && mCollectAdapter.getItemCount() > 0) {
                int i = 0;
                for (ChangedCollectEntity entity : mCollectAdapter.getList()) {
                    if (entity.isSelect()) {
                        i++;
                    }
                }
                delTextViewShow(i, mCollectDelTv);
            } else {
                delTextViewShow(0, mCollectDelTv);
            }
        } else {
            if (mCollectDelTv.getTag() == null) {
                delTextViewShow(num, mCollectDelTv);
            } else {
                delTextViewShow((Integer) mCollectDelTv.getTag() + num, mCollectDelTv);
            }
        }
    }

    /**
     * 下载删除数量
     * @param num   选中数量的增量
     * @param isCount   是否重新统计数量
     */
    private void downloadDelCount(int num, boolean isCount) {
        // Download version of the same counter. The recount uses each bean's delete flag, and the
        // delta path reads the tag on mDownloadDelTv.
        if (isCount) {
            if (downloadAdapter != null && downloadAdapter.getCount() > 0) {
                int i = 0;
                for(MangaDownloadBean entity : downloadAdapter.getItems2()) {
                    if (entity.isSelectDelect()) {
                        i++;
                    }
                }
                delTextViewShow(i, mDownloadDelTv);
            } else {
                delTextViewShow(0, mDownloadDelTv);
            }
        } else {
            if (mDownloadDelTv.getTag() == null) {
                delTextViewShow(num, mDownloadDelTv);
            } else {
                delTextViewShow((Integer) mDownloadDelTv.getTag() + num, mDownloadDelTv);
            }
        }
    }

    /**
     * 书架已下载完成过滤bean
     */
    DownloadMangaWatcher downloadMangaWatcher = new DownloadMangaWatcher() {
        // Registered only while the download tab is current. Each change event with download state
        // 6 refreshes that manga's row, and events with other states or a null queue bean are
        // ignored.
        @Override
        public void onDownloadChanged(DownloadMangaChanger.DownQueueBean downQueueBean) {
            if (downQueueBean == null) {
                return;
            }

            if (downQueueBean.downloadState == 6) {
                int mangaId = downQueueBean.mangaId;
                notifyMangaDownlad(mangaId);
            }
        }
    };

    /**
     * 刷新指定漫画的下载列表
     *
     * @param mangaId
     */
    private void notifyMangaDownlad(final int mangaId) {
        final boolean hasDownload = true;
        // The loop below runs on an IO thread over a shallow copy of the list. The beans are
        // shared with the adapter, so changes made to them appear on the next redraw.
        final ArrayList<MangaDownloadBean> items = new ArrayList<>(downloadAdapter.getItems2());
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Only the first bean with the given id is refreshed. Its download record is
                // reloaded and a redraw requested; if its state is 6, its folder size is
                // recomputed and the stream completes, causing one more redraw. With no match,
                // nothing is emitted.
                for (MangaDownloadBean b : items) {
                    if (b != null && mangaId == b.getMangaId()) {
                        b.setMangaDownladBean(OfflineMangaController.getMangaDownload(mangaId));
                        subscriber.onNext(hasDownload);
                        if (b.getDownState() == 6) {
                            getLocalFileSize(b);
                            subscriber.onCompleted();
                        }
                        break;
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            // Subscribed on an IO thread and observed on the main thread, so both redraw callbacks
            // touch the views on the main thread. Errors are dropped.
            @Override
            public void onCompleted() {
                downloadNotify();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    downloadNotify();
                }
            }
        });
    }
    /**
     * Pairs with the addWatcher calls in onResume and onLabelSelected, so the watcher is never
     * left registered while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        //页面暂停时取消下载监听
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(downloadMangaWatcher);
    }

    /**离线漫画章节改变刷新*/
    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the watcher and reloads the offline list only when the download tab is
        // current.
        if (mBookView != null && mBookView.getPosition() == PAGE_DOWNLOAD) {
            DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadMangaWatcher);
            getOfflineMange();
        }

        // Both completion flags are cleared, so whichever of follows or history is current fetches
        // again from its stored version.
        collectIsAll = false;
        readHistoryIsAll = false;
        // While the fragment is hidden, the network fetch is skipped, but the adapters below are
        // still redrawn.
        if (!isHide()) {
            if (mBookView == null) {
                return;
            }
            if (mBookView.getPosition() == PAGE_HISTORY) {
                getHttpHistory();
            } else if (mBookView.getPosition() == PAGE_COLLECT) {
                getHttpCollect();
            }
        }
        if (historyAdapter != null)
            historyAdapter.notifyDataSetChanged();
        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();

        // Runs each time the screen becomes visible. It clears the completion flags, closes any
        // spinner left open, refetches the current list and cancels edit mode on every page.
        collectIsAll = false;
        readHistoryIsAll = false;
        getAty().dismissCircularProgress();
        if (mBookView != null) {
            if (mBookView.getPosition() == PAGE_HISTORY) {
                getHttpHistory();
            } else if (mBookView.getPosition() == PAGE_COLLECT) {
                getHttpCollect();
            }
            initCancelEdit();
            //当前不显示离线数据tab才检查是否提示
            if (mBookView.getPosition() != PAGE_DOWNLOAD) {
                // The red dot on the download tab shows only when the activity's red-dot config
                // enables downloads and the stored downloaded_manga_section flag is true. Opening
                // the download tab clears that flag.
                boolean redPointVisible = false;
                if (getAty().getRedDotTipConfigBean() != null && getAty().getRedDotTipConfigBean().isDownloadShow()) {
                    redPointVisible = SharedPreferencesController.getBoolean("downloaded_manga_section");
                }
                mBookView.setRedPointVisible(PAGE_DOWNLOAD, redPointVisible);
            }
        }
    }


    /**
     * 获取历史记录
     */
    private void getHttpHistory() {
        // Skipped once a full fetch has completed since the last onResume or
        // onScreenEveryVisiable. The spinner shows only while the list is empty, and the request
        // starts from the version stored under key 12 for the current user.
        if(readHistoryIsAll){
            return;
        }
        if (historyAdapter != null && historyAdapter.getCount() <= 0){
            getAty().showCircularProgress();
        }
        getReadhistory(JsonController.getVersion(12, UserInfoController.getUserIdOrAnonymous()));
    }

    /**
     * 统一使用readhistory的version来判断是全获取
     * @param version
     */
    private void getReadhistory(String version) {

        // Pages through the server history. Each response is persisted, and the local table
        // reloaded, in onAsyncPreSuccess; onSuccess then regroups that table into the adapter.
        // While isAll is 0 it requests again with the returned version, and isAll 1 ends the chain
        // and loads details for the first 20 rows.
        MHRApiClient.getReadHistory(version, new MHRCallbackListener<GetReadhistoryBean>() {

            @Override
            public void onFailure(HttpException error) {
                // Failures close the spinner and redraw what is already in the adapter, so the
                // empty view reflects the current count.
                getAty().dismissCircularProgress();
                historyNotify();
            }

            @Override
            public void onCustomException(String message, String data) {
                getAty().dismissCircularProgress();
                historyNotify();
            }

            @Override
            public void onSuccess(GetReadhistoryBean result, boolean isCache) {
                getAty().dismissCircularProgress();
                if (result == null) {
                    return;
                }
                if(historyAdapter==null){
                    noContentVi(historyAdapter.getCount(),mNoHistoryVi);
                    return;
                }
                // The adapter is refilled on every page, not just the last one, so rows appear
                // while later pages are still loading. An empty local table leaves the adapter as
                // it was.
                if (!StringUtils.isEmptyList(mReadHistory)) {
                    ArrayList<ChangedReadhistoryEntity> mEntity = readhistoryInfoEntityFlag(mReadHistory,false);
                    historyAdapter.clearItems();
                    historyAdapter.setItems(mEntity);
                }
                if (result.getIsAll() == 0) {
                    //未获取完，按新版本号继续拉取
                    getReadhistory(StringUtils.toSafeString(result.getVersion()));
                } else if (result.getIsAll() == 1) {
                    readHistoryIsAll = true;
                    //全部获取完，拉取前面列表项的详情
                    noContentVi(historyAdapter.getCount(), mNoHistoryVi);
                    getReadHistoryDetail(0,20);
                }
                // The right button is visible only while history has rows, and kept INVISIBLE
                // otherwise.
                mRightTv.setVisibility(historyAdapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAsyncPreSuccess(GetReadhistoryBean result) {
                super.onAsyncPreSuccess(result);
                if (result != null) {
                    // Update type 0 merges the response into the stored history. Type 1 deletes
                    // the reader's stored history first, so the response becomes the full set.
                    // Either way the version is saved under key 12 for the reader, and the next
                    // request resumes from it.
                    if (result.getUpdateType() == 0) {
                        ChangedReadHistoryController.save(result, result.getReaderId());
                    } else if (result.getUpdateType() == 1) {
                        //先删除本地数据，再添加json数据
                        ChangedReadHistoryController.deleteAll(result.getReaderId());
                        ChangedReadHistoryController.save(result, result.getReaderId());
                    }
                    JsonController.saveVersion(StringUtils.toSafeString(result.getVersion()), 12, result.getReaderId());
                }
                //重新获取readhistory
                if(mReadHistory==null){
                    mReadHistory = new ArrayList<>();
                }
                mReadHistory.clear();
                mReadHistory = ChangedReadHistoryController.getAll(UserInfoController.getUserIdOrAnonymous());
            }
        });
    }

    /**
     * 获取关注
     */
    private void getHttpCollect() {
        // Same guard as getHttpHistory, but starting from the version stored under key 11.
        if(collectIsAll){
            return;
        }
        if (mCollectAdapter != null && mCollectAdapter.getItemCount() <= 0)
            getAty().showCircularProgress();
        getCollect(JsonController.getVersion(11, UserInfoController.getUserIdOrAnonymous()));
    }

    /**
     * Follows use the same paged protocol under version key 11. Here the adapter is rebuilt from
     * mReadCollect only on the final page, when isAll is 1, while the total and the right button
     * update on every page.
     */
    private void getCollect(String version){
        MHRApiClient.getCollect(version,new MHRCallbackListener<GetCollectBean>(){
            @Override
            public void onFailure(HttpException error) {
                collectNotify();
                getAty().dismissCircularProgress();
            }

            @Override
            public void onCustomException(String message, String data) {
                collectNotify();
                getAty().dismissCircularProgress();
            }

            @Override
            public void onSuccess(GetCollectBean result, boolean isCache) {
                getAty().dismissCircularProgress();
                if(result==null){
                    return;
                }
                if(mCollectAdapter==null){
                    noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
                    return;
                }
                if (result.getIsAll() == 0) {
                    //未获取完，按新版本号继续拉取
                    getCollect(StringUtils.toSafeString(result.getVersion()));
                } else if (result.getIsAll() == 1) {
                    // The flag is set before the list is refilled, so later tab switches skip
                    // refetching until a resume or screen-visible event clears it.
                    collectIsAll = true;
                    mCollectAdapter.getList().clear();
                    mCollectAdapter.append(mReadCollect);
                    //全部获取完，拉取前面列表项的详情
                    noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
                    getCollectDetail(0,20);
                }
                collectCount();
                mRightTv.setVisibility(mCollectAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAsyncPreSuccess(GetCollectBean result) {
                super.onAsyncPreSuccess(result);
                if (result != null) {
                    // Same update types as history: 0 merges, and 1 clears the collector's stored
                    // follows before saving. The version is saved under key 11 afterwards.
                    if (result.getUpdateType() == 0) {
                        ChangedCollectController.saveCollectData(result, result.getCollectorId());
                    } else if (result.getUpdateType() == 1) {
                        //先删除本地数据，再添加json数据
                        ChangedCollectController.clearChangedCollects(result.getCollectorId());
                        ChangedCollectController.saveCollectData(result, result.getCollectorId());
                    }
                    JsonController.saveVersion(StringUtils.toSafeString(result.getVersion()),11,result.getCollectorId());
                }
                //重新获取collect
                if(mReadCollect==null){
                    mReadCollect = new ArrayList<>();
                }
                mReadCollect.clear();//清空列表
                mReadCollect = ChangedCollectController.getChangedCollects(UserInfoController.getUserIdOrAnonymous());
            }
        });
    }


    /**
     * 获取下载
     */
    private void getOfflineMange() {
        // Loads the offline list synchronously and shows or hides the empty view, then fills in
        // progress and sizes on an IO thread.
        if (downloadAdapter != null) {
            downloadAdapter.setItems(OfflineBookController.getOfflineBooks());
            noContentVi(downloadAdapter.getCount(), mNoDownloadVi);
            // Shallow copy for the background loop. The beans are shared with the adapter, so
            // sizes written to them show after the redraw.
            final ArrayList<MangaDownloadBean> items = new ArrayList<>(downloadAdapter.getItems2());
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                public boolean hasDownloaded = false;

                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    for (MangaDownloadBean mangaDownloadBean : items) {
                        if (mangaDownloadBean == null) {
                            continue;
                        }

                        // Text books (offline type 1) count their sections whose download state is
                        // 6 and take the book's folder size from DownloadBookChanger. They count
                        // as downloaded even when no section map exists. Other items get a size
                        // only when their own state is 6.
                        if (mangaDownloadBean.getOfflineType() == 1) {
                            //离线图文文件大小格式化
                            HashMap<Long, TxtOfflineBean> offlineMap = TxtSectionController.getSections(mangaDownloadBean.getMangaId());
                            if (null != offlineMap) {
                                int downComplete=0;
                                for (Long chapterId : offlineMap.keySet()) {
                                    TxtOfflineBean offlineBook = offlineMap.get(chapterId);
                                    if (offlineBook != null && offlineBook.getDownloadState() == 6) {
                                        downComplete++;
                                    }
                                }
                                mangaDownloadBean.setDownComplete(downComplete);
                                mangaDownloadBean.setDownFileSize(FileUtil.formatSizeKbMb(DownloadBookChanger.getInstance().getBookFileSize(getAty(), mangaDownloadBean.getMangaId())));
                            }
                            hasDownloaded = true;
                        } else {
                            if (mangaDownloadBean.getDownState() == 6) {
                                getLocalFileSize(mangaDownloadBean);
                                hasDownloaded = true;
                            }
                        }

                    }
                    // A single onNext reports whether anything was found. This source never calls
                    // onCompleted, and errors are dropped.
                    subscriber.onNext(hasDownloaded);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // When something was found, the list is redrawn and details are requested for
                    // the first 20 rows.
                    if (aBoolean) {
                        downloadNotify();
                        getDownloadDetail(0,20);
                    }
                }
            });
            // Runs right after setItems, before the background work ends, and hides the right
            // button with GONE when the list is empty.
            mRightTv.setVisibility(downloadAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取文件大小
     * @param manga 漫画
     */
    private void getLocalFileSize(MangaDownloadBean manga) {
        // Sums, over every storage path recorded for the manga, the size of that manga's id
        // folder, passing unit code 3 to FileUtil. A path whose lookup throws adds nothing. The
        // total is written through formatOneDecimal with "M" appended.
        double fileSize = 0.0;
        ArrayList<String> paths = OfflineMangaController.getMangaPaths(manga.getMangaId());
        for (String path : paths) {
            try {
                fileSize += FileUtil.getPathSizeInUnit(MangaLookup.buildIdDirPath(path, manga.getMangaId()),
                        3);
            } catch (Exception e1) {
            }
        }
        manga.setDownFileSize(FileUtil.formatOneDecimal(fileSize) + "M");
    }

    /**
     * Toggle form: the new state is the inverse of the view's current selected flag.
     */
    private void historySelectAll(View mVi) {
        historySelectAll(mVi, !mVi.isSelected());
    }

    /**
     * Sets the button state and label, marks every non-header history row, redraws and records a
     * select-all click. edit() calls this with false when leaving edit mode, so that exit also
     * records the click.
     */
    private void historySelectAll(View mVi, boolean isCheck) {
        mVi.setSelected(isCheck);
        mHistorySelectAllTv.setText(ManhuarenApplication.getInstance().getString(isCheck ? R.string.str_select_cancel_all : R.string.str_select_all));
        selectHistoryAll(isCheck);
        if (historyAdapter != null)
            historyNotify();
        ClickRecordUtil.trackBookHistorySelectAll(getAty());
    }

    /**
     * Redraws the history list and sets its empty view from the adapter count.
     */
    private void historyNotify() {
        if (historyAdapter != null)
            historyAdapter.notifyDataSetChanged();
        noContentVi(historyAdapter.getCount(), mNoHistoryVi);
    }


    /**
     * Toggle form for follows, inverting the select-all view's current state.
     */
    private void collectSelectAll(View mVi) {
        collectSelectAll(mVi, !mVi.isSelected());
    }

    /**
     * 关注全选
     * @param mVi
     * @param isCheck
     */
    private void collectSelectAll(View mVi, boolean isCheck) {
        // Follow counterpart of historySelectAll: sets the button and label, marks every follow,
        // redraws and records the click.
        mVi.setSelected(isCheck);
        mCollectSelectAllTv.setText(ManhuarenApplication.getInstance().getString(isCheck ? R.string.str_select_cancel_all : R.string.str_select_all));
        selectCollectAll(isCheck);
        if (mCollectAdapter != null)
            collectNotify();
        ClickRecordUtil.trackBookCollectSelectAll(getAty());
    }

    /**
     * Flips the select-all view first, then derives the label and the adapter's selection from its
     * new state.
     */
    private void downloadSelectAll(View mVi){
        mVi.setSelected(!mVi.isSelected());
        mDownloadSelectAllTv.setText(ManhuarenApplication.getInstance().getString(mVi.isSelected()?R.string.str_select_cancel_all:R.string.str_select_all));
        downloadAdapter.setAllSelected(mVi.isSelected());
        if (downloadAdapter != null)
            downloadNotify();
        ClickRecordUtil.trackBookDownloadSelectAll(getAty());
    }

    /**
     * 关注选中状态
     */
    private void selectCollectAll(boolean isCheck) {
        // Sets the flag on every follow, since the follow grid has no header rows to skip.
        if(mCollectAdapter!=null){
            for(ChangedCollectEntity entity : mCollectAdapter.getList()){
                entity.setSelect(isCheck);
            }
        }
    }

    /**
     * 历史记录选中状态
     */
    private void selectHistoryAll(boolean isCheck) {
        // Header rows, which have a non-empty title view, are never selected, so counts and
        // deletes only ever see real history rows.
        if(historyAdapter!=null){
            for(ChangedReadhistoryEntity entity : historyAdapter.getItems2()){
                if(StringUtils.isEmpty(entity.getTitleView())){
                    entity.setSelect(isCheck);
                }
            }
        }
    }

    /**
     * Redraws the follow grid and sets its empty view from the adapter's item count.
     */
    private void collectNotify() {
        if(mCollectAdapter!=null)
            mCollectAdapter.notifyDataSetChanged();
        noContentVi(mCollectAdapter.getItemCount(), mNoCollectVi);
    }

    /**
     * Forces all three pages out of edit mode. It clears selections, resets the select-all buttons
     * and labels, sets the delete labels back to 0 and hides the edit bars. It also sets the right
     * button back to Edit and shows the bottom bar. It uses every adapter and edit view directly,
     * so it can only run after initBook.
     */
    private void initCancelEdit() {
        historyAdapter.setEditMode(false);
        selectHistoryAll(false);
        historyAdapter.notifyDataSetChanged();
        mHistorySelectAllTv.setSelected(false);
        mHistorySelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_all));
        delTextViewShow(0, mHistoryDelTv);
        mHistoryEditView.setVisibility(View.GONE);

        mCollectAdapter.setEdit(false);
        selectCollectAll(false);
        mCollectAdapter.notifyDataSetChanged();
        mCollectSelectAllTv.setSelected(false);
        mCollectSelectAllTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_select_all));
        delTextViewShow(0, mCollectDelTv);
        mCollectEditView.setVisibility(View.GONE);
        downloadAdapter.setEditMode(false);
        downloadAdapter.setAllSelected(false);
        downloadAdapter.notifyDataSetChanged();
        subEdit(false);
    }

    /**
     * 右上角按钮及列表项点击事件
     * @return
     */
    @NonNull
    private View.OnClickListener onClickListener() {
        // Shared by the toolbar's right button, the follow grid covers and the history
        // continue-reading buttons. The item views carry their entity as the view tag.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_right:
                        edit();
                        break;
                    case R.id.iv_pic: {
                        if(v.getTag()!=null&&mCollectAdapter!=null){
                            ChangedCollectEntity entity = (ChangedCollectEntity)v.getTag();
                            if(entity!=null){
                                // In edit mode a cover tap toggles selection, redraws the grid and
                                // adjusts the delete counter by ±1. Otherwise the follow opens by
                                // collect type, following the same routing as the history list.
                                if(mCollectAdapter.isEdit()){
                                    entity.setSelect(!entity.isSelect());
                                    mCollectAdapter.notifyDataSetChanged();
                                    collectDelCount(entity.isSelect()?1:-1, false);
                                }else{
                                    if(entity.getCollectType()==0&&entity.getMangaCollectInfo()!=null){
                                        //漫画
                                        if (entity.getMangaCollectInfo().getMangaSectionType() == 2 || entity.getMangaCollectInfo().getMangaSectionType() == 3) {
                                            if (mangaShieldDialog == null) {
                                                mangaShieldDialog = new MangaShieldDialog(getAty());
                                            }
                                            mangaShieldDialog.setMangaId(StringUtils.toSafeString(entity.getMangaCollectInfo().getMangaId()));
                                            mangaShieldDialog.reload();
                                        } else {
                                            intoDetailActivity(entity.getMangaCollectInfo().getMangaId());
                                        }
                                    }else if(entity.getCollectType()==1&&entity.getBookCollectInfo()!=null){
                                        //文本
                                        intoTxtDetailActivity(entity.getBookCollectInfo().getBookId());
                                    }else if(entity.getCollectType()==2&&entity.getSomanCollectInfo()!=null){
                                        Intent intent = new Intent(getAty(), MHRWebActivity.class);
                                        intent.putExtra("webType", 3);
                                        intent.putExtra("webAdUrl", StringUtils.toSafeString(entity.getSomanCollectInfo().getSomanUrl()));
                                        getAty().startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case R.id.tv_goon_read: {
                        if (v.getTag() != null) {
                            ChangedReadhistoryEntity entity = (ChangedReadhistoryEntity) v.getTag();
                            if (entity.getReadhistoryType()==0&&entity.getMangaReadhistory()!=null) {
                                Intent intent = new Intent(getAty(), ReadActivity.class);
                                intent.putExtra("mangaId", entity.getMangaReadhistory().getMangaId());
                                intent.putExtra("mangaType", entity.getMangaReadhistory().getMangaType());
                                intent.putExtra("mangaName", StringUtils.toSafeString(entity.getMangaReadhistory().getMangaName()));
                                // Missing progress fields fall back to section −1 and page 0.
                                // isMustPay comes from SkipReadActivityUtil for this manga.
                                intent.putExtra("sectionId", StringUtils.intValueOrDefault(entity.getMangaReadhistory().getSectionId(), -1));
                                intent.putExtra("appReadPage", StringUtils.intValueOrDefault(entity.getMangaReadhistory().getSectionApppage(), 0));
                                intent.putExtra("remoteReadPage", StringUtils.intValueOrDefault(entity.getMangaReadhistory().getSectionPage(), 0));
                                intent.putExtra("clipPage", StringUtils.intValueOrDefault(entity.getMangaReadhistory().getClippage(), 0));
                                //漫画收费
                                intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(entity.getMangaReadhistory().getMangaId()));
                                startActivity(intent);
                            } else if (entity.getReadhistoryType()==1&&entity.getBookReadhistory()!=null) {
                                // Text books resume in TxtReadActivity at the stored section of
                                // the stored book.
                                TxtReadActivity.intoActivity(getAty(),
                                        entity.getBookReadhistory().getBookId(),
                                        entity.getBookReadhistory().getSectionId());
                            }else if(entity.getReadhistoryType()==2&&entity.getSomanHistory()!=null){
                                Intent intent =new Intent(getAty(),MHRWebActivity.class);
                                intent.putExtra("webType", 3);
                                Bundle mBundle = new Bundle();
                                // Soman history passes the SaveSomanReadQue built by getSoman
                                // under web_soman instead of a plain URL.
                                mBundle.putSerializable("web_soman", getSoman(entity.getSomanHistory()));
                                intent.putExtras(mBundle);
                                getAty().startActivity(intent);
                            }
                            //可继续阅读
                            ClickRecordUtil.trackBookHistoryContinue(getAty());
                        }
                    }
                    default:
                        break;
                }
            }
        };
        return listener;
    }

    /**
     * 编辑按钮 自动判断是哪个tab  关注 历史记录 下载
     */
    private void edit() {
        // Toggles edit mode for the tab BookClassifyView2 reports as current. A value of −1 means
        // no tab is selected, and nothing happens.
        if (mBookView == null) {
            return;
        }
        int label = mBookView.getCurSelect();
        if(label==-1){
            return;
        }
        edit(label);
    }

    /**
     * 切换指定标签页的编辑状态
     */
    private void edit(int label){
        // Each branch flips its adapter's edit flag and updates the right button through subEdit.
        // Entering edit mode shows the edit bar and hides the activity's bottom bar. Leaving it
        // hides the bar, restores the bottom bar and clears the page's selection and delete count.
        if (label == PAGE_HISTORY) {
            if (historyAdapter == null) {
                return;
            }
            historyAdapter.setEditMode(!historyAdapter.isEditMode());
            historyAdapter.notifyDataSetChanged();
            subEdit(historyAdapter.isEditMode());
            if (!historyAdapter.isEditMode()) {
                mHistoryEditView.setVisibility(View.GONE);
                getAty().showBottom();
                delTextViewShow(0, mHistoryDelTv);
                historySelectAll(mHistorySelectAllRl, false);
            } else {
                mHistoryEditView.setVisibility(View.VISIBLE);
                getAty().dismissBottom();
            }
            ClickRecordUtil.trackBookHistoryEdit(getAty());
        } else if (label == PAGE_COLLECT) {
            // 关注
            if (mCollectAdapter == null) {
                return;
            }
            mCollectAdapter.setEdit(!mCollectAdapter.isEdit());
            mCollectAdapter.notifyDataSetChanged();
            subEdit(mCollectAdapter.isEdit());
            if (!mCollectAdapter.isEdit()) {
                mCollectEditView.setVisibility(View.GONE);
                getAty().showBottom();
                delTextViewShow(0, mCollectDelTv);
                collectSelectAll(mCollectSelectAllRl, false);
            } else {
                mCollectEditView.setVisibility(View.VISIBLE);
                getAty().dismissBottom();
            }
            ClickRecordUtil.trackBookCollectEdit(getAty());
        } else if(label == PAGE_DOWNLOAD){
            if (downloadAdapter == null) {
                return;
            }
            // Editing downloads is refused with a toast while a data migration runs, and edit mode
            // stays unchanged.
            if (DataMigrationKt.isMigrating()) {
                ToastUtils.showToastById(R.string.data_is_migrating);
                return;
            }
            downloadAdapter.setEditMode(!downloadAdapter.isEditMode());
            downloadAdapter.notifyDataSetChanged();
            // The select-all button is unselected on both entering and leaving edit mode, so each
            // edit session starts with nothing selected.
            mDownloadSelectAllRl.setSelected(false);
            subEdit(downloadAdapter.isEditMode());
            if (!downloadAdapter.isEditMode()) {
                downloadAdapter.setAllSelected(false);
                mDownloadSelectAllTv.setSelected(false);
                mDownloadSelectAllTv.setText(R.string.str_select_all);
                mDownloadEditView.setVisibility(View.GONE);
                getAty().showBottom();
                delTextViewShow(0, mDownloadDelTv);
            } else {
                mDownloadEditView.setVisibility(View.VISIBLE);
                getAty().dismissBottom();
            }
            ClickRecordUtil.trackBookDownloadEdit(getAty());
        }
    }

    /**
     * 切换右上角按钮的文字
     * @param isEdit
     */
    private void subEdit(boolean isEdit) {
        // Leaving edit mode also restores the activity's bottom bar, so callers that only reset
        // the label still bring the bar back.
        if (isEdit) {
            mRightTv.setText(R.string.str_cancel);
        } else {
            mRightTv.setText(R.string.str_edit);
            getAty().showBottom();
        }
    }

    /**
     * getActivity() is read again on each call until it returns non-null, and the cast
     * HomeActivity is reused after that. This fragment therefore expects HomeActivity as its host.
     */
    private HomeActivity getAty() {
        if (mHomeActivity == null)
            mHomeActivity = (HomeActivity) getActivity();
        return mHomeActivity;
    }


    /**
     * Edit-bar handler bound to one page. History delete is followed by initCancelEdit, follows
     * call it inside onlyDelCollect, and downloads reset their delete label here.
     */
    private View.OnClickListener onClickListener(final int type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Select-all toggles the page's selection, then recounts from scratch, passing
                    // isCount true, so the delete label matches the real number of selected rows.
                    case R.id.rl_select_all:
                        if (type == PAGE_HISTORY) {
                            historySelectAll(v);
                            historyDelCount(0, true);
                        } else if (type == PAGE_COLLECT) {
                            collectSelectAll(v);
                            collectDelCount(0, true);
                        }else if(type == PAGE_DOWNLOAD){
                            downloadSelectAll(v);
                            downloadDelCount(0,true);
                        }
                        break;
                    case R.id.rl_delete:
                        if (type == PAGE_HISTORY) {
                            historyDel();
                            initCancelEdit();
                        } else if (type == PAGE_COLLECT) {
                            collectDel();
                        }else if(type == PAGE_DOWNLOAD){
                            downloadDel();
                            delTextViewShow(0,mDownloadDelTv);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The frg_book layout must contain the toolbar, cfv_book and tv_right views that initView
     * looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frg_book;
    }

    @Override
    public void init() {

    }

    @Override
    public String currentScreenName() {
        // 统计﹣书架
        return "书架";
    }

    @Override
    public void initListeners() {
        // The right button shares the item listener and reaches edit() through its tv_right id.
        mRightTv.setOnClickListener(onClickListener());
        // Selecting the download label registers the watcher. 800 ms later, the offline list is
        // reloaded only if the download page is still current. Any other label unregisters the
        // watcher.
        mBookView.setLabelListener(new BookClassifyView2.ILabelListener() {
            @Override
            public void onLabelSelected(int position) {
                if(position==PAGE_DOWNLOAD){
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadMangaWatcher);
                    mBookView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBookView.getPosition() == PAGE_DOWNLOAD) {
                                getOfflineMange();
                            }
                        }
                    }, 800);
                } else {
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(downloadMangaWatcher);
                }
            }
        });
        // Handles two pages in turn. First, the page at position leaves edit mode if it was
        // editing. Then the page given by label resets the right button, refetches its list and
        // sets the right button's visibility from its item count.
        mBookView.setOnPageSelectedListener(new BookClassifyView2.IOnPageSelectedListener() {
            @Override
            public void onPageChanged(int position, int label) {
                if (position == PAGE_HISTORY) {
                    if (historyAdapter.isEditMode()) {
                        edit(position);
                    }

                } else if (position == PAGE_COLLECT) {
                    if (mCollectAdapter.isEdit()) {
                        edit(position);
                    }
                } else if (position == PAGE_DOWNLOAD) {

                    if (downloadAdapter.isEditMode()) {
                        edit(position);
                    }
                }
                // For history and follows, getHttpHistory and getHttpCollect return at once when
                // the completion flag is already set, so switching back and forth does not repeat
                // the paged fetch.
                if (label == PAGE_HISTORY) {
                    if (historyAdapter != null) {
                        if (historyAdapter.isEditMode()) {
                            edit();
                        }
                        subEdit(false);
                        getHttpHistory();
                        mRightTv.setVisibility(historyAdapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                } else if (label == PAGE_COLLECT) {
                    if (mCollectAdapter != null) {
                        if (mCollectAdapter.isEdit()) {
                            edit();
                        }
                        subEdit(false);
                        getHttpCollect();
                        mRightTv.setVisibility(mCollectAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                } else if (label == PAGE_DOWNLOAD){
                    // Opening downloads clears the tab's red dot and its stored flag, and tells
                    // the activity through setRedPointVisibility(3, true).
                    mBookView.setRedPointVisible(PAGE_DOWNLOAD, false);
                    SharedPreferencesController.putBoolean("downloaded_manga_section",false);
                    getAty().setRedPointVisibility(3, true);
                    if (downloadAdapter == null) {
                        noContentVi(0,mNoDownloadVi);
                        return;
                    }
                    if (downloadAdapter.isEditMode())
                        edit();
                    subEdit(false);
                    mRightTv.setVisibility(downloadAdapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 进入漫画详情
     * @param mangaId
     */
    private void intoDetailActivity(int mangaId) {
        // Opens the manga detail screen with only the manga id as an extra.
        Intent intent = new Intent(getAty(), DetailActivity.class);
        intent.putExtra("mangaId", mangaId);
        startActivity(intent);
    }

    /**
     * Opens the text book detail screen with only the book id as an extra.
     */
    private void intoTxtDetailActivity(int bookId){
        Intent intent =new Intent(getAty(), TxtDetailActivity.class);
        intent.putExtra("bookId",bookId);
        startActivity(intent);
    }

    /**
     * Created on first use by either click path and reused afterwards. Each use sets the manga id
     * and calls reload.
     */
    private MangaShieldDialog mangaShieldDialog;

    @Override
    public void initView(View parent) {
        // Sizes the toolbar to the title-bar height from ScreenUtils and sets its colour, then
        // looks up the tab view and right button. mRightTv must be assigned before initBook,
        // because getOfflineMange inside it sets that button's visibility.
        Toolbar toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height = ScreenUtils.getTitleBarHeight(getActivity());
        toolbar.setLayoutParams(params);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_title_bg));
        mBookView = (BookClassifyView2) parent.findViewById(R.id.cfv_book);
        mRightTv = (TextView) parent.findViewById(R.id.tv_right);
        mRightTv.setText(R.string.str_edit);
        initBook();
    }

    /**
     * 设置关注位置
     */
    public void setCollectLabel(){
        // Public tab switches for callers outside the fragment. Before initView has set mBookView,
        // they do nothing.
        if(mBookView!=null){
            mBookView.setLabel(PAGE_COLLECT);
        }
    }

    /**
     * 设置历史位置
     */
    public void setHistoryLabel(){
        if(mBookView!=null){
            mBookView.setLabel(PAGE_HISTORY);
        }
    }

    /**
     * 设置下载位置
     */
    public void setDownloadLabel(){
        if(mBookView!=null){
            mBookView.setLabel(PAGE_DOWNLOAD);
        }
    }
}
