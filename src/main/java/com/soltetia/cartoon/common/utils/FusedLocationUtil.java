/*
 * Gathers the device's country, language, time zone, SIM and location values into the parameter
 * map that getLocationJson serializes. Most values come from getters on the ManhuarenApplication
 * instance. uploadLocationInfo fetches the "first" values from the server only while any of them
 * is still empty. Two lazily filled static caches are shared by all callers: countryCodeMap,
 * loaded from the asset countryCode.txt on the first name lookup, and userInfo, read once from the
 * save cache unless replaced through setUserInfo.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.TelephonyManager;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.GetUserLocation;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.xfad.PermissionUtil;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FusedLocationUtil {
	/**
	 * Maps a country name with its whitespace removed to a code; getCountryCodeByName creates the
	 * map before loadCountryCodes fills it.
	 */
	public static HashMap<String, String> countryCodeMap;
	/**
	 * Once non-null, this profile is reused by getUserAreaCode until setUserInfo replaces it.
	 */
	public static GetUserInfoBean userInfo;

	public static String getCountryCodeByLocation(double latitude, double longitude) {
		String countryCode = "";
		// Takes the country code of the first address the Geocoder returns for the coordinates;
		// when there is no address or an exception occurs, the code stays empty.
		Geocoder geocoder = new Geocoder(ManhuarenApplication.getInstance(), Locale.getDefault());
		try {
			List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
			if (addressList != null && addressList.size() > 0) {
				countryCode = addressList.get(0).getCountryCode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return StringUtils.nonNull(countryCode);
	}

	public static String getUserAreaCode() {
		// The cache key is "my_material" followed by the result of getUserIdOrAnonymous; a null
		// read is tried again on the next call.
		if (userInfo == null) {
			userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material"
					+ UserInfoController.getUserIdOrAnonymous());
		}
		if (userInfo == null)
			return "";
		return userInfo.getAreaCode();
	}

	public static String getCountryCodeByName(String name) {
		if (StringUtils.isEmpty(name))
			return "";
		// The map is created before loading, so a failed load leaves it empty and the load is
		// never retried. Unknown names return null. Names are matched exactly, while the stored
		// keys had all their whitespace removed.
		if (countryCodeMap == null) {
			countryCodeMap = new HashMap<String, String>();
			loadCountryCodes(ManhuarenApplication.getInstance());
		}
		return countryCodeMap.get(name);
	}

	/**
	 * Each asset line must have exactly two tab-separated fields, code first and name second, and
	 * other lines are skipped. Whitespace is stripped from both fields, so "US\tUnited States"
	 * maps "UnitedStates" to "US". countryCodeMap must already exist.
	 */
	public static void loadCountryCodes(Context context) {
		AssetManager assetManager = context.getAssets();
		BufferedReader bufferReader = null;
		try {
			bufferReader = new BufferedReader(new InputStreamReader(assetManager.open("countryCode.txt")));
			String line;
			while ((line = bufferReader.readLine()) != null) {
				String[] strings = line.split("\t");
				if (strings.length == 2) {
					countryCodeMap.put(strings[1].replaceAll("\\s", ""), strings[0].replaceAll("\\s", ""));
				}
			}
		} catch (IOException e) {
			// 读取失败时忽略
		} finally {
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public static String getFirstCountryCode2() {
		return ManhuarenApplication.getInstance().getFirstCountryCode();
	}
	
	public static String getFirstLanguage2() {
		return ManhuarenApplication.getInstance().getFirstLanguage();
	}
	
	public static String getFirstLocationCountryCode2() {
		return ManhuarenApplication.getInstance().getFirstLocationCountryCode();
	}
	
	public static String getCountryCode2() {
		return ManhuarenApplication.getInstance().getCountryCode();
	}
	
	public static String getCountryName2() {
		return ManhuarenApplication.getInstance().getCountryName();
	}
	
	public static String getSimCountryCode() {
		TelephonyManager manager = (TelephonyManager) ManhuarenApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		if(manager == null) {
			return "";
		}
		String fuck = "";
		// This value is passed to orDefault as the fallback for the SIM country. It is
		// "noPermission" when READ_PHONE_STATE is not granted and an empty string otherwise.
		if(!PermissionUtil.hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
			fuck = "noPermission";
		}
		return StringUtils.orDefault(manager.getSimCountryIso(), fuck);
	}
	/** 时区 时 */
	public static String getTimeZoneGmt() {
		TimeZone zone = TimeZone.getDefault();
		// Takes the offset at the current instant, so daylight saving is included. Integer
		// division drops the minutes, so +5:30 gives "GMT+5" and -3:30 gives "GMT-3".
		int i = zone.getOffset(Calendar.getInstance(zone).getTimeInMillis());
		String format = String.format("%d", Math.abs(i / (1000 * 60 * 60)));
		return "GMT" + ((i >= 0) ? "+" : "-") + format;
	}



	public static void uploadLocationInfo() {
		String firstCountryCode = ManhuarenApplication.getInstance().getFirstCountryCode();
		String firstLanguage = ManhuarenApplication.getInstance().getFirstLanguage();
		String firstLocationLatitude = ManhuarenApplication.getInstance().getFirstLocationLatitude();
		String firstLocationLongitude = ManhuarenApplication.getInstance().getFirstLocationLongitude();
		String firstLocationCountryCode = ManhuarenApplication.getInstance().getFirstLocationCountryCode();

		// Sends no request once all five first values are stored; if any is empty, the whole set
		// is fetched and overwritten.
		if (!StringUtils.isEmpty(firstCountryCode)
				&& !StringUtils.isEmpty(firstLanguage)
				&& !StringUtils.isEmpty(firstLocationLatitude)
				&& !StringUtils.isEmpty(firstLocationLongitude)
				&& !StringUtils.isEmpty(firstLocationCountryCode)) {
			return;
		}
		MHRApiClient.getUserLocation(new MHRCallbackListener<GetUserLocation>() {

			@Override
			public void onSuccess(GetUserLocation getUserLocation, boolean isCache) {
				if (getUserLocation == null) {
					return;
				}
				ManhuarenApplication.getInstance().setFirstCountryCode(StringUtils.nonNull(getUserLocation.getFirstCountryCode()));
				ManhuarenApplication.getInstance().setFirstLanguage(StringUtils.nonNull(getUserLocation.getFirstLanguage()));
				ManhuarenApplication.getInstance().setFirstLocationLatitude(StringUtils.nonNull(getUserLocation.getFirstLocationLatitude()));
				ManhuarenApplication.getInstance().setFirstLocationLongitude(StringUtils.nonNull(getUserLocation.getFirstLocationLongitude()));
				ManhuarenApplication.getInstance().setFirstLocationCountryCode(StringUtils.nonNull(getUserLocation.getFirstLocationCountryCode()));
			}

			// Errors are ignored, so the values stay empty and the next call requests them again.
			@Override
			public void onCustomException(String errType, String errMsg) {
			}

			@Override
			public void onFailure(HttpException e) {
			}

			@Override
			public void onAsyncPreSuccess(GetUserLocation t) {
				// A non-null response is also persisted through SaveObjectController.
				if (t != null) {
					SaveObjectController.saveUserLocation(t);
				}
			}
		});
	}

	public static boolean initialized;

	public static String getLocationJson() {
		return FastJsonTools.toJson(buildLocationParams());
	}
	
	public static Map<String, Object> buildLocationParams() {
		// Every value is a String: laut turns getIsAllowLocation into text by concatenation, and
		// ac is empty when no profile can be read.
		Map<String, Object> params = new HashMap<String, Object>();
		String phoneCountryCode = FusedLocationUtil.getSimCountryCode();
		String localLatitude = ManhuarenApplication.getInstance().getLatitude();
		String localLongitude = ManhuarenApplication.getInstance().getLongitude();
		String firstCountryCode = getFirstCountryCode2();
		String firstLanguage = getFirstLanguage2();
		params.put("ciso", phoneCountryCode);
		params.put("laut", "" + ManhuarenApplication.getInstance().getIsAllowLocation());
		params.put("lot", localLongitude);
		params.put("lat", localLatitude);
		params.put("cut", FusedLocationUtil.getTimeZoneGmt());
		params.put("fcc", firstCountryCode);
		params.put("flg", firstLanguage);
		params.put("lcc", FusedLocationUtil.getCountryCode2());
		try {
			// The country name is URL-encoded as UTF-8; the raw name is used only if that encoding
			// is unsupported.
			params.put("lcn", URLEncoder.encode(FusedLocationUtil.getCountryName2(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			params.put("lcn", FusedLocationUtil.getCountryName2());
		}
		params.put("flcc", FusedLocationUtil.getFirstLocationCountryCode2());
		params.put("flot", ManhuarenApplication.getInstance().getFirstLocationLongitude());
		params.put("flat", ManhuarenApplication.getInstance().getFirstLocationLatitude());
		params.put("ac", FusedLocationUtil.getUserAreaCode());
		return params;
	}
	
	public static void setUserInfo(GetUserInfoBean bean) {
		FusedLocationUtil.userInfo = bean;
	}

}
