package com.soltetia.cartoon.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.soltetia.cartoon.bean.GetMessageBean;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.ServiceUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.log.LogRecordClient;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.exception.HttpException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络请求服务
 */
public class HttpService extends Service {
    /**
     * 获取消息
     */
    public static final int MSG_FETCH_MESSAGES = 1;
    /**
     * 提醒
     */
    public static final int MSG_REMIND = 2;
    /**
     * 上传讯飞数据
     */
    public static final int MSG_XF_CONSUME = 3;
    /**
     * 多方上传
     */
    public static final int MSG_MANY_PLATFORM_CONSUME = 4;
    /**
     * 上传阅读记录
     */
    public static final int UPLOAD_A = 0;
    /**
     * 上传收藏记录
     */
    public static final int UPLOAD_B = 1;
    /**
     * 上传A和B
     */
    public static final int UPLOAD_BOTH = 2;
    /**
     * 上传讯飞数据
     */
    public static final int UPLOAD_XF = 3;
    /**
     * 上传多方数据
     */
    public static final int UPLOAD_MANY_PLATFORM = 4;
    /**
     * 取消提醒任务
     */
    public static final int STOP_REMIND = 5;
    /**
     * A new Timer replaces this one in restartTimers, because a cancelled Timer cannot accept new
     * tasks. onDestroy cancels it and sets it to null.
     */
    public Timer timer;
    public TimerTask remindTask;
    public UiHandler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps at most one pending remind task. 5 * 60 * 1000 = 300000 ms, so the next base URL fetch
     * comes five minutes later.
     */
    public final void scheduleRemindTask() {
        if (timer == null) return;
        if (remindTask != null) {
            remindTask.cancel();
        }
        remindTask = new RemindTask(MSG_REMIND);
        timer.schedule(remindTask, 5 * 60 * 1000);
    }

