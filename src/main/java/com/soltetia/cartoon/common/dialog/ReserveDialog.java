/*
 * A full-screen popup that presents an activity's reservation offer from a GetActivityInfoBean.
 * bindActivityInfo fills the title and count texts by replacing placeholder tokens with colored
 * HTML, loads the background and signature images, and stores the bean as the reserve button's
 * tag. One shared click handler serves both buttons: close dismisses, and reserve reads the bean
 * back from the tag, opens its route if one is set, then dismisses. initViews must run before
 * bindClickListeners and bindActivityInfo, because both use the view fields it assigns.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetActivityInfoBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

public class ReserveDialog extends BaseDialog {

    public LinearLayout centerLayout;
    public TextView titleView;
    public SimpleDraweeView signatureView;
    public TextView countView;
    public TextView reserveButton;
    public SimpleDraweeView adImageView;
    public ImageView closeButton;

    public ReserveDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutIndex) {
        return R.layout.dialog_reserve;
    }

    @Override
    public void bindClickListeners() {
        closeButton.setOnClickListener(createClickListener());
        reserveButton.setOnClickListener(createClickListener());
    }

    @Override
    public void initViews() {
        centerLayout = findViewById(R.id.ll_center_layout);
        titleView = findViewById(R.id.tv_title);
        signatureView = findViewById(R.id.iv_signature);
        countView = findViewById(R.id.tv_count);
        reserveButton = findViewById(R.id.tv_reserve_btn);
        adImageView = findViewById(R.id.iv_advertising);
        closeButton = findViewById(R.id.iv_close);
        // Stretches the window to the screen width and height reported by the application; any
        // failure is ignored and the window keeps its style's size.
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ManhuarenApplication.getScreenWidth();
            params.height = ManhuarenApplication.getScreenHeight();
            getWindow().setAttributes(params);
        } catch (Exception e) {

        }
    }

    public void bindActivityInfo(GetActivityInfoBean info) {
        // A null bean leaves every view as it was.
        if (info == null) return;
        if (!StringUtils.isEmpty(info.getPopTitle())) {
            // The @issuedPrizes and @alreadyBooked tokens become their values in #ff8ba9, and CRLF
            // pairs become HTML line breaks. For example, "Booked: @alreadyBooked" with 120 booked
            // renders "Booked: 120" with 120 colored. A lone LF is left unchanged.
            String sourceTitle = info.getPopTitle()
                    .replace("@issuedPrizes", "<font color='#ff8ba9'>" + info.getIssuedPrizes() + "</font>")
                    .replace("@alreadyBooked", "<font color='#ff8ba9'>" + info.getAlreadyBooked() + "</font>")
                    .replace("\r\n", "<br />");
            titleView.setText(Html.fromHtml(sourceTitle));
        }
        if (!StringUtils.isEmpty(info.getPopContent())) {
            // Same token scheme as the title, but the booked count is also wrapped in two nested
            // big tags so it renders larger than the surrounding text.
            String source = info.getPopContent()
                    .replace("@issuedPrizes", "<font color='#ff8ba9' size='44'>" + info.getIssuedPrizes() + "</font>")
                    .replace("@alreadyBooked", "<big><big><font color='#ff8ba9'>" + info.getAlreadyBooked() + "</font></big></big>")
                    .replace("\r\n", "<br />");
            countView.setText(Html.fromHtml(source));
        }
        // Null URLs are turned into empty strings first, so Uri.parse never receives null.
        adImageView.setImageURI(Uri.parse(StringUtils.nullToEmpty(info.getActivityBg())));
        signatureView.setImageURI(Uri.parse(StringUtils.nullToEmpty(info.getActivityImg())));
        // The bean travels on the button tag, so the click handler needs no extra field. If
        // bindActivityInfo is never called, the tag stays null and tapping reserve does nothing.
        reserveButton.setTag(info);
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    dismiss();
                } else if (id == R.id.tv_reserve_btn) {
                    // With no tag the dialog stays open. With a tag it is dismissed even when the
                    // route URL is empty and no route is opened.
                    if (v.getTag() != null) {
                        GetActivityInfoBean bean = (GetActivityInfoBean) v.getTag();
                        if (!StringUtils.isEmpty(bean.getActivityRouteUrl())) {
                            RouterUtil.openRoute(context, bean.getActivityRouteUrl(), bean.getActivityRouteParams());
                        }
                        dismiss();
                    }

                }
            }
        };
    }
}
