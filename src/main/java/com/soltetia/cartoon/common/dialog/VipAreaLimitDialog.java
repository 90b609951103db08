/*
 * Shows a region-limit notice with an area label and a message. The close and cancel buttons
 * finish the hosting activity, while confirm only dismisses the dialog.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.StringUtils;

public class VipAreaLimitDialog extends BaseDialog {

    public ImageView closeButton;
    public TextView areaText;
    public TextView contentText;
    public TextView confirmButton;
    public TextView cancelButton;

    public VipAreaLimitDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * Close and cancel share one branch. When mContext is not an Activity, nothing happens and the
     * dialog stays on screen.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                    case R.id.tv_cancel:
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                        break;
                    case R.id.tv_confirm:
                        // Confirm dismisses the dialog and leaves the host activity running.
                        dismiss();
                        break;
                }
            }
        };
    }


    @Override
    public int getLayoutId(int type) {
        return R.layout.dialog_vip_area_limit;
    }

    @Override
    public void setListeners() {
        closeButton.setOnClickListener(createClickListener());
        confirmButton.setOnClickListener(createClickListener());
        cancelButton.setOnClickListener(createClickListener());
    }

    @Override
    public void initView() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        areaText = (TextView) findViewById(R.id.tv_area);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        contentText = (TextView) findViewById(R.id.tv_content);
        // setFlags replaces every paint flag with the underline alone, which clears anti-aliasing;
        // the next line turns it back on.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        cancelButton.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Null values are shown as empty text. Must be called after initView, because the views are
     * bound there.
     */
    public void setAreaInfo(String area, String content) {
        areaText.setText(StringUtils.nullToEmpty(area));
        contentText.setText(StringUtils.nullToEmpty(content));
    }

}