    /**
     * Every callback reschedules the remind task, which keeps a five-minute loop running, except
     * when the map is null.
     */
    public final void fetchBaseUrlConfig() {
        MHRApiClient.getBaseUrl(new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> baseUrls) {
                // A null map returns before scheduleRemindTask, so the remind loop stops until
                // restartTimers runs again.
                if (baseUrls == null) return;
                // Blank values leave the previously stored setting in place.
                if (!StringUtils.isBlank(baseUrls.get("baseurl")))
                    SaveSharedPerencesController.putStringSetting("base_url_config", baseUrls.get("baseurl"));
                if (!StringUtils.isBlank(baseUrls.get("mangaBaseurl")))
                    SaveSharedPerencesController.putStringSetting("manga_baseurl_config", baseUrls.get("mangaBaseurl"));
                if (!StringUtils.isBlank(baseUrls.get("clubBaseurl")))
                    SaveSharedPerencesController.putStringSetting("club_baseurl_config", baseUrls.get("clubBaseurl"));
                if (!StringUtils.isBlank(baseUrls.get("adsBaseurl")))
                    SaveSharedPerencesController.putStringSetting("ads_baseurl_config", baseUrls.get("adsBaseurl"));
                if (!StringUtils.isBlank(baseUrls.get("logBaseurl")))
                    SaveSharedPerencesController.putStringSetting("log_baseurl_config", baseUrls.get("logBaseurl"));
                if (!StringUtils.isBlank(baseUrls.get("subAccountBaseurl")))
                    SaveSharedPerencesController.putStringSetting("sub_account_baseurl_config", baseUrls.get("subAccountBaseurl"));
                if (!StringUtils.isBlank(baseUrls.get("payBaseurl")))
                    SaveSharedPerencesController.putStringSetting("pay_baseurl_config", baseUrls.get("payBaseurl"));
                if (!StringUtils.isBlank(baseUrls.get("adLogBaseurl")))
                    SaveSharedPerencesController.putStringSetting("ad_log_baseurl_config", baseUrls.get("adLogBaseurl"));
                // Runs only after all keys are written, so URLs picks up the new values together.
                URLs.reloadAllBaseUrls();
                scheduleRemindTask();
            }

            @Override
            public void onCustomException(String code, String message) {
                scheduleRemindTask();
            }

            @Override
            public void onFailure(HttpException exception) {
                scheduleRemindTask();
            }

        });
    }

    public final void requestMessages(final int userId, String version) {
        final Timer requestTimer = timer;

        MHRApiClient.getMessage(version, new MHRCallbackListener<GetMessageBean>() {

            @Override
            public void onOver() {
                // onOver schedules the next fetch: 300000 ms when the screen is on, 600000 ms when
                // it is off. A request sent before restartTimers or onDestroy schedules none.
                if (requestTimer != timer) return;
                if (ServiceUtil.isScreenOn(HttpService.this)) {
                    timer.schedule(new RemindTask(MSG_FETCH_MESSAGES), 1000 * 60 * 5);
                } else {
                    timer.schedule(new RemindTask(MSG_FETCH_MESSAGES), 1000 * 60 * 10);
                }
            }

            @Override
            public void onSuccess(GetMessageBean bean, boolean fromCache) {
                // A null bean is neither saved nor shown.
                if (bean == null) return;
                SaveObjectController.saveMessage(bean, userId);
                if (bean.getMessages() != null) {
                    ArrayList<GetMessageBean.Messages> messages = bean.getMessages();
                    for (GetMessageBean.Messages m : messages) {
                        PushMsgUtil.showMessageIfAllowed(m);
                    }
                }
            }

            @Override
            public void onCustomException(String code, String message) {
            }

            @Override
            public void onFailure(HttpException exception) {
            }

        });
    }

    public final void fetchMessages(int userId) {
        if (timer == null) return;
        // For user id -1 no request is made; the next check runs in five minutes.
        if (UserInfoController.getUserIdOrAnonymous() == -1) {
            timer.schedule(new RemindTask(MSG_FETCH_MESSAGES), 1000 * 60 * 5);
        } else {
            // The cached message version is sent with the request. Without a cached bean the
            // version is empty.
            GetMessageBean bean = SaveObjectController.getMessage(userId);
            if (bean == null) {
                requestMessages(UserInfoController.getUserIdOrAnonymous(), "");
            } else {
                requestMessages(UserInfoController.getUserIdOrAnonymous(), StringUtils.toSafeString(bean.getVersion()));
            }
        }
    }

    /**
     * 将上传讯飞数据延迟5秒执行
     *
     * @param url
     * @param xfConnectTimes
     */
    public final void delayXfConsume(String url, int xfConnectTimes) {
        // A non-positive count or an empty URL is dropped. arg1 carries the count and obj carries
        // the URL, and the work runs 5000 ms later.
        if (xfConnectTimes <= 0 || StringUtils.isEmpty(url)) return;
        if (handler == null) {
            handler = new UiHandler(HttpService.this);
        }
        Message msg = handler.obtainMessage();
        msg.obj = url;
        msg.arg1 = xfConnectTimes;
        msg.what = MSG_XF_CONSUME;
        handler.sendMessageDelayed(msg, 5000);
    }

    /**
     * 将多方统计数据上传延迟5秒执行
     *
     * @param url
     * @param consumeConnectTimes
     */
    public final void delayManyPlatformConsume(String url, int consumeConnectTimes) {
        // Follows the same rules as delayXfConsume but uses MSG_MANY_PLATFORM_CONSUME.
        if (consumeConnectTimes <= 0 || StringUtils.isEmpty(url)) return;
        if (handler == null) {
            handler = new UiHandler(HttpService.this);
        }
        Message msg = handler.obtainMessage();
        msg.obj = url;
        msg.arg1 = consumeConnectTimes;
        msg.what = MSG_MANY_PLATFORM_CONSUME;
        handler.sendMessageDelayed(msg, 5000);
    }

    public BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        public String SYSTEM_REASON = "reason";
        public String SYSTEM_HOME_KEY = "homekey";
        public String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // A short Home press is the only reason that triggers uploading all logs.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //短按Home键
                    LogRecordClient.getInstance().uploadAllLogs();
                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                    //长按Home键 或者 activity切换键
                }
            }
        }
    };

    /**
     * Cancelling the old timer discards both loops. Both then restart 500 ms later on a fresh
     * Timer.
     */
    public final void restartTimers() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        timer.schedule(new RemindTask(MSG_FETCH_MESSAGES), 500);
        if (remindTask != null) {
            remindTask.cancel();
        }
        remindTask = new RemindTask(MSG_REMIND);
        timer.schedule(remindTask, 500);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new UiHandler(this);
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        restartTimers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns without restarting the timers.
        if (intent == null) return super.onStartCommand(null, flags, startId);
        int uploadType = intent.getIntExtra("uploadData", -1);
        if (uploadType == UPLOAD_A) {
            ServiceUtil.syncReadHistory(null);
        } else if (uploadType == UPLOAD_B) {
            ServiceUtil.syncCollects(null);
        } else if (uploadType == UPLOAD_BOTH) {
            ServiceUtil.syncReadHistory(null);
            ServiceUtil.syncCollects(null);
        } else if (uploadType == UPLOAD_XF) {
            delayXfConsume(intent.getStringExtra("xfUrl"), intent.getIntExtra("xfConnectTimes", -1));
        } else if (uploadType == UPLOAD_MANY_PLATFORM) {
            delayManyPlatformConsume(intent.getStringExtra("xfUrl"), intent.getIntExtra("xfConnectTimes", -1));
        } else if (uploadType == STOP_REMIND) {
            if (remindTask != null) {
                remindTask.cancel();
                remindTask = null;
            }
        }
        // Any other type restarts both loops, including -1 when the extra is missing. STOP_REMIND
        // cancels only the remind loop; the message loop continues.
        if (uploadType != UPLOAD_XF && uploadType != UPLOAD_MANY_PLATFORM && uploadType != STOP_REMIND)
            restartTimers();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Any exception from unregistering is ignored.
        try {
            unregisterReceiver(closeDialogReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * The handler is static and holds the service through a WeakReference. Messages that arrive
     * after the service is collected are dropped.
     */
    public static class UiHandler extends Handler {

        public WeakReference<HttpService> serviceRef;

        public UiHandler(HttpService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            HttpService service = serviceRef.get();
            if (service == null) return;
            if (msg.what == MSG_FETCH_MESSAGES) {
                service.fetchMessages(UserInfoController.getUserIdOrAnonymous());
            } else if (msg.what == MSG_REMIND) {
                service.fetchBaseUrlConfig();
            } else if (msg.what == MSG_XF_CONSUME && msg.obj != null) {
                XFConsumeUtil.sendTracking(StringUtils.toSafeString(msg.obj), msg.arg1);
            } else if (msg.what == MSG_MANY_PLATFORM_CONSUME && msg.obj != null) {
                ManyPlatformConsumeUtil.requestUrl(StringUtils.toSafeString(msg.obj), msg.arg1);
            }
        }
    }

    public class RemindTask extends TimerTask {

        public int messageWhat;

        public RemindTask(int messageWhat) {
            super();
            this.messageWhat = messageWhat;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and posts to the handler, so the work runs on the handler's
            // looper. Each task fires once.
            handler.sendEmptyMessage(messageWhat);
            cancel();
        }
    }

}
