/*
 * Keeps the logged-in user and the anonymous visitor in static fields, backed by
 * SaveObjectController persistence. loadUser and loadAnonymousUser fill the bean caches from
 * memory, then storage, then a legacy record that is converted and deleted; refreshUser and
 * refreshAnonymousUser copy bean fields into the flat statics. Most getters refresh before
 * reading, so a user saved elsewhere shows up on the next call. The token field is shared by both
 * paths, and whichever refresh ran last decides its value.
 */
package com.soltetia.cartoon.module.save;

import android.text.TextUtils;

import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.TokenResultBean;
import com.soltetia.cartoon.bean.UserBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.VisiterBean;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.melsavex.yqadvertise_toutiao.TTAdManagerHolder;
import com.zenvenia.amad.AmAdConfig;

public class UserInfoController {

	/**
	 * -1 means no logged-in user; isLoggedOut and getUserIdOrAnonymous test against it.
	 */
	public static int userId = -1;
	public static String userAccount = "";
	public static String sessionKey = "";
	public static String nickName = "";
	public static String deviceId = "";
	public static int anonymousUserId = -1;
	public static String anonymousUserName = "";
	public static String anonymousNickname = "";
	public static String token = "";
	public static int authorityType = 0;
	public static int userType = 0;
	public static VipBean vip;
	public static MHRAnonyUserBean anonymousUser;
	public static MHRUserBean user;

	/**
	 * A null tokenResult leaves token unchanged in memory but is still saved on the user, so the
	 * next refreshUser sets token to "".
	 */
	public static void updateToken(TokenResultBean tokenResult) {
		if (tokenResult != null) {
			// Same format as formatToken, e.g. scheme "Bearer" and parameter "abc" give "Bearer
			// abc".
			token = StringUtils.emptyIfNull(tokenResult.getScheme()) + " " + StringUtils.emptyIfNull(tokenResult.getParameter());
		}
		MHRUserBean u = loadUser();
		if (u != null) {
			u.setTokenResult(tokenResult);
			saveUser(u);
		}
	}

	public static void clearAnonymousUser() {
		anonymousUserId = -1;
		anonymousUserName = "";
		anonymousNickname = "";
		anonymousUser = null;
		clearAnonymousCache();
	}

	public static void clearAnonymousCache() {
		SaveObjectController.clearAnonyUser();
	}

	/**
	 * Resets only the logged-in fields and the persisted user; anonymous visitor data stays.
	 */
	public static void clearUser() {
		userId = -1;
		userAccount = "";
		sessionKey = "";
		nickName = "";
		token = "";
		authorityType = 0;
		vip = null;
		user = null;
		clearUserCache();
	}

	public static void clearUserCache() {
		SaveObjectController.clearMhrUser();
	}

	public static String formatToken(TokenResultBean tokenResult) {
		return  StringUtils.emptyIfNull(tokenResult.getScheme()) + " " + StringUtils.emptyIfNull(tokenResult.getParameter());
	}

	public static int getAnonymousUserId() {
		// Only a positive id is treated as cached; otherwise storage is consulted, and if nothing
		// is stored clearAnonymousUser leaves it at -1.
		if (anonymousUserId > 0) {
			return anonymousUserId;
		}

		refreshAnonymousUser();
		return anonymousUserId;
	}

	public static int getAuthorityType() {
		refreshUser();
		return authorityType;
	}

