/*
 * Splits a chapter's text into pages of wrapped lines measured with a TextPaint, keeps a list of
 * pages that can span several chapters, and draws the current page's header, body and footer onto
 * a Canvas. A GetTxtReadBean's content goes through paginate or buildPageList, which store the
 * resulting PageInfoBeans back on the bean. openBookSection then replaces the page list and
 * restores the saved reading page, while loadSectionPages and mergeSectionPages prepend or append
 * a neighbouring chapter's pages. Navigation methods move index and lastIndex and report through
 * the listener; hitting either end of the list leads to a request for another chapter. Layout
 * values set in the constructor or setLineHeight decide lines per page, so they must be set before
 * paginating.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;
import com.soltetia.cartoon.module.txtread.utils.AppUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 文本分页与绘制
 */
public class PageFactory {

    /**
     * Receives page-selected, progress and chapter-request callbacks; every notify method checks
     * it for null, so setting it is optional.
     */
    public OnReadStateChangeListener listener;
    /**
     * When true, drawPage and drawTitle draw loadingBitmap rotated by progressAngle and shift the
     * title text right to make room for it.
     */
    public boolean loading = false;//显示转轮

    public String encoding = "UTF-8";
    // 页面的宽高
    public int pageWidth;
    public int pageHeight;
    // 上下左右的边距
    public int marginWidth;
    /**
     * Used only as the footer baseline's distance from the bottom edge.
     */
    public int marginHeight;
    // 实际内容的宽高
    public int contentWidth;
    /**
     * Page height minus the header and footer reserve; it is fixed in the constructor and is the
     * height paginate divides into lines.
     */
    public int contentHeight;
    public Context context;
    // 显示内容的区域
    public Rect pageRect;
    // 正文与信息画笔
    public TextPaint contentPaint;
    public TextPaint infoPaint;
    /**
     * Sets the initial infoPaint size and, in drawPage and drawTitle, the title baseline, even
     * though those methods then draw the title at text_size_14.
     */
    public int titleFontSize;
    // 每页行数
    public int linesCount;
    // 行间距
    public int lineHeight;
    /**
     * Gap added above each body line; it is always lineHeight / 5 * 2 with integer division first,
     * so lineHeight 48 gives 9 * 2 = 18.
     */
    public int lineSpace;
    /**
     * Character offset inside the current chapter; findPageAtPosition picks the page whose range
     * holds it, each navigation resets it to 0, and setLineHeight refills it from the current page
     * when it is 0.
     */
    public long readPosition = 0;
    /**
     * Ordered pages of one or more chapters; index and lastIndex are positions in this combined
     * list, not page numbers within a chapter.
     */
    public ArrayList<PageInfoBean> pages = new ArrayList<PageInfoBean>();
    public int index = 0;
    /**
     * Index before the last move; refreshPage copies it back into index, and seekTo and
     * removePages set it equal to index.
     */
    public int lastIndex = 0;
    public Bitmap chargingIcon = null;
    public boolean charging = false;
    /**
     * Remembers the real title while the loading placeholder replaces it; drawPage clears it once
     * loading is false.
     */
    public String lastTitle = "";
    /**
     * 电池电量
     */
    public int level = 40;
    /**
     * 章节内容
     */
    public String sectionContent;
    /**
     * Upper bound for readCurrentLine and paginate, taken from sectionContent each time a chapter
     * is loaded.
     */
    public int sectionLength;
    /**
     * Chapter bean last handed in; paginate copies its book and chapter metadata into every page
     * and stores the pages back on it.
     */
    public GetTxtReadBean gtrb;
    /**
     * 页面背景图
     */
    public Bitmap mBookPageBg;
    /**
     * 电池视图
     */
    public ProgressBar batteryView;
    /**
     * 电池图片
     */
    public Bitmap batteryBitmap;
    /**
     * Measured once from a sample string, so the footer time keeps a steady x position however its
     * digits change.
     */
    public int timeWidth = 0;
    public int percentWidth = 0;
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Twelve-hour pattern without a marker; drawFooter appends AM or PM itself from
     * Calendar.AM_PM.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
    public String currentTime;
    /**
     * 简繁转换
     */
    public boolean simplifiedChinese = true;//是否显示简体
    /**
     * 是否显示底部信息
     */
    public boolean showFooter = true;
    /**
     * Rotation in degrees of the loading icon around its own centre.
     */
    public int progressAngle;
    public Bitmap loadingBitmap;
    /**
     * Side length in pixels of the square loading icon, also used to place the title text after
     * it.
     */
    public int iconSize;

    /**
     * Uses the screen width as page width and the saved text size as lineHeight.
     */
    public PageFactory(Context context, int height) {
        this(context, ScreenUtils.getScreenWidth()
                , height, SettingManager.getTextSize());
    }

