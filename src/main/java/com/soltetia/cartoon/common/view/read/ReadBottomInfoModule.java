/*
 * Drives the reader's bottom status strip: clock, network type, battery level and charging state,
 * plus section, progress and memory texts set by callers. refresh shows the strip when ReadConfig
 * allows it, registers the battery receiver and starts a runnable that updates the clock and
 * network label. hide undoes all three. The constructor calls refresh, so a strip that is allowed
 * to show starts updating as soon as the module is built.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;

import java.util.Date;

public class ReadBottomInfoModule {
    /**
     * Delay between clock and network updates after the first update has run.
     */
    private static final int REFRESH_INTERVAL_MS = 5000;
    private View root;

    private TextView timeText;
    private TextView wifiText;
    private TextView batteryText;
    private TextView sectionText;
    private TextView progressInfoText;
    private TextView memoryText;
    private ImageView chargeIcon;
    private ProgressBar batteryBar;

    private Context context;

    private BatteryReceiver batteryReceiver;

    public ReadBottomInfoModule(Context context, View root) {
        this.context = context;
        this.root = root;

        timeText = (TextView) root.findViewById(R.id.tv_time_info);
        wifiText = (TextView) root.findViewById(R.id.tv_wifi_info);
        sectionText = (TextView) root.findViewById(R.id.tv_section_info);
        batteryText = (TextView) root.findViewById(R.id.tv_battery_info);
        chargeIcon = (ImageView) root.findViewById(R.id.iv_battery_charge);
        batteryBar = (ProgressBar) root.findViewById(R.id.pb_battery_info);
        progressInfoText = (TextView) root.findViewById(R.id.tv_progress_info);
        memoryText = (TextView) root.findViewById(R.id.tv_total_memory_info);

        batteryReceiver = new BatteryReceiver();

        refresh();
    }

    public void registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        context.registerReceiver(batteryReceiver, filter);
    }

    /**
     * Null text becomes a non-null string before display; section and memory info are handled the
     * same way.
     */
    public void setProgressInfo(String text) {
        if (progressInfoText != null) {
            progressInfoText.setText(StringUtils.nonNull(text));
        }
    }

    public void setSectionInfo(String text) {
        if (sectionText != null) {
            sectionText.setText(StringUtils.nonNull(text));
        }
    }

    public void setMemoryInfo(String text) {
        if (memoryText != null) {
            memoryText.setText(StringUtils.nonNull(text));
        }
    }

    public void refresh() {
        boolean shouldShow = ReadConfig.isShowSection();
        if (shouldShow) {
            registerBatteryReceiver();
            root.setVisibility(View.VISIBLE);
            // Removing the runnable first keeps repeated refresh calls from running two update
            // loops; the first update comes after 100 ms.
            root.removeCallbacks(timeRefresher);
            root.postDelayed(timeRefresher, 100);
        } else {
            hide();
        }
    }

    public void hide() {
        unregisterBatteryReceiver();
        root.setVisibility(View.GONE);
        // Stops the update loop, which otherwise reposts itself indefinitely.
        root.removeCallbacks(timeRefresher);
    }

    public void unregisterBatteryReceiver() {
        try {
            if (batteryReceiver != null) {
                context.unregisterReceiver(batteryReceiver);
            }
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    private Runnable timeRefresher = new Runnable() {
        @Override
        public void run() {
            // Each run updates the clock and the network label, then reposts itself, so the loop
            // lasts until hide or refresh removes it.
            timeText.setText(TimerUtil.formatHourMinute(new Date()));
            // Maps AppUtil's network type codes to labels; any code outside 0 to 4 shows 无网络.
            switch (AppUtil.getNetworkType(context)){
                case 1:
                    wifiText.setText("WIFI");
                    break;
                case 2:
                    wifiText.setText("2G");
                    break;
                case 3:
                    wifiText.setText("3G");
                    break;
                case 4:
                    wifiText.setText("4G");
                    break;
                case 0:
                    wifiText.setText("NET");
                    break;
                default:
                    wifiText.setText("无网络");
                    break;
            }
            root.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The charging icon shows only for the charging status; any other status, including
            // full, hides it.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    chargeIcon.setVisibility(View.VISIBLE);
                } else {
                    chargeIcon.setVisibility(View.GONE);
                }
            }
            int level = intent.getExtras().getInt("level");// 获得当前电量
            int scale = intent.getExtras().getInt("scale");// 获得总电量
            // Scales the level to a percentage with integer division; e.g. level 45 of scale 100
            // gives 45, and level 3 of scale 4 gives 75.
            int percent = level * 100 / scale;
            batteryText.setText(percent + "%");
            batteryBar.setProgress(percent);
        }
    }
}
