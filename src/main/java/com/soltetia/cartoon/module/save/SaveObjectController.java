/*
 * Typed getters, setters and clear methods over ObjectSaveController, each bound to a fixed string
 * key or a key built from a prefix and an id. Each getter casts what it reads back to the type its
 * paired setter stores, so a getter and setter must keep the exact same key string. Comic reading
 * records follow two paths: a legacy config file and a download config file, each written either
 * through a document Uri or to a local path under the manga's base directory. getReadChapterByPath
 * reads the legacy file and getReadChapterFromDocument reads the download file.
 */
package com.soltetia.cartoon.module.save;

import android.net.Uri;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.DownInfoBean;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetCategoryBean;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.GetMessageBean;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.bean.HomeItemBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.bean.TabbarThemeBean;
import com.soltetia.cartoon.bean.UserBean;
import com.soltetia.cartoon.bean.VisiterBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.SharedPreferencesUtil;
import com.soltetia.cartoon.entity.HomeInterstitialActivityEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.manga.MangaDocumentFile;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;
import com.soltetia.cartoon.module.sync.SyncTimeBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @功能描述 内部数据对象存储
 */
public class SaveObjectController {

    //漫画阅读记录详情
    public static ReadChapterBean getReadChapterByKey(String key) {
        // Reads through readCachedObject, while getReadChapterFromDocumentKey reads the same kind
        // of key through readPersistedObject.
        return (ReadChapterBean) ObjectSaveController.readCachedObject(key);
    }

    public static ReadChapterBean getReadChapterFromDocumentKey(String key) {
        return (ReadChapterBean) ObjectSaveController.readPersistedObject(key);
    }

    public static CartoonDownloadBean getCartoonDownload(String key) {
        return (CartoonDownloadBean) ObjectSaveController.readCachedObject(key);
    }

