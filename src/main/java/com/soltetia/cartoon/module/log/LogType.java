/*
 * Names the four log streams, and LogRecordClient maps each one to its own file and upload URL.
 */
package com.soltetia.cartoon.module.log;

/**
 * 日志类型枚举
 */
public enum LogType {
    READING_PIC_ERROR,
    ADS_ERROR,
    ADS_REQUEST,
    REWARD_REQUEST;
}
