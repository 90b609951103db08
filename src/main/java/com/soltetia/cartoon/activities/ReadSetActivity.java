/*
 * Reader settings screen: a list of switch rows plus one reset row, each seeded from ReadConfig
 * and shown by ReadSettingAdapter. initView creates the adapter, hooks up readSettingListener and
 * fills the rows. The adapter reports a change back through onSettingChanged, passing an id that
 * the listener compares against the rows' string ids. Night mode calls readModel and the reset row
 * sets the first-time tip flags, each followed by a click record; the back arrow closes the
 * screen.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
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
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ReadSettingEntity;

import java.util.ArrayList;

/**
 * @des 阅读设置
 */
public class ReadSetActivity extends BaseActivity implements View.OnClickListener {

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
        mTitleTv.setText(getString(R.string.str_setting_read));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mContentLv = (ListView) findViewById(R.id.lv_content);
        mContentLv.setBackgroundResource(R.color.color_6);

        readSettingAdapter = new ReadSettingAdapter();
        // readSettingListener is an instance field, so it is set at construction and is already
        // non-null when initView runs.
        readSettingAdapter.setListener(readSettingListener);
        mContentLv.setAdapter(readSettingAdapter);

        initReadSettingData();
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(this);
    }

    /**
     * Rows appear in the order they are added. Their content string ids are what the listener
     * compares the incoming id against.
     */
    private void initReadSettingData() {
        ArrayList<ReadSettingEntity> beans = new ArrayList<>();

        //夜间模式
        ReadSettingEntity ifDownPage = new ReadSettingEntity();
        ifDownPage.setContent(R.string.str_read_setting_night_mode);
        ifDownPage.setIsSwitch(ReadConfig.isShowNightMode());
        beans.add(ifDownPage);

        //底部信息
        ReadSettingEntity bottomInfo = new ReadSettingEntity();
        bottomInfo.setContent(R.string.str_read_setting_bottom_info);
        bottomInfo.setIsSwitch(ReadConfig.isShowSection());
        beans.add(bottomInfo);

        //重置提示
        ReadSettingEntity resetRemind = new ReadSettingEntity();
        resetRemind.setContent(R.string.str_read_setting_reset_remind);
        // Gets a more type of 2 and no switch state, unlike the other rows.
        resetRemind.setMoreType(2);
        beans.add(resetRemind);

        //去除左右空白
        ReadSettingEntity eliminateBlank = new ReadSettingEntity();
        eliminateBlank.setContent(R.string.str_read_setting_left_right);
        eliminateBlank.setIsSwitch(ReadConfig.isClipWhite());
        beans.add(eliminateBlank);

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

        // Clearing first keeps a repeat call from listing the rows twice.
        readSettingAdapter.clearItems();
        readSettingAdapter.appendItems(beans);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            // finish() only schedules the close, so the click record below still runs.
            finish();
            ClickRecordUtil.trackReadSetAtyBack(this);
        }
    }

    ReadSettingAdapter.IReadSettingListener readSettingListener = new ReadSettingAdapter.IReadSettingListener() {
        @Override
        public void onSettingChanged(int id, boolean isOpen) {
            // Ids that match none of these branches get no action in this listener.
            if(id == R.string.str_read_setting_night_mode) {
                //夜间模式
                readModel();
                ClickRecordUtil.trackNightModelToggle(ReadSetActivity.this, isOpen);
            } else if(id == R.string.str_read_setting) {
                 //跳转设置页面
                Intent intent = new Intent(ReadSetActivity.this, ReadSettingActivity.class);
                // activityType 1 makes ReadSettingActivity drop its night mode row and put the
                // section label on the status bar row instead.
                intent.putExtra("activityType", 1);
                startActivity(intent);
                ClickRecordUtil.trackReadAtySetOpen(ReadSetActivity.this);
            } else if(id == R.string.str_read_setting_reset_remind) {
                //重置提示
                ToastUtils.showToastByIdWithType(R.string.str_r_reset_remind, ToastUtils.ToastPersonType.SUCCEED);
                // Sets all three first-time tip flags back to true.
                ReadConfig.setTipFirstVertical(true);
                ReadConfig.setTipFirstHorizontal(true);
                ReadConfig.setTipFirstLeftRight(true);
                ClickRecordUtil.trackReadAtySetReset(ReadSetActivity.this);
            }

        }
    };
}
