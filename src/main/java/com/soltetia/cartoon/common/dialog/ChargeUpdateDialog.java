/*
 * Presents a full-screen update prompt. Tapping its button dismisses it, asks the server for
 * upgrade info and, on success, downloads the package with its progress shown in a custom
 * notification, then offers installation. downloadUpdate calls createNotification first because
 * the download listener writes to the notificationManager, notification and remoteViews fields
 * that it sets. All notifications share one id, so the completion or failure notice replaces the
 * progress one. On completion, the package is exposed through a FileProvider content URI and the
 * installer is started directly as well as linked from the notification.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUpgradeInfoBean;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.http.exception.HttpException;

import java.io.File;

public class ChargeUpdateDialog extends BaseDialog {
	private TextView titleText;
	private TextView updateButton;
	private ImageView logoImage;
	private Notification notification;
	/*注册的通知栏的ID=100*/
	private int notificationId = 100;
	private RemoteViews remoteViews;
	private NotificationManager notificationManager;
	/**
	 * Install intent built when the download finishes; createNotification uses a separate local
	 * PendingIntent for the progress notification.
	 */
	private PendingIntent pendingIntent;

	public ChargeUpdateDialog(Context context) {
		super(context, R.style.dialogStyle);

	}

	@Override
	public int getLayoutId(int pageType) {
		return R.layout.dialog_charge_update;
	}

	@Override
	public void bindListeners() {
		updateButton.setOnClickListener(createDismissClickListener());
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.tv_title);
		updateButton = (TextView) findViewById(R.id.tv_update_btn);
		logoImage = (ImageView) findViewById(R.id.iv_logo);


		setCanceledOnTouchOutside(true);
		try {
			WindowManager.LayoutParams layoutParams = getWindow()
					.getAttributes();
			// Sizes the window to the full screen; if window access throws, the dialog keeps its
			// default size.
			layoutParams.width = ManhuarenApplication.getScreenWidth();
			layoutParams.height = ManhuarenApplication.getScreenHeight();
			getWindow().setAttributes(layoutParams);
		}catch (Exception e){
		}
	}

	@Override
	public void show() {
		super.show();
		// Returns early if initViews has not yet bound the logo view.
		if(logoImage == null)
			return;
		ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
		// Reads the current orientation on each show: portrait uses space_82 for the top and
		// bottom margins, and any other orientation uses space_51.
		if(ManhuarenApplication.getInstance().getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT){
			int margin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_82);
			layoutParams.setMargins(0, margin, 0, margin);
		}else{
			int margin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_51);
			layoutParams.setMargins(0, margin, 0, margin);
		}
		logoImage.setLayoutParams(layoutParams);
	}

	public void createNotification() {
		notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// Tapping the progress notification opens the app's own launch activity; SINGLE_TOP reuses
		// that activity when it is already on top.
		Intent notificationIntent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);  // 当点击消息时就会向系统发送pendingIntent意图
		notification = new Notification(R.mipmap.ic_launcher_48, "漫画人", System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;            //点击通知栏通知的时候 , 自动取消该通知
		// Only the title is set here; onProgress later fills the percent text and the bar, and
		// onError rewrites this title.
		remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.notification);         //设定该通知显示在通知栏上的效果
		remoteViews.setTextViewText(R.id.notification_title, "正在下载");   // 关联title文本
		notification.contentView = remoteViews;                     // 将remoteViews赋给notification的contentView字段
		notification.contentIntent = pendingIntent;                 // 将pengdingIntent赋给notification的contentIntent字段
	}

	public void setTitleText(String title) {
		titleText.setText(StringUtils.nonNullString(title));
	}
    /**
     * Does nothing for an empty url. The url doubles as the entry id, and the file is saved under
     * CACHE_ROOT_DIR with the app's download name, so a repeat download targets the same path.
     */
    public void downloadUpdate(final String url) {
    	if(StringUtils.isEmpty(url))
			return;
		/**开始下载*/
		ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_xf_donwload_begin));
		createNotification();
		String fileName = getContext().getString(R.string.download_app_name);
		DownloadManager manager = DownloadManager.getInstance();
		// init runs with the application context on every download, before startDownload is
		// called.
		manager.init(ManhuarenApplication.getInstance());
		DownloadFileConfiguration configuration = new DownloadFileConfiguration();
		DownloadEntity downloadEntity = new DownloadEntity();
		downloadEntity.setId(url);
		downloadEntity.setUrl(url);
		downloadEntity.setName(fileName);
		downloadEntity.setPath(AppConfig.CACHE_ROOT_DIR + fileName);
		configuration.setDownloadEntity(downloadEntity);
		configuration.setDownloadListener(new DownloadListener() {
			// Holds the last percent posted, so the notification is refreshed only when the
			// whole-number percent changes; -1 forces the first update.
			private int lastProgress = -1;

			@Override
			public void onStart(DownloadFileConfiguration mConfiguration, long total) {

			}

			@Override
			public void onStatusChanged(DownloadFileConfiguration mConfiguration, int status) {
				/**如果下载完成(状态4),开始安装*/
				if (4 == status) {
					// Installs only when the file exists at the entity path; otherwise completion
					// leaves the progress notification unchanged.
					File file = new File(mConfiguration.getDownloadEntity().getPath());
					if (file.exists()) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setAction(Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// A content URI with read permission granted lets the installer open a
						// file in the app's cache directory.
						Uri uri = FileProvider.getUriForFile(context, "com.manga.manhuaren.fileprovider", file);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.setDataAndType(uri, "application/vnd.android.package-archive");
						pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);  // 当点击消息时就会向系统发送pendingIntent意图
						// Posted under the same notificationId, so the install notice replaces the
						// progress notification.
						notification = PushMsgUtil.buildNotification(getContext(), getContext().getString(R.string.app_name), getContext().getString(R.string.str_download_install), pendingIntent);
						notificationManager.notify(notificationId, notification);
						notificationManager.notify(notificationId, notification);
						context.startActivity(intent);
					}
				}
			}

			@Override
			public void onProgress(DownloadFileConfiguration mConfiguration, long total, long current) {
				/**下载进度*/
				if (total > 0) {
					// The multiplication happens in long before the division, so large byte counts
					// cannot overflow int. For example, 512 of 2048 bytes gives 25, and a total of
					// 0 or less skips the update.
					int progress = (int) ((current * 100) / total);
					if (progress != lastProgress) {
						lastProgress = progress;
						remoteViews.setTextViewText(R.id.progress, progress + "%");
						remoteViews.setProgressBar(R.id.notification_progressbar, 100, progress, false);                 //显示更新通知栏的内容
						notificationManager.notify(notificationId, notification);            //更新通知栏
					}
				}
			}

			@Override
			public void onStateChanged(DownloadFileConfiguration mConfiguration, int state) {
			}

			@Override
			public void onStateUpdated(DownloadFileConfiguration mConfiguration, int state) {
			}

			@Override
			public void onError(DownloadFileConfiguration mConfiguration, DownloadException exception) {
				// Only the title changes; the bar keeps the last progress it showed.
				remoteViews.setTextViewText(R.id.notification_title, "下载失败");
				notificationManager.notify(notificationId, notification);
			}

			@Override
			public void onDownloadProgress(DownloadFileConfiguration mConfiguration, long total, long current) {

			}
		});
		manager.startDownload(configuration);
	}

	/**检查更新*/
	private void requestUpgradeInfo() {
		// A null response or any failure ends quietly, with no download and no message.
		MHRApiClient.getUpgradeInfo(2, new MHRCallbackListener<GetUpgradeInfoBean>() {
			@Override
			public void onSuccess(GetUpgradeInfoBean getUpgradeInfoBean) {
				if (getUpgradeInfoBean == null)
					return;
				downloadUpdate(getUpgradeInfoBean.getDownloadUrl());
			}

			@Override
			public void onFailure(HttpException e) {
			}

			@Override
			public void onCustomException(String code, String message) {

			}
		});
	}

	public final View.OnClickListener createDismissClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal does not stop the request; its callback can still start the download
				// afterwards.
				requestUpgradeInfo();
				dismiss();
			}
		};
	}

}
