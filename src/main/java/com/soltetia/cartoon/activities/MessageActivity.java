/*
 * Builds a one-row message list (personal messages) and, below it, the system message list. Each
 * onResume, which also runs after the first start, reloads both: the unread count only when
 * UserInfoController reports a signed-in user, the system messages always. Both requests drop
 * errors without telling the user, leaving what is shown unchanged. A tap on the personal row
 * opens PrivateMessageActivity, or LoginActivity when nobody is signed in.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.MessageAdapter;
import com.soltetia.cartoon.adapter.SysMessageAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetMessagesTotalBean;
import com.soltetia.cartoon.bean.GetSystemMessagesBean;
import com.soltetia.cartoon.bean.SystemMessageResultBean;
import com.soltetia.cartoon.entity.SysMessageEntitiy;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * The message center opened from the "me" page: one row per kind of message, with the count of
 * unread ones. Personal messages and replies need a signed-in user and open the private message
 * list; the counts are refreshed each time the screen comes back. Below the rows, the system messages
 * (for every user, anonymous ones included) are listed.
 */
public class MessageActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mMessageLv;
    private MessageAdapter mAdapter;
    private ListView mSysMessageLv;
    private SysMessageAdapter mSysAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mMessageLv = (ListView) findViewById(R.id.lv_message);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_self_message);

        // The list holds a single row; clicks and counts find it by its string resource id, not by
        // its position.
        ArrayList<SelfListEntity> rows = new ArrayList<>();
        SelfListEntity personal = new SelfListEntity();
        personal.setType(3);
        personal.setIconId(R.mipmap.icon_s_personal);
        personal.setContentId(R.string.str_person_message);
        rows.add(personal);
        mAdapter = new MessageAdapter();
        mAdapter.setItems(rows);
        mMessageLv.setAdapter(mAdapter);
        // The system message list has its own adapter and is filled only by loadSystemMessages.
        mSysMessageLv = (ListView) findViewById(R.id.lv_sys_message);
        mSysAdapter = new SysMessageAdapter();
        mSysMessageLv.setAdapter(mSysAdapter);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMessageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the adapter's rows are ignored.
                if (position < 0 || position >= mAdapter.getCount()) {
                    return;
                }
                if (mAdapter.getItem(position).getContentId() == R.string.str_person_message) {
                    // -1 means no signed-in user: the login page opens instead, and the private
                    // list is not started.
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        LoginActivity.intoActivity(MessageActivity.this);
                        return;
                    }
                    startActivity(new Intent(MessageActivity.this, PrivateMessageActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running both loads here refreshes counts and system messages each time the screen comes
        // back, for example after reading messages in the private list.
        loadCounts();
        loadSystemMessages();
    }

    private void loadSystemMessages() {
        MHRApiClient.getSystemMessagesV2("", "", new MHRCallbackListener<GetSystemMessagesBean>() {
            @Override
            public void onSuccess(GetSystemMessagesBean bean) {
                ArrayList<SysMessageEntitiy> list = new ArrayList<>();
                if (bean != null && bean.getResult() != null) {
                    for (SystemMessageResultBean result : bean.getResult()) {
                        list.add(new SysMessageEntitiy(result));
                    }
                }
                // Each answer hands setItems a freshly built list; a null bean or a null result
                // gives an empty one.
                mSysAdapter.setItems(list);
            }

            // Server errors are ignored, so the list from the last successful load stays.
            @Override
            public void onCustomException(String code, String message) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

    private void loadCounts() {
        // Anonymous users skip the request, so the personal row's count keeps whatever it last
        // had.
        if (UserInfoController.getLoggedInUserId() == -1) {
            return;
        }
        MHRApiClient.getMessagesTotal(new MHRCallbackListener<GetMessagesTotalBean>() {
            @Override
            public void onSuccess(GetMessagesTotalBean bean) {
                // A null answer leaves the current counts.
                if (bean == null) {
                    return;
                }
                // Updates the row objects in place; notifyDataSetChanged below makes the list
                // redraw them.
                for (SelfListEntity entity : mAdapter.getItems2()) {
                    if (entity.getContentId() == R.string.str_person_message) {
                        entity.setRedCount(bean.getPersonMessageTotal());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String code, String message) {
            }

            // Network failures are dropped as well, and the count shown is not reset.
            @Override
            public void onFailure(HttpException e) {
            }
        });
    }
}
