/*
 * Turns server messages and push payloads into system notifications. notifyMessage and
 * showPushNotification map a numeric action code to a launch intent, mostly into HomeActivity with
 * extras naming where to go next. They wrap it in a PendingIntent and post a notification built by
 * buildNotification. The static notificationId counter is shared by both paths and gives each post
 * a new id. On Android O and later createMangaChannel has to run before posting, because
 * buildNotification always targets that channel.
 */
package com.soltetia.cartoon.common.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.SettingActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMessageBean;
import com.soltetia.cartoon.bean.PushBean;
import com.soltetia.cartoon.common.read.ReadConfig;

/**
 * 推送消息工具类
 */
public class PushMsgUtil {

	/**
	 * Shared counter for notification ids and PendingIntent request codes; each post increments it
	 * before use, so the first post after start uses 2.
	 */
	public static int notificationId = 1;
	/**
	 * Channel id that buildNotification posts to; createMangaChannel registers a channel under
	 * this same id.
	 */
	public static final String MANGA_MESSAGE_CHANNEL_ID = "manga_message";
	/**
	 *  创建通知渠道，用于 Android O 及以上的通知管理。
	 */
	@TargetApi(Build.VERSION_CODES.O)
	public static void createChannel(Context context, String channelId, String channelName, int channelImportance) {
		// Creating a channel whose id already exists does not reset its importance, so calling
		// this on every start leaves an existing channel in place.
		NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//创建完notificationManager之后创建通知渠道
		// getSystemService can return null, in which case no channel is created and nothing is
		// reported.
		if (null != notificationManager) {
			notificationManager.createNotificationChannel(channel);
		}
	}

