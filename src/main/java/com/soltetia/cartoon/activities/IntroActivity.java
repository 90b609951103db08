/*
 * Runs the first-launch walkthrough: image pages from the intro_id_array resource are shown in a
 * ViewPager. Tapping the last page, or over-scrolling past it, calls skipIntro. skipIntro clears
 * the "firstuse_intro" setting, opens HomeActivity and finishes. Shortly after the view is built,
 * getAnonyUser starts creating an anonymous user unless one is already stored. That request sends
 * encrypted device identifiers and saves the user it gets back. Errors open a retry dialog that
 * calls getAnonyUser again.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导图: 只在app首次启动用
 */
public class IntroActivity extends BaseActivity {
	private ViewPager mIntroVp;
	private SimpleDialog mDialog = null;
	
	/**
	 * 初始化获取匿名用户信息
	 */
	private void getAnonyUser() {
		//判断是否存储有匿名用户信息
		if (UserInfoController.getAnonymousUserId() != -1) {
			//当前存在匿名用户信息
			Logger.logDebug("有匿名用户数据，不需要再重新初始化匿名用户");
			return;
		}
		MHRApiClient.createAnonymousUser2(new MHRCallbackListener<MHRAnonyUserBean>() {
			@Override
			public Map<String, Object> onAsyncPrePostParams() {
				// The superclass params are extended with a "keys" list. Each entry holds a
				// DES-encrypted identifier under "key" and a "keyType": "0" for the device id, "1"
				// for MAC, "2" for Android ID, "3" for SIM serial and "-1" for UUID.
				Map<String, Object> postParams = super.onAsyncPrePostParams();
				
				try {
					List<Map<String, Object>> keyList = new ArrayList<>();

					//获取设备ID
					String imei = DeviceInfoUtil.getDeviceIdentifier();
					Map<String, Object> imeiMap = new HashMap<>();
					// Empty identifiers are left out, so the list may hold anywhere from zero to
					// five entries.
					if (!StringUtils.isEmpty(imei)) {
						imeiMap.put("key", DESHelper.encrypt(imei, "YOUR_DES_KEY"));
						imeiMap.put("keyType", "0");
						keyList.add(imeiMap);
					}
					//MAC地址
					String macAddress = DeviceInfoUtil.getMacAddress();
					if (!StringUtils.isEmpty(macAddress)) {
						Map<String, Object> macAddressMap = new HashMap<>();
						macAddressMap.put("key", DESHelper.encrypt(macAddress, "YOUR_DES_KEY"));
						macAddressMap.put("keyType", "1");
						keyList.add(macAddressMap);
					}
					//AndroidID
					String androidId = DeviceInfoUtil.getAndroidId();
					if (!StringUtils.isEmpty(androidId)) {
						Map<String, Object> androidIdMap = new HashMap<>();
						androidIdMap.put("key", DESHelper.encrypt(androidId, "YOUR_DES_KEY"));
						androidIdMap.put("keyType", "2");
						keyList.add(androidIdMap);
					}
					//SIM的serial
					String imsi = DeviceInfoUtil.getSimSerialNumber2();
					if (!StringUtils.isEmpty(imsi)) {
						Map<String, Object> imsiMap = new HashMap<>();
						imsiMap.put("key", DESHelper.encrypt(imsi, "YOUR_DES_KEY"));
						imsiMap.put("keyType", "3");
						keyList.add(imsiMap);
					}
					//UUID
					String uuid = DeviceInfoUtil.getUuid();
					if (!StringUtils.isEmpty(uuid)) {
						Map<String, Object> uuidMap = new HashMap<>();
						uuidMap.put("key", DESHelper.encrypt(uuid, "YOUR_DES_KEY"));
						uuidMap.put("keyType", "-1");
						keyList.add(uuidMap);
					}

					postParams.put("keys", keyList);

					return postParams;
				} catch (Exception e) {
					// Any exception while building the params is reported through
					// onCustomException, which also opens the retry dialog. The call is then
					// cancelled and null is returned.
					Logger.logErrorException(e);
					onCustomException("AppCodeException", e.getMessage());
					cancel();
					return null;
				}
			}
			
			@Override
			public void onCustomException(String code, String message) {
				// Code "00003" shows the device-failure toast. Code "00002" shows the no-network
				// toast only while no anonymous id is stored. Every code then shows the retry
				// dialog.
				if (StringUtils.isEquals("00003", code)) {
					showToast(R.string.str_device_failure);
				} else if (StringUtils.isEquals("00002", code)) {
					if (UserInfoController.getAnonymousUserId() == -1) {
						showToast(R.string.str_device_no_network);
					}
				}
				showAnonyFailDialog();
			}
			
			@Override
			public void onFailure(HttpException error) {
				showAnonyFailDialog();
			}
			
			@Override
			public void onSuccess(MHRAnonyUserBean data, boolean validContent) {
			
			}

			@Override
			public MHRAnonyUserBean onAsyncPreRequest() {
				// Returns whatever anonymous user is already stored locally.
				return UserInfoController.loadAnonymousUser();
			}

			@Override
			public void onAsyncPreSuccess(MHRAnonyUserBean anonyUserBean) {
				// A null user is ignored rather than saved.
				if (anonyUserBean == null) {
					return;
				}
				UserInfoController.saveAnonymousUser(anonyUserBean);
			}

			@Override
			public boolean onAsyncIsNetWork() {
				return false;
			}
		});
		
	}
	
