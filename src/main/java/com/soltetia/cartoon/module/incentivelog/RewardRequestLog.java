/*
 * Builds rewarded-ad log entries and buffers them in one shared static list until LogRecordClient
 * writes them to the reward request file. sendRewardLog fills an entry and passes it to
 * addRewardLog, which hands it to the client. flushRewardLogs forces out whatever is still
 * pending.
 */
package com.soltetia.cartoon.module.incentivelog;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.log.LogRecordClient;
import com.soltetia.cartoon.module.log.LogType;
import com.soltetia.cartoon.module.log.RequestLogUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardRequestLog {

    /**
     * 内存中的待写入队列
     */
    public static final List<RewardLogBean> pendingLogs = new ArrayList<>();

    /**
     * 添加日志到待写入队列
     */
    public static void addRewardLog(RewardLogBean log) {
        Logger.logError("putAdsRequestLog " + log.toString());
        // Ignored unless ad logging is on; otherwise more than 20 pending entries trigger a
        // background file write.
        LogRecordClient.getInstance().addRewardRequest(log, pendingLogs);
    }

    /**
     * @param event 具体的事件
     */
    public static void sendRewardLog(String event, RewardLogBean logRecord) {
        RewardLogBean log = logRecord;
        // A null argument still produces a logged event, using a fresh bean.
        if (null == log) {
            log = new RewardLogBean();
        }
        // Later steps run after setLogRecord and fillRequestInfo, so os and event end up as set
        // here whatever those calls put there.
        ManhuarenApplication.getInstance().setLogRecord(log);
        RequestLogUtil.fillRequestInfo(log);
        log.setOs(1);
        log.setEvent(event);
        addRewardLog(log);
    }

    /**
     * 将内存中的新日志写入文件
     */
    public static void flushRewardLogs() {
        Logger.logWarning("saveAdsRequestLog==========");
        LogRecordClient.getInstance().flushLogs(LogType.REWARD_REQUEST, pendingLogs);
    }
}
