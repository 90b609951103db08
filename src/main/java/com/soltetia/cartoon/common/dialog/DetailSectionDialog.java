/*
 * Shows a manga's chapter list in a right-anchored dialog whose pager holds up to three grid
 * pages, one each for the word, roll and episode lists of a GetSectionsEntity, with a tab strip, a
 * sliding indicator line and a shared sort toggle. Showing the dialog calls fetchSections, which
 * reads a cached copy or goes to the network when the cache is over an hour old, then stores the
 * entity and calls populateViews to build or refresh the pages. Each page's adapter is kept in
 * adaptersByTab under a fixed key (1 words, 0 rolls, 2 episodes), while pager positions, tab tags
 * and tabViews follow the order of the non-empty lists, so keys and positions differ when a list
 * is missing. In the alternate mode a download watcher is registered while the dialog is visible
 * and writes progress into matching section rows.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.OfflineDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.NoRemoveVpAdapter;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.SectionViewNew;
import com.soltetia.cartoon.common.view.SectionViewNewDescriptor;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadMangaWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog built on BaseDialog; it handles clicks on the three tab containers and the download view
 * itself, while the sort controls get their own listeners from bindSortButton.
 */
public class DetailSectionDialog extends BaseDialog implements View.OnClickListener {

    /**
     * STYLE_DEFAULT and STYLE_ALTERNATE are the values for both mode and dialogType: dialogType
     * picks the layout and the tab-width rule, and mode picks the refresh, click-record and
     * download-tracking behaviour.
     */
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALTERNATE = 1;
    public static final int SORT_ASCENDING = 0;
    public static final int SORT_DESCENDING = 1;
    /**
     * Cache lifetime for the section list: fetchSections goes to the network only when the stored
     * update time is more than this far from now.
     */
    public static final long ONE_HOUR_MS = 60 * 60 * 1000;

    /**
     * Stays -1 until setManga; onShow fetches only for ids above zero, and the download watcher
     * compares incoming events against it.
     */
    public int mangaId = -1;
    /**
     * Name passed to ClickRecordUtil through getMangaName; setManga sets it to the title, and
     * setClickRecordName can override it afterwards.
     */
    public String clickRecordName;
    public String mangaName;
    public View divider;
    public LinearLayout contentLayout;
    public AdsViewPager pager;
    public GetSectionsEntity sectionsEntity;
    public NoRemoveVpAdapter pagerAdapter;
    public LinearLayout wordTab;
    public TextView wordLabel;
    public LinearLayout rollTab;
    public TextView rollLabel;
    public LinearLayout episodeTab;
    public TextView episodeLabel;
    public ImageView sortLeftIcon;
    public TextView sortText;
    public ImageView sortRightIcon;
    /**
     * Pixel width last computed by applyWindowLayout; onPageScrolled divides by it, so it must be
     * set before paging.
     */
    public int dialogWidth = 0;
    public boolean fullWidth;
    public SectionViewNew.SectionViewClick sectionViewClick;
    public int mode = STYLE_DEFAULT;
    public int dialogType = STYLE_DEFAULT;
    public ArrayList<View> pageViews;
    /**
     * Pager position to open on, and the index of the label that updateTabLabels selects;
     * onPageSelected keeps it current. It must be below the number of non-empty lists or the
     * lookup in updateTabLabels throws.
     */
    public int pageIndex = 0;
    public View labelLine;
    /**
     * Pager position of the current page; indexes tabViews in the sort handler and places the
     * indicator line.
     */
    public int selectedTab = 0;
    /**
     * Width of one tab column, set after layout in populateViews as the content width divided by
     * the page count.
     */
    public int columnWidth;
    /**
     * Visible tab labels in pager order, rebuilt by updateTabLabels.
     */
    public ArrayList<TextView> tabTextViews = new ArrayList<TextView>();
    /**
     * Per-page order TextViews in pager order; each is tagged with its adapter key, and its text
     * records that page's sort direction.
     */
    public ArrayList<TextView> tabViews = new ArrayList<TextView>();
    /**
     * Set by showForTab and compared with section ids in computeInitialTab, not with tab
     * positions.
     */
    public int initialTab = -1;

    /**
     * Adapters keyed by list kind (1 words, 0 rolls, 2 episodes); isIncreaseOrder and the sort
     * handler look up these keys, not pager positions.
     */
    public HashMap<Integer, MyAdapter> adaptersByTab = new HashMap<Integer, MyAdapter>();
    public HashMap<Integer, GridView> gridViewsByTab = new HashMap<Integer, GridView>();
    /**
     * Copies download progress into section entities; null events and events for other mangas are
     * ignored.
     */
    public DownloadMangaWatcher downloadWatcher = new DownloadMangaWatcher() {

        @Override
        public void onDownloadChanged(DownloadMangaChanger.DownQueueBean downQueueBean) {
            if (downQueueBean == null) {
                return;
            }
            int downMangaId = downQueueBean.mangaId;
            if (DetailSectionDialog.getMangaId(DetailSectionDialog.this) != downMangaId) {//不是添加的当前mangaId
                return;
            }

            int sectionId = downQueueBean.sectionId;
            int offlineState = downQueueBean.downloadState;
            int count = downQueueBean.downloadSize;
            int curCount = downQueueBean.doneSize;

            // The same section id can appear in several lists, so in the alternate mode every
            // adapter is scanned; in other modes the first match ends the scan.
            for (Map.Entry<Integer, MyAdapter> mapQue : adaptersByTab.entrySet()) {
                MyAdapter curAdapter = mapQue.getValue();
                if (curAdapter == null) {
                    continue;
                }
                for (int i = 0; i < curAdapter.getItems2().size(); i++) {
                    MangaSectionEntity mangaSectionEntity = curAdapter.getItem(i);
                    if (sectionId == mangaSectionEntity.getSectionId()) {//sectionId相等
                        mangaSectionEntity.setCount(count);
                        mangaSectionEntity.setOfflineState(offlineState);
                        mangaSectionEntity.setCurCount(curCount);
                        // Rebinds the row only if it is on screen; rows off screen pick up the
                        // changed entity on their next getView.
                        curAdapter.refreshItem(i, mangaSectionEntity);
                        if (STYLE_ALTERNATE != DetailSectionDialog.this.mode) {
                            return;
                        }
                    }
                }
            }

        }
    };

