/*
 * Fills one VIP purchase row: a payment-channel row, a list of priced goods for the chosen
 * channel, a scrolling promotion notice and a pay button. bindView picks the channel whose name
 * matches the entity's current channel, falling back to the first. It shows that channel through
 * showPayView and its goods through showPayLayout. When there are several channels, tapping the
 * row opens a dialog whose choice re-runs those two steps. The chosen goods and channel sit as
 * tags on the pay button, whose click hands them to the PayCallback. The MyVipEntity is shared
 * state that keeps the current channel name and the selected goods position across rebinds.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean;
import com.soltetia.cartoon.common.dialog.OpenVipChannelDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.entity.MyVipEntity;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyVipPayChannelViewHolder extends RecyclerView.ViewHolder {
    /**购买vip子界面*/
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    private ArrayList<View> mChannelViewList=null;
    /**
     * Holds the inflated goods views in the same order as the goods list, so an index here matches
     * both a goods index and the view's tag; it is replaced on every showPayLayout call.
     */
    private ArrayList<View> mCostViewList=null;
    /**
     * Created on the first dialog request and reused afterwards; its channels and callback are
     * replaced each time it opens.
     */
    private OpenVipChannelDialog mPayChannelDialog;
    /**
     * Last bound entity; bindView compares it to decide whether to skip a rebind, and the channel
     * dialog and goods clicks write the current channel and selected position into it.
     */
    private MyVipEntity mEntity;
    /**
     * Stays null until bindView runs with a non-empty channel list, so until then a tap on the pay
     * button does nothing.
     */
    private PayCallback mPayCallback;
    private  TextView mTryaginVipPayTv;
    private ProgressBar mTryaginProgressbar;
    private LinearLayout mPayCostLl;
    private TextView mPayTv;
    private VerticalTextView mNoticeTv;
    private ImageView mNoticeIv;
    private RelativeLayout contentRl;
    private ImageView payChannelIv;
    private TextView palChannelTv;//支付方式
    private TextView moreChannelTv;//更多选择

    public MyVipPayChannelViewHolder(View rootView) {
        super(rootView);
        mContext = rootView.getContext();
        mTryaginVipPayTv= rootView.findViewById(R.id.tv_tryagin_vip_pay);
        mTryaginProgressbar= rootView.findViewById(R.id.tryagin_progressbar);
        mPayCostLl= rootView.findViewById(R.id.ll_pay_cost);
        mPayTv = rootView.findViewById(R.id.tv_pay);
        mNoticeTv = rootView.findViewById(R.id.tv_notice);
        mNoticeIv = rootView.findViewById(R.id.iv_notice);

        contentRl = rootView.findViewById(R.id.rl_content);
        payChannelIv =  rootView.findViewById(R.id.iv_pay_channel);
        palChannelTv =  rootView.findViewById(R.id.tv_pay_channel);
        moreChannelTv =  rootView.findViewById(R.id.tv_more_channel);

        mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tags are set only by showPayLayout when the goods list is non-empty. A tap
                // is ignored unless both tags and the callback are present.
                if (mPayTv.getTag(R.id.tag_vip_pay_goods) != null
                        && mPayTv.getTag(R.id.tag_vip_pay_channel) != null
                        && mPayCallback != null) {
                    mPayCallback.onPayClick(
                            (GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto) mPayTv.getTag(R.id.tag_vip_pay_goods),
                            (GetVipOpenPayInfoBean.VipOpenPayChannelDto) mPayTv.getTag(R.id.tag_vip_pay_channel)
                    );
                }
            }
        });
    }
    /**
     * Of these methods, the code shown calls only onPayClick, from the pay button.
     */
    public interface PayCallback{
        void onGoodsSelected(GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto goods, GetVipOpenPayInfoBean.VipOpenPayChannelDto paychannel);
        void onPayClick(GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto goods, GetVipOpenPayInfoBean.VipOpenPayChannelDto paychannel);
        void onPayResult(String orderid, String paychannel);
    }

    public void viewRecycled() {

    }

    /**
     * forceShowCoupon is true here when shared preferences hold a non-empty string under
     * "vip_recently_paid_config".
     */
    public void bindView(MyVipEntity mEntity, ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels,
                         String tmpLocationPosition, PayCallback pCallback) {
        bindView(mEntity, channels, tmpLocationPosition, pCallback, !StringUtils.isEmpty(
                SaveSharedPerencesController.readString("vip_recently_paid_config")));
    }
    public void bindView(MyVipEntity mEntity, ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels
            , String tmpLocationPosition, PayCallback pCallback, boolean forceShowCoupon) {
        // A rebind is skipped only when an equal entity is bound again and forceShowCoupon is
        // true; with false, everything below runs again even for the same entity.
        if (this.mEntity != null && this.mEntity.equals(mEntity)
                && forceShowCoupon) {
            return;
        }
        this.mEntity = mEntity;
        SaveSharedPerencesController.readString("vip_recently_paid_config");

        //-----------------------------支付方式选择--------------------------------------------------------------
        if (!StringUtils.isEmptyList(channels)) {
            // 尝试找到当前选中的支付方式
            GetVipOpenPayInfoBean.VipOpenPayChannelDto tmpPaychannel = channels.get(0);
            // Picks the channel whose name equals the entity's current channel. For example, with
            // channels [a, b] and current "b", b is chosen; with a null or unknown current name
            // the first one, a, stays selected.
            for (GetVipOpenPayInfoBean.VipOpenPayChannelDto tmpVip : channels) {
                if (StringUtils.isEquals(mEntity.getCurrentPayChannel(), tmpVip.getName())) {
                    tmpPaychannel = tmpVip;
                    break;
                }
            }

            // With one channel the "more" hint is made INVISIBLE, so it keeps its space, and the
            // row's click listener is cleared so a listener from an earlier multi-channel bind of
            // this recycled view cannot open the dialog.
            if (channels.size() == 1) {
                // 只有一个直接显示，不需要更多支付方式
                moreChannelTv.setVisibility(View.INVISIBLE);
                contentRl.setOnClickListener(null);
            } else if (channels.size() > 1) {
                moreChannelTv.setVisibility(View.VISIBLE);
                // The listener captures this bind's channel list, so the dialog always offers the
                // channels from the latest multi-channel bind.
                contentRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayChannelDialog(mContext, channels
                        );
                    }
                });
            }

            //显示支付方式
            showPayView(tmpPaychannel);

            //显示对应的商品列表
            showPayLayout(tmpPaychannel.getVipOpenGoods(),tmpPaychannel);

        }
        //--------------------------------支付相关-------------------------------------------------

        if (!StringUtils.isEmptyList(channels)) {
            // The callback is replaced only when channels are non-empty; a bind with an empty list
            // keeps the previous callback and notice state.
            mPayCallback = pCallback;
            mChannelViewList = new ArrayList<>();

            //----------------------------------------顶部滚动优惠券-----------------------------------------------------
            if (StringUtils.isEmptyList(mEntity.getVipPromotions())) {
                mNoticeIv.setVisibility(View.GONE);
                mNoticeTv.setVisibility(View.GONE);
            } else {
                mNoticeIv.setVisibility(View.VISIBLE);
                mNoticeTv.setVisibility(View.VISIBLE);
                // With more than one promotion, scheduleNext starts the rotation; a single
                // promotion is shown without scrolling.
                mNoticeTv.setTextList(mEntity.getVipPromotions());
                if (mEntity.getVipPromotions().size() > 1) {
                    // 优惠券多于1个时滚动显示
                    mNoticeTv.scheduleNext();
                }
            }
        }
    }

    /**
     * Swaps the progress bar to the animated retry drawable, setting both the indeterminate and
     * the progress drawable so the look changes whichever mode the bar uses.
     */
    public void startTryagin() {
        mTryaginProgressbar.setIndeterminateDrawable(mTryaginProgressbar.getContext().getResources().getDrawable(R.drawable.b_tryagin_vip_progress));
        mTryaginProgressbar.setProgressDrawable(mTryaginProgressbar.getContext().getResources().getDrawable(R.drawable.b_tryagin_vip_progress));
    }

    /**
     * Restores the static retry icon in both drawable slots, undoing startTryagin.
     */
    public void stopTryagin() {
        mTryaginProgressbar.setIndeterminateDrawable(mTryaginProgressbar.getContext().getResources().getDrawable(R.mipmap.icon_tryagin_vip_pay));
        mTryaginProgressbar.setProgressDrawable(mTryaginProgressbar.getContext().getResources().getDrawable(R.mipmap.icon_tryagin_vip_pay));
    }

    /**选择支付方式
     * @param channels vip的支付方式列表
     * */
    private void showPayChannelDialog(Context context, final ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels) {
        // With no channels there is nothing to choose, so no dialog is shown.
        if (StringUtils.isEmptyList(channels)) {
            return;
        }
        // Built with the context of the first call and kept for later calls.
        if (mPayChannelDialog == null) {
            mPayChannelDialog = new OpenVipChannelDialog(context);
        }
        mPayChannelDialog.setChannels(channels, new OpenVipChannelDialog.Callback() {
            @Override
            public void onChannelSelected(GetVipOpenPayInfoBean.VipOpenPayChannelDto channel) {
                // 显示商品
                ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto> pgoods = channel.getVipOpenGoods();
                // Storing the name on the entity lets a later bindView find this channel in its
                // lookup loop instead of falling back to the first.
                mEntity.setCurrentPayChannel(channel.getName());
                showPayLayout(pgoods, channel);
                //显示支付方式
                showPayView(channel);
                // Each channel object in the list also receives the chosen name as its current
                // channel.
                for (GetVipOpenPayInfoBean.VipOpenPayChannelDto tmp: channels) {
                    tmp.setCurPayChannel(channel.getName());
                }
            }
        });
        mPayChannelDialog.show();
    }


    /** 充值界面显示支付列表
     * @param pgoods 回传的vip的商品列表
     * */
    private void showPayLayout(final ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto> pgoods,
        final GetVipOpenPayInfoBean.VipOpenPayChannelDto channel) {
        // The view list is reset and the container cleared before the empty check, so an empty
        // goods list leaves the goods row blank.
        mCostViewList = new ArrayList<>();
        mPayCostLl.removeAllViews();
        if (StringUtils.isEmptyList(pgoods)) {
            return;
        }
        if(itemView.getContext() != null){
            int tmpPos = 0;
            for (final GetVipOpenPayInfoBean.VipOpenPayChannelDto.VipOpenGoodsDto tmp : pgoods) {
                // Inflated with no parent, so the container's layout params are not applied to the
                // layout root; the view is attached later by addView.
                View costView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.my_vip_cost_layout, null);
                LinearLayout tagLayout = costView.findViewById(R.id.ll_tag);
                RelativeLayout rootViewRl = costView.findViewById(R.id.rl_root);
                TextView contentTv = costView.findViewById(R.id.tv_content);
                TextView subContentTv = costView.findViewById(R.id.tv_sub_content);
                TextView nowCostTv = costView.findViewById(R.id.tv_now_cost);
                TextView oriCostTv = costView.findViewById(R.id.tv_ori_cost);

                //--------------------------------设置划线----------------------------------------
                oriCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //--------------------------------------------------------------------------

                //--------------------------------记录位置----------------------------------------
                costView.setTag(tmpPos);
                tmpPos++;
                //--------------------------------------------------------------------------
                //背景
                rootViewRl.setBackgroundResource(R.drawable.bg_my_vip_pay);
                //商品名称
                contentTv.setText(StringUtils.nullToEmpty(tmp.getGoodsName()));

                //商品描述
                subContentTv.setText(StringUtils.nullToEmpty(tmp.getGoodsDescription()));
                //显示原始价格
                oriCostTv.setText(StringUtils.nullToEmpty(tmp.getOriginalAmountText()));
                //显示最终价格
                nowCostTv.setText(StringUtils.nullToEmpty(tmp.getAmountText()));
                // 标签
                LinearLayout.LayoutParams params;
                TextView tag = null;
                // Adds one small label per tag string, each with horizontal padding and a left
                // margin taken from the space_5 dimension.
                if (!StringUtils.isEmptyList(tmp.getTags())) {
                    for (String tmpTag : tmp.getTags()) {
                        tag = new TextView(itemView.getContext());
                        tag.setText(StringUtils.nullToEmpty(tmpTag));
                        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_10));
                        tag.setTextColor(itemView.getResources().getColor(R.color.color_white_bcbbbd));
                        tag.setGravity(Gravity.CENTER);
                        int padding = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);
                        tag.setPadding(padding, 0, padding, 0);
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5), 0, 0, 0);
                        tag.setLayoutParams(params);
                        tag.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.icon_my_vip_tag));
                        tagLayout.addView(tag);
                    }
                }
                // Adding to the container and to mCostViewList in the same step keeps both in
                // goods order.
                mPayCostLl.addView(costView);
                mCostViewList.add(costView);

                costView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlights the tapped view after clearing every other highlight.
                        selectCostView(view);
                        // 记录选中的商品和支付方式
                        final int intClickPosition = Integer.valueOf(view.getTag().toString());
                        mPayTv.setTag(R.id.tag_vip_pay_goods, pgoods.get(intClickPosition));
                        mPayTv.setTag(R.id.tag_vip_pay_channel, channel);
                        // The renew label is used when the user is marked VIP (isVip 1) and
                        // vipStatus is not 1; otherwise the open label is used. Either way the
                        // goods' amount text is appended.
                        if (mEntity.getVipInfo() != null && mEntity.getVipInfo().getIsVip() == 1 &&
                            mEntity.getVipInfo().getVipStatus() != 1) {
                            // 续费
                            mPayTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_open_vip_renew) + pgoods.get(intClickPosition).getAmountText());
                        } else {
                            // 开通
                             mPayTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_open_vip_open) + pgoods.get(intClickPosition).getAmountText());
                        }
                        // Remembers the choice so the next showPayLayout restores the same item.
                        mEntity.setSelectCostPosition(intClickPosition);
                    }
                });
            }
            // 上次选的现在按钮的text还原
            int tmpSelectCostPosition;
            // Uses the stored position only if it lies in [0, size). For example, a stored 3 with
            // two goods falls back to 0.
            if (mEntity != null && mEntity.getSelectCostPosition() < pgoods.size() && mEntity.getSelectCostPosition() >= 0) {
                tmpSelectCostPosition = mEntity.getSelectCostPosition();
            } else {
                tmpSelectCostPosition = 0;
            }

            // Highlights the restored item and sets the pay button's tags and label as if it had
            // been tapped, so pay works without a tap on a goods item first.
            if (StringUtils.isValidIndex(tmpSelectCostPosition,pgoods.size())) {
                mCostViewList.get(tmpSelectCostPosition).findViewById(R.id.rl_root).setBackgroundResource(R.drawable.bg_my_vip_pay_cost_select);
                mPayTv.setTag(R.id.tag_vip_pay_goods, pgoods.get(tmpSelectCostPosition));
                mPayTv.setTag(R.id.tag_vip_pay_channel, channel);
                if (mEntity.getVipInfo() != null && mEntity.getVipInfo().getIsVip() == 1 &&
                    mEntity.getVipInfo().getVipStatus() != 1) {
                    // 续费
                    mPayTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_open_vip_renew) + pgoods.get(tmpSelectCostPosition).getAmountText());
                } else {
                    // 开通
                    mPayTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_open_vip_open) + pgoods.get(tmpSelectCostPosition).getAmountText());
                }
            }
        }
    }

    /**
     * Expects one of the views in mCostViewList, since it looks up rl_root inside it.
     */
    private void selectCostView(View view) {
        if (StringUtils.isEmptyList(mCostViewList)) {
            return;
        }

        // Resets every item to the plain background so only one item stays highlighted.
        for (View tmp : mCostViewList) {
            RelativeLayout rl_root = tmp.findViewById(R.id.rl_root);
            rl_root.setBackgroundResource(R.drawable.bg_my_vip_pay);
        }
        view.findViewById(R.id.rl_root).setBackgroundResource(R.drawable.bg_my_vip_pay_cost_select);
    }

    /**
     * 显 示支付方式
     * @param choosePayChannel 选中的支付方式
     * */
    private void showPayView(final GetVipOpenPayInfoBean.VipOpenPayChannelDto choosePayChannel) {
        // A null display name shows as empty text.
        palChannelTv.setText(StringUtils.nullToEmpty(choosePayChannel.getDisplayName()));
        // Clears the old icon first, so a recycled view does not keep the previous channel's image
        // while the new one loads or when no icon matches.
        payChannelIv.setImageBitmap(null);
        // A non-empty icon URL takes precedence over the built-in icons; it is loaded
        // asynchronously into the view through the application's image loader with fade-in
        // options.
        if (!StringUtils.isEmpty(choosePayChannel.getIconUrl())) {
            //隐藏 默认支付方式
            payChannelIv.setImageBitmap(null);
            //设置网络图片
            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.nullToEmpty(choosePayChannel.getIconUrl()),payChannelIv,
                 DisplayImageOptionsFactory.defaultFadeOptions());
        } else if ("alipay".equals(choosePayChannel.getName())) {//支付宝
            // Built-in icons are matched by exact channel name, checked in this order.
            payChannelIv.setImageResource(R.mipmap.icon_alipay);
        } else if ("paypal".equals(choosePayChannel.getName())) {//贝宝
            payChannelIv.setImageResource(R.mipmap.icon_paypal);
        } else if ("mycard".equals(choosePayChannel.getName())) {//mycard支付
            payChannelIv.setImageResource(R.mipmap.icon_mycard);
        } else if ("onepaid-sqcode".equals(choosePayChannel.getName())) {//扫码
            payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqcode);
        } else if ("onepaid-sqbarcode".equals(choosePayChannel.getName())) {//条码
            payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqbarcode);
        } else if ("onepaid-netatm".equals(choosePayChannel.getName())) {//atm
            payChannelIv.setImageResource(R.mipmap.icon_onepaid_netatm);
        } else if ("onepaid-etatm".equals(choosePayChannel.getName())) {//atm
            payChannelIv.setImageResource(R.mipmap.icon_onepaid_etatm);
        } else if ("onepaid-credit".equals(choosePayChannel.getName())) {//信用卡支付
            payChannelIv.setImageResource(R.mipmap.icon_onepaid_credit);
        } else if ("wxpay".equals(choosePayChannel.getName())) {//微信支付
            payChannelIv.setImageResource(R.mipmap.icon_wxpay);
        } else if ("huaweipay".equals(choosePayChannel.getName())) {//华为支付
            payChannelIv.setImageResource(R.mipmap.icon_huawei);
        } else {//都不是，隐藏
            // Unknown names without an icon URL leave the icon empty.
            payChannelIv.setImageBitmap(null);
        }
    }
}
