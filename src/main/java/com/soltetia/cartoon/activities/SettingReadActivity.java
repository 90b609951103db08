/*
 * Presents reading preferences as a list of rows whose switch states are read from ReadConfig when
 * the screen is built. initView creates the adapter, registers the listener and fills the rows.
 * The adapter reports taps or toggles back through onSettingChanged with the row's string id. That
 * callback reacts to three rows, night mode, the detailed reading settings and the tip reset, and
 * follows each action with a tracking call.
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
 * 阅读设置
 */
public class SettingReadActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftIv;
    private TextView mTitleTv;

    private ListView mContentLv;
    private ReadSettingAdapter readSettingAdapter;

    @Override
    public void init(Bundle savedInstanceState) {}

    @Override
    public void initListener() {
        // mLeftIv is assigned in initView, so this only works once initView has run.
        mLeftIv.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_setting;
    }

    @Override
    public void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_setting_read));

        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mContentLv = findViewById(R.id.lv_content);
        mContentLv.setBackgroundResource(R.color.color_6);

        readSettingAdapter = new ReadSettingAdapter();
        // The listener field is set by its initializer when the activity is constructed, so it is
        // already non-null here.
        readSettingAdapter.setListener(readSettingListener);
        mContentLv.setAdapter(readSettingAdapter);
        initReadSettingData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                // finish only schedules the activity to close, so the tracking call after it still
                // runs.
                ClickRecordUtil.trackReadSetAtyBack(this);
                break;
        }
    }

    ReadSettingAdapter.IReadSettingListener readSettingListener = new ReadSettingAdapter.IReadSettingListener() {

        @Override
        public void onSettingChanged(int contentId, boolean isSwitch) {
            if (contentId == R.string.str_read_setting_night_mode) {
                readModel();
                ClickRecordUtil.trackNightModelToggle(SettingReadActivity.this, isSwitch);
            } else if (contentId == R.string.str_read_setting) {
                Intent intent = new Intent(SettingReadActivity.this, ReadSettingActivity.class);
                intent.putExtra("activityType", 1);
                startActivity(intent);
                ClickRecordUtil.trackReadAtySetOpen(SettingReadActivity.this);
            } else if (contentId == R.string.str_read_setting_reset_remind) {
                // The reset only sets the three tip flags back to true; no other ReadConfig value
                // changes.
                ToastUtils.showToastByIdWithType(R.string.str_r_reset_remind, ToastUtils.ToastPersonType.SUCCEED);
                ReadConfig.setTipFirstVertical(true);
                ReadConfig.setTipFirstHorizontal(true);
                ReadConfig.setTipFirstLeftRight(true);
                ClickRecordUtil.trackReadAtySetReset(SettingReadActivity.this);
            }
        }
    };

    /**
     * Builds six rows: four switches whose initial state is read from ReadConfig at this moment,
     * and two rows with moreType 2 that set no switch value. This runs only from initView, so
     * switch changes made elsewhere show up only when the screen is built again.
     */
    private void initReadSettingData() {
        ArrayList<ReadSettingEntity> arrayList = new ArrayList<>();
        ReadSettingEntity readSettingEntity = new ReadSettingEntity();
        readSettingEntity.setContent(R.string.str_setting_wifi);
        readSettingEntity.setIsSwitch(ReadConfig.isDownload());
        arrayList.add(readSettingEntity);

        readSettingEntity = new ReadSettingEntity();
        readSettingEntity.setContent(R.string.str_setting_update_collection);
        readSettingEntity.setIsSwitch(ReadConfig.isUpdateAlert());
        arrayList.add(readSettingEntity);

        readSettingEntity = new ReadSettingEntity();
        readSettingEntity.setContent(R.string.str_read_setting_night_mode);
        readSettingEntity.setIsSwitch(ReadConfig.isShowNightMode());
        arrayList.add(readSettingEntity);

        readSettingEntity = new ReadSettingEntity();
        readSettingEntity.setContent(R.string.str_read_setting_volume_page);
        readSettingEntity.setIsSwitch(ReadConfig.isVolumePage());
        arrayList.add(readSettingEntity);

        readSettingEntity = new ReadSettingEntity();
        readSettingEntity.setContent(R.string.str_read_setting);
        readSettingEntity.setMoreType(2);
        arrayList.add(readSettingEntity);

        readSettingEntity = new ReadSettingEntity();
        readSettingEntity.setContent(R.string.str_read_setting_reset_remind);
        readSettingEntity.setMoreType(2);
        arrayList.add(readSettingEntity);

        // Clearing first keeps the list from doubling if this method is run again.
        readSettingAdapter.clearItems();
        readSettingAdapter.appendItems(arrayList);
    }
}
