/*
 * Shows one welfare task: its app, banner images, reward text and a four-step progress bar, plus
 * one action button whose label and behaviour follow the task's app status. The detail request
 * fills taskDetailBean, which every later step reads and changes. Each change goes through
 * setTaskStatus, which works out the app status again, redraws the button and progress bar, and is
 * usually followed by setResultActivity to report the new state to the caller. A background
 * countdown, a download watcher and timing of launches of the task app all feed back into the same
 * status path.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetApplicationTaskDetailBean;
import com.soltetia.cartoon.bean.ReceiveTaskBean;
import com.soltetia.cartoon.common.dialog.VipPmLimitDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.WelfareStatusUtil;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.WelfareMHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * 福利详情
 */
public class WelfareDetailActivity extends BaseActivity {

    /**
     * View references bound once in initView; the action button mDownloadTv drives the whole task
     * flow.
     */
    private ImageView mLeftIv, mIconIv;
    private TextView mTitleTv, mRightTv, mTask1Tv, mTask2Tv, mTask3Tv, mTask4Tv, mDownloadTv, mAppInfoTv, mValidTimeTv;
    private TextView mNameTv, mInfoTv, mWelfareContentTv, mWelfareInfoTv;
    private ViewPager mContentVp;
    private LinearLayout mPointLl;

    /**
     * Small connector views for progress steps one to three; setTaskProgress switches them to the
     * selected drawable along with the step labels.
     */
    private View v_task1_1, v_task1_2, v_task1_3, v_task1_4,v_task2_1,v_task2_2,v_task2_3,v_task2_4,
            v_task3_1,v_task3_2,v_task3_3,v_task3_4;

    /**
     * Null until the detail request succeeds, so handlers that can run earlier check it first.
     */
    private GetApplicationTaskDetailBean taskDetailBean;
    /**
     * Task id read from the launching intent; used for the detail request and for receiving the
     * task.
     */
    private String id;
    /**
     * Last step drawn by setTaskProgress; -1 matches no step, so the first call always draws.
     */
    private int taskStatus = -1;
    private VipPmLimitDialog mDialog;
    /**
     * Seconds left before the received task expires; the countdown thread decrements it once a
     * second.
     */
    private long validTime;
    /**
     * Set in onDestroy so the countdown loop stops on its next check.
     */
    private boolean isDestroy = false;
    /**
     * Set when the button launches the task app, so onPause/onResume can measure how long the user
     * stayed away.
     */
    private boolean isAppOpenClick = false;

