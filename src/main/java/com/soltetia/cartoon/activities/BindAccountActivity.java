/*
 * Lists five third-party account types and lets the user bind those not yet bound. initView fills
 * the adapter with fixed entries through initData and then asks the server which types are already
 * bound; that order matters because the server result only marks existing entries. A tap on an
 * unbound row marks it bound at once and starts the third-party login from ThirdAccountActivity,
 * whose outcome comes back through thirdAcountInfo or cancelLogin. A successful login is sent to
 * the server by bindAccount, while a failed login, a cancel or a server error clears the mark
 * again through cancelSelect.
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
import com.soltetia.cartoon.bean.BindAccountBean;
import com.soltetia.cartoon.bean.GetBindingAccountBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ThirdAccountEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class BindAccountActivity extends ThirdAccountActivity {

    private ListView mListview;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private BindAccountAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added here, so the ListView position is the adapter index;
                // positions past the adapter's items are ignored.
                if (mAdapter == null || mAdapter.getCount() <= position) {
                    return;
                }
                ThirdAccountEntity obj = mAdapter.getItem(position);
                // Already-bound rows ignore taps.
                if (obj.getIsBind() == 1) {
                    return;
                }
                // Marks the row bound before login completes, e.g. 0 becomes 1, so the list shows
                // the choice at once; cancelSelect rolls it back if login or binding fails.
                obj.setIsBind((obj.getIsBind() + 1) % 2);
                mAdapter.notifyDataSetChanged();
                thirdLogin(obj.getAccountType());
                // Only types 9 and 10 are tracked, and only after the login has been started.
                if (obj.getAccountType() == 9 || obj.getAccountType() == 10) {
                    if (obj.getAccountType() == 9) {//yidong
                        ClickRecordUtil.trackThirdBind(BindAccountActivity.this, "yidong", obj.getIsBind() == 1);
                        return;
                    }
                    if (obj.getAccountType() == 10) {//huawei
                        ClickRecordUtil.trackThirdBind(BindAccountActivity.this, "huawei", obj.getIsBind() == 1);
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        mListview = (ListView) findViewById(R.id.lv_bind_aaount);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_bind_account));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        mAdapter = new BindAccountAdapter();
        mListview.setAdapter(mAdapter);

        initData();
        //获取所有绑定的账号
        getBindingAccount();
    }

    @Override
    public void thirdAcountInfo(boolean isSucceed, int accountType, String openId, String nickName, String headUrl) {
        if (isSucceed) {
            bindAccount(accountType, openId, nickName, headUrl);
        } else {
            cancelSelect(accountType);
        }
    }

    /**
     * 绑定账号
     */
    private void bindAccount(final int bindType, String openId, String nickName, String headUrl) {
        // On success only a toast appears and the row keeps the mark set on click; server errors
        // show the message and reset the row through cancelSelect.
        MHRApiClient.bindAccount(bindType, openId, nickName, headUrl, new MHRCallbackListener<BindAccountBean>() {

            @Override
            public void onAsyncPreOriginal(String jsonResult) {
            }

            @Override
            public void onSuccess(BindAccountBean bindAccountBean) {
                ToastUtils.showTypedMessageToast(getString(R.string.str_bind_success), ToastUtils.ToastPersonType.SUCCEED);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    cancelSelect(bindType);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                cancelSelect(bindType);
            }
        });
    }

    /**
     * Resets the first entry of the given type to unbound and stops there; a type with no entry
     * changes nothing.
     */
    private void cancelSelect(int accountType) {
        if (mAdapter == null) return;
        //需要取消选中状态
        List<ThirdAccountEntity> items = mAdapter.getItems2();
        for (ThirdAccountEntity item : items) {
            if (item.getAccountType() == accountType) {
                item.setIsBind(0);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void cancelLogin(int accountType) {
        cancelSelect(accountType);
    }

    /**
     * 获取已绑定的所有账号信息
     */
    private void getBindingAccount() {
        // The progress overlay is shown before the request and dismissed in the success, failure
        // and custom-error callbacks.
        MHRApiClient.getBindingAccount(new MHRCallbackListener<GetBindingAccountBean>() {
            @Override
            public void onAsyncPreOriginal(String jsonResult) {
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(GetBindingAccountBean getBindingAccountBean) {
                dismissCircularProgress();
                // A null body, an empty binding list or a missing adapter returns without touching
                // the entries.
                if (getBindingAccountBean == null) return;
                if (StringUtils.isEmpty(getBindingAccountBean.getBindingAccounts())) return;
                if (mAdapter == null) return;
                //遍历三方设置是否绑定
                for (ThirdAccountEntity thirdAccountEntity : mAdapter.getItems2()) {//三方
                    for (GetBindingAccountBean.HadBind hadBind : getBindingAccountBean.getBindingAccounts()) {//已绑定三方
                        if (thirdAccountEntity.getAccountType() == hadBind.getBindType()) {//已绑定
                            thirdAccountEntity.setIsBind(1);
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * 初始化三方数据
     */
    private void initData() {
        // Builds the fixed entries, all unbound, in display order with account types 1, 8, 2, 9
        // and 10; the click handler, cancelSelect and the server's bindType are all compared
        // against these numbers.
        ArrayList<ThirdAccountEntity> resultList = new ArrayList<>();
        ThirdAccountEntity entity = new ThirdAccountEntity();
        entity.setLogoId(R.mipmap.logo_sina_weibo);
        entity.setIsBind(0);
        entity.setThirdName(getString(R.string.str_weibo));
        entity.setAccountType(1);

        ThirdAccountEntity entityWechat = new ThirdAccountEntity();
        entityWechat.setLogoId(R.mipmap.logo_wechat);
        entityWechat.setIsBind(0);
        entityWechat.setThirdName(getString(R.string.str_wechat));
        entityWechat.setAccountType(8);

        ThirdAccountEntity entityQQ = new ThirdAccountEntity();
        entityQQ.setLogoId(R.mipmap.logo_qq);
        entityQQ.setIsBind(0);
        entityQQ.setThirdName(getString(R.string.str_qq));
        entityQQ.setAccountType(2);

        ThirdAccountEntity entityMobile = new ThirdAccountEntity();
        entityMobile.setLogoId(R.mipmap.logo_mm);
        entityMobile.setIsBind(0);
        entityMobile.setThirdName(getString(R.string.str_mobile));
        entityMobile.setAccountType(9);

        ThirdAccountEntity entityHuawei = new ThirdAccountEntity();
        entityHuawei.setLogoId(R.mipmap.logo_huawei);
        entityHuawei.setIsBind(0);
        entityHuawei.setThirdName(getString(R.string.str_huawei));
        entityHuawei.setAccountType(10);

        resultList.add(entity);
        resultList.add(entityWechat);
        resultList.add(entityQQ);
        resultList.add(entityMobile);
        resultList.add(entityHuawei);
        mAdapter.setItems(resultList);
    }

    /**
     * Click handler for the back image, the only view it is attached to; it closes the screen.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }


}
