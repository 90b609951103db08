/*
 * Holds what AdWebView reads when it loads and handles an ad: the HTML markup (stored in url), the
 * pixel size, the platform material used for click reporting and deeplinks, and the logo mode
 * flag. The fields are public and are also exposed through plain getters and setters.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class AdWebViewDescriptor implements BaseDescriptor {

    /**
     * May be null, in which case AdWebView skips click reporting and the deeplink lookup.
     */
    public MangaPlatformAdBean.MaterialBean material;

    /**
     * Holds markup, not an address; the empty default means AdWebView loads nothing until it is
     * set.
     */
    public String url = "";
    /**
     * Used as the pixel layout size only when both width and height are above zero.
     */
    public int width;
    public int height;

    /**
     * When true, clicks go to the logo listener instead of opening anything.
     */
    public boolean logoMode = false;
    public String logoText;
    /**
     * The ad's placement id at its vendor.
     */
    public String vendorPid;

    public void setVendorPid(String vendorPid) {
        this.vendorPid = vendorPid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public MangaPlatformAdBean.MaterialBean getMaterial() {
        return material;
    }

    public void setMaterial(MangaPlatformAdBean.MaterialBean material) {
        this.material = material;
    }

    public boolean isLogoMode() {
        return logoMode;
    }

    public void setLogoMode(boolean logoMode) {
        this.logoMode = logoMode;
    }

    public String getLogoText() {
        return logoText;
    }

    public void setLogoText(String logoText) {
        this.logoText = logoText;
    }

    /**
     * The ad place id of the ad this markup came from, kept with the markup.
     */
    public String adPlaceId;

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }
}