    /**
     * lineHeight doubles as the body text size, so one value sets both glyph size and line pitch.
     */
    public PageFactory(Context context, int width, int height, int lineHeight) {
        this.context = context;
        pageWidth = width;
        pageHeight = height;
        this.lineHeight = lineHeight;
        this.lineSpace = this.lineHeight / 5 * 2;
        titleFontSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_15);
        marginWidth = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
        marginHeight = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
        showFooter = TxtReadConfigUtil.isShowBottomInfo();
        if (!showFooter) {
            // Without the footer less height is reserved (space_50 instead of space_95), so more
            // lines fit per page.
            contentHeight = pageHeight - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_50);
        } else {
            contentHeight = pageHeight - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_95);
        }
        contentWidth = pageWidth - 2 * marginWidth;
        // Whole lines that fit, e.g. contentHeight 1700 with lineHeight 48 and lineSpace 18 gives
        // 1700 / 66 = 25 lines.
        linesCount = contentHeight / (this.lineHeight + lineSpace);
        pageRect = new Rect(0, 0, pageWidth, pageHeight);
        contentPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        contentPaint.setTextSize(this.lineHeight);
        contentPaint.setColor(Color.BLACK);
        infoPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        infoPaint.setTextSize(titleFontSize);
        infoPaint.setColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_black));
        // Sample strings give the widest expected time and percent text for footer layout.
        timeWidth = (int) infoPaint.measureText("00:00 AM");
        percentWidth = (int) infoPaint.measureText("00.00%");
        currentTime = timeFormat.format(new Date());
        simplifiedChinese = SettingManager.isSimplifiedStyle();
        iconSize = (int) this.context.getResources().getDimension(R.dimen.space_14);
        // Decodes the full-size icon, scales it into an iconSize square, then recycles the
        // full-size copy, which is no longer needed.
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_read_progress_black);
        //等比缩放
        loadingBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void applyColors(int textColor, int infoColor) {
        if (infoColor == -2039584) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_read_progress_white);
            //等比缩放
            loadingBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else if (infoPaint.getColor() == -2039584) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_read_progress_black);
            //等比缩放
            loadingBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        contentPaint.setColor(textColor);
        infoPaint.setColor(infoColor);
    }

    /**
     * Returns null when pages is empty or index is out of range.
     */
    public PageInfoBean getCurrentPage() {
        return getPageAt(index);
    }

    public PageInfoBean getLastPage() {
        return getPageAt(lastIndex);
    }


    /**
     * Recreates the list if it was nulled, so callers can always clear and fill it.
     */
    public ArrayList getPages() {
        if (pages == null) {
            pages = new ArrayList<PageInfoBean>();
        }
        return pages;
    }

    public int getCurrentIndex() {
        return index;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setProgressAngle(int progressAngle) {
        this.progressAngle = progressAngle;
    }

    /**
     * 按阅读位置定位页面
     *
     * @param list
     */
    public int findPageAtPosition(ArrayList<PageInfoBean> list) {
        if (!StringUtils.isEmptyList(list)) {
            getPages().clear();
            getPages().addAll(list);
            for (int i = 0; i < list.size(); i++) {
                PageInfoBean bean = list.get(i);
                long start = bean.getBeginPos();
                long end = bean.getEndPos();
                if (readPosition >= start && readPosition < end) {
                    int sectionSize = list.size();
                    int sectionIndex = bean.getPosition();
                    lastIndex = index;
                    index = bean.getPosition();
                    // Reports the chapter's page count and the found page's 1-based number before
                    // announcing the page itself.
                    notifyPageInfo(sectionSize, bean.getPageNum());
                    notifyPageChanged(bean);
                    return sectionIndex;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public boolean hasNextPage() {
        // False on an empty list, because 0 < -1 fails.
        return index < pages.size() - 1;
    }

    public boolean hasPreviousPage() {
        return index > 0;
    }

    public void setPageBackground(Bitmap mBookPageBg) {
        this.mBookPageBg = mBookPageBg;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setBatteryLevel(int level) {
        this.level = level;
        refreshBattery();
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setSimplifiedChinese(boolean simplifiedChinese) {
        this.simplifiedChinese = simplifiedChinese;
    }

    public void setListener(OnReadStateChangeListener TxtEngineListener) {
        this.listener = TxtEngineListener;
    }

    /**
     * 加载数据
     *
     * @param readBean
     */
    public int openBookSection(GetTxtReadBean readBean) {
        if (readBean == null) {
            return 0;
        }
        gtrb = readBean;
        sectionContent = readBean.getBookSectionContent();
        sectionLength = sectionContent.length();
        if (sectionLength > 0) {
            ArrayList<PageInfoBean> pageInfoBeans = readBean.getPageInfoBeans();
            if (StringUtils.isEmptyList(pageInfoBeans)) {
                return 0;
            }
            pages.clear();
            pages.addAll(pageInfoBeans);
            //章节的唯一ID
            long bookSectionId = readBean.getBookSectionId();
            // findSavedPage returns a page's position field, used here directly as a list index,
            // which holds because the list was just replaced by this chapter alone.
            index = findSavedPage(readBean.getBookId(), bookSectionId, pageInfoBeans);
            lastIndex = index;
            int sectionSize = pageInfoBeans.size();
            int sectionIndex = pageInfoBeans.get(index).getPageNum();
            notifyPageInfo(sectionSize, sectionIndex);
            PageInfoBean pageInfoBean = pageInfoBeans.get(index);
            notifyPageChanged(pageInfoBean);
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Stores the chapter as current and rebuilds its pages from the current layout; empty or null
     * content leaves everything untouched.
     */
    public void repaginate(GetTxtReadBean query) {
        if (query == null || StringUtils.isEmpty(query.getBookSectionContent())) {
            return;
        }
        gtrb = query;
        sectionContent = query.getBookSectionContent();
        sectionLength = sectionContent.length();
        ArrayList<PageInfoBean> pageInfoBeans = paginate();
        if (StringUtils.isEmptyList(pageInfoBeans)) {
            return;
        }
        query.setPageInfoBeans(pageInfoBeans);
    }

    /**
     * Breaks sectionContent into pages. Each outer pass fills one page: paragraphs up to and
     * including '\n' are read, their line breaks are swapped for spaces, and breakText cuts each
     * into the longest prefix that fits contentWidth. When the page fills in the middle of a
     * paragraph, the unused tail is pushed back so the next page starts with it.
     */
    public ArrayList<PageInfoBean> paginate() {
        String strParagraph;
        ArrayList<PageInfoBean> pageInfoBeans = new ArrayList<PageInfoBean>();
        Vector<String> lines = new Vector<String>();
        int pos = 0, position = 0;
        while (pos < sectionLength) {
            // Recomputed per page so a lineHeight change made through setLineHeight is picked up.
            linesCount = contentHeight / (lineHeight + lineSpace);
            PageInfoBean pi = new PageInfoBean();
            pi.setBeginPos(pos);
            while (lines.size() < linesCount && pos < sectionLength) {
                strParagraph = readCurrentLine(pos);
                pos += strParagraph.length();
                strParagraph = strParagraph.replaceAll("\r\n", "  ");
                strParagraph = strParagraph.replaceAll("\n", " ");
                while (strParagraph.length() > 0) {
                    // With measureForwards true, breakText returns how many leading characters fit
                    // in contentWidth.
                    int paintSize = contentPaint.breakText(strParagraph, true, contentWidth, null);
                    lines.add(strParagraph.substring(0, paintSize));
                    strParagraph = strParagraph.substring(paintSize);
                    if (lines.size() >= linesCount) {
                        break;
                    }
                }
                // Marks the last line taken from the paragraph with '@', including a line cut off
                // at the page end; drawPage and drawLines strip the marker before drawing.
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");

                if (strParagraph.length() != 0) {
                    // Example: a 50-character paragraph, 20 characters per line, 2 free lines: two
                    // lines are taken, 10 characters remain, and pos moves back from start + 50 to
                    // start + 40, where the next page begins.
                    pos -= strParagraph.length();
                }
            }
            if (gtrb != null) {
                pi.setBookId(gtrb.getBookId());
                pi.setBookSectionId(gtrb.getBookSectionId());
                pi.setBookName(gtrb.getBookName());
                pi.setBookSectionName(gtrb.getBookSectionName());
                pi.setBookVolumeName(gtrb.getBookVolumeName());
                pi.setPreviousId(gtrb.getPreviousId());
                pi.setNextId(gtrb.getNextId());
                // The first page of a chapter shows the book name as its title, every later page
                // shows the chapter name.
                if (position == 0) {
                    pi.setTitle(gtrb.getBookName());
                } else {
                    pi.setTitle(gtrb.getBookSectionName());
                }
            }
            // position is the 0-based slot in this chapter; pageNum, taken after the increment, is
            // 1-based.
            pi.setPosition(position++);
            pi.setEndPos(pos);
            pi.setLines(lines);
            int pageNum = position;
            pi.setPageNum(pageNum);
            // Height the lines need, each taking lineHeight plus lineSpace.
            int txtHeight = lines.size() * (lineHeight + lineSpace);
            pi.setTxtNeedHeight(txtHeight);
            pi.setTxtNeedWidth(pageWidth);
            pageInfoBeans.add(pi);
            // A new vector is made only when text remains, so every page keeps its own lines.
            if (pos < sectionLength) {
                lines = new Vector<String>();
            }
        }
        // The total is known only after the loop, so it is filled in afterwards.
        for (PageInfoBean item : pageInfoBeans) {
            item.setTotalPageNum(pageInfoBeans.size());
        }
        if (gtrb != null) {
            gtrb.setPageInfoBeans(pageInfoBeans);
        }
        return pageInfoBeans;
    }

    /**
     * Builds pages for the bean without changing the current chapter fields; buildPageList already
     * stores them, so the store here only repeats it.
     */
    public void storePageInfos(GetTxtReadBean query) {
        if (query == null || StringUtils.isEmpty(query.getBookSectionContent())) {
            return;
        }
        ArrayList<PageInfoBean> pageInfoList = buildPageList(query);
        if (!StringUtils.isEmptyList(pageInfoList)) {
            query.setPageInfoBeans(pageInfoList);
        }
    }

    /**
     * Paginates the bean's own content the same way paginate does, but reads text through readLine
     * and leaves sectionContent, sectionLength and gtrb untouched; only linesCount is changed.
     * Returns null for a null bean or empty content.
     */
    public ArrayList<PageInfoBean> buildPageList(GetTxtReadBean query) {
        if (query == null || StringUtils.isEmpty(query.getBookSectionContent())) {
            return null;
        }
        //章节字符
        String content = query.getBookSectionContent();
        int totalLength = content.length();
        ArrayList<PageInfoBean> pageInfoList = new ArrayList<PageInfoBean>();
        Vector<String> lines = new Vector<String>();

        int pos = 0, position = 0;
        while (pos < totalLength) {
            linesCount = contentHeight / (lineHeight + lineSpace);
            PageInfoBean pi = new PageInfoBean();
            pi.setBeginPos(pos);
            while (lines.size() < linesCount && pos < totalLength) {
                String strParagraph = readLine(pos, content, totalLength);
                pos += strParagraph.length();
                //替换换行
                strParagraph = strParagraph.replaceAll("\r\n", "  ");
                strParagraph = strParagraph.replaceAll("\n", " ");
                while (strParagraph.length() > 0) {
                    int paintSize = contentPaint.breakText(strParagraph, true, contentWidth, null);
                    lines.add(strParagraph.substring(0, paintSize));
                    strParagraph = strParagraph.substring(paintSize);
                    if (lines.size() >= linesCount) {
                        break;
                    }
                }
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");

                if (strParagraph.length() != 0) {
                    pos -= strParagraph.length();
                }
            }
            pi.setBookId(query.getBookId());
            pi.setBookSectionId(query.getBookSectionId());
            pi.setBookName(query.getBookName());
            pi.setBookSectionName(query.getBookSectionName());
            pi.setBookVolumeName(query.getBookVolumeName());
            pi.setPreviousId(query.getPreviousId());
            pi.setNextId(query.getNextId());
            if (position == 0) {
                pi.setTitle(query.getBookName());
            } else {
                pi.setTitle(query.getBookSectionName());
            }
            pi.setPosition(position++);
            pi.setEndPos(pos);
            pi.setLines(lines);
            int pageNum = position;
            pi.setPageNum(pageNum);
            int txtHeight = lines.size() * (lineHeight + lineSpace);
            pi.setTxtNeedHeight(txtHeight);
            pi.setTxtNeedWidth(pageWidth);
            pageInfoList.add(pi);
            //超出部分换页
            if (pos < totalLength) {
                lines = new Vector<String>();
            }
        }
        for (PageInfoBean item : pageInfoList) {
            item.setTotalPageNum(pageInfoList.size());
        }
        query.setPageInfoBeans(pageInfoList);
        return pageInfoList;
    }

    /**
     * 翻到下一页
     */
    public BookStatus tryNextPage() {
        if (!hasNextPage()) {
            return BookStatus.LOADING_NEXT_PAGE;
        } else {
            lastIndex = index;
            index = lastIndex + 1;
            PageInfoBean currentPage = getPageAt(index);
            notifyPageChanged(currentPage);
            resetPosition();
            return BookStatus.LOAD_SUCCESS;
        }
    }

    /**
     * Bounds-checked access to the combined page list; null for an empty list or an out-of-range
     * position.
     */
    public final PageInfoBean getPageAt(int position) {
        if (StringUtils.isEmptyList(pages) || position < 0 || position >= pages.size()) {
            return null;
        }
        return pages.get(position);
    }

    /**
     * Returns 0 when out of range, which no real page number (1-based) can be.
     */
    public final int getPageNumAt(int position) {
        if (StringUtils.isEmptyList(pages) || position < 0 || position >= pages.size()) {
            return 0;
        }
        return pages.get(position).getPageNum();
    }

    /**
     * Asks the listener for the chapter after the current page's chapter.
     */
    public void requestNextSection() {
        notifyNextSection(getNextId2(index));
    }

    /**
     * Returns -2 when out of range, while getPreviousId2 returns -1 in the same case.
     */
    public final long getNextId2(int position) {
        if (StringUtils.isEmptyList(pages) || position < 0 || position >= pages.size()) {
            return -2;
        }
        return pages.get(position).getNextId();
    }

    /**
     * At the first page it asks the listener for the previous chapter itself and returns
     * LOADING_PRE_PAGE; otherwise it moves back one page.
     */
    public BookStatus tryPreviousPage() {
        if (!hasPreviousPage()) {
            notifyPreviousSection(getPreviousId2(index));
            return BookStatus.LOADING_PRE_PAGE;
        } else {
            lastIndex = index;
            index = lastIndex - 1;
            notifyPageChanged(getPageAt(index));
            resetPosition();
            return BookStatus.LOAD_SUCCESS;
        }
    }

    /**
     * Adds another chapter's ready pages to the list according to loadSectionState. For
     * previous-chapter loading they go in front and index becomes their count, the slot where the
     * former first page now sits: 12 pages prepended to index 0 gives index 12. For next-chapter
     * loading they are appended and index stays. Returns 1 whenever content and pages are present,
     * even if the state matches neither branch.
     */
    public int loadSectionPages(GetTxtReadBean query, int loadSectionState) {
        if (query == null) {
            return 0;
        }
        gtrb = query;
        sectionContent = query.getBookSectionContent();
        sectionLength = sectionContent.length();
        if (sectionLength > 0) {
            ArrayList<PageInfoBean> pageInfoBeans = query.getPageInfoBeans();
            if (StringUtils.isEmptyList(pageInfoBeans)) {
                return 0;
            }
            if (loadSectionState == HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
                pages.addAll(0, pageInfoBeans);
                lastIndex = index;//index在原page的位置
                index = pageInfoBeans.size();//index就在新插入list的最后一个位置
                int sectionSize = pageInfoBeans.size();
                // Progress is reported with the inserted chapter's size and its last page number.
                int sectionIndex = pageInfoBeans.get(sectionSize - 1).getPageNum();
                notifyPageInfo(sectionSize, sectionIndex);
            } else if (loadSectionState == HttpReadStatus.NEXT_SECTION_LOADING.ordinal()
                    || loadSectionState == HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal()) {
                pages.addAll(pageInfoBeans);
            }
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Behaves exactly like loadSectionPages for the same arguments.
     */
    public int mergeSectionPages(GetTxtReadBean query, int loadSectionState) {
        if (query == null) {
            return 0;
        }
        gtrb = query;
        sectionContent = query.getBookSectionContent();
        sectionLength = sectionContent.length();
        if (sectionLength > 0) {
            ArrayList<PageInfoBean> pageInfoBeans = query.getPageInfoBeans();
            if (StringUtils.isEmptyList(pageInfoBeans)) {
                return 0;
            }
            if (loadSectionState == HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
                pages.addAll(0, pageInfoBeans);
                lastIndex = index;//index在原page的位置
                index = pageInfoBeans.size();//index就在新插入list的最后一个位置
                int sectionSize = pageInfoBeans.size();
                int sectionIndex = pageInfoBeans.get(sectionSize - 1).getPageNum();
                notifyPageInfo(sectionSize, sectionIndex);
            } else if (loadSectionState == HttpReadStatus.NEXT_SECTION_LOADING.ordinal()
                    || loadSectionState == HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal()) {
                pages.addAll(pageInfoBeans);
            }
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Copies lastIndex back into index, undoing the last move, and announces the page.
     */
    public void refreshPage() {
        index = lastIndex;
        PageInfoBean currentPage = getPageAt(index);
        notifyPageChanged(currentPage);
    }

    /**
     * Rebuilds the battery image with the saved theme (-1).
     */
    public void refreshBattery() {
        buildBatteryView(-1);
    }

    /**
     * Inflates a new ProgressBar on each call, draws it at exactly 26 by 11 dp into its drawing
     * cache and keeps the result as batteryBitmap. Night mode always uses theme 5; otherwise style
     * -1 means the saved theme index. Ends by loading the matching charging icon.
     */
    public void buildBatteryView(int style) {
        batteryView = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.layout_battery_progress, null);
        if (SettingManager.isNightMode()) {
            batteryView.setBackgroundDrawable(ContextCompat.getDrawable(context, ThemeManager
                    .getBatteryBackground(5)));
            batteryView.setProgressDrawable(ContextCompat.getDrawable(context, ThemeManager.getBatteryProgress
                    (5)));
        } else {
            //主题样式
            int theme = style;
            if (style == -1) {
                theme = SettingManager.getThemeIndex();
            }
            batteryView.setBackgroundDrawable(ContextCompat.getDrawable(context, ThemeManager
                    .getBatteryBackground(theme)));
            batteryView.setProgressDrawable(ContextCompat.getDrawable(context, ThemeManager.getBatteryProgress
                    (theme)));
        }
        //返回0至100(表示百分值)的数值
        batteryView.setProgress(level);
        batteryView.setDrawingCacheEnabled(true);
        batteryView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPx(26), View
                .MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPx(11), View
                .MeasureSpec.EXACTLY));
        batteryView.layout(0, 0, batteryView.getMeasuredWidth(), batteryView
                .getMeasuredHeight());
        batteryView.buildDrawingCache();
        // Copied because destroyDrawingCache below frees the cache bitmap.
        batteryBitmap = Bitmap.createBitmap(batteryView.getDrawingCache());
        batteryView.setDrawingCacheEnabled(false);
        batteryView.destroyDrawingCache();
        //加载充电图片
        loadChargingIcon(style);
    }

    public boolean isBatteryBitmapNull() {
        return batteryBitmap == null;
    }

    /**
     * Same theme choice as buildBatteryView: night mode uses theme 5, and -1 falls back to the
     * saved theme.
     */
    public void loadChargingIcon(int style) {
        if (SettingManager.isNightMode()) {
            chargingIcon = BitmapFactory.decodeResource(ManhuarenApplication.getInstance()
                    .getResources(), ThemeManager.getChargingIcon(5));
        } else {
            if (style == -1) {
                style = SettingManager.getThemeIndex();
            }
            chargingIcon = BitmapFactory.decodeResource(ManhuarenApplication.getInstance()
                    .getResources(), ThemeManager.getChargingIcon(style));
        }
    }

    /**
     * Each bitmap is nulled after recycling, so the null checks in drawPage and drawFooter skip it
     * until it is rebuilt.
     */
    public void recycleBitmaps() {
        if (mBookPageBg != null && !mBookPageBg.isRecycled()) {
            mBookPageBg.recycle();
            mBookPageBg = null;
            Logger.logWarning("mBookPageBg recycle");
        }
        if (batteryBitmap != null && !batteryBitmap.isRecycled()) {
            batteryBitmap.recycle();
            batteryBitmap = null;
            Logger.logWarning("batteryBitmap recycle");
        }
        if (chargingIcon != null && !chargingIcon.isRecycled()) {
            chargingIcon.recycle();
            chargingIcon = null;
        }
    }

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Updates text size, line gap and lines per page but does not repaginate; existing pages keep
     * their old lines until repaginate runs. A readPosition of 0 is refilled from the current
     * page's start, so the reading spot can be found again after repagination.
     */
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        this.lineSpace = this.lineHeight / 5 * 2;
        contentPaint.setTextSize(lineHeight);
        linesCount = contentHeight / (this.lineHeight + lineSpace);
        PageInfoBean currentPage = getPageAt(index);
        if (readPosition == 0 && currentPage != null) {//重置为0的时候需要重新赋值position
            readPosition = currentPage.getBeginPos();
        }
    }

    /**
     * pageNum is used as an index into the combined list; the listener receives null when it is
     * out of range.
     */
    public void jumpToPage(int pageNum) {
        lastIndex = index;
        if (StringUtils.isEmptyList(pages) && index >= pages.size()) {
            index = pages.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        index = pageNum;
        if (listener != null) {
            listener.onPageSelected(getPageAt(index));
        }
        resetPosition();
    }

    /**
     * Clamps at the first page, and still notifies the listener even if index did not move.
     */
    public void prevPage() {
        lastIndex = index;
        index -= 1;
        if (index < 0) {
            index = 0;
        }
        if (listener != null) {
            listener.onPageSelected(getPageAt(index));
        }
        resetPosition();
    }

    /**
     * Clamps at the last page when the list is not empty.
     */
    public void nextPage() {
        lastIndex = index;
        index += 1;
        if (!StringUtils.isEmptyList(pages) && index >= pages.size()) {
            index = pages.size() - 1;
        }
        if (listener != null) {
            listener.onPageSelected(getPageAt(index));
        }
        resetPosition();
    }

    /**
     * Matches both the chapter id and the in-chapter position because the list can hold several
     * chapters with repeating positions. If nothing matches, index stays; lastIndex is set equal
     * to it, so refreshPage afterwards does not move.
     */
    public void seekTo(int position, long sectionId) {
        if (StringUtils.isEmptyList(pages)) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            PageInfoBean bookPageInfo = pages.get(i);
            if (sectionId == bookPageInfo.getBookSectionId()
                    && position == bookPageInfo.getPosition()) {
                index = i;
                break;
            }
        }
        lastIndex = index;
        PageInfoBean currentPage = getCurrentPage();
        notifyPageChanged(currentPage);
        resetPosition();
    }

    /**
     * Converts with JChineseConvertor.s2t; on IOException the input is returned as is.
     */
    public final String convertChinese(String strParagraph) {
        // 简譯 繁體
        try {
            strParagraph = JChineseConvertor.getInstance().s2t(strParagraph);
        } catch (IOException e) {
            // 转换失败时保留原文
        }
        return strParagraph;
    }

    /**
     * Returns text from position up to and including the first '\n', or to the end of the chapter:
     * for "ab\ncd", position 0 gives "ab\n" and position 3 gives "cd".
     */
    public final String readCurrentLine(int position) {
        int i = position;
        char oneChar;
        while (i < sectionLength) {
            oneChar = sectionContent.charAt(i++);
            if (String.valueOf(oneChar).equals("\n")) {
                break;
            }
        }
        char[] readBuf = new char[i - position];
        for (int n = 0; n < readBuf.length; n++) {
            readBuf[n] = sectionContent.charAt(position + n);
        }
        return String.valueOf(readBuf);
    }

    /**
     * 读取一段文字（到换行为止）
     */
    public final String readLine(int curPos, String sectionContent, int sectionLength) {
        int i = curPos;
        char oneChar;
        while (i < sectionLength) {
            oneChar = sectionContent.charAt(i++);
            if (String.valueOf(oneChar).equals("\n")) {
                break;
            }
        }
        char[] readBuf = new char[i - curPos];
        for (int n = 0; n < readBuf.length; n++) {
            readBuf[n] = sectionContent.charAt(curPos + n);
        }
        return String.valueOf(readBuf);
    }

    /**
     * In simplified mode, or if conversion fails, the input vector is returned; otherwise a new
     * converted vector is returned, so the page's stored lines stay unconverted.
     */
    public final Vector<String> convertLines(Vector<String> lines) {
        if (lines == null || lines.size() <= 0 || simplifiedChinese) {
            return lines;
        }
        JChineseConvertor chineseConvertor;
        try {
            Vector<String> chineseLines = new Vector<String>();
            chineseConvertor = JChineseConvertor.getInstance();
            for (String line : lines) {
                chineseLines.add(chineseConvertor.s2t(line));
            }
            return chineseLines;
        } catch (IOException e) {
            return lines;
        }
    }

    /**
     * 绘制当前页
     *
     * @param c
     */
    public synchronized void drawCurrentPage(Canvas c) {
        PageInfoBean currentPage = getPageAt(index);
        if (currentPage == null) {
            return;
        }
        drawPage(c, currentPage.getLines());
    }

    /**
     * Clears the canvas to transparent and draws only the footer.
     */
    public synchronized void clearPage(Canvas c) {
        if (c == null) {
            return;
        }
        c.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        drawFooter(c);
    }

    /**
     * Clears the whole canvas and draws just the header: the optional rotating loading icon and
     * the title.
     */
    public synchronized void drawTitle(Canvas c, String strTitle) {
        if (c == null) {
            return;
        }
        if (!simplifiedChinese) {
            strTitle = convertChinese(strTitle);
        }
        int topmargin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_55);
        c.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        // Icon top inside a header band of height space_55, centred and raised by space_4; the
        // rotation pivots on the icon's centre.
        int y = (topmargin - iconSize) / 2 - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen
                .space_4);
        int startX = marginWidth;
        if (loading) {
            c.save();
            c.rotate(progressAngle, marginWidth + iconSize / 2, y + iconSize / 2);
            c.drawBitmap(loadingBitmap, marginWidth, y, infoPaint);
            c.restore();
            startX = marginWidth + iconSize + marginWidth;
        }
        // The text size set here stays on infoPaint, so later footer text also uses text_size_14.
        infoPaint.setTextSize(ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_14));
        c.drawText(strTitle, startX, (topmargin - titleFontSize) / 2 + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), infoPaint);
    }

    /**
     * 绘制页面通用方法
     *
     * @param c
     * @param lines 每页内容
     */
    public synchronized void drawPage(Canvas c, Vector<String> lines) {
        //做简繁体转换
        lines = convertLines(lines);
        if (lines.size() <= 0) {
            return;
        }
        int topmargin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_55);
        //绘制背景
        if (mBookPageBg != null) {
            c.drawBitmap(mBookPageBg, null, pageRect, null);
        } else {
            c.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        }
        PageInfoBean currentPage = getPageAt(index);
        //绘制头部内容
        if (currentPage != null) {
            String strTitle = currentPage.getTitle();
            strTitle = StringUtils.nullToEmpty(strTitle);
            if (!simplifiedChinese) {
                strTitle = convertChinese(strTitle);
            }
            int y = (topmargin - iconSize) / 2 - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen
                    .space_4);
            int startX = marginWidth;

            if (loading) {
                // The placeholder replaces the title only while lastTitle is empty or equals this
                // page's title; once the page's title differs (another chapter), the real title is
                // shown next to the icon.
                if (StringUtils.isEmpty(lastTitle) || strTitle.equals(lastTitle)) {
                    lastTitle = strTitle;
                    strTitle = "正在读取内容，请稍等…";
                }
                c.save();
                c.rotate(progressAngle, marginWidth + iconSize / 2, y + iconSize / 2);
                c.drawBitmap(loadingBitmap, marginWidth, y, infoPaint);
                c.restore();
                startX = marginWidth + iconSize + marginWidth;
            } else {
                lastTitle = "";
            }
            float fontWidth = infoPaint.measureText(strTitle);
            infoPaint.setTextSize(ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_14));
            c.drawText(strTitle, startX, (topmargin - titleFontSize) / 2 + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_8), infoPaint);
        }
        //绘制主体内容
        int y = topmargin;
        // Each line moves down by lineSpace, is drawn, then moves down by lineHeight; with
        // topmargin 165, lineSpace 18 and lineHeight 48, the baselines are 183, 249, 315.
        for (String strLine : lines) {
            y += lineSpace;
            if (strLine.endsWith("@")) {
                strLine = strLine.substring(0, strLine.length() - 1);
                c.drawText(strLine, marginWidth, y, contentPaint);
            } else {
                c.drawText(strLine, marginWidth, y, contentPaint);
            }
            y += lineHeight;
        }
        //绘制底部内容
        drawFooter(c);
    }

    /**
     * 只绘制正文行，不绘制头部和底部
     *
     * @param c
     * @param lines 每页内容
     */
    public void drawLines(Canvas c, Vector<String> lines) {
        if (lines == null || lines.size() == 0) {
            return;
        }
        Vector<String> convertedLines = convertLines(lines);
        contentPaint.getFontMetrics();
        int y = lineHeight;
        c.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        for (String strLine : convertedLines) {
            if (strLine.endsWith("@")) {
                c.drawText(strLine.substring(0, strLine.length() - 1), marginWidth, y, contentPaint);
            } else {
                c.drawText(strLine, marginWidth, y, contentPaint);
            }
            y += lineSpace + lineHeight;
        }
    }

    /**
     * 绘制底部内容
     *
     * @param c
     */
    public final void drawFooter(Canvas c) {
        if (!showFooter) {
            return;
        }
        if (c == null) {
            return;
        }
        // With an empty list the page count is skipped but the battery part is still drawn; with
        // pages but no valid current page the whole footer is skipped.
        if (!StringUtils.isEmptyList(pages)) {
            PageInfoBean currentPage = getCurrentPage();
            if (currentPage == null) {
                return;
            }
            c.drawText(currentPage.getPageNum() + "/" + currentPage.getTotalPageNum(), marginWidth,
                    pageHeight - marginHeight, infoPaint);
        }
        // Running width taken from the right margin: charging icon 20 px, gap 6 px and battery 60
        // px give 86, so the battery's left edge is pageWidth - marginWidth - 86.
        int xOffset = 0;
        if (charging && chargingIcon != null) {
            //绘制充电
            xOffset = chargingIcon.getWidth();
            c.drawBitmap(chargingIcon, pageWidth - marginWidth - xOffset, pageHeight - marginHeight -
                    ScreenUtils.dpToPx(10), infoPaint);
            xOffset += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_3);
        }
        // Percentage and time are drawn only when a battery image exists.
        if (batteryBitmap != null) {
            //绘制电池
            xOffset += batteryBitmap.getWidth();
            c.drawBitmap(batteryBitmap, pageWidth - marginWidth - xOffset, pageHeight -
                    marginHeight - ScreenUtils.dpToPx(10), infoPaint);
            //绘制电量百分比
            String percentString = level + "%";
            int percentWidth = (int) infoPaint.measureText(percentString);
            c.drawText(percentString, pageWidth - marginWidth - xOffset - percentWidth - (int)
                    ManhuarenApplication.getInstance().getResources().getDimension(R.dimen
                            .space_3), pageHeight - marginHeight, infoPaint);
            //绘制当前时间
            Calendar calendar = Calendar.getInstance();
            int amPm = calendar.get(Calendar.AM_PM);//上午/下午
            int hour_12 = calendar.get(Calendar.HOUR);//12小时制
            String timeString = timeFormat.format(new Date()) + (amPm == 0 ? "AM" : "PM");
            // The time is placed using the fixed sample width timeWidth, while the percentage uses
            // its measured width.
            c.drawText(timeString, pageWidth - marginWidth - timeWidth - xOffset - percentWidth -
                    (int) ManhuarenApplication.getInstance().getResources().getDimension(R
                            .dimen.space_10), pageHeight -
                    marginHeight, infoPaint);
        }
    }

    /**
     * Cuts text to the leading characters that fit maxWidth at infoPaint's current size; null or
     * empty text is returned as is.
     */
    public final String clipText(String text, int maxWidth) {
        if (infoPaint == null || StringUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, infoPaint.breakText(text, true, maxWidth, null));
    }

    /**
     * Forwards the chapter page count and page number to onProgressChanged2.
     */
    public final void notifyPageInfo(int sectionSize, int sectionIndex) {
        if (listener != null) {
            listener.onProgressChanged2(sectionSize, sectionIndex);
        }
    }

    public final void notifyPageChanged(PageInfoBean currentPage) {
        if (listener != null) {
            listener.onPageSelected(currentPage);
        }
    }

    /**
     * Returns 0 when out of range.
     */
    public final long getSectionIdAt(int position) {
        if (StringUtils.isEmptyList(pages) || position < 0 || position >= pages.size()) {
            return 0;
        }
        return pages.get(position).getBookSectionId();
    }

    public final long getPreviousId2(int position) {
        if (StringUtils.isEmptyList(pages) || position < 0 || position >= pages.size()) {
            return -1;
        }
        return pages.get(position).getPreviousId();
    }

    /**
     * The previous-chapter request goes to onChapterLoaded, and the next-chapter request below
     * goes to onChapterChanged.
     */
    public final void notifyPreviousSection(long id) {
        if (listener != null) {
            listener.onChapterLoaded(id);
        }
    }

    public final void notifyNextSection(long id) {
        if (listener != null) {
            listener.onChapterChanged(id);
        }
    }

    public final void notifyPageState(int pageState) {
        if (listener != null) {
            listener.onLoadStatusChanged(pageState);
        }
    }

    /**
     * Removes the given pages (matched through equals) and moves index and lastIndex to the last
     * remaining page, or 0 if none remain.
     */
    public void removePages(ArrayList<PageInfoBean> findList) {
        if (findList == null || StringUtils.isEmptyList(pages)) {
            return;
        }
        pages.removeAll(findList);
        index = pages.size() - 1;
        if (index < 0) {
            index = 0;
        }
        lastIndex = index;
        Logger.logWarning("pageFactory===curposition==" + index);
    }

    public final void resetPosition() {
        readPosition = 0;
    }


    /**
     * Looks up the reading history for the current user (or the anonymous user) and the book. The
     * saved offset is used only when its chapter id matches; a missing record or an offset of 0
     * gives page 0. Otherwise it returns the position of the page whose [beginPos, endPos) holds
     * the offset, or 0 if none does.
     */
    public int findSavedPage(int bookId, long sectionId, ArrayList<PageInfoBean> pageInfoBeans) {
        if (StringUtils.isEmptyList(pageInfoBeans)) {
            return 0;
        }
        TxtReadhistoryInfoEntity readhistoryInfoEntity = TxtReadHisotryController.getTxtHistoryEntity
                (UserInfoController.getUserIdOrAnonymous(), bookId);
        long position = 0;
        if (readhistoryInfoEntity != null && readhistoryInfoEntity.getSectionId() == sectionId) {
            position = readhistoryInfoEntity.getSectionLocation();
        }
        if (position == 0) {
            return 0;
        }
        int selectPage = 0;
        for (int i = 0; i < pageInfoBeans.size(); i++) {
            PageInfoBean pi = pageInfoBeans.get(i);
            long start = pi.getBeginPos();
            long end = pi.getEndPos();
            if (position >= start && position < end) {
                selectPage = pi.getPosition();
                break;
            }
        }
        return selectPage;
    }
}
