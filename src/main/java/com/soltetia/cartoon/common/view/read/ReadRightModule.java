/*
 * Drives the reader's right-side control bar, which has two buttons: one for screen orientation
 * and one for read mode. Taps reach a RightOnClickListener through onClick, and the screen tap is
 * throttled by TouchUtil. toggleScreen flips the horizontal or vertical read mode stored in
 * ReadConfig between 1 and 2. refreshButtons then redraws both buttons from verticalScreen,
 * readMode and ReadConfig and, when asked, reports the resulting mode back to the listener. Two
 * flags carry state between calls: updateReadModeButton arms isRestoreUpAndDown, toggleScreen
 * consumes it and raises isUpAndDown, and refreshButtons clears isUpAndDown when it shows a toast
 * in place of a notification.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;

/**
 * <p>
 * 阅读页右侧控制条
 */

public class ReadRightModule implements View.OnClickListener {
    /**
     * Loads the drawables and color lists for the buttons, and is passed to the click trackers in
     * toggleScreen.
     */
    public Context context;
    /**
     * Container holding btn_screen and btn_read_mode; the constructor looks both up once.
     */
    public View view;
    public Button screenButton;
    public Button readModeButton;
    /**
     * May stay null; every call site below checks it before calling.
     */
    public RightOnClickListener rightClickListener;
    /**
     * Compared with 1 only when verticalScreen is false: 1 greys out the read-mode button and
     * makes refreshButtons report mode 1 or toast. Only setReadMode changes it in this class.
     */
    public int readMode = 0;
    /**
     * Only stored and returned through setScreenMode and getScreenMode; no logic in this class
     * reads it.
     */
    public int screenMode = 0;
    /**
     * 是否需要显示只能上下阅读的提示
     */
    public boolean isUpAndDown = false;
    /**
     * 是否需要恢复上下阅读模式
     */
    public boolean isRestoreUpAndDown = false;

    /**
     * Only binds the two buttons and makes this object their click listener. Button text and icons
     * are first drawn when setRightClickListener or changeScreen calls refreshButtons.
     */
    public ReadRightModule(Context context, boolean verticalScreen, View view) {
        this.context = context;
        this.verticalScreen = verticalScreen;
        this.view = view;
        screenButton = (Button) view.findViewById(R.id.btn_screen);
        readModeButton = (Button) this.view.findViewById(R.id.btn_read_mode);
        // 设置按钮点击监听器
        screenButton.setOnClickListener(this);
        readModeButton.setOnClickListener(this);
    }

    /**
     * 修改屏幕模式（横竖屏切换）
     *
     * @param b 横竖屏切换
     */
    public void changeScreen(boolean b) {
        // The orientation is stored first because refreshButtons reads it through
        // isVerticalScreen; passing true makes the listener hear the mode for the new orientation.
        setVerticalScreen(b);
        refreshButtons(true);
    }

