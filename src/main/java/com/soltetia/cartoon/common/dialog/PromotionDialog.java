package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;

/**
 * The home page's pop-up for a running promotion activity. The home page decides from the
 * activity's pop limits whether it shows, and counts the showings; the dialog tells that the
 * activity is on and closes on a tap.
 */
public class PromotionDialog extends BaseDialog {

    private ImageView contentIv;
    private TextView contentTv;
    private ImageView closeIv;
    private GetStartUpMessageBean.PopActivity popActivity;

    public PromotionDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_image_activity;
    }

    @Override
    public void initView() {
        contentIv = (ImageView) findViewById(R.id.iv_content);
        contentTv = (TextView) findViewById(R.id.tv_content);
        closeIv = (ImageView) findViewById(R.id.iv_close);
        contentIv.setVisibility(View.GONE);
        contentTv.setText(R.string.str_promotion_hint);
    }

    @Override
    public void initListener() {
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        closeIv.setOnClickListener(dismissListener);
        contentTv.setOnClickListener(dismissListener);
    }

    public void setPopActivity(GetStartUpMessageBean.PopActivity popActivity) {
        this.popActivity = popActivity;
    }
}
