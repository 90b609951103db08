/*
 * Builds the reader's brightness panel: a 0–40 slider that sets the dark-mode level for the
 * activity, and a night-mode switch whose taps go to a ReadLightOnClickListener. initView inflates
 * the panel and seeds the slider and switch icon from ReadConfig. setReadLightOnClickListener must
 * be called before the switch can be tapped, and setActivity supplies the activity the slider
 * passes along. updateLayoutParams places the panel as a centered strip in landscape or a
 * bottom-aligned block in portrait, using RelativeLayout params, so the parent must be a
 * RelativeLayout.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;

public class ReadLightBottomView extends BaseCustomLlView implements View.OnClickListener{
    public View contentView;
    public SeekBar brightnessSeekBar;
    public ImageView nightModeImage;
    public RelativeLayout nightModeRoot;
    /**
     * Set and read only through setNightMode and getNightMode; it is not derived from ReadConfig
     * or the switch icon.
     */
    public boolean nightMode;
    public BaseActivity activity;

    public ReadLightBottomView(Context context) {
        super(context);
    }

    public ReadLightBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadLightBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void initView(Context context) {
        // 阻止点击事件
        setOnClickListener(null);
        contentView = LayoutInflater.from(context).inflate(R.layout.view_read_light_progress, null);
        brightnessSeekBar = (SeekBar) contentView.findViewById(R.id.sb_progress);
        brightnessSeekBar.setMax(40);
        // The saved level is set before the listener is attached, so it is not applied to the
        // activity here; SeekBar clamps values outside 0–40.
        brightnessSeekBar.setProgress(ReadConfig.getLightVolume());
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the level from the bar, which equals progress, and applies it on every
                // change, including during a drag.
                ReadUtil.setDarkModeLevel(activity, seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The shared layout's arrow images are reused as brightness decrease and increase icons;
        // no click handling is attached to them here.
        ImageView leftImage = (ImageView) contentView.findViewById(R.id.iv_read_section_left);
        leftImage.setImageResource(R.mipmap.read_bottom_brightness_reduce);
        ImageView rightImage = (ImageView) contentView.findViewById(R.id.iv_read_section_right);
        rightImage.setImageResource(R.mipmap.read_bottom_brightness_add);

        nightModeRoot = (RelativeLayout) contentView.findViewById(R.id.rl_night_mode_root);
        nightModeImage = (ImageView) contentView.findViewById(R.id.iv_night_mode);
        // The icon reflects the saved setting only at creation; afterwards the owner updates it
        // through setNightModeIcon.
        setNightModeIcon(ReadConfig.isShowNightMode());
        nightModeRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a tap before setReadLightOnClickListener throws.
                clickListener.onNightModeClick(nightModeImage);
            }
        });

        addView(contentView);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public boolean isInterceptTouch() {
        return false;
    }

    /**
     * In landscape the width is getHeight()*707/1334 with integer division: 1334 gives 707 and
     * 1080 gives 572. The panel is centered with a space_50 top margin. In portrait it fills the
     * width, aligns to the parent's bottom, and uses dimension-based margins plus a space_20 top
     * padding.
     */
    public void updateLayoutParams(boolean isLandscape) {
        if (isLandscape) {
            setOrientation(HORIZONTAL);
            setPadding(0, 0, 0, 0);
            int sWidth = ManhuarenApplication.getHeight();
            int width = sWidth * 707 / 1334;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.space_50), 0, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            setLayoutParams(params);
        } else {
            setOrientation(VERTICAL);
            setPadding(0, (int) mContext.getResources().getDimension(R.dimen.space_20), 0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.space_15);
            layoutParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.space_23);
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.space_15);
            layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.space_15);
            setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置夜间模式图标
     */
    public void setNightModeIcon(boolean dark) {
        // true shows the open switch image, false shows the off image.
        if (dark) {
            nightModeImage.setImageResource(R.mipmap.read_mode_switch_open);
        } else {
            nightModeImage.setImageResource(R.mipmap.read_mode_switch_off);
        }
    }

    public boolean getNightMode(){
        return nightMode;
    }

    public interface ReadLightOnClickListener{
        /**
         * Receives the switch's ImageView itself.
         */
        void onNightModeClick(ImageView view);
    }

    public ReadLightOnClickListener clickListener;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setReadLightOnClickListener(ReadLightOnClickListener clickListener){
        this.clickListener = clickListener ;
    }

}
