/*
 * Presents a membership gift dialog with two choices and reports the chosen one to
 * Callback.onSelect as TYPE_YEAR or TYPE_GIFT. initViews finds the views, paints the year button
 * with a rounded color_secondary background and wires the close icon. bindListeners uses those
 * views, so it needs initViews first; it adds the two option clicks and the dismiss listener.
 * Choosing either option sets confirmed before closing, so the dismiss listener skips
 * Callback.dismiss. The close icon leads only to Callback.dismiss.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * <p>Description:会员详情的礼品大礼包</p>
 */

public class VipGiftDialog extends BaseDialog {

    /**
     * Values handed to Callback.onSelect: 1 for the year button, 2 for the gift button.
     */
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_GIFT = 2;

    public interface Callback {
        void onSelect(int type);

        void dismiss();
    }

    public TextView titleView;
    public TextView contentView;
    public TextView yearConfirmView;
    public TextView giftConfirmView;
    public Callback callback;
    /**
     * Shared by both option buttons. Once either one sets it, closing the dialog no longer reports
     * dismiss().
     */
    public boolean confirmed = false;

    public VipGiftDialog(Context context) {
        super(context, R.style.dialog_animation_vip_gift_style);
    }

    public static void showDialog(Context context, Callback l) {
        VipGiftDialog dialog = new VipGiftDialog(context);
        dialog.setCallback(l);
        dialog.show();
    }

    @Override
    public int getLayoutId(int mode) {
        return R.layout.dialog_my_vip_gift;
    }

    @Override
    public void bindListeners() {
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only report a plain dismiss when no option was chosen
                if (null != callback && !confirmed) {
                    callback.dismiss();
                }
            }
        });

        yearConfirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is set before dismiss() below, because dismiss() runs the dismiss
                // listener, which checks it.
                if (null != callback) {
                    confirmed = true;
                    callback.onSelect(TYPE_YEAR);
                }
                VipGiftDialog.this.dismiss();
            }
        });
        giftConfirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != callback) {
                    confirmed = true;
                    callback.onSelect(TYPE_GIFT);
                }
                VipGiftDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        yearConfirmView = (TextView) findViewById(R.id.tv_year_confirm);
        giftConfirmView = (TextView) findViewById(R.id.tv_gift_confirm);
        // The 26dp corner radius goes through ScreenUtils.dpToPx, so the rounding keeps the same
        // physical size at any screen density.
        DrawViewUilt.setRoundedBackground(yearConfirmView, ManhuarenApplication.getInstance().getResources().getColor(R.color.color_secondary), ScreenUtils.dpToPx(26.0F));

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setYearText(String yearText) {
        yearConfirmView.setText(StringUtils.nullToEmpty(yearText));
    }

    /**
     * An empty content hides the view. A non-empty one only sets the text and leaves the
     * visibility as it currently is.
     */
    public void setContentText(String content) {
        if (StringUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
    }

    /**
     * Shows the gift button or hides it (GONE frees its space). Whichever value is passed, the
     * year button's rounded background is redrawn with color_title_bg in place of the initial
     * color_secondary.
     */
    public void setGiftVisible(boolean visible) {
        giftConfirmView.setVisibility(visible ? View.VISIBLE : View.GONE);
        DrawViewUilt.setRoundedBackground(yearConfirmView, ManhuarenApplication.getInstance().getResources().getColor(R.color.color_title_bg), ScreenUtils.dpToPx(26.0F));
    }

    public void setTitleText(String title) {
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
