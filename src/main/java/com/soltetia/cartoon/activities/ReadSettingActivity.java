/*
 * Fuller reader settings list whose rows depend on how the screen was opened and on the device.
 * initReadSettingData reads the activityType extra, builds labelled sections of rows seeded from
 * ReadConfig and hands them to ReadSettingAdapter. Changes come back through readSettingListener,
 * which handles only night mode and the reset row. readModel also runs again on every resume.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ReadSettingAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ReadSettingEntity;

import java.util.ArrayList;

/**
 * @des 阅读设置
 */
public class ReadSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mContentLv;
    private ReadSettingAdapter readSettingAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_setting;
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_read_setting));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mContentLv = (ListView) findViewById(R.id.lv_content);
        mContentLv.setBackgroundResource(R.color.color_6);

        readSettingAdapter = new ReadSettingAdapter();
        readSettingAdapter.setListener(readSettingListener);
        mContentLv.setAdapter(readSettingAdapter);

        initReadSettingData();
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(this);
    }

    private void initReadSettingData() {
        ArrayList<ReadSettingEntity> beans = new ArrayList<>();
        // Defaults to 0 when the screen is opened without the extra; ReadSetActivity passes 1.
        int activityType = getIntent().getIntExtra("activityType", 0);
        //显示设置
        if(activityType == 0) {
            ReadSettingEntity wordDay = new ReadSettingEntity();
            wordDay.setLabel(R.string.str_read_setting_show);
            wordDay.setContent(R.string.str_read_setting_night_mode);
            wordDay.setIsSwitch(ReadConfig.isShowNightMode());
            beans.add(wordDay);
        }
        //显示设置（阅读设置进行跳转）
        ReadSettingEntity titleBar = new ReadSettingEntity();
        // With type 1 there is no night mode row, so the status bar row takes the label and the
        // section header stays on the first row. Any other type gives neither row a label.
        if(activityType == 1) {
            titleBar.setLabel(R.string.str_read_setting_show);
        }
        titleBar.setContent(R.string.str_read_setting_status_bar);
        titleBar.setIsSwitch(ReadConfig.isShowStartBar());
        beans.add(titleBar);

        //底部信息
        ReadSettingEntity bottomInfo = new ReadSettingEntity();
        bottomInfo.setContent(R.string.str_read_setting_bottom_info);
        bottomInfo.setIsSwitch(ReadConfig.isShowSection());
        beans.add(bottomInfo);
        //沉浸式读模式
        if (AppUtil.isAllowedNinth()) {
            ReadSettingEntity steepMode = new ReadSettingEntity();
            steepMode.setIsSwitch(ReadConfig.isSteepMode());
            steepMode.setContent(R.string.str_read_setting_virtual_keyboard);
            beans.add(steepMode);
        }
        //涂鸦功能
        ReadSettingEntity showScrawl = new ReadSettingEntity();
        showScrawl.setIsSwitch(ReadConfig.isShowScrawl());
        showScrawl.setContent(R.string.str_read_setting_scrawl_function);
        beans.add(showScrawl);
        //阅读设置
        ReadSettingEntity readSet = new ReadSettingEntity();
        // This label starts the second section at this row.
        readSet.setLabel(R.string.str_read_setting_read);
        readSet.setContent(R.string.str_read_setting_section_remind);
        readSet.setIsSwitch(ReadConfig.isChapterAlert());
        beans.add(readSet);

        //音量翻页
        ReadSettingEntity volomePage = new ReadSettingEntity();
        volomePage.setContent(R.string.str_read_setting_volume_page);
        volomePage.setIsSwitch(ReadConfig.isVolumePage());
        beans.add(volomePage);

        //过滤话次
        ReadSettingEntity filterEpisode = new ReadSettingEntity();
        filterEpisode.setContent(R.string.str_read_setting_filter_episode);
        filterEpisode.setIsSwitch(ReadConfig.isFilterEpisode());
        beans.add(filterEpisode);

        //去除动画
        ReadSettingEntity removeAnimatons = new ReadSettingEntity();
        removeAnimatons.setContent(R.string.str_read_setting_remove_animations);
        removeAnimatons.setIsSwitch(ReadConfig.isRemoveAnimations());
        beans.add(removeAnimatons);

        //重置提示
        ReadSettingEntity resetRemind = new ReadSettingEntity();
        // Kept last, with more type 2 and no switch state, unlike the rows above.
        resetRemind.setContent(R.string.str_read_setting_reset_remind);
        resetRemind.setMoreType(2);
        beans.add(resetRemind);

        // Clearing first stops a repeat call from doubling the rows.
        readSettingAdapter.clearItems();
        readSettingAdapter.appendItems(beans);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            // finish() only schedules the close, so the click record below still runs.
            finish();
            ClickRecordUtil.trackReadAtySetBack(this);
        }
    }

    ReadSettingAdapter.IReadSettingListener readSettingListener = new ReadSettingAdapter.IReadSettingListener() {
        @Override
        public void onSettingChanged(int id, boolean isOpen) {
             // Only night mode and reset are handled here; other ids get no action from this
             // listener.
             if(id == R.string.str_read_setting_night_mode) {
                 //夜间模式
                 readModel();
            } else if(id == R.string.str_read_setting_reset_remind) {
                 //重置提示
                 ToastUtils.showToastByIdWithType(R.string.str_r_reset_remind, ToastUtils.ToastPersonType.SUCCEED);
                 // Sets the three first-time tip flags back to true.
                 ReadConfig.setTipFirstVertical(true);
                 ReadConfig.setTipFirstHorizontal(true);
                 ReadConfig.setTipFirstLeftRight(true);
                 ClickRecordUtil.trackReadAtySetReset(ReadSettingActivity.this);

             }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Calls readModel on each resume, so it runs again whenever the user returns to this
        // screen from another one.
        readModel();
    }

}
