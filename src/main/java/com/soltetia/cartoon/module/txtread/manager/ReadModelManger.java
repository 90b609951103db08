/*
 * Puts the two novel reader widgets behind one interface: the constructor builds exactly one of
 * them, and most methods forward to whichever widget field is non-null, testing overlappedWidget
 * first. Battery, charging and clock changes arrive through onSystemEvent from system broadcasts.
 * Chapter content arrives through showChapter, which opens a chapter while the widget's flag is
 * unset and merges later loads until resetPages clears the flag again. A few calls act on one mode
 * only: left-hand mode and popup dismissal on the paging widget, bar visibility on the scrolling
 * one.
 */
package com.soltetia.cartoon.module.txtread.manager;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.readview.OnReadStateChangeListener;
import com.soltetia.cartoon.module.txtread.readview.OverlappedWidget;
import com.soltetia.cartoon.module.txtread.readview.RollTxtWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 小说阅读的模式管理：按 modelType 创建阅读控件，并把阅读页的操作转给它。
 * MODEL_OVERLAPPED (0) 为左右翻页的 OverlappedWidget，MODEL_ROLL (1) 为上下滚动的 RollTxtWidget
 */
public class ReadModelManger {

    public static final int MODEL_OVERLAPPED = 0;
    public static final int MODEL_ROLL = 1;

    /**
     * Normalised to 0 or 1 in the constructor, and the matching widget field is the only one set
     * there; the else branches below call rollTxtWidget without a null check on that basis.
     */
    public final int modelType;
    public OverlappedWidget overlappedWidget;
    public RollTxtWidget rollTxtWidget;

    /**
     * Same 12-hour pattern PageFactory formats its footer time with.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());

    /**
     * Any modelType other than MODEL_OVERLAPPED builds the scrolling reader.
     */
    public ReadModelManger(Context context, OnReadStateChangeListener listener, int modelType, int batteryLevel,
                           int screenHeight, boolean charging) {
        // Example: a modelType of 2 or -1 becomes MODEL_ROLL, so an unexpected stored value still
        // yields a working reader. The new widget is given the caller's battery level and charging
        // state rather than waiting for the first onSystemEvent.
        this.modelType = modelType == MODEL_OVERLAPPED ? MODEL_OVERLAPPED : MODEL_ROLL;
        if (this.modelType == MODEL_OVERLAPPED) {
            overlappedWidget = new OverlappedWidget(context, listener, screenHeight);
            overlappedWidget.setBattery(batteryLevel);
            overlappedWidget.setShowLightning(charging);
        } else {
            rollTxtWidget = new RollTxtWidget(context, listener, screenHeight);
            rollTxtWidget.setBattery(batteryLevel);
            rollTxtWidget.setShowLightning(charging);
        }
    }

    public int getModelType() {
        return modelType;
    }

    public View getReadView() {
        return overlappedWidget != null ? overlappedWidget : rollTxtWidget;
    }

