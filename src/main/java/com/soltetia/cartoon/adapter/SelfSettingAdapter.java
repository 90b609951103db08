/*
 * Renders rows of a settings list from SelfListEntity items and turns switch rows into toggles
 * that write settings. bindView picks the icon, a background shape by line type and the label
 * texts. For switch rows it reloads the current value from ReadConfig for three known labels
 * before drawing the switch image. createSwitchListener builds the click handler: it uses the
 * label string id to choose which setting to save and which event to record, then flips both the
 * image and the entity's flag, which is the state shared between binding and clicking.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class SelfSettingAdapter extends CommonAdapter<SelfListEntity> {

    /**
     * Optional extra handler; only the night mode toggle forwards its click here, passing the
     * switch button as the view.
     */
    public View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_self;
    }

    @Override
    public void bindView(ViewHolder viewHolder, final SelfListEntity data, int position) {
        RelativeLayout rl_layout = (RelativeLayout) viewHolder.findView(R.id.rl_layout);
        ImageView iv_icon = (ImageView) viewHolder.findView(R.id.iv_icon);
        ImageView iv_arrow = (ImageView) viewHolder.findView(R.id.iv_arrow);
        final ImageButton btn_switch = (ImageButton) viewHolder.findView(R.id.btn_switch);
        View line_bottom = viewHolder.findView(R.id.line_bottom);
        View line_space = viewHolder.findView(R.id.line_space);
        TextView tv_name = (TextView) viewHolder.findView(R.id.tv_name);
        TextView tv_content = (TextView) viewHolder.findView(R.id.tv_content);
        // An icon id of 0 means no icon, so the view is hidden rather than given resource 0.
        if (data.getIconId() != 0) {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(data.getIconId());
        } else {
            iv_icon.setVisibility(View.GONE);
        }
        // Defaults for every row, which the line type and switch branches below adjust; line types
        // outside 0 to 3 keep these and leave the background and bottom line as they were.
        iv_arrow.setVisibility(View.VISIBLE);
        line_space.setVisibility(View.GONE);
        tv_content.setVisibility(View.GONE);
        if (data.getLineType() == 0) {//顶线
            line_bottom.setVisibility(View.VISIBLE);
            // Type 0 rounds only the top corners at 4dp and type 2 only the bottom, so a run of
            // rows typed 0, 1, 1, 2 draws as one white card.
            DrawViewUilt.setTopRoundedBackground(rl_layout, rl_layout.getContext().getResources().getColor(R.color.color_white), ScreenUtils.dpToPx(4.0F));
        } else if (data.getLineType() == 1) {//中间
            line_bottom.setVisibility(View.VISIBLE);

            DrawViewUilt.setSolidBackground(rl_layout, rl_layout.getContext().getResources().getColor(R.color.color_white));
        } else if (data.getLineType() == 2) {//底线
            line_bottom.setVisibility(View.GONE);
            line_space.setVisibility(View.VISIBLE);
            DrawViewUilt.setBottomRoundedBackground(rl_layout, rl_layout.getContext().getResources().getColor(R.color.color_white), ScreenUtils.dpToPx(4.0F));
        } else if (data.getLineType() == 3) {//空间
            DrawViewUilt.setSolidBackground(rl_layout, rl_layout.getContext().getResources().getColor(R.color.color_6));
            iv_arrow.setVisibility(View.GONE);
            line_bottom.setVisibility(View.GONE);
            line_space.setVisibility(View.VISIBLE);
        }
        if (data.isSwitchType()) {
            iv_arrow.setVisibility(View.GONE);
            btn_switch.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind so it captures this row's entity and
            // button.
            btn_switch.setOnClickListener(createSwitchListener(btn_switch, data, rl_layout.getContext()));
            // Only these three labels are reloaded from ReadConfig; for any other switch label the
            // entity's own flag decides the image.
            if (data.getContentId() == R.string.str_setting_read_wifi) {
                data.setSwitch(ReadConfig.isDownload());
            } else if (data.getContentId() == R.string.str_setting_update_collection) {
                data.setSwitch(ReadConfig.isUpdateAlert());
            } else if (data.getContentId() == R.string.str_read_setting_night_mode) {
                data.setSwitch(ReadConfig.isShowNightMode());
            }

            if (data.isSwitch()) {
                btn_switch.setImageResource(R.mipmap.switch_open);
            } else {
                btn_switch.setImageResource(R.mipmap.switch_close);
            }
        } else {
            btn_switch.setVisibility(View.GONE);
        }

        // A value of 0 for either text id means none, and its view is hidden.
        if (data.getContent2() != 0) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(data.getContent2());
        } else {
            tv_content.setVisibility(View.GONE);
        }
        if (data.getContentId() != 0) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(data.getContentId());
        } else {
            tv_name.setVisibility(View.GONE);
        }

    }

    /**
     * The flag is read at click time, not when the listener is built, so repeated clicks keep
     * alternating. Each known label saves the inverted value and records it; a Wi-Fi row showing
     * on saves false with setDownload and logs false. The dark mode label instead shows a toast
     * and stores the value under is_open_dark_mode_config. An unknown label still flips the image
     * and flag without saving anything.
     */
    @NonNull
    public final View.OnClickListener createSwitchListener(ImageButton btn_switch, SelfListEntity data, Context context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = data.getContentId();
                boolean isOn = data.isSwitch();
                if (id == R.string.str_read_setting_filter_episode) {
                    ReadConfig.setFilterEpisode(!isOn);
                    ClickRecordUtil.trackFilterEpisodeToggle(context, !isOn);
                }else if (id == R.string.str_read_setting_night_mode) {
                    ReadConfig.setShowNightMode(!isOn);
                    // Null until setItemClickListener is called, in which case the forward is
                    // skipped.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(view);
                    }
                    ClickRecordUtil.trackClipWhiteToggle(context, !isOn);
                }else if (id == R.string.str_setting_update_collection) {
                    ReadConfig.setUpdateAlert(!isOn);
                    ClickRecordUtil.trackCollectUpdateNotifyToggle(context, !isOn);
                } else if (id == R.string.str_setting_read_wifi) {
                    ReadConfig.setDownload(!isOn);
                    ClickRecordUtil.trackWifiToggle(context, !isOn);
                } else if (id == R.string.str_read_setting_dark_mode) {
                    ToastUtils.showGoneToast(context, "重启app生效");
                    SaveSharedPerencesController.putBooleanSetting("is_open_dark_mode_config", !isOn);
                }
                // The image is chosen from the old value, so on turns to the closed image, before
                // the flag is flipped to match.
                if (isOn) {
                    btn_switch.setImageResource(R.mipmap.switch_close);
                } else {
                    btn_switch.setImageResource(R.mipmap.switch_open);
                }
                data.setSwitch(!isOn);
            }
        };
    }
}
