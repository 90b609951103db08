/*
 * Holds the app's HTTP endpoint table: relative path constants for each server call, compiled
 * default base URLs for several hosts, and mutable static fields with the base URL in use for each
 * host. The static initializer fills those fields by calling the load methods. Each loader reads
 * preferences through SaveSharedPerencesController and takes a manually set override key first,
 * then a stored config key, then the compiled default. reloadAllBaseUrls repeats every load after
 * preferences change. setClubBaseUrl and setMangaBaseUrl replace a value in memory only while no
 * override is stored.
 */
package com.soltetia.cartoon.module.http.util;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

/**
 * Every member is static, so callers use the class by name and all base URL state is shared by
 * every reader in the process.
 */
public class URLs {
	/**
	 * Endpoint paths have no leading slash, so they can be appended directly to a base URL that
	 * ends in a slash, and every compiled default base URL here does end in one. For example, the
	 * default manga host followed by mangaGetDetail gives that host plus manga/getDetail.
	 */
	public static final String userGetBindingAccount = "user/getBindingAccount";
	public static final String mangaPurchaseChapter = "manga/purchaseChapter";
	public static final String userRandModifyUserHead = "user/randModifyUserHead";
	public static final String mangaEvaluate = "manga/evaluate";
	public static final String bookGetSections = "book/getSections";
	public static final String publicGetTabbarTheme = "public/getTabbarTheme";
	public static final String userBindAccount = "user/bindAccount";
	public static final String mangaGetMoreChapterNeedCost = "manga/getMoreChapterNeedCost";
	public static final String userBindPhone = "user/bindPhone";
	public static final String userOpinion = "user/opinion";
	public static final String bookRecommend = "book/recommend";
	public static final String publicRgt = "public/rgt";
	public static final String userSaveCollect = "user/saveCollect";
	public static final String userModifyMangaAutoPayed = "user/modifyMangaAutoPayed";
	public static final String userModifyBindPhone = "user/modifyBindPhone";
	public static final String userGetCollect = "user/getCollect";
	public static final String bookGetChapterStatus = "book/getChapterStatus";
	public static final String publicGetStartPageAds3 = "public/getStartPageAds3";
	public static final String userSaveReadhistory = "user/saveReadhistory";
	public static final String mangaGetMangaPromotion = "manga/getMangaPromotion";
	public static final String userVerifyPassword = "user/verifyPassword";
	public static final String userGetReadhistory = "user/getReadhistory";
	public static final String bookPurchaseChapter = "book/purchaseChapter";
	public static final String publicGetUpgradeInfo = "public/getUpgradeInfo";
	public static final String getUpdate = "getUpdate";
	public static final String mangaGetWholeChapterStatus = "manga/getWholeChapterStatus";
	public static final String userChangePwd = "user/changePwd";
	public static final String globalHotClubs = "global/hotClubs";
	public static final String bookGetMoreChapterNeedCost = "book/getMoreChapterNeedCost";
	/**
	 * Wallet paths put a version segment between two copies of the service name, and the version
	 * varies per call: getBalance and getRechargeHistory use v1, while getReadingCoupons and
	 * getRechargeInfo use v2. Copy each path exactly rather than building it from a shared prefix.
	 */
	public static final String walletGetReadingCouponGainHistory = "wallet/v1/wallet/getReadingCouponGainHistory";
	public static final String getRelease = "getRelease";
	public static final String mangaPurchaseWholeChapter = "manga/purchaseWholeChapter";
	public static final String userGetUserLocation = "user/getUserLocation";
	public static final String globalHotPosts = "global/hotPosts";
	public static final String bookGetWholeChapterStatus = "book/getWholeChapterStatus";
	public static final String walletGetUseReadingCoupon = "wallet/v2/wallet/getUseReadingCoupon";
	public static final String getOriginal = "getOriginal";
	public static final String clubGetClub = "club/getClub";
	public static final String mangaGetMangaHideDetail = "manga/getMangaHideDetail";
	public static final String myGetFavoriteClubs = "my/getfavoriteClubs";
	public static final String bookPurchaseWholeChapter = "book/purchaseWholeChapter";
	public static final String walletGetReadingCouponDetail = "wallet/v2/wallet/getReadingCouponDetail";
	public static final String mangaGetRank = "manga/getRank";
	public static final String userNoticeRefreshUserVip = "user/noticeRefreshUserVip";
	public static final String userGetUserCertifyMessage = "user/getUserCertifyMessage";
	public static final String userMyPosts = "user/myPosts";
	public static final String userModifyBookAutoPayed = "user/modifyBookAutoPayed";
	public static final String walletGetReadingCoupons = "wallet/v2/wallet/getReadingCoupons";
	public static final String getOver = "getOver";
	public static final String clubGetUsersByClub = "club/getUsersByClub";
	public static final String auditDeleteComment = "audit/deleteComment";
	public static final String myGetComments = "my/getComments";
	/**
	 * Marked deprecated, so any reference compiles with a warning, but the path string is still
	 * defined and usable.
	 */
	@Deprecated
	public static final String userGetPayedWorks = "user/getPayedWorks";
	public static final String walletGetReadingCouponConsumeHistory = "wallet/v1/wallet/getReadingCouponConsumeHistory";
	public static final String getPay = "getPay";
	public static final String userFollow = "user/follow";
	public static final String auditDeleteTopic = "audit/deleteTopic";
	public static final String myGetLikes = "my/getLikes";
	public static final String userGetAutoPayedWorks = "user/getAutoPayedWorks";
	public static final String walletGetExpiredReadingCoupons = "wallet/v2/wallet/getExpiredReadingCoupons";
	public static final String mangaSearch = "manga/search";
	public static final String userUnfollow = "user/Unfollow";
	public static final String auditAuditComment = "audit/auditComment";
	public static final String myGetFollowers = "my/getFollowers";
	public static final String bookGetCommentDialogDetail = "book/getCommentDialogDetail";
	public static final String publicGetStartUpMessage = "public/getStartUpMessage";
	public static final String notificationClearSystemMessages = "notification/clearSystemMessages";
	public static final String postNewPost = "post/newPost";
	public static final String auditManagerOperate = "audit/managerOperate";
	public static final String myGetFollowing = "my/getFollowing";
	public static final String bookReplyComment = "book/replyComment";
	public static final String publicGetBaseurl = "public/getBaseurl";
	public static final String notificationDelSystemMessages = "notification/delSystemMessages";
	public static final String searchGetHotKey = "search/getHotKey";
	public static final String auditGetAuditedComments = "audit/getAuditedComments";
	public static final String postGetPostsByClub = "post/getPostsByClub";
	public static final String bookGetCommentByChapter = "book/getCommentByChapter";
	public static final String publicGetMultiAdsStrategy = "public/getMultiAdsStrategy";
	public static final String notificationClearUserMessage = "notification/clearUserMessage";
	public static final String mangaGetHotComment = "manga/getHotComment";
	public static final String gameGetGameCenter = "game/getGameCenter";
	public static final String postLike = "post/like";
	public static final String bookChapterComment = "book/chapterComment";
	public static final String walletGetRechargeInfo = "wallet/v2/wallet/getRechargeInfo";
	@Deprecated
	public static final String userNewActives = "user/newActives";
	public static final String mangaComment = "manga/comment";
	public static final String gameGetGiftCenter = "game/getGiftCenter";
	public static final String postUnlike = "post/unlike";
	public static final String userGetBookAutoPayStatus = "user/getBookAutoPayStatus";
	public static final String mangaGetMoreDownChapterNeedCost = "manga/getMoreDownChapterNeedCost";
	public static final String myGetMomentsOfFollowing = "my/getMomentsOfFollowing";
	public static final String mangaChapterComment = "manga/chapterComment";
	public static final String gameGetGiftDetails = "game/getGiftDetails";
	public static final String clubJoinClub = "club/joinClub";
	public static final String walletGetUserCenter = "wallet/v2/wallet/getUserCenter";
	public static final String bookGetMoreDownChapterNeedCost = "book/getMoreDownChapterNeedCost";
	public static final String userGetMoments = "user/getMoments";
	public static final String mangaPraiseComment = "manga/praiseComment";
	public static final String gameGetGameHome = "game/getGameHome";
	public static final String clubExitClub = "club/exitClub";
	public static final String publicGetTopicByPayType = "public/getTopicByPayType";
	public static final String walletGetBalance = "wallet/v1/wallet/getBalance";
	@Deprecated
	public static final String userUserActives = "user/userActives";
	public static final String mangaCancelCommentPraise = "manga/cancelCommentPraise";
	public static final String gameGetGiftsGame = "game/GetGiftsGame";
	public static final String postGetPost = "post/getPost";
	public static final String walletGetRechargeRewardMessage = "wallet/v2/wallet/getRechargeRewardMessage";
	public static final String ownTrade = "owntrade";
	public static final String userUnMyPosts = "user/unMyPosts";
	public static final String discoverGetPosts = "discover/getPosts";
	public static final String gameGetClubInfo = "game/GetClubInfo";
	public static final String postGetHotRepliesByPost = "post/getHotRepliesByPost";
	public static final String vipGetVipRewardMessage = "vip/v2/vip/getVipRewardMessage";
	public static final String publicGetAditem = "public/getAditem";
	public static final String notificationGetMessagesTotal = "notification/getMessagesTotal";
	public static final String searchGetSearchManga = "search/getSearchManga";
	public static final String gameGetGiftRecord = "game/GetGiftRecord";
	public static final String userRegister = "user/register";
	public static final String mangaGetRecommendPayMangas = "manga/getRecommendPayMangas";
	public static final String publicGetVendorAppId = "public/getVendorAppId";
	public static final String notificationGetUserMessages = "notification/getUserMessages";
	public static final String searchGetSearchMangaFilters = "search/getSearchMangaFilters";
	public static final String gameGetGiftKey = "game/GetGiftKey";
	public static final String userLogin = "user/login";
	public static final String publicGetPasswordActivety = "public/getPasswordActivety";
	public static final String userGetUserNetworkStatus = "user/getUserNetworkStatus";
	public static final String userGetMessage = "user/getMessage";
	public static final String searchGetKeywordMatch = "search/getKeywordMatch";
	public static final String recommendMyGame = "recommend/myGame";
	public static final String emptyPath = "";
	public static final String publicGetOAIDCert = "public/getOAIDCert";
	public static final String userCreateAnonyUser = "user/createAnonyUser";
	public static final String mangaGetBarrage = "manga/getBarrage";
	public static final String searchGetSearchMangaUrl = "search/getSearchMangaUrl";
	public static final String recommendMyGameInfos = "recommend/myGame/gameInfos";
	/**
	 * Single-segment names such as logPath, batchPath and listPath contain no slash; joined to a
	 * slash-terminated base they form a one-level path.
	 */
	public static final String logPath = "log";
	public static final String userSaveSomanReadhistory = "user/saveSomanReadhistory";
	public static final String userCreateAnonyUser2 = "user/createAnonyUser2";
	public static final String mangaSendBarrage = "manga/sendBarrage";
	public static final String userThirdLogin = "user/thirdLogin";
	public static final String batchPath = "batch";
	public static final String adsPath = "ads";
	public static final String adGetIncentiveVideoAd = "ad/getIncentiveVideoAd";
	public static final String mangaGetRead = "manga/getRead";
	public static final String apiV12AdsGet = "api/v12/ads/get";
	public static final String userGetUserInfo = "user/getUserInfo";
	public static final String actionLogAdsErrorAndroid = "action_log/ads_error/android";
	public static final String listPath = "list";
	public static final String adGainIncentiveVideoAdReward = "ad/gainIncentiveVideoAdReward";
	public static final String mangaGetSectionDownloadInfo = "manga/getSectionDownloadInfo";
	public static final String apiAdsxfGet = "api/adsxf/get";
	public static final String userModifyUserInfo = "user/modifyUserInfo";
	public static final String actionLogAdsRequestAndroid = "action_log/ads_request/android";
	public static final String homePath = "home";
	public static final String logLogIncentiveVideoAd = "log/logIncentiveVideoAd";
	public static final String notifyGooglepayCoinAsyncclient = "notify/googlepay/coin/asyncclient";
	public static final String mangaGetCategory = "manga/getCategory";
	public static final String mangaMangaGrade = "manga/mangaGrade";
	public static final String mangaReplyComment = "manga/replyComment";
	public static final String apiLoggerV1Uploads = "api/logger/v1/uploads";
	public static final String labelPath = "label";
	public static final String adGetIncentiveVideoAdStrategy = "ad/getIncentiveVideoAdStrategy";
	/**
	 * Fallback that loadBaseUrl assigns when base_url_config is blank; the trailing slash lets
	 * relative paths be joined without adding a separator.
	 */
	public static final String defaultBaseUrl = "http://mangaapi.app.example/";
	public static final String bookGetCategory = "book/getCategory";
	public static final String publicGetRecommendedGame = "public/getRecommendedGame";
	public static final String clubSign = "club/sign";
	public static final String mangaGetBookList = "manga/getBookList";
	public static final String labelDetailsPath = "labelDetails";
	public static final String userGetShelfRedDot = "user/getShelfRedDot";
	/**
	 * General API host in use; only loadBaseUrl writes it here, and since it is not final, any
	 * code may also assign it directly.
	 */
	public static String baseUrl;
	public static final String mangaGetSubcategory = "manga/getSubcategory";
	public static final String mangaGetCommentTotal = "manga/getCommentTotal";
	public static final String discoverGetFollowing = "discover/getFollowing";
	public static final String mangaGetBookListDetail = "manga/getBookListDetail";
	public static final String downUrlPath = "downUrl";
	public static final String publicGetRedDotTipconfig = "public/getRedDotTipconfig";
	/**
	 * Has the same value as defaultBaseUrl, so with no stored config at all, mangaBaseUrl and
	 * baseUrl hold the same host until a manga override or config key sets them apart.
	 */
	public static final String defaultMangaBaseUrl = "http://mangaapi.app.example/";
	public static final String mangaGetCategoryMangas = "manga/getCategoryMangas";
	public static final String mangaGetMangaH5Config = "manga/getMangaH5Config";
	public static final String discoverGetFollowers = "discover/getFollowers";
	public static final String mangaGetSectionMangaList = "manga/getSectionMangaList";
	public static final String readPath = "read";
	public static final String publicGetWelfareCenter = "public/getWelfareCenter";
	/**
	 * Fallback for clubBaseUrl when set_club_baseurl_config is empty and club_baseurl_config is
	 * blank.
	 */
	public static final String defaultClubBaseUrl = "http://clubapi.app.example/";
	public static final String bookGetCategoryBooks = "book/getCategoryBooks";
	public static final String mangaGetMangaPromotionActivity = "manga/getMangaPromotionActivity";
	public static final String discoverSearchClubUser = "discover/searchClubUser";
	public static final String mangaGetVipManga = "manga/getVipManga";
	public static final String loginPath = "login";
	public static final String publicGetWelfareActivitys = "public/getWelfareActivitys";
	/**
	 * Fallback for logBaseUrl when neither the log override key nor log_baseurl_config supplies a
	 * value.
	 */
	public static final String defaultLogBaseUrl = "http://logcenter.app.example/";
	/**
	 * Ends with a slash so a method name can follow it: bookPrefix followed by getDetail spells
	 * the same path as bookGetDetail.
	 */
	public static final String bookPrefix = "book/";
	public static final String walletGainReadingCoupon = "wallet/v1/wallet/gainReadingCoupon";
	public static final String userSaveHeadimage = "user/saveHeadimage";
	public static final String notificationSystemMessages = "notification/systemMessages";
	public static final String registerPath = "register";
	public static final String publicGetWelfareTodayGifts = "public/getWelfareTodayGifts";
	/**
	 * Fallback for adsBaseUrl, used only when the ads override key is empty and ads_baseurl_config
	 * is blank.
	 */
	public static final String defaultAdsBaseUrl = "http://adsapi.app.example/";
	/**
	 * Like bookPrefix, ends with a slash; mangaPrefix followed by getSections equals
	 * mangaGetSections.
	 */
	public static final String mangaPrefix = "manga/";
	public static final String publicGetActivityInfo = "public/getActivityInfo";
	public static final String postDeletePost = "post/deletePost";
	public static final String notificationGetSystemMessages2 = "notification/getSystemMessages2";
	public static final String thirdLoginPath = "thirdLogin";
	public static final String signGetSignInfo = "sign/v1/sign/getSignInfo";
	/**
	 * This default and defaultPayBaseUrl use https, while the other compiled base URL defaults use
	 * http, so switching a host's scheme means editing its own default.
	 */
	public static final String defaultSubAccountBaseUrl = "https://subaccountapi.app.example/";
	public static final String bookGetHome = "book/getHome";
	public static final String mangaGetOffShelfMangaDeatil = "manga/getOffShelfMangaDeatil";
	public static final String mangaDeleteComment = "manga/deleteComment";
	public static final String notificationMentions = "notification/mentions";
	public static final String assignUserIdPath = "assignUserID";
	public static final String signGetPatchSignInfo = "sign/v1/sign/getPatchSignInfo";
	/**
	 * Fallback for payBaseUrl when the pay override key is empty and pay_baseurl_config is blank.
	 */
	public static final String defaultPayBaseUrl = "https://coinpayapi.app.example/";
	public static final String bookGetHotKey = "book/getHotKey";
	public static final String userGetPayedManga = "user/getPayedManga";
	public static final String publicGetBanner = "public/getBanner";
	public static final String notificationLikes = "notification/likes";
	public static final String baseurlPath = "baseurl";
	public static final String signSignNow = "sign/v1/sign/signNow";
	/**
	 * Fallback for adLogBaseUrl, chosen by loadAdLogBaseUrl only after both of its preference keys
	 * give nothing usable.
	 */
	public static final String defaultAdLogBaseUrl = "http://adlog.app.example/";
	public static final String bookGetSearchBook = "book/getSearchBook";
	public static final String userGetPayedBook = "user/getPayedBook";
	public static final String userResetPwd = "user/resetPwd";
	public static final String userNewPosts = "user/newPosts";
	public static final String detailPath = "detail";
	public static final String signPatchSign = "sign/v1/sign/patchSign";
	/**
	 * This address and signBaseUrl are complete fixed URLs; no loader reads them from preferences,
	 * so changing them needs a new build rather than a config value.
	 */
	public static final String vipSignBaseUrl = "http://www.app.example/vipqd/";
	public static final String bookGetSectionDownloadInfo = "book/getSectionDownloadInfo";
	public static final String userModifyMangaAutoPayedAlt = "user/modifyMangaAutoPayed";
	public static final String userMerge = "user/merge";
	public static final String userClubs = "user/clubs";
	public static final String commentListPath = "commentList";
	public static final String signSetSignRemind = "sign/v1/sign/setSignRemind";
	public static final String signBaseUrl = "https://www.app.example/mhrqdsm/";
	public static final String bookGetSectionBookList = "book/getSectionBookList";
	public static final String walletGetRechargeHistory = "wallet/v1/wallet/getRechargeHistory";
	public static final String userLogout = "user/logout";
	public static final String userGetUser = "user/getUser";
	public static final String sectionPath = "section";
	public static final String walletWelfareGain = "wallet/v1/welfareGain";
	/**
	 * Written by loadMangaBaseUrl and, while no manga override is stored, by setMangaBaseUrl;
	 * readers see whichever wrote last.
	 */
	public static String mangaBaseUrl;
	public static final String bookGetRank = "book/getRank";
	public static final String vipGetVipOpenPayInfo = "vip/v2/vip/getVipOpenPayInfo";
	public static final String publicGetUploadUrl = "public/getUploadUrl";
	public static final String publicGetHome = "public/getHome";
	public static final String watchingPath = "watching";
	public static final String userSendPhoneCode = "user/sendPhoneCode";
	/**
	 * Written by loadClubBaseUrl and by setClubBaseUrl under the same rule as mangaBaseUrl, so its
	 * value can differ from what preferences hold until the next load.
	 */
	public static String clubBaseUrl;
	public static final String welfareGetTaskInfos = "welfare/v1/welfare/getTaskInfos";
	public static final String vipGetVipCenter = "vip/v2/vip/getVipCenter";
	public static final String userClearNewFollowerFlags = "user/clearNewFollowerFlags";
	public static final String publicGetHomeItem = "public/getHomeItem";
	public static final String recommendPath = "recommend";
	public static final String userGetCancelUserStatus = "user/getCancelUserStatus";
	/**
	 * Set only by loadLogBaseUrl and reloadAllBaseUrls in this class; there is no in-memory setter
	 * for it.
	 */
	public static String logBaseUrl;
	public static final String welfareGetApplicationTaskDetail = "welfare/v1/welfare/getApplicationTaskDetail";
	public static final String walletGetPayHistory = "wallet/v2/wallet/getPayHistory";
	public static final String publicGetGlobalConfig = "public/getGlobalConfig";
	public static final String mangaGetLatestCollectionManga = "manga/getLatestCollectionManga";
	public static final String getCollectSynPath = "getCollectSyn";
	public static final String userGetCancelReason = "user/getCancelReason";
	/**
	 * Refreshed by loadAdLogBaseUrl, which the static initializer runs last and reloadAllBaseUrls
	 * also runs last.
	 */
	public static String adLogBaseUrl;
	public static final String welfareReceiveTask = "welfare/v1/welfare/receiveTask";
	public static final String walletGetPayHistoryDetail = "wallet/v2/wallet/getPayHistoryDetail";
	public static final String mangaGetCommentDialog = "manga/getCommentDialog";
	public static final String publicGetPublishConfig = "public/getPublishConfig";
	public static final String getReadHistorySynPath = "getReadHistorySyn";
	public static final String userCancelUser = "user/cancelUser";
	/**
	 * Refreshed by loadAdsBaseUrl, which weighs set_ads_baseurl_config before ads_baseurl_config.
	 */
	public static String adsBaseUrl;
	public static final String welfareTaskCompleted = "welfare/v1/welfare/taskCompleted";
	public static final String vipGainGiftCoinEventDay = "vip/v2/vip/gainGiftCoinEventDay";
	public static final String mangaGetCommentDialogDetail = "manga/getCommentDialogDetail";
	public static final String publicGetHomeTheme = "public/getHomeTheme";
	public static final String mangaDetailsPath = "mangaDetails";
	public static final String userGetUserRecommendConfig = "user/getUserRecommendConfig";
	/**
	 * Refreshed by loadSubAccountBaseUrl; its default is an https address.
	 */
	public static String subAccountBaseUrl;
	public static final String welfareReceiveReward = "welfare/v1/welfare/receiveReward";
	public static final String vipGainReadingCouponWeek = "vip/v2/vip/gainReadingCouponWeek";
	public static final String postGetRepliesBySession = "post/getRepliesBySession";
	public static final String mangaGetDetail = "manga/getDetail";
	public static final String bookGetDetail = "book/getDetail";
	public static final String userModifyUserRecommendConfig = "user/modifyUserRecommendConfig";
	/**
	 * Refreshed by loadPayBaseUrl, with the same override-then-config-then-default order as the
	 * other hosts.
	 */
	public static String payBaseUrl;
	public static final String welfareGetCustomerServiceInfo = "welfare/v1/welfare/getCustomerServiceInfo";
	public static final String publicGetTopicByPayTypeAlt = "public/getTopicByPayType";
	/**
	 * Full address of the public ip-api JSON lookup service; it does not depend on any
	 * configurable base URL.
	 */
	public static final String ipApiJsonUrl = "http://ip-api.com/json/";
	public static final String mangaGetSections = "manga/getSections";
	public static final String bookGetComment = "book/getComment";
	public static final String publicGetAdolescentModelHome = "public/getAdolescentModelHome";
	/**
	 * Version prefixes end with a slash so they can go in front of a path: v1/ followed by
	 * user/login spells v1/user/login.
	 */
	public static final String apiVersion1Prefix = "v1/";
	public static final String publicGetAds = "public/getAds";
	public static final String mangaGetTopVipManga = "manga/getTopVipManga";
	public static final String usercenterSendPhoneCode = "usercenter/sendPhoneCode";
	public static final String mangaRecommend = "manga/recommend";
	public static final String bookComment = "book/comment";
	public static final String userGetAdolescentModelSetting = "user/getAdolescentModelSetting";
	public static final String apiVersion2Prefix = "v2/";
	public static final String userGetPrivacyConfig = "user/getPrivacyConfig";
	public static final String publicGetMyVipTopic = "public/getMyVipTopic";
	public static final String userVerifyPhoneRegister = "user/verifyPhoneRegister";
	public static final String mangaReadRecommend = "manga/readRecommend";
	public static final String bookPraiseComment = "book/praiseComment";
	public static final String userSetAdolescentModel = "user/setAdolescentModel";
	public static final String apiVersion3Prefix = "v3/";
	public static final String userModifyPrivacyConfig = "user/modifyPrivacyConfig";
	public static final String vipGetVipOpenHistory = "vip/v1/vip/getVipOpenHistory";
	public static final String userVerificationPhoneCode = "user/verificationPhoneCode";
	public static final String userSaveImReadhistory = "user/saveImReadhistory";
	public static final String bookCancelCommentPraise = "book/cancelCommentPraise";
	public static final String userAdolescentModelForgot = "user/adolescentModelForgot";
	public static final String gaPath = "ga";
	public static final String userGetShareDetail = "user/getShareDetail";
	public static final String walletGetPayHistoryV1 = "wallet/v1/wallet/getPayHistory";
	public static final String userGetRegistrationRule = "user/getRegistrationRule";
	public static final String mangaGetWatcher = "manga/getWatcher";
	public static final String bookGetHotComment = "book/getHotComment";
	public static final String userAdolescentModelVerifyPwd = "user/adolescentModelVerifyPwd";
	public static final String signSalt = "CHANGEME";
	public static final String mangaGetBatchDetail = "manga/getBatchDetail";
	public static final String walletGetGiftCoins = "wallet/v1/wallet/getGiftCoins";
	public static final String userGetVerificationCode = "user/getVerificationCode";
	public static final String mangaGetComment = "manga/getComment";
	public static final String bookDeleteComment = "book/deleteComment";
	public static final String userAdolescentModelSetPwd = "user/adolescentModelSetPwd";
	public static final String encodedKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzQAvTOu/+74XbeqaPFfzdYhRGjgjW5Agvd5XdQ0OHPA75kNpgQbpvOrxq7rNNAz62SHo0TKu2W1puUR/iDcsxomJe5r6lFJm7N/tm/Q6ViK2PtRW8G4ZonjXjytwqx9H8zsQsRuU94MnndRtza6yGdhU3H7/86yH4An9Awh+hxQIDAQAB";
	public static final String postNewReply = "post/newReply";
	public static final String publicGetGiftActivity = "public/getGiftActivity";
	public static final String userForgotPassword = "user/forgotPassword";
	public static final String mangaGetCommentByChapter = "manga/getCommentByChapter";
	public static final String bookGetRead = "book/getRead";
	public static final String userGetAdolescentModelStatus = "user/getAdolescentModelStatus";
	public static final String postGetRepliesByPost = "post/getRepliesByPost";
	public static final String mangaGetChapterStatus = "manga/getChapterStatus";
	public static final String userPhoneResetPwd = "user/phoneResetPwd";
	public static final String mangaGetSubcomment = "manga/getSubcomment";
	public static final String bookGetCommentTotal = "book/getCommentTotal";
	/**
	 * Being final fixes only the array reference; any code holding the array can still reassign
	 * its elements.
	 */
	public static final char[] maskChars = new char[]{'C', 'H', 'A', 'N', 'G', 'E', 'M', 'E'};
	/**
	 * Mutable and assigned before the static block runs, because Java runs static initializers in
	 * textual order; none of the loaders here read or change it.
	 */
	public static String defaultSuffix = "";

