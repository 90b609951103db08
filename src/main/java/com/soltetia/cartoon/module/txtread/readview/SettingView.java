/*
 * Reading-settings panel: it inflates its layout, wires up the background, font size, brightness,
 * hand mode, auto-read, typeface and more controls, and reports each choice through Callback.
 * initView reads the saved values from SettingManager to set the initial state. Clicks on
 * background, hand mode and typeface also update SettingManager or the panel's own marks before
 * notifying the callback, while size, auto-read and more are only forwarded. Brightness is written
 * straight to SettingManager and does not go through Callback.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

public class SettingView extends BaseCustomRlView {
    public TextView autoReadText;
    /**
     * Four background choices; each one's tag (1 to 4) is the theme id passed to setTxtBg and
     * Callback.onBgChanged, and its array index is id - 1.
     */
    public ImageView[] bgViews;
    public ImageView sizeMinus;
    public ImageView sizePlus;
    public TextView moreText;
    public TextView leftRightModelText;
    /**
     * May stay null; every click branch checks it before calling.
     */
    public Callback callback;
    public TextView typefaceText;
    public RelativeLayout brightnessLayout;
    public ImageView brightnessMinus;
    public SeekBar brightnessSeekBar;
    public ImageView brightnessPlus;

    public SettingView(Context context) {
        super(context);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.txtview_setting_view;
    }

    @Override
    public void initView(Context context) {
        brightnessLayout = findViewById(R.id.rl_brightness_progress);
        brightnessMinus = findViewById(R.id.iv_brightness_minus);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seek_bar);
        brightnessPlus = findViewById(R.id.iv_brightness_plus);
        sizeMinus = findViewById(R.id.iv_size_minus);
        sizePlus = findViewById(R.id.iv_size_plus);
        typefaceText = findViewById(R.id.tv_typeface);

        // The size must stay 4 to match the four tags and setTxtBg's id - 1 indexing.
        bgViews = new ImageView[4];

        bgViews[0] = findViewById(R.id.iv_bg1);
        bgViews[1] = findViewById(R.id.iv_bg2);
        bgViews[2] = findViewById(R.id.iv_bg3);
        bgViews[3] = findViewById(R.id.iv_bg4);

        // The tags are Integers; the click handler reads them back through toString and
        // Integer.valueOf.
        bgViews[0].setTag(1);
        bgViews[1].setTag(2);
        bgViews[2].setTag(3);
        bgViews[3].setTag(4);

        leftRightModelText = findViewById(R.id.tv_left_right_model);
        autoReadText = findViewById(R.id.tv_auto_read);
        moreText = findViewById(R.id.tv_more);
        // Sets the typeface label from the saved style before any listener is attached.
        setTextStyle(SettingManager.isSimplifiedStyle());

        // Each control gets its own listener instance, and the shared onClick dispatches by view
        // id.
        autoReadText.setOnClickListener(createClickListener());
        bgViews[0].setOnClickListener(createClickListener());
        bgViews[1].setOnClickListener(createClickListener());
        bgViews[2].setOnClickListener(createClickListener());
        bgViews[3].setOnClickListener(createClickListener());
        sizeMinus.setOnClickListener(createClickListener());
        sizePlus.setOnClickListener(createClickListener());
        leftRightModelText.setOnClickListener(createClickListener());
        moreText.setOnClickListener(createClickListener());
        typefaceText.setOnClickListener(createClickListener());
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Applies brightness on every progress change, whether it comes from the user or from
            // setProgress in initView when that changes the value, because fromUser is not
            // checked. If the context is not a BaseActivity, the change is ignored.
            if(context instanceof BaseActivity){
                SettingManager.setBrightness((BaseActivity) context, seekBar.getProgress());
            }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Initial state comes from SettingManager; updateLeftRightModel also stores the
        // canOperation flag in the tag that the click handler checks.
        updateLeftRightModel(SettingManager.isLeftModel());
        brightnessSeekBar.setProgress(SettingManager.getBrightness());
        setTxtBg(SettingManager.getThemeIndex());
    }

    private View.OnClickListener createClickListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_bg1 || id == R.id.iv_bg2 || id == R.id.iv_bg3 || id == R.id.iv_bg4) {
                    if (v.getTag() != null) {
                        // Example: tapping the third background reads tag 3, marks bgViews[2] and
                        // reports 3.
                        int bg = Integer.valueOf(v.getTag().toString());
                        setTxtBg(bg);
                        if (callback != null) {
                            callback.onBgChanged(bg);
                        }
                    }
                } else if (id == R.id.iv_size_minus) {
                    if (callback != null) {
                        callback.onSizeMinus();
                    }
                } else if (id == R.id.iv_size_plus) {
                    if (callback != null) {
                        callback.onSizePlus();
                    }
                } else if (id == R.id.tv_left_right_model) {
                    // The tag holds the canOperation flag from updateLeftRightModel. When it is
                    // false, only the toast is shown and the mode stays as it is; a null tag lets
                    // the toggle through.
                    if (v.getTag() != null && !StringUtils.toBoolean(v.getTag())) {
                        ToastUtils.showMessageToast("左手模式仅支持左右翻页方式");
                        return;
                    }
                    // Flips the stored mode; the label and the callback then receive the new
                    // value.
                    boolean model = SettingManager.isLeftModel();
                    SettingManager.setLeftModel(!model);
                    updateLeftRightModel(!model);
                    if (callback != null) {
                        callback.onLeftRightModelChanged(!model);
                    }
                } else if (id == R.id.tv_auto_read) {
                    if (callback != null) {
                        callback.onAutoRead();
                    }
                } else if (id == R.id.tv_more) {
                    if (callback != null) {
                        callback.onMore();
                    }
                } else if (id == R.id.tv_typeface) {
                    if (typefaceText == null) {
                        return;
                    }

                    // The label names the style a tap switches to: showing the complex-style text
                    // means simplified is current, so the tap selects complex (false).
                    if (typefaceText.getText().toString().equals(ManhuarenApplication.getInstance().getString(R.string.str_txt_read_complex_style))) {
                        setTextStyle(false);
                        SettingManager.setSimplifiedStyle(false);
                        if (callback != null) {
                            callback.onTypefaceChanged(false);
                        }
                    } else {
                        setTextStyle(true);
                        SettingManager.setSimplifiedStyle(true);
                        if (callback != null) {
                            callback.onTypefaceChanged(true);
                        }
                    }
                }
            }
        };
    }

    private void setTextStyle(boolean isSimple) {
        if (typefaceText == null) {
            return;
        }

        // true shows the complex-style label and false shows the simplified-style label, which
        // matches the string comparison in onClick.
        if (!isSimple) {
            typefaceText.setText(ManhuarenApplication.getInstance().getString(R.string.str_txt_read_simplified_style));
        } else {
            typefaceText.setText(ManhuarenApplication.getInstance().getString(R.string.str_txt_read_complex_style));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void setTxtBg(int themeId) {
        // Valid ids run from 1 to bgViews.length; 0 or below is ignored, and so is any call made
        // before initView fills the array.
        if (themeId <= 0 || bgViews == null || bgViews.length == 0) {
            return;
        }
        for (int i = 0; i < bgViews.length; i++) {
            // Resource 0 clears every mark, so only the chosen view shows the selection icon.
            bgViews[i].setImageResource(0);
        }
        bgViews[themeId - 1].setImageResource(R.mipmap.icon_txt_bg_select);
    }

    public final void updateLeftRightModel(boolean isLeft) {
        // TxtReadConfigUtil decides whether switching is allowed. The result changes only the icon
        // set and text colour, and it is stored in the tag for the click handler.
        boolean canOperation = TxtReadConfigUtil.isLeftAndRightModel();
        // The label names the mode a tap switches to: in left mode it shows the right-mode text.
        leftRightModelText.setText(ManhuarenApplication.getInstance().getString(isLeft ?
                R.string.str_txt_read_right_model : R.string.str_txt_read_left_model));
        if (canOperation) {
            Drawable image = ContextCompat.getDrawable(context, isLeft ? R.mipmap.icon_txt_read_right_model : R.mipmap.icon_txt_read_left_model);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            leftRightModelText.setCompoundDrawables(null, image, null, null);
            leftRightModelText.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_line));

        } else {
            Drawable image = ContextCompat.getDrawable(context, isLeft ? R.mipmap.icon_txt_read_right_model_unselect : R.mipmap.icon_txt_read_left_model_unselect);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            leftRightModelText.setCompoundDrawables(null, image, null, null);
            leftRightModelText.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front4));

        }
        leftRightModelText.setTag(canOperation);
    }

    @Override
    public boolean shouldInterceptTouch() {
        return false;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Re-reads the stored mode and the allowed state each time the panel becomes visible, so
        // the label follows changes made while it was hidden.
        if (visibility == VISIBLE) {
            updateLeftRightModel(SettingManager.isLeftModel());
        }
    }


    /**
     * Implemented by the panel's host: onBgChanged receives a tag value from 1 to 4, and the
     * boolean methods receive the newly chosen value.
     */
    public interface Callback {
        void onBgChanged(int bg);

        void onSizeMinus();

        void onSizePlus();

        void onLeftRightModelChanged(boolean isLeft);

        void onAutoRead();

        void onMore();

        void onTypefaceChanged(boolean isSimple);
    }
}
