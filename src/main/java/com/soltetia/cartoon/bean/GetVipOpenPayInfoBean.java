/*
 * Holds, as plain fields with getters and setters, the data for opening a VIP payment: area,
 * language and page-link values at the top, a list of pay channels, and for each channel a list of
 * goods with price fields. The nesting runs from GetVipOpenPayInfoBean to VipOpenPayChannelDto to
 * VipOpenGoodsDto through ArrayList fields. VipPrivilegeInfo, VipPrivilegeInfoDto and VipGrowInfo
 * sit alongside as further nested holders with their own fields. No method here computes or checks
 * anything: every setter stores the value or reference it is given and every getter returns it
 * unchanged. Every nested type is a non-static inner class, so each instance is tied to an
 * enclosing instance.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so writing an instance also writes every field it reaches; a VipBean or
 * nested object that is not serializable makes the write fail with NotSerializableException.
 */
public class GetVipOpenPayInfoBean implements Serializable {
    /**
     * Java compares this fixed id when reading a stream back. Changing it makes instances written
     * earlier fail with InvalidClassException, while keeping it lets compatible field additions
     * still be read.
     */
    private static final long serialVersionUID = 1084387767850797486L;

    /**
     * Null until set, because nothing here creates a default; callers must check it before reading
     * areaName or hintContent.
     */
    private AreaAbnormalHint areaAbnormalHint;

    /**
     * A plain int, so an id that was never set reads as 0 and cannot be told apart from a real 0.
     */
    private int areaId;

    private String bizName;

    /**
     * Can be null or empty, since nothing in this class replaces a missing list with an empty one.
     */
    private ArrayList<VipOpenPayChannelDto> channels;

    private String codeExchangePageUrl;

    private String countryCode;

    private String helpPageUrl;

    private String language;

    /**
     * Any int is accepted; no range is checked here.
     */
    private int userType;
    private VipBean vipInfo;

    private String vipOpenDescription;

    private String vipPrivilegeH5Url;
    private String vipPrivilegeImageUrl;
    private ArrayList<String> vipPromotions;

