/*
 * Wires a vertical slider found in the given view to the reader's dark-mode level. The constructor
 * fixes the range at 0–40, starts at 40 and applies that level at once, and every later change
 * passes the new level to ReadUtil.setDarkModeLevel.
 */
package com.soltetia.cartoon.common.view.read;

import android.view.View;
import android.widget.SeekBar;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.read.ReadUtil;

/**
 * 阅读页左侧模块
 *
 */
public class ReadLeftModule {

    public VerticalSeekBar brightnessSeekBar;

    public ReadLeftModule(final BaseActivity activity, View baseView) {
        brightnessSeekBar = (VerticalSeekBar) baseView.findViewById(R.id.vsb_read_light);
        brightnessSeekBar.setMax(40);
        brightnessSeekBar.setProgress(40);
        // The starting level is applied directly, because the change listener is attached only
        // afterwards.
        ReadUtil.setDarkModeLevel(activity, 40);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ReadUtil.setDarkModeLevel(activity, seekBar.getProgress());
            }
        });
    }

    public int getBrightness(){
        if (brightnessSeekBar != null){
            return brightnessSeekBar.getProgress();
        }
        // Falls back to the same 40 the slider starts at.
        return 40;
    }
}
