/*
 * Holds one ad's material as a serializable bean. It carries text, image and icon strings, width
 * and height as strings, landing and deeplink strings, and string lists for impression, click and
 * the download and install stages. Every field is public, and each getter and setter pair reads or
 * writes one field directly under a snake_case-style name, so either path sees the same value.
 * Nothing is validated, copied or defaulted: unset fields stay null, 0 or false.
 */
package melsavex.com.yqadvertising_comm;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialBean implements Serializable{

    /**
     * Fixed so that streams serialized earlier still deserialize after compatible field changes;
     * changing it makes Java serialization reject older streams with an InvalidClassException.
     */
    private static final long serialVersionUID = 8583338279598897635L;
    /**
     * Deprecated fields are still public, still serialized and still printed by toString; the
     * marker only raises compile-time warnings.
     */
    @Deprecated public String adId;
    public String adType;
    public String packageName;
    public String title;
    public String subTitle;
    public String clickText;
    public String rightIconUrl;
    public String width;
    public String height;
    public String image;
    public String icon;
    public String landingUrl;
    public String deeplinkUrl;
    /**
     * Each list is held by reference: setters store the caller's list and getters return that same
     * list, so edits through either side change this bean's data; the list is null if never set.
     */
    public ArrayList<String> imprUrl;
    public ArrayList<String> clickUrl;
    public ArrayList<String> instDownstartUrl;
    public ArrayList<String> instDownsuccUrl;
    public ArrayList<String> instInstallstartUrl;
    public ArrayList<String> instInstallsuccUrl;
    @Deprecated public String adPosition;
    @Deprecated public String adShowOrder;
    @Deprecated public String adShowNumber;
    /**
     * Stored as an int, not a boolean, and defaults to 0; this class gives its values no meaning.
     */
    public int isSupportDeeplink;
    public String adSourceMark;

    /**
     * Defaults to false and is not transient, so it is written out with the rest of the bean.
     */
    public boolean clickFlag;



    /**
     * Snake_case accessor for adSourceMark; because the field is public too, the accessor and
     * direct field access are interchangeable.
     */
    public String getAd_source_mark() {
        return adSourceMark;
    }

    public void setAd_source_mark(String ad_source_mark) {
        this.adSourceMark = ad_source_mark;
    }

    @Deprecated
    public String getAdposition() {
        return adPosition;
    }

    @Deprecated
    public void setAdposition(String adposition) {
        this.adPosition = adposition;
    }

    @Deprecated
    public String getAdshownumber() {
        return adShowNumber;
    }

    @Deprecated
    public void setAdshownumber(String adshownumber) {
        this.adShowNumber = adshownumber;
    }

    @Deprecated
    public String getAdshoworder() {
        return adShowOrder;
    }

    @Deprecated
    public void setAdshoworder(String adshoworder) {
        this.adShowOrder = adshoworder;
    }

    public String getAdtype() {
        return adType;
    }

    public void setAdtype(String adtype) {
        this.adType = adtype;
    }

    public String getClick_text() {
        return clickText;
    }

    public void setClick_text(String click_text) {
        this.clickText = click_text;
    }

    public ArrayList<String> getClick_url() {
        return clickUrl;
    }

    public void setClick_url(ArrayList<String> click_url) {
        this.clickUrl = click_url;
    }

    public String getDeeplink_url() {
        return deeplinkUrl;
    }

    public void setDeeplink_url(String deeplink_url) {
        this.deeplinkUrl = deeplink_url;
    }

    /**
     * The short name H maps to the height field; the value is a string, so any parsing to a number
     * is left to the caller.
     */
    public String getH() {
        return height;
    }

    public void setH(String h) {
        this.height = h;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<String> getImpr_url() {
        return imprUrl;
    }

    public void setImpr_url(ArrayList<String> impr_url) {
        this.imprUrl = impr_url;
    }

    public ArrayList<String> getInst_downstart_url() {
        return instDownstartUrl;
    }

    public void setInst_downstart_url(ArrayList<String> inst_downstart_url) {
        this.instDownstartUrl = inst_downstart_url;
    }

    public ArrayList<String> getInst_downsucc_url() {
        return instDownsuccUrl;
    }

    public void setInst_downsucc_url(ArrayList<String> inst_downsucc_url) {
        this.instDownsuccUrl = inst_downsucc_url;
    }

    public ArrayList<String> getInst_installstart_url() {
        return instInstallstartUrl;
    }

    public void setInst_installstart_url(ArrayList<String> inst_installstart_url) {
        this.instInstallstartUrl = inst_installstart_url;
    }

    public ArrayList<String> getInst_installsucc_url() {
        return instInstallsuccUrl;
    }

    public void setInst_installsucc_url(ArrayList<String> inst_installsucc_url) {
        this.instInstallsuccUrl = inst_installsucc_url;
    }

    public int getIs_support_deeplink() {
        return isSupportDeeplink;
    }

    public void setIs_support_deeplink(int is_support_deeplink) {
        this.isSupportDeeplink = is_support_deeplink;
    }

    public String getLanding_url() {
        return landingUrl;
    }

    public void setLanding_url(String landing_url) {
        this.landingUrl = landing_url;
    }

    public String getPackage_name() {
        return packageName;
    }

    public void setPackage_name(String package_name) {
        this.packageName = package_name;
    }

    public boolean isClickFlag() {
        return clickFlag;
    }

    public void setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
    }

    public String getRight_icon_url() {
        return rightIconUrl;
    }

    public void setRight_icon_url(String right_icon_url) {
        this.rightIconUrl = right_icon_url;
    }

    public String getSub_title() {
        return subTitle;
    }

    public void setSub_title(String sub_title) {
        this.subTitle = sub_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * W maps to the width field in the same way that H maps to height.
     */
    public String getW() {
        return width;
    }

    public void setW(String w) {
        this.width = w;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList's own toString as bracketed elements, and null fields
        // print as the word null. deeplinkUrl, isSupportDeeplink, adSourceMark and clickFlag are
        // left out, while the deprecated fields are included.
        return "MaterialBean{" +
                "adid='" + adId + '\'' +
                ", adtype='" + adType + '\'' +
                ", package_name='" + packageName + '\'' +
                ", title='" + title + '\'' +
                ", sub_title='" + subTitle + '\'' +
                ", click_text='" + clickText + '\'' +
                ", right_icon_url='" + rightIconUrl + '\'' +
                ", w='" + width + '\'' +
                ", h='" + height + '\'' +
                ", image='" + image + '\'' +
                ", icon='" + icon + '\'' +
                ", landing_url='" + landingUrl + '\'' +
                ", impr_url=" + imprUrl +
                ", click_url=" + clickUrl +
                ", inst_downstart_url=" + instDownstartUrl +
                ", inst_downsucc_url=" + instDownsuccUrl +
                ", inst_installstart_url=" + instInstallstartUrl +
                ", inst_installsucc_url=" + instInstallsuccUrl +
                ", adposition='" + adPosition + '\'' +
                ", adshoworder='" + adShowOrder + '\'' +
                ", adshownumber='" + adShowNumber + '\'' +
                '}';
    }


}