    public AreaAbnormalHint getAreaAbnormalHint() {
        return areaAbnormalHint;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getBizName() {
        return bizName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean.
     */
    public ArrayList<VipOpenPayChannelDto> getChannels() {
        return channels;
    }

    public String getCodeExchangePageUrl() {
        return codeExchangePageUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public int getUserType() {
        return userType;
    }

    public VipBean getVipInfo() {
        return vipInfo;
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

    public void setAreaAbnormalHint(AreaAbnormalHint areaAbnormalHint) {
        this.areaAbnormalHint = areaAbnormalHint;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    /**
     * Keeps the caller's list as it is, so later changes the caller makes to that list show
     * through getChannels.
     */
    public void setChannels(ArrayList<GetVipOpenPayInfoBean.VipOpenPayChannelDto> channels) {
        this.channels = channels;
    }

    public void setCodeExchangePageUrl(String codeExchangePageUrl) {
        this.codeExchangePageUrl = codeExchangePageUrl;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVipInfo(VipBean vipInfo) {
        this.vipInfo = vipInfo;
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

    /**
     * As an inner class it can only be created with an outer instance, as in bean.new
     * AreaAbnormalHint(). Serializing it also writes its hidden reference, so the whole enclosing
     * bean goes into the stream.
     */
    public class AreaAbnormalHint implements Serializable {

        private static final long serialVersionUID = -2002900874551691482L;
        private String areaName;
        private String hintContent;

        public String getAreaName() {
            return areaName;
        }

        public String getHintContent() {
            return hintContent;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setHintContent(String hintContent) {
            this.hintContent = hintContent;
        }
    }

    /**
     * One entry of channels, holding display strings and its own goods list. Reaching a goods
     * entry takes two lookups, getChannels().get(i).getVipOpenGoods().get(j), and either list may
     * be null.
     */
    public class VipOpenPayChannelDto implements Serializable {

        private static final long serialVersionUID = -96226228543628860L;
        private String activityDescription;
        private String channelDescription;
        private String curPayChannel;
        private String displayName;
        private String huaWeiPayServiceCatalog;
        private String iconUrl;
        private String name;
        private String subscript;
        private String subscriptText;
        /**
         * Any int is stored; no range check is made.
         */
        private int supportProxyType;
        private ArrayList<VipOpenGoodsDto> vipOpenGoods;

        public String getActivityDescription() {
            return activityDescription;
        }

        public String getChannelDescription() {
            return channelDescription;
        }

        public String getCurPayChannel() {
            return curPayChannel;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getHuaWeiPayServiceCatalog() {
            return huaWeiPayServiceCatalog;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public String getSubscript() {
            return subscript;
        }

        public String getSubscriptText() {
            return subscriptText;
        }

        public int getSupportProxyType() {
            return supportProxyType;
        }

        public ArrayList<VipOpenGoodsDto> getVipOpenGoods() {
            return vipOpenGoods;
        }

        public void setActivityDescription(String activityDescription) {
            this.activityDescription = activityDescription;
        }

        public void setChannelDescription(String channelDescription) {
            this.channelDescription = channelDescription;
        }

        public void setCurPayChannel(String curPayChannel) {
            this.curPayChannel = curPayChannel;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setHuaWeiPayServiceCatalog(String huaWeiPayServiceCatalog) {
            this.huaWeiPayServiceCatalog = huaWeiPayServiceCatalog;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubscript(String subscript) {
            this.subscript = subscript;
        }

        public void setSubscriptText(String subscriptText) {
            this.subscriptText = subscriptText;
        }

        public void setSupportProxyType(int supportProxyType) {
            this.supportProxyType = supportProxyType;
        }

        public void setVipOpenGoods(ArrayList<VipOpenGoodsDto> vipOpenGoods) {
            this.vipOpenGoods = vipOpenGoods;
        }

        /**
         * Inner class of the channel, so each goods entry is bound to a channel instance, which is
         * itself bound to the outer bean; serializing one goods entry pulls both enclosing objects
         * into the stream.
         */
        public class VipOpenGoodsDto implements Serializable {
            private static final long serialVersionUID = 152065907510810076L;
            private String activityId;
            /**
             * Stored as float, which holds about seven significant digits. For example, 19.99f is
             * kept as 19.9899997711181640625, so sums or equality tests on amounts can show
             * rounding.
             */
            private float amount;
            private String amountSymbol;
            /**
             * Kept apart from amount; no code keeps the two in step, so setting one never changes
             * the other.
             */
            private String amountText;
            private String amountUnit;
            private String goodsDescription;
            private String goodsId;
            private String goodsName;
            /**
             * Set on its own like amountText; nothing relates it to amount.
             */
            private String originalAmountText;
            /**
             * The stored reference is shared with the caller, and it stays null when no tags were
             * set.
             */
            private ArrayList<String> tags;

            public String getActivityId() {
                return activityId;
            }

            public float getAmount() {
                return amount;
            }

            public String getAmountSymbol() {
                return amountSymbol;
            }

            public String getAmountText() {
                return amountText;
            }

            public String getAmountUnit() {
                return amountUnit;
            }

            public String getGoodsDescription() {
                return goodsDescription;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getOriginalAmountText() {
                return originalAmountText;
            }

            public ArrayList<String> getTags() {
                return tags;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public void setAmount(float amount) {
                this.amount = amount;
            }

            public void setAmountSymbol(String amountSymbol) {
                this.amountSymbol = amountSymbol;
            }

            public void setAmountText(String amountText) {
                this.amountText = amountText;
            }

            public void setAmountUnit(String amountUnit) {
                this.amountUnit = amountUnit;
            }

            public void setGoodsDescription(String goodsDescription) {
                this.goodsDescription = goodsDescription;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setOriginalAmountText(String originalAmountText) {
                this.originalAmountText = originalAmountText;
            }

            public void setTags(ArrayList<String> tags) {
                this.tags = tags;
            }
        }
    }

    /**
     * Pairs a title with a list of item entries. The element type is an inner class, so each item
     * needs a VipPrivilegeInfo instance to be created.
     */
    public class VipPrivilegeInfo implements Serializable {
        private static final long serialVersionUID = 3366905201981867937L;
        private ArrayList<VipPrivilegeInfo.VipPrivilegeItemDto> privilegeItems;
        private String title;

        public ArrayList<VipPrivilegeInfo.VipPrivilegeItemDto> getPrivilegeItems() {
            return privilegeItems;
        }

        public String getTitle() {
            return title;
        }

        public void setPrivilegeItems(ArrayList<VipPrivilegeInfo.VipPrivilegeItemDto> privilegeItems) {
            this.privilegeItems = privilegeItems;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * routeUrl and routeParams are kept as two separate strings; nothing here joins, splits or
         * parses them.
         */
        public class VipPrivilegeItemDto implements Serializable {
            private static final long serialVersionUID = -8896454825214091301L;
            private String content;
            private String iconUrl;
            private String routeParams;
            private String routeUrl;
            private String title;

            public String getContent() {
                return content;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getRouteParams() {
                return routeParams;
            }

            public String getRouteUrl() {
                return routeUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setRouteParams(String routeParams) {
                this.routeParams = routeParams;
            }

            public void setRouteUrl(String routeUrl) {
                this.routeUrl = routeUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Holds a table as a list of column names plus a list of rows, each row a list of strings.
     */
    public class VipPrivilegeInfoDto implements Serializable {
        private static final long serialVersionUID = -1082787440529233535L;
        private ArrayList<String> columnNames;
        /**
         * Row lengths are not checked against columnNames: with three column names, a row of two
         * strings is stored as is.
         */
        private ArrayList<ArrayList<String>> dataRows;
        private String title;

        public ArrayList<String> getColumnNames() {
            return columnNames;
        }

        public ArrayList<ArrayList<String>> getDataRows() {
            return dataRows;
        }

        public String getTitle() {
            return title;
        }

        public void setColumnNames(ArrayList<String> columnNames) {
            this.columnNames = columnNames;
        }

        public void setDataRows(ArrayList<ArrayList<String>> dataRows) {
            this.dataRows = dataRows;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Each int and string is stored on its own. No relation among the left, right, needed and
     * owned values is computed or enforced here.
     */
    public class VipGrowInfo implements Serializable {

        private static final long serialVersionUID = 5864549730638772316L;
        private int leftGrowValue;
        private String leftVipLevel;
        private int neededGrowValueFromLeftToRight;
        private int rightGrowValue;
        private String rightVipLevel;
        private String userGrowSpeed;
        private int userGrowValueTotal;
        /**
         * A boolean field whose name itself starts with "is", which shapes the accessor names
         * below.
         */
        private boolean isUserGrowValueIncrease;
        private int userOwnedGrowValueFromLeftToRight;

        public int getLeftGrowValue() {
            return leftGrowValue;
        }

        public String getLeftVipLevel() {
            return leftVipLevel;
        }

        public int getNeededGrowValueFromLeftToRight() {
            return neededGrowValueFromLeftToRight;
        }

        public int getRightGrowValue() {
            return rightGrowValue;
        }

        public String getRightVipLevel() {
            return rightVipLevel;
        }

        public String getUserGrowSpeed() {
            return userGrowSpeed;
        }

        public int getUserGrowValueTotal() {
            return userGrowValueTotal;
        }

        public int getUserOwnedGrowValueFromLeftToRight() {
            return userOwnedGrowValueFromLeftToRight;
        }

        /**
         * Under JavaBeans naming, isIsUserGrowValueIncrease and setIsUserGrowValueIncrease both
         * map to the property isUserGrowValueIncrease. Renaming only one of them breaks that
         * pairing for tools that find properties by introspection.
         */
        public boolean isIsUserGrowValueIncrease() {
            return isUserGrowValueIncrease;
        }

        public void setIsUserGrowValueIncrease(boolean isUserGrowValueIncrease) {
            this.isUserGrowValueIncrease = isUserGrowValueIncrease;
        }

        public void setLeftGrowValue(int leftGrowValue) {
            this.leftGrowValue = leftGrowValue;
        }

        public void setLeftVipLevel(String leftVipLevel) {
            this.leftVipLevel = leftVipLevel;
        }

        public void setNeededGrowValueFromLeftToRight(int neededGrowValueFromLeftToRight) {
            this.neededGrowValueFromLeftToRight = neededGrowValueFromLeftToRight;
        }

        public void setRightGrowValue(int rightGrowValue) {
            this.rightGrowValue = rightGrowValue;
        }

        public void setRightVipLevel(String rightVipLevel) {
            this.rightVipLevel = rightVipLevel;
        }

        public void setUserGrowSpeed(String userGrowSpeed) {
            this.userGrowSpeed = userGrowSpeed;
        }

        public void setUserGrowValueTotal(int userGrowValueTotal) {
            this.userGrowValueTotal = userGrowValueTotal;
        }

        public void setUserOwnedGrowValueFromLeftToRight(int userOwnedGrowValueFromLeftToRight) {
            this.userOwnedGrowValueFromLeftToRight = userOwnedGrowValueFromLeftToRight;
        }
    }
}
