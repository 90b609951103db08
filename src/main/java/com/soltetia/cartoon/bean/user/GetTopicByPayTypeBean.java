/*
 * Holds the content of a pay-type page: two lists of Topic banners and two manga groups, one for
 * VIP discounts and one for VIP free reading. Each group pairs a list of VipManga entries with its
 * own route URL and parameters. The list getters return the stored references, null until set,
 * while every String getter here goes through StringUtils.nullToEmpty.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetTopicByPayTypeBean implements Serializable {
    /**
     * topics and secondTopics share the Topic type and are filled and read independently; nothing
     * here merges or orders them.
     */
    private List<Topic> secondTopics;//第二组专题列表
    private List<Topic> topics;//专题列表
    /**
     * The discount group is this list plus vipDisccountRouteUrl and vipDisccountRouteParams. Each
     * is set on its own, so one may be present without the others.
     */
    private List<VipManga> vipDisccountMangas;
    private String vipDisccountRouteParams;
    private String vipDisccountRouteUrl;
    /**
     * The free group mirrors the discount group with vipFreeMangas, vipFreeRouteUrl and
     * vipFreeRouteParams, which are also set independently.
     */
    private List<VipManga> vipFreeMangas;
    private String vipFreeRouteParams;
    private String vipFreeRouteUrl;

    public List<Topic> getSecondTopics() {
        return secondTopics;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public List<VipManga> getVipDisccountMangas() {
        return vipDisccountMangas;
    }

    public String getVipDisccountRouteParams() {
        return StringUtils.nullToEmpty(vipDisccountRouteParams);
    }

    public String getVipDisccountRouteUrl() {
        return StringUtils.nullToEmpty(vipDisccountRouteUrl);
    }

    public List<VipManga> getVipFreeMangas() {
        return vipFreeMangas;
    }

    public String getVipFreeRouteParams() {
        return StringUtils.nullToEmpty(vipFreeRouteParams);
    }

    public String getVipFreeRouteUrl() {
        return StringUtils.nullToEmpty(vipFreeRouteUrl);
    }

    public void setSecondTopics(List<Topic> secondTopics) {
        this.secondTopics = secondTopics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public void setVipDisccountMangas(List<VipManga> vipDisccountMangas) {
        this.vipDisccountMangas = vipDisccountMangas;
    }

    public void setVipDisccountRouteParams(String vipDisccountRouteParams) {
        this.vipDisccountRouteParams = vipDisccountRouteParams;
    }

    public void setVipDisccountRouteUrl(String vipDisccountRouteUrl) {
        this.vipDisccountRouteUrl = vipDisccountRouteUrl;
    }

    public void setVipFreeMangas(List<VipManga> vipFreeMangas) {
        this.vipFreeMangas = vipFreeMangas;
    }

    public void setVipFreeRouteParams(String vipFreeRouteParams) {
        this.vipFreeRouteParams = vipFreeRouteParams;
    }

    public void setVipFreeRouteUrl(String vipFreeRouteUrl) {
        this.vipFreeRouteUrl = vipFreeRouteUrl;
    }

    /**
     * A non-static inner class, so each Topic is bound to an enclosing GetTopicByPayTypeBean. It
     * carries two navigation shapes, routeUrl with routeParams and skipType with skipId and
     * skipUrl, and this class does not choose between them.
     */
    public class Topic{
        /**
         * A plain int, 0 when unset, and unlike the String fields it has no nullToEmpty step.
         */
        private int adId;
        private String imageUrl;
        private String routeParams;
        private String routeUrl;
        private String skipId;
        /**
         * An int with no mapping here; skipId and skipUrl are returned as given whatever its
         * value.
         */
        private int skipType;
        private String skipUrl;

        public int getAdId() {
            return adId;
        }

        public String getImageUrl() {
            return StringUtils.nullToEmpty(imageUrl);
        }

        public String getRouteParams() {
            return StringUtils.nullToEmpty(routeParams);
        }

        public String getRouteUrl() {
            return StringUtils.nullToEmpty(routeUrl);
        }

        public String getSkipId() {
            return StringUtils.nullToEmpty(skipId);
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipUrl() {
            return StringUtils.nullToEmpty(skipUrl);
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }
    }

    /**
     * Keeps mangaId as a String, whereas the reading-coupon beans keep mangaId as an int.
     */
    public class VipManga{
        private String mangaCoverimageUrl;
        private String mangaId;
        private String mangaName;

        public String getMangaCoverimageUrl() {
            return StringUtils.nullToEmpty(mangaCoverimageUrl);
        }

        public String getMangaId() {
            return StringUtils.nullToEmpty(mangaId);
        }

        public String getMangaName() {
            return StringUtils.nullToEmpty(mangaName);
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public void setMangaId(String mangaId) {
            this.mangaId = mangaId;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }
    }

}
