package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * The start-up interstitial activity on the home page: the activity's picture (already loaded by
 * the home page); a tap on it opens the start-up message's route, the close button just closes.
 * The callback is told whenever the dialog goes away, so the home page can show what comes next.
 */
public class InterstitialActivityDialog extends BaseDialog {

    public interface Callback {
        void dismiss();
    }

    private ImageView contentIv;
    private TextView contentTv;
    private ImageView closeIv;
    private GetStartUpMessageBean bean;
    private Callback callback;

    public InterstitialActivityDialog(Context context) {
        super(context, R.style.dialogStyle);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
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
        contentTv.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null && !StringUtils.isEmpty(bean.getRouteUrl())) {
                    RouterUtil.openRoute(context, bean.getRouteUrl(), bean.getRouteParams());
                }
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(GetStartUpMessageBean bean, Bitmap bitmap) {
        this.bean = bean;
        contentIv.setImageBitmap(bitmap);
    }
}