	public static String getDeviceId() {
		// The id is computed once per process but pushed to both ad configurations on every call.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = DeviceInfoUtil.getDeviceInfo();
		}
		// 持久化 imei，给广告用
		AmAdConfig.setImei(deviceId);
		TTAdManagerHolder.devImei = deviceId;
		return deviceId;
	}

	public static int getUserIdOrAnonymous() {
		refreshUser();
		if (userId != -1) {
			return userId;
		}
		refreshAnonymousUser();
		// Falling back to the anonymous id also sets userType to 0.
		userType = 0;
		return anonymousUserId;
	}

	public static String getUserNameOrAnonymous() {
		refreshUser();
		// refreshUser does not assign sessionKey, so this returns whatever was last set on that
		// field.
		if (userId != -1 || !TextUtils.isEmpty(sessionKey)) {
			return sessionKey;
		}
		refreshAnonymousUser();
		return anonymousUserName;
	}

	public static String getNickName() {
		refreshUser();
		return nickName;
	}

	public static String getUserAccount() {
		refreshUser();
		if (TextUtils.isEmpty(userAccount) == false) {
			return userAccount;
		}

		return "";
	}

	public static String getTokenOrAnonymous() {
		// Refreshes from the anonymous record only when token is empty, so a token already in
		// memory is returned unchanged.
		if (StringUtils.isEmpty(token)) {
			refreshAnonymousUser();
		}

		return token;
	}

	public static int getLoggedInUserId() {
		refreshUser();
		return userId;
	}

	public static String getUserToken() {
		// For a logged-out user the token comes from the anonymous path.
		if (getLoggedInUserId() == -1) {
			return getTokenOrAnonymous();
		}

		refreshUser();
		return token;
	}

	public static int getUserType() {
		return userType;
	}

	public static boolean isLoggedIn() {
		return !isLoggedOut();
	}

	public static boolean isLoggedOut() {
		refreshUser();
		return userId == -1;
	}

	public static void refreshAnonymousUser() {
		MHRAnonyUserBean anony = loadAnonymousUser();
		if (anony != null) {
			anonymousUserId = anony.getUserId();
			anonymousUserName = anony.getUserName();
			anonymousNickname = anony.getNickname();
			if (anony.getTokenResult() != null) {
				token = formatToken(anony.getTokenResult());
			} else {
				token = "";
			}
			anonymousUser = anony;

		} else {
			// With no stored visitor, all anonymous fields reset and the anonymous cache is
			// cleared.
			clearAnonymousUser();
		}

	}

	public static void refreshUser() {
		MHRUserBean u = loadUser();
		// When no user loads, the statics keep their previous values instead of being reset.
		if (u != null) {
			userType = u.getUserType();
			authorityType = u.getAuthorityType();
			// A user id that does not parse becomes -1, which reads as logged out.
			userId = StringUtils.parseInt(u.getUserId(), -1);
			if (u.getTokenResult() != null) {
				token = formatToken(u.getTokenResult());
			} else {
				token = "";
			}
			nickName = StringUtils.emptyIfNull(u.getNickName());
			vip = u.getVip();
		}
	}

	/**
	 * 保存到内存中并持久化
	 */
	public static boolean saveUser(MHRUserBean user) {
		// Memory is updated even when persistence fails; the return value reports only the save.
		UserInfoController.user = user;
		return SaveObjectController.saveMhrUser(user);
	}

	/**
	 * 保存到内存中并持久化
	 */
	public static boolean saveAnonymousUser(MHRAnonyUserBean anonymousUser) {
		UserInfoController.anonymousUser = anonymousUser;
		return SaveObjectController.saveAnonyUser(anonymousUser);
	}

	public static MHRUserBean loadUser() {
		if (user != null) {
			return user;
		}

		// 从持久化存储中获取
		MHRUserBean u = SaveObjectController.getMhrUser();
		if (u != null) {
			user = u;
			return u;
		}

		// 当成存在旧版本，清除其缓存
		UserBean olduser = SaveObjectController.getUser();
		// The legacy record is converted with id, head image and name only, saved in the new form
		// and deleted, so migration runs once.
		if (olduser != null) {
			u = new MHRUserBean();
			u.setUserId(olduser.getUi());
			u.setUserHeadimageUrl(olduser.getH());
			u.setUserName(olduser.getUn());
			SaveObjectController.saveMhrUser(u);
			SaveObjectController.clearUser();
			user = u;
			return u;
		}

		return null;
	}

	public static MHRAnonyUserBean loadAnonymousUser() {
		if (anonymousUser != null) {
			return anonymousUser;
		}

		// 从持久化存储中获取
		MHRAnonyUserBean ano = SaveObjectController.getAnonyUser();
		if (ano != null) {
			anonymousUser = ano;
			return ano;
		}

		// 旧版本的游客信息，转换后清除
		VisiterBean oldano = SaveObjectController.getVisitor();
		// Same one-time migration for visitors, carrying over id and name.
		if (oldano != null) {
			ano = new MHRAnonyUserBean();
			ano.setUserId(oldano.getU());
			ano.setUserName(oldano.getUn());
			SaveObjectController.saveAnonyUser(ano);
			SaveObjectController.clearVisitor();
			anonymousUser = ano;
			return anonymousUser;
		}

		return null;
	}

	public static String getSessionKey() {
		refreshUser();
		return sessionKey;
	}

	public static VipBean getVip() {
		// Filled from the user bean only while null; refreshUser also overwrites vip.
		if (vip == null) {
			MHRUserBean u = loadUser();
			if (u != null) {
				vip = u.getVip();
			}
		}

		return vip;
	}

	//获取deviceinfo配置string
	public static String getDeviceInfo(){
		// Falls back to the stored property only while deviceId is empty, passing that empty value
		// as the default.
		if(StringUtils.isEmpty(deviceId)){
			deviceId = SavePropertiesController.readStringOrDefault("deveice_info_config",deviceId);
		}
		return  deviceId;
	}
}
