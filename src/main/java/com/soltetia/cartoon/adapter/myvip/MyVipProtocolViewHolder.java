/*
 * Shows the VIP agreement row: two underlined links to web pages, an HTML description with
 * clickable links, and an optional retry row for an unfinished PayPal payment. bindView stores the
 * retry JSON and code, and the retry row is shown only when both are non-empty. Retry passes the
 * stored values to the pay callback, and clear drops them from the saved info and the owning
 * OpenVipAdapter. The two link labels share one listener that picks its page by view id.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TextHtmlUtil;
import com.soltetia.cartoon.module.save.SimpleInfoController;

public class MyVipProtocolViewHolder extends RecyclerView.ViewHolder {
    private TextView content1;
    private TextView content2;
    private TextView mDescriptionTv;
    private RelativeLayout mTryRl;
    private TextView mClearTv;
    private TextView mRetryButton;
    /**
     * Read by the retry listener through the outer instance, so a tap always sends the values of
     * the latest bind.
     */
    private String mPaypalRetryPayJson;
    private String mPaypalRetryPayCode;
    /**
     * Set on every bind and checked for null before each retry tap.
     */
    private MyVipPayChannelViewHolder.PayCallback mPayCallback;


    public MyVipProtocolViewHolder(View itemView) {
        super(itemView);
        content1 = (TextView) itemView.findViewById(R.id.tv_content1);
        content2 = (TextView) itemView.findViewById(R.id.tv_content2);
        // setFlags replaces all the paint flags with the underline flag, and anti-aliasing is then
        // turned back on by the next call.
        content1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        content1.getPaint().setAntiAlias(true);
        content2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        content2.getPaint().setAntiAlias(true);
        mDescriptionTv = (TextView) itemView.findViewById(R.id.tv_description);
        mTryRl = (RelativeLayout) itemView.findViewById(R.id.rl_try);
        mClearTv = (TextView) itemView.findViewById(R.id.tv_clear);
        mRetryButton = (TextView) itemView.findViewById(R.id.tv_retry_button);
    }

    public void bindView(String description, MyVipPayChannelViewHolder.PayCallback payCallback, String mPaypalRetryPayJson, String mPaypalRetryPayCode) {
        this.mPaypalRetryPayJson = mPaypalRetryPayJson;
        this.mPaypalRetryPayCode = mPaypalRetryPayCode;
        // A fresh listener is made on each bind, but it holds no per-bind state.
        content1.setOnClickListener(btnClickListener());
        content2.setOnClickListener(btnClickListener());

        // safeString keeps fromHtml from receiving a null description.
        mDescriptionTv.setText(Html.fromHtml(StringUtils.safeString(description)));
        // LinkMovementMethod makes the spans produced by fromHtml respond to taps; handleLinks
        // then works on those links.
        mDescriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
        TextHtmlUtil.handleLinks(mDescriptionTv);
        this.mPayCallback = payCallback;

        // Both values are needed to retry, so if either is empty the row is hidden and no retry or
        // clear listener is set on this bind.
        if (StringUtils.isEmpty(mPaypalRetryPayJson) || StringUtils.isEmpty(mPaypalRetryPayCode)) {
            mTryRl.setVisibility(View.GONE);
            return;
        }
        mTryRl.setVisibility(View.VISIBLE);
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayCallback != null) {
                    mPayCallback.onPayResult(MyVipProtocolViewHolder.this.mPaypalRetryPayJson, MyVipProtocolViewHolder.this.mPaypalRetryPayCode);
                }
            }
        });

        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This also hides the retry row and drops the retry values the adapter holds
                // for this row and for PAY_AGAIN.
                SimpleInfoController.clearInfo(19);
                // getBindingAdapter is null when the holder is unbound, and instanceof is then
                // false, so this step is skipped there and in any other adapter.
                if (getBindingAdapter() instanceof OpenVipAdapter) {
                    ((OpenVipAdapter) getBindingAdapter()).setPaypalRetry("", "");
                }
                // Hides the row at once instead of waiting for the adapter to rebind it.
                mTryRl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 协议点击处理事件
     */
    private View.OnClickListener btnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against a missing view or context before starting an activity.
                if (itemView == null || itemView.getContext() == null) {
                    return;
                }
                int i = v.getId();
                if (i == R.id.tv_content1) {
                    Intent mWebIntent2 = new Intent(itemView.getContext(), MHRWebActivity.class);
                    mWebIntent2.putExtra("webType", 3);
                    // The first label opens the VIP agreement URL taken from config, not a
                    // literal.
                    mWebIntent2.putExtra("webAdUrl", ConfigUrlUtilKt.getVipUrl());
                    itemView.getContext().startActivity(mWebIntent2);
                } else if (i == R.id.tv_content2) {
                    Intent mWebIntent = new Intent(itemView.getContext(), MHRWebActivity.class);
                    mWebIntent.putExtra("webType", 3);
                    mWebIntent.putExtra("webAdUrl", "http://www.comics-site.example/vipbz/");
                    itemView.getContext().startActivity(mWebIntent);
                }
            }
        };
    }

}
