/*
 * Shows a settings screen for reading text books as a list of six rows built from
 * TxtReadSettingEntity items: a two-option page-turn mode row, four on/off switch rows and a
 * five-option screen-timeout row. initView sets up the list, reads the book id from the intent,
 * builds the rows from values held by TxtReadConfigUtil, then asks the server for the book's
 * auto-purchase state, whose reply can turn the last switch on. Taps handled by the adapter's
 * listeners restyle the tapped views at once, save the choice through TxtReadConfigUtil or the
 * server, and write it back into the matching entity so rows rebuilt while scrolling show the same
 * state.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.TxtReadSettingEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 小说的阅读设置
 */
public class SettingTxtReadActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mContentLv;
    private MyAdapter mAdpater;

    /**
     * -1 means no book id was passed in; modifyBookAutoPayed(int) then skips its server request.
     */
    private int mBookId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_setting_txt;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_setting_txt_read));

        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        mContentLv = (ListView) findViewById(R.id.lv_content);
        mContentLv.setBackgroundResource(R.color.color_6);
        // The adapter is attached before any rows exist so that initReadSettingData can hand it
        // the finished list.
        mAdpater = new MyAdapter();
        mContentLv.setAdapter(mAdpater);

        // A missing "bookId" extra keeps mBookId at -1.
        Intent intent = getIntent();
        if (intent != null) {
            mBookId = intent.getIntExtra("bookId", -1);
        }

        // Rows must be built before the sync starts, because its success callback searches the
        // adapter's items for the auto-purchase row and would find nothing to update otherwise.
        initReadSettingData();
        modifyBookAutoPayed(mBookId);
    }

    /**
     * Builds the rows in display order; each row's string id also serves as its key, which the
     * switch listener and the server sync compare against to tell rows apart.
     */
    private void initReadSettingData(){
        ArrayList<TxtReadSettingEntity> list = new ArrayList<>();
        TxtReadSettingEntity itme = new TxtReadSettingEntity();
        itme.setContentId(R.string.str_txt_read_setting_label0);
        itme.setViewType(MyAdapter.TYPE_MODE);
        itme.setSwitch(false);
        // Stores 1 when left-and-right paging is on, else 0; getItemView highlights the overlapped
        // option for 1 and the roll option for 0.
        itme.setReadModel(TxtReadConfigUtil.isLeftAndRightModel() ? 1:0);
        TxtReadSettingEntity itme1 = new TxtReadSettingEntity();
        itme1.setContentId(R.string.str_txt_read_setting_label1);
        itme1.setViewType(MyAdapter.TYPE_SWITCH);
        itme1.setSwitch(TxtReadConfigUtil.isVolumePageConfig() ? true : false);
        TxtReadSettingEntity itme2 = new TxtReadSettingEntity();
        itme2.setContentId(R.string.str_txt_read_setting_label2);
        itme2.setViewType(MyAdapter.TYPE_SWITCH);
        itme2.setSwitch(TxtReadConfigUtil.isShowStartBarConfig() ? true : false);
        TxtReadSettingEntity itme3 = new TxtReadSettingEntity();
        itme3.setContentId(R.string.str_txt_read_setting_label3);
        itme3.setViewType(MyAdapter.TYPE_SWITCH);
        itme3.setSwitch(TxtReadConfigUtil.isShowBottomInfo() ? true : false);
        TxtReadSettingEntity itme4 = new TxtReadSettingEntity();
        itme4.setContentId(R.string.str_txt_read_setting_label4);
        itme4.setViewType(MyAdapter.TYPE_TIME);
        itme4.setSwitch(false);
        // The stored type indexes the five time options; for example 2 highlights the third
        // option, which setScreenTimeoutOption maps to 300000 ms.
        itme4.setTimeType(TxtReadConfigUtil.getScreenShutTimeType());
        TxtReadSettingEntity itme5 = new TxtReadSettingEntity();
        itme5.setContentId(R.string.str_txt_read_setting_label5);
        itme5.setViewType(MyAdapter.TYPE_SWITCH);
        // The auto-purchase row starts off and is only turned on by the server reply handled in
        // modifyBookAutoPayed(int).
        itme5.setSwitch(false);

        list.add(itme);
        list.add(itme1);
        list.add(itme2);
        list.add(itme3);
        list.add(itme4);
        list.add(itme5);

        mAdpater.setItems(list);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        }
    }


    /**
     * Renders each entity by its view type and builds the click listeners that keep the views, the
     * stored config and the entities in step.
     */
    public class MyAdapter extends AdapterBase<TxtReadSettingEntity> {

        /**
         * These constants are also the view-type numbers ListView uses for recycling, so they must
         * stay within 0 to getViewTypeCount() - 1.
         */
        public static final int TYPE_MODE = 0;
        public static final int TYPE_SWITCH = 1;
        public static final int TYPE_TIME = 2;

        @Override
        public int getViewTypeCount() {
            // Must match the number of distinct types; ListView only hands back a recycled view of
            // the same type, which is what keeps the getTag casts in getItemView correct.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // With no items a default type is returned instead of indexing into an empty list.
            if (StringUtils.isEmptyList(items)) {
                return  TYPE_SWITCH;
            }
            TxtReadSettingEntity entity =  items.get(position);
            return entity.getViewType();
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            final int type = getItemViewType(position);

            ViewHolder0 holder0 = null;
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            // A new view gets the holder for its type as its tag, while a recycled one reuses that
            // tag; after this block only the holder for the current type is non-null.
            if (convertView == null) {
                if (type == TYPE_MODE) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_txt_read_setting0, null);
                    holder0 = new ViewHolder0(convertView);
                    convertView.setTag(holder0);
                } else if (type == TYPE_SWITCH) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_txt_read_setting1, null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                } else if (type == TYPE_TIME) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_txt_read_setting2, null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                }
            } else {
                if (type == TYPE_MODE) {
                    holder0 = (ViewHolder0) convertView.getTag();
                } else if (type == TYPE_SWITCH) {
                    holder1 = (ViewHolder1) convertView.getTag();
                } else if (type == TYPE_TIME) {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
            }

            // Listeners are set again on every bind because a recycled row may still carry
            // listeners made for another entity.
            final TxtReadSettingEntity item = getItem(position);
            if (type == TYPE_MODE) {
                holder0.label.setText(ManhuarenApplication.getInstance().getString(item.getContentId()));
                //阅读模式的选择
                {
                    if (item.getReadModel() == 1) {
                        holder0.overlappedModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        holder0.overlappedModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));

                        holder0.rollModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        holder0.rollModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                    }else if (item.getReadModel() == 0){
                        holder0.rollModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        holder0.rollModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));

                        holder0.overlappedModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        holder0.overlappedModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                    }

                    // The roll option passes flag 0 and the overlapped option flag 1, the same
                    // values stored in the entity's read model.
                    holder0.rollModel.setOnClickListener(createReadModeListener(0, holder0.rollModel, holder0.overlappedModel ));
                    holder0.overlappedModel.setOnClickListener(createReadModeListener(1, holder0.rollModel, holder0.overlappedModel));
                }
            } else if (type == TYPE_SWITCH) {
                holder1.label.setText(ManhuarenApplication.getInstance().getString(item.getContentId()));
                holder1.switchView.setImageResource(item.isSwitch() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
                // The listener captures this row's entity, so a click flips the right setting even
                // after the view is recycled.
                holder1.switchView.setOnClickListener(createSwitchListener(holder1.switchView, item));
            } else if (type == TYPE_TIME) {
                holder2.label.setText(ManhuarenApplication.getInstance().getString(item.getContentId()));
                // Checking against the array length keeps the stored type in range; the loop
                // resets all five options to the unselected style and gives each its own listener,
                // then the stored option is restyled as selected.
                if (holder2.timeViews != null && holder2.timeViews.length > item.getTimeType()) {
                    for (int i=0; i< holder2.timeViews.length; i++) {
                        TextView timeText = holder2.timeViews[i];
                        timeText.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        timeText.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                        timeText.setOnClickListener(createTimeOptionListener(i, timeText, holder2.timeViews));
                    }

                    holder2.timeViews[item.getTimeType()].setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                    holder2.timeViews[item.getTimeType()].setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));
                }
            }
            return convertView;
        }

        /**
         * Flag 1 selects the overlapped option and turns left-and-right paging on, flag 0 selects
         * roll and turns it off, and any other flag changes neither the views nor the config.
         */
        public final View.OnClickListener createReadModeListener(final int flag, TextView tv, TextView tv2) {
            final TextView rollModel = tv;
            final TextView overlappedModel = tv2;

            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        overlappedModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        overlappedModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));

                        rollModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        rollModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));

                        TxtReadConfigUtil.setLeftAndRightModel(true);
                    } else if (flag == 0) {
                        rollModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        rollModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));

                        overlappedModel.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        overlappedModel.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));

                        TxtReadConfigUtil.setLeftAndRightModel(false);
                    }
                    // Writing the flag back into the mode entity keeps a rebound row from showing
                    // the old choice; the flag check keeps other values out of the entity.
                    for (TxtReadSettingEntity e : items) {
                        if (e.getViewType() == TYPE_MODE && (flag == 0 || flag == 1)) {
                            e.setReadModel(flag);
                        }
                    }
                }
            };
        }

        /**
         * Switch rows are told apart by string id, and every row then flips its entity and image
         * from the value read before the click. For the auto-purchase row the request sends 1 when
         * turning on and 0 when turning off, and the switch flips at once without waiting for the
         * reply.
         */
        public final View.OnClickListener createSwitchListener(final ImageView switchView, final TxtReadSettingEntity entity){
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isOpen = entity.isSwitch();
                    if (entity.getContentId() == R.string.str_txt_read_setting_label1) { // 音量键翻页
                        TxtReadConfigUtil.setVolumePageConfig(!isOpen);
                    } else if (entity.getContentId() == R.string.str_txt_read_setting_label2) { // 显示状态栏
                        TxtReadConfigUtil.setShowStartBarConfig(!isOpen);
                    } else if (entity.getContentId() == R.string.str_txt_read_setting_label3) { // 显示底部信息
                        TxtReadConfigUtil.setShowBottomInfo(!isOpen);
                    }else if (entity.getContentId() == R.string.str_txt_read_setting_label5) { // 自动解锁购买
                        //请求网络
                        modifyBookAutoPayed(mBookId,isOpen ? 0 : 1);
                    }

                    entity.setSwitch(!isOpen);
                    // isOpen holds the old value, so a switch that was open now shows the closed
                    // image and the other way round.
                    switchView.setImageResource(isOpen ? R.mipmap.icon_switch_close : R.mipmap.icon_switch_open);
                }
            };
        }

        /**
         * index is the option's position in otherTvs, an array that also contains tv, so the reset
         * loop clears tv as well before it is marked selected.
         */
        public final View.OnClickListener createTimeOptionListener(final int index,final TextView tv,final TextView[] otherTvs){
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView tvTemp : otherTvs) {
                        tvTemp.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        tvTemp.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                    }

                    tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                    tv.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));

                    // The choice is saved, copied into the timeout entity for later binds, and
                    // only then applied to the screen.
                    TxtReadConfigUtil.setScreenShutTimeType(index);
                    for (TxtReadSettingEntity e : items) {
                        if (e.getViewType() == TYPE_TIME) {
                            e.setTimeType(index);
                        }
                    }

                    setScreenTimeoutOption(index);
                }
            };
        }

        /**
         * Indices 0 to 3 first clear keep-screen-on so an earlier "always on" choice no longer
         * overrides the timeout, then set 60000, 180000, 300000 or 600000 ms (1, 3, 5 or 10
         * minutes). Index 4 only adds keep-screen-on to this window and leaves the system timeout
         * unchanged; any other index does nothing.
         */
        public final void setScreenTimeoutOption(int index) {
            if (index >= 0 && index <= 3) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            if(index == 0){
                setScreenOffTimeout(60000);
            } else if(index == 1){
                setScreenOffTimeout(180000);
            } else if(index == 2){
                setScreenOffTimeout(300000);
            }else  if(index == 3){
                setScreenOffTimeout(600000);
            }else  if(index == 4){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        /**
         * Settings.System changes the timeout for the whole device, not just this window; any
         * exception, such as a SecurityException when the app may not write system settings, is
         * printed and the timeout stays as it was.
         */
        public final void setScreenOffTimeout(int timeout) {
            try {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Holds the label and the two mode options inflated from the mode row layout.
         */
        public class ViewHolder0{

            private TextView label;
            private TextView overlappedModel;
            private TextView rollModel;

            public ViewHolder0(View rootView){
                this.label = (TextView)rootView.findViewById(R.id.tv_label);
                this.overlappedModel = (TextView)rootView.findViewById(R.id.tv_model_overlapped);
                this.rollModel = (TextView)rootView.findViewById(R.id.tv_model_roll);
            }
        }

        /**
         * Holds the label and the on/off image of a switch row.
         */
        public class ViewHolder1{

            private TextView label;
            private ImageView switchView;

            public ViewHolder1(View rootView){
                this.label = (TextView)rootView.findViewById(R.id.tv_label);
                this.switchView = (ImageView)rootView.findViewById(R.id.iv_switch);
            }
        }

        public class  ViewHolder2{

            private TextView label ;
            private TextView[] timeViews ;

            public ViewHolder2(View rootView){
                this.label = (TextView)rootView.findViewById(R.id.tv_label);

                // Array order fixes what each index means: position i is time type i, the value
                // saved by createTimeOptionListener and mapped to a timeout by
                // setScreenTimeoutOption.
                timeViews = new TextView[5];
                timeViews[0] = (TextView)rootView.findViewById(R.id.tv_time1);
                timeViews[1] = (TextView)rootView.findViewById(R.id.tv_time2);
                timeViews[2] = (TextView)rootView.findViewById(R.id.tv_time3);
                timeViews[3] = (TextView)rootView.findViewById(R.id.tv_time4);
                timeViews[4] = (TextView)rootView.findViewById(R.id.tv_time5);
            }
        }
    }

    /**
     * 同步自动解锁购买
     */
    public void modifyBookAutoPayed(int mangaId){
        // -1 is the default when no bookId extra arrived, so there is no book to look up.
        if(mangaId==-1){
            return;
        }
        MHRApiClient.getBookAutoPayStatus(mangaId, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean entity) {
                // Finds the auto-purchase row by its string id, turns its switch on only when the
                // returned status is 1, then refreshes the list so the row is rebound with the
                // matching image.
                if(mAdpater!=null && !StringUtils.isEmptyList(mAdpater.getItems2())){
                    for (TxtReadSettingEntity entity1 : mAdpater.getItems2()) {
                        if(entity1.getContentId() == R.string.str_txt_read_setting_label5){
                            entity1.setSwitch(entity.getStatus()==1);
                            break;
                        }
                    }
                    mAdpater.notifyDataSetChanged();
                }
            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }
            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

    /**
     * 自动解锁购买
     */
    public static void modifyBookAutoPayed(int mangaId, int isPayed){
        // Sends the new auto-purchase value for the book, where isPayed is 1 for on and 0 for off
        // as passed by the switch listener. It is static and touches no view, and its callbacks
        // are empty, so the switch row keeps its new value whatever the server answers.
        MHRApiClient.setBookAutoPayed(mangaId, isPayed, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean entity) {


            }

            @Override
            public void onCustomException(String errorCode, String message) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }
}
