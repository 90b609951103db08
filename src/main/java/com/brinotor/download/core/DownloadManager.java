/*
 * Singleton entry point that wires the engine, handler and watchers together. init builds a
 * default DownloadConfiguration when none is given and creates the DownloadEngine once.
 * startDownload hands a file to the engine with a Handler, and the pause, start and resume calls
 * change status through DataChanger. The handler turns engine messages into main-thread listener
 * calls followed by updateConfiguration, which notifies watchers. The single-id start, pause and
 * resume calls are rate-limited by isClickAllowed; their Now variants are not.
 */
package com.brinotor.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinotor.download.core.config.DownloadConfiguration;

/**
 * 类描述：下载管理入口，负责启动、暂停、恢复任务以及观察者的注册
 */
public class DownloadManager {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile DownloadManager instance;

    public DownloadConfiguration configuration;

    //引擎工具
    public DownloadEngine engine;

    //主线程回调
    public Handler handler;

    //回调的标识
    public static final int WHAT_STATUS = 1;
    public static final int WHAT_PROGRESS = 2;
    public static final int WHAT_START = 3;
    public static final int WHAT_ERROR = 4;
    /**
     * Epoch millis of the last call isClickAllowed accepted; starting at 0 lets the first call
     * through.
     */
    public long lastActionTime;
    public static final int CLICK_INTERVAL_MS = 500;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void addWatcher(DataWatcher watcher) {
        DataChanger.getInstance().addObserver(watcher);
    }

    public void pauseAll() {
        DataChanger.getInstance().pauseAll();
    }

    public void pauseTask(String id) {
        if (isClickAllowed())
            DataChanger.getInstance().pauseTask(id);
    }

    public void pauseTaskNow(String id) {
        DataChanger.getInstance().pauseTask(id);
    }

    public void pauseTasksWithPrefix(String prefix) {
        DataChanger.getInstance().pauseTasksWithPrefix(prefix);
    }

    /**
     * Accepts a call only when more than CLICK_INTERVAL_MS has passed since the last accepted one,
     * and only then moves the stamp. With the stamp at 1000: 1400 and 1500 are refused, 1501 is
     * allowed.
     */
    public final boolean isClickAllowed() {
        boolean allowed = false;
        long now = System.currentTimeMillis();
        if (now - lastActionTime > CLICK_INTERVAL_MS) {
            allowed = true;
            lastActionTime = now;
        }
        return allowed;
    }

    public void startDownload(DownloadFileConfiguration downloadConfiguration) {
        // Thrown when init has not run.
        if (engine == null)
            throw new IllegalArgumentException("初始化下载引擎失败");

        // When a configuration is set but returns no handler, handler becomes null here, so
        // createHandler builds a new main-looper handler on that call.
        if (configuration != null) {
            handler = configuration.getHandler();
        }

        if (handler == null) {
            handler = createHandler();
        }

        engine.startTask(downloadConfiguration, handler);
    }

    /**
     * Falls back to 4 when init has not run.
     */
    public int getThreadCount() {
        if (configuration != null)
            return configuration.getThreadCount();
        else
            return 4;
    }

    /**
     * Returns -1 for unknown ids, as DataChanger.getStatus does.
     */
    public int getStatus2(String id) {
        return DataChanger.getInstance().getStatus(id);
    }

    public DownloadTask getTask(String id) {
        return DataChanger.getInstance().getTask(id);
    }

    public int getTaskCount() {
        return DataChanger.getInstance().getTaskCount();
    }

    /**
     * Builds the handler on the main looper, so listener calls and the watcher notifications from
     * updateConfiguration run on the UI thread. Each message must carry a
     * DownloadFileConfiguration in obj.
     */
    public final Handler createHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int what = msg.what;
                    DownloadFileConfiguration data = (DownloadFileConfiguration) msg.obj;
                    switch (what) {
                        // Passes the entity's size to onStart and leaves DataChanger untouched.
                        case WHAT_START:
                            if (data.getDownloadListener() != null) {
                                data.getDownloadListener().onStart(data, data.getDownloadEntity().getSize());
                            }
                            break;
                        // Calls onStatusChanged, then updateConfiguration; the engine cleared
                        // silent before posting, so watchers get a normal change.
                        case WHAT_STATUS:
                            if (data == null)
                                return;
                            //如果一个接口，没有手动设置监听，也可以在wacher中增加
                            if (data.getDownloadListener() != null) {
                                //回调给界面
                                data.getDownloadListener().onStatusChanged(data, data.getDownloadEntity().getStatus());
                            }
                            //回调给所有地方
                            DataChanger.getInstance().updateConfiguration(data);
                            break;
                        // Reads size and current from the entity, which may already hold newer
                        // values than when the message was posted.
                        case WHAT_PROGRESS:
                            if (data == null)
                                return;
                            if (data.getDownloadListener() != null) {
                                data.getDownloadListener().onProgress(data,
                                        data.getDownloadEntity().getSize(), data.getDownloadEntity().getCurrent());
                            }
                            //回调给所有地方
                            DataChanger.getInstance().updateConfiguration(data);
                            break;
                        case WHAT_ERROR:
                            if (data == null)
                                return;
                            if (data.getDownloadListener() != null) {
                                data.getDownloadListener().onError(data, data.getDownloadException());
                            }
                            //回调给所有地方
                            DataChanger.getInstance().updateConfiguration(data);
                            break;
                    }
                }
            };
        }
        return handler;
    }

    public void init(Context context) {
        init(null, context);
    }

    /**
     * A given configuration always replaces the stored one, but the engine is built only on the
     * first init, so a later thread count leaves the existing pool unchanged.
     */
    public void init(DownloadConfiguration downloadConfiguration, Context context) {
        // 没有就自己创建
        if (downloadConfiguration == null) {
            downloadConfiguration = new DownloadConfiguration.Builder()
                    .setContext(context).build();
        }
        configuration = downloadConfiguration;
        if (engine == null) {
            engine = new DownloadEngine(downloadConfiguration);
        }
    }

    /**
     * Rate-limited; writes status 1 and notifies watchers.
     */
    public void startTask(String id) {
        if (isClickAllowed())
            DataChanger.getInstance().startTask(id);
    }

    public void startAll() {
        DataChanger.getInstance().startAll();
    }

    public void startTaskNow(String id) {
        DataChanger.getInstance().startTask(id);
    }

    public void removeWatcher(DataWatcher watcher) {
        DataChanger.getInstance().deleteObserver(watcher);
    }

    /**
     * Rate-limited; writes status 5, which also sets the resume flag.
     */
    public void resumeTask(String id) {
        if (isClickAllowed())
            DataChanger.getInstance().resumeTask(id);
    }
}