    /**
     * 电量、充电状态和时间的系统广播
     */
    public void onSystemEvent(Context context, Intent intent) {
        // Intents without an action are dropped here, and actions other than the four handled
        // below fall through without effect.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // A missing level reads as 0, and a missing status (-1) matches neither CHARGING nor
            // FULL, so it counts as not charging.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            setBattery(level);
            // A full battery still on the charger counts as charging, so the lightning stays
            // shown.
            setCharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            setCharging(true);
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            setCharging(false);
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            String time = timeFormat.format(new Date());
            if (overlappedWidget != null) {
                overlappedWidget.setTime(time);
                overlappedWidget.postInvalidate();
            } else {
                rollTxtWidget.setTime(time);
                rollTxtWidget.refreshPageView();
            }
        }
    }

    public void setBattery(int level) {
        if (overlappedWidget != null) {
            overlappedWidget.setBattery(level);
        } else {
            rollTxtWidget.setBattery(level);
        }
    }

    public void setCharging(boolean charging) {
        if (overlappedWidget != null) {
            overlappedWidget.setShowLightning(charging);
        } else {
            rollTxtWidget.setShowLightning(charging);
        }
    }

    /**
     * 显示章节：第一次（或 resetPages 之后）打开章节，之后按 loadState（HttpReadStatus 的序号）并入已有页面
     */
    public void showChapter(int theme, GetTxtReadBean bean, int loadState) {
        if (bean == null) {
            return;
        }
        // mIsLoadingContent false means no chapter has been opened since construction or the last
        // resetPages, so the bean opens at page 0; otherwise it is merged with loadState. The
        // scrolling widget uses its initialized flag the same way. A null bean returns early and
        // leaves both flags as they are.
        if (overlappedWidget != null) {
            if (!overlappedWidget.mIsLoadingContent) {
                overlappedWidget.loadFirstPage(0, bean);
            } else {
                overlappedWidget.onPageDataLoaded(bean, loadState);
            }
        } else {
            if (!rollTxtWidget.initialized) {
                rollTxtWidget.loadInitialPages(theme, bean);
            } else {
                rollTxtWidget.onSectionLoaded(bean, loadState);
            }
        }
    }

    /**
     * 下一次 showChapter 重新打开章节，而不是并入当前页面
     */
    public void resetPages() {
        // Only the open-chapter flag changes here; no page data is touched until the next
        // showChapter.
        if (overlappedWidget != null) {
            overlappedWidget.mIsLoadingContent = false;
        } else {
            rollTxtWidget.initialized = false;
        }
    }

    /**
     * 预先分页当前章节（在后台线程调用）
     */
    public void updateCurrentChapter(GetTxtReadBean bean) {
        if (overlappedWidget != null) {
            overlappedWidget.setCurrentBook(bean);
        } else {
            rollTxtWidget.applyBookData(bean);
        }
    }

    /**
     * 预先分页下一章（在后台线程调用）
     */
    public void cacheNextChapter(GetTxtReadBean bean) {
        if (overlappedWidget != null) {
            overlappedWidget.setNextBook(bean);
        } else {
            rollTxtWidget.applyBookExtra(bean);
        }
    }

    /**
     * 章节内容更新时，交给阅读控件旧的分页
     */
    public void setPageInfoBeans(ArrayList<PageInfoBean> pageInfoBeans) {
        if (overlappedWidget != null) {
            overlappedWidget.setPageInfoList(pageInfoBeans);
        } else {
            rollTxtWidget.setPageList(pageInfoBeans);
        }
    }

    /**
     * 按新字号重新分页当前章节和预读的章节
     */
    public void setTextSize(int textSize, HashMap<Long, GetTxtReadBean> preReadBeans) {
        // Both widgets receive the pre-read map together with the new size, so chapters already
        // paged ahead are redone along with the current one.
        if (overlappedWidget != null) {
            overlappedWidget.prepareChapters(textSize, preReadBeans);
        } else {
            rollTxtWidget.reloadPagesWithBooks(textSize, preReadBeans);
        }
    }

    /**
     * 跳到章节 sectionId 中的第 position 页
     */
    public void seekTo(int position, long sectionId) {
        if (overlappedWidget != null) {
            overlappedWidget.seekToPosition(position, sectionId);
        } else {
            rollTxtWidget.jumpToPosition(position, sectionId);
        }
    }

    public void pageDown() {
        // In paging mode this does not move the page directly; it calls checkLoadStatus on the
        // widget, while the scrolling widget scrolls forward.
        if (overlappedWidget != null) {
            overlappedWidget.checkLoadStatus();
        } else {
            rollTxtWidget.scrollForward();
        }
    }

    public void pageUp() {
        if (overlappedWidget != null) {
            overlappedWidget.redrawIfLoaded();
        } else {
            rollTxtWidget.scrollBack();
        }
    }

    /**
     * 付费章节的弹窗关闭而没有进入该章节时，翻页控件回到当前页
     */
    public void pageDownDismiss() {
        // Only the paging widget is reset and redrawn here; in scrolling mode the call does
        // nothing.
        if (overlappedWidget != null) {
            overlappedWidget.resetTouchState();
            overlappedWidget.postInvalidate();
        }
    }

    /**
     * true 简体，false 繁体
     */
    public void setTypeface(boolean isSimple) {
        if (overlappedWidget != null) {
            overlappedWidget.setTextSimpleStyle(isSimple);
        } else {
            rollTxtWidget.setTextSimpleStyle(isSimple);
        }
    }

    public void setLeftRightMode(boolean isLeft) {
        // Ignored in scrolling mode; only the paging widget takes left-hand mode.
        if (overlappedWidget != null) {
            overlappedWidget.setLeftModel(isLeft);
        }
    }

    public void setAutoReading(boolean autoReading) {
        if (overlappedWidget != null) {
            overlappedWidget.setAuto(autoReading);
        } else {
            rollTxtWidget.setAuto(autoReading);
        }
    }

    public boolean isAutoReading() {
        // The widgets expose the state under different names: isAuto on the paging widget,
        // isAutoRunning on the scrolling one.
        if (overlappedWidget != null) {
            return overlappedWidget.isAuto();
        }
        return rollTxtWidget.isAutoRunning();
    }

    public void setAutoSpeed(int speed) {
        if (overlappedWidget != null) {
            overlappedWidget.setSpeed(speed);
        } else {
            rollTxtWidget.setSpeed(speed);
        }
    }

    /**
     * 离开页面时暂停自动阅读
     */
    public void onPauseReading() {
        // Each widget uses its own call: stopAuto on the paging widget, pauseAuto on the scrolling
        // one.
        if (overlappedWidget != null) {
            overlappedWidget.stopAuto();
        } else {
            rollTxtWidget.pauseAuto();
        }
    }

    public void startLoading() {
        if (overlappedWidget != null) {
            overlappedWidget.startDegreesAnimation();
        } else {
            rollTxtWidget.showLoading();
        }
    }

    public void stopLoading() {
        if (overlappedWidget != null) {
            overlappedWidget.stopDegreesAnimation();
        } else {
            rollTxtWidget.hideLoading();
        }
    }

    /**
     * The activity passes false while its menu bar is shown and true once it is hidden; the
     * scrolling reader turns pages on side taps only while this is true.
     */
    public void setBarVisible(boolean visible) {
        // Tests rollTxtWidget instead of overlappedWidget, so in paging mode the call has no
        // effect.
        if (rollTxtWidget != null) {
            rollTxtWidget.setViewVisible(visible);
        }
    }

    /**
     * 应用主题：夜间模式用主题 5，否则用所选背景 theme
     */
    public void applyTheme(Context context, boolean isNight, int theme) {
        // Night mode overrides the saved background: with isNight true, a theme of 3 is replaced
        // by ThemeManager.NIGHT_THEME, and the font color is looked up for the theme actually
        // applied.
        int readTheme = isNight ? ThemeManager.NIGHT_THEME : theme;
        int fontColor = ThemeManager.getFontColor(readTheme);
        if (overlappedWidget != null) {
            overlappedWidget.setTheme(readTheme);
            // The same font color is passed for both color arguments.
            overlappedWidget.updateTextLayout(fontColor, fontColor);
        } else {
            rollTxtWidget.setTheme(readTheme);
            rollTxtWidget.setThemeColors(fontColor, fontColor);
        }
    }
}