    public static GetMessageBean getMessage(int messageType) {
        try {
            // The key is the type number as a decimal string, such as 3 becoming "3", which
            // matches String.valueOf in saveMessage. A stored object of another class gives null
            // here instead of an exception.
            return (GetMessageBean) ObjectSaveController.readSerializableObject("" + messageType);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public static ArrayList<TabbarThemeBean> getTabbarThemes(String key) {
        return ObjectSaveController.readTabbarThemeList(key);
    }

    public static Serializable getGlobalConfig() {
        return ObjectSaveController.readSerializableObject("GlobalConfigBean");
    }

    public static Serializable getRedPointCache() {
        return ObjectSaveController.readSerializableObject("redPointCache");
    }

    public static WelfareCenterRedPointBean getWelfareCenterRedPoint() {
        // Reads the key that saveRedPointCacheObject writes. Absence gives a new empty bean, but a
        // stored object of another class throws ClassCastException, because this cast is not
        // caught.
        WelfareCenterRedPointBean bean = (WelfareCenterRedPointBean) getRedPointCache();
        return (bean == null ? new WelfareCenterRedPointBean() : bean);
    }

    public static SubcategoryBean getSubcategory(int categoryId) {
        // The id is appended with no separator, so category 12 uses "key_subcategory12";
        // saveSubcategory and clearSubcategory build the same key.
        return (SubcategoryBean) ObjectSaveController.readSerializableObject("key_subcategory" + categoryId);
    }

    public static SyncTimeBean getSyncTime() {
        return (SyncTimeBean) ObjectSaveController.readSerializableObject("sync_time_bean");
    }

    public static TeenModeSettingBean getTeenModeSetting() {
        return (TeenModeSettingBean) ObjectSaveController.readSerializableObject("key_teen_mode_setting_data");
    }

    public static GetTxtReadBean getTxtReadBook(int bookId, long sectionId) {
        // The location comes from DownloadBookChanger's section directory for this book and
        // section, resolved with the application instance as context.
        return ObjectSaveController.readTxtReadBean(DownloadBookChanger.getInstance().getSectionDir(ManhuarenApplication.getInstance(), bookId, sectionId));
    }

    @Deprecated
    public static UserBean getUser() {
        return (UserBean) ObjectSaveController.readSerializableObject("user_cache");
    }

    @Deprecated
    public static VisiterBean getVisitor() {
        return (VisiterBean) ObjectSaveController.readSerializableObject("visitor_cache");
    }

    //接口内容的内部存储
    public static CategoryBean getCategory() {
        return (CategoryBean) ObjectSaveController.readSerializableObject("key_category");
    }

    public static DownInfoBean getDownInfo() {
        return (DownInfoBean) ObjectSaveController.readSerializableObject("key_downinfo_cache");
    }

    public static GetBalanceBean getBalance(int userId) {
        // Balances are kept per user, for example "getBalance_42", so one account's cached balance
        // is not read for another.
        return (GetBalanceBean) ObjectSaveController.readSerializableObject("getBalance_" + userId);
    }

    public static GetCategoryBean getGetCategory(boolean isBook) {
        // The flag picks between two keys; saveGetCategory must choose the same way for the pair
        // to match.
        return (GetCategoryBean) ObjectSaveController.readSerializableObject(isBook ? "key_get_category_book" : "key_get_category_manga");
    }

    public static GetStartPageAdsBean getStartPageAds() {
        return (GetStartPageAdsBean) ObjectSaveController.readSerializableObject("key_get_start_page_ads");
    }


    public static Serializable getUserLocation() {
        return ObjectSaveController.readSerializableObject("getUserLocation");
    }

    public static HomeItemBean getHomeItem() {
        // Uses a different key from getHomeV2, so the home item and the home data do not overwrite
        // each other.
        return (HomeItemBean) ObjectSaveController.readSerializableObject("getHomeV2Item");
    }

    public static GetHomeV2Bean getHomeV2() {
        return (GetHomeV2Bean) ObjectSaveController.readSerializableObject("new_getHomeV2_book");
    }

    //获取在游客模式下活动客户端返回的用户信息
    public static MHRAnonyUserBean getAnonyUser() {
        return (MHRAnonyUserBean) ObjectSaveController.readSerializableObject("mhr_anony_user");
    }

    //获取用户信息
    public static MHRUserBean getMhrUser() {
        return (MHRUserBean) ObjectSaveController.readSerializableObject("mhr_user");
    }

    public static boolean saveCategory(CategoryBean categoryBean) {
        return ObjectSaveController.saveObject(categoryBean, "key_category");
    }

    public static boolean saveDownInfo(DownInfoBean downInfoBean) {
        // Null returns false with no write; the other save methods here pass their argument on
        // unchecked.
        if (downInfoBean != null) {
            return ObjectSaveController.saveObject(downInfoBean, "key_downinfo_cache");
        } else {
            return false;
        }
    }

    public static boolean saveBalance(GetBalanceBean balance, int userId) {
        return ObjectSaveController.saveObject(balance, "getBalance_" + userId);
    }

    public static boolean saveGetCategory(boolean isBook, GetCategoryBean getCategory) {
        return ObjectSaveController.saveObject(getCategory, isBook ? "key_get_category_book" : "key_get_category_manga");
    }

    public static boolean saveStartPageAds(GetStartPageAdsBean startPageAdsBean) {
        return ObjectSaveController.saveObject(startPageAdsBean, "key_get_start_page_ads");
    }

    public static boolean saveUserLocation(Serializable userLocation) {
        return ObjectSaveController.saveObject(userLocation, "getUserLocation");
    }

    public static boolean saveGlobalConfig(Serializable savedGlobalConfig) {
        return ObjectSaveController.saveObject(savedGlobalConfig, "GlobalConfigBean");
    }

    public static boolean saveHomeItem(HomeItemBean homeItem) {
        return ObjectSaveController.saveObject(homeItem, "getHomeV2Item");
    }

    public static boolean saveHomeV2(GetHomeV2Bean homeV2) {
        return ObjectSaveController.saveObject(homeV2, "new_getHomeV2_book");
    }

    public static boolean saveInterstitialActivity(HomeInterstitialActivityEntity interstitialActivity, int activityId) {
        return ObjectSaveController.saveObject(interstitialActivity, "key_interstitial_activity" + activityId);
    }

    public static boolean saveAnonyUser(MHRAnonyUserBean userBean) {
        return ObjectSaveController.saveObject(userBean, "mhr_anony_user");
    }

    public static boolean saveMhrUser(MHRUserBean userBean) {
        return ObjectSaveController.saveObject(userBean, "mhr_user");
    }

    @Deprecated
    public static boolean saveReadChapterLegacy(ReadChapterBean readChapterBean, int mangaId, int chapterId) {
        // Deprecated entry point that only forwards to the legacy-path save.
        return saveReadChapterByPath(readChapterBean, mangaId, chapterId);
    }

    public static boolean saveReadChapterObject(ReadChapterBean readChapterBean, int mangaId, int chapterId) {
        // Forwards to the download-config save, which picks a Uri or a local path.
        return saveReadChapterToDocument(readChapterBean, mangaId, chapterId);
    }

    public static void saveMessage(GetMessageBean bean, int messageType) {
        ObjectSaveController.saveObject(bean, String.valueOf(messageType));
    }

    public static void saveHomePopActivity(GetStartUpMessageBean.PopActivity bean, int activityId) {
        // Stored under "home_pop_activity" followed by the id, the same key getHomePopActivity
        // reads.
        ObjectSaveController.saveObject(bean, "home_pop_activity" + activityId);
    }

    public static GetStartUpMessageBean.PopActivity getHomePopActivity(int activityId) {
        return (GetStartUpMessageBean.PopActivity) ObjectSaveController.readSerializableObject("home_pop_activity" + activityId);
    }

    public static HomeInterstitialActivityEntity getInterstitialActivity(int activityId) {
        return (HomeInterstitialActivityEntity) ObjectSaveController.readSerializableObject("key_interstitial_activity" + activityId);
    }

    //保存漫画阅读记录详情
    @Deprecated
    public static boolean saveReadChapterByPath(ReadChapterBean readChapterBean, int mangaId, int sectionId) {
        // readHistoryPath must not be null, because equals is called on it next.
        String readHistoryPath = MangaLookup.getBaseDirectory(mangaId, sectionId);
        Uri uri = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
        // The Uri is used only when the manga's base directory equals the external download path
        // found for the last saved Uri and AppUtil.isAllowedTenth() is true. Otherwise the record
        // is written by saveBackupObject to the legacy config path under that directory.
        boolean isSaveWithUri = readHistoryPath.equals(MangaDocumentFile.findExternalDownloadPath(uri)) && AppUtil.isAllowedTenth();
        if (isSaveWithUri) {
            return ObjectSaveController.saveObjectToUri(readChapterBean, MangaDocumentFile.getLegacyMangaConfigFile(uri, mangaId, sectionId).getUri());
        } else {
            return ObjectSaveController.saveBackupObject(readChapterBean, MangaLookup.getMangaConfigPath(readHistoryPath, mangaId, sectionId));
        }
    }

    //保存漫画阅读记录详情，有目录Uri时通过Uri保存，否则保存到本地路径
    public static boolean saveReadChapterToDocument(ReadChapterBean readChapterBean, int mangaId, int sectionId) {
        String readHistoryPath = MangaLookup.getBaseDirectory(mangaId, sectionId);
        Uri uri = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
        MangaDocumentFile.findExternalDownloadPath(uri);
        // Unlike saveReadChapterByPath, a non-null Uri together with isAllowedTenth() is enough to
        // choose the Uri; the base directory is not compared here.
        boolean isSaveWithUri = uri != null && AppUtil.isAllowedTenth();
        if (isSaveWithUri) {
            return ObjectSaveController.saveBackupObjectToUri(readChapterBean, MangaDocumentFile.getMangaDownConfigFile(uri, mangaId, sectionId).getUri());
        } else {
            // The local fallback writes the download config file name with saveCachedObject, which
            // is the file getReadChapterFromDocument reads.
            return ObjectSaveController.saveCachedObject(readChapterBean, MangaLookup.getMangaDownConfigPath(readHistoryPath, mangaId, sectionId));
        }
    }


    public static void clearCategory() {
        ObjectSaveController.deleteObject("key_category");
    }

    public static void clearDownInfo() {
        ObjectSaveController.deleteObject("key_downinfo_cache");
    }

    public static boolean saveRedPointConfig(Serializable redPointConfig) {
        // Uses "redPointConfig", a key separate from "redPointCache", so the two values never
        // replace each other.
        return ObjectSaveController.saveObject(redPointConfig, "redPointConfig");
    }

    public static void clearStartPageAds() {
        ObjectSaveController.deleteObject("key_get_start_page_ads");
    }

    public static boolean saveRedPointCacheObject(Serializable object) {
        return ObjectSaveController.saveObject(object, "redPointCache");
    }

    public static void clearMhrUser() {
        ObjectSaveController.deleteObject("mhr_user");
    }

    public static void clearAnonyUser() {
        ObjectSaveController.deleteObject("mhr_anony_user");
    }

    public static boolean saveSubcategory(int categoryId, SubcategoryBean bean) {
        return ObjectSaveController.saveObject(bean, "key_subcategory" + categoryId);
    }

    public static void clearSubcategory(int categoryId) {
        ObjectSaveController.deleteObject("key_subcategory" + categoryId);
    }

    public static void saveSyncTime(SyncTimeBean syncTime) {
        ObjectSaveController.saveObject(syncTime, "sync_time_bean");
    }

    @Deprecated
    public static void clearUser() {
        ObjectSaveController.deleteObject("user_cache");
    }

    public static boolean saveTeenModeSetting(Serializable setting) {
        return ObjectSaveController.saveObject(setting, "key_teen_mode_setting_data");
    }

    @Deprecated
    public static void clearVisitor() {
        ObjectSaveController.deleteObject("visitor_cache");
    }

    public static ReadChapterBean getReadChapterByPath(int mangaId, int sectionId) {
        // Reads the legacy config file name under the base directory, the same path
        // saveReadChapterByPath writes when no Uri is used.
        return (ReadChapterBean) ObjectSaveController.readCachedObject(MangaLookup.getMangaConfigPath(MangaLookup.getBaseDirectory(mangaId, sectionId), mangaId, sectionId));
    }

    public static ReadChapterBean getReadChapterFromDocument(int mangaId, int sectionId) {
        // Reads the download config file name, the same path saveReadChapterToDocument writes when
        // no Uri is used.
        return (ReadChapterBean) ObjectSaveController.readPersistedObject(MangaLookup.getMangaDownConfigPath(MangaLookup.getBaseDirectory(mangaId, sectionId), mangaId, sectionId));
    }
}
