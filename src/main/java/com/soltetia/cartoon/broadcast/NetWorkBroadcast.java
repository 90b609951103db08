/*
 * Handles connectivity-change broadcasts once the policy flag is set. It compares the new network
 * type with the one saved in AppConfig.DEFAULT_VERSION to decide on a warning toast, then saves
 * the new type. It restarts the download service when a download is pending and no migration runs,
 * and refreshes the recorded IP unless the type is -1.
 */
package com.soltetia.cartoon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DataMigrationKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.services.DownloadService;

/**
 * 
 * 检测网络状态广播接收器
 * 
 */
public class NetWorkBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, final Intent intent) {
		//需用户同意隐私政策后才处理
		if (!ManhuarenApplication.agreePolicy){
			return;
		}
		Logger.logDebug("onReceive: " + intent.toString());
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			int networkState = AppUtil.getNetworkType(context);
			Logger.logInfo("networkState: " + networkState);
			// Example: saved 1, new 2, connected and reading shows the toast; the saved value then
			// becomes 2, so a repeat broadcast of 2 shows none.
			if (networkState != 1 && (AppConfig.DEFAULT_VERSION == -1 || AppConfig.DEFAULT_VERSION == 1)) {
				if (AppUtil.isNetworkConnected(context) && ManhuarenApplication.isRead) {//有网络连接并且正在阅读
					ToastUtils.showToastByIdDuration(R.string.str_r_no_wifi, Toast.LENGTH_LONG);
				}
			}
			// This must follow the check above, which reads the previous value.
			AppConfig.DEFAULT_VERSION = networkState;

			if(DownloadMangaChanger.getInstance().hasCurrentDownload()){//有下载漫画
				if(!DataMigrationKt.isMigrating()){//数据未处于升级迁移中
					context.startService(new Intent(context, DownloadService.class));
				}
			}
			//记录当前ip地址
			if (networkState!=-1){
				ManhuarenApplication.getInstance().getTaobaoIp();
			}
		}
	}
}
