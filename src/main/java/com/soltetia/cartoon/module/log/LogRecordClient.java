/*
 * Buffers log entries in per-type in-memory lists, appends them as JSON lines to files in the
 * app's files directory, and later uploads those files in gzip-compressed batches. The add methods
 * check an enable flag and pass entries to addLog. Once more than 20 entries are pending, or when
 * flushLogs is called, the batch is copied out and written on a background thread. uploadAllLogs
 * reads the head of each file, posts it as a JSON array and, on success, trims those lines.
 * uploadLock keeps appends, upload reads and trimming on a file from interleaving.
 */
package com.soltetia.cartoon.module.log;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.util.FastJsonTools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class LogRecordClient {

    /**
     * Created lazily by getInstance; the enable flags are set from the saved config in the
     * constructor, so they reflect the config at that time.
     */
    public static LogRecordClient instance = null;
    public static boolean logEnabled = false;
    public static boolean adLogEnabled = false;
    /**
     * addLog writes once a list holds more than this, so a size-triggered batch holds 21 entries.
     */
    public static final int batchSize = 20; // 批量写入阈值
    public static final int maxUploadLines = 50; // 最大上传行数限制
    public static final String readErrorFileName = "readError.log";
    public static final String adsErrorFileName = "adsError.log";
    public static final String adsRequestFileName = "adsRequest.log";
    public static final String rewardRequestFileName = "rewardAdsRequest.log";
    public static final String charsetName = "UTF-8";
    public static final String gzipEncoding = "gzip";
    public static final String keepAliveHeader = "Keep-Alive";
    public static final String jsonArrayOpen = "[";
    public static final String jsonArrayClose = "]";
    public static final String jsonSeparator = ",";
    /**
     * Shared by writeLogsToFile, uploadFile and the trim in uploadFile, so a file is never
     * appended to while it is being read or replaced.
     */
    public static Object uploadLock = new Object();
    public static boolean firebaseEnabled = true;

    public LogRecordClient() {
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (globalConfigBean != null && globalConfigBean.getLogConfig() != null) {
            // Each flag is true only when its config value is exactly 1; a missing log config
            // turns both off.
            if (globalConfigBean.getLogConfig().getEnableLog() != 1) {
                logEnabled = false;
            } else {
                logEnabled = true;
            }
            if (globalConfigBean.getLogConfig().getEnableAdLog() != 1) {
                adLogEnabled = false;
            } else {
                adLogEnabled = true;
            }
        } else {
            logEnabled = false;
            adLogEnabled = false;
        }

        if (globalConfigBean != null && globalConfigBean.getGlobalConfig() != null) {
            // Firebase stays on unless the config holds a non-zero close value; a missing config
            // leaves it on.
            if (globalConfigBean.getGlobalConfig().getCloseFirebaseSDK() == 0){
                firebaseEnabled = true;
            }else{
                firebaseEnabled = false;
            }
        } else{
            firebaseEnabled = true;
        }
    }

    public static boolean isAdLogEnabled() {
        return adLogEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static LogRecordClient getInstance() {
        if (instance == null) {
            instance = new LogRecordClient();
        }
        return instance;
    }

    public boolean isFirebaseEnabled(){
        return firebaseEnabled;
    }

    public boolean isLogActive(){
        return logEnabled;
    }


    /**
     * 批量写入日志到文件
     */
    public final <T> void writeLogsToFile(LogType type, final List<T> logs) {
        // A null or empty batch returns before any thread is started.
        if (null == logs || logs.size()<=0) {
            return;
        }

        // Each batch gets its own thread, so callers never block on disk. Batches reach the file
        // in the order their threads take uploadLock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String fileName;
                String fpn="";
                // The general flag gates the three non-reward types, and REWARD_REQUEST gets a
                // name only under the ad flag. A type whose flag is off keeps the empty name and
                // is discarded below.
                if (isLogEnabled()) {
                    switch (type) {
                        case READING_PIC_ERROR:
                            fpn = readErrorFileName;
                            break;
                        case ADS_ERROR:
                            fpn = adsErrorFileName;
                            break;
                        case ADS_REQUEST:
                            fpn = adsRequestFileName;
                            break;
                    }
                }
                if (isAdLogEnabled() && type == LogType.REWARD_REQUEST) {
                    fpn = rewardRequestFileName;
                }
                fileName = fpn;
                // && binds tighter than ||, so this reads: (both flags off) or (no file name).
                if (!isLogEnabled() && !isAdLogEnabled() || StringUtils.isEmpty(fileName)) {
                    return;
                }
                File file = new File(ManhuarenApplication.getInstance().getFilesDir(), fileName);
                synchronized (uploadLock) {
                    BufferedWriter writer = null;
                    try {
                        // Append mode adds each batch after lines not yet uploaded.
                        writer = new BufferedWriter(new FileWriter(file, true));
                        for (T log : logs) {
                            if(log == null){
                                continue;
                            }
                            // Each entry becomes exactly one line; uploadFile relies on this when
                            // it joins lines into a JSON array and counts the lines to remove.
                            String json = FastJsonTools.toJson(log);
                            if (json != null) {
                                writer.write(json);
                                writer.newLine();
                            }
                        }
                        writer.flush();
                        writer.close();
                        Logger.logWarning("写入磁盘================");
                    } catch (IOException e) {
                    } finally {
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        }).start();
    }
    
    /**
     * 添加日志到内存缓存
     */
    public final <T> void addLog(LogType type, T log, List<T> pendingLogs) {
        List<T> logsToWrite = null;
        
        // Adding, checking the size, copying and clearing all happen under the list's own monitor,
        // so two callers cannot both take the same entries. writeLogsToFile only starts a thread,
        // so the monitor is held briefly.
        synchronized (pendingLogs) {
            pendingLogs.add(log);
            // Example: with 20 pending, the 21st add makes the size 21 > 20, so all 21 are copied,
            // the list is emptied and they are written together.
            if (pendingLogs.size() > batchSize) {
                logsToWrite = new ArrayList<>();
                logsToWrite.addAll(pendingLogs);
                pendingLogs.clear();
            }
            if (logsToWrite != null) {
                writeLogsToFile(type, logsToWrite);
            }
        }
    }
    /**
     * 添加广告请求日志
     */
    public <T> void addAdsRequest(T log, List<T> pendingLogs) {
        // Entries are never buffered while the static flag is off, so turning logging on later
        // does not recover them.
        if (!logEnabled) {
            return;
        }
        addLog(LogType.ADS_REQUEST, log, pendingLogs);
    }

    /**
     * 添加广告错误日志
     */
    public <T> void addAdsError(T log, List<T> pendingLogs) {
        if (!logEnabled) {
            return;
        }
        addLog(LogType.ADS_ERROR, log, pendingLogs);
    }

    /**
     * 添加阅读错误日志
     */
    public <T> void addReadingError(T log, List<T> pendingLogs) {
        if (!logEnabled) {
            return;
        }
        addLog(LogType.READING_PIC_ERROR, log, pendingLogs);
    }

    /**
     * 添加激励请求日志
     */
    public <T> void addRewardRequest(T log, List<T> pendingLogs) {
        // Reward entries follow the separate ad flag instead of the general one.
        if (!adLogEnabled) {
            return;
        }
        addLog(LogType.REWARD_REQUEST, log, pendingLogs);
    }

    public void deleteLogFiles(){
        // Nothing is deleted when both flags are on. Otherwise the files of each disabled group
        // are removed on a background thread, and the enabled group's file is kept.
        if (isLogEnabled() && isAdLogEnabled()){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isLogEnabled()) {
                    try {
                        new File(ManhuarenApplication.getInstance().getFilesDir(), readErrorFileName).delete();
                    }catch (Exception e){
                    }
                    try {
                        new File(ManhuarenApplication.getInstance().getFilesDir(), adsErrorFileName).delete();
                    }catch (Exception e){
                    }
                    try {
                        new File(ManhuarenApplication.getInstance().getFilesDir(), adsRequestFileName).delete();
                    }catch (Exception e){
                    }
                }
                if (!isAdLogEnabled()) {
                    try {
                        new File(ManhuarenApplication.getInstance().getFilesDir(), rewardRequestFileName).delete();
                    }catch (Exception e){
                    }
                }
            }
        }).start();
    }
    
    
    /**
     * 刷新内存中的待写入日志
     * @param logType 日志类型
     * @param pendingLogs 待写入日志列表
     */
    public <T> void flushLogs(LogType logType, List<T> pendingLogs) {
        // Copies and clears under the same monitor as addLog, so each entry is written by exactly
        // one of the two paths.
        synchronized (pendingLogs) {
            if (pendingLogs.size() > 0) {
                List<T> logsToWrite = new ArrayList<>();
                logsToWrite.addAll(pendingLogs);
                pendingLogs.clear();
                writeLogsToFile(logType, logsToWrite);
            }
        }
    }

    public void uploadAllLogs() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Re-reads the stored config instead of the cached flags, so upload decisions
                // follow the setting saved now.
                GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
                if (globalConfigBean != null && globalConfigBean.getLogConfig() != null) {
                    int enableLog = globalConfigBean.getLogConfig().getEnableLog();
                    int enableAdLog = globalConfigBean.getLogConfig().getEnableAdLog();
                    if (enableLog == 1) {
                        // Each file is tried separately, so an exception on one, such as a missing
                        // file, does not stop the rest.
                        try {
                            uploadFileSafely(LogRecordClient.this, readErrorFileName, URLs.logBaseUrl + "batch");
                        } catch (IOException e) {
                        }
                        try {
                            uploadFileSafely(LogRecordClient.this, adsErrorFileName, URLs.logBaseUrl + "action_log/ads_error/android");
                        } catch (IOException e) {
                        }
                        try {
                            uploadFileSafely(LogRecordClient.this, adsRequestFileName, URLs.logBaseUrl + "action_log/ads_request/android");
                        } catch (IOException e) {
                        }
                    }
                    // The reward file is sent when either value is 1, and it goes to a different
                    // base URL from the other three.
                    if (enableLog == 1 || enableAdLog == 1) {
                        try {
                            uploadFileSafely(LogRecordClient.this, rewardRequestFileName, URLs.adLogBaseUrl + "api/logger/v1/uploads");
                        } catch (IOException e) {
                            Logger.logError(e.getMessage());
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Sends at most one batch per call: the file's leading lines wrapped as a JSON array. After a
     * successful post those lines are removed, so the next call continues with the rest.
     */
    public final void uploadFile(final String fileName, String url) throws IOException {
        Logger.logWarning("uploaderTraceLog====" + url);
        File file = new File(ManhuarenApplication.getInstance().getFilesDir(), fileName);
        BufferedReader reader = new BufferedReader(new FileReader(file));
        int count = 0;
        String line;
        StringBuilder jsonBuilder = new StringBuilder(jsonArrayOpen);
        
        synchronized (uploadLock) {
            while ((line = reader.readLine()) != null) {
                // A separator goes before every line except the first, so lines a and b become
                // [a,b].
                if (count != 0) {
                    jsonBuilder.append(jsonSeparator);
                }
                count++;
                jsonBuilder.append(line);
                // count rises before this check, so reading stops after the 51st line, and count
                // always equals the lines included.
                if (count > maxUploadLines) { // 限制单次上传行数
                    break;
                }
            }
        }
        jsonBuilder.append(jsonArrayClose);
        String json = jsonBuilder.toString();
        Logger.logInfo(json);
        reader.close();
        
        // An empty file yields exactly "[]", which is not posted.
        if (!(jsonArrayOpen + jsonArrayClose).equals(json)) { // 非空检查
            boolean response = postGzipJson(url, json);
            Logger.logWarning("uploaderTraceLog====response=" + response);
            if (response) {
                // 加锁后处理文件移除
                synchronized (uploadLock) {
                    // Removes the same number of lines that were sent; lines appended after the
                    // read stay at the end of the file.
                    removeFirstLines(file, count);
                }
            }
        }
    }
    
    public static void uploadFileSafely(LogRecordClient client, String fileName, String urlString) throws IOException {
        // Exceptions from the read propagate to uploadAllLogs, which catches them per file.
        client.uploadFile(fileName, urlString);
    }

    /**
     * Returns true only for a status from 200 through 300; any exception, including a network
     * failure, gives false.
     */
    public static boolean postGzipJson(String uploadUrl, String json) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(uploadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // Each post carries a new random request id.
            conn.setRequestProperty("x-request-id", StringUtils.toSafeString(UUID.randomUUID()));
            conn.setRequestProperty("Connection", keepAliveHeader);
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("Content-Encoding", gzipEncoding);
            conn.setRequestProperty("Charset", charsetName);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Authorization", UserInfoController.getUserToken());
            
            // The JSON's UTF-8 bytes are gzip-compressed into the request body in 1024-byte
            // chunks. Closing gzipOut writes the gzip trailer, and that must happen before the
            // response code is read, or the body is incomplete.
            DataOutputStream output = new DataOutputStream(conn.getOutputStream());
            InputStream input = new ByteArrayInputStream(json.getBytes(charsetName));
            byte[] buffer = new byte[1024];
            int length;
            GZIPOutputStream gzipOut = new GZIPOutputStream(output);
            
            while ((length = input.read(buffer)) != -1) {
                gzipOut.write(buffer, 0, length);
            }
            
            // 确保正确关闭所有流
            input.close();
            gzipOut.close();
            output.close();
            
            int responseCode = conn.getResponseCode();
            return (200 <= responseCode && responseCode <= 300);
        } catch (Exception e) {
            Logger.logWarning("postUrlConnection====Exception");
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    public static boolean removeFirstLines(File file, int startLine) {
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            File dumyFile = new File(file.getAbsoluteFile() + ".temp");
            int count = 0;
            reader = new BufferedReader(new FileReader(file));
            writer = new BufferedWriter(new FileWriter(dumyFile));
            String currentLine;
            while ((currentLine = reader.readLine()) != null) {
                count++;
                if (count > startLine) {
                    writer.write(currentLine);
                    writer.newLine();
                }
            }
            writer.flush();
            writer.close();
            return dumyFile.renameTo(file);
        } catch (IOException e) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
