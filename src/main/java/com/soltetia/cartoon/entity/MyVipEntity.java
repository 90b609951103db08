/*
 * Holds one row of the VIP page. It carries content from several response beans: VIP info, topics,
 * comics, promotions, growth info, payment channels, a privilege item, table columns and rows, and
 * page links. It also carries UI state that must survive view recycling, such as the selected
 * channel and cost indexes and a horizontal scroll offset. viewType records which adapter layout
 * the row uses. Object and list fields stay null until their setters run. The int state starts at
 * 0 and needRadius starts true.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetMyVipTopicBean;
import com.soltetia.cartoon.bean.GetTopVipMangaBean;
import com.soltetia.cartoon.bean.GetVipOpenPayInfoBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的VIP 实体类
 */

public class MyVipEntity implements Serializable {

    /**
     * A fixed value, so serialized instances stay readable across builds; changing it breaks
     * reading of earlier stored objects.
     */
    private static final long serialVersionUID = 1996520016430823429L;

    /**
     * 白色背景高度
     */
    public int whiteSpaceHeight = 0;
    /**
     * VIP特权图片url
     */
    public String vipPrivilegeImageUrl;
    /**
     * 开通VIP说明
     */
    public String vipOpenDescription;
    /**
     * 标题
     */
    public String title;
    /**
     * 当前支付渠道
     */
    public String currentPayChannel;
    /**
     * VIP信息
     */
    public VipBean vipInfo;
    // VIP话题
    public ArrayList<GetMyVipTopicBean.Topic> topics;
    // VIP漫画
    public ArrayList<GetTopVipMangaBean.Manga> vipMangas;
    // VIP促销文案
    public ArrayList<String> vipPromotions;
    // VIP成长信息
    public GetVipOpenPayInfoBean.VipGrowInfo vipGrowInfo;
    // 支付渠道
    public ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels;
    // 特权项
    public GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto privilegeItem;
    // 列名
    public ArrayList<String> columnNames;
    // 行数据
    public ArrayList<String> dataRows;
    // 第三方支付渠道
    public ArrayList<GetTopVipMangaBean.OtherPayChannel> otherPayChannels;
    // VIP特权H5链接
    public String vipPrivilegeH5Url;
    // 兑换码页面链接
    public String codeExchangePageUrl;
    // 帮助页面链接
    public String helpPageUrl;

    // banner话题
    public List<GetTopicByPayTypeBean.Topic> bannerTopic;
    // 第二组话题
    public List<GetTopicByPayTypeBean.Topic> secondTopics;

    /**
     * Adapter ViewType
     */
    public int viewType;

    /**
     * 选中了第几个支付渠道
     */
    public int selectChannelPosition = 0;
    /**
     * 选中了第几个支付金额
     */
    public int selectCostPosition = 0;

    /**
     * 横向列表当前X位置
     */
    public int hlsCurrentX = 0;

    // 是否需要圆角
    public boolean needRadius = true;

    /**
     * Banner topics and second topics are typed as List, while most other collections here are
     * ArrayList, so callers may pass any List implementation.
     */
    public List<GetTopicByPayTypeBean.Topic> getBannerTopic() {
        return bannerTopic;
    }

    /**
     * Returns the same list object passed to setChannels, or null if it was never set.
     */
    public ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> getChannels() {
        return channels;
    }

    public String getCodeExchangePageUrl() {
        return codeExchangePageUrl;
    }

    /**
     * Column names and data rows are held as two separate string lists, and this class does not
     * link the two.
     */
    public ArrayList<String> getColumnNames() {
        return columnNames;
    }

    public String getCurrentPayChannel() {
        return currentPayChannel;
    }

