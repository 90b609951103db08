/*
 * Describes the weekly reading-coupon claim card: title and subtitle texts, a cover image URL with
 * its width and height, and a claim status. The String getters go through StringUtils.nullToEmpty,
 * and the int getters return the stored values.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class GainReadingCouponWeekBean implements Serializable {
    private String content;//副标题
    /**
     * Width and height are separate ints with no checks, and either one reads as 0 if never set.
     * Any ratio computed from them, such as width/height, must therefore guard against a zero
     * divisor.
     */
    private int coverImageHeight;//封面图片高
    private String coverImageUrl;//封面图片地址
    private int coverImageWidth;//封面图片宽
    private String description;//标题
    private int gainStatus;//领取状态

    public String getContent() {
        return StringUtils.nullToEmpty(content);
    }

    public int getCoverImageHeight() {
        return coverImageHeight;
    }

    public String getCoverImageUrl() {
        return StringUtils.nullToEmpty(coverImageUrl);
    }

    public int getCoverImageWidth() {
        return coverImageWidth;
    }

    public String getDescription() {
        return StringUtils.nullToEmpty(description);
    }

    public int getGainStatus() {
        return gainStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImageHeight(int coverImageHeight) {
        this.coverImageHeight = coverImageHeight;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCoverImageWidth(int coverImageWidth) {
        this.coverImageWidth = coverImageWidth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }
}
