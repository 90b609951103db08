/*
 * Serializable banner item that holds either home-banner data or gift-pack data, depending on
 * which constructor built it. From a HomeBannerBean it fills type, id, image, title, click URL and
 * display time. From a GameHotGiftItemEntity or a HotGiftItemBean it fills id and the four pack
 * fields and leaves the banner fields at their defaults. The two gift constructors differ only in
 * packIntroduction: the entity supplies it as one string, while the bean supplies a list that is
 * joined with commas.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.HotGiftItemBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 梦幻屏实体类
 */
public class GameBannerEntity implements Serializable {
    /**
     * Fixed serialization id; keep it when fields change so stored instances still deserialize.
     */
    private static final long serialVersionUID = 5784794945355806334L;

    /**
     * 类型
     */
    public int    type;
    /**
     * id
     */
    public String id;
    /**
     * 图片路径
     */
    public String imgUrl;
    /**
     * 标题
     */
    public String title;
    /**
     * 点击跳转，h5地址
     */
    public String url;
    /**
     * 展示时长（毫秒）
     */
    public int    showDurationMillisecond;
    /**
     * 礼包头像
     */
    public String packHeadIcon;
    /**
     * 礼包名字
     */
    public String packName;
    /**
     * 礼包名字
     */
    public String packContent;
    /**
     * 礼包简介（多个用逗号隔开）
     */
    public String packIntroduction;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPackContent() {
        return packContent;
    }

    public String getPackHeadIcon() {
        return packHeadIcon;
    }

    public String getPackIntroduction() {
        return packIntroduction;
    }

    public String getPackName() {
        return packName;
    }

    /**
     * Display time in milliseconds, for example 3000 for three seconds; it is 0 when built from
     * either gift source, since neither sets it.
     */
    public int getShowDurationMillisecond() {
        return showDurationMillisecond;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPackContent(String packContent) {
        this.packContent = packContent;
    }

    public void setPackHeadIcon(String packHeadIcon) {
        this.packHeadIcon = packHeadIcon;
    }

    public void setPackIntroduction(String packIntroduction) {
        this.packIntroduction = packIntroduction;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setShowDurationMillisecond(int showDurationMillisecond) {
        this.showDurationMillisecond = showDurationMillisecond;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public GameBannerEntity() {
    }

    /**
     * Banner constructor: a null bean leaves everything at defaults, and a non-null bean still
     * leaves all four pack fields null.
     */
    public GameBannerEntity(HomeBannerBean homeBannerBean){
        if (homeBannerBean != null){
            this.type = homeBannerBean.getType();
            this.id = StringUtils.safeString(homeBannerBean.getId());
            this.imgUrl = StringUtils.safeString(homeBannerBean.getImgUrl());
            this.title = StringUtils.safeString(homeBannerBean.getTitle());
            this.url = StringUtils.safeString(homeBannerBean.getUrl());
            this.showDurationMillisecond = homeBannerBean.getShowDurationMillisecond();
        }
    }

    /**
     * Gift constructor from a GameHotGiftItemEntity: giftId becomes id, icon and name become
     * packHeadIcon and packName, giftName becomes packContent, and giftContent goes straight into
     * packIntroduction, while type, imgUrl, title, url and the duration keep their defaults.
     */
    public GameBannerEntity(GameHotGiftItemEntity hotGiftItemEntity){
        if (hotGiftItemEntity != null){
            this.id = StringUtils.safeString(hotGiftItemEntity.getGiftId());

            this.packHeadIcon = StringUtils.safeString(hotGiftItemEntity.getIcon());
            this.packName = StringUtils.safeString(hotGiftItemEntity.getName());
            this.packContent = StringUtils.safeString(hotGiftItemEntity.getGiftName());
            this.packIntroduction = StringUtils.safeString(hotGiftItemEntity.getGiftContent());
        }
    }

    /**
     * Same mapping from a HotGiftItemBean, except that its gift content is a list joined below
     * into packIntroduction.
     */
    public GameBannerEntity(HotGiftItemBean hotGiftItemBean){
        if (hotGiftItemBean != null){
            this.id = StringUtils.safeString(hotGiftItemBean.getGiftId());

            this.packHeadIcon = StringUtils.safeString(hotGiftItemBean.getIcon());
            this.packName = StringUtils.safeString(hotGiftItemBean.getName());
            this.packContent = StringUtils.safeString(hotGiftItemBean.getGiftName());
            // packIntroduction is set only when StringUtils.isEmpty reports the list as non-empty;
            // otherwise it stays null rather than becoming an empty string.
            if (!StringUtils.isEmpty(hotGiftItemBean.getGiftContent())){
                StringBuilder builder = new StringBuilder();
                for (int i = 0;i < hotGiftItemBean.getGiftContent().size(); i++){
                    builder.append(hotGiftItemBean.getGiftContent().get(i));
                    // A comma follows every element but the last, so ["a", "b", "c"] becomes
                    // "a,b,c" and a single element gets no comma.
                    if (i < hotGiftItemBean.getGiftContent().size() - 1){
                        builder.append(",");
                    }
                }

                this.packIntroduction = StringUtils.safeString(builder.toString());
            }
        }
    }
}
