/*
 * Manages server tokens for anonymous and logged-in users. registerAnonymousUser posts
 * DES-encrypted device identifiers and stores the anonymous user that comes back. The two refresh
 * methods request a token through registerPublicUser only when the stored user has none. They keep
 * a returned token only if its scheme and parameter are both non-blank; logout clears the user and
 * opens the login screen.
 */
package com.soltetia.cartoon.module.save;

import android.content.Intent;

import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetRgtBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * token 管理
 */
public class TokenController {
	/**
	 * 注册匿名用户，上报加密后的设备标识。
	 */
	public static void registerAnonymousUser() {
		MHRApiClient.createAnonymousUser2(new MHRCallbackListener<MHRAnonyUserBean>() {
			@Override
			public Map<String, Object> onAsyncPrePostParams() {
				// The base parameters gain a keys list. Each entry maps key to an encrypted
				// identifier and keyType to its kind; empty identifiers are left out, so the list
				// holds zero to five entries.
				Map<String, Object> params = super.onAsyncPrePostParams();
				try {
					ArrayList<Map<String, String>> keys = new ArrayList<>();
					String deviceInfo = DeviceInfoUtil.getDeviceInfo();
					Map<String, String> keyItem = new HashMap<>();
					if (!StringUtils.isEmpty(deviceInfo)) {
						keyItem.put("key", DESHelper.encrypt(deviceInfo, "DES_KEY_PLACEHOLDER"));
						keyItem.put("keyType", "0");
						keys.add(keyItem);
					}

					String macAddress = DeviceInfoUtil.getMacAddress();
					if (!StringUtils.isEmpty(macAddress)) {
						// A fresh map per identifier keeps list entries separate. Reusing keyItem
						// would leave every entry pointing at the last values written.
						keyItem = new HashMap<>();
						keyItem.put("key", DESHelper.encrypt(macAddress, "DES_KEY_PLACEHOLDER"));
						keyItem.put("keyType", "1");
						keys.add(keyItem);
					}
					String androidId = DeviceInfoUtil.getAndroidId();
					if (!StringUtils.isEmpty(androidId)) {
						keyItem = new HashMap<>();
						keyItem.put("key", DESHelper.encrypt(androidId, "DES_KEY_PLACEHOLDER"));
						keyItem.put("keyType", "2");
						keys.add(keyItem);
					}
					// The value comes from getSimSerialNumber2 and is sent with keyType 3.
					String imeiNumber = DeviceInfoUtil.getSimSerialNumber2();
					if (!StringUtils.isEmpty(imeiNumber)) {
						keyItem = new HashMap<>();
						keyItem.put("key", DESHelper.encrypt(imeiNumber, "DES_KEY_PLACEHOLDER"));
						keyItem.put("keyType", "3");
						keys.add(keyItem);
					}

					String uuid = DeviceInfoUtil.getUuid();
					if (!StringUtils.isEmpty(uuid)) {
						keyItem = new HashMap<>();
						keyItem.put("key", DESHelper.encrypt(uuid, "DES_KEY_PLACEHOLDER"));
						keyItem.put("keyType", "-1");
						keys.add(keyItem);
					}

					params.put("keys", keys);

				} catch (Exception e) {
					// Any failure while building parameters is logged and reported through
					// onCustomException, which is empty here. The request is then cancelled and
					// null is returned.
					Logger.logErrorException(e);
					onCustomException("AppCodeException", e.getMessage());
					cancel();
					return null;
				}

				return params;
			}

			@Override
			public void onAsyncPreSuccess(MHRAnonyUserBean MHRAnonyUserBean) {
				// A null body leaves the stored anonymous user unchanged.
				if(MHRAnonyUserBean == null){
					return;
				}
				UserInfoController.saveAnonymousUser(MHRAnonyUserBean);
			}

			// This and onFailure are empty, so errors are not retried from here.
			@Override
			public void onCustomException(String error, String msg) {
			}

			@Override
			public void onFailure(HttpException e) {
			}
		});
	}

	public static void logout() {
		// 清除数据
		UserInfoController.clearUser();
		// 跳转到登录页面
		Intent intent = new Intent(ManhuarenApplication.getInstance(), LoginActivity.class);
		// The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
		// to start an activity from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ManhuarenApplication.getInstance().startActivity(intent);
	}

	/**
	 * 刷新匿名token
	 */
	public static void refreshAnonymousToken() {
		// Continues only when an anonymous user is stored and has no token yet. The user type is
		// sent as 0.
		final MHRAnonyUserBean anonyUserBean = UserInfoController.loadAnonymousUser();
		if (anonyUserBean == null) {
			return;
		} else if (anonyUserBean.getTokenResult() != null) {
			return;
		}

		String deviceInfo = DeviceInfoUtil.getDeviceInfo();
		// 请求一个令牌
		MHRApiClient.registerPublicUser("" + anonyUserBean.getUserId(), "0", deviceInfo, new MHRCallbackListener<GetRgtBean>() {
			@Override
			public void onAsyncPreSuccess(GetRgtBean data) {
				if (data != null) {
					// Code 1 abandons this token and registers a new anonymous user. Otherwise the
					// token is kept only if scheme and parameter are non-blank, and any other
					// response is dropped.
					if (1 == data.getCode()) {
						registerAnonymousUser();
					} else if (data.getTokenResult() != null && !StringUtils.isBlank(data.getTokenResult().getParameter())
							&& !StringUtils.isBlank(data.getTokenResult().getScheme())) {
						anonyUserBean.setTokenResult(data.getTokenResult());
						UserInfoController.saveAnonymousUser(anonyUserBean);
					}
				}
			}

			@Override
			public void onFailure(HttpException e) {
			}

			@Override
			public void onCustomException(String error, String msg) {
			}
		});
	}

	/**
	 * 刷新登录用户token
	 */
	public static void refreshUserToken() {
		// Same flow as refreshAnonymousToken, but for the logged-in user and sending that user's
		// own type.
		final MHRUserBean mhrUserBean = UserInfoController.loadUser();
		if (mhrUserBean == null) {
			return;
		} else if (mhrUserBean.getTokenResult() != null) {
			return;
		}

		String deviceInfo = DeviceInfoUtil.getDeviceInfo();
		// 请求一个令牌
		MHRApiClient.registerPublicUser("" + mhrUserBean.getUserId(), "" + mhrUserBean.getUserType(), deviceInfo,
				new MHRCallbackListener<GetRgtBean>() {
					@Override
					public void onAsyncPreSuccess(GetRgtBean data) {
						if (data != null) {
							// Code 1 logs the user out instead of re-registering. A valid token is
							// saved through SaveObjectController rather than UserInfoController.
							if (1 == data.getCode()) {
								logout();
							} else if (data.getTokenResult() != null && !StringUtils.isBlank(data.getTokenResult().getParameter())
									&& !StringUtils.isBlank(data.getTokenResult().getScheme())) {
								mhrUserBean.setTokenResult(data.getTokenResult());
								SaveObjectController.saveMhrUser(mhrUserBean);
							}
						}
					}

					@Override
					public void onFailure(HttpException e) {
					}

					@Override
					public void onCustomException(String error, String msg) {
					}
				});
	}
}
