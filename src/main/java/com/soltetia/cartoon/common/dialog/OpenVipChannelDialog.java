/*
 * A full-width dialog anchored to the bottom of the screen that lists VIP payment channels in a
 * ListView. initViews creates the adapter, so setChannels, which fills it and stores the Callback,
 * must be called after initViews. Tapping a row reports that channel to the callback and dismisses
 * the dialog. MyAdapter draws each row's icon, name, selection mark and optional tag from the
 * channel data.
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
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class OpenVipChannelDialog extends BaseDialog {

    public ListView channelList;
    public MyAdapter adapter;

    public Callback callback;

    public OpenVipChannelDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutResId(int screenWidth) {
        return R.layout.dialog_pay_channel;
    }

    @Override
    public void initListeners() {
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when there is no adapter or the row has no item, and the dialog
                // then stays open.
                if (adapter == null || adapter.getItem(position) == null) {
                    return;
                }

                if (callback != null) {
                    callback.onChannelSelected(adapter.getItem(position));
                }
                // Dismisses whenever the item exists, even if no callback is set.
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        channelList = (ListView) findViewById(R.id.listview);
        adapter = new MyAdapter();
        channelList.setAdapter(adapter);

        //初始化弹窗样式
        setCanceledOnTouchOutside(true);
        // Exceptions during window setup are caught and ignored, which leaves the default window
        // style.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle); //添加动画
            window.setGravity(Gravity.BOTTOM);
            wl.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(wl);
        } catch (Exception e) {
        }



    }

    /**
     * Throws NullPointerException if called before initViews, because adapter is created there.
     */
    public void setChannels(ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels, Callback callback) {
        this.adapter.setItems(channels);
        this.callback = callback;
    }

    public class MyAdapter extends AdapterBase<GetVipOpenPayInfoBean.VipOpenPayChannelDto> {

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled: a new row inflates the layout and stores its holder as the view
            // tag, and a recycled row reads the holder back.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_recharge_pay_channel, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GetVipOpenPayInfoBean.VipOpenPayChannelDto channel = getItem(position);

            // Clearing the icon first stops a recycled row from showing the previous channel's
            // image.
            viewHolder.getIconView().setImageResource(0);
            // A non-empty icon URL takes priority over the built-in icons. Otherwise the channel
            // name picks a bundled icon, and an unknown name leaves the icon blank.
            if (!StringUtils.isEmpty(channel.getIconUrl())) {
                viewHolder.getIconView().setImageResource(0);
                viewHolder.getIconView().setImageURI(Uri.parse(StringUtils.toSafeString(channel.getIconUrl())));

            } else if ("alipay".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_alipay);

            } else if ("paypal".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_paypal);

            } else if ("mycard".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_mycard);

            } else if ("onepaid-sqcode".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_onepaid_sqcode);

            } else if ("onepaid-sqbarcode".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_onepaid_sqbarcode);

            } else if ("onepaid-netatm".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_onepaid_netatm);

            } else if ("onepaid-etatm".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_onepaid_etatm);

            } else if ("onepaid-credit".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_onepaid_credit);

            } else if ("wxpay".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_wxpay);

            } else if ("huaweipay".equals(channel.getName())) {
                viewHolder.getIconView().setImageResource(R.mipmap.icon_huawei);

            } else {
                viewHolder.getIconView().setImageResource(0);
            }

            viewHolder.getNameText().setText(StringUtils.toSafeString(channel.getDisplayName()));

            // Without a current channel, only the first row shows as selected; otherwise the row
            // whose name equals its curPayChannel does. Example: for rows alipay and paypal with
            // curPayChannel paypal, only row 1 is selected; with curPayChannel empty, alipay at
            // row 0 is selected.
            if (StringUtils.isEmpty(channel.getCurPayChannel())) {
                if (position == 0) {
                    viewHolder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_select);
                } else {
                    viewHolder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_normal);
                }
            } else {
                String channelName = StringUtils.toSafeString(channel.getName());
                if (channelName.equals(StringUtils.toSafeString(channel.getCurPayChannel()))) {
                    viewHolder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_select);
                } else {
                    viewHolder.getSelectIcon().setImageResource(R.mipmap.pay_dialog_channel_normal);
                }
            }

            viewHolder.getTagText().setText(StringUtils.toSafeString(channel.getSubscriptText()));
            // The tag is hidden whenever the subscript text is empty.
            viewHolder.getTagText().setVisibility(StringUtils.isEmpty(channel.getSubscriptText())? View.GONE : View.VISIBLE);

            return convertView;
        }

        /**
         * Caches the four row views, looked up once per inflated row.
         */
        public class ViewHolder {

            public TextView nameText;
            public SimpleDraweeView iconView;
            public ImageView selectIcon;
            public TextView tagText;

            public ViewHolder(View convertView) {
                iconView = (SimpleDraweeView) convertView.findViewById(R.id.iv_pay_channel);
                nameText = (TextView) convertView.findViewById(R.id.tv_pay_channel);
                selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
                tagText = (TextView) convertView.findViewById(R.id.tv_tag);
            }

            public TextView getNameText() {
                return nameText;
            }

            public SimpleDraweeView getIconView() {
                return iconView;
            }

            public ImageView getSelectIcon() {
                return selectIcon;
            }

            public TextView getTagText() {
                return tagText;
            }
        }
    }

    /**
     * Receives the tapped channel just before the dialog dismisses.
     */
    public interface Callback {
        void onChannelSelected(GetVipOpenPayInfoBean.VipOpenPayChannelDto channel);
    }
}