	static {
		// Runs once when the class is initialized. Reading a String constant with a literal value
		// does not trigger it, because Java inlines compile-time constants. Only touching a
		// mutable field such as baseUrl, or calling a method, does, so the preferences store must
		// be readable by then. Each load writes only its own field, so this order, which differs
		// from reloadAllBaseUrls, has no effect on the results.
		loadMangaBaseUrl();
		loadClubBaseUrl();
		loadBaseUrl();
		loadLogBaseUrl();
		loadAdsBaseUrl();
		loadSubAccountBaseUrl();
		loadPayBaseUrl();
		loadAdLogBaseUrl();
	}

	// A manually set URL wins; without one the stored config is used, falling back to the default.
	public static void loadAdLogBaseUrl(){
		// The override key is tested with isEmpty, while the stored config key on the next line is
		// tested with isBlank, so the two keys are not judged by the same check. readString is
		// called again for each key whose value is used, so the field gets a fresh read rather
		// than the value just tested.
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_adlog_baseurl_config"))){
			// Worked case: an empty override with a blank ad_log_baseurl_config gives
			// defaultAdLogBaseUrl. An empty override with a host stored in ad_log_baseurl_config
			// gives that host. An override that holds a host gives that host whatever the config
			// key holds.
			adLogBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("ad_log_baseurl_config")) ?
					defaultAdLogBaseUrl : SaveSharedPerencesController.readString("ad_log_baseurl_config");
			// Leaving here keeps the override assignment below from running when no override is
			// stored.
			return;
		}
		// Reached only when the override check failed, so the manual URL replaces any stored or
		// default value.
		adLogBaseUrl = SaveSharedPerencesController.readString("set_adlog_baseurl_config");
	}

	/**
	 * Same three-step choice for the ads host, using set_ads_baseurl_config as the override and
	 * ads_baseurl_config as the stored config.
	 */
	public static void loadAdsBaseUrl(){
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_ads_baseurl_config"))){
			adsBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("ads_baseurl_config")) ?
					defaultAdsBaseUrl : SaveSharedPerencesController.readString("ads_baseurl_config");
			return;
		}
		adsBaseUrl = SaveSharedPerencesController.readString("set_ads_baseurl_config");
	}

	/**
	 * Re-runs all eight loaders so every base URL field matches current preferences. Call it after
	 * writing any override or config key, because the fields are not refreshed by themselves. It
	 * also discards any value put in place by setClubBaseUrl or setMangaBaseUrl, because their
	 * loaders overwrite those fields from storage.
	 */
	public static void reloadAllBaseUrls(){
		loadBaseUrl();
		loadMangaBaseUrl();
		loadClubBaseUrl();
		loadLogBaseUrl();
		loadAdsBaseUrl();
		loadSubAccountBaseUrl();
		loadPayBaseUrl();
		loadAdLogBaseUrl();
	}

	/**
	 * Unlike the other loaders, the general host has no set_ override key: only base_url_config is
	 * consulted, and when it is blank, defaultBaseUrl is used.
	 */
	public static void loadBaseUrl(){
		baseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("base_url_config")) ?
				defaultBaseUrl : SaveSharedPerencesController.readString("base_url_config");
	}

	/**
	 * Override set_club_baseurl_config wins. Otherwise club_baseurl_config is used, or
	 * defaultClubBaseUrl when that is blank. The same override key also gates setClubBaseUrl.
	 */
	public static void loadClubBaseUrl(){
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_club_baseurl_config"))){
			clubBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("club_baseurl_config")) ?
					defaultClubBaseUrl : SaveSharedPerencesController.readString("club_baseurl_config");
			return;
		}
		clubBaseUrl = SaveSharedPerencesController.readString("set_club_baseurl_config");
	}

	/**
	 * Chooses logBaseUrl from set_log_baseurl_config, then log_baseurl_config, then
	 * defaultLogBaseUrl, in that order of precedence.
	 */
	public static void loadLogBaseUrl(){
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_log_baseurl_config"))){
			logBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("log_baseurl_config")) ?
					defaultLogBaseUrl : SaveSharedPerencesController.readString("log_baseurl_config");
			return;
		}
		logBaseUrl = SaveSharedPerencesController.readString("set_log_baseurl_config");
	}

	/**
	 * Chooses mangaBaseUrl from set_manga_baseurl_config, then manga_baseurl_config, then
	 * defaultMangaBaseUrl. Running it replaces any value that setMangaBaseUrl placed earlier.
	 */
	public static void loadMangaBaseUrl(){
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_manga_baseurl_config"))){
			mangaBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("manga_baseurl_config")) ?
					defaultMangaBaseUrl : SaveSharedPerencesController.readString("manga_baseurl_config");
			return;
		}
		mangaBaseUrl = SaveSharedPerencesController.readString("set_manga_baseurl_config");
	}

	/**
	 * Chooses payBaseUrl from set_pay_baseurl_config, then pay_baseurl_config, then the https
	 * defaultPayBaseUrl.
	 */
	public static void loadPayBaseUrl(){
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_pay_baseurl_config"))){
			payBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("pay_baseurl_config")) ?
					defaultPayBaseUrl : SaveSharedPerencesController.readString("pay_baseurl_config");
			return;
		}
		payBaseUrl = SaveSharedPerencesController.readString("set_pay_baseurl_config");
	}

	/**
	 * Chooses subAccountBaseUrl from set_sub_account_baseurl_config, then
	 * sub_account_baseurl_config, then defaultSubAccountBaseUrl.
	 */
	public static void loadSubAccountBaseUrl(){
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_sub_account_baseurl_config"))){
			subAccountBaseUrl = StringUtils.isBlank(SaveSharedPerencesController.readString("sub_account_baseurl_config")) ?
					defaultSubAccountBaseUrl : SaveSharedPerencesController.readString("sub_account_baseurl_config");
			return;
		}
		subAccountBaseUrl = SaveSharedPerencesController.readString("set_sub_account_baseurl_config");
	}

	/**
	 * Replaces clubBaseUrl in memory only; nothing is written to preferences, so the next
	 * loadClubBaseUrl or reloadAllBaseUrls restores the stored or default value. When an override
	 * is stored the call does nothing, keeping the manual URL in force. The argument is assigned
	 * as given, without the blank check the loaders apply.
	 */
	public static void setClubBaseUrl(String baseUrl){
		// This is the same override test as in loadClubBaseUrl, so a manual URL takes precedence
		// here exactly as it does during loading.
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_club_baseurl_config"))){
			clubBaseUrl = baseUrl;
		}
	}

	/**
	 * Works like setClubBaseUrl but for mangaBaseUrl, gated by set_manga_baseurl_config. The new
	 * value lasts only until loadMangaBaseUrl or reloadAllBaseUrls runs again.
	 */
	public static void setMangaBaseUrl(String baseUrl){
		if(StringUtils.isEmpty(SaveSharedPerencesController.readString("set_manga_baseurl_config"))){
			mangaBaseUrl = baseUrl;
		}
	}
}
