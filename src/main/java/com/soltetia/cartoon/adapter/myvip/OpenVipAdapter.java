/*
 * Displays the open-membership page as a RecyclerView list where each MyVipEntity row picks its
 * own layout. A row's getViewType() value is matched against ITEM_TYPE ordinals in
 * onCreateViewHolder to build a holder, and onBindViewHolder then feeds that holder the row's
 * fields, dispatching on the holder's class. The pay callback and the PayPal retry values are held
 * here and handed to the pay channel and protocol holders at each bind. Rows are added with
 * append, and the caller must refresh the view afterwards.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.MyVipEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要开通会员
 */
public class OpenVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row; the position passed by RecyclerView indexes straight into it.
     */
    private List<MyVipEntity> myVipEntities = new ArrayList<>();
    private MyVipPayChannelViewHolder.PayCallback callback;
    /**
     * PayPal retry data stored by setPaypalRetry and passed unchanged to protocol rows when they
     * bind.
     */
    private String paypalRetryPayJson;
    private String paypalRetryPayCode;

    /**
     * Entities store the ordinal of one of these constants as their view type, so the declaration
     * order is part of the data contract: for example TYPE_USER is 0, TYPE_PAY_CHANNEL is 1 and
     * TYPE_BANNER is 10. Inserting or reordering constants would map existing view types to
     * different layouts.
     */
    public enum ITEM_TYPE{
        @Deprecated TYPE_USER,//会员-用户信息
        TYPE_PAY_CHANNEL,//所有渠道列表
        TYPE_TITLE,//标题栏
        TYPE_CODE_EXCHANGE,//兑换码兑换
        @Deprecated TYPE_COLUMN_NAMES,//特权栏的Title
        @Deprecated TYPE_DATA_ROWS,//特权的一行数据
        @Deprecated TYPE_PRIVILEGE_ITEM,
        @Deprecated TYPE_MANGA_LIST,//漫画列表
        TYPE_PROTOCOL,//开通协议
        @Deprecated TYPE_TOPIC,//漫画专题
        TYPE_BANNER,//专题Banner
        TYPE_VIPPRIVILEGE,//会员特权
        ;

        /**
         * Lists the constants in declaration order, so index i holds the constant whose ordinal is
         * i.
         */
        public static ITEM_TYPE[] getAll(){
            return new ITEM_TYPE[]{
                    TYPE_USER,TYPE_PAY_CHANNEL,TYPE_TITLE,TYPE_CODE_EXCHANGE,TYPE_COLUMN_NAMES,
                    TYPE_DATA_ROWS,TYPE_PRIVILEGE_ITEM,TYPE_MANGA_LIST,TYPE_PROTOCOL,TYPE_TOPIC,TYPE_BANNER,TYPE_VIPPRIVILEGE};
        }
    }

    /**
     * A null list is ignored. No notify call is made, so the caller must notify the adapter before
     * the new rows appear.
     */
    public void append(List<MyVipEntity> list){
        if(list == null){
            return;
        }
        this.myVipEntities.addAll(list);
    }

    /**
     * Like append, this does not notify the adapter.
     */
    public void clear(){
        myVipEntities.clear();
    }

    @Override
    public int getItemCount() {
        return myVipEntities == null ? 0 : myVipEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value must equal one of the ITEM_TYPE ordinals that onCreateViewHolder checks.
        return myVipEntities.get(position).getViewType();
    }

    /**
     * Returns the live backing list rather than a copy, so edits made through it change what the
     * adapter shows.
     */
    public List<MyVipEntity> getList() {
        return myVipEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch compares the view type with an ordinal and inflates the matching layout
        // without attaching it to the parent, as RecyclerView requires. A row with
        // TYPE_PAY_CHANNEL, whose ordinal is 1, gets a MyVipPayChannelViewHolder.
        if(viewType == ITEM_TYPE.TYPE_BANNER.ordinal()){
            return new MyVipBannerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_banner, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_USER.ordinal()){
            return new MyVipHeadViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_head, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_PAY_CHANNEL.ordinal()){
            return new MyVipPayChannelViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_pay_channel, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_TITLE.ordinal()){
            return new MyVipTitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_layout_title, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_CODE_EXCHANGE.ordinal()){
            return new MyVipExchangeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_exchange_layout, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_COLUMN_NAMES.ordinal()){
            return new MyVipColumNameViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_column_name_layout, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_DATA_ROWS.ordinal()){
            return new MyVipDataRowViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_data_row_layout, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_VIPPRIVILEGE.ordinal()){
            return new MyVipPrivilegeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_privilege_layout, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_MANGA_LIST.ordinal()){
            return new MyVipMangaViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_manga_layout, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_PROTOCOL.ordinal()){
            return new MyVipProtocolViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_protocol_layout, parent, false));
        }
        if(viewType == ITEM_TYPE.TYPE_TOPIC.ordinal()){
            return new MyVipTopicViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_vip_topic_layout, parent, false));
        }
        // Reached for any view type that matches none of the branches above.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Lets a pay channel holder run its own cleanup in viewRecycled before the base class
        // handles the recycle.
        if(holder instanceof MyVipPayChannelViewHolder){
            ((MyVipPayChannelViewHolder) holder).viewRecycled();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Stored for later binds only; rows that are already bound keep the callback they received
     * until they are rebound.
     */
    public void setPayCallback(MyVipPayChannelViewHolder.PayCallback callback){
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class instead of the view type and reads each field from the
        // entity at the same position. The pay channel and protocol holders also receive the
        // adapter-level callback and PayPal retry state.
        if(holder instanceof MyVipPayChannelViewHolder){
            ((MyVipPayChannelViewHolder) holder).bindView(
                    myVipEntities.get(position),
                    myVipEntities.get(position).getChannels(),
                    myVipEntities.get(position).getHelpPageUrl(), callback,
                    myVipEntities.get(position).isNeedRadius());
        }else if (holder instanceof MyVipExchangeViewHolder) {
            ((MyVipExchangeViewHolder) holder).bindView(myVipEntities.get(position).getCodeExchangePageUrl());
        }else if(holder instanceof MyVipTitleViewHolder){
            ((MyVipTitleViewHolder) holder).bindView(
                    myVipEntities.get(position).getTitle(),
                    myVipEntities.get(position).getWhiteSpaceHeight());
        }else if(holder instanceof MyVipColumNameViewHolder){
            ((MyVipColumNameViewHolder) holder).bindView(
                    myVipEntities.get(position).getColumnNames());
        }else if(holder instanceof MyVipDataRowViewHolder){
            ((MyVipDataRowViewHolder) holder).bindView(
                    myVipEntities.get(position).getDataRows());
        }else if(holder instanceof MyVipPrivilegeViewHolder){
            ((MyVipPrivilegeViewHolder) holder).bindView(
                    myVipEntities.get(position).getVipPrivilegeImageUrl(),
                    myVipEntities.get(position).getVipPrivilegeH5Url());
        }else if(holder instanceof MyVipHeadViewHolder){
            // 用户信息无需绑定数据
        }else if(holder instanceof MyVipMangaViewHolder){
            ((MyVipMangaViewHolder)holder).bindView(
                    myVipEntities.get(position).getTitle(),
                    myVipEntities.get(position).getVipMangas(),
                    myVipEntities.get(position));
        }else if(holder instanceof MyVipProtocolViewHolder){
            ((MyVipProtocolViewHolder) holder).bindView(
                    myVipEntities.get(position).getVipOpenDescription(),
                    callback, paypalRetryPayJson, paypalRetryPayCode);
        }else if(holder instanceof MyVipTopicViewHolder){
            ((MyVipTopicViewHolder) holder).bindView(
                    myVipEntities.get(position).getTopics());
        }else if(holder instanceof MyOtherPayChannelViewHolder){
            ((MyOtherPayChannelViewHolder) holder).bindView(myVipEntities.get(position).getOtherPayChannels());
        }else if(holder instanceof MyVipBannerViewHolder){
            ((MyVipBannerViewHolder)holder).bindView(myVipEntities.get(position).getBannerTopic());
        }
    }

    /**
     * Calls notifyDataSetChanged after storing the values so that protocol rows rebind and receive
     * them.
     */
    public void setPaypalRetry(String paypalRetryPayJson, String paypalRetryPayCode){
        this.paypalRetryPayJson = paypalRetryPayJson;
        this.paypalRetryPayCode = paypalRetryPayCode;
        notifyDataSetChanged();
    }
    /**
     * Return whatever setPaypalRetry last stored, or null if it was never called.
     */
    public String getPaypalRetryPayJson() {
        return paypalRetryPayJson;
    }

    public String getPaypalRetryPayCode() {
        return paypalRetryPayCode;
    }
}
