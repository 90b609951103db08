/*
 * Runs background work scheduled with the platform JobScheduler, choosing the task by job id in
 * onStartJob. The tasks are message fetching, tracking and consume requests, a base-url refresh,
 * and read-history or collection sync. Each handled branch works asynchronously, so onStartJob
 * returns true and a completion callback later calls jobFinished. Message fetching, and through it
 * the base-url job, ends in finishJob, which schedules the same job id again through
 * JobSchedulerUtil so those jobs repeat. The other branches call jobFinished directly and are not
 * rescheduled here.
 */
package com.soltetia.cartoon.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMessageBean;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.ServiceUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

@RequiresApi(api = Build.VERSION_CODES.N)
public class JobSchedulerService extends JobService {
    /**
     * Job ids that onStartJob switches on; finishJob passes the running job's id back to
     * JobSchedulerUtil, so the next run lands in the same branch.
     */
    public static final int messageJobId = 1;
    public static final int xfConsumeJobId = 2;
    public static final int manyPlatformConsumeJobId = 3;
    public static final int serviceJobId = 4;
    public static final int baseUrlJobId = 5;
    public static final int serviceOneJobId = 6;
    public static final int serviceTwoJobId = 7;

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        // Null parameters return false, telling the system no work is pending for this call.
        if (jobParameters == null) {
            return false;
        }
        if(jobParameters.getJobId() == messageJobId){
            // checkMessages ends the job itself through finishJob, including when it makes no
            // request.
            checkMessages(UserInfoController.getUserIdOrAnonymous(), jobParameters);
        }else if(jobParameters.getJobId() == xfConsumeJobId){
            // The extras are read through BaseBundle.get, so "url" and "times" may hold any stored
            // type; nonNullString and toInt turn them into the address and count passed on.
            BaseBundle bundle = jobParameters.getExtras();
            XFConsumeUtil.sendTrackingRequest(StringUtils.nonNullString(bundle.get("url")), StringUtils.toInt(bundle.get("times")), new Callback() {
                @Override
                public void onFinished() {
                    // Passing false for reschedule means the system will not retry this job; any
                    // later run must be scheduled anew.
                    jobFinished(jobParameters, false);
                }
            });
        }else if(jobParameters.getJobId() == manyPlatformConsumeJobId){
            BaseBundle bundle = jobParameters.getExtras();
            ManyPlatformConsumeUtil.requestUrlWithRetry(StringUtils.nonNullString(bundle.get("url")), StringUtils.toInt(bundle.get("times")), new Callback() {
                @Override
                public void onFinished() {
                    jobFinished(jobParameters, false);
                }
            });
        }else if(jobParameters.getJobId() == baseUrlJobId){
            // Both requests start together and only checkMessages finishes the job, so the job can
            // end before the base-url response arrives, whose handler only writes settings.
            fetchBaseUrlConfig(jobParameters);
            checkMessages(UserInfoController.getUserIdOrAnonymous(), jobParameters);
        }else if(jobParameters.getJobId() == serviceOneJobId){
            ServiceUtil.syncReadHistory(new Callback() {
                @Override
                public void onFinished() {
                    jobFinished(jobParameters, false);
                }
            });
        }else if(jobParameters.getJobId() == serviceTwoJobId){
            ServiceUtil.syncCollects(new Callback() {
                @Override
                public void onFinished() {
                    jobFinished(jobParameters, false);
                }
            });
        }
        // True keeps the job open until a jobFinished call; this is also returned for ids that
        // match no branch.
        return true;
    }

    /**
     * Stores each non-blank server base url under its own settings key, so a blank or missing
     * entry leaves the earlier stored value in place. URLs.reloadAllBaseUrls runs after any
     * non-null response, even when nothing was written. Failures and custom errors are ignored and
     * the stored urls stay as they were; this method never calls jobFinished.
     */
    public final void fetchBaseUrlConfig(final JobParameters jobParameters) {
        MHRApiClient.getBaseUrl(new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (result == null){
                    return;
                }
                if(!StringUtils.isBlank(result.get("baseurl"))){
                    SaveSharedPerencesController.putStringSetting("base_url_config", result.get("baseurl"));
                }
                if(!StringUtils.isBlank(result.get("mangaBaseurl"))){
                    SaveSharedPerencesController.putStringSetting("manga_baseurl_config", result.get("mangaBaseurl"));
                }
                if(!StringUtils.isBlank(result.get("clubBaseurl"))){
                    SaveSharedPerencesController.putStringSetting("club_baseurl_config", result.get("clubBaseurl"));
                }
                if(!StringUtils.isBlank(result.get("adsBaseurl"))){
                    SaveSharedPerencesController.putStringSetting("ads_baseurl_config", result.get("adsBaseurl"));
                }
                if(!StringUtils.isBlank(result.get("logBaseurl"))){
                    SaveSharedPerencesController.putStringSetting("log_baseurl_config", result.get("logBaseurl"));
                }
                if(!StringUtils.isBlank(result.get("subAccountBaseurl"))){
                    SaveSharedPerencesController.putStringSetting("sub_account_baseurl_config", result.get("subAccountBaseurl"));
                }
                if(!StringUtils.isBlank(result.get("payBaseurl"))){
                    SaveSharedPerencesController.putStringSetting("pay_baseurl_config", result.get("payBaseurl"));
                }
                if(!StringUtils.isBlank(result.get("adLogBaseurl"))){
                    SaveSharedPerencesController.putStringSetting("ad_log_baseurl_config", result.get("adLogBaseurl"));
                }
                URLs.reloadAllBaseUrls();
            }

            @Override
            public void onOver() {
                super.onOver();
            }

            @Override
            public void onFailure(HttpException he) {
            }

            @Override
            public void onCustomException(String state, String msg) {
            }
        });
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the system does not reschedule a job it stops early.
        return false;
    }

    /**
     * Looks up the stored GetMessageBean for userId and requests messages with its version, or
     * with an empty version when none is stored; the request itself uses getUserIdOrAnonymous()
     * rather than userId.
     */
    public final void checkMessages(int userId, JobParameters jobParameters) {
        // When getUserIdOrAnonymous returns -1, no request is made, but finishJob still runs so
        // the job is scheduled again.
        if (UserInfoController.getUserIdOrAnonymous() == -1) {
            finishJob(jobParameters);
            return;
        }
        GetMessageBean getMessageBean = SaveObjectController.getMessage(userId);
        if (getMessageBean == null) {
            fetchMessages(UserInfoController.getUserIdOrAnonymous(), "", jobParameters);
        } else {
            fetchMessages(UserInfoController.getUserIdOrAnonymous(), StringUtils.nonNullString(getMessageBean.getVersion()), jobParameters);
        }
    }

    /**
     * Saves the response under userId and hands each message to PushMsgUtil.showMessageIfAllowed;
     * a null response saves nothing and shows nothing.
     */
    public final void fetchMessages(final int userId, final String version, final JobParameters jobParameters) {
        MHRApiClient.getMessage(version, new MHRCallbackListener<GetMessageBean>() {
            @Override
            public void onSuccess(GetMessageBean result, boolean isCache) {
                if (result == null) {
                    return;
                }
                SaveObjectController.saveMessage(result, userId);
                if (result.getMessages() != null) {
                    ArrayList<GetMessageBean.Messages> messagesArrayList = result.getMessages();
                    for (GetMessageBean.Messages temp : messagesArrayList) {
                        PushMsgUtil.showMessageIfAllowed(temp);
                    }
                }
            }

            @Override
            public void onFailure(HttpException he) {
            }

            @Override
            public void onOver() {
                // The job is finished and rescheduled only from here; onSuccess and both failure
                // handlers never call finishJob.
                finishJob(jobParameters);
            }

            @Override
            public void onCustomException(String state, String msg) {
            }
        });
    }

    /**
     * Static entry that lets code outside the instance finish a job on a given service.
     */
    public static void finishJobOf(JobSchedulerService jobSchedulerService, JobParameters jobParameters) {
        jobSchedulerService.finishJob(jobParameters);
    }

    // Schedules the next run of the job before marking the current one as finished.
    public final void finishJob(JobParameters jobParameters) {
        // With null parameters the message job id is rescheduled instead, and jobFinished is
        // skipped because there is no job to close.
        if (jobParameters != null) {
            JobSchedulerUtil.scheduleJobByNetworkState(ManhuarenApplication.getInstance(), jobParameters.getJobId());
        } else {
            JobSchedulerUtil.scheduleJobByNetworkState(ManhuarenApplication.getInstance(), messageJobId);
        }
        if (jobParameters != null) {
            jobFinished(jobParameters, false);
        }
    }

    /**
     * Completion hook passed to the utility classes; its onFinished is the one place their jobs
     * are closed with jobFinished.
     */
    public interface Callback {
        void onFinished();
    }
}
