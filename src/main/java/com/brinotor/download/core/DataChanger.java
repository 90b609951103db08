/*
 * Holds the process-wide maps of download configurations and running tasks, keyed by id, and
 * broadcasts changes through java.util.Observable. Writers take configLock or taskLock around map
 * puts. They then call setChanged before notifyObservers, since Observable only notifies when its
 * changed flag is set. The argument tells watchers what changed: a single configuration, null for
 * a bulk change over every entry, or UPDATE_ACTION after a task is removed. Observers run
 * synchronously on whichever thread made the change.
 */
package com.brinotor.download.core;

import com.brinotor.download.entities.DownloadEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * 类描述：保存下载配置与下载任务，并通知观察者
 */
public class DataChanger extends Observable {

    /**
     * Double-checked singleton; volatile lets threads that skip the lock see a fully constructed
     * instance.
     */
    public static volatile DataChanger instance;

    /**
     * The constructor is public, so an instance made directly shares no maps with the one from
     * getInstance.
     */
    public DataChanger() {
        configurations = new HashMap<String, DownloadFileConfiguration>();
        tasks = new HashMap<String, DownloadTask>();
    }

    public static DataChanger getInstance() {
        if (instance == null) {
            synchronized (DataChanger.class) {
                if (instance == null) {
                    instance = new DataChanger();
                }
            }
        }
        return instance;
    }

    /**
     * taskLock guards tasks and configLock guards configurations. Reads such as getTask and
     * getConfigurations take no lock.
     */
    public final Object taskLock = new Object();
    public final Object configLock = new Object();
    /**
     * 下载配置
     */
    public  HashMap<String, DownloadFileConfiguration> configurations;
    /**
     * 下载任务
     */
    public  HashMap<String, DownloadTask> tasks;

    /**
     * 任务更新标志
     */
    public static final String UPDATE_ACTION = "updata_action";

    /**
     * Stores under the entity id, replacing any entry with the same id; a configuration whose
     * entity or id is null is dropped, and no observer is notified.
     */
    public void addConfiguration(DownloadFileConfiguration configuration){
        DownloadEntity entity = configuration.getDownloadEntity();
        if(entity == null || entity.getId() == null){
            return;
        }
        synchronized (configLock){
            configurations.put(entity.getId(), configuration);
        }
    }

    public void putTask(String id, DownloadTask task){
        synchronized (taskLock){
            tasks.put(id, task);
        }
    }

    /**
     * Writes status 2 via updateStatus, then sends the stored configuration; for an unknown id the
     * argument is null, which DataWatcher treats as an all-changed event.
     */
    public void pauseTask(String id){
        //1.更新内存
        updateStatus(id, 2);
        //2.通知界面更新
        setChanged();
        notifyObservers(configurations.get(id));  //下载的对象作为参数传递过去
    }

    /**
     * Writes status 2 into every stored entity under configLock, then notifies with null so
     * watchers refresh all entries at once.
     */
    public void pauseAll() {
        synchronized (configLock) {
            for (Map.Entry<String, DownloadFileConfiguration> entry : configurations.entrySet()) {
                DownloadFileConfiguration configuration = entry.getValue();
                configuration.getDownloadEntity().setStatus(2);
            }
        }
        setChanged();
        notifyObservers(null);
    }

    /**
     * Same as pauseAll, but only for ids starting with prefix; an empty prefix matches every id,
     * and observers are notified even when nothing matched.
     */
    public void pauseTasksWithPrefix(String prefix) {
        synchronized (configLock) {
            for (Map.Entry<String, DownloadFileConfiguration> entry : configurations.entrySet()) {
                if(entry.getKey().startsWith(prefix)) {
                    DownloadFileConfiguration configuration = entry.getValue();
                    configuration.getDownloadEntity().setStatus(2);
                }
            }
        }
        setChanged();
        notifyObservers(null);
    }

    /**
     * Returns -1 when id has no configuration or the configuration has no entity; otherwise the
     * entity's stored status.
     */
    public int getStatus(String id) {
        DownloadFileConfiguration configuration;
        synchronized (configLock) {
            configuration = configurations.get(id);
        }
        if (configuration == null)
            return -1;
        DownloadEntity downloadEntity = configuration.getDownloadEntity();
        if (downloadEntity != null)
            return downloadEntity.getStatus();
        return -1;
    }

    public int getTaskCount() {
        return tasks.size();
    }

    public DownloadTask getTask(String id) {
        return tasks.get(id);
    }

    public HashMap<String, DownloadFileConfiguration> getConfigurations() {
        return configurations;
    }

    public void resumeTask(String id){
        updateStatus(id, 5);
        setChanged();
        notifyObservers(configurations.get(id));
    }

    /**
     * Changes the shared entity in place, so the second put stores the same object back; status 5
     * also sets the resume flag. Unknown ids and null entities return quietly, and nothing is
     * notified here, so callers notify themselves.
     */
    public final void updateStatus(String id, int status){
        DownloadFileConfiguration configuration;
        synchronized(configLock){
            configuration = configurations.get(id);
        }
        if(configuration == null){
            return;
        }
        DownloadEntity downloadEntity = configuration.getDownloadEntity();
        if(downloadEntity == null){
            return;
        }
        if(status == 5){
            configuration.setResume(true);
        }
        downloadEntity.setStatus(status);
        synchronized(configLock){  //元数据更新是同步锁
            configurations.put(id, configuration);
        }
    }

    /**
     * Unlike addConfiguration and storeConfiguration, this also notifies observers, passing the
     * configuration itself; null input or a missing entity id returns without notifying.
     */
    public void updateConfiguration(DownloadFileConfiguration configuration) {
        if (configuration == null)
            return;
        DownloadEntity entity = configuration.getDownloadEntity();
        if (entity == null || entity.getId() == null) {
            return;
        }
        synchronized (configLock) {
            configurations.put(entity.getId(), configuration);
        }
        setChanged();
        notifyObservers(configuration);
    }

    /**
     * notifyObservers with no argument passes null, so watchers take the all-changed path.
     */
    public void notifyUpdate() {
        setChanged();
        notifyObservers();
    }

    /**
     * Writes status 1, then sends the stored configuration, or null for an unknown id.
     */
    public void startTask(String id){
        updateStatus(id, 1);
        setChanged();
        notifyObservers(configurations.get(id));
    }

    public void startAll() {
        synchronized (configLock) {
            for (Map.Entry<String, DownloadFileConfiguration> entry : configurations.entrySet()) {
                DownloadFileConfiguration configuration = entry.getValue();
                configuration.getDownloadEntity().setStatus(1);
            }
        }
        setChanged();
        notifyObservers(null);
    }

    /**
     * Follows the same rule as addConfiguration: keyed by entity id, skipped when the entity or id
     * is null, with no notification.
     */
    public void storeConfiguration(DownloadFileConfiguration configuration){
        DownloadEntity downloadEntity = configuration.getDownloadEntity();
        if(downloadEntity == null || downloadEntity.getId() == null){
            return;
        }
        String id = downloadEntity.getId();
        synchronized(configLock){  //元数据更新是同步锁
            configurations.put(id, configuration);
        }
    }

    /**
     * Notifies even when id was not present; watchers receive UPDATE_ACTION, not a configuration.
     */
    public void removeTask(String id){
        synchronized(taskLock){
            tasks.remove(id);
        }
        //通知界面改变
        setChanged();
        notifyObservers(UPDATE_ACTION);
    }
}
