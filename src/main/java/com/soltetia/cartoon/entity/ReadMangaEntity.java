/*
 * Holds the reading state of one manga chapter for preloading and resuming: chapter identity,
 * local and server reading records, progress values, image host and address data, share data and
 * image coordinate lists. It can travel as a Java Serializable, as an Android Parcelable through
 * writeToParcel and the Parcel constructor used by CREATOR, or be copied with clone. The Parcel
 * write and read sequences must keep the same field order and types. A Parcel stores no field
 * names, so one mismatch shifts every later value. Fields that are not written to the Parcel come
 * back at their declared defaults.
 */
package com.soltetia.cartoon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltetia.cartoon.bean.ReadLocationType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *预读entity
 */

public class ReadMangaEntity implements Serializable,Cloneable, Parcelable{
    /**
     * Fixed id for Java serialization. It has no effect on the Parcel layout, which depends only
     * on the write and read order.
     */
    private static final long serialVersionUID = 2593653424376569294L;


    public int getLoadType() {
        return loadType;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public boolean isReadLocalExist() {
        return readLocalExist;
    }

    public String getReadLocalBase() {
        return readLocalBase;
    }

    public String getReadLocalPic() {
        return readLocalPic;
    }

    public int getServerCurRead() {
        return serverCurRead;
    }

    public int getServerReadCount() {
        return serverReadCount;
    }

    public int getAppCurRead() {
        return appCurRead;
    }

    public int getAppReadCount() {
        return appReadCount;
    }

    public int getCurReadProgress() {
        return curReadProgress;
    }

    public int getSeeReadLen() {
        return seeReadLen;
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public ReadLocationType getPicLocation() {
        return picLocation;
    }

    /**
     * Returns the stored host list itself, so callers share it with this object and with any
     * shallow clone.
     */
    public ArrayList<String> getHostList() {
        return hostList;
    }

    public int getHostCurCount() {
        return hostCurCount;
    }

    public String getReadPic() {
        return readPic;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }

    public String getReferer() {
        return referer;
    }

    public String getQuery() {
        return query;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getReadOldLocalPic() {
        return readOldLocalPic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDivision() {
        return division;
    }

    /**
     * setIsChangeManga, setIsCurrentInterstitial and setIsPreloadSuccess set the three flag fields
     * declared near the end of the field list. Of those three, only isPreloadSuccess is written to
     * the Parcel.
     */
    public void setIsChangeManga(boolean changeManga) {
        this.isChangeManga = changeManga;
    }

    public void setIsCurrentInterstitial(boolean currentInterstitial) {
        this.isCurrentInterstitial = currentInterstitial;
    }

    public void setIsPreloadSuccess(boolean preloadSuccess) {
        this.isPreloadSuccess = preloadSuccess;
    }

    public void setSeeOriginalReadLen(int seeOriginalReadLen) {
        this.seeOriginalReadLen = seeOriginalReadLen;
    }

    public int getSeeOriginalReadLen() {
        return seeOriginalReadLen;
    }

    /**
     * isVerticalMangaSection is an int rather than a boolean and is parceled as a whole int, so
     * values other than 0 and 1 survive a round trip.
     */
    public int getIsVerticalMangaSection() {
        return isVerticalMangaSection;
    }

    public void setIsVerticalMangaSection(int isVerticalMangaSection) {
        this.isVerticalMangaSection = isVerticalMangaSection;
    }

    public boolean isCurrentInterstitial() {
        return isCurrentInterstitial;
    }

    //点击章节列表存在值
    public int loadType = 0;

    //章节信息
    public int mangaId;
    public String mangaName;
    public int sectionId;
    public String sectionName;
    public String sectionTitle;
    //阅读记录
    //单话的本地路径
    public boolean readLocalExist;
    public String readLocalBase;
    public String readLocalPic;
    //单话的旧版本地阅读记录
    public String readOldLocalPic;
    //服务器返回的上次阅读记录
    public int serverCurRead = 0;
    public int serverReadCount = 0;
    //app阅读记录
    public int appCurRead = 0;
    /**
     * appCurRead and appReadCount keep the app's own record next to serverCurRead and
     * serverReadCount. Both pairs default to 0 and are parceled in server-then-app order.
     */
    public int appReadCount = 0;
    //阅读进度
    public int curReadProgress = 0;
    //seekBar 值 本次阅读记录
    public int seeReadLen = 0;
    public int seeOriginalReadLen = 0;
    /**
     * secondaryProgress has no initializer, but as an int field it still starts at 0 like the
     * explicit zeros around it.
     */
    public int secondaryProgress;
    //子漫画阅读记录
    public int topY = 0;
    public int bottomY = 0;
    //当前图片位置
    public ReadLocationType picLocation = ReadLocationType.NORMAL;
    //已获取漫画的服务器host
    public ArrayList<String> hostList;
    //已获取漫画的服务器host数量
    public int hostCurCount = 0;
    //已获取漫画图片地址
    public String readPic;
    //已获取漫画图片参数
    public String referer;
    /**
     * referer and query are parceled far apart: referer fourth and query right after readPic. Each
     * position must be kept in step separately in both Parcel methods.
     */
    public String query;
    //坐标信息
    public ArrayList<int[]> coordinateInfo;
    //分享url
    public String shareIcon;
    public String shareUrl;
    public String shareContent;
    public int width = 0;
    public int height = 0;
    public int division = 0;
    //返回类型
    public int type = 0;
    /**
     * locationInt is parceled between coordinateInfo and bitmapLocation, so the read side must
     * take it in exactly that position.
     */
    public int locationInt;
    //处理bitmap坐标组
    public ArrayList<int[]> bitmapLocation;
    /**
     * isPreloadSuccess is the first value written to and read from the Parcel, as a single byte.
     * isCurrentInterstitial and isChangeManga are never parceled, so after unparceling they are
     * false.
     */
    public boolean isPreloadSuccess = false;//是否预读时的对象
    public boolean isCurrentInterstitial = false;//是否在插页广告页面
    public boolean isChangeManga = false;//是否换漫画的预读
    //上一话是否是竖版漫画
    public int isVerticalMangaSection = 0;

    public ArrayList<int[]> getBitmapLocation() {
        return bitmapLocation;
    }

    public int getLocationInt() {
        return locationInt;
    }

    public boolean isChangeManga() {
        return isChangeManga;
    }

    public boolean isPreloadSuccess() {
        return isPreloadSuccess;
    }

    /**
     * Stores the caller's list by reference without copying, so later changes to that list show
     * through this object.
     */
    public void setBitmapLocation(ArrayList<int[]> bitmapLocation) {
        this.bitmapLocation = bitmapLocation;
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }


    public void setCurReadProgress(int curReadProgress) {
        this.curReadProgress = curReadProgress;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHostList(ArrayList<String> hostList) {
        this.hostList = hostList;
    }

    /**
     * hostCurCount is a separate count and setHostList does not update it, so callers must keep it
     * consistent with hostList themselves.
     */
    public void setHostCurCount(int hostCurCount) {
        this.hostCurCount = hostCurCount;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setLocationInt(int locationInt) {
        this.locationInt = locationInt;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setPicLocation(ReadLocationType picLocation) {
        this.picLocation = picLocation;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReadLocalBase(String readLocalBase) {
        this.readLocalBase = readLocalBase;
    }

    public void setReadLocalExist(boolean readLocalExist) {
        this.readLocalExist = readLocalExist;
    }

    public void setReadLocalPic(String readLocalPic) {
        this.readLocalPic = readLocalPic;
    }

    public void setReadOldLocalPic(String readOldLocalPic) {
        this.readOldLocalPic = readOldLocalPic;
    }

    public void setReadPic(String readPic) {
        this.readPic = readPic;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSeeReadLen(int seeReadLen) {
        this.seeReadLen = seeReadLen;
    }

    public void setServerCurRead(int serverCurRead) {
        this.serverCurRead = serverCurRead;
    }

    public void setServerReadCount(int serverReadCount) {
        this.serverReadCount = serverReadCount;
    }

    public void setAppCurRead(int appCurRead) {
        this.appCurRead = appCurRead;
    }

    public void setAppReadCount(int appReadCount) {
        this.appReadCount = appReadCount;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCoordinateInfo(ArrayList<int[]> coordinateInfo) {
        this.coordinateInfo = coordinateInfo;
    }

    public ArrayList<int[]> getCoordinateInfo() {
        return coordinateInfo;
    }

    /**
     * The no-argument constructor leaves every field at its declared default, for example loadType
     * 0, picLocation NORMAL and all lists null.
     */
    public ReadMangaEntity() {
    }

    /**
     * 克隆预读对象
     */
    @Override
    public Object clone() {
        // Object.clone makes a shallow copy. Primitives and string references are copied, but
        // hostList, coordinateInfo and bitmapLocation are shared lists, so mutating one through
        // the clone also changes the original.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw
            // CloneNotSupportedException here and this null return is not reached.
            return null;
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // The string covers most fields but leaves out referer, the three share fields,
        // readOldLocalPic, seeOriginalReadLen, isVerticalMangaSection and the three boolean flags.
        return "ReadMangaEntity{" +
                "loadType=" + loadType +
                ", mangaId=" + mangaId +
                ", mangaName='" + mangaName + '\'' +
                ", sectionId=" + sectionId +
                ", sectionName='" + sectionName + '\'' +
                ", sectionTitle='" + sectionTitle + '\'' +
                ", readLocalExist=" + readLocalExist +
                ", readLocalBase='" + readLocalBase + '\'' +
                ", readLocalPic='" + readLocalPic + '\'' +
                ", serverCurRead=" + serverCurRead +
                ", serverReadCount=" + serverReadCount +
                ", appCurRead=" + appCurRead +
                ", appReadCount=" + appReadCount +
                ", curReadProgress=" + curReadProgress +
                ", seeReadLen=" + seeReadLen +
                ", secondaryProgress=" + secondaryProgress +
                ", topY=" + topY +
                ", bottomY=" + bottomY +
                ", picLocation=" + picLocation +
                ", hostList=" + hostList +
                ", hostCurCount=" + hostCurCount +
                ", readPic='" + readPic + '\'' +
                ", query='" + query + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", division=" + division +
                ", type=" + type +
                ", coordinateInfo=" + coordinateInfo +
                ", locationInt=" + locationInt +
                ", bitmapLocation=" + bitmapLocation +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isPreloadSuccess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isVerticalMangaSection);
        dest.writeInt(this.loadType);
        // Strings go through writeString, which accepts null, and are read back with readString at
        // the same position.
        dest.writeString(this.referer);
        dest.writeString(this.shareIcon);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareContent);
        dest.writeInt(this.mangaId);
        dest.writeString(this.mangaName);
        dest.writeInt(this.sectionId);
        dest.writeString(this.sectionName);
        dest.writeString(this.sectionTitle);
        dest.writeByte(this.readLocalExist ? (byte) 1 : (byte) 0);
        dest.writeString(this.readLocalBase);
        dest.writeString(this.readLocalPic);
        dest.writeString(this.readOldLocalPic);
        dest.writeInt(this.serverCurRead);
        dest.writeInt(this.serverReadCount);
        dest.writeInt(this.appCurRead);
        dest.writeInt(this.appReadCount);
        dest.writeInt(this.curReadProgress);
        dest.writeInt(this.seeReadLen);
        // seeOriginalReadLen sits between seeReadLen and secondaryProgress in both sequences. A
        // new value must be inserted at the same point in writeToParcel and in the Parcel
        // constructor.
        dest.writeInt(this.seeOriginalReadLen);
        dest.writeInt(this.secondaryProgress);
        dest.writeInt(this.topY);
        dest.writeInt(this.bottomY);
        // writeStringList stores the list length and then each string. A null list is written as
        // length -1, which createStringArrayList turns back into null.
        dest.writeStringList(this.hostList);
        dest.writeInt(this.hostCurCount);
        dest.writeString(this.readPic);
        dest.writeString(this.query);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.division);
        dest.writeInt(this.type);
        // coordinateInfo and bitmapLocation go through Java serialization inside the Parcel, which
        // works because ArrayList and int arrays are Serializable. Each read yields a new list
        // rather than the original.
        dest.writeSerializable(this.coordinateInfo);
        dest.writeInt(this.locationInt);
        dest.writeSerializable(this.bitmapLocation);

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Field initializers run first, so
     * picLocation comes back as ReadLocationType.NORMAL, and isCurrentInterstitial and
     * isChangeManga come back false, whatever the sender held.
     */
    public ReadMangaEntity(Parcel in) {
        this.isPreloadSuccess = in.readByte() != 0;
        this.isVerticalMangaSection = in.readInt();
        this.loadType = in.readInt();
        this.referer = in.readString();
        this.shareIcon = in.readString();
        this.shareUrl = in.readString();
        this.shareContent = in.readString();
        this.mangaId = in.readInt();
        this.mangaName = in.readString();
        this.sectionId = in.readInt();
        this.sectionName = in.readString();
        this.sectionTitle = in.readString();
        this.readLocalExist = in.readByte() != 0;
        this.readLocalBase = in.readString();
        this.readLocalPic = in.readString();
        this.readOldLocalPic = in.readString();
        this.serverCurRead = in.readInt();
        this.serverReadCount = in.readInt();
        this.appCurRead = in.readInt();
        this.appReadCount = in.readInt();
        this.curReadProgress = in.readInt();
        this.seeReadLen = in.readInt();
        this.seeOriginalReadLen = in.readInt();
        this.secondaryProgress = in.readInt();
        this.topY = in.readInt();
        this.bottomY = in.readInt();
        this.hostList = in.createStringArrayList();
        this.hostCurCount = in.readInt();
        this.readPic = in.readString();
        this.query = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.division = in.readInt();
        this.type = in.readInt();
        // The unchecked cast matches the ArrayList<int[]> written by writeSerializable. A null
        // list was written as null and reads back as null.
        this.coordinateInfo = (ArrayList<int[]>) in.readSerializable();
        this.locationInt = in.readInt();
        this.bitmapLocation = (ArrayList<int[]>) in.readSerializable();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, so it must keep this name and these modifiers.
     */
    public static final Parcelable.Creator<ReadMangaEntity> CREATOR = new Parcelable.Creator<ReadMangaEntity>() {
        @Override
        public ReadMangaEntity createFromParcel(Parcel source) {
            return new ReadMangaEntity(source);
        }

        @Override
        public ReadMangaEntity[] newArray(int size) {
            // Returns an array of the given size with null elements, used when a typed array of
            // these objects is read from a Parcel.
            return new ReadMangaEntity[size];
        }
    };
}
