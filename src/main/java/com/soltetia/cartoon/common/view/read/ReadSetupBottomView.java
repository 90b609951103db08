/*
 * Builds the reader's bottom setup menu from the view_read_setup_bottom layout and routes its taps
 * to a ReadSetupOnClickListener. Three gesture layouts (vertical, right and left) act as a radio
 * group. Their selected state, together with the dimming of the auto-read entry, is set in one
 * place: setReadModeButtonBackground. Gesture taps write the vertical read mode and read mode into
 * ReadConfig and then notify the listener; right and left taps are first checked by
 * resolveReadMode, which refuses them when isVerticalManga is 1. horizontalScreen is set by
 * setHorizontalScreen and cleared by gesture taps, and updateLayout sizes and places the whole
 * view for each orientation.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;

/**
 * <p>
 * 阅读页底部菜单
 */

public class ReadSetupBottomView extends BaseCustomLlView implements View.OnClickListener {
    /**
     * 内容布局
     */
    public View contentView;
    /**
     * 当前所处的Activity
     */
    public BaseActivity activity;
    /**
     * 更多设置布局
     */
    public RelativeLayout moreSettingsLayout;
    /**
     * 竖直向阅读手势布局
     */
    public RelativeLayout verticalGestureLayout;
    /**
     * 向右阅读手势布局
     */
    public RelativeLayout rightGestureLayout;
    /**
     * 向左阅读手势布局
     */
    public RelativeLayout leftGestureLayout;
    /**
     * 屏幕旋转布局
     */
    public RelativeLayout screenRotationLayout;
    /**
     * 横屏icon
     */
    public ImageView screenRotationIcon;
    /**
     * 自动阅读布局
     */
    public RelativeLayout autoReadLayout;
    /**
     * 自动阅读图标
     */
    public ImageView autoReadIcon;
    /**
     * 自动阅读文字
     */
    public TextView autoReadText;
    /**
     * 菜单点击事件接口
     */
    public ReadSetupOnClickListener clickListener;
    /**
     * 是否横屏
     */
    public boolean horizontalScreen;
    /**
     * 当前阅读漫画是否为竖向阅读
     */
    public int isVerticalManga = 0;

    public ReadSetupBottomView(Context context) {
        super(context);
    }

