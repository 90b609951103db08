/*
 * Describes one recharge option, or a group of options, for a RechargeAdapter list, as public
 * fields with getters and setters. Entities can form a tree: children holds nested RechargeEntity
 * items and parent points back up. setChildren and setParent are independent, so callers must link
 * both directions themselves. goods is a separate list of RechargeGoodsBean items, and itemType
 * picks the row kind.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.adapter.RechargeAdapter;
import com.soltetia.cartoon.bean.RechargeGoodsBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
public class RechargeEntity {
    /**
     * key and title share one declaration; both start null.
     */
    public String key, title;
    public int type;//充值项分类
    public String startTime;
    public String endTime;
    /**
     * Prices are Strings, so this class never does arithmetic on them; any comparison or sum
     * requires the caller to parse them first.
     */
    public String price, linkUrl;
    //充值的种类或者展示样式
    public RechargeAdapter.ITEM_TYPE itemType = RechargeAdapter.ITEM_TYPE.TYPE_CONTENT;
    public String label;//充值的种类，
    public String description;
    /**
     * Independent of count, which carries the same label: setting one never updates the other.
     */
    public String summary;//购买总计
    public String imageUrl;//充值项的图片
    public int position;//在ViewPage第几页

    public String badge;//角标
    public ArrayList<RechargeEntity> children;//套装或者活动包含的单个商品
    public String extra; //附加数据(周卡月卡等的余额)
    public String originalPrice;//原价
    public String detailText;//详情
    /**
     * Only this entity's own flag; nothing here clears the flag on sibling entities when one is
     * selected.
     */
    public boolean selected = false;//是否选中
    public List<RechargeGoodsBean> goods;//套装或者活动包含的充值项
    public String subtitle;//副标题
    public ArrayList<String> tags;//充值的标签
    public String url;
    public List<GetTopicByPayTypeBean.Topic> topics;//标签
    public String note;//备注

    /**
     * Starts at 0; only setCount changes it.
     */
    public int count;//购买总计
    /**
     * A float that starts at 0.0f until setDiscount is called.
     */
    public float discount;//折扣
    public String hint;//提示文字

    /**
     * Stays null for a top-level entity unless setParent is called; it is not filled by the
     * parent's setChildren.
     */
    public RechargeEntity parent;//充值项的父节点

    public int getCount() {
        return count;
    }

    public List<GetTopicByPayTypeBean.Topic> getTopics() {
        return topics;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setParent(RechargeEntity parent) {
        this.parent = parent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemType(RechargeAdapter.ITEM_TYPE itemType) {
        this.itemType = itemType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here. It
     * does not set each child's parent field.
     */
    public void setChildren(ArrayList<RechargeEntity> children) {
        this.children = children;
    }

    /**
     * Like setChildren and setTags, this keeps the given list reference, and the matching getter
     * returns that same live list.
     */
    public void setGoods(List<RechargeGoodsBean> goods) {
        this.goods = goods;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSummary() {
        return summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public String getHint() {
        return hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBadge() {
        return badge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RechargeEntity getParent() {
        return parent;
    }

    public void setTopics(List<GetTopicByPayTypeBean.Topic> topics) {
        this.topics = topics;
    }

    public int getType() {
        return type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getKey() {
        return key;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public RechargeAdapter.ITEM_TYPE getItemType() {
        return itemType;
    }

    public String getNote() {
        return note;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<RechargeEntity> getChildren() {
        return children;
    }

    public List<RechargeGoodsBean> getGoods() {
        return goods;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetailText() {
        return detailText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
