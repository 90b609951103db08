/*
 * Lets the user edit one profile text field, picked by the modifyPropertyType extra, and saves it
 * on the server. initView reads the type and starting value and shapes the editor's title, line
 * mode and length cap. The save button passes the trimmed text to save, which checks it and sends
 * only the edited field through MHRApiClient.modifyUserInfo. On success the type and value go back
 * as the activity result and the screen closes. A server error or connection failure shows a toast
 * and leaves the screen open for another try.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * Edits one text property of the user's profile: the nickname (type 0), the job (1) or the
 * signature (2), starting from the value the personal page sends. Save sends it to the server and,
 * once saved, returns result code 316 with the type and the new value, which the personal page
 * puts in its row.
 */
public class ModifyPropertyActivity extends BaseActivity {

    /**
     * Codes read from the modifyPropertyType extra; initView gives any value other than 1 or 2 the
     * nickname title and the single-line editor.
     */
    public static final int TYPE_NICKNAME = 0;
    public static final int TYPE_JOB = 1;
    public static final int TYPE_SIGN = 2;
    /** The result code the personal page reads a saved value from. */
    public static final int RESULT_MODIFIED = 316;

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mRightTv;
    private EditText mPropertyEt;
    /**
     * Read once in initView; save uses it to pick which modifyUserInfo argument carries the value,
     * and it is echoed back in the result.
     */
    private int propertyType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_property;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // With no extra, the screen edits the nickname.
        propertyType = getIntent().getIntExtra("modifyPropertyType", TYPE_NICKNAME);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mPropertyEt = (EditText) findViewById(R.id.et_property);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(R.string.str_save);
        if (propertyType == TYPE_JOB) {
            mTitleTv.setText(R.string.str_personal_profession);
        } else if (propertyType == TYPE_SIGN) {
            mTitleTv.setText(R.string.str_personal_sign);
        } else {
            mTitleTv.setText(R.string.str_personal_nickname);
            // Only the nickname is forced onto one line; the job and the signature may wrap.
            mPropertyEt.setSingleLine(true);
        }
        // The signature is capped at 60 characters, the nickname and job at 20. The filter is set
        // before setText, so it also cuts a longer starting value.
        mPropertyEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(propertyType == TYPE_SIGN ? 60 : 20)});
        // A missing value becomes an empty string, so setText and setSelection below get non-null
        // text.
        String value = StringUtils.nullToEmpty(getIntent().getStringExtra("modifyPropertyValue"));
        mPropertyEt.setText(value);
        // Puts the cursor after the existing text, e.g. at 5 for a five-letter nickname, so typing
        // appends.
        mPropertyEt.setSelection(mPropertyEt.getText().length());
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a value of only spaces counts as empty in save's check.
                save(mPropertyEt.getText().toString().trim());
            }
        });
    }

    private void save(final String value) {
        // The nickname and the job may not be blank; the signature may be cleared.
        if (propertyType != TYPE_SIGN && StringUtils.isEmpty(value)) {
            showToast(getString(R.string.str_input_null));
            return;
        }
        // Only the edited field is non-null, e.g. for TYPE_JOB only job carries the value and
        // every other argument is null.
        String nickname = propertyType == TYPE_NICKNAME ? value : null;
        String job = propertyType == TYPE_JOB ? value : null;
        String sign = propertyType == TYPE_SIGN ? value : null;
        // Each callback below dismisses this progress before doing anything else.
        showCircularProgress();
        MHRApiClient.modifyUserInfo(null, nickname, null, job, null, sign, null, new MHRCallbackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissCircularProgress();
                Intent intent = new Intent();
                intent.putExtra("modifyPropertyType", propertyType);
                // The trimmed value that was sent; for the signature it may be empty.
                intent.putExtra("modifyPropertyValue", value);
                // The caller tells a save from a back press by this code; leaving through the back
                // icon calls finish without setting a result.
                setResult(RESULT_MODIFIED, intent);
                finish();
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                ToastUtils.showMessageToast(StringUtils.nullToEmpty(message));
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                ToastUtils.showToastById(R.string.dlg_msg_error_connection);
            }
        });
    }
}
