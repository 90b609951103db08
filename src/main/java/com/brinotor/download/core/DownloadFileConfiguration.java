/*
 * Carries one download's state between the workers, DataChanger and the UI: the entity with status
 * and progress, flags such as silent, resume and priority, counters, the referer, the last
 * exception and the caller's listener. Because it is Serializable, serializing it needs the
 * listener and exception to be serializable or null. It does not override equals or hashCode, so
 * maps keyed by it match by identity.
 */
package com.brinotor.download.core;

import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;

import java.io.Serializable;

/**
 * 类描述：配置下载的一些基本属性，可序列化
 */
public class DownloadFileConfiguration implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 9075751954732917630L;

    /**
     * 下载对象
     */
    public DownloadEntity downloadEntity;

    public boolean downloadTmp = true;

    /**
     * true时观察者走静默更新的回调
     */
    public boolean silent = false;

    public int retryCount = 0;

    /**
     * 是否断点续传
     */
    public boolean resume = false;

    /**
     * 该任务是否是优先下载
     */
    public boolean priority = false;

    /**
     * 失败的次数
     */
    public int failureCount = 0;

    /**
     * referer
     */
    public String referer;

    /**
     * 异常
     */
    public DownloadException downloadException;

    /**
     * 要求用户自己实现的listener
     */
    public DownloadListener downloadListener;

    public int downloadTaskSize;

    /**
     * Read by DataWatcher to choose onSilentUpdate; DownloadEngine sets it true around its direct
     * DataChanger call and false before posting to the handler.
     */
    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDownloadException(DownloadException downloadException) {
        this.downloadException = downloadException;
    }

    public DownloadEntity getDownloadEntity() {
        return downloadEntity;
    }

    public DownloadException getDownloadException() {
        return downloadException;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public int getDownloadTaskSize() {
        return downloadTaskSize;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public String getReferer() {
        return referer;
    }

    public boolean isDownloadTmp() {
        return downloadTmp;
    }

    public boolean isPriority() {
        return priority;
    }

    public boolean isResume() {
        return resume;
    }

    public void setDownloadEntity(DownloadEntity downloadEntity) {
        this.downloadEntity = downloadEntity;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDownloadTaskSize(int downloadTaskSize) {
        this.downloadTaskSize = downloadTaskSize;
    }

    public void setDownloadTmp(boolean downloadTmp) {
        this.downloadTmp = downloadTmp;
    }

    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * DataChanger.updateStatus sets this to true whenever it writes status 5.
     */
    public void setResume(boolean resume) {
        this.resume = resume;
    }

    /**
     * Leaves out silent, priority, downloadTmp and the counters.
     */
    @Override
    public String toString() {
        return "DownloadFileConfiguration{" +
                "referer='" + referer + '\'' +
                ", isResume=" + resume +
                ", downloadTaskSize=" + downloadTaskSize +
                ", downloadEntity=" + downloadEntity +
                ", downloadListener=" + downloadListener +
                ", downloadException=" + downloadException +
                '}';
    }
}