    public ReadSetupBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadSetupBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // No layout id is given and auto-inflation is off; initView builds and attaches the
        // content itself.
        return -1;
    }

    @Override
    public boolean shouldAutoInflate() {
        return false;
    }

    /**
     * No descriptor is used: the setter ignores its argument and the getter returns null.
     */
    @Override
    public void setDescriptor(BaseDescriptor mDescriptor) {

    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void initView(Context context) {
        // With a null root, the inflated layout's own root layout params are ignored; the content
        // is attached by addView at the end, after every child lookup and listener is in place.
        this.setOnClickListener(null);
        contentView = LayoutInflater.from(context).inflate(R.layout.view_read_setup_bottom, null);
        verticalGestureLayout = (RelativeLayout) contentView.findViewById(R.id.rl_read_gesture_vertical);
        // The vertical gesture is the starting selection until setHorizontalScreen or a tap
        // changes it.
        verticalGestureLayout.setSelected(true);
        rightGestureLayout = (RelativeLayout) contentView.findViewById(R.id.rl_read_gesture_right);
        leftGestureLayout = (RelativeLayout) contentView.findViewById(R.id.rl_read_gesture_left);
        screenRotationLayout = (RelativeLayout) contentView.findViewById(R.id.rl_screen_rptation);
        screenRotationIcon = (ImageView) contentView.findViewById(R.id.iv_screen_rptation);
        autoReadLayout = (RelativeLayout) contentView.findViewById(R.id.rl_auto_read);
        autoReadText = (TextView) contentView.findViewById(R.id.tv_auto_read);
        autoReadIcon = (ImageView) contentView.findViewById(R.id.iv_auto_read);
        verticalGestureLayout.setOnClickListener(this);
        rightGestureLayout.setOnClickListener(this);
        leftGestureLayout.setOnClickListener(this);
        screenRotationLayout.setOnClickListener(this);
        autoReadLayout.setOnClickListener(this);
        moreSettingsLayout = (RelativeLayout) contentView.findViewById(R.id.rl_more_settings);
        moreSettingsLayout.setOnClickListener(this);
        this.addView(this.contentView);
    }

    public void syncHorizontalScreen(boolean horizontal) {
        setHorizontalScreen(horizontal);
    }

    /**
     * 设置是否为横屏方向
     *
     * @param horizontalScreen
     */
    public void setHorizontalScreen(boolean horizontalScreen) {
        this.horizontalScreen = horizontalScreen;
        // Horizontal always falls back to the vertical gesture. Otherwise the stored right or left
        // choice is shown only if ReadConfig's vertical read mode is 2, and the vertical gesture
        // is shown in every other case.
        if (horizontalScreen) {
            showHorizontalIcon();
            selectVerticalGesture();
        } else {
            showVerticalIcon();
            if (ReadConfig.getVerticalReadMode() == 2) {
                updateReadModeSelection();
            } else {
                selectVerticalGesture();
            }
        }
    }

    /**
     * 选中上下
     */
    public void selectVerticalGesture() {
        // Sets the three states directly; setReadModeButtonBackground(0) then repeats that
        // selection and also restores the auto-read entry to white at full opacity.
        verticalGestureLayout.setSelected(true);
        rightGestureLayout.setSelected(false);
        leftGestureLayout.setSelected(false);
        setReadModeButtonBackground(0);
    }

    /**
     * Null-safe forwarding: with no listener set, these taps change only the local selection and
     * ReadConfig.
     */
    public final void notifyModeSelected(ReadSetupOnClickListener.ReadSetupMode readSetupMode) {
        if (clickListener != null)
            clickListener.onSetupModeClick(readSetupMode);
    }

    /**
     * Reports horizontalScreen as it is at call time. onClick calls this before clearing the
     * field, so a tap made while horizontal reports true.
     */
    public void notifyReadModeChanged(int mode) {
        if (clickListener != null)
            clickListener.onReadModeChanged(horizontalScreen, mode);
    }

    /**
     * Bounds must be set for setCompoundDrawables to draw the icon; it goes in the left slot.
     */
    public final void setTextDrawable(TextView button, int iconId) {
        Drawable drawable = context.getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Returns false whenever isVerticalManga is 1, in either orientation, leaving the vertical
     * gesture selected. Otherwise, when not horizontal, flag true selects the vertical gesture and
     * flag false reselects the stored choice via updateReadModeSelection; when horizontal, the
     * vertical gesture is selected. Example: horizontalScreen false, isVerticalManga 0 and flag
     * false run updateReadModeSelection and return true.
     */
    public boolean resolveReadMode(boolean flag) {
        if (!horizontalScreen) {
            // 当前为竖向阅读
            if (this.isVerticalManga == 1) {
                //只能竖向阅读
                selectVerticalGesture();
                return false;
            } else {
                if (flag)
                    selectVerticalGesture();
                else
                    updateReadModeSelection();
                return true;
            }
        } else {
            // 当前为横向阅读
            selectVerticalGesture();
            if (this.isVerticalManga == 1) {
                return false;
            }
        }
        return true;
    }


    public boolean isHorizontalScreen() {
        return horizontalScreen;
    }


    public void showHorizontalIcon() {
        screenRotationIcon.setImageResource(R.mipmap.read_horizontal_screen);
    }

    /**
     * 更新阅读方式icon
     */
    public void updateReadModeSelection() {
        // Read mode 1 maps to the right gesture (type 2) and any other value maps to the left
        // (type 1). setReadModeButtonBackground runs last and clears all three selections before
        // setting its own, so its choice is the one left visible.
        if (ReadConfig.getReadMode() == 1) {
            selectGestureButton(2);

            setReadModeButtonBackground(2);
        } else {
            selectGestureButton(1);

            setReadModeButtonBackground(1);
        }
    }

    /**
     * 选中手势方向按钮
     *
     * @param type 1选中向右，其他选中向左
     */
    private void selectGestureButton(int type) {
        // Exactly one of the three layouts ends up selected: type 1 selects right and any other
        // value selects left.
        if (1 == type) {
            verticalGestureLayout.setSelected(false);
            rightGestureLayout.setSelected(true);
            leftGestureLayout.setSelected(false);
        } else {
            verticalGestureLayout.setSelected(false);
            rightGestureLayout.setSelected(false);
            leftGestureLayout.setSelected(true);
        }
    }

    public void showVerticalIcon() {
        screenRotationIcon.setImageResource(R.mipmap.read_horizontal_screen);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When horizontal, the listener gets onScreenRotationClick(true) and
        // onReadModeChanged(true, 1) before horizontalScreen is cleared. In either orientation,
        // ReadConfig's vertical read mode becomes 1.
        if (R.id.rl_read_gesture_vertical == id) {
            if (horizontalScreen) {
                if (clickListener != null)
                    clickListener.onScreenRotationClick(horizontalScreen);
                ReadConfig.setVerticalReadMode(1);
                notifyReadModeChanged(1);
                horizontalScreen = false;
            } else {
                ReadConfig.setVerticalReadMode(1);
                notifyReadModeChanged(1);
            }
            if (clickListener != null)
                clickListener.onVerticalGestureClick();
            setReadModeButtonBackground(0);
        } else if (R.id.rl_read_gesture_right == id) {
            // When isVerticalManga is 1, resolveReadMode(false) refuses the tap and a toast is
            // shown, leaving ReadConfig and the listener untouched. Otherwise it may first
            // reselect the stored gesture, which the next line overrides with right.
            if (!resolveReadMode(false)) {
                ToastUtils.showMessageToast("只能上下模式阅读");
                return;
            }
            setReadModeButtonBackground(2);
            if (horizontalScreen) {
                if (clickListener != null)
                    clickListener.onScreenRotationClick(horizontalScreen);
            }
            // Right stores vertical read mode 2 with read mode 1, which updateReadModeSelection
            // later maps back to the right layout. horizontalScreen is cleared last, so
            // onReadModeChanged still receives the old value.
            ReadConfig.setVerticalReadMode(2);
            ReadConfig.setReadMode(1);
            notifyReadModeChanged(2);
            notifyModeSelected(ReadSetupOnClickListener.ReadSetupMode.GESTURE);
            horizontalScreen = false;
        } else if (R.id.rl_read_gesture_left == id) {
            if (!resolveReadMode(false)) {
                ToastUtils.showMessageToast("只能上下模式阅读");
                return;
            }
            setReadModeButtonBackground(1);
            if (horizontalScreen) {
                if (clickListener != null)
                    clickListener.onScreenRotationClick(horizontalScreen);
            }
            // Same sequence as the right gesture but with read mode 2, which
            // updateReadModeSelection maps to the left layout.
            ReadConfig.setVerticalReadMode(2);
            ReadConfig.setReadMode(2);
            notifyReadModeChanged(2);
            notifyModeSelected(ReadSetupOnClickListener.ReadSetupMode.GESTURE);
            horizontalScreen = false;
        } else if (R.id.rl_screen_rptation == id) {
            // Resets the selection to the vertical gesture before the throttled rotation request.
            setReadModeButtonBackground(0);
            toggleHorizontalScreen(v);
        } else if (R.id.rl_auto_read == id) {
            notifyModeSelected(ReadSetupOnClickListener.ReadSetupMode.AUTOMATIC);
        } else if (R.id.rl_more_settings == id) {
            notifyModeSelected(ReadSetupOnClickListener.ReadSetupMode.MORE_SETUP);
        }
    }

    /**
     * 横竖屏按钮点击事件
     *
     * @param v
     */
    public void toggleHorizontalScreen(View v) {
        // 判断是否快速点击
        boolean isClickAllowed = TouchUtil.isClickAllowed();
        // Taps rejected by TouchUtil are dropped without a toast. Both branches pass the current
        // horizontalScreen to the listener unchanged; this method does not flip the field.
        if (isClickAllowed) {
            if (horizontalScreen) {
                // 设置为竖屏效果
                showVerticalIcon();
                if (clickListener != null)
                    clickListener.onScreenRotationClick(horizontalScreen);
            } else {
                // 设置为横屏效果
                showHorizontalIcon();
                if (clickListener != null)
                    clickListener.onScreenRotationClick(horizontalScreen);
            }
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setIsVerticalManga(int isVerticalManga) {
        this.isVerticalManga = isVerticalManga;
    }

    public int getIsVerticalManga() {
        return this.isVerticalManga;
    }

    /**
     * This view's onClick sends only AUTOMATIC, GESTURE and MORE_SETUP through onSetupModeClick.
     */
    public static interface ReadSetupOnClickListener {
        /**
         * 设置项枚举
         */
        public static enum ReadSetupMode {
            // 自动阅读
            AUTOMATIC,

            // 手势设置
            GESTURE,

            // 更多设置
            MORE_SETUP,

            // 分享
            SHARE;

            private ReadSetupMode() {
            }
        }

        /**
         * 横竖屏切换点击事件
         *
         * @param isHorizontal 当前是否为横屏
         */
        public abstract void onScreenRotationClick(boolean isHorizontal);

        /**
         * 切换阅读模式
         *
         * @param horizontal 是否为横屏阅读
         * @param readMode   阅读模式
         */
        public abstract void onReadModeChanged(boolean horizontal, int readMode);

        /**
         * 设置项点击事件
         *
         * @param mode 设置项
         */
        public abstract void onSetupModeClick(ReadSetupMode mode);

        /**
         * 选中上下阅读手势事件
         */
        public abstract void onVerticalGestureClick();
    }

    public void setReadSetupOnClickListener(ReadSetupOnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Type 0 selects vertical and restores the auto-read entry to white at alpha 1. Types 2 and 1
     * select right and left, and both dim auto-read to color_3 at alpha 0.5. Any other value
     * leaves all three unselected and auto-read unchanged.
     */
    public void setReadModeButtonBackground(int type) {
        verticalGestureLayout.setSelected(false);
        rightGestureLayout.setSelected(false);
        leftGestureLayout.setSelected(false);
        if (type == 0) {
            verticalGestureLayout.setSelected(true);
            autoReadText.setTextColor(context.getResources().getColor(R.color.white));
            autoReadIcon.setAlpha(1f);
        }
        if (type == 2) {
            rightGestureLayout.setSelected(true);
            autoReadText.setTextColor(context.getResources().getColor(R.color.color_3));
            autoReadIcon.setAlpha(0.5f);
        }
        if (type == 1) {
            leftGestureLayout.setSelected(true);
            autoReadText.setTextColor(context.getResources().getColor(R.color.color_3));
            autoReadIcon.setAlpha(0.5f);
        }
    }

    /**
     * false gives full width and wrap height, pinned to the parent's bottom with space_15 margins
     * on the bottom, left and right. true centers the view, with a width scaled from the height
     * that ManhuarenApplication reports.
     */
    public void updateLayout(boolean ishorielscreen) {
        //竖向阅读
        if (!ishorielscreen) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            int bottomDis = (int) context.getResources().getDimension(R.dimen.space_15);
            int leftDis = (int) context.getResources().getDimension(R.dimen.space_15);
            int rightDis = (int) context.getResources().getDimension(R.dimen.space_15);
            layoutParams.bottomMargin = bottomDis;
            layoutParams.leftMargin = leftDis;
            layoutParams.rightMargin = rightDis;
            this.setLayoutParams(layoutParams);
        } else { //横向阅读
            // Multiplying before dividing keeps integer truncation under one pixel; for example, a
            // height of 1080 gives 1080 * 740 = 799200, and 799200 / 1334 = 599.
            int width = ManhuarenApplication.getHeight() * 740 / 1334;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.setLayoutParams(layoutParams);
        }
    }
}