    /**
     * 变换阅读模式
     *
     */
    public void toggleScreen() {
        // When verticalScreen is true, the horizontal read mode in ReadConfig is flipped between 1
        // and 2; otherwise the vertical one is. refreshButtons draws mode 2 with the top-to-bottom
        // icon.
        if (isVerticalScreen()) {
            if (ReadConfig.getHorizontalReadMode() == 2) {
                ReadConfig.setHorizontalReadMode(1);
                ClickRecordUtil.trackTdModelClick(context, "横屏");
            } else {
                ReadConfig.setHorizontalReadMode(2);
                ClickRecordUtil.trackClipModelClick(context, "横屏");
            }
        } else {
            // Raised before any branch, so that the next refreshButtons that finds readMode 1
            // while not vertical toasts once and clears the flag instead of notifying the
            // listener.
            isUpAndDown = true;
            // Restore path armed by updateReadModeButton(true): it forces vertical mode 2, clears
            // the flag and returns early, so this toggle is not tracked.
            if (isRestoreUpAndDown) {
                ReadConfig.setVerticalReadMode(2);
                isRestoreUpAndDown = false;
                return;
            }
            if (ReadConfig.getVerticalReadMode() == 2) {
                ReadConfig.setVerticalReadMode(1);
                ClickRecordUtil.trackTdModelClick(context, "竖屏");
            } else {
                ReadConfig.setVerticalReadMode(2);
                ClickRecordUtil.trackRlModelClick(context);
            }
        }
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getReadMode() {
        return readMode;
    }

    public RightOnClickListener getRightClickListener() {
        return rightClickListener;
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * its minimum size first; the icon goes in the top slot, above the text.
     */
    public final void setButtonDrawable(Button button, int iconId) {
        Drawable drawable = context.getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * flag decides whether the listener is told the resulting mode; changeScreen and
     * setRightClickListener both pass true.
     */
    public void refreshButtons(boolean flag) {
        boolean verticalscreen = isVerticalScreen();
        if (!verticalscreen) {
            // 当前为水平方向
            screenButton.setText(R.string.str_h_screen);
            setButtonDrawable(screenButton, R.mipmap.read_h_screen);
            // Greyed state: the text turns color_3 and still reads left-right. A pending
            // isUpAndDown produces the vertical-manga toast and consumes the flag, and the
            // listener is notified only when no toast was due.
            if (readMode == 1) {
                setButtonDrawable(readModeButton, R.mipmap.read_left_right_gray);
                readModeButton.setTextColor(context.getResources().getColorStateList(R.color.color_3));
                readModeButton.setText(R.string.str_read_left_right);
                if (isUpAndDown) {
                    ToastUtils.showToastById(R.string.str_read_vertical_manga);
                    isUpAndDown = false;
                } else {
                    if (flag) {
                        if (rightClickListener != null)
                            rightClickListener.onReadModeChanged(verticalscreen, 1);
                    }
                }
            } else {
                // -1 as an ARGB int is opaque white, which undoes the grey color_3 set in the
                // readMode 1 branch.
                readModeButton.setTextColor(-1);
                // While not vertical, the vertical read mode decides the button: 2 shows
                // top-bottom and reports 2, while any other value shows left-right and reports 1.
                if (ReadConfig.getVerticalReadMode() == 2) {
                    // 当前为上下阅读模式
                    setButtonDrawable(readModeButton, R.mipmap.read_top_bottom);
                    readModeButton.setText(R.string.str_read_vertical);
                    if (flag) {
                        if (rightClickListener != null)
                            rightClickListener.onReadModeChanged(verticalscreen, 2);
                    }
                } else {
                    // 当前为左右阅读模式
                    setButtonDrawable(readModeButton, R.mipmap.read_left_right);
                    readModeButton.setText(R.string.str_read_left_right);
                    if (flag) {
                        if (rightClickListener != null)
                            rightClickListener.onReadModeChanged(verticalscreen, 1);
                    }
                }
            }
        } else {
            // 当前为垂直方向
            screenButton.setText(R.string.str_v_screen);
            setButtonDrawable(screenButton, R.mipmap.read_v_screen);
            // While vertical, the horizontal read mode decides instead: 2 shows top-bottom and
            // reports 2, while any other value shows the subplan label and reports 1.
            if (ReadConfig.getHorizontalReadMode() == 2) {
                // 上下切换
                setButtonDrawable(readModeButton, R.mipmap.read_top_bottom);
                readModeButton.setText(R.string.str_read_vertical);
                if (flag) {
                    if (rightClickListener != null)
                        rightClickListener.onReadModeChanged(verticalscreen, 2);
                }
            } else {
                // 左右切换
                setButtonDrawable(readModeButton, R.mipmap.read_subplan);
                readModeButton.setText(R.string.str_read_subplan);
                if (flag) {
                    if (rightClickListener != null)
                        rightClickListener.onReadModeChanged(verticalscreen, 1);
                }
            }
        }
    }

    /**
     * 更新阅读方式按钮状态
     *
     * @param b 是否显示为左右切换
     */
    public void updateReadModeButton(boolean b) {
        // Does nothing while verticalScreen is true. Unlike refreshButtons, it never reports to
        // the listener.
        boolean verticalscreen = isVerticalScreen();
        if (!verticalscreen) {
            // 当前为水平方向
            if (readMode == 1) {
                setButtonDrawable(readModeButton, R.mipmap.read_left_right_gray);
                readModeButton.setTextColor(context.getResources().getColorStateList(R.color.color_3));
                readModeButton.setText(R.string.str_read_left_right);
            } else {
                // 当前为可点击模式
                boolean clickScrollEnable = b;
                // b true draws left-right and arms isRestoreUpAndDown, so the next toggleScreen
                // forces vertical mode 2. b false draws top-bottom and disarms it.
                if (clickScrollEnable) {
                    isRestoreUpAndDown = true;
                    setButtonDrawable(readModeButton, R.mipmap.read_left_right);
                    readModeButton.setTextColor(-1);
                    readModeButton.setText(R.string.str_read_left_right);
                } else {
                    isRestoreUpAndDown = false;
                    setButtonDrawable(readModeButton, R.mipmap.read_top_bottom);
                    readModeButton.setTextColor(-1);
                    readModeButton.setText(R.string.str_read_vertical);
                }
            }
        }
    }

    public boolean isVerticalScreen() {
        return verticalScreen;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * 设置是否为竖屏方向
     *
     * @param verticalScreen
     */
    public void setVerticalScreen(boolean verticalScreen) {
        this.verticalScreen = verticalScreen;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    /**
     * 设置监听器
     *
     * @param rightClickListener
     */
    public void setRightClickListener(RightOnClickListener rightClickListener) {
        // Redraws at once with notification, so the new listener learns the current mode as soon
        // as it is attached.
        this.rightClickListener = rightClickListener;
        refreshButtons(true);
    }

    /**
     * Orientation flag read by refreshButtons, updateReadModeButton and onClick; set by the
     * constructor, changeScreen and setVerticalScreen.
     */
    public boolean verticalScreen;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_screen == id) {
            // 判断是否快速点击
            boolean status = TouchUtil.isClickAllowed();
            if (status) {
                if (rightClickListener != null)
                    rightClickListener.onScreenClick(verticalScreen);
                // The logged value is 1 while verticalScreen is true and 0 otherwise.
                // verticalScreen itself is not changed here, only through changeScreen or
                // setVerticalScreen.
                if (verticalScreen){
                    DplusAdCountUtil.logChangeOrientation(v.getContext(),1);
                    ClickRecordUtil.trackVModelClick(v.getContext());
                } else {
                    DplusAdCountUtil.logChangeOrientation(v.getContext(),0);
                    ClickRecordUtil.trackHModelClick(v.getContext());
                }
            } else {
                Logger.logInfo("重复点击横竖屏切换");
                ToastUtils.showGoneToast(ManhuarenApplication.getInstance(), context.getResources().getString(R.string.str_no_executable));
            }
        } else if (R.id.btn_read_mode == id) {
            // The read-mode tap is not throttled and only forwards to the listener; this class
            // changes no state on it.
            if (rightClickListener != null)
                rightClickListener.onReadModeClick();
        }
    }

    /**
     * onScreenClick and onReadModeClick come from taps; onReadModeChanged comes from
     * refreshButtons with mode 1 or 2.
     */
    public interface RightOnClickListener {
        /**
         * 屏幕模式点击事件
         *
         * @param verticalScreen 是否为竖屏
         */
        void onScreenClick(boolean verticalScreen);

        /**
         * 阅读模式点击事件
         *
         * @param verticalScreen 是否为竖屏
         */
        void onReadModeChanged(boolean verticalScreen, int readMode);

        /**
         * 阅读方式点击事件
         */
        void onReadModeClick();
    }
}
