/*
 * Records failed reading-page loads in a shared static list that LogRecordClient writes in batches
 * to the read error file. flushReadingErrors writes out the remainder.
 */
package com.soltetia.cartoon.module.log;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ReadErrorLog;

import java.util.ArrayList;
import java.util.List;

public class ReadingErrorLog {

    /**
     * 内存中的待写入队列
     */
    public static final List<ReadErrorLog> pendingErrors = new ArrayList<>();

    /**
     * 添加日志到待写入队列
     */
    public static void addReadingError(ReadErrorLog error) {
        LogRecordClient.getInstance().addReadingError(error, pendingErrors);
    }

    public static void logReadingError(String url) {
        // Uses the record object held by the application instead of creating a new one.
        ReadErrorLog readErrorLog = ManhuarenApplication.getInstance().getReadErrorLog();
        readErrorLog.setUrl(url);
        // The url is stored in the error code field as well.
        readErrorLog.setError_code(url);
        addReadingError(readErrorLog);
    }

    /**
     * 将内存中的新日志写入文件
     */
    public static void flushReadingErrors() {
        LogRecordClient.getInstance().flushLogs(LogType.READING_PIC_ERROR, pendingErrors);
    }
}