	private void showAnonyFailDialog() {
		// The dialog is built once and reused. Retry dismisses it before calling getAnonyUser
		// again, which can show the same dialog once more on failure.
		if (mDialog == null) {
			mDialog = new SimpleDialog(this);
			mDialog.setInfoTextFormatted(getString(R.string.str_load_fail_try_again));
			mDialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), v -> mDialog.dismiss());
			mDialog.setRightButtonDefaultColor(getString(R.string.str_again), v -> {
				mDialog.dismiss();
				getAnonyUser();
			});
			
		}
		mDialog.show();
	}
	
	@Override
	public void init(Bundle savedInstanceState) {
		setSwipeBackEnable(false);
	}
	
	@Override
	public void initListener() {
		mIntroVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Counts onPageScrolled calls that report the last page with zero offset. On the
			// fourth such call the counter resets and the intro is skipped.
			private int swipeCount = 0;
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (position == mIntroVp.getAdapter().getCount() - 1 && positionOffset == 0 && positionOffsetPixels == 0) {
					swipeCount++;
					if (swipeCount > 3) {
						swipeCount = 0;
						skipIntro();
					}
				}
			}
			
			@Override
			public void onPageSelected(int position) {
			
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			
			}
		});
	}
	
	
	private void skipIntro() {
		// Clearing "firstuse_intro" is stored before HomeActivity opens.
		SaveSharedPerencesController.putBooleanSetting("firstuse_intro", false);
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void initView() {
		mIntroVp = (ViewPager) findViewById(R.id.vp_intro);
		IntroAdapter adapter = new IntroAdapter();
		mIntroVp.setAdapter(adapter);
		// getAnonyUser runs 600 ms later on the main looper instead of during view setup.
		new Handler(Looper.getMainLooper()).postDelayed(this::getAnonyUser, 600);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_intro;
	}
	
	@Override
	public boolean isDarkTheme() {
		return false;
	}
	
	
	public class IntroAdapter extends PagerAdapter {
		public LayoutInflater inflater;
		public int[] resourceIds;
		
		public IntroAdapter() {
			inflater = getLayoutInflater();
			resourceIds = new int[0];
			// Each array entry is read as a drawable resource id, with 0 when an entry has none.
			// The TypedArray is recycled once all ids are copied.
			TypedArray ta = getResources().obtainTypedArray(R.array.intro_id_array);
			final int LENGHT = ta.length();
			resourceIds = new int[LENGHT];
			for (int i = 0; i < LENGHT; i++) {
				resourceIds[i] = ta.getResourceId(i, 0);
			}
			ta.recycle();
		}
		
		
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public int getCount() {
			return resourceIds.length;
		}
		
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			ImageView imageView = (ImageView) inflater.inflate(R.layout.view_comm_image, null);
			imageView.setImageResource(resourceIds[position]);
			// Only the last page gets a click listener, and it leaves the intro.
			if (position == resourceIds.length - 1) {
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						skipIntro();
					}
				});
			}
			// The page view is both added to the container and returned as the key object, which
			// is why isViewFromObject compares the two directly.
			container.addView(imageView, 0);
			return imageView;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}
	}
}
