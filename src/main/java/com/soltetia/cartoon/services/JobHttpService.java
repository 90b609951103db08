package com.soltetia.cartoon.services;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * onHandleWork is empty, so enqueued work does nothing. The tags match HttpService's UPLOAD_A,
 * UPLOAD_B and UPLOAD_BOTH values.
 */
@Deprecated
public class JobHttpService extends JobIntentService {

    static final int JOB_ID = 1000;
    /**
     * 上传历史记录
     */
    public static final int HISTORY_TAG = 0;
    /**
     * 上传收藏
     */
    public static final int COLLECT_TAG = 1;
    /**
     * 上传所有
     */
    public static final int ALL_TAG = 2;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
    }
}