    public ArrayList<String> getDataRows() {
        return dataRows;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    /**
     * Returns the saved X offset of the row's horizontal list, 0 until setHlsCurrentX stores a
     * value; a rebound row can read it to restore its scroll.
     */
    public int getHlsCurrentX() {
        return hlsCurrentX;
    }

    public ArrayList<GetTopVipMangaBean.OtherPayChannel> getOtherPayChannels() {
        return otherPayChannels;
    }

    /**
     * Holds a single privilege item, not a list.
     */
    public GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto getPrivilegeItem() {
        return privilegeItem;
    }

    public List<GetTopicByPayTypeBean.Topic> getSecondTopics() {
        return secondTopics;
    }

    /**
     * Index of the selected payment channel; it starts at 0, the first entry.
     */
    public int getSelectChannelPosition() {
        return selectChannelPosition;
    }

    /**
     * Index of the selected payment amount; it starts at 0, the first entry.
     */
    public int getSelectCostPosition() {
        return selectCostPosition;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<GetMyVipTopicBean.Topic> getTopics() {
        return topics;
    }

    /**
     * viewType has no explicit default, so it reads 0 until setViewType is called.
     */
    public int getViewType() {
        return viewType;
    }

    public GetVipOpenPayInfoBean.VipGrowInfo getVipGrowInfo() {
        return vipGrowInfo;
    }

    public VipBean getVipInfo() {
        return vipInfo;
    }

    public ArrayList<GetTopVipMangaBean.Manga> getVipMangas() {
        return vipMangas;
    }

    public String getVipOpenDescription() {
        return vipOpenDescription;
    }

    public String getVipPrivilegeH5Url() {
        return vipPrivilegeH5Url;
    }

    public String getVipPrivilegeImageUrl() {
        return vipPrivilegeImageUrl;
    }

    public ArrayList<String> getVipPromotions() {
        return vipPromotions;
    }

    /**
     * 0 until setWhiteSpaceHeight stores a value.
     */
    public int getWhiteSpaceHeight() {
        return whiteSpaceHeight;
    }

    /**
     * True by default; only setNeedRadius turns it off.
     */
    public boolean isNeedRadius() {
        return needRadius;
    }

    public void setBannerTopic(List<GetTopicByPayTypeBean.Topic> bannerTopic) {
        this.bannerTopic = bannerTopic;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getChannels.
     */
    public void setChannels(ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels) {
        this.channels = channels;
    }

    public void setCodeExchangePageUrl(String codeExchangePageUrl) {
        this.codeExchangePageUrl = codeExchangePageUrl;
    }

    public void setColumnNames(ArrayList<String> columnNames) {
        this.columnNames = columnNames;
    }

    public void setCurrentPayChannel(String currentPayChannel) {
        this.currentPayChannel = currentPayChannel;
    }

    public void setDataRows(ArrayList<String> dataRows) {
        this.dataRows = dataRows;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public void setHlsCurrentX(int hlsCurrentX) {
        this.hlsCurrentX = hlsCurrentX;
    }

    public void setNeedRadius(boolean needRadius) {
        this.needRadius = needRadius;
    }

    public void setOtherPayChannels(ArrayList<GetTopVipMangaBean.OtherPayChannel> otherPayChannels) {
        this.otherPayChannels = otherPayChannels;
    }

    public void setPrivilegeItem(GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto privilegeItem) {
        this.privilegeItem = privilegeItem;
    }

    public void setSecondTopics(List<GetTopicByPayTypeBean.Topic> secondTopics) {
        this.secondTopics = secondTopics;
    }

    /**
     * Stored as given, with no range check against channels here.
     */
    public void setSelectChannelPosition(int selectChannelPosition) {
        this.selectChannelPosition = selectChannelPosition;
    }

    /**
     * Stored as given, with no range check here.
     */
    public void setSelectCostPosition(int selectCostPosition) {
        this.selectCostPosition = selectCostPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopics(ArrayList<GetMyVipTopicBean.Topic> topics) {
        this.topics = topics;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVipGrowInfo(GetVipOpenPayInfoBean.VipGrowInfo vipGrowInfo) {
        this.vipGrowInfo = vipGrowInfo;
    }

    public void setVipInfo(VipBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setVipMangas(ArrayList<GetTopVipMangaBean.Manga> vipMangas) {
        this.vipMangas = vipMangas;
    }

    public void setVipOpenDescription(String vipOpenDescription) {
        this.vipOpenDescription = vipOpenDescription;
    }

    public void setVipPrivilegeH5Url(String vipPrivilegeH5Url) {
        this.vipPrivilegeH5Url = vipPrivilegeH5Url;
    }

    public void setVipPrivilegeImageUrl(String vipPrivilegeImageUrl) {
        this.vipPrivilegeImageUrl = vipPrivilegeImageUrl;
    }

    public void setVipPromotions(ArrayList<String> vipPromotions) {
        this.vipPromotions = vipPromotions;
    }

    public void setWhiteSpaceHeight(int whiteSpaceHeight) {
        this.whiteSpaceHeight = whiteSpaceHeight;
    }
}