    /**
     * Runs a cached-or-network section request; the callbacks below save the raw JSON with a
     * timestamp, turn the bean into an entity, and hand it to populateViews through onCustomData.
     */
    private void fetchSections(final int mangaId) {
        MHRApiClient.getMangaSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {

            @Override
            public boolean onAsyncIsNetWork() {
                long sectionLastUpdateTime = SaveSharedPerencesController.getSectionLastUpdateTime(mangaId);
                // abs makes a stored time in the future also count as stale once it is more than
                // an hour away; e.g. a last update 90 minutes ago returns true and a network
                // request follows.
                return Math.abs(System.currentTimeMillis() - sectionLastUpdateTime) > ONE_HOUR_MS;//1小时
            }

            @Override
            public void onAsyncPreOriginal(String s) {
                // The raw response and its time are stored together, so a call within the hour
                // reads this copy through onAsyncPreRequest.
                SectionController.saveSectionsJson(mangaId, s);
                SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis());
            }

            @Override
            public GetSectionsBean onAsyncPreRequest() {
                return SectionController.loadSectionsBean(mangaId);
            }

            // Builds the entity from the bean; a null bean yields null, which onCustomData
            // ignores.
            @Override
            public GetSectionsEntity onAsyncCustomData(GetSectionsBean getSectionsBean, boolean isLocal) {
                if (getSectionsBean == null) {
                    return null;
                } else {
                    GetSectionsEntity sectionsJson = OfflineMangaController.createSectionsEntity(mangaId, getSectionsBean);
                    if (sectionsJson != null) {
                        getCurrentCount(sectionsJson.getMangaWords());
                        getCurrentCount(sectionsJson.getMangaRolls());
                        getCurrentCount(sectionsJson.getMangaEpisode());
                    }
                    return sectionsJson;
                }
            }

            // Accumulates across all three lists and across calls, counting sections whose offline
            // state is neither 6 nor 7.
            private int currentCount = 0;

            private void getCurrentCount(ArrayList<MangaSectionEntity> sections) {
                if (sections != null && sections.size() > 0) {
                    for (MangaSectionEntity entity : sections) {
                        if (entity.getOfflineState() == 7 || entity.getOfflineState() == 6) {
                        } else {
                            currentCount += 1;
                        }
                    }
                }

            }

            // Local results write the bean's paid list into both stores; network results reuse the
            // paid list saved for the logged-in user.
            @Override
            public void onSuccess(GetSectionsBean getSectionsBean, boolean isLocal) {
                if (getSectionsBean == null) {
                    return;
                } else {
                    if (isLocal) {
                        MangaSectionClickController.saveMangaPurchases(getSectionsBean.getPayedList(), mangaId);
                        PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mangaId, getSectionsBean.getPayedList());
                    } else {
                        MangaSectionClickController.saveMangaPurchases(PaySectionController.getPayedList(UserInfoController
                                .getLoggedInUserId(), mangaId), mangaId);
                    }

                }
            }

