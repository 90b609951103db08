/*
 * Models a platform ad response: a batch of material entries plus the ad slot's id and name. Each
 * MaterialBean describes one creative, its landing and deeplink targets, and the tracking URL
 * lists for impressions, clicks and install steps. The getters and setters use underscore names
 * such as getBatch_cnt while the fields are camelCase, and they store and return references
 * without copying. The one shared state is the static is_external, which any MaterialBean's
 * setIs_external overwrites.
 */
package melsavex.com.yqadvertising_comm;

import java.io.Serializable;
import java.util.ArrayList;

public class MangaPlatformAdBean implements Serializable {
    /**
     * Fixed so that stored beans stay readable while the field layout is compatible.
     */
    private static final long serialVersionUID = -1215286212338746633L;

    public String rc;
    /**
     * Static, so it belongs to the class rather than to any one response. It holds the value from
     * the last setIs_external call across all materials and is not written by serialization.
     */
    public static int is_external;
    /**
     * Set independently of batchMa; nothing here keeps it equal to batchMa.size().
     */
    public int batchCnt;
    /**
     * May be null until setBatch_ma runs; the stored list is the caller's own object.
     */
    public ArrayList<MaterialBean> batchMa;
    public String infoCn; //广告位名称
    public String adplaceId; //广告位ID

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public int getBatch_cnt() {
        return batchCnt;
    }

    public void setBatch_cnt(int batchCnt) {
        this.batchCnt = batchCnt;
    }

    public ArrayList<MaterialBean> getBatch_ma() {
        return batchMa;
    }

    /**
     * Replaces the list reference without updating batchCnt.
     */
    public void setBatch_ma(ArrayList<MaterialBean> batchMa) {
        this.batchMa = batchMa;
    }

    public String getInfo_cn() {
        return infoCn;
    }

    public void setInfo_cn(String infoCn) {
        this.infoCn = infoCn;
    }

    public String getAdplace_id() {
        return adplaceId;
    }

    public void setAdplace_id(String adplaceId) {
        this.adplaceId = adplaceId;
    }



    /**
     * A non-static inner class: each material needs an enclosing MangaPlatformAdBean to be created
     * and keeps a reference to it, so serializing a material also writes its parent.
     */
    public class MaterialBean implements Serializable{
        private static final long serialVersionUID = 8253331025615053466L;
        public String adplaceId; //广告位ID
        public String adtype; //广告类型
        public String clickText;//展现给用户的信息描述
        /**
         * Each tracking list here may be null if never set, so callers must check before
         * iterating.
         */
        public ArrayList<String> clickUrl; //点击上报
        public ArrayList<String> imprUrl;//展现上报
        public String title;//展现给用户的标题
        public String subTitle;//展现给用户的描述
        public int adwords;
        public int adw;//广告宽度
        public int adh;//广告高度
        public int isSupportDeeplink;//是否为deeplink类型的广告请求
        public String deeplinkUrl;
        public int clientCenter;
        public int clientReport;
        public String html;
        public String packageName;//广告待下载的app包名
        public String landingUrl;//广告点击后的跳转链接
        public String adSourceMark;
        public ArrayList<String> imageUrls;//广告图片url
        public ArrayList<String> instDownstartUrl;//下载开始
        public ArrayList<String> instOpenUrl;//打开
        public ArrayList<String> instInstallstartUrl;//安装开始
        public ArrayList<String> instInstallsuccUrl;//安装结束
        public ArrayList<String> instDownsuccUrl;//下载结束
        /**
         * Per-material copy of the external flag; getIs_external returns this field, not the
         * shared static one.
         */
        public int isExternal;

        /**
         * 是否点击过
         */
        public boolean clicked = false;

        public int getIs_external() {
            return isExternal;
        }

        /**
         * Also updates the shared {@link MangaPlatformAdBean#is_external} value.
         */
        public void setIs_external(int isExternal) {
            this.isExternal = isExternal;
            // Example: material A set to 1, then material B set to 0, leaves A.getIs_external() at
            // 1 but MangaPlatformAdBean.is_external at 0.
            MangaPlatformAdBean.is_external = isExternal;
        }