	public static void createMangaChannel(Context context) {
		// NotificationChannel only exists from API 26, so older releases skip this and rely on the
		// builder's priority instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createChannel(context, MANGA_MESSAGE_CHANNEL_ID, "漫画更新", NotificationManager.IMPORTANCE_HIGH);
		}
	}

	/**
	 * 显示消息
	 *
	 * @param message
	 */
	public static void showMessage(GetMessageBean.Messages message) {
		// A null message or action -1 is dropped before any intent is built, so nothing is posted.
		if (null == message || message.getAction() == -1) {
			return;
		}
		notifyMessage(message);
	}

	/**
	 * 显示推送通知
	 * mid    漫画id，-1时无
     * action 1启动页面 2设置页面 3侧边栏 4web页面 5本地漫画详情页面 7指定Activity路由
	 */
	public static void showPushNotification(PushBean extendMessage) {
		try {
			NotificationManager notificationManager = (NotificationManager) ManhuarenApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

			// Starts as a MAIN/LAUNCHER intent and each action branch adds the explicit target
			// class, so an action that matches no branch and carries no activity name leaves the
			// intent without a component.
			Intent intent = new Intent("android.intent.action.MAIN");

			// A mid of -1 means no manga, so the mangaId extra is only present for a real id.
			if(extendMessage.getMid()!=-1 ){
                intent.putExtra("mangaId", extendMessage.getMid());
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Action 1 opens LogoActivity; actions 2 to 5 and 7 all open HomeActivity and pass
            // extras naming the screen or route to go to from there.
            if(extendMessage.getAction()==1){
                intent.setClass(ManhuarenApplication.getInstance(), LogoActivity.class);
            }else if(extendMessage.getAction()==2){//启动页面---》设置页面
                intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
                intent.putExtra("activityName", SettingActivity.class.getSimpleName());
            }else if(extendMessage.getAction()==3){//启动页面---》侧边栏
                intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
                intent.putExtra("actionHome", "homeCollect");
            }else if(extendMessage.getAction()==4){//web页面
                intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
                intent.putExtra("activityName", MHRWebActivity.class.getSimpleName());
                intent.putExtra("feedbackUrl", StringUtils.safeString(extendMessage.getUrl()));
            }else if(extendMessage.getAction()==5){//本地漫画详情页面
                intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
                intent.putExtra("activityName", DetailActivity.class.getSimpleName());
            }else if(extendMessage.getAction()==7){//指定 Activity 路由
            	// Route address and params are forwarded unchanged for the receiving screen to
            	// resolve.
            	intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
                intent.putExtra("pushAction", 7);
                intent.putExtra("routeUrl", extendMessage.getRouteUrl());
                intent.putExtra("routeParams", extendMessage.getRouteParams());
            }else if(!TextUtils.isEmpty(extendMessage.getActivity())){
                intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
                intent.putExtra("activityName", Class.forName(extendMessage.getActivity()).getSimpleName());
				intent.putExtra("className", extendMessage.getActivity());
			}

			// The request code notificationId + 1 equals the id passed to notify below after the
			// pre-increment; for example, a counter of 4 gives request code 5 and notification id
			// 5. Distinct request codes keep FLAG_UPDATE_CURRENT from replacing the extras of an
			// earlier notification's PendingIntent. FLAG_IMMUTABLE is required for PendingIntents
			// from Android 12 on.
			PendingIntent pendingIntent = PendingIntent.getActivity(ManhuarenApplication.getInstance(), notificationId + 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			//获取Notification对象
			Notification notification = buildNotification(ManhuarenApplication.getInstance().getApplicationContext(),
					ManhuarenApplication.getInstance().getApplicationContext().getString(R.string.app_name),
					extendMessage.getDescription(),pendingIntent);

			notification.flags = Notification.FLAG_AUTO_CANCEL;

			if(notificationManager !=null){
				// The pre-increment writes the new id back into the shared counter, so the next
				// post gets a different id and does not replace this notification.
				notificationManager.notify(++notificationId, notification);
			}
		} catch (ClassNotFoundException e) {
			// Only logged; the user sees no notification for this payload.
			Logger.logDebugException(e);
		}
	}

	/**
	 * 传入用户是否选择提醒
	 *
	 * @param message
	 */
	public static void showMessageIfAllowed(GetMessageBean.Messages message) {
		// Same filtering as showMessage, with the user's update-alert setting applied below.
		if (null == message || message.getAction() == -1) {
			return;
		}
		// With update alerts turned off, only action 3 (the sidebar collection entry) is
		// suppressed; every other action still posts.
		if (!ReadConfig.isUpdateAlert() && message.getAction() == 3) {
			return;
		}
		notifyMessage(message);
	}

	/**
	 * 构建Notification
	 *
	 * @param context
	 * @param title
	 * @param content
	 * @param pendingIntent
	 * @return
	 */
	public static Notification buildNotification(Context context, String title, String content,PendingIntent pendingIntent) {

		NotificationCompat.Builder mBuilder;
		// Always posts to MANGA_MESSAGE_CHANNEL_ID; on Android O and later the system drops
		// notifications for a channel that was never created, so createMangaChannel must have run
		// first.
		mBuilder = new NotificationCompat.Builder(context, MANGA_MESSAGE_CHANNEL_ID);
		mBuilder.setSmallIcon(R.mipmap.ic_notification);
		// The launcher bitmap is decoded again on every call.
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
		mBuilder.setTicker(context.getString(R.string.app_name));
		// Priority controls heads-up display below Android O; from O on, the channel's
		// IMPORTANCE_HIGH takes that role.
		mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
		mBuilder.setContentTitle(StringUtils.safeString(title));
		mBuilder.setContentText(StringUtils.safeString(content));
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setContentIntent(pendingIntent);
		// Removes the notification when the user taps it.
		mBuilder.setAutoCancel(true);
		return mBuilder.build();
	}

	/**
	 * 执行及展示推送内容
	 *
	 * @param message
	 */
	public static void notifyMessage(GetMessageBean.Messages message) {
		// Carries the same action-to-intent mapping as showPushNotification, reading a server
		// message instead of a push payload; a change to one mapping needs the same change in the
		// other.
		if (null != message) {
			try {
				NotificationManager notificationManager = (NotificationManager) ManhuarenApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

				Intent intent = new Intent("android.intent.action.MAIN");

				if (message.getMid() != -1) {
					intent.putExtra("mangaId", message.getMid());
				}
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				if (message.getAction() == 1) {
					intent.setClass(ManhuarenApplication.getInstance(), LogoActivity.class);
				} else if (message.getAction() == 2) {// 启动页面---》设置页面
					intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
					intent.putExtra("activityName", SettingActivity.class.getSimpleName());
				} else if (message.getAction() == 3) {// 启动页面---》侧边栏
					intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
					intent.putExtra("actionHome", "homeCollect");
				} else if (message.getAction() == 4) {// web页面
					intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
					intent.putExtra("activityName", MHRWebActivity.class.getSimpleName());
					intent.putExtra("feedbackUrl", StringUtils.safeString(message.getUrl()));
				} else if (message.getAction() == 5) {// 本地漫画详情页面
					intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
					intent.putExtra("activityName", DetailActivity.class.getSimpleName());
				} else if (message.getAction() == 7) {// 指定 Activity 路由
					intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
					intent.putExtra("pushAction", 7);
					intent.putExtra("routeUrl", message.getRouteUrl());
					intent.putExtra("routeParams", message.getRouteParams());
				} else if (!TextUtils.isEmpty(message.getActivity())) {
					intent.setClass(ManhuarenApplication.getInstance(), HomeActivity.class);
					// An unknown class name throws ClassNotFoundException, ending in the catch
					// with no notification posted.
					intent.putExtra("activityName", Class.forName(message.getActivity()).getSimpleName());
					intent.putExtra("className", message.getActivity());
				}

				// Same request-code scheme as showPushNotification: it matches the id given to
				// notify after the pre-increment.
				PendingIntent pendingIntent = PendingIntent.getActivity(ManhuarenApplication.getInstance(), notificationId + 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
				// 获取Notification对象
				Notification notification = buildNotification(
						ManhuarenApplication.getInstance().getApplicationContext(),
						ManhuarenApplication.getInstance().getApplicationContext().getString(R.string.app_name),
						message.getDescription(), pendingIntent);

				notification.flags = Notification.FLAG_AUTO_CANCEL;

				if (notificationManager != null) {
					notificationManager.notify(++notificationId, notification);
				}
			} catch (ClassNotFoundException e) {
				Logger.logDebugException(e);
			}
		}
	}

}
