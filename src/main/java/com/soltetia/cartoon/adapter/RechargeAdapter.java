/*
 * Drives a recharge screen from one flat list of RechargeEntity rows, where each row's item type
 * picks a layout: a payment-channel row, a notice row with scrolling tags, a three-column grid of
 * goods, a confirm row, and a banner. Selection lives in parent links rather than a flag: the
 * chosen goods row points at itself, and the confirm row points at the chosen goods. Picking a
 * channel in PayChannelDialog drops every row from the notice row onward and rebuilds the notice,
 * goods and confirm rows through getRechargeEntities. Confirm and retry taps are handed to the
 * registered RechargeClickListener.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.FeedbackActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.recharge.BannerViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.common.dialog.PayChannelDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TextHtmlUtil;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.entity.RechargeEntity;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SimpleInfoController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值适配器
 */
public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    /**
     * Backing rows in display order; it is mutated in place by the channel dialog, by
     * getRechargeEntities when given this list, and by selection clicks.
     */
    private List<RechargeEntity> rechargeEntities = new ArrayList<RechargeEntity>();
    /**
     * Created on the first request for the channel list and reused afterwards, so later calls only
     * replace its channels and callback.
     */
    private PayChannelDialog mPayChannelDialog;
    /**
     * The confirm TextView from the most recent bind, kept so setConfirmPay can change its label
     * without rebinding; it stays null until a confirm row has been bound.
     */
    private TextView mConfirmPayTv;
    /**
     * May be null: the confirm tap checks for this, but the retry tap calls it directly.
     */
    private RechargeClickListener rechargeClickListener;

    public RechargeAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live backing list, not a copy, so callers that edit it must notify the adapter
     * themselves.
     */
    public List<RechargeEntity> getList() {
        return rechargeEntities;
    }

    /**
     * Adds rows without notifying the adapter, so the caller has to trigger the refresh.
     */
    public void append(List<RechargeEntity> rechargeEntities) {
        this.rechargeEntities.addAll(rechargeEntities);
    }

    /**
     * Counts every row, including null entries; getItemViewType maps null entries to the content
     * type.
     */
    @Override
    public int getItemCount() {
        return rechargeEntities == null ? 0 : rechargeEntities.size();
    }

    /**
     * View types are ITEM_TYPE ordinals, so onCreateViewHolder must compare against the same
     * ordinals; null rows or a negative index fall back to the content layout.
     */
    @Override
    public int getItemViewType(int i) {
        if (rechargeEntities == null || i < 0) {
            return ITEM_TYPE.TYPE_CONTENT.ordinal();
        }

        return rechargeEntities.get(i) == null ? ITEM_TYPE.TYPE_CONTENT.ordinal() : rechargeEntities.get(i).getItemType().ordinal();
    }

    /**
     * Reordering these constants changes the integer view types but stays consistent, because both
     * directions use ordinal().
     */
    public enum ITEM_TYPE {
        TYPE_PAY_CHANNEL,
        TYPE_CONTENT,
        TYPE_DIVISION,
        TYPE_CONFIRM,
        TYPE_BANNER;
    }

    /**
     * Branches on the holder class that onCreateViewHolder created for the row's type, so each
     * branch reads only the entity fields that its row kind fills in.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final RechargeEntity entity = rechargeEntities.get(i);
        if (viewHolder instanceof ItemConfirmViewHolder) {
            final ItemConfirmViewHolder holder = (ItemConfirmViewHolder) viewHolder;
            // The extra text is parsed as HTML and links are made tappable; toSafeString avoids
            // passing null to fromHtml.
            holder.mDescriptionTv.setText(Html.fromHtml(StringUtils.toSafeString(entity.getExtra())));
            holder.mDescriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
            TextHtmlUtil.handleLinks(holder.mDescriptionTv);
            // setFlags replaces the whole flag set, which drops anti-aliasing, so the next line
            // switches it back on.
            holder.mAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.mAgreementTv.getPaint().setAntiAlias(true);
            // Opens the in-app web page with web type 3 and the recharge agreement URL taken from
            // configuration.
            holder.mAgreementTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", ConfigUrlUtilKt.getRechargePayUrl());
                    mContext.startActivity(intent);
                }
            });
            // A non-empty subtitle comes from the saved info list 19 that getRechargeEntities
            // read, and it shows the retry strip.
            if (!StringUtils.isEmpty(entity.getSubtitle())) {
                holder.mTryRl.setVisibility(View.VISIBLE);
                holder.mRetryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rechargeClickListener.onRetryConfirm(entity);
                    }
                });
                // Clearing deletes saved info 19 and blanks this entity's subtitle, so the rebind
                // takes the else branch and hides the strip.
                holder.mClearTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除本地数据
                        SimpleInfoController.clearInfo(19);
                        entity.setSubtitle("");
                        entity.setDetailText("");
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.mTryRl.setVisibility(View.GONE);
                holder.mRetryButton.setOnClickListener(null);
            }
            // Remembered so a later setConfirmPay call can relabel this button.
            mConfirmPayTv = holder.mConfirmTv;
            holder.mConfirmTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rechargeClickListener != null) {
                        rechargeClickListener.onRechargeConfirm(entity);
                    }
                }
            });
        } else if (viewHolder instanceof PayChannelViewHolder) {
            PayChannelViewHolder payChannelViewHolder = (PayChannelViewHolder) viewHolder;
            // With no children, nothing in this row is rebound.
            if (!StringUtils.isListEmpty(entity.getChildren())) {
                RechargeEntity channeEntity = entity.getChildren().get(0);
                // A child counts as selected when its imageUrl equals its url, which is the mark
                // the channel dialog sets; if no child matches, the first child is used.
                for (RechargeEntity entityTemp : entity.getChildren()) {
                    if (StringUtils.isEqual(entityTemp.getImageUrl(), entityTemp.getUrl())) {
                        channeEntity = entityTemp;
                        break;
                    }
                }

                payChannelViewHolder.payChannelIv.setImageBitmap(null);
                // A non-empty label is treated as a remote icon URL and takes priority; otherwise
                // a known channel identifier in url picks a bundled icon, and an unknown one
                // leaves the image empty.
                if (!StringUtils.isEmpty(channeEntity.getLabel())) {
                    payChannelViewHolder.payChannelIv.setImageBitmap(null);
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toSafeString(channeEntity.getLabel()), payChannelViewHolder.payChannelIv, DisplayImageOptionsFactory.defaultFadeOptions());
                } else if ("alipay".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_alipay);
                } else if ("paypal".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_paypal);
                } else if ("mycard".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_mycard);
                } else if ("onepaid-sqcode".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqcode);
                } else if ("onepaid-sqbarcode".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_sqbarcode);
                } else if ("onepaid-netatm".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_netatm);
                } else if ("onepaid-etatm".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_etatm);
                } else if ("onepaid-credit".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_onepaid_credit);
                } else if ("wxpay".equals(channeEntity.getUrl())) {
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_wxpay);
                }else if ("huaweipay".equals(channeEntity.getUrl())) { //华为支付
                    payChannelViewHolder.payChannelIv.setImageResource(R.mipmap.icon_huawei);
                } else {
                    payChannelViewHolder.payChannelIv.setImageBitmap(null);
                }
                payChannelViewHolder.palChannelTv.setText(StringUtils.toSafeString(channeEntity.getKey()));
                // A single channel has nothing to switch to, so the "more" hint and the click
                // handler are removed; recycled holders need both reset explicitly.
                if (entity.getChildren().size() == 1) {
                    payChannelViewHolder.moreChannelTv.setVisibility(View.GONE);
                    payChannelViewHolder.contentRl.setOnClickListener(null);
                } else {
                    payChannelViewHolder.moreChannelTv.setVisibility(View.VISIBLE);
                    payChannelViewHolder.contentRl.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPayChannelDialog(mContext, entity.getChildren());

                        }
                    });
                }
            }

        } else if (viewHolder instanceof ItemContentViewHolder) {
            final ItemContentViewHolder holder = (ItemContentViewHolder) viewHolder;
            // A non-empty gb text (stored in endTime) shows the packet icon with no text;
            // otherwise the discount text (stored in startTime) is shown, if there is any.
            if (!StringUtils.isEmpty(entity.getEndTime())) {
                holder.LabelTv.setText("");
                holder.LabelTv.setBackgroundResource(R.mipmap.icon_packet);
            } else if (!StringUtils.isEmpty(entity.getStartTime())) {
                holder.LabelTv.setText(entity.getStartTime());
                holder.LabelTv.setBackgroundResource(android.R.color.transparent);
            } else {
                holder.LabelTv.setText("");
                holder.LabelTv.setBackgroundResource(android.R.color.transparent);
            }
            // The note holds the original amount. The strike-through flag is OR'd in on both
            // paths, so a recycled view keeps it when the note comes back.
            if ((!StringUtils.isEmpty(entity.getNote()))) {
                holder.originalAmountTv.setVisibility(View.VISIBLE);
                holder.originalAmountTv.getPaint().setFlags(holder.originalAmountTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalAmountTv.setText(StringUtils.toSafeString(entity.getNote()));
            } else {
                holder.originalAmountTv.setText("");
                holder.originalAmountTv.getPaint().setFlags(holder.originalAmountTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.originalAmountTv.setVisibility(View.GONE);
            }

            try {
                // The symbol is followed by the amount formatted with at most two decimals, for
                // example 30.0 gives "30" and 4.99 gives "4.99"; if formatting throws, the raw
                // value is appended instead.
                String hint = StringUtils.toSafeString(entity.getHint()) + StringUtils.toSafeString(new DecimalFormat("#.##").format(entity.getDiscount()));
                holder.amountTv.setText(hint);
            } catch (Exception e) {
                String hint = StringUtils.toSafeString(entity.getHint()) + StringUtils.toSafeString(entity.getDiscount());
                holder.amountTv.setText(hint);
            }
            holder.cybAmountTv.setText(StringUtils.toSafeString(entity.getLinkUrl()));

            // Gb text hides the original amount even when a note exists, so at most one of the two
            // lines is shown.
            if (!StringUtils.isEmpty(entity.getEndTime())) {
                holder.originalAmountTv.setVisibility(View.GONE);
                holder.gbAmountTv.setVisibility(View.VISIBLE);
                holder.gbAmountTv.setText(StringUtils.defaultIfEmpty(entity.getEndTime(), " "));
            } else {
                holder.gbAmountTv.setVisibility(View.GONE);
            }

            // When both lines are hidden, the gb line is shown with empty text, so one of the two
            // lines still takes space.
            if (holder.originalAmountTv.getVisibility() == View.GONE && holder.gbAmountTv.getVisibility() == View.GONE) {
                holder.gbAmountTv.setVisibility(View.VISIBLE);
                holder.gbAmountTv.setText("");
            }

            // The row is selected when its parent's originalPrice (the goods name) equals its own.
            // Rows with equal goods names would therefore all show as selected.
            if (entity.getParent() != null && StringUtils.isEqual(entity.getParent().getOriginalPrice(), entity.getOriginalPrice())) {
                holder.contentRl.setBackgroundResource(R.drawable.bg_rechage_goods_select);
                holder.contentRl.setOnClickListener(null);
                holder.amountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_red));
                holder.cybAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_red));
            } else {
                holder.contentRl.setBackgroundResource(R.drawable.bg_rechage_goods_normal);
                // Only unselected rows are clickable, so tapping the current choice does nothing.
                holder.contentRl.setOnClickListener(getSelectedAmount(entity, holder));
                holder.amountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_front1));
                holder.cybAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_front1));
            }

            // Margins come from the entity's index within the goods list, not from the adapter
            // position.
            setGridSpacingDecoration(i, holder.contentRl);

        } else if (viewHolder instanceof ItemDivisionViewHolder) {
            final ItemDivisionViewHolder holder = (ItemDivisionViewHolder) viewHolder;
            if (StringUtils.isListEmpty(entity.getTags())) {
                holder.mNoticeIv.setVisibility(View.GONE);
                holder.mNoticeTv.setVisibility(View.GONE);
            } else {
                holder.mNoticeIv.setVisibility(View.VISIBLE);
                holder.mNoticeTv.setVisibility(View.VISIBLE);
                holder.mNoticeTv.setTextList(entity.getTags());
                if (entity.getTags().size() > 1) {
                    holder.mNoticeTv.scheduleNext();
                }
            }
        } else if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder  bannerViewHolder = (BannerViewHolder) viewHolder;
            bannerViewHolder.bindView(entity.getTopics());
        }
    }

    /**
     * Builds the tap handler that makes this goods row the selection: it clears every parent link,
     * marks the row as its own parent, and links the last row to it. That last row is the confirm
     * row that getRechargeEntities appends at the end, which is how the confirm callback learns
     * the chosen goods.
     */
    @NonNull
    private OnClickListener getSelectedAmount(final RechargeEntity rechargeEntity, final ItemContentViewHolder holder) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RechargeEntity mRechargeEntity : rechargeEntities) {
                    mRechargeEntity.setParent(null);
                }
                rechargeEntity.setParent(rechargeEntity);
                rechargeEntities.get(rechargeEntities.size() - 1).setParent(rechargeEntity);
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Spaces a three-column grid by column. For example, position 4 gives 4 % 3 = 1, the middle
     * column, which gets space_7 on both sides. Column 0 gets double space_10 on the left and
     * space_3 on the right, and column 2 gets the mirror of that. Every cell gets space_15 on top.
     */
    private void setGridSpacingDecoration(final int i, final View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int top = mContext.getResources().getDimensionPixelSize(R.dimen.space_15);
        int left = mContext.getResources().getDimensionPixelSize(R.dimen.space_10);
        int center = mContext.getResources().getDimensionPixelSize(R.dimen.space_7);
        int right = mContext.getResources().getDimensionPixelSize(R.dimen.space_3);
        int position = rechargeEntities.get(i).getPosition();

        if (position % 3 == 0) {
            params.setMargins(2 * left, top, right, 0);
            view.setLayoutParams(params);
        } else if (position % 3 == 1) {
            params.setMargins(center, top, center, 0);
            view.setLayoutParams(params);
        } else {
            params.setMargins(right, top, 2 * left, 0);
            view.setLayoutParams(params);
        }

    }


    /**
     * Inflates the layout that matches the ordinal from getItemViewType; an unknown type returns
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal()) {
            return new PayChannelViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_pay_channel, viewGroup, false));
        } else if (i == ITEM_TYPE.TYPE_CONTENT.ordinal()) {
            return new ItemContentViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_content, viewGroup, false));
        } else if (i == ITEM_TYPE.TYPE_DIVISION.ordinal()) {
            return new ItemDivisionViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_division, viewGroup, false));
        } else if (i == ITEM_TYPE.TYPE_CONFIRM.ordinal()) {
            return new ItemConfirmViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_confirm, viewGroup, false));
         }else  if (i == ITEM_TYPE.TYPE_BANNER.ordinal()) {
            return new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_banner, viewGroup, false));
        }
        return null;
    }

    /**
     * Pauses the notice scroller when a notice row leaves the screen, so the scheduled scrolling
     * does not keep running on a detached view.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemDivisionViewHolder) {
            ((ItemDivisionViewHolder) holder).viewRecycled();
        }
        super.onViewRecycled(holder);
    }

    /**
     * The channels passed here become the dialog's choices. Selecting one rewrites the list in
     * place, but only if that channel carries a goods list; otherwise nothing changes.
     */
    private void showPayChannelDialog(Context context, final ArrayList<RechargeEntity> channelEntities) {
        if (mPayChannelDialog == null) {
            mPayChannelDialog = new PayChannelDialog(context);
        }
        mPayChannelDialog.setChannels(channelEntities, new PayChannelDialog.Callback() {
            @Override
            public void onChannelSelected(RechargeEntity rechargeEntity) {

                String paychannelUrl = rechargeEntity.getUrl();
                // The channel's count field carries the pay type that is passed on to the confirm
                // row.
                int payType = rechargeEntity.getCount();
                List<RechargeGoodsBean> rechargeGoodsBeans = rechargeEntity.getGoods();
                if (rechargeGoodsBeans != null) {
                    for (int i = 0; i < rechargeEntities.size(); i++) {
                        // When a division row is found, the row after it is removed and i is
                        // decremented so the same division is checked again. This repeats until
                        // the division is last, and then it is removed too, so every row from the
                        // division to the end is dropped. For example, with [channel, division,
                        // goods, goods, confirm] only [channel] remains.
                        if(rechargeEntities.get(i).getItemType() == ITEM_TYPE.TYPE_DIVISION) {
                            int j = i+1;
                            if(j < rechargeEntities.size()) {
                                rechargeEntities.remove(j);
                                i--;
                            } else {
                                rechargeEntities.remove(i);
                            }
                        } else if (rechargeEntities.get(i).getItemType() == ITEM_TYPE.TYPE_PAY_CHANNEL) {
                            // Writing the chosen url into each child's imageUrl makes exactly the
                            // children whose url matches count as selected when the channel row is
                            // bound.
                            if (!StringUtils.isListEmpty(rechargeEntities.get(i).getChildren())) {
                                for (RechargeEntity entity : rechargeEntities.get(i).getChildren()) {
                                    entity.setImageUrl(paychannelUrl);
                                }
                            }
                        } else {
                            // Rows before the division that are not the channel row also receive
                            // the chosen url.
                            rechargeEntities.get(i).setImageUrl(paychannelUrl);
                        }
                    }
                    // Appends a fresh division, goods and confirm rows after the rows that
                    // survived the truncation.
                    getRechargeEntities(rechargeEntities, rechargeGoodsBeans, paychannelUrl, rechargeEntity.getKey(), payType, rechargeEntity.getExtra(), rechargeEntity.getTags());
                    notifyDataSetChanged();
                }
            }
        });
        mPayChannelDialog.show();
    }

    /**
     * Appends one division row, one content row per goods item, and a final confirm row to the
     * given list. The confirm row has to stay last, because the selection handler writes to the
     * last index.
     */
    public void getRechargeEntities(List<RechargeEntity> rechargeEntities, List<RechargeGoodsBean> rechargeGoods, String paychannelUrl, String paychannelKey, int payType, String description, ArrayList<String> tags) {
        RechargeEntity divisionEntity = new RechargeEntity();
        divisionEntity.setItemType(ITEM_TYPE.TYPE_DIVISION);
        divisionEntity.setTags(tags);
        rechargeEntities.add(divisionEntity);


        RechargeEntity rechargeEntityTmp = null;
        boolean isSetEntity = false;
        if (rechargeGoods != null) {
            for (int i = 0; i < rechargeGoods.size(); i++) {
                RechargeGoodsBean rechargeGoodsBean = rechargeGoods.get(i);
                RechargeEntity rechargeEntity = new RechargeEntity();
                // The position is the index within this goods list, and it drives the grid column
                // in setGridSpacingDecoration.
                rechargeEntity.setPosition(i);
                rechargeEntity.setBadge(rechargeGoodsBean.getAmountUnit());
                // Goods fields are stored in differently named entity fields, and the bind code
                // reads them back under these names: goods name in originalPrice, gb text in
                // endTime, discount text in startTime, cyb text in linkUrl, and amount symbol in
                // hint.
                rechargeEntity.setOriginalPrice(rechargeGoodsBean.getGoodsName());
                rechargeEntity.setItemType(ITEM_TYPE.TYPE_CONTENT);
                rechargeEntity.setPrice(rechargeGoodsBean.getGoodsId());
                rechargeEntity.setSummary(rechargeGoodsBean.getActivityId());
                rechargeEntity.setDiscount(rechargeGoodsBean.getAmount());
                rechargeEntity.setHint(rechargeGoodsBean.getAmountSymbol());
                rechargeEntity.setLinkUrl(rechargeGoodsBean.getCybAmountText());
                rechargeEntity.setEndTime(rechargeGoodsBean.getGbAmountText());
                rechargeEntity.setStartTime(rechargeGoodsBean.getDiscountText());
                rechargeEntity.setKey(paychannelKey);
                rechargeEntity.setNote(rechargeGoodsBean.getOriginalAmountText());
                rechargeEntity.setSelected(rechargeGoodsBean.isRecommend());

                //默认选中第一个商品
                if (!isSetEntity && rechargeEntityTmp == null) {
                    rechargeEntity.setParent(rechargeEntity);
                    isSetEntity = true;
                    rechargeEntityTmp = rechargeEntity;
                }
                rechargeEntities.add(rechargeEntity);


            }
        }

        // The confirm row stores the channel url, the pay type, the description and the
        // preselected goods; the parent is null when there are no goods.
        RechargeEntity payChannelEntity = new RechargeEntity();
        payChannelEntity.setImageUrl(paychannelUrl);
        payChannelEntity.setParent(rechargeEntityTmp);
        payChannelEntity.setType(payType);
        payChannelEntity.setExtra(description);
        // Only the first saved entry of info list 19 is used, with its "key" as the subtitle and
        // its "value" as the detail text; the subtitle makes the retry strip appear.
        ArrayList<HashMap<String, String>> infoNotice = SimpleInfoController.getInfoList(19);
        if (infoNotice != null && infoNotice.size() > 0) {
            HashMap<String, String> hashMap = infoNotice.get(0);
            payChannelEntity.setDetailText(StringUtils.toSafeString(hashMap.get("value")));
            payChannelEntity.setSubtitle(StringUtils.toSafeString(hashMap.get("key")));
        }
        payChannelEntity.setItemType(ITEM_TYPE.TYPE_CONFIRM);
        rechargeEntities.add(payChannelEntity);


    }


    /**
     * Empties the list without notifying the adapter.
     */
    public void clear() {
        this.rechargeEntities.clear();
    }


    /**
     * Holds the confirm button, the HTML description, the agreement link, and the retry strip with
     * its retry and clear actions.
     */
    public static class ItemConfirmViewHolder extends RecyclerView.ViewHolder {
        private TextView mConfirmTv;
        private TextView mRetryPayTv;
        private TextView mDescriptionTv;
        private TextView mAgreementTv;
        private RelativeLayout mTryRl;
        private TextView mClearTv;
        private TextView mRetryButton;

        public ItemConfirmViewHolder(View itemView) {
            super(itemView);
            mConfirmTv = (TextView) itemView.findViewById(R.id.tv_confirm);
            mRetryPayTv = (TextView) itemView.findViewById(R.id.tv_retry_pay);
            mDescriptionTv = (TextView) itemView.findViewById(R.id.tv_description);
            mAgreementTv = (TextView) itemView.findViewById(R.id.tv_agreement);
            mTryRl = (RelativeLayout) itemView.findViewById(R.id.rl_try);
            mClearTv = (TextView) itemView.findViewById(R.id.tv_clear);
            mRetryButton = (TextView) itemView.findViewById(R.id.tv_retry_button);
        }
    }

    /**
     * Holds the icon, the name and the "more channels" hint of the selected channel.
     */
    public static class PayChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView payChannelIv;
        private TextView palChannelTv;
        private TextView moreChannelTv;
        private RelativeLayout contentRl;

        public PayChannelViewHolder(View itemView) {
            super(itemView);
            contentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            payChannelIv = (ImageView) itemView.findViewById(R.id.iv_pay_channel);
            palChannelTv = (TextView) itemView.findViewById(R.id.tv_pay_channel);
            moreChannelTv = (TextView) itemView.findViewById(R.id.tv_more_channel);
        }
    }

    /**
     * Holds one goods cell: the label, the amount, the cyb line, and the mutually exclusive
     * original-amount and gb lines.
     */
    public static class ItemContentViewHolder extends RecyclerView.ViewHolder {
        private TextView LabelTv;
        private TextView amountTv;
        private RelativeLayout contentRl;
        private TextView originalAmountTv;
        private TextView cybAmountTv;
        private TextView gbAmountTv;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            contentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            LabelTv = (TextView) itemView.findViewById(R.id.tv_label);
            amountTv = (TextView) itemView.findViewById(R.id.tv_amount);
            originalAmountTv = (TextView) itemView.findViewById(R.id.tv_original_amount);
            cybAmountTv = (TextView) itemView.findViewById(R.id.tv_cyb_amount);
            gbAmountTv = (TextView) itemView.findViewById(R.id.tv_gb_amount);
        }
    }

    /**
     * Holds the notice icon and the vertical text scroller that cycles through the tags.
     */
    public static class ItemDivisionViewHolder extends RecyclerView.ViewHolder {
        private VerticalTextView mNoticeTv;
        private ImageView mNoticeIv;

        public ItemDivisionViewHolder(View itemView) {
            super(itemView);
            mNoticeTv = (VerticalTextView) itemView.findViewById(R.id.tv_notice);
            mNoticeIv = (ImageView) itemView.findViewById(R.id.iv_notice);
        }

        /**
         * Called from onViewRecycled to stop the scroller.
         */
        public void viewRecycled() {
            if (mNoticeTv != null) {
                mNoticeTv.pauseScroll();
            }
        }
    }

    /**
     * Takes a string resource id; it has no effect until a confirm row has been bound.
     */
    public void setConfirmPay(int text) {
        if (mConfirmPayTv != null) {
            mConfirmPayTv.setText(text);
        }
    }

    /**
     * Span that opens feedback. Without a global config it opens FeedbackActivity. With a config,
     * a positive isH5PageReady opens the web page with web type 7 and the configured URL, and any
     * other value falls back to FeedbackActivity.
     */
    public class Clickable extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            //反馈
            Intent intent = null;
            GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
            if (globalConfigBean == null) {
                intent = new Intent(mContext, FeedbackActivity.class);
            } else {
                int isH5PageReady = globalConfigBean.getOpinionConfig().getIsH5PageReady();
                String h5PageUrl = StringUtils.toSafeString(globalConfigBean.getOpinionConfig().getH5PageUrl());
                if (isH5PageReady > 0) {
                    intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 7);
                    intent.putExtra("webAdUrl", h5PageUrl);
                } else {
                    intent = new Intent(mContext, FeedbackActivity.class);
                }
            }


            mContext.startActivity(intent);
        }


        @Override
        public void updateDrawState(TextPaint ds) {

            // Only the color is set and super is not called, so the underline that ClickableSpan
            // draws by default is not applied.
            ds.setColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_recharge_question));
        }
    }


    public void setRechargeClickListener(RechargeClickListener rechargeClickListener) {
        this.rechargeClickListener = rechargeClickListener;
    }

    /**
     * Both callbacks receive the confirm row, which carries the channel url, the pay type and, as
     * its parent, the chosen goods.
     */
    public interface RechargeClickListener {
        void onRechargeConfirm(RechargeEntity rechargeEntity);

        void onRetryConfirm(RechargeEntity rechargeEntity);
    }
}
