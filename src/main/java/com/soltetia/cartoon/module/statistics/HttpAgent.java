/*
 * Collects statistics events in an in-memory queue and hands them to LogRecord for upload.
 * buildAndQueueEvent builds each event from user, device, location and network data and appends it
 * under the class lock. sendQueuedLogs swaps in an empty queue under the same lock and passes the
 * detached batch on. startAgent records a foreground event, flushes it on a fresh thread and
 * starts a worker that records and flushes a periodic event each minute while running is true;
 * stopAgent clears the flag, then records and flushes a background event.
 */
package com.soltetia.cartoon.module.statistics;

import android.app.Application;
import android.os.Build;

import com.basis.common.bean.YqEventAgentBean;
import com.basis.common.util.LogRecord;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.YqUserAgentBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.xfad.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpAgent {
    /**
     * Read by the worker after each sleep; once false, the worker exits within about one minute.
     */
    public static boolean running = false;
    /**
     * Created but not started here; startAgent replaces it because an unstarted thread is not
     * alive.
     */
    public static Thread uploadThread = new Thread(new UpAgentLog());
    /**
     * Null until the first event is built; replaced by a new list on each flush.
     */
    public static List<YqEventAgentBean> eventQueue;
    /**
     * Loaded once on first use and never reset in this class, so later VIP changes are not picked
     * up.
     */
    public static VipBean vipInfo;

    public static class UpAgentLog implements Runnable
    {
        @Override
        public void run()
        {
            while(isRunning())
            {
                try {
                    // The sleep comes first, so the first periodic event is recorded a minute
                    // after start; an interrupt only cuts the wait short and the loop goes on.
                    Thread.sleep(60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Rechecked after waking so a stop during the sleep does not produce a periodic
                // event.
                if(isRunning())
                {
                    // event type 3: periodic report while the app is in the foreground
                    recordEvent(3);
                    flushEvents();
                }
            }
        }
    }

    public static boolean isRunning(){
        return running;
    }

    public static void recordEvent(int eventType) {
        buildAndQueueEvent(eventType);
    }

    public static void flushEvents() {
        sendQueuedLogs();
    }

    /**
     * Synchronized with the swap in sendQueuedLogs, so an event is never added to a list that is
     * already being flushed.
     */
    public static synchronized void buildAndQueueEvent(int eventType) {

        if (eventQueue == null) {
            eventQueue = new ArrayList<YqEventAgentBean>();
        }
        if (vipInfo == null) {
            vipInfo = UserInfoController.getVip();
        }
        String isVip = "0";
        // VIP only when the status is 0 and the flag is 1; any other combination, or no VIP data,
        // reports "0".
        if (vipInfo != null && vipInfo.getVipStatus() == 0 && vipInfo.getIsVip() == 1) {
            isVip = "1";
        }

        long userId = UserInfoController.getLoggedInUserId();
        long fakeId = UserInfoController.getAnonymousUserId();

        YqEventAgentBean agentBean = new YqEventAgentBean();

        agentBean.setAppKey("YOUR_APP_KEY");
        agentBean.setVersion("3.8.0.1");

        agentBean.setEventType(eventType);

        // Ids of -1 or less are treated as absent and left unset on the bean.
        if(userId > -1)
        {
            agentBean.setUserId(userId);
        }
        if(fakeId > -1)
        {
            agentBean.setAnonymousUserId(fakeId);
        }

        // Logged-in users are type 1, everyone else type 0.
        agentBean.setUserType(userId > -1 ? 1 : 0);
        agentBean.setIsVip(isVip);
        agentBean.setTimestamp(System.currentTimeMillis());
        agentBean.setDeviceNo(UserInfoController.getDeviceId());
        agentBean.setDeviceType(1);
        agentBean.setAppStore(ManhuarenApplication.UMENG_CHANNEL);
        agentBean.setChannel(ManhuarenApplication.UMENG_CHANNEL);
        agentBean.setPackageName("com.manga.manhuaren");
        agentBean.setDeviceVersion(StringUtils.nullToEmpty(Build.MODEL));
        agentBean.setOperation(Build.BRAND);
        agentBean.setOperationVers(Build.VERSION.RELEASE);
        // Width and height joined with "x", e.g. 1080 and 1920 give "1080x1920".
        agentBean.setResolution(String.valueOf(ScreenUtils.getScreenWidth())
                .concat("x").concat(String.valueOf(ScreenUtils.getScreenHeight())));
        String longitude = ManhuarenApplication.getInstance().getLongitude();
        String latitude = ManhuarenApplication.getInstance().getLatitude();
        // Empty coordinates are left unset; a non-numeric value makes Float.valueOf throw, and the
        // event is then not queued.
        if (!StringUtils.isEmpty(longitude)) {
            agentBean.setLon(Float.valueOf(longitude));
        }
        if (!StringUtils.isEmpty(latitude)) {
            agentBean.setLat(Float.valueOf(latitude));
        }

        String country = "";
        String language = "";
        YqUserAgentBean yqUserAgentBean = ManhuarenApplication.getInstance().getYqUserAgentBean();
        // A missing user-agent bean gives 0; otherwise the st text is converted with 0 as the
        // fallback.
        agentBean.setVestBagType(yqUserAgentBean != null ? StringUtils.toInt(yqUserAgentBean.getSt(), 0) : 0);
        String operator = getCarrierName();
        if (!StringUtils.isEmpty(operator)) {
            agentBean.setCarrier(operator);
        }
        // The network code kept by ApplicationObserver: 1 wifi, 2 to 4 mobile, 0 unknown, -1 none.
        agentBean.setNetwork(AppConfig.DEFAULT_VERSION);
        if (yqUserAgentBean != null) {
            language = yqUserAgentBean.getLe();
            country = yqUserAgentBean.getCy();

        }
        if (!StringUtils.isEmpty(country)) {
            agentBean.setCountry(country);
        }
        if (!StringUtils.isEmpty(language)) {
            agentBean.setLanguage(language);
        }

        eventQueue.add(agentBean);
    }

    /**
     * Joins Build fields into one text, one field per line, each after a fixed label.
     */
    public static String getDeviceInfoText() {
        StringBuilder sb = new StringBuilder();
        sb.append("手机型号:").append(android.os.Build.MODEL)
                .append("\n系统版本:").append(android.os.Build.VERSION.RELEASE)
                .append("\n产品型号:").append(android.os.Build.PRODUCT)
                .append("\n版本显示:").append(android.os.Build.DISPLAY)
                .append("\n系统定制商:").append(android.os.Build.BRAND)
                .append("\n设备参数:").append(android.os.Build.DEVICE)
                .append("\n开发代号:").append(android.os.Build.VERSION.CODENAME)
                .append("\nSDK版本号:").append(android.os.Build.VERSION.SDK_INT)
                .append("\nCPU类型:").append(android.os.Build.CPU_ABI)

                .append("\n硬件类型:").append(android.os.Build.HARDWARE)
                .append("\n主机:").append(android.os.Build.HOST)
                .append("\n生产ID:").append(android.os.Build.ID)
                .append("\nROM制造商:").append(android.os.Build.MANUFACTURER);

        return sb.toString();
    }

    public static void initAgent(Application application, String url){
        LogRecord.getInstance().init(application,url);
    }
    // Maps the SIM operator code (MCC+MNC) to a carrier name
    public static String getCarrierName() {
        String operator = DeviceInfoUtil.getOperator();
        if (com.soltetia.cartoon.common.utils.StringUtils.isEqual(operator, "46000")) {
            return "中国移动";
        } else if (com.soltetia.cartoon.common.utils.StringUtils.isEqual(operator, "46001")) {
            return "中国联通";
        } else if (com.soltetia.cartoon.common.utils.StringUtils.isEqual(operator, "46003")) {
            return "中国电信";
        } else {
            // Unmatched codes give an empty name, which buildAndQueueEvent then leaves off the
            // event.
            return "";
        }
    }
    public static void sendQueuedLogs() {
        List<YqEventAgentBean> events;
        // Swapping under the class lock lets new events go into the fresh list while this batch is
        // sent outside the lock; it expects an event to have been queued first, as every caller in
        // this class does.
        synchronized (HttpAgent.class) {
            events = eventQueue;
            eventQueue = new ArrayList<YqEventAgentBean>();
        }
        // Events are handed over even when no upload follows, and the user token and ids are set
        // after them.
        LogRecord.getInstance().addEvents(events);
        LogRecord.getInstance().setUserInfo(UserInfoController.getUserToken(),
                UserInfoController.getLoggedInUserId(),
                UserInfoController.getAnonymousUserId());
        // only upload when a network is available
        if(AppConfig.DEFAULT_VERSION > 0){
            LogRecord.getInstance().upload();
        }
        // Clears the detached batch, not the live queue.
        events.clear();
    }
    public static void startAgent(){
        // event type 1: app came to the foreground
        recordEvent(1);
        // The flush runs on its own thread so the calling lifecycle callback is not blocked by the
        // upload.
        flushInBackground();
        // Set after the first flush is launched; the worker reads it only after its first
        // one-minute sleep.
        running = true;
        // A worker still sleeping from an earlier run is reused rather than doubled, since it will
        // see running true again when it wakes.
        if(uploadThread == null || !uploadThread.isAlive())
        {
            uploadThread = new Thread(new UpAgentLog());
            uploadThread.start();
        }
    }

    public static void stopAgent(){
        // Cleared first so the worker does not queue another periodic event after this one.
        running = false;
        // event type 2: app went to the background
        recordEvent(2);
        flushInBackground();
    }

    public static void flushInBackground()
    {
        // Each call starts a new thread; concurrent flushes stay apart because each takes its own
        // swapped-out batch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                flushEvents();
            }
        }).start();
    }
}
