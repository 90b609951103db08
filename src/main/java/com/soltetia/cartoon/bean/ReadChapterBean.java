/*
 * Carries what a reader needs to show one chapter: ids and names, the image list and hosts, slice
 * and incise data, ids of nearby chapters, payment and access codes, vulgar-content fields, share
 * data and frame-app values. The fields are mutable and nothing checks one against another, so the
 * bean is only as consistent as the code that fills it. The nested ImgSliceInfo implements
 * Serializable like the outer class, so slice data travels with the chapter under Java
 * serialization.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadChapterBean implements Serializable {
    private int mangaSectionId;
    private int mangaId;
    /**
     * mangaSectionImages is declared as List and hostList as ArrayList. Their getters return the
     * stored lists, so edits by a caller change this bean. Nothing here pairs an image entry with
     * a host.
     */
    private List<String> mangaSectionImages;
    private ArrayList<String> hostList;
    private String mangaName;
    private String mangaSectionName;
    /**
     * sectionType, authority, verticalMangaCutType, payStatus and readWay are int codes that
     * default to 0. The bean gives no meaning to any value.
     */
    private int sectionType;
    /**
     * imgSliceInfo and inciseInfo are independent lists, and neither is checked against
     * mangaSectionImages for length. An index that is valid in one list may be out of range in
     * another.
     */
    private List<ImgSliceInfo> imgSliceInfo;
    private int authority;
    private ArrayList<MHRImageInciseBean> inciseInfo;
    /**
     * isVerticalMangaSection, isFrameApp, hasPayed and isCG are ints, not booleans. Their getters
     * are named getIsX rather than isX, and callers compare them against numbers.
     */
    private int isVerticalMangaSection;
    private String mangaSectionTitle;
    /**
     * nextId and previousId are kept apart from realNextChapter and realPreChapter. The bean
     * stores all four without relating them, and each reads 0 until set.
     */
    private int nextId;
    private String otherSectionUrl;
    private int previousId;
    /**
     * query is a single String, and this class does no parsing of it.
     */
    private String query;
    private int realNextChapter;
    private int realPreChapter;
    /**
     * vip is null until setVip is called, as is appDiversion. Java serialization of this bean
     * throws NotSerializableException if either referenced object's class does not implement
     * Serializable.
     */
    private VipBean vip;
    /**
     * readNextIsWai and readPreIsWai are booleans, so their getters are isReadNextIsWai and
     * isReadPreIsWai. Both default to false.
     */
    private boolean readNextIsWai;
    private boolean readPreIsWai;
    private String frameAppUrl;
    /**
     * hostKey is a plain String kept alongside hostList, and this class does not combine the two.
     */
    private String hostKey;
    private int isFrameApp;
    private String mangaHideReason;
    /**
     * sectionUrl, otherSectionUrl and frameAppUrl are separate Strings, and none is built from
     * another here.
     */
    private String sectionUrl;
    private int verticalMangaCutType;
    private AppDiversion appDiversion;
    /**
     * hasPayed and payStatus are two separate ints. Setting one never changes the other.
     */
    private int hasPayed;
    private int isCG;
    /**
     * mangaIsVulgar is a String rather than a number or boolean, so a check on it is a string
     * comparison, and it is null until set. The three mangaVulgar fields next to it are also plain
     * Strings.
     */
    private String mangaIsVulgar;
    private String mangaVulgarDescription;
    private String mangaVulgarImage;
    private String mangaVulgarTitle;
    private int payStatus;
    private int readWay;
    /**
     * shareContent, shareIcon and shareUrl are independent Strings, each null until set.
     */
    private String shareContent;
    private String shareIcon;
    private String shareUrl;
    /**
     * version is a String, so comparing two versions needs parsing. Lexical order puts "10" before
     * "9".
     */
    private String version;

    public int getMangaSectionId() {
        return mangaSectionId;
    }

    public void setMangaSectionId(int mangaSectionId) {
        this.mangaSectionId = mangaSectionId;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public List<String> getMangaSectionImages() {
        // Returns the stored list, not a copy. It is null if setMangaSectionImages was never
        // called.
        return mangaSectionImages;
    }

    public void setMangaSectionImages(List<String> mangaSectionImages) {
        this.mangaSectionImages = mangaSectionImages;
    }

    public ArrayList<String> getHostList() {
        return hostList;
    }

    public void setHostList(ArrayList<String> hostList) {
        this.hostList = hostList;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaSectionName() {
        return mangaSectionName;
    }

    public void setMangaSectionName(String mangaSectionName) {
        this.mangaSectionName = mangaSectionName;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public List<ImgSliceInfo> getImgSliceInfo() {
        return imgSliceInfo;
    }

    public void setImgSliceInfo(List<ImgSliceInfo> imgSliceInfo) {
        this.imgSliceInfo = imgSliceInfo;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public ArrayList<MHRImageInciseBean> getInciseInfo() {
        return inciseInfo;
    }

    public void setInciseInfo(ArrayList<MHRImageInciseBean> inciseInfo) {
        this.inciseInfo = inciseInfo;
    }

    public int getIsVerticalMangaSection() {
        return isVerticalMangaSection;
    }

    public void setIsVerticalMangaSection(int isVerticalMangaSection) {
        this.isVerticalMangaSection = isVerticalMangaSection;
    }

    public String getMangaSectionTitle() {
        return mangaSectionTitle;
    }

    public void setMangaSectionTitle(String mangaSectionTitle) {
        this.mangaSectionTitle = mangaSectionTitle;
    }

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public String getOtherSectionUrl() {
        return otherSectionUrl;
    }

    public void setOtherSectionUrl(String otherSectionUrl) {
        this.otherSectionUrl = otherSectionUrl;
    }

    public int getPreviousId() {
        return previousId;
    }

    public void setPreviousId(int previousId) {
        this.previousId = previousId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getRealNextChapter() {
        return realNextChapter;
    }

    public void setRealNextChapter(int realNextChapter) {
        this.realNextChapter = realNextChapter;
    }

    public int getRealPreChapter() {
        return realPreChapter;
    }

    public void setRealPreChapter(int realPreChapter) {
        this.realPreChapter = realPreChapter;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public boolean isReadNextIsWai() {
        return readNextIsWai;
    }

    public void setReadNextIsWai(boolean readNextIsWai) {
        this.readNextIsWai = readNextIsWai;
    }

    public boolean isReadPreIsWai() {
        return readPreIsWai;
    }

    public void setReadPreIsWai(boolean readPreIsWai) {
        this.readPreIsWai = readPreIsWai;
    }

    public String getFrameAppUrl() {
        return frameAppUrl;
    }

    public void setFrameAppUrl(String frameAppUrl) {
        this.frameAppUrl = frameAppUrl;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public int getIsFrameApp() {
        return isFrameApp;
    }

    public void setIsFrameApp(int isFrameApp) {
        this.isFrameApp = isFrameApp;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public int getVerticalMangaCutType() {
        return verticalMangaCutType;
    }

    public void setVerticalMangaCutType(int verticalMangaCutType) {
        this.verticalMangaCutType = verticalMangaCutType;
    }

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
    }

    public int getHasPayed() {
        return hasPayed;
    }

    public void setHasPayed(int hasPayed) {
        this.hasPayed = hasPayed;
    }

    public int getIsCG() {
        return isCG;
    }

    public void setIsCG(int isCG) {
        this.isCG = isCG;
    }

    public String getMangaIsVulgar() {
        return mangaIsVulgar;
    }

    public void setMangaIsVulgar(String mangaIsVulgar) {
        this.mangaIsVulgar = mangaIsVulgar;
    }

    public String getMangaVulgarDescription() {
        return mangaVulgarDescription;
    }

    public void setMangaVulgarDescription(String mangaVulgarDescription) {
        this.mangaVulgarDescription = mangaVulgarDescription;
    }

    public String getMangaVulgarImage() {
        return mangaVulgarImage;
    }

    public void setMangaVulgarImage(String mangaVulgarImage) {
        this.mangaVulgarImage = mangaVulgarImage;
    }

    public String getMangaVulgarTitle() {
        return mangaVulgarTitle;
    }

    public void setMangaVulgarTitle(String mangaVulgarTitle) {
        this.mangaVulgarTitle = mangaVulgarTitle;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getReadWay() {
        return readWay;
    }

    public void setReadWay(int readWay) {
        this.readWay = readWay;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** How one page image is sliced: its type and the coordinates of each slice. */
    public static class ImgSliceInfo implements Serializable {
        /**
         * type is an int that reads 0 unless set, and this class attaches no meaning to it.
         */
        private int type;
        /**
         * The list holds one int array per entry. Nothing here fixes or checks array length, so
         * readers must check it before indexing.
         */
        private ArrayList<int[]> coordinateInfo;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ArrayList<int[]> getCoordinateInfo() {
            // Returns the stored list, and its arrays are the same objects that were set, so
            // changing an array also changes this slice info.
            return coordinateInfo;
        }

        public void setCoordinateInfo(ArrayList<int[]> coordinateInfo) {
            this.coordinateInfo = coordinateInfo;
        }
    }
}