        /**
         * Reflects the flag as last set; a deserialized material keeps its clicked value because
         * the field is not transient.
         */
        public boolean isClicked() {
            return clicked;
        }

        /**
         * Nothing in this class resets clicked; once set to true, it stays true until a caller
         * clears it.
         */
        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public String getClick_text() {
            return clickText;
        }

        public void setClick_text(String clickText) {
            this.clickText = clickText;
        }

        public ArrayList<String> getClick_url() {

            return clickUrl;
        }

        public void setClick_url(ArrayList<String> clickUrl) {
            this.clickUrl = clickUrl;
        }

        public ArrayList<String> getImpr_url() {
            return imprUrl;
        }

        public void setImpr_url(ArrayList<String> imprUrl) {
            this.imprUrl = imprUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return subTitle;
        }

        public void setSub_title(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public int getAdwords() {
            return adwords;
        }

        public void setAdwords(int adwords) {
            this.adwords = adwords;
        }

        public int getIs_support_deeplink() {
            return isSupportDeeplink;
        }

        public void setIs_support_deeplink(int isSupportDeeplink) {
            this.isSupportDeeplink = isSupportDeeplink;
        }
        /**
         * Returned as set, regardless of isSupportDeeplink; no check ties the two together.
         */
        public String getDeeplink_url() {
            return deeplinkUrl;
        }

        public void setDeeplink_url(String deeplinkUrl) {
            this.deeplinkUrl = deeplinkUrl;
        }
        /**
         * Separate from the enclosing bean's adplaceId; neither setter updates the other.
         */
        public String getAdplace_id() {
            return adplaceId;
        }

        public void setAdplace_id(String adplaceId) {
            this.adplaceId = adplaceId;
        }
        public int getAdw() {
            return adw;
        }

        public void setAdw(int adw) {
            this.adw = adw;
        }

        public int getAdh() {
            return adh;
        }

        public void setAdh(int adh) {
            this.adh = adh;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getPackage_name() {
            return packageName;
        }

        public void setPackage_name(String packageName) {
            this.packageName = packageName;
        }
        public String getLanding_url() {
            return landingUrl;
        }

        public void setLanding_url(String landingUrl) {
            this.landingUrl = landingUrl;
        }
        public String getAd_source_mark() {
            return adSourceMark;
        }

        public void setAd_source_mark(String adSourceMark) {
            this.adSourceMark = adSourceMark;
        }

        public ArrayList<String> getImage_urls() {
            return imageUrls;
        }

        /**
         * The list is stored as given, so later changes by the caller show through getImage_urls.
         */
        public void setImage_urls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public ArrayList<String> getInst_downstart_url() {
            return instDownstartUrl;
        }

        public void setInst_downstart_url(ArrayList<String> instDownstartUrl) {
            this.instDownstartUrl = instDownstartUrl;
        }
        public ArrayList<String> getInst_open_url() {
            return instOpenUrl;
        }

        public void setInst_open_url(ArrayList<String> instOpenUrl) {
            this.instOpenUrl = instOpenUrl;
        }
        public ArrayList<String> getInst_installstart_url() {
            return instInstallstartUrl;
        }

        public void setInst_installstart_url(ArrayList<String> instInstallstartUrl) {
            this.instInstallstartUrl = instInstallstartUrl;
        }
        public ArrayList<String> getInst_installsucc_url() {
            return instInstallsuccUrl;
        }

        public void setInst_installsucc_url(ArrayList<String> instInstallsuccUrl) {
            this.instInstallsuccUrl = instInstallsuccUrl;
        }

        /**
         * The five inst lists are independent; setting one never touches the others.
         */
        public ArrayList<String> getInst_downsucc_url() {
            return instDownsuccUrl;
        }

        public void setInst_downsucc_url(ArrayList<String> instDownsuccUrl) {
            this.instDownsuccUrl = instDownsuccUrl;
        }

        public int getClient_center() {
            return clientCenter;
        }

        public void setClient_center(int clientCenter) {
            this.clientCenter = clientCenter;
        }


        public int getClient_report() {
            return clientReport;
        }

        /**
         * Stored as given with no range check.
         */
        public void setClient_report(int clientReport) {
            this.clientReport = clientReport;
        }

    }
}
