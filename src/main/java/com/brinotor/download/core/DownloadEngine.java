/*
 * Runs download tasks on a fixed thread pool and serves as their listener. Each task event updates
 * the shared entity, calls the file's DownloadListener, updates DataChanger and posts a Handler
 * message using DownloadManager's what codes. The handler is assigned in startTask, so events that
 * post messages depend on startTask having run. Progress messages are throttled per configuration
 * by remembering the last percent posted.
 */
package com.brinotor.download.core;

import android.os.Handler;
import android.os.Message;

import com.brinotor.download.core.config.DownloadConfiguration;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.download.impl.HideDownloadListener;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 类描述：engine
 * 必须产生一个线程池
 * 执行每一个task
 * Callback
 * 对自身的初始化，放在构造方法里面
 * 对任务中的初始化，放在方法参数里面
 */
public class DownloadEngine implements HideDownloadListener {

    //需要的线程池
    public ExecutorService executor;

    //设置回调的handler
    public Handler handler;

    //上次通知界面时的进度，进度不变时不再通知
    public int lastPercent = 0;

    //每个任务上次通知界面时的进度
    private final Map<DownloadFileConfiguration, Integer> lastPercents =
            Collections.synchronizedMap(new WeakHashMap<DownloadFileConfiguration, Integer>());

    //通过构造方法设置
    public DownloadConfiguration configuration;

    @Override
    public void onStart(DownloadFileConfiguration data, long size) {
        // Posts only WHAT_START; the handler later reads the size from the entity, not from this
        // size argument.
        Message message = handler.obtainMessage();
        message.what = DownloadManager.WHAT_START;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Stores the waiting status and tells the file's listener, then notifies watchers twice:
     * silently on this thread and normally through the handler.
     */
    @Override
    public void onWait(DownloadFileConfiguration data, int status) {
        //更新内存
        data.getDownloadEntity().setStatus(status);
        //通知界面更新
        if (data.getDownloadListener() != null){
            data.getDownloadListener().onStateChanged(data, status);
        }
        // Marked silent so watchers notified on this thread route to onSilentUpdate instead of the
        // normal callbacks.
        data.setSilent(true);
        //写入内存
        DataChanger.getInstance().updateConfiguration(data);
        //通知界面刷新
        if(handler != null){
            Message message = handler.obtainMessage();
            message.what = DownloadManager.WHAT_STATUS;
            // Cleared before posting; the WHAT_STATUS branch calls updateConfiguration again, so
            // watchers then see a normal change on the main looper.
            data.setSilent(false);
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    /**
     * DataChanger is not updated here; the WHAT_ERROR branch does that, and watchers then see
     * status 6 and call onConfigurationError with the exception stored below.
     */
    @Override
    public void onError(DownloadFileConfiguration data, DownloadException e) {
        //更新内存
        data.getDownloadEntity().setStatus(6);
        data.setDownloadException(e);
        //通知界面更新
        if(data.getDownloadListener() != null){
            data.getDownloadListener().onStateChanged(data, 6);
        }
        //通知界面刷新
        Message message = handler.obtainMessage();
        message.what = DownloadManager.WHAT_ERROR;
        message.obj = data;
        handler.sendMessage(message);
    }

    @Override
    public void onProgress(DownloadFileConfiguration data, long size, long current) {
        // A size of 0 or less means the length is unknown; the percent then stays 0.
        // For example, current 512 of size 2048 gives 25.
        int percent = 0;
        if (size > 0)
            percent = (int) (current * 100 / size);
        //更新内存
        data.getDownloadEntity().setStatus(0);
        data.getDownloadEntity().setSize(size);
        data.getDownloadEntity().setPercent(percent);
        data.getDownloadEntity().setCurrent(current);
        //通知界面更新
        if (data.getDownloadListener() != null) {
            data.getDownloadListener().onDownloadProgress(data, size, current);
        }
        // Same silent-then-normal pattern as onWait.
        data.setSilent(true);
        //更新内存
        DataChanger.getInstance().updateConfiguration(data);
        //通知界面刷新
        Integer previousPercent = lastPercents.put(data, percent);
        if (previousPercent == null || previousPercent.intValue() != percent) {
            // The UI message is skipped only when this percent equals the last one seen from
            // this task. lastPercent still holds the last percent posted by any task.
            lastPercent = percent;
            Message message = handler.obtainMessage();
            message.what = DownloadManager.WHAT_PROGRESS;
            data.setSilent(false);
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    /**
     * Only forwards to the listener on the calling thread; it posts no message and leaves
     * DataChanger unchanged.
     */
    @Override
    public void onFinish(DownloadFileConfiguration data, int status) {
        if (data.getDownloadListener() != null)
            data.getDownloadListener().onStateUpdated(data, status);
    }

    /**
     * 构造函数
     * 通常第一步做的
     */
    public DownloadEngine(DownloadConfiguration configuration){
        this.configuration = configuration;
        // createExecutor reads configuration.getThreadCount, so the field must be assigned first.
        createExecutor();
    }

    /**
     * 创建线程池
     */
    public void createExecutor(){
        //优先级
        executor = Executors.newFixedThreadPool(configuration.getThreadCount(), new ThreadFactory() {
            // Each pool thread is created by this factory, one step below normal priority.
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                //降低NORMAL_PRIORITY
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        });
    }

    /**
     * 启动一个下载任务
     * @param downloadConfiguration 要下载的文件配置
     * @param handler 回调的handler
     */
    public void startTask(DownloadFileConfiguration downloadConfiguration, Handler handler){
        //启动的时候给handler赋值
        this.handler = handler;
        // The handler field is shared by all tasks, so each call redirects messages from every
        // running task to the latest handler.
        executor.execute(new DownloadTask(configuration, downloadConfiguration, this));
    }
}
