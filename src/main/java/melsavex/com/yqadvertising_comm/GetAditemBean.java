/*
 * Holds one ad item's display and routing data: image, title, content, route target, icon and an
 * optional background colour with alpha. Plain public fields mirror the getters and setters, and
 * toString prints every field for logging. The class is Serializable, and so is its nested
 * Background.
 */
package melsavex.com.yqadvertising_comm;

import java.io.Serializable;

public class GetAditemBean implements Serializable{

    /**
     * Fixed so that serialized items stay readable while the field layout is compatible.
     */
    private static final long serialVersionUID = 2453068849434377909L;
    public int adId;
    public String adImage;

    public String adTitle;
    public String adContent;
    public String adRouteUrl;
    public String adRouteParams;
    public int adType;
    public String icon;
    public Background background;

    /**
     * Kept as a String here, while CommonAdBean holds its skip type as an int; any conversion
     * happens outside this class.
     */
    public String adSkipType;

    /**
     * Also a String, unlike CommonAdBean.mangaId, which is an int.
     */
    public String adMangaId;


    public String getAdSkipType() {
        return adSkipType;
    }

    public void setAdSkipType(String adSkipType) {
        this.adSkipType = adSkipType;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getAdRouteUrl() {
        return adRouteUrl;
    }

    public void setAdRouteUrl(String adRouteUrl) {
        this.adRouteUrl = adRouteUrl;
    }

    public String getAdRouteParams() {
        return adRouteParams;
    }

    public void setAdRouteParams(String adRouteParams) {
        this.adRouteParams = adRouteParams;
    }

    public String getAdMangaId() {
        return adMangaId;
    }

    public void setAdMangaId(String adMangaId) {
        this.adMangaId = adMangaId;
    }

    /**
     * A non-static inner class, so each Background keeps a reference to its enclosing
     * GetAditemBean and needs one to be created; serializing a Background also writes that outer
     * bean.
     */
    public class Background implements Serializable{
        private static final long serialVersionUID = 5403031758332007069L;

        public String color;
        /**
         * No range is enforced; whatever value is set is returned unchanged.
         */
        public float alpha;
        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }
        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

    }

    /**
     * Background is printed with Object's default toString, since it does not override it. Null
     * String fields print as null inside quotes, for example adImage='null'.
     */
    @Override
    public String toString() {
        return "GetAditemBean{" +
                "adId=" + adId +
                ", adImage='" + adImage + '\'' +
                ", adMangaId='" + adMangaId + '\'' +
                ", adSkipType='" + adSkipType + '\'' +
                ", adRouteUrl='" + adRouteUrl + '\'' +
                ", adRouteParams='" + adRouteParams + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adContent='" + adContent + '\'' +
                ", adType=" + adType +
                ", icon='" + icon + '\'' +
                ", background=" + background +
                '}';
    }
}