            // Stores the entity and rebuilds or refreshes the pages; a null result leaves the
            // dialog as it was.
            @Override
            public void onCustomData(Object data, boolean isLocal) {
                if (data == null) {
                    return;
                } else {
                    GetSectionsEntity getSectionsEntity = (GetSectionsEntity) data;
                    DetailSectionDialog.this.setSectionsEntity(getSectionsEntity);
                    DetailSectionDialog.this.populateViews();
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String messageCode, String message) {
                // Shows the server message as a failure toast, with a null message turned into an
                // empty string.
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * Recomputes the window size at once, since dialogWidth and getTabWidth depend on this flag.
     */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        applyWindowLayout();
    }

    /**
     * Delegates to the offline download record for this manga id.
     */
    public int getDownloadedCount() {
        return OfflineMangaController.getMangaDownload(mangaId).getDownCount();
    }

    public int getCurrentMangaId() {
        return mangaId;
    }

    /**
     * Anchors the window to the right edge at full height, with a width of 948/1125 of the screen
     * width, or of the height when full width is requested on a landscape or square screen. E.g.
     * 1080x1920 gives 1080*948/1125 = 910; 1920x1080 gives 910 with fullWidth and 1617 without.
     */
    private void applyWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.dialogRightAnimStyle);
        dialogWindow.setGravity(Gravity.RIGHT);
        int width = ManhuarenApplication.getScreenWidth();
        int height = ManhuarenApplication.getScreenHeight();
        lp.width = dialogWidth = (fullWidth && width >= height ? height : width) * 948 / 1125;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 窗口高度铺满
        dialogWindow.setAttributes(lp);
    }

    /**
     * Divides by the tab count in int arithmetic before widening, e.g. 1080 / 3 = 360; the
     * alternate dialog type uses dialogWidth instead when fullWidth is set, and the result is 0
     * when no tabs exist.
     */
    public final float getTabWidth() {
        if (tabTextViews != null && tabTextViews.size() > 0) {
            if (dialogType == STYLE_DEFAULT) {
                return ManhuarenApplication.getScreenWidth() / tabTextViews.size();
            } else {
                return fullWidth ? dialogWidth / tabTextViews.size() : ManhuarenApplication.getScreenWidth()
                        / tabTextViews.size();
            }
        } else {
            return 0;
        }
    }

    /**
     * 更新选项卡显示名称
     */
    public final void updateTabLabels(GetSectionsEntity sectionsEntity) {
        // Each non-empty list's tab is shown and tagged with its pager position, so tags count up
        // from 0 in word, roll, episode order; e.g. with no words, rolls get 0 and episodes 1.
        // onClick passes these tags to the pager.
        if (sectionsEntity == null || tabTextViews == null) {
            return;
        }
        // Cleared so that the labels reflect only the lists present in this entity.
        tabTextViews.clear();
        int selectedCount = 0;
        if (sectionsEntity.getMangaWords() != null && sectionsEntity.getMangaWords().size() > 0) {
            wordLabel.setText(context.getString(R.string.str_d_word));
            wordLabel.setVisibility(View.VISIBLE);
            wordTab.setTag(selectedCount);
            wordTab.setVisibility(View.VISIBLE);
            tabTextViews.add(wordLabel);
            selectedCount++;
        }
        if (sectionsEntity.getMangaRolls() != null && sectionsEntity.getMangaRolls().size() > 0) {
            rollLabel.setText(context.getString(R.string.str_d_roll));
            rollLabel.setVisibility(View.VISIBLE);
            rollTab.setTag(selectedCount);
            rollTab.setVisibility(View.VISIBLE);
            selectedCount++;
            tabTextViews.add(rollLabel);
        }
        if (sectionsEntity.getMangaEpisode() != null && sectionsEntity.getMangaEpisode().size() > 0) {
            episodeLabel.setText(context.getString(R.string.str_d_episode));
            episodeLabel.setVisibility(View.VISIBLE);
            episodeTab.setTag(selectedCount);
            episodeTab.setVisibility(View.VISIBLE);
            tabTextViews.add(episodeLabel);
        }
        if (tabTextViews.size() > 0) {
            // pageIndex must be a valid position among the labels just added.
            selectTab(tabTextViews.get(pageIndex));
        }

    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    /**
     * 是否有最新章节
     */
    public final boolean hasNewestSection(ArrayList<MangaSectionEntity> sections) {
        // Returns true as soon as one section has the newest flag 1; a list that
        // StringUtils.isEmpty reports empty gives false.
        if (StringUtils.isEmpty(sections)) {
            return false;
        }
        for (MangaSectionEntity sectionEntity : sections) {
            if (sectionEntity.getSectionIsNewest() == 1) {
                return true;
            }
        }
        return false;
    }

    public DetailSectionDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutResID) {
        // Returns the given resource id unchanged.
        return layoutResID;
    }

    public void setPageIndex(int pageIndex) {

        this.pageIndex = pageIndex;

    }

    /**
     * Picks the list whose grid is scrolled to its first unread row: it searches words, then
     * rolls, then episodes for the section whose id equals initialTab, marks it unread and returns
     * that list's key. A null entity gives 1, and when neither words nor rolls match the result is
     * 2, whether or not the episodes contain the id.
     */
    public final int computeInitialTab(GetSectionsEntity datas) {
        if (datas == null) {
            return 1;
        }
        boolean resultFilter = false;
        if (!StringUtils.isEmpty(datas.getMangaWords())) {
            // markRead also clears the matching section's read flag, so findFirstUnread stops at
            // it or at an earlier unread row.
            resultFilter = markRead(datas.getMangaWords(), this.initialTab);
        }
        if (resultFilter) {
            return 1;
        }
        if (!StringUtils.isEmpty(datas.getMangaRolls())) {
            resultFilter = markRead(datas.getMangaRolls(), initialTab);
        }
        if (resultFilter) {
            return 0;
        }
        if (!StringUtils.isEmpty(datas.getMangaEpisode())) {
            resultFilter = markRead(datas.getMangaEpisode(), initialTab);
        }
        return 2;
    }

    /**
     * Rebuilds the pager from sectionsEntity, or, in the alternate mode with existing adapters,
     * only swaps in the new data; the rebuild path needs the views bound in initView.
     */
    public void populateViews() {
        if (sectionsEntity != null) {
            // Key of the list whose grid is scrolled to its first unread row; the alternate mode
            // always uses 1 (words), and the default mode asks computeInitialTab.
            int layoutType = 1;
            if (STYLE_ALTERNATE == dialogType || STYLE_DEFAULT == dialogType) {
                if (STYLE_DEFAULT != mode) {
                    layoutType = 1;
                } else {
                    layoutType = computeInitialTab(sectionsEntity);
                }
            }

            // 已有适配器时只刷新数据
            if (STYLE_ALTERNATE == mode && adaptersByTab != null && adaptersByTab.size() > 0) {

                if (sectionsEntity.getMangaWords() != null && sectionsEntity.getMangaWords() // 话
                        .size() > 0) {
                    MyAdapter curAdapter = adaptersByTab.get(1);
                    if (curAdapter != null) {
                        curAdapter.setItems(sectionsEntity.getMangaWords());
                        // Fresh data comes in source order, and the grids show it reversed unless
                        // this page's order label reads increase, so the reverse keeps the
                        // direction the user chose.
                        if (!isIncreaseOrder(1)) {
                            Collections.reverse(curAdapter.getItems2());
                        }
                        curAdapter.notifyDataSetChanged();
                    }
                }
                if (sectionsEntity.getMangaRolls() != null && sectionsEntity.getMangaRolls() // 卷
                        .size() > 0) {
                    MyAdapter curAdapter = adaptersByTab.get(0);
                    if (curAdapter != null) {
                        curAdapter.setItems(sectionsEntity.getMangaRolls());
                        if (!isIncreaseOrder(0)) {
                            Collections.reverse(curAdapter.getItems2());
                        }
                        curAdapter.notifyDataSetChanged();
                    }
                }
                if (sectionsEntity.getMangaEpisode() != null && sectionsEntity.getMangaEpisode() // 回
                        .size() > 0) {
                    MyAdapter curAdapter = adaptersByTab.get(2);
                    if (curAdapter != null) {
                        curAdapter.setItems(sectionsEntity.getMangaEpisode());
                        if (!isIncreaseOrder(2)) {
                            Collections.reverse(curAdapter.getItems2());
                        }
                        curAdapter.notifyDataSetChanged();
                    }
                }
                // Re-highlights the label of the current page; tabTextViews is indexed by pager
                // position.
                if (pager != null) {
                    selectTab(tabTextViews.get(pager.getCurrentItem()));
                }
                return;
            }

            LayoutInflater inflater = getLayoutInflater();
            LayoutInflater inflater_gvsingle = LayoutInflater.from(context);
            pageViews = new ArrayList<View>();

            // New pages start reversed, so the shared sort label is reset to decrease to match.
            showDecreaseOrder();
            tabViews.clear();

            if (sectionsEntity.getMangaWords() != null && sectionsEntity.getMangaWords() // 话
                    .size() > 0) {
                // Each page inflates its own grid layout with the list header hidden; the page's
                // order TextView still stores its sort direction.
                View view = inflater_gvsingle.inflate(R.layout.gv_single_layout, null);
                View rl_gv_head = view.findViewById(R.id.rl_sectionlist_head);
                rl_gv_head.setVisibility(View.GONE);
                GridView gridView = (GridView) view.findViewById(R.id.my_gridview);
                TextView tv_order = (TextView) view.findViewById(R.id.tv_order_btn);
                MyAdapter adapter = new MyAdapter(1, gridView);
                gridViewsByTab.put(1, gridView);
                adaptersByTab.put(1, adapter);
                adapter.setItems(sectionsEntity.getMangaWords());
                // Shown reversed to match the decrease label set above.
                Collections.reverse(adapter.getItems2());
                gridView.setAdapter(adapter);
                // 定位到第一个未阅读的章节
                if (layoutType == 1) {
                    // Scrolls to the first unread row of the reversed list, or to row 0 when all
                    // rows are read.
                    gridView.setSelection(findFirstUnread(adapter));
                }
                // The tag is the adapter key, so the sort handler and isIncreaseOrder can find
                // this page's adapter.
                tv_order.setTag(1);
                tabViews.add(tv_order);
                pageViews.add(view);

                // Adds the update badge to the label when this list has a newest section.
                updateTabIcon(sectionsEntity.getMangaWords(), wordLabel);
            }
            if (sectionsEntity.getMangaRolls() != null && sectionsEntity.getMangaRolls() // 卷
                    .size() > 0) {
                View view = inflater_gvsingle.inflate(R.layout.gv_single_layout, null);
                View rl_gv_head = view.findViewById(R.id.rl_sectionlist_head);
                rl_gv_head.setVisibility(View.GONE);
                GridView gridView = (GridView) view.findViewById(R.id.my_gridview);
                TextView tv_order = (TextView) view.findViewById(R.id.tv_order_btn);
                MyAdapter adapter = new MyAdapter(0, gridView);
                gridViewsByTab.put(0, gridView);
                adaptersByTab.put(0, adapter);
                adapter.setItems(sectionsEntity.getMangaRolls());
                Collections.reverse(adapter.getItems2());
                gridView.setAdapter(adapter);
                // 定位到第一个未阅读的章节
                if (layoutType == 0) {
                    gridView.setSelection(findFirstUnread(adapter));
                }
                tv_order.setTag(0);
                tabViews.add(tv_order);
                pageViews.add(view);
                updateTabIcon(sectionsEntity.getMangaRolls(), rollLabel);
            }
            if (sectionsEntity.getMangaEpisode() != null && sectionsEntity.getMangaEpisode() // 回
                    .size() > 0) {
                View view = inflater_gvsingle.inflate(R.layout.gv_single_layout, null);
                View rl_gv_head = view.findViewById(R.id.rl_sectionlist_head);
                rl_gv_head.setVisibility(View.GONE);
                GridView gridView = (GridView) view.findViewById(R.id.my_gridview);
                TextView tv_order = (TextView) view.findViewById(R.id.tv_order_btn);
                MyAdapter adapter = new MyAdapter(2, gridView);
                gridViewsByTab.put(2, gridView);
                adaptersByTab.put(2, adapter);
                adapter.setItems(sectionsEntity.getMangaEpisode());
                Collections.reverse(adapter.getItems2());
                gridView.setAdapter(adapter);
                // 定位到第一个未阅读的章节
                if (layoutType == 2) {
                    gridView.setSelection(findFirstUnread(adapter));
                }
                tv_order.setTag(2);
                tabViews.add(tv_order);
                pageViews.add(view);
                updateTabIcon(sectionsEntity.getMangaEpisode(), episodeLabel);
            }

            // The pager adapter is created once and reused, receiving the new page list on each
            // rebuild.
            if (pagerAdapter == null) {
                pagerAdapter = new NoRemoveVpAdapter();
            }
            // selectedTab and the pager both start at pageIndex, so the indicator, the sort
            // handler and the selected label agree.
            selectedTab = pageIndex;
            pagerAdapter.setListViews(pageViews);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(pageIndex);
            updateTabLabels(sectionsEntity);
            labelLine.setVisibility(View.VISIBLE);
            // Posted because the widths of contentLayout and labelLine are known only after
            // layout; the line is centred under the selected column. E.g. a width of 900 with 3
            // pages gives columns of 300, and a 60-pixel line on page 1 sits at 150 - 30 + 300 =
            // 420.
            labelLine.post(new Runnable() {
                @Override
                public void run() {
                    if (getTabViews(DetailSectionDialog.this).size() > 0) {
                        setColumnWidthFor(DetailSectionDialog.this, getContentLayout(DetailSectionDialog.this).getWidth()
                                / getTabViews(DetailSectionDialog.this).size());
                        ViewHelper.setTranslationX(getLabelLine(DetailSectionDialog.this),
                                getColumnWidth(DetailSectionDialog.this) / 2
                                        - getLabelLine(DetailSectionDialog.this).getWidth() / 2
                                        + getColumnWidth(DetailSectionDialog.this) * getSelectedTab(DetailSectionDialog.this));
                    }
                }
            });
        }
    }

    /**
     * Finds the order TextView tagged with this adapter key and reports whether its text is the
     * increase string; an unknown key gives false, which callers treat as decrease.
     */
    private boolean isIncreaseOrder(int key) {
        for (TextView tv : tabViews) {
            if (Integer.valueOf(key).equals(tv.getTag())) {
                return context.getString(R.string.str_md_order_increase).equals(tv.getText().toString());
            }
        }
        return false;
    }

    /**
     * Returns the index, in the adapter's current order, of the first non-null section with isRead
     * 0; returns 0 when the adapter is null or every row is read.
     */
    public final int findFirstUnread(MyAdapter adapter) {
        if (adapter == null) {
            return 0;
        }
        for (int i = 0; i < adapter.getItems2().size(); i++) {
            MangaSectionEntity sectionEntity = adapter.getItems2().get(i);
            if (sectionEntity != null && sectionEntity.getIsRead() == 0) {//未阅读
                return i;
            }
        }
        return 0;
    }

    /**
     * Loads the sections layout for the default type and the alternate layout otherwise, then
     * sizes the window; updateVisibility uses divider, so the views must already be bound when it
     * runs.
     */
    public DetailSectionDialog(Context context, int dialogType, int mode) {
        super(context, R.style.dialogStyle, dialogType == STYLE_DEFAULT ? R.layout.dialog_d_sections
                : R.layout.dialog_r_section_new);
        this.mode = mode;
        this.dialogType = dialogType;
        updateVisibility();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets the shared sort label and darkens the left icon, the same pairing onPageSelected uses
     * for increase.
     */
    public final void showIncreaseOrder() {
        sortText.setText(R.string.str_md_order_increase);
        sortLeftIcon.setImageResource(R.mipmap.icon_sort_left_black);
        sortRightIcon.setImageResource(R.mipmap.icon_sort_right_gray);

    }

    /**
     * Decrease is shown with the right icon dark; every rebuild starts in this state.
     */
    public final void showDecreaseOrder() {
        sortText.setText(R.string.str_md_order_decrease);
        sortLeftIcon.setImageResource(R.mipmap.icon_sort_left_gray);
        sortRightIcon.setImageResource(R.mipmap.icon_sort_right_black);
    }

    /**
     * Re-applies the window size; both modes hide the divider.
     */
    public final void updateVisibility() {
        applyWindowLayout();
        if (STYLE_DEFAULT == this.mode) {
            divider.setVisibility(View.GONE);
        } else if (STYLE_ALTERNATE == this.mode) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Only the default dialog type shows the update badge, sized to the drawable's minimum bounds;
     * a failure while loading it leaves the label as it was, and every other case clears all
     * compound drawables.
     */
    public final void updateTabIcon(ArrayList<MangaSectionEntity> sectionsEntity, TextView my_tabview) {
        if (dialogType == STYLE_DEFAULT && hasNewestSection(sectionsEntity)) {
            try {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_d_update, context.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                my_tabview.setCompoundDrawables(null, null, drawable, null);
            } catch (Exception e) {
            }
        } else {
            my_tabview.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * The three sort controls share one toggle, the tab containers route to onClick, and the page
     * listener keeps the tab state, sort label and indicator line in step with swiping.
     */
    @Override
    public void initListener() {
        bindSortButton(sortText);
        bindSortButton(sortLeftIcon);
        bindSortButton(sortRightIcon);

        wordTab.setOnClickListener(this);
        rollTab.setOnClickListener(this);
        episodeTab.setOnClickListener(this);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Both fields follow the page, so later rebuilds reopen here and the sort handler
                // acts on this page.
                setSelectedTabFor(DetailSectionDialog.this, position);// 设置当前选中的TabView
                setPageIndexFor(DetailSectionDialog.this, position);
                // Guarded because tabTextViews can hold fewer labels than there are positions
                // before updateTabLabels runs.
                if (getTabTextViews(DetailSectionDialog.this) != null
                        && getTabTextViews(DetailSectionDialog.this).size() > 0
                        && getTabTextViews(DetailSectionDialog.this).size() > position) {
                    selectTabView(DetailSectionDialog.this, (View) getTabTextViews(DetailSectionDialog.this).get(position));
                    // The shared sort label copies the new page's own order text, and the icons
                    // follow that text.
                    getSortText(DetailSectionDialog.this)
                            .setText(((TextView) getTabViews(DetailSectionDialog.this).get(position)).getText());
                    if (getSortText(DetailSectionDialog.this).getText().toString()
                            .equals(getContext().getResources().getString(R.string.str_md_order_increase))) {
                        getSortLeftIcon(DetailSectionDialog.this).setImageResource(R.mipmap.icon_sort_left_black);
                        getSortRightIcon(DetailSectionDialog.this).setImageResource(R.mipmap.icon_sort_right_gray);
                    } else {
                        getSortLeftIcon(DetailSectionDialog.this).setImageResource(R.mipmap.icon_sort_left_gray);
                        getSortRightIcon(DetailSectionDialog.this).setImageResource(R.mipmap.icon_sort_right_black);
                    }

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the line by the swipe offset scaled by columnWidth over dialogWidth, in
                // int math; e.g. dialogWidth 900, column 300 and offset 450 give 150 px past the
                // column position. A zero offset snaps the line to the column centre.
                if (positionOffset != 0) {
                    int stampWidth = positionOffsetPixels * getColumnWidth(DetailSectionDialog.this)
                            / getDialogWidth(DetailSectionDialog.this);
                    ViewHelper.setTranslationX(getLabelLine(DetailSectionDialog.this), getColumnWidth(DetailSectionDialog.this) / 2
                            - getLabelLine(DetailSectionDialog.this).getWidth() / 2 + stampWidth
                            + getColumnWidth(DetailSectionDialog.this) * position);
                } else {
                    ViewHelper.setTranslationX(getLabelLine(DetailSectionDialog.this),
                            getColumnWidth(DetailSectionDialog.this) / 2 - getLabelLine(DetailSectionDialog.this).getWidth() / 2
                                    + getColumnWidth(DetailSectionDialog.this) * position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Clears the selection on every label, then selects the given view; nothing happens when no
     * labels exist.
     */
    public final void selectTab(View selectedView) {
        if (tabTextViews != null && tabTextViews.size() > 0) {
            for (TextView v : tabTextViews) {
                v.setSelected(false);
            }
            selectedView.setSelected(true);
        }
    }

    /**
     * Binds the views by id, then passes null to both listener setters so their wrappers are
     * installed: download tracking and the fetch on show, and watcher removal on dismiss.
     */
    @Override
    public void initView() {
        pager = (AdsViewPager) findViewById(R.id.vp_container);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        wordTab = (LinearLayout) findViewById(R.id.ll_word);
        rollTab = (LinearLayout) findViewById(R.id.ll_roll);
        episodeTab = (LinearLayout) findViewById(R.id.ll_episode);

        wordLabel = (TextView) findViewById(R.id.rb_word);
        rollLabel = (TextView) findViewById(R.id.rb_roll);
        episodeLabel = (TextView) findViewById(R.id.rb_episode);

        divider = findViewById(R.id.line);

        sortText = (TextView) findViewById(R.id.tv_sort);
        sortLeftIcon = (ImageView) findViewById(R.id.iv_sort_left);
        sortRightIcon = (ImageView) findViewById(R.id.iv_sort_right);
        labelLine = findViewById(R.id.v_label_line);
        setOnShowListener(null);
        setOnDismissListener(null);
    }

    public void setClickRecordName(String clickRecordName) {
        this.clickRecordName = clickRecordName;
    }

    public void setSectionsEntity(GetSectionsEntity sectionsEntity) {
        this.sectionsEntity = sectionsEntity;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * This listener receives the item clicks that each row forwards; rows bound before it is set
     * have no forwarding listener.
     */
    public void setSectionViewClick2(SectionViewNew.SectionViewClick sectionViewClick) {
        this.sectionViewClick = sectionViewClick;
    }

    /**
     * Sets both the display name and the click-record name to the title.
     */
    public void setManga(int mangaId, String mangaTitle) {
        this.mangaId = mangaId;
        this.mangaName = mangaTitle;
        this.clickRecordName = mangaTitle;
    }

    /**
     * initialTab must be set before show, so that the later populateViews can look for this
     * section id.
     */
    public void showForTab(int tab) {
        initialTab = tab;
        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_word:
            case R.id.ll_roll:
            case R.id.ll_episode:
                // The tag holds the pager position written by updateTabLabels; tabs without a tag,
                // before any data arrives, are ignored.
                if (v.getTag() != null) {
                    int index = Integer.valueOf(v.getTag().toString());
                    pager.setCurrentItem(index);
                    switch (v.getId()) {
                        case R.id.ll_word:
                            selectTab(wordLabel);
                            break;
                        case R.id.ll_roll:
                            selectTab(rollLabel);
                            break;
                        case R.id.ll_episode:
                            selectTab(episodeLabel);
                            break;

                    }
                }
                break;
            // Closes the dialog and opens the offline screen with the manga's id and display name.
            case R.id.tv_download:

                this.dismiss();
                Intent offlineIntent = new Intent(getContext(), OfflineDetailActivity.class);
                offlineIntent.putExtra("mangaId", mangaId);
                offlineIntent.putExtra("mangaName", mangaName);
                getContext().startActivity(offlineIntent);

                break;
        }
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener dismissListener) {
        // Wraps the caller's listener so that, in the alternate mode, the watcher added on show is
        // removed first; a null caller listener is allowed.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (STYLE_ALTERNATE == mode) {// 取消下载监听
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(downloadWatcher);
                }
                if (null != dismissListener) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    @Override
    public void setOnShowListener(final DialogInterface.OnShowListener showListener) {
        // On each show, registers the watcher in the alternate mode, fetches sections when a manga
        // id is set, then calls the caller's listener if there is one.
        super.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (STYLE_ALTERNATE == mode) {// 添加下载监听
                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadWatcher);
                }
                if (getMangaId(DetailSectionDialog.this) > 0) {
                    fetchSectionsFor(DetailSectionDialog.this, getMangaId(DetailSectionDialog.this));
                }
                if (null != showListener) {
                    showListener.onShow(dialog);
                }
            }
        });
    }

    @Override
    public void show() {
        // Both branches hide the divider.
        if (STYLE_ALTERNATE == mode) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // Redraws the existing grids so rows reflect entity changes made while the dialog was
        // hidden, such as read flags or download state.
        for (Map.Entry<Integer, MyAdapter> mapQue : adaptersByTab.entrySet()) {
            MyAdapter curAdapter = mapQue.getValue();
            if (curAdapter == null) {
                continue;
            }
            if (curAdapter != null) {
                curAdapter.notifyDataSetChanged();
            }
        }
        super.show();
    }

    /**
     * layoutType is the adapter key (1 words, 0 rolls, 2 episodes); an unknown key does nothing.
     */
    public void refreshAdapter(int layoutType) {
        if (adaptersByTab.get(layoutType) != null) {
            adaptersByTab.get(layoutType).notifyDataSetChanged();
        }
    }

    /**
     * Clears the read flag of the first section whose id matches and reports whether one was
     * found; the list must not be null.
     */
    public final boolean markRead(ArrayList<MangaSectionEntity> chapters, int clickedSectionId) {
        for (int i = 0; i < chapters.size(); i++) {
            MangaSectionEntity sectionEntity = chapters.get(i);
            if (sectionEntity.getSectionId() == clickedSectionId) {
                sectionEntity.setIsRead(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Grid adapter for one list; layoutType is its key in adaptersByTab, and the grid reference
     * lets refreshItem rebind a single visible row.
     */
    public class MyAdapter extends AdapterBase<MangaSectionEntity> {
        public GridView gridView;
        public int layoutType;

        public MyAdapter(int layoutType, GridView gridView) {
            this.gridView = gridView;
            this.layoutType = layoutType;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycles the holder stored in the row's tag; refreshItem relies on that tag too.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_item_d_section, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MangaSectionEntity item = getItem(position);
            bindItem(position, viewHolder, item);
            // In the default mode each section's display is recorded once, and isShow then stops
            // repeat records while scrolling; other modes record nothing and leave the flag unset.
            if (!item.isShow()) {
                if (DetailSectionDialog.this.mode == STYLE_DEFAULT) {
                    ClickRecordUtil.recordSectionShow(DetailSectionDialog.getDialogContext(DetailSectionDialog.this),
                            DetailSectionDialog.getMangaName(DetailSectionDialog.this), item.getSectionName());
                    item.setIsShow(true);
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public SectionViewNew sectionView;

            public ViewHolder(View convertView) {
                sectionView = (SectionViewNew) convertView.findViewById(R.id.sectionview);
            }

            public SectionViewNew getSectionView() {
                return sectionView;
            }

        }

        /**
         * Fills the row's descriptor and refreshes it; the descriptor mode combines dialogType and
         * mode into 10, 11, 12 or 13, index is the list key, and parentIndex is the position in
         * the displayed order.
         */
        public final void bindItem(final int position, final ViewHolder holder, MangaSectionEntity item) {
            SectionViewNewDescriptor descriptor = holder.getSectionView().getDescriptor();
            descriptor.setSection(item);
            descriptor.setMangaId(DetailSectionDialog.getMangaId(DetailSectionDialog.this));
            descriptor.setStyle(STYLE_DEFAULT);
            DetailSectionDialog dialog = DetailSectionDialog.this;
            descriptor.setMode(dialog.dialogType == STYLE_DEFAULT ? (dialog.mode == 0 ? 10 : 11) : (dialog.mode == 0 ? 12 : 13));
            descriptor.setIndex(layoutType);
            descriptor.setParentIndex(position);// 从0开始，第一项为0
            holder.getSectionView().setDescriptor(descriptor);
            holder.getSectionView().refreshData();
            // Clicks go to the dialog's listener, looked up at click time; long clicks do nothing.
            if (DetailSectionDialog.getSectionViewClick(DetailSectionDialog.this) != null) {
                holder.getSectionView().setSectionViewClick(new SectionViewNew.SectionViewClick() {

                    @Override
                    public void onItemLongClick(MangaSectionEntity item, int parentIndex, int index) {

                    }

                    @Override
                    public void onItemClick(MangaSectionEntity item, int parentIndex, int index) {
                        DetailSectionDialog.getSectionViewClick(DetailSectionDialog.this).onItemClick(item, parentIndex, index);
                    }
                });
            }
        }

        /**
         * Maps the adapter index to a grid child by subtracting the first visible position, e.g.
         * index 12 with row 8 first gives child 4; rows outside the visible range are skipped.
         */
        public void refreshItem(int index, MangaSectionEntity item) {
            if (gridView != null) {
                int childIndex = index - gridView.getFirstVisiblePosition();
                if (childIndex >= 0 && childIndex < gridView.getChildCount()) {
                    View visitView = gridView.getChildAt(childIndex);
                    if (visitView != null) {
                        bindItem(index, (ViewHolder) visitView.getTag(), item);
                    }
                }
            }
        }

    }

    /**
     * Each click reverses the current page's adapter, found through the tag of tabViews at
     * selectedTab, and flips both that page's order text and the shared label; populateViews must
     * have built the pages first.
     */
    public final void bindSortButton(View v) {
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyAdapter adapter = (MyAdapter) getAdapterMap(DetailSectionDialog.this)
                        .get(((TextView) getTabViews(DetailSectionDialog.this)
                                .get(getSelectedTab(DetailSectionDialog.this))).getTag());//获取当前按钮
                Collections.reverse(adapter.getItems2());
                adapter.notifyDataSetChanged();
                // The shared label shows the current direction; the page text is set to the
                // opposite, so isIncreaseOrder and later page switches see the new direction.
                if (getSortText(DetailSectionDialog.this).getText().toString()
                        .equals(getContext().getResources().getString(R.string.str_md_order_increase))) {
                    ((TextView) getTabViews(DetailSectionDialog.this).get(getSelectedTab(DetailSectionDialog.this)))
                            .setText(R.string.str_md_order_decrease);
                    applyDecreaseOrder(DetailSectionDialog.this);
                } else {
                    ((TextView) getTabViews(DetailSectionDialog.this).get(getSelectedTab(DetailSectionDialog.this)))
                            .setText(R.string.str_md_order_increase);
                    applyIncreaseOrder(DetailSectionDialog.this);
                }
            }
        });
    }

    /**
     * These static helpers let the anonymous listeners reach instance methods and fields.
     */
    public static void applyIncreaseOrder(DetailSectionDialog dialog) {
        dialog.showIncreaseOrder();
    }

    public static void applyDecreaseOrder(DetailSectionDialog dialog) {
        dialog.showDecreaseOrder();
    }

    public static void selectTabView(DetailSectionDialog dialog, View view) {
        dialog.selectTab(view);
    }

    public static Context getDialogContext(DetailSectionDialog dialog) {
        return dialog.context;
    }

    public static View getLabelLine(DetailSectionDialog dialog) {
        return dialog.labelLine;
    }

    public static LinearLayout getContentLayout(DetailSectionDialog dialog) {
        return dialog.contentLayout;
    }

    /**
     * Returns clickRecordName, not mangaName.
     */
    public static String getMangaName(DetailSectionDialog dialog) {
        return dialog.clickRecordName;
    }

    public static TextView getSortText(DetailSectionDialog dialog) {
        return dialog.sortText;
    }

    public static ImageView getSortLeftIcon(DetailSectionDialog dialog) {
        return dialog.sortLeftIcon;
    }

    public static ImageView getSortRightIcon(DetailSectionDialog dialog) {
        return dialog.sortRightIcon;
    }

    public static SectionViewNew.SectionViewClick getSectionViewClick(DetailSectionDialog dialog) {
        return dialog.sectionViewClick;
    }

    public static int getMangaId(DetailSectionDialog dialog) {
        return dialog.mangaId;
    }

    public static int getSelectedTab(DetailSectionDialog dialog) {
        return dialog.selectedTab;
    }

    /**
     * Raw map: callers cast its values to MyAdapter and use tags as keys.
     */
    public static HashMap getAdapterMap(DetailSectionDialog dialog) {
        return dialog.adaptersByTab;
    }

    public static ArrayList getTabViews(DetailSectionDialog dialog) {
        return dialog.tabViews;
    }

    public static int getColumnWidth(DetailSectionDialog dialog) {
        return dialog.columnWidth;
    }

    public static ArrayList getTabTextViews(DetailSectionDialog dialog) {
        return dialog.tabTextViews;
    }

    public static int getDialogWidth(DetailSectionDialog dialog) {
        return dialog.dialogWidth;
    }

    public static void setPageIndexFor(DetailSectionDialog dialog, int pageIndex) {
        dialog.pageIndex = pageIndex;
    }

    public static void setSelectedTabFor(DetailSectionDialog dialog, int position) {
        dialog.selectedTab = position;
    }

    public static void setColumnWidthFor(DetailSectionDialog dialog, int columnWidth) {
        dialog.columnWidth = columnWidth;
    }

    public static void fetchSectionsFor(DetailSectionDialog dialog, int mangaId) {
        dialog.fetchSections(mangaId);
    }

}
