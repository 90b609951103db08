/*
 * Renders reading-settings rows, each described by a ReadSettingEntity. A row has an optional
 * label header with divider lines, a content string, and either an on/off switch or a "more"
 * arrow. Tapping a switch flips the ReadConfig flag chosen by the entity's content string resource
 * id, records a click event for most settings, swaps the switch icon and stores the new state in
 * the entity. Arrow rows and the night-mode switch report to IReadSettingListener.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.entity.ReadSettingEntity;

/**
 * 阅读设置适配器
 * @class ReadSettingAdapter
 */
public class ReadSettingAdapter extends CommonAdapter<ReadSettingEntity> {

    /**
     * May be null, and each call site checks for null before using it.
     */
    public IReadSettingListener listener;

    @NonNull
    public final View.OnClickListener createSwitchClickListener(final ImageButton imgBtnSwitch, final ReadSettingEntity entity, final Context context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content string resource id is the key for the setting to change. An id with
                // no matching branch still flips the icon and the entity state.
                int tag = entity.getContent();
                boolean isSwitch = entity.isSwitch();
                // Of all the switches, only night mode also notifies the listener, and it passes
                // the new state.
                if (tag == R.string.str_read_setting_night_mode) {
                    ReadConfig.setShowNightMode(!isSwitch);
                    if (listener != null) {
                        listener.onSettingChanged(R.string.str_read_setting_night_mode, !isSwitch);
                    }
                } else if (tag == R.string.str_read_setting_status_bar) {
                    ReadConfig.setShowStartBar(!isSwitch);
                    ClickRecordUtil.trackSysStateToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_bottom_info) {
                    ReadConfig.setShowSection(!isSwitch);
                    ClickRecordUtil.trackBottomInfoToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_virtual_keyboard) {
                    ReadConfig.setSteepMode(!isSwitch);
                    ClickRecordUtil.trackHideKeyboardToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_scrawl_function) {
                    ReadConfig.setShowScrawl(!isSwitch);
                    ClickRecordUtil.trackScrawlToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_section_remind) {
                    ReadConfig.setChapterAlert(!isSwitch);
                    ClickRecordUtil.trackChapterToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_volume_page) {
                    ReadConfig.setVolumePage(!isSwitch);
                    ClickRecordUtil.trackVoicePageToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_filter_episode) {
                    ReadConfig.setFilterEpisode(!isSwitch);
                    ClickRecordUtil.trackFilterEpisodeToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_left_right) {
                    ReadConfig.setClipWhite(!isSwitch);
                    ClickRecordUtil.trackClipWhiteToggle(context, !isSwitch);
                } else if (tag == R.string.str_setting_update_remind) {
                    ReadConfig.setUpdateAlert(!isSwitch);
                    ClickRecordUtil.trackCollectUpdateNotifyToggle(context, !isSwitch);
                } else if (tag == R.string.str_setting_wifi) {
                    ReadConfig.setDownload(!isSwitch);
                    ClickRecordUtil.trackWifiToggle(context, !isSwitch);
                } else if (tag == R.string.str_setting_read_wifi) {
                    ReadConfig.setDownload(!isSwitch);
                    ClickRecordUtil.trackWifiToggle(context, !isSwitch);
                } else if (tag == R.string.str_read_setting_time_power) {
                    ReadConfig.setShowTimePower(!isSwitch);
                    ClickRecordUtil.trackTimeAndPowerToggle(context, !isSwitch);
                }else if (tag == R.string.str_read_setting_remove_animations) {
                    ReadConfig.setRemoveAnimations(!isSwitch);
                }else if (tag == R.string.str_setting_update_collection) {
                    ReadConfig.setUpdateAlert(!isSwitch);
                    ClickRecordUtil.trackCollectUpdateNotifyToggle(context, !isSwitch);
                }
                // The icon follows the state before the click: a switch that was on shows closed,
                // and one that was off shows open.
                if (isSwitch) {
                    imgBtnSwitch.setImageResource(R.mipmap.switch_close);
                } else {
                    imgBtnSwitch.setImageResource(R.mipmap.switch_open);
                }
                // Storing the flipped state in the entity makes the next click toggle back. It
                // also makes a later rebind draw the matching icon.
                entity.setIsSwitch(!isSwitch);
            }
        };
    }

    @NonNull
    public final View.OnClickListener createItemClickListener(final ReadSettingEntity entity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = entity.getContent();
                // The reset entry and every other entry both report their own tag with false. The
                // listener tells them apart by the tag.
                if (tag == R.string.str_read_setting_reset_remind) {
                    if (listener != null) {
                        listener.onSettingChanged(R.string.str_read_setting_reset_remind, false);
                    }
                } else {
                    if (listener != null) {
                        listener.onSettingChanged(tag, false);
                    }
                }
            }
        };
    }

    public IReadSettingListener getListener() {
        return listener;
    }

    public void setListener(IReadSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_item_read_setting;
    }

    @Override
    public void bindView(ViewHolder holder, ReadSettingEntity entity, int position) {

        View convertView = holder.getConvertView();

        //标签、内容、更多、开关、头分割线，全局分割线，半分割线，尾分割线
        TextView tvLabel = (TextView) holder.findView(R.id.tv_label);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView ivMore = (ImageView) holder.findView(R.id.iv_more);
        ImageButton imgBtnSwitch = (ImageButton) holder.findView(R.id.ibtn_switch);
        View lineHead = holder.findView(R.id.line_head);
        View lineAll = holder.findView(R.id.line_all);
        View lineHalf = holder.findView(R.id.line_half);
        View lineEnd = holder.findView(R.id.line_end);

        // All four dividers are hidden first because recycled rows keep earlier visibility. The
        // branches below turn back on only the ones this row needs.
        lineHead.setVisibility(View.GONE);
        lineAll.setVisibility(View.GONE);
        lineHalf.setVisibility(View.GONE);
        lineEnd.setVisibility(View.GONE);

        // The label's original pixel size is cached once per view. The label-0 branch shrinks it
        // to zero, and a later positive label needs the original size back.
        if (tvLabel.getTag(R.id.tv_label) == null) {
            tvLabel.setTag(R.id.tv_label, tvLabel.getTextSize());
        }
        //显示标签或者标签大小为0，即不显示处理
        if (entity.getLabel() > 0) {
            //非第一条显示头分割线
            if (position > 0) {
                lineHead.setVisibility(View.VISIBLE);
            }
            //显示全线
            lineAll.setVisibility(View.VISIBLE);
            //显示标签区域
            tvLabel.setVisibility(View.VISIBLE);
            // The cached size is in pixels, so the unit must be COMPLEX_UNIT_PX to restore it
            // unchanged.
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvLabel.getTag(R.id.tv_label));
            tvLabel.setText(entity.getLabel());
        } else if (entity.getLabel() == 0) {
            //非第一条显示头分割线
            if (position > 0) {
                lineHead.setVisibility(View.VISIBLE);
            }
            //显示全线
            lineAll.setVisibility(View.VISIBLE);
            //隐藏标签区域
            tvLabel.setVisibility(View.VISIBLE);
            // The label stays VISIBLE but with zero size and no text. The dividers still show
            // while the label takes no visible height.
            tvLabel.setTextSize(0);
            tvLabel.setText("");
        } else {
            tvLabel.setVisibility(View.GONE);
            //显示半分割线
            lineHalf.setVisibility(View.VISIBLE);
        }
        //更新内容
        if (entity.getContent() > 0) {
            tvContent.setText(entity.getContent());
        } else {
            tvContent.setText("");
        }
        //更多类型：1：开关，2：采用下一步
        if (entity.getMoreType() == 1) {
            imgBtnSwitch.setVisibility(View.VISIBLE);
            if (entity.isSwitch()) {
                imgBtnSwitch.setImageResource(R.mipmap.switch_open);
            } else {
                imgBtnSwitch.setImageResource(R.mipmap.switch_close);
            }
            imgBtnSwitch.setOnClickListener(createSwitchClickListener(imgBtnSwitch, entity, holder.getContext()));
            ivMore.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        } else if (entity.getMoreType() == 2) {
            ivMore.setVisibility(View.VISIBLE);
            imgBtnSwitch.setVisibility(View.GONE);
            convertView.setOnClickListener(createItemClickListener(entity));
            imgBtnSwitch.setOnClickListener(null);
        }
        //最后一条，需要显示尾分割线
        if (position == getCount() - 1) {
            lineEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定义阅读设置项回调接口，点击后.
     */
    public interface IReadSettingListener {

        /**
         * tag is the setting's content string resource id. isCancel carries the new night-mode
         * state for that switch and false for arrow-row clicks.
         */
        void onSettingChanged(int tag, boolean isCancel);
    }
}
