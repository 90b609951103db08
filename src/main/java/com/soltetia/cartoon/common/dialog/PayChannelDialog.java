/*
 * Shows a bottom sheet that lists payment channels and reports the one the user taps. setChannels
 * loads the RechargeEntity list into the inner adapter and stores the Callback. Tapping a row
 * hands that entity to the callback and closes the dialog. MyAdapter draws each row with an icon,
 * a name, a selected-state marker and an optional tag, recycling rows through ViewHolder.
 * setChannels uses the adapter created in initView, so it must be called after the views are set
 * up.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.RechargeEntity;

import java.util.ArrayList;

public class PayChannelDialog extends BaseDialog {

    private ListView channelList;
    private MyAdapter adapter;
    private Callback callback;

    public PayChannelDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_pay_channel;
    }

    @Override
    public void initListener() {
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row whose item is null is ignored, and the dialog stays open.
                if (adapter == null || adapter.getItem(position) == null) {
                    return;
                }
                if (callback != null) {
                    callback.onChannelSelected(adapter.getItem(position));
                }
                // The dialog closes after a valid tap even when no callback was set.
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        channelList = (ListView) findViewById(R.id.listview);
        adapter = new MyAdapter();
        channelList.setAdapter(adapter);
        // Touching outside closes the dialog without a selection, so the callback is not called in
        // that case.
        setCanceledOnTouchOutside(true);
        // Any exception during window setup is swallowed, leaving the window as far as it was
        // configured.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置窗口动画
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            // Anchored to the bottom edge at the full screen width, with the bottom animation
            // style.
            params.width = ManhuarenApplication.getScreenWidth();
            this.getWindow().setAttributes(params);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the list items and the callback together, so any earlier callback is dropped.
     */
    public void setChannels(ArrayList<RechargeEntity> channels, Callback callback) {
        adapter.setItems(channels);
        this.callback = callback;
    }

    /**
     * Row adapter for the channel list; item storage and getItem come from AdapterBase.
     */
    public class MyAdapter extends AdapterBase<RechargeEntity> {

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a newly inflated view stores its ViewHolder in its tag, and a
            // reused view reads it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_recharge_pay_channel, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RechargeEntity rechargeMenthodBean = getItem(position);
            // The icon is cleared first because a recycled row may still show the previous
            // channel's image.
            viewHolder.iconView.setImageResource(0);
            // A non-empty label is used as an image URI and takes priority over the built-in
            // icons. Otherwise the url field is matched against fixed channel keys, and an
            // unmatched key leaves the row with no icon.
            if (!StringUtils.isEmpty(rechargeMenthodBean.getLabel())) {
                viewHolder.iconView.setImageResource(0);
                viewHolder.iconView.setImageURI(Uri.parse(StringUtils.emptyIfNull(rechargeMenthodBean.getLabel())));
            } else if ("alipay".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_alipay);
            } else if ("paypal".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_paypal);
            } else if ("mycard".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_mycard);
            } else if ("onepaid-sqcode".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_onepaid_sqcode);
            } else if ("onepaid-sqbarcode".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_onepaid_sqbarcode);
            } else if ("onepaid-netatm".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_onepaid_netatm);
            } else if ("onepaid-etatm".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_onepaid_etatm);
            } else if ("onepaid-credit".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_onepaid_credit);
            } else if ("wxpay".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_wxpay);
            } else if ("huaweipay".equals(rechargeMenthodBean.getUrl())) {
                viewHolder.iconView.setImageResource(R.mipmap.icon_huawei);
            } else {
                viewHolder.iconView.setImageResource(0);
            }

            viewHolder.nameView.setText(StringUtils.emptyIfNull(rechargeMenthodBean.getKey()));
            // With an empty imageUrl, the first row is marked selected. Otherwise a row is
            // selected when its url equals its imageUrl, with nulls compared as empty strings. For
            // example, url "paypal" with imageUrl "paypal" gets the select mark, while url
            // "alipay" with imageUrl "paypal" gets the normal one.
            if (StringUtils.isEmpty(rechargeMenthodBean.getImageUrl())) {
                if (position == 0) {
                    viewHolder.selectView.setImageResource(R.mipmap.pay_dialog_channel_select);
                } else {
                    viewHolder.selectView.setImageResource(R.mipmap.pay_dialog_channel_normal);
                }
            } else if (StringUtils.emptyIfNull(rechargeMenthodBean.getUrl()).equals(StringUtils.emptyIfNull(rechargeMenthodBean.getImageUrl()))) {
                viewHolder.selectView.setImageResource(R.mipmap.pay_dialog_channel_select);
            } else {
                viewHolder.selectView.setImageResource(R.mipmap.pay_dialog_channel_normal);
            }

            viewHolder.tagView.setText(StringUtils.emptyIfNull(rechargeMenthodBean.getDescription()));
            // The tag only shows when the description has text.
            viewHolder.tagView.setVisibility(StringUtils.isEmpty(rechargeMenthodBean.getDescription()) ? View.GONE : View.VISIBLE);
            return convertView;
        }

        /**
         * Holds the four row views, looked up once per inflated row.
         */
        public class ViewHolder {
            private SimpleDraweeView iconView;
            private TextView nameView;
            private ImageView selectView;
            private TextView tagView;

            public ViewHolder(View convertView) {
                iconView = (SimpleDraweeView) convertView.findViewById(R.id.iv_pay_channel);
                nameView = (TextView) convertView.findViewById(R.id.tv_pay_channel);
                selectView = (ImageView) convertView.findViewById(R.id.iv_select);
                tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            }

        }
    }

    /**
     * Receives the RechargeEntity of the tapped row, just before the dialog dismisses itself.
     */
    public interface Callback {
        void onChannelSelected(RechargeEntity channel);
    }
}
