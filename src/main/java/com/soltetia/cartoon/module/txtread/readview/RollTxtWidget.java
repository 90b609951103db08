/*
 * Shows a book's text as a vertically scrolling list of page bitmaps, with a title strip above and
 * a status bitmap below, and turns taps, drags and a timed auto-scroll into page moves and
 * chapter-load requests. PageFactory sF splits sections into PageInfoBean pages, tracks its own
 * current page and draws both the lines and the status area. MyAdapter renders each page into a
 * reused bitmap, and MyOnScrollListener keeps curPage in step with both the list and sF. Chapters
 * are requested through OnReadStateChangeListener, and the loaded data comes back through
 * onSectionLoaded. loadInitialPages must succeed first: until it sets initialized, merges and
 * reloads are ignored and jumps only redraw the status bitmap.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.InterceptImageView;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RollTxtWidget extends BaseCustomRlView {

    /**
     * The only message AutoHandler carries; each delivery runs one autoScrollStep, which posts the
     * next one, so the chain continues until something removes it.
     */
    private static final int MSG_AUTO = 0;
    /**
     * Speeds up to this value scroll 1 px per message and stretch the delay; higher speeds scroll
     * speed minus this many pixels per message with no delay. For example, speed 2 gives 1 px
     * every 25 ms, and speed 8 gives 3 px per message.
     */
    private static final int SPEED_OFFSET = 5;

    public RelativeLayout rootLayout;
    public ListView listView;
    public ImageView titleImageView;
    public ImageView bottomImageView;
    public ProgressBar progressBar;
    public TextView titleTextView;
    /**
     * Null when built by the two inflation constructors, which never create it; several methods
     * below check for that before using it.
     */
    public PageFactory sF = null;
    /**
     * Height of every page bitmap MyAdapter allocates. initViews sets it to viewHeight; if it is
     * still 0 when MyAdapter is constructed, the adapter falls back to the screen height minus
     * space_90.
     */
    public int bitmapHeight = 0;
    public MyAdapter adapter;
    public Bitmap titleBitmap;
    public Canvas titleCanvas;
    public Bitmap bottomBitmap;
    public Canvas bottomCanvas;
    /**
     * Available height passed to the third constructor; it sizes the bottom bitmap, so it must be
     * set before initViews runs.
     */
    public int viewHeight;
    /**
     * Down time and position decide in dispatchTouchEvent whether an up event counts as a tap
     * (under 10 px of movement and under 1000 ms).
     */
    public long lastDownTime = 0L;
    /**
     * -1 until the finger moves after a down event; 0 after the last move went down the screen, 1
     * after it went up. The scroll listener reads it when the list holds a single page.
     */
    public int scrollDirection = -1;
    public int downX;
    public int downY;
    /**
     * Y of the previous move event, compared with the current one to set scrollDirection.
     */
    public int lastTouchY;

    public AutoHandler autoHandler;
    /**
     * autoMode means auto-scroll is on, and autoPaused means a tap has halted it. viewVisible must
     * be true for side taps to turn pages.
     */
    public boolean autoMode = false;
    public boolean autoPaused = false;
    public boolean viewVisible = false;
    /**
     * Must stay at 1 or more, because autoScrollStep divides 50 by it.
     */
    public int speed = 1;

    /**
     * Owner of curPage, the list index treated as the current page; scrollForward, scrollBack and
     * the adapter read it, and the loading methods reset it.
     */
    public MyOnScrollListener scrollListener;
    public OnReadStateChangeListener readStateListener;
    /**
     * Set only after loadInitialPages has opened a section and filled the adapter without error.
     */
    public boolean initialized = false;

    /**
     * Inflation constructors leave sF null, so initViews returns at once and the view fields,
     * bitmaps and adapter are never set up.
     */
    public RollTxtWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollTxtWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: sF and viewHeight must be set before initViews, because initViews returns
     * early on a null sF and sizes the bottom bitmap from viewHeight.
     */
    public RollTxtWidget(Context context, OnReadStateChangeListener listener,
                         int availHeight) {
        super(context);

        sF = new PageFactory(getContext(), availHeight);
        sF.setListener(listener);
        bitmapHeight = 0;
        readStateListener = listener;
        autoMode = false;
        autoPaused = false;
        viewVisible = false;
        // The handler holds the widget only weakly; it uses the looper of the thread running this
        // constructor.
        autoHandler = new AutoHandler(this);
        speed = SettingManager.getAutoReadSpeed();
        lastDownTime = 0;
        viewHeight = availHeight;
        scrollDirection = -1;
        initViews(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_roll_txt_widget_layout;
    }

    @Override
    public boolean isTitleVisible() {
        return false;
    }


    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    @Override
    public void initView(Context context) {

    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    /**
     * bufferType is compared with HttpReadStatus ordinals. A merge status of 0 or any exception is
     * reported as onLoadStatusChanged(0); after an exception the list is still refreshed with
     * whatever pages sF holds.
     */
    public synchronized void onSectionLoaded(
            GetTxtReadBean book, int bufferType) {
        if (book == null) {
            return;
        }
        if (initialized) {
            try {
                int loadStatus = sF.mergeSectionPages(book, bufferType);
                if (loadStatus == 0) {
                    readStateListener.onLoadStatusChanged(0);
                    return;
                }
                // A previous section is inserted before the current pages, which shifts the
                // current page's index, so curPage and the list selection are both reset to sF's
                // current index to keep the same page on screen.
                if (bufferType == HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
                    if (scrollListener != null) {
                        scrollListener.setCurPage(sF.getCurrentIndex());
                    }
                    getAdp().notifyDataSetChanged();
                    listView.setSelection(sF.getCurrentIndex());
                } else if (bufferType == HttpReadStatus.NEXT_SECTION_LOADING.ordinal() || bufferType == HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal()) {
                    getAdp().notifyDataSetChanged();
                }
            } catch (Exception e) {
                readStateListener.onLoadStatusChanged(0);
                getAdp().notifyDataSetChanged();
            }
        }
    }

    /**
     * Scrolls to the next page for a right-side tap. The top child's offset gives the hidden
     * pixels; at the last page, a fully aligned list asks for the next chapter, while a partly
     * scrolled one scrolls by that hidden amount.
     */
    public void scrollForward() {
        if (scrollListener != null) {
            PageInfoBean currentPageInfo = getAdp().getItem(scrollListener.getCurPage());
            if (currentPageInfo == null) return;

            if (listView == null || listView.getChildAt(0) == null)
                return;
            int currentItemHiddenHeight = Math.abs(listView.getChildAt(0).getTop());
            if (scrollListener.getCurPage() == getAdp().getCount() - 1 && currentItemHiddenHeight == 0) {
                //读取下一章
                if (readStateListener != null) {
                    readStateListener.onChapterChanged(currentPageInfo.getNextId());
                }
                return;
            }
            if (scrollListener.getCurPage() == getAdp().getCount() - 1 && currentItemHiddenHeight != 0) {
                listView.smoothScrollBy(currentItemHiddenHeight, 300);
                return;
            }
            //如果当前页小于结束页
            if (scrollListener.getCurPage() < getAdp().getCount() - 1) {
                //最上边的是当前页
                if (scrollListener.getCurPage() == listView.getFirstVisiblePosition()) {
                    // The current page is the top row, so scrolling by its height minus the hidden
                    // part brings the next page to the top. For example, height 1000 and 300
                    // hidden gives a 700 px scroll.
                    int itemHeight = currentPageInfo.getTxtNeedHeight();
                    listView.smoothScrollBy(itemHeight - currentItemHiddenHeight, 300);
                } else if (scrollListener.getCurPage() > listView.getFirstVisiblePosition()) {
                    // Here the top row is an earlier page. The scroll is the current page's height
                    // plus the next page's height minus the top row's hidden part; for example,
                    // 1000 + 1000 - 600 = 1400 px.
                    if (getAdp().getItem(scrollListener.getCurPage() + 1) != null) {
                        int itemHeight = currentPageInfo.getTxtNeedHeight();
                        int nextItemHeight = getAdp().getItem(scrollListener.getCurPage() + 1).getTxtNeedHeight();
                        listView.smoothScrollBy(itemHeight + nextItemHeight - currentItemHiddenHeight, 300);
                    }
                }
            }
        }
    }

    /**
     * Repaints the status bitmap through sF.clearPage and invalidates its view. In auto mode the
     * same work runs on an Rx computation thread, using postInvalidate, which may be called off
     * the UI thread; the source never emits, so the empty callback never runs.
     */
    public final void refreshPageView() {
        if (!autoMode) {
            if (sF != null) {
                sF.clearPage(bottomCanvas);
            }
            if (bottomImageView != null) {
                bottomImageView.postInvalidate();
            }
        } else {
            Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                if (sF != null) {
                    sF.clearPage(bottomCanvas);
                }
                if (bottomImageView != null) {
                    bottomImageView.postInvalidate();
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String lst) {

                        }
                    });
        }
    }

    /**
     * In auto mode the text is set inside an Observable subscribed on the main-thread scheduler,
     * so it runs as a posted task rather than inside this call.
     */
    public void setTitleText(String cptName) {
        if (!autoMode) {
            titleTextView.setText(StringUtils.toSafeString(cptName));
        } else {
            Observable.create((Observable.OnSubscribe<String>) subscriber -> titleTextView.setText(StringUtils.toSafeString(cptName))).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Has the same effect as a pausing tap in auto mode: pending steps are dropped and the
     * listener gets onShadeToggled(true). When auto mode is off, nothing happens.
     */
    public void pauseAuto() {
        if (autoMode) {
            autoPaused = true;
            if (autoHandler != null) {
                autoHandler.removeMessages(MSG_AUTO);
            }
            if (readStateListener != null) {
                readStateListener.onShadeToggled(true);
            }
        }
    }

    /**
     * 重新加载当前以及之后的章节
     *
     * @param lineHeight lineHeight
     * @param mGetTxtReadBeanHashMap beanHashMap
     * */
    public synchronized void reloadPagesWithBooks(int lineHeight,
                                                  HashMap<Long, GetTxtReadBean> mGetTxtReadBeanHashMap) {
        if (!initialized)
            return;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showCircularProgress();
        }

        // The new line height is stored on sF and saved through SettingManager before repagination
        // starts.
        sF.setLineHeight(lineHeight);
        SettingManager.saveTextSize(lineHeight);
        //刷新当前页，刷新单一一页
        Observable.create((Observable.OnSubscribe<ArrayList<PageInfoBean>>) subscriber -> {
            // Pagination runs on a new thread. The page list is emitted before the other sections
            // in the map are rebuilt, and the main-thread callback receives it through observeOn.
            ArrayList<PageInfoBean> lst = sF.paginate();
            subscriber.onNext(lst);
            if (mGetTxtReadBeanHashMap != null && mGetTxtReadBeanHashMap.values().size() > 0) {
                for (GetTxtReadBean book : mGetTxtReadBeanHashMap.values()) {
                    sF.buildPageList(book);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<PageInfoBean>>() {
                    @Override
                    public void call(ArrayList<PageInfoBean> list) {

                        // The list is moved and the progress indicator is dismissed only when
                        // findPageAtPosition returns a real index; on -1 nothing further happens.
                        int index = sF.findPageAtPosition(list);
                        if (index != -1) {

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                // The selection is set between two adapter refreshes, and curPage
                                // then follows it.
                                listView.setSelection(index);
                                adapter.notifyDataSetChanged();

                                if (scrollListener != null) {
                                    scrollListener.setCurPage(index);
                                }
                            }

                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).dismissCircularProgress();
                            }
                        }
                    }
                });

    }

    public synchronized void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public synchronized void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any pending step is removed before a new one is sent, so that only one message chain runs.
     * Turning auto mode on or off also clears the paused state.
     */
    public void setAuto(boolean flag) {
        autoMode = flag;
        autoPaused = false;
        if (flag) {
            autoHandler.removeMessages(MSG_AUTO);
            autoHandler.sendEmptyMessage(MSG_AUTO);
        } else
            autoHandler.removeMessages(MSG_AUTO);
    }

    /**
     * Updates the battery level in sF, then redraws the status bitmap so the new value appears.
     */
    public void setBattery(int level) {
        sF.setBatteryLevel(level);
        refreshPageView();
    }

    /**
     * Hands the list to sF.removePages; no redraw or adapter refresh follows.
     */
    public void setPageList(ArrayList<PageInfoBean> lines) {
        if (sF == null)
            return;
        sF.removePages(lines);
    }

    /**
     * Passes the charging flag to sF and redraws the status bitmap.
     */
    public void setShowLightning(boolean flag) {
        sF.setCharging(flag);
        refreshPageView();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Rebinds the visible rows so that they are redrawn with the new setting from sF.
     */
    public void setTextSimpleStyle(boolean simpleFlag) {

        if (sF != null) {
            sF.setSimplifiedChinese(simpleFlag);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Applies theme number info to the root background and rebuilds sF's battery view for it.
     */
    public synchronized void setTheme(int info) {

        ThemeManager.applyTheme(info, rootLayout);
        if (null != sF) {
            sF.buildBatteryView(info);
        }
    }

    /**
     * Chooses the spinner drawable from the font colour, sizes it to a space_14 square, then
     * recolours the title, sF and the visible rows.
     */
    public synchronized void setThemeColors(int bg, int font) {

        //加载动画的图片设置主题
        Resources resources = ManhuarenApplication.getInstance().getResources();
        int wh = (int) resources.getDimension(R.dimen.space_14);

        // Only an exact match with this ARGB value selects the white spinner; any other font
        // colour selects the black one.
        if (font == 0xffe0e0e0) {
            Drawable drawable = getResources().getDrawable(R.drawable.d_read_white_progress);
            drawable.setBounds(0, 0, wh, wh);
            progressBar.setIndeterminateDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.d_read_black_progress);
            drawable.setBounds(0, 0, wh, wh);
            progressBar.setIndeterminateDrawable(drawable);
        }
        titleTextView.setTextColor(font);

        sF.applyColors(bg, font);

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 刷新列表并跳转到当前页
     * */
    public void reloadCurrentSection() {

        // Refreshes the list, then jumps to sF's current page by its position and section id;
        // nothing happens if sF has no current page.
        if (sF != null && sF.getCurrentPage() != null) {
            getAdp().notifyDataSetChanged();
            jumpToPosition(sF.getCurrentPage().getPosition(), sF.getCurrentPage().getBookSectionId());
        }
    }

    /**
     * A negative position returns before anything is done. Before initialization only the status
     * bitmap is redrawn.
     */
    public void jumpToPosition(int position, long sectionId) {
        if (position < 0)
            return;
        if (initialized) {
            //统一的切换字体和设置的切换
            sF.seekTo(position, sectionId);
            // Scans for the first row with the same section id and position. If none matches, page
            // stays 0 and the list goes to its first row. For example, with rows (s1,0), (s1,1),
            // (s2,0), jumping to (0, s2) selects row 2.
            int page = 0;
            //adapter中获取的是首页
            for (int i = 0; i < getAdp().getItems2().size(); i++) {
                PageInfoBean pageInfoBean = getAdp().getItems2().get(i);
                if (sectionId == pageInfoBean.getBookSectionId() && position == pageInfoBean.getPosition()) {
                    page = i;
                    break;
                }
            }

            if (scrollListener != null) {
                scrollListener.setCurPage(page);
            }
            listView.setSelection(page);
        }

        refreshPageView();
    }

    /**
     * Side taps call scrollBack or scrollForward only while this is true.
     */
    public void setViewVisible(boolean visible) {
        viewVisible = visible;
    }

    /**
     * Picks the current page from the top row: if more than half of that row is scrolled off, the
     * next row counts as current. For example, height 1000 and top -600 gives 600 > 500, so the
     * result is first + 1. It also moves sF to that page and updates the status bitmap and title.
     * With no rows it returns 0.
     */
    public final int updateCurrentPage() {
        int currentPage = 0;
        if (listView != null && listView.getChildCount() > 0 &&
                listView.getChildAt(0) != null && getAdp().getItem(listView.getFirstVisiblePosition()) != null) {

            int itemHeight = getAdp().getItem(listView.getFirstVisiblePosition()).getTxtNeedHeight();
            int height = Math.abs(listView.getChildAt(0).getTop());
            if (height > itemHeight / 2) {
                currentPage = listView.getFirstVisiblePosition() + 1;
                if (sF != null) {
                    sF.jumpToPage(currentPage);
                    refreshPageView();
                    if (currentPage >= 0 && currentPage < getAdp().getCount()) {
                        PageInfoBean bean = getAdp().getItem(currentPage);
                        setTitleText(bean.getTitle());
                    }
                }
            } else {
                currentPage = listView.getFirstVisiblePosition();
                if (sF != null) {
                    sF.jumpToPage(currentPage);
                    refreshPageView();
                    if (currentPage >= 0 && currentPage < getAdp().getCount()) {
                        PageInfoBean bean = getAdp().getItem(currentPage);
                        setTitleText(bean.getTitle());
                    }
                }
            }
        }
        return currentPage;
    }

    /**
     * The page setup runs only once. A status of 0 or an exception reports failure and leaves
     * initialized false, so a later call can try again. Every call with a book still sets the
     * title to the book name and redraws the status bitmap.
     */
    public synchronized void loadInitialPages(int theme, GetTxtReadBean bookData) {
        if (bookData == null || sF == null) {
            return;
        }

        if (!initialized) {
            try {
                ThemeManager.applyTheme(theme, rootLayout);
                int statusCode = sF.openBookSection(bookData);
                if (statusCode == 0) {
                    readStateListener.onLoadStatusChanged(0);
                    return;
                }
                ArrayList<PageInfoBean> pages = sF.getPages();
                adapter.setItems(pages);
                PageInfoBean currentPage = sF.getCurrentPage();
                if (currentPage != null) {
                    // The current page's position is used directly as the list index here, whereas
                    // jumpToPosition searches by section and position.
                    listView.setSelection(currentPage.getPosition());
                    if (scrollListener != null) {
                        scrollListener.setCurPage(currentPage.getPosition());
                    }
                }
            } catch (Exception e) {
                readStateListener.onLoadStatusChanged(0);
                return;
            }
            // Reached only after the adapter has been filled without error.
            initialized = true;
        }
        setTitleText(bookData.getBookName());
        refreshPageView();
    }

    public String getDrawTitleString() {
        return StringUtils.toSafeString(titleTextView.getText());
    }

    /**
     * Stores the time in sF without redrawing; it appears at the next refreshPageView.
     */
    public void setTime(String time) {
        sF.setCurrentTime(time);
    }

    /**
     * Scrolls one step and queues the next. For example, speed 1 gives 1 px every 50 ms, speed 5
     * gives 1 px every 10 ms, speed 6 gives 1 px per message, and speed 10 gives 5 px per message.
     */
    public final void autoScrollStep() {
        if (listView == null)
            return;
        if (speed <= SPEED_OFFSET) {
            listView.smoothScrollBy(1, 0);
            autoHandler.sendEmptyMessageDelayed(MSG_AUTO, 50 / speed);
        } else {
            listView.smoothScrollBy(speed - SPEED_OFFSET, 0);
            autoHandler.sendEmptyMessageDelayed(MSG_AUTO, 0);
        }
    }

    /**
     * Reports autoMode only, so it stays true while auto-scroll is paused.
     */
    public boolean isAutoRunning() {
        return autoMode;
    }

    /**
     * Forwards the book to sF.repaginate; the list is not refreshed here.
     */
    public void applyBookData(GetTxtReadBean bookData) {
        if (sF == null) {
            return;
        }
        sF.repaginate(bookData);
    }

    /**
     * Forwards the book to sF.storePageInfos without any redraw.
     */
    public void applyBookExtra(GetTxtReadBean bookData) {
        if (sF == null) {
            return;
        }
        sF.storePageInfos(bookData);
    }

    /**
     * Mirror of scrollForward for a left-side tap. At page 0, an aligned list asks for the
     * previous chapter, while a partly scrolled one scrolls back by the hidden amount.
     */
    public void scrollBack() {
        if (scrollListener != null) {
            PageInfoBean currentPageInfo = getAdp().getItem(scrollListener.getCurPage());
            if (currentPageInfo == null) return;

            if (listView == null || listView.getChildAt(0) == null)
                return;
            int currentItemHiddenHeight = Math.abs(listView.getChildAt(0).getTop());
            if (scrollListener.getCurPage() == 0 && currentItemHiddenHeight == 0) {
                //读取上一章
                if (readStateListener != null) {
                    readStateListener.onChapterLoaded(currentPageInfo.getPreviousId());
                }
                return;
            }
            if (scrollListener.getCurPage() == 0 && currentItemHiddenHeight != 0) {
                listView.smoothScrollBy(-currentItemHiddenHeight, 300);
                return;
            }
            //如果当前页大于0页
            if (scrollListener.getCurPage() > 0) {
                //最上边的是当前页
                if (scrollListener.getCurPage() == listView.getFirstVisiblePosition()) {
                    // The current page is the top row, so scrolling back by its height plus the
                    // hidden part shows the page before it. For example, height 1000 and 200
                    // hidden gives -1200 px.
                    int itemHeight = currentPageInfo.getTxtNeedHeight();
                    listView.smoothScrollBy(-(itemHeight + currentItemHiddenHeight), 300);
                } else if (scrollListener.getCurPage() > listView.getFirstVisiblePosition()) {
                    // The top row is the page above; scrolling back by its hidden part aligns it
                    // to the top.
                    listView.smoothScrollBy(-currentItemHiddenHeight, 300);
                }
            }
        }
    }

    /**
     * All events still reach super, so the list scrolls normally; this method only adds tap zones,
     * direction tracking and auto-scroll control.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                lastTouchY = (int) event.getY();

                // Auto-scroll stops while a finger is down; the up or cancel branch below decides
                // whether it resumes.
                if (autoMode && autoHandler != null)
                    autoHandler.removeMessages(MSG_AUTO);
                scrollDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                int curY = (int) event.getY();

                // Fires on every move event once the finger is more than 20 px vertically from the
                // down point.
                if (readStateListener != null && Math.abs(curY - downY) > 20) {
                    readStateListener.onPageTurnStart();
                }
                // When the Y value is unchanged, the previous direction is kept.
                if (curY > lastTouchY) {
                    scrollDirection = 0;
                } else if (curY < lastTouchY) {
                    scrollDirection = 1;
                }
                lastTouchY = curY;
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long interval = System.currentTimeMillis() - lastDownTime;
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A tap is under 10 px of movement on both axes and under 1000 ms. Anything else
                // resumes auto-scroll when it is on and not paused.
                if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
                    if (interval < 1000) {
                        if (autoMode) {
                            // In auto mode a tap toggles pause: resuming restarts the chain and
                            // hides the shade, while pausing removes pending steps and shows it.
                            autoPaused = !autoPaused;
                            // was paused before the tap: resume scrolling
                            if (!autoPaused) {
                                if (autoHandler != null)
                                    autoHandler.sendEmptyMessage(MSG_AUTO);
                                if (readStateListener != null) {
                                    readStateListener.onShadeToggled(false);
                                }
                            } else {
                                if (autoHandler != null) {
                                    autoHandler.removeMessages(MSG_AUTO);
                                }
                                if (readStateListener != null) {
                                    readStateListener.onShadeToggled(true);
                                }
                            }
                        } else {
                            int screenWidth = ManhuarenApplication.getWidth();

                            // The screen is split into thirds. For example, with a width of 1080,
                            // x from 1 to 359 goes back, 360 to 719 opens the menu, and 720 to
                            // 1080 goes forward; x = 0 matches no zone.
                            if (x > 0 && x < screenWidth / 3) {
                                if (viewVisible) {
                                    scrollBack();
                                }
                                if (readStateListener != null) {
                                    readStateListener.onPageTurnStart();
                                }
                            } else if (x >= screenWidth / 3 && x < screenWidth * 2 / 3) {
                                if (readStateListener != null) {
                                    readStateListener.onMenuClicked();
                                }
                            } else if (x >= screenWidth * 2 / 3 && x <= screenWidth) {
                                if (viewVisible) {
                                    scrollForward();
                                }
                                if (readStateListener != null) {
                                    readStateListener.onPageTurnStart();
                                }
                            }

                        }
                    } else if (autoMode && !autoPaused) {
                        // A long press in auto mode restarts the chain that the down event
                        // stopped.
                        if (autoHandler != null)
                            autoHandler.sendEmptyMessage(MSG_AUTO);
                    }
                } else if (autoMode && !autoPaused) {
                    if (autoHandler != null)
                        autoHandler.sendEmptyMessage(MSG_AUTO);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the auto-scroll chain first, then frees sF's bitmaps and both overlay bitmaps.
        // Each field is nulled, so a second detach skips it.
        if (autoHandler != null) {
            autoHandler.removeMessages(MSG_AUTO);
        }
        if (sF != null) {
            sF.recycleBitmaps();
        }

        if (titleBitmap != null && !titleBitmap.isRecycled()) {
            titleBitmap.recycle();
            titleBitmap = null;
            Logger.logWarning("mTitleBitmap recycle");
        }

        if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
            bottomBitmap.recycle();
            bottomBitmap = null;
            Logger.logWarning("mBottomBitmap recycle");
        }
    }

    public final void initViews(Context context) {
        // The base constructor calls this before this class's constructor has set the height; the
        // constructor calls it again once it has.
        if (sF == null) return;
        titleImageView = (ImageView) findViewById(R.id.iv_title);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        titleTextView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        listView = (ListView) findViewById(R.id.listview);
        bottomImageView = (ImageView) findViewById(R.id.iv_bottom);
        //设置标题的image

        int wid_layout = ManhuarenApplication.getWidth();
        int height_layout = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45);

        // The title bitmap is as wide as the screen and space_45 tall; the bottom bitmap is screen
        // width by viewHeight. Both use ARGB_4444.
        titleBitmap = Bitmap.createBitmap(wid_layout, height_layout, Bitmap.Config.ARGB_4444);
        titleCanvas = new Canvas(titleBitmap);
        titleImageView.setImageBitmap(titleBitmap);

        int wid_layout2 = ManhuarenApplication.getWidth();
        int height_layout2 = viewHeight;

        bottomBitmap = Bitmap.createBitmap(wid_layout2, height_layout2, Bitmap.Config.ARGB_4444);

        // Page bitmaps from MyAdapter use this same height, so the MyAdapter constructor's
        // fallback does not apply after this point.
        bitmapHeight = viewHeight;

        bottomCanvas = new Canvas(bottomBitmap);
        bottomImageView.setImageBitmap(bottomBitmap);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // A bottom margin of space_45 is kept under the list only when
        // TxtReadConfigUtil.isShowBottomInfo() is true.
        if (!TxtReadConfigUtil.isShowBottomInfo()) {
            params.setMargins(0, 0, 0, 0);
        } else {

            int heightL = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45);
            params.setMargins(0, 0, 0, heightL);
        }
        listView.setLayoutParams(params);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        View view_foot = LayoutInflater.from(context).inflate(R.layout.view_foot_1dp, null);
        // The ListView's own count includes this footer, unlike the adapter's count, so isAtBottom
        // tests whether the footer row is visible.
        listView.addFooterView(view_foot);

        scrollListener = new MyOnScrollListener();
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * Creates the adapter lazily, so callers get one even if initViews never created it.
     */
    private MyAdapter getAdp() {
        if (adapter == null) {
            adapter = new MyAdapter();
        }
        return adapter;
    }

    /**
     * Each row draws one PageInfoBean into a bitmap shown by an InterceptImageView sized to the
     * page's needed width and height.
     */
    public class MyAdapter extends AdapterBase<PageInfoBean> {

        /**
         * Shared canvas used for drawing on the main thread; it is pointed at each row's bitmap
         * with setBitmap.
         */
        public Canvas drawCanvas = new Canvas();

        public MyAdapter() {
            if (bitmapHeight == 0) {
                bitmapHeight = ManhuarenApplication.getHeight() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_90);
            }
        }

        public class ViewHolder {
            public InterceptImageView contentImage;
            public ImageView secondaryImage;

            public ViewHolder(View view) {
                contentImage = (InterceptImageView) view.findViewById(R.id.tv_content);
                secondaryImage = (ImageView) view.findViewById(R.id.tv_content2);
            }

        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_roll_txt_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PageInfoBean item = getItem(position);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentImage.getLayoutParams();
            params.width = item.getTxtNeedWidth();
            params.height = item.getTxtNeedHeight();
            holder.contentImage.setLayoutParams(params);
            holder.contentImage.setSize(item.getTxtNeedWidth(), item.getTxtNeedHeight());

            holder.secondaryImage.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.VISIBLE);

            // A reused row keeps its bitmap; a new bitmap is created only for a row that has none.
            // Every bitmap is screen width by bitmapHeight, whatever the page's own height.
            Bitmap imageBitmap = holder.contentImage.getImageBitmap();
            if (imageBitmap == null) {
                imageBitmap = Bitmap.createBitmap(ManhuarenApplication.getWidth(), bitmapHeight, Bitmap.Config.ARGB_4444);
            }
            holder.contentImage.setImageBitmap(imageBitmap);

            // Outside auto mode the lines are drawn at once on the shared drawCanvas. In auto mode
            // each bind makes its own Canvas and draws on a computation thread.
            if (!autoMode) {
                drawCanvas.setBitmap(imageBitmap);
                sF.drawLines(drawCanvas, item.getLines());
            } else {
                final Canvas canvas = new Canvas(imageBitmap);
                Observable.create((Observable.OnSubscribe<String>) subscriber -> sF.drawLines(canvas, item.getLines())).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String lst) {

                            }
                        });
            }
            // Every bind also sets the title of the current page and redraws the bottom bitmap.
            int curIndex = scrollListener != null ? scrollListener.getCurPage() : position;
            // If curPage is out of range, the bound row's own title is used instead.
            PageInfoBean curItem = (curIndex >= 0 && curIndex < getCount()) ? getItem(curIndex) : null;
            setTitleText(curItem != null ? curItem.getTitle() : item.getTitle());
            refreshPageView();
            return convertView;
        }
    }

    /**
     * Holds the widget through a WeakReference; once the widget has been collected, a delivered
     * message does nothing and the chain ends.
     */
    public static class AutoHandler extends Handler {

        public WeakReference<RollTxtWidget> widgetRef;

        @Override
        public void handleMessage(Message msg) {
            RollTxtWidget widget = widgetRef.get();
            if (widget == null)
                return;
            widget.autoScrollStep();
        }

        public AutoHandler(RollTxtWidget widget) {
            widgetRef = new WeakReference<>(widget);
        }
    }

    public class MyOnScrollListener implements AbsListView.OnScrollListener {

        public int curPage = 0;

        /**
         * True when the last row, counting the footer, is visible and its bottom edge lies within
         * the list's height.
         */
        public boolean isAtBottom(AbsListView view) {
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                View bottomChildView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
                return view.getHeight() >= bottomChildView.getBottom();
            }
            return false;
        }

        public int getCurPage() {
            return curPage;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        /**
         * Runs only when scrolling stops. Outside auto mode curPage is first recomputed from the
         * top row. A chapter request then follows from the list's position: page 0 aligned to the
         * top, the bottom reached, or, with a single page, the last drag direction.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (!autoMode) {
                        curPage = updateCurrentPage();
                    }

                    if (curPage >= 0 && curPage < getAdp().getCount()) {
                        PageInfoBean currentPageInformation = getAdp().getItem(curPage);

                        if (currentPageInformation == null) return;

                        if (listView == null || listView.getChildCount() <= 0 || listView.getChildAt(0) == null)
                            return;

                        ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);

                        // The top and bottom checks need more than one page. Page 0 with the top
                        // row flush asks for the previous chapter, and reaching the bottom asks
                        // for the chapter after the last page.
                        if (getAdp().getItems2().size() > 1 && curPage == 0
                                && listView.getChildAt(0).getTop() == 0) {
                            Logger.logWarning("load pre section");
                            //读取上一章
                            if (readStateListener != null) {
                                readStateListener.onChapterLoaded(currentPageInformation.getPreviousId());
                            }
                        } else if (getAdp().getItems2().size() > 1 && isAtBottom(view)) {
                            Logger.logWarning("load next section");
                            //读取下一章
                            PageInfoBean lastPageInfo = getAdp().getItem(getAdp().getCount() - 1);
                            if (readStateListener != null && lastPageInfo != null) {
                                readStateListener.onChapterChanged(lastPageInfo.getNextId());
                            }
                        } else if (getAdp().getItems2().size() == 1 && readStateListener != null) {
                            // With a single page, a downward drag (0) asks for the previous
                            // chapter and an upward drag (1) for the next; -1 requests nothing.
                            if (scrollDirection == 0) {
                                //读取上一章
                                readStateListener.onChapterLoaded(currentPageInformation.getPreviousId());
                            } else if (scrollDirection == 1) {
                                //读取下一章
                                PageInfoBean lastPageInfo = getAdp().getItem(getAdp().getCount() - 1);
                                if (lastPageInfo != null) {
                                    readStateListener.onChapterChanged(lastPageInfo.getNextId());
                                }
                            }
                        }
                    }
                    break;
            }
        }

        /**
         * Moves curPage by at most one row per callback and steps sF with it, using half of the
         * curPage row's height as the threshold.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            //计算当前页
            if (listView != null && listView.getChildCount() > 0 &&
                    listView.getChildAt(0) != null &&
                    getAdp().getItem(curPage) != null) {

                int itemHeight = getAdp().getItem(curPage).getTxtNeedHeight();
                int height = Math.abs(listView.getChildAt(0).getTop());
                // For example, with curPage 3 as the top row, height 1000 and top -501, 501 > 500,
                // so curPage becomes 4 and sF.nextPage runs.
                if (height > itemHeight / 2) {
                    if (curPage == listView.getFirstVisiblePosition()) {
                        curPage++;

                        if (sF != null) {
                            sF.nextPage();
                            refreshPageView();
                            if (curPage >= 0 && curPage < getAdp().getCount()) {
                                PageInfoBean bean = getAdp().getItem(curPage);
                                setTitleText(bean.getTitle());
                            }
                        }
                        Logger.logWarning("+curPage====" + curPage);
                    }
                } else {
                    // Scrolling back: the top row is now above curPage and is no more than half
                    // hidden, so curPage drops by one and sF.prevPage runs.
                    if (curPage > listView.getFirstVisiblePosition()) {
                        curPage--;
                        if (sF != null) {
                            sF.prevPage();
                            refreshPageView();
                            if (curPage >= 0 && curPage < getAdp().getCount()) {
                                PageInfoBean bean = getAdp().getItem(curPage);
                                setTitleText(bean.getTitle());
                            }
                        }
                        Logger.logWarning("-curPage====" + curPage);
                    }
                }
            }
        }
    }
}