    private MyViewPagerAdapter pagerAdapter;
    /**
     * Shared by the pager adapter and the indicator dots, so the dot count always matches the page
     * count.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_detail;
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(R.string.str_customer_service);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_welfare_hall);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mPointLl = (LinearLayout) findViewById(R.id.ll_point);

        v_task1_1 = findViewById(R.id.v_task1_1);
        v_task1_2 = findViewById(R.id.v_task1_2);
        v_task1_3 = findViewById(R.id.v_task1_3);
        v_task1_4 = findViewById(R.id.v_task1_4);

        v_task2_1 = findViewById(R.id.v_task2_1);
        v_task2_2 = findViewById(R.id.v_task2_2);
        v_task2_3 = findViewById(R.id.v_task2_3);
        v_task2_4 = findViewById(R.id.v_task2_4);

        v_task3_1 = findViewById(R.id.v_task3_1);
        v_task3_2 = findViewById(R.id.v_task3_2);
        v_task3_3 = findViewById(R.id.v_task3_3);
        v_task3_4 = findViewById(R.id.v_task3_4);

        mIconIv = (ImageView) findViewById(R.id.iv_icon);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mInfoTv = (TextView) findViewById(R.id.tv_info);
        mWelfareContentTv = (TextView) findViewById(R.id.tv_welfare_content);
        mWelfareInfoTv = (TextView) findViewById(R.id.tv_welfare_info);
        mTask1Tv = (TextView) findViewById(R.id.tv_task1);
        mTask2Tv = (TextView) findViewById(R.id.tv_task2);
        mTask3Tv = (TextView) findViewById(R.id.tv_task3);
        mTask4Tv = (TextView) findViewById(R.id.tv_task4);
        mDownloadTv = (TextView) findViewById(R.id.tv_download);
        mAppInfoTv = (TextView) findViewById(R.id.tv_app_info);
        mValidTimeTv = (TextView) findViewById(R.id.tv_validTime);
        mContentVp = (ViewPager) findViewById(R.id.vp_content);

        // The banner keeps a 375:164 ratio to the screen width; for a width of 1080, 1080 * 164 /
        // 375 = 472 after integer division.
        int width = ManhuarenApplication.getWidth();
        int height = width * 164 / 375;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentVp.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mContentVp.setLayoutParams(layoutParams);

        pagerAdapter = new MyViewPagerAdapter();
        mContentVp.setAdapter(pagerAdapter);

        // The id is read before the request that needs it is sent.
        id = getIntent().getStringExtra("id");

        getApplicationTaskDetail();
    }

    @Override
    public void initListener() {
        // One listener handles all three views and branches on the view id.
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        mDownloadTv.setOnClickListener(getOnClickListener());
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * 滑动的时候执行的方法
             * position：当前页面, 以及你点击滑动的页面
             * positionOffset:当前页面偏移的百分比
             * positionOffsetPixels:当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            /**
             * 当页面变化时执行的方法
             * 切换到的某一面页面index
             */
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted indicator dot on the page that is showing.
                setPositionPoint(position);
            }

            /**
             * 滑动状态发生变化的时候执行的方法
             * 0：静止，1：滑动，2：滑动到足够区域
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Copies the loaded task into the views and then draws the status; returns early when no task
     * has loaded.
     */
    private void fillView() {
        if (taskDetailBean == null) {
            return;
        }
        // The list is cleared before refilling so a reload does not duplicate pages.
        imageUrls.clear();
        if (!StringUtils.isEmpty(taskDetailBean.getBigPics())) {
            imageUrls.addAll(taskDetailBean.getBigPics());
        }
        pagerAdapter.notifyDataSetChanged();
        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.nullToEmpty(taskDetailBean.getIconUrl()),
                mIconIv, DisplayImageOptionsFactory.defaultFadeOptions());
        mNameTv.setText(StringUtils.nullToEmpty(taskDetailBean.getName()));
        mInfoTv.setText(StringUtils.nullToEmpty(taskDetailBean.getTitle()));
        mWelfareContentTv.setText(StringUtils.nullToEmpty(taskDetailBean.getReward()));
        // HTML descriptions are set only when present; an empty value leaves the layout's default
        // text.
        if (!StringUtils.isEmpty(taskDetailBean.getDescription())) {
            mWelfareInfoTv.setText(Html.fromHtml(taskDetailBean.getDescription()));
        }
        if (!StringUtils.isEmpty(taskDetailBean.getIntroduce())) {
            mAppInfoTv.setText(Html.fromHtml(taskDetailBean.getIntroduce()));
        }
        // Runs last so the button and progress bar reflect the task just shown.
        setTaskStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the moment the user left for the launched task app.
        if (isAppOpenClick) {
            appClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so one launch is checked only once.
        if (isAppOpenClick) {
            isAppOpenClick = false;
            if (taskDetailBean == null || StringUtils.isEmpty(taskDetailBean.getCode())) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            //打开时间间隔小于配置的时间，不做完成任务
            if (currentTimeMillis - appClickTime < taskDetailBean.getOpenSecond() * 1000) {
                return;
            }
            taskCompleted(taskDetailBean.getCode());
        }
        // The download watcher is registered on each resume and removed in onDestroy.
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Signals the countdown thread before the watcher is detached.
        isDestroy = true;
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }

    /**
     * Builds one dot per banner image and highlights the first; nothing is rebuilt when there are
     * no images.
     */
    private void displayAdsPoints() {
        if (StringUtils.isEmpty(imageUrls)) {
            return;
        }
        // Old dots are removed so the count matches the current images.
        mPointLl.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            int space8 = (int) getResources().getDimension(R.dimen.space_8);
            int space4 = (int) getResources().getDimension(R.dimen.space_4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(space8, space8);
            layoutParams.setMargins(space4, 0, space4, 0);
            View pointView = new View(this);
            pointView.setBackgroundResource(R.mipmap.icon_white_point_normal);
            mPointLl.addView(pointView, layoutParams);
        }
        // A single image needs no indicator, so the row is hidden; two or more show it.
        if (imageUrls.size() == 1) {
            mPointLl.setVisibility(View.GONE);
        } else {
            mPointLl.setVisibility(View.VISIBLE);
        }
        setPositionPoint(0);
    }

    // 设置当前选中点的位置
    private void setPositionPoint(int selectPosition) {
        // Every dot is reset first, so exactly one ends up selected.
        for (int i = 0; i < mPointLl.getChildCount(); i++) {
            mPointLl.getChildAt(i).setBackgroundResource(
                    R.mipmap.icon_white_point_normal);
        }
        // The null check skips positions that have no dot, such as an index past the last child.
        if (mPointLl.getChildAt(selectPosition) != null) {
            mPointLl.getChildAt(selectPosition).setBackgroundResource(R.mipmap.icon_white_point_select);
        }
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local id is the clicked view's id and hides the task id field inside this
                // method.
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();
                } else if (id == R.id.tv_right) {
                    startActivity(new Intent(WelfareDetailActivity.this, WelfareCustomerServiceActivity.class));
                } else if (id == R.id.tv_download) {
                    if (taskDetailBean == null) {
                        return;
                    }
                    // Dispatches on the app status computed by setTaskStatus: 0 receives the task,
                    // 1 to 4 run the app steps, and 5 to 8 only inform the user.
                    if (taskDetailBean.getWelfareAppStatus() == 5) {
                        // getDialog resets the shared dialog before any text or callback is set;
                        // calling it after would wipe them.
                        getDialog();
                        mDialog.setContentText("任务名额已满，请选择其他任务");
                        mDialog.setCallback(new VipPmLimitDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                        mDialog.show();
                    } else if (taskDetailBean.getWelfareAppStatus() == 0) {
                        receiveTask();
                    } else if (taskDetailBean.getWelfareAppStatus() == 1) {
                        // A redirect page wins over a market link, which wins over an in-app
                        // download keyed by the task id as a string.
                        if (taskDetailBean.getIsRedirectPage() == 1) {
                            AppUtil.openUrl(WelfareDetailActivity.this, StringUtils.nullToEmpty(taskDetailBean.getDownloadUrl()));
                        } else if (taskDetailBean.getIsRedirect() == 1) {
                            String jumpMarket = "market://details?id=" + StringUtils.nullToEmpty(taskDetailBean.getPackageName());
                            AppUtil.openInBrowser(WelfareDetailActivity.this, jumpMarket);
                        } else {
                            MHRDownloadFileManager.getInstance(WelfareDetailActivity.this).startDownload(StringUtils.intToString(taskDetailBean.getId()), taskDetailBean.getDownloadUrl());
                        }
                    } else if (taskDetailBean.getWelfareAppStatus() == 2) {
                        // The APK path is built the same way as the download manager names files,
                        // from its base directory and the download URL.
                        String fileName = MHRDownloadFileManager.baseDir + MHRDownloadFileManager.buildFileName(taskDetailBean.getDownloadUrl(), "apk");
                        AppUtil.reserved(WelfareDetailActivity.this, fileName);
                    } else if (taskDetailBean.getWelfareAppStatus() == 3) {
                        AppUtil.launchApp(WelfareDetailActivity.this, taskDetailBean.getPackageName());
                        // Set after launching so the next pause/resume pair measures time spent in
                        // the task app.
                        isAppOpenClick = true;
                    } else if (taskDetailBean.getWelfareAppStatus() == 4) {
                        receiveReward();
                    } else if (taskDetailBean.getWelfareAppStatus() == 6) {
                        getDialog();
                        mDialog.setContentText("任务已过期，请重新领取任务。");
                        mDialog.show();
                        // The expired task is reset to status 0, redrawn and reported, so the next
                        // tap receives it again.
                        taskDetailBean.setStatus(0);
                        setTaskStatus();
                        setResultActivity();
                    } else if (taskDetailBean.getWelfareAppStatus() == 7) {
                        getDialog();
                        mDialog.setContentText("您已安装任务应用，无法领取该任务");
                        mDialog.show();
                    } else if (taskDetailBean.getWelfareAppStatus() == 8) {
                        showToast("任务已经完成");
                    }
                }
            }
        };
    }

    /**
     * Reuses one dialog and clears its title, confirm text and callback, so a callback from an
     * earlier prompt can't fire on the next one.
     */
    private void getDialog() {
        if (mDialog == null) {
            mDialog = new VipPmLimitDialog(this);
        }
        mDialog.setTitleText("");
        mDialog.setConfirmText("确定");
        mDialog.setCallback(null);
    }

    /**
     * 领取任务
     */
    private void receiveTask() {
        // Asks the server to receive this task and shows a result-specific dialog; failures only
        // hide the progress spinner.
        MHRApiClient.receiveWelfareTask(id, new WelfareMHRCallbackListener<ReceiveTaskBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String refCode, String errorMessage) {
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(ReceiveTaskBean receiveTaskBean) {
                dismissCircularProgress();
                if (receiveTaskBean == null) {
                    return;
                }
                // The server code is stored before the result is checked, so later reward and
                // completion calls have it.
                taskDetailBean.setCode(receiveTaskBean.getCode());
                getDialog();
                // Result 0 is success: status 1, report to caller, start the countdown from
                // validSecond, then show a dialog whose confirm starts the next step.
                if (receiveTaskBean.getResult() == 0) {
                    taskDetailBean.setStatus(1);
                    setTaskStatus();
                    setResultActivity();
                    validTime = receiveTaskBean.getValidSecond();
                    setWelfareValidTime();
                    mDialog.setTitleText("任务领取成功");
                    mDialog.setCallback(new VipPmLimitDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            // The same priority as the button: redirect page, market link, then
                            // download or install by the current app status.
                            if (taskDetailBean.getIsRedirectPage() == 1) {
                                AppUtil.openUrl(WelfareDetailActivity.this, StringUtils.nullToEmpty(taskDetailBean.getDownloadUrl()));
                            } else if (taskDetailBean.getIsRedirect() == 1) {
                                String jumpMarket = "market://details?id=" + StringUtils.nullToEmpty(taskDetailBean.getPackageName());
                                AppUtil.openInBrowser(WelfareDetailActivity.this, jumpMarket);
                            } else if (taskDetailBean.getWelfareAppStatus() == 1) {
                                MHRDownloadFileManager.getInstance(WelfareDetailActivity.this).startDownload(StringUtils.intToString(taskDetailBean.getId()), taskDetailBean.getDownloadUrl());
                            } else if (taskDetailBean.getWelfareAppStatus() == 2) {
                                String fileName = MHRDownloadFileManager.baseDir + MHRDownloadFileManager.buildFileName(taskDetailBean.getDownloadUrl(), "apk");
                                AppUtil.reserved(WelfareDetailActivity.this, fileName);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    // Newlines become <br/> because Html.fromHtml treats a plain newline as
                    // whitespace.
                    mDialog.setContentText(Html.fromHtml(getString(R.string.str_w_receive, TimerUtil.formatSecondsAndMinutes(receiveTaskBean.getValidSecond()) + "内").replace("\n", "<br/>")));
                    mDialog.show();
                } else if (receiveTaskBean.getResult() == 1) {
                    taskDetailBean.setStatus(0);
                    setTaskStatus();
                    setResultActivity();
                    mDialog.setContentText("任务已过期，请重新领取任务。");
                    mDialog.show();
                } else if (receiveTaskBean.getResult() == 2) {
                    mDialog.setContentText("任务名额已满，请选择其他任务");
                    mDialog.setCallback(new VipPmLimitDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    mDialog.show();
                }
            }
        });
    }

    /**
     * Claims the reward for a received task; requires the code that receiveTask stored.
     */
    private void receiveReward() {
        if (taskDetailBean == null || StringUtils.isEmpty(taskDetailBean.getCode())) {
            return;
        }
        showCircularProgress();
        MHRApiClient.receiveWelfareReward(taskDetailBean.getCode(),new WelfareMHRCallbackListener<ReceiveTaskBean>() {
            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                showToast("领取失败");
            }

            @Override
            public void onCustomException(String refCode, String errorMessage) {
                dismissCircularProgress();
                showToast("领取失败");
            }

            @Override
            public void onSuccess(ReceiveTaskBean reveiceTaskBean) {
                dismissCircularProgress();
                if (reveiceTaskBean == null) {
                    return;
                }
                // Only result 0 marks the task done (status 3) and clears the locally saved reward
                // flag for this code; the server message is shown either way.
                if (reveiceTaskBean.getResult() == 0) {
                    taskDetailBean.setStatus(3);
                    setTaskStatus();
                    setResultActivity();
                    SaveSharedPerencesController.clearReceiveReward(taskDetailBean.getCode());
                }
                showToast(StringUtils.nullToEmpty(reveiceTaskBean.getMessage()));
            }
        });
    }

    /**
     * Packs code, id, status and app status into a RESULT_OK intent; each call replaces the last,
     * so the caller sees the newest state.
     */
    private void setResultActivity() {
        Intent data = new Intent();
        data.putExtra("code", taskDetailBean.getCode());
        data.putExtra("id", StringUtils.intToString(taskDetailBean.getId()));
        data.putExtra("status", taskDetailBean.getStatus());
        data.putExtra("welfareAppStatus", taskDetailBean.getWelfareAppStatus());
        setResult(RESULT_OK, data);
    }

    private void setTaskStatus() {
        // Status 5 is handled as expired: the dialog is shown, status is reset to 0 and the
        // recursive call redraws; after it returns, this call works out the same status 0 again.
        if (taskDetailBean.getStatus() == 5) {
            getDialog();
            mDialog.setConfirmText("确定");
            mDialog.setContentText("任务已过期，请重新领取任务。");
            mDialog.show();
            taskDetailBean.setStatus(0);
            setTaskStatus();
            setResultActivity();
        }
        // The app status is worked out again from download URL, package name, code and task
        // status, overwriting any value set before.
        taskDetailBean.setWelfareAppStatus(WelfareStatusUtil.getWelfareStatus(this,
                taskDetailBean.getDownloadUrl(),
                taskDetailBean.getPackageName(), taskDetailBean.getCode(), taskDetailBean.getStatus()));
        if (taskDetailBean.getWelfareAppStatus() == 0) {
            mDownloadTv.setText("领取任务");
            setTaskProgress(1);
        } else if (taskDetailBean.getWelfareAppStatus() == 1) {
            mDownloadTv.setText("下载应用");
            setTaskProgress(1);
        } else if (taskDetailBean.getWelfareAppStatus() == 2) {
            mDownloadTv.setText("安装应用");
            setTaskProgress(2);
        } else if (taskDetailBean.getWelfareAppStatus() == 3) {
            setTaskProgress(3);
            mDownloadTv.setText("打开应用");
        } else if (taskDetailBean.getWelfareAppStatus() == 4) {
            setTaskProgress(4);
            mDownloadTv.setText("领取奖励");
        } else if (taskDetailBean.getWelfareAppStatus() == 7 || taskDetailBean.getWelfareAppStatus() == 5) {
            mDownloadTv.setText("领取任务");
            setTaskProgress(1);
        } else if (taskDetailBean.getWelfareAppStatus() == 8) {
            mDownloadTv.setText("已完成");
            setTaskProgress(4);
        } else {
            mDownloadTv.setText("领取任务");
            setTaskProgress(1);
        }
    }

    /**
     * Highlights steps 1 to status; the cases fall through on purpose, so status 3 selects steps
     * 3, 2 and 1 with their connector views.
     */
    private void setTaskProgress(int status) {
        // Skips redrawing when the step has not changed, which also avoids repeat work on frequent
        // download updates.
        if (taskStatus == status) {
            return;
        }
        taskStatus = status;
        // Only the step labels are reset here; connector views already selected stay selected.
        mTask1Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);
        mTask2Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);
        mTask3Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);
        mTask4Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);
        switch (status) {
            case 4:
                mTask4Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);
            case 3:
                mTask3Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);
                v_task3_1.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task3_2.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task3_3.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task3_4.setBackgroundResource(R.drawable.bg_w_small_round_selected);
            case 2:
                mTask2Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);
                v_task2_1.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task2_2.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task2_3.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task2_4.setBackgroundResource(R.drawable.bg_w_small_round_selected);
            case 1:
                mTask1Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);
                v_task1_1.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task1_2.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task1_3.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task1_4.setBackgroundResource(R.drawable.bg_w_small_round_selected);
        }
    }

    /**
     * Reports that the task app was used long enough; failures are ignored and the button stays as
     * it was.
     */
    private void taskCompleted(String code) {
        MHRApiClient.completeWelfareTask(code, new WelfareMHRCallbackListener<Object>() {
            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String refCode, String errorMessage) {
            }

            @Override
            public void onSuccess(Object o) {
                // The saved flag for this code is written before setTaskStatus, so the status
                // worked out next can take it into account.
                SaveSharedPerencesController.setReceiveReward(code, 1);
                setTaskStatus();
                setResultActivity();
            }
        });
    }

    /**
     * Starts the expiry countdown when time remains, otherwise hides the label.
     */
    private void setWelfareValidTime() {
        if (validTime > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Ticks once a second until the screen is destroyed or the time reaches zero;
                    // an interrupted sleep still counts as a tick.
                    while (!isDestroy && validTime > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {

                        }
                        validTime--;
                        String time = TimerUtil.formatSecondsOrMinutes(validTime);
                        // Posts to the UI thread only when the formatted time differs from the
                        // label, cutting updates when minutes are shown.
                        if (!time.equals(mValidTimeTv.getText().toString())) {
                            runMain(time);
                        }
                    }
                }
            }).start();
            // The first label is set at once, without waiting for the first tick.
            mValidTimeTv.setText(Html.fromHtml(getString(R.string.str_w_validTime, TimerUtil.formatSecondsOrMinutes(validTime))));
            mValidTimeTv.setVisibility(View.VISIBLE);
        } else {
            mValidTimeTv.setVisibility(View.GONE);
        }
    }

    private void runMain(String time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once time runs out the task is reset to status 0 as expired, reported, and the
                // dialog is shown.
                if (validTime <= 0) {
                    mValidTimeTv.setVisibility(View.GONE);
                    getDialog();
                    taskDetailBean.setStatus(0);
                    setTaskStatus();
                    setResultActivity();
                    mDialog.setContentText("任务已过期，请重新领取任务。");
                    mDialog.show();
                }
                mValidTimeTv.setText(Html.fromHtml(getString(R.string.str_w_validTime, time)));
            }
        });
    }

    /**
     * Set in onPause while isAppOpenClick is true; onResume subtracts it from the current time.
     */
    long appClickTime = 0;
    /**
     * Updates the button from download and install events for this task only, matched by file id
     * or package name.
     */
    MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {

        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo fileInfo) {
            if (fileInfo != null && taskDetailBean != null && StringUtils.isSameString(fileInfo.getFileId(), taskDetailBean.getId())) {
                // State 4 shows the percentage at step one; states 6 and 9 work the status out
                // again.
                if (fileInfo.getDownloadState() == 4) {
                    mDownloadTv.setText("下载" + fileInfo.getPercent() + "%");
                    setTaskProgress(1);
                } else if (fileInfo.getDownloadState() == 6) {
                    setTaskStatus();
                } else if (fileInfo.getDownloadState() == 9) {
                    setTaskStatus();
                }
            }
        }

        @Override
        public void onApkInstalled(String pkg) {
            if (!StringUtils.isEmpty(pkg) && taskDetailBean != null && StringUtils.isSameString(pkg, taskDetailBean.getPackageName())) {
                //更新状态或者打开
                if (taskDetailBean.getStatus() == 1) {
                    taskDetailBean.setWelfareAppStatus(3);
                    setTaskProgress(3);
                    mDownloadTv.setText("打开应用");
                } else {
                    setTaskStatus();
                }
            }
        }
    };

    /**
     * Loads the task; any failure or a null body shows an error toast and closes the screen.
     */
    private void getApplicationTaskDetail() {
        MHRApiClient.getApplicationTaskDetail(id, new WelfareMHRCallbackListener<GetApplicationTaskDetailBean>() {

            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }


            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                showToast(R.string.str_http_error_out);
                finish();
            }

            @Override
            public void onCustomException(String refCode, String errorMessage) {
                dismissCircularProgress();
                showToast(R.string.str_http_error_out);
                finish();
            }

            @Override
            public void onSuccess(GetApplicationTaskDetailBean bean) {
                dismissCircularProgress();
                if (bean == null) {
                    showToast(R.string.str_http_error_out);
                    finish();
                    return;
                }
                taskDetailBean = bean;
                // The countdown starts before the views are filled, and the dots are built after
                // fillView has loaded imageUrls.
                validTime = taskDetailBean.getValidTime();
                setWelfareValidTime();
                fillView();
                displayAdsPoints();
            }
        });

    }

    /**
     * Shows one full-bleed image per URL in imageUrls, creating a new ImageView for each page.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        /**
         * 判断instantiateItem(View container, int position)
         * 函数所返回来的Key与一个页面视图是否是
         * 相同的 ，如果是，就是要显示的页面
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view itself is the key returned by instantiateItem, so identity comparison
            // is enough.
            return (arg0 == arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView mImageView = new ImageView(WelfareDetailActivity.this);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ManhuarenApplication.getInstance().imageLoader.displayImage(
                    StringUtils.nullToEmpty(imageUrls.get(position)), mImageView,
                    DisplayImageOptionsFactory.unscaledOptions());

            // The view is added to the container and returned as its own key.
            container.addView(mImageView, 0);
            return mImageView;
        }

    }
}
