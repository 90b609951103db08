/*
 * Privacy settings screen with two on/off rows, one for read history and one for collections, each
 * backed by a ThirdAccountEntity whose 0/1 isBind flag is shown through BindAccountAdapter. The
 * rows are first filled from values saved in SavePropertiesController, then getPrivacyConfig
 * replaces them with the server's values and saves those locally. Tapping a row flips its flag at
 * once, gathers both flags and sends them through setPrivacyConfig. Success saves the pair
 * locally, and any error flips the row back. Rows are matched by their localized display name, not
 * by position.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.BindAccountAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ShowMomentBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.entity.ThirdAccountEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 *
 * 隐私设置界面
 */
public class PrivacyActivity extends BaseActivity {

    private TextView mTitleTv; //标题

    private ImageView mLeftIv; //左边返回

    private ListView mListview; //列表

    private BindAccountAdapter mAdapter;

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.iv_left) {
                    finish();
                    // The tracking call runs after finish(), which only schedules the close, so
                    // the event is still recorded.
                    ClickRecordUtil.trackPrivacyBack(PrivacyActivity.this);
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initView() {
        mListview = (ListView) findViewById(R.id.lv_bind_aaount);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_privacy_setting));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        // The adapter must exist before initData and getPrivacyConfig, because both fill or update
        // its items.
        mAdapter = new BindAccountAdapter();
        mListview.setAdapter(mAdapter);
        initData();
        // Runs after initData, so the server values replace the locally saved ones once they
        // arrive.
        getPrivacyConfig();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    private void initData() {
        ArrayList<ThirdAccountEntity> thirdAccountEntities = new ArrayList<>();
        ThirdAccountEntity account = new ThirdAccountEntity();
        // The read-history row is added first and the collect row second, which fixes their list
        // order.
        account.setIsBind(SavePropertiesController.getReadHistoryMomentShow());
        account.setThirdName(getString(R.string.str_privacy_read));
        ThirdAccountEntity account1 = new ThirdAccountEntity();
        account1.setIsBind(SavePropertiesController.getCollectMomentShow());
        account1.setThirdName(getString(R.string.str_privacy_collect));
        thirdAccountEntities.add(account);
        thirdAccountEntities.add(account1);
        mAdapter.setItems(thirdAccountEntities);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bound check ignores taps on positions the adapter does not hold.
                if (mAdapter != null&& mAdapter.getCount()>position) {
                    ThirdAccountEntity entity = mAdapter.getItem(position);
                    // (x + 1) % 2 maps 0 to 1 and 1 to 0, so the flag always ends up as 0 or 1.
                    entity.setIsBind((entity.getIsBind() + 1) % 2);
                    mAdapter.notifyDataSetChanged();
                    // Both default to 0, so a row that is missing is sent as hidden.
                    int readHistoryBind = 0; //浏览记录是否展示
                    int collectBind = 0;//收藏记录是否展示
                    // Both flags are collected because the request always carries the full pair.
                    // The tracking call fires only for the row whose reference equals the tapped
                    // entity.
                    for (ThirdAccountEntity accountEntity : mAdapter.getItems2()) {
                        if (accountEntity.getThirdName().equals(getString(R.string.str_privacy_read))) {
                            readHistoryBind = accountEntity.getIsBind();
                            if (accountEntity == entity) ClickRecordUtil.trackPrivacyReadHistoryToggle(PrivacyActivity.this, entity.getIsBind()!=0);
                        } else if (accountEntity.getThirdName().equals(getString(R.string.str_privacy_collect))){
                            collectBind = accountEntity.getIsBind();
                            if (accountEntity == entity) ClickRecordUtil.trackPrivacyCollectToggle(PrivacyActivity.this, entity.getIsBind()!=0);
                        }
                    }
                    //将设置提交给服务端
                    modifyPrivacyConfig(entity, readHistoryBind,collectBind);
                }
            }
        });
    }

    /**
     * The tapped entity has already been flipped before this call. It is kept so that an error can
     * flip it back.
     */
    private void modifyPrivacyConfig(final ThirdAccountEntity entity, final int isShowReadhirtoryMoment, final int isShowCollectMoment){
        MHRApiClient.setPrivacyConfig(isShowReadhirtoryMoment,isShowCollectMoment, new MHRCallbackListener<String>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(String result) {
                dismissCircularProgress();
                // Local storage changes only after the server accepts, so saved values never run
                // ahead of the server.
                SavePropertiesController.setReadHistoryMomentShow(isShowReadhirtoryMoment);
                SavePropertiesController.setCollectMomentShow(isShowCollectMoment);
            }

            @Override
            public void onCustomException(String code, String msg) {
                dismissCircularProgress();
                if (entity!=null){
                    // Flipping again undoes the earlier toggle, e.g. 1 goes back to 0. Both error
                    // paths do the same.
                    entity.setIsBind((entity.getIsBind() + 1) % 2);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (entity!=null){
                    entity.setIsBind((entity.getIsBind() + 1) % 2);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows progress while the request runs. Every outcome path dismisses it.
     */
    private void getPrivacyConfig(){
        MHRApiClient.getPrivacyConfig(new MHRCallbackListener<ShowMomentBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(ShowMomentBean showMomentBean) {
                dismissCircularProgress();
                // A null bean leaves the rows at their locally saved values.
                if (mAdapter != null&&showMomentBean!=null) {
                    for (ThirdAccountEntity accountEntity : mAdapter.getItems2()) {
                        if (accountEntity.getThirdName().equals(getString(R.string.str_privacy_read))) {
                            accountEntity.setIsBind(showMomentBean.getIsShowReadhistoryMoment());
                            // Each server value is also written to local storage, so the next
                            // initData starts from it.
                            SavePropertiesController.setReadHistoryMomentShow(accountEntity.getIsBind());
                        } else if (accountEntity.getThirdName().equals(getString(R.string.str_privacy_collect))){
                            accountEntity.setIsBind(showMomentBean.getIsShowCollectMoment());
                            SavePropertiesController.setCollectMomentShow(accountEntity.getIsBind());
                        }
                    }
                   mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                // A failed load keeps the locally saved values on screen with no message.
                dismissCircularProgress();
            }
        });
    }
}
