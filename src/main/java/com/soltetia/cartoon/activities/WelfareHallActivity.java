/*
 * Shows a list of reward tasks and walks each one through claiming, downloading, installing,
 * opening and collecting a reward. getTaskInfos fills the adapter's list once, and that list is
 * the state every other method reads and changes in place. After each change to a row, its display
 * status is worked out again through WelfareStatusUtil.getWelfareStatus, and the adapter is
 * refreshed. A row's button press picks an action from that display status. Download progress and
 * install events come back through the watcher, which is registered in onResume and removed in
 * onDestroy. The time spent in a launched task app is measured between onPause and the next
 * onResume before the completion is reported.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.WelfareHallAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetTaskInfosBean;
import com.soltetia.cartoon.bean.ReceiveTaskBean;
import com.soltetia.cartoon.bean.TaskInfoBean;
import com.soltetia.cartoon.common.dialog.VipPmLimitDialog;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.WelfareStatusUtil;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.WelfareHallEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.WelfareMHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;

/**
 * 福利大厅
 */
public class WelfareHallActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private RecyclerView mContentRlv;
    /**
     * Created once by getDialog and reused for every message; getDialog must run before each use
     * to reset the title, button text and callback.
     */
    private VipPmLimitDialog mDialog;
    /**
     * Owns the list of rows (header, theme titles and task rows) that every handler here finds by
     * position, id, code or package name.
     */
    private WelfareHallAdapter welfareHallAdapter;
    // app打开 页面是否跳转
    private boolean isAppOpenClick = false;
    // 跳转的的app code
    private String appOpenCode = "";
    // 跳转的  时间点
    long appClickTime = 0;

    /**
     * Reuses the activity_recharge layout, so that layout must provide the iv_left, tv_title,
     * v_line and rlv_content views looked up in initView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /**
     * Needs mLeftIv to have been assigned by initView already, otherwise setOnClickListener is
     * called on null.
     */
    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
    }

    /**
     * Sets up the title bar and list, then wires row clicks: a tap on the row body opens the
     * detail screen, and a tap on its button runs the status-driven action below.
     */
    @Override
    public void initView() {
        mLeftIv = (ImageView)findViewById(R.id.iv_left);
        mTitleTv = (TextView)findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        findViewById(R.id.v_line).setVisibility(View.GONE);
        mTitleTv.setText(R.string.str_welfare_hall);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mContentRlv =  (RecyclerView)findViewById(R.id.rlv_content);
        mContentRlv.setLayoutManager(new MyLinearLayoutManager(this,MyLinearLayoutManager.VERTICAL, false));
        welfareHallAdapter = new WelfareHallAdapter(this);
        welfareHallAdapter.setItemClickListener(new WelfareHallAdapter.ItemClickListener(){
            @Override
            public void onItemClick(String id) {
                // Request code 100 is the value onActivityResult checks for, so the detail
                // screen's result can update this row.
                Intent mIntent = new Intent(WelfareHallActivity.this, WelfareDetailActivity.class);
                mIntent.putExtra("id",id);
                startActivityForResult(mIntent,100);
            }

            @Override
            public void onItemButtonClick(final int position) {
                // Guards against positions that no longer exist, for example a click that lands
                // after the list was cleared and refilled.
                if(StringUtils.isValidIndex(position,welfareHallAdapter.getList().size())){
                    final WelfareHallEntity entity = welfareHallAdapter.getList().get(position);
                    if(entity == null){
                        return;
                    }
                    // 判断任务过期
                    if(entity.getStatus() == 5 || entity.getWelfareAppStatus() == 6){
                        // An expired task (status 5 or display status 6) shows the dialog and then
                        // resets the row, so the next press tries to claim it again.
                        getDialog();
                        mDialog.setConfirmText("确定");
                        mDialog.setContentText("任务已过期，请重新领取任务。");
                        mDialog.show();
                        // entity is the same object as the list element, so resetting status to 0
                        // here also changes the status that the next line's recompute reads.
                        welfareHallAdapter.getList().get(position).setStatus(0);
                        welfareHallAdapter.getList().get(position).setWelfareAppStatus(WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,entity.getDownloadUrl(),entity.getPackageName(),entity.getCode(),0));
                        welfareHallAdapter.notifyDataSetChanged();
                        return;
                    }
                    // 判断名额已满
                    if(entity.getWelfareAppStatus() == 5){
                        // The full-quota case has no return, but display status 5 matches none of
                        // the later checks, so only the dialog is shown.
                        getDialog();
                        mDialog.setContentText("任务名额已满，请选择其他任务");
                        mDialog.show();
                    }
                    // 等待领取状态
                    if(entity.getWelfareAppStatus() == 0){
                        // Passes the position along with the id so the reply can find the row
                        // again and check that it still holds the same task.
                        receiveTask(entity.getId(),position);
                        return;
                    }
                    // 等待下载状态
                    if(entity.getWelfareAppStatus() == 1){
                        // The order of checks sets precedence: a redirect page comes before the
                        // store listing, and the store listing comes before an in-app download.
                        if(entity.getIsRedirectPage() == 1){
                            AppUtil.openUrl(WelfareHallActivity.this,StringUtils.nullToEmpty(entity.getDownloadUrl()));
                            return;
                        }
                        // 跳应用市场
                        if(entity.getIsRedirect() == 1){
                            AppUtil.openInBrowser(WelfareHallActivity.this,"market://details?id="+ StringUtils.nullToEmpty(entity.getPackageName()));
                            return;
                        }
                        // The download is keyed by the task id, and onDownloadChanged uses that id
                        // as fileId to find the row to update.
                        MHRDownloadFileManager.getInstance(WelfareHallActivity.this).startDownload(entity.getId(),entity.getDownloadUrl());
                        return;
                    }

                    // 等待安装状态
                    if(entity.getWelfareAppStatus() == 2){
                        // The same path expression is used in onApkInstalled and in the
                        // receiveTask confirm. Keep them in step so install and delete refer to
                        // the same file.
                        String filePath = MHRDownloadFileManager.baseDir + MHRDownloadFileManager.buildFileName(entity.getDownloadUrl(), "apk");
                        // Hands the expected APK path to AppUtil.reserved for this
                        // waiting-to-install state.
                        AppUtil.reserved(WelfareHallActivity.this, filePath);
                        return;
                    }
                    // 等待打开状态
                    if(entity.getWelfareAppStatus() == 3){
                        // Flags the launch and records the task code, so onPause stamps the time
                        // and the next onResume can check how long the user stayed away.
                        isAppOpenClick = true;
                        appOpenCode = entity.getCode();
                        AppUtil.launchApp(WelfareHallActivity.this,entity.getPackageName());
                        return;
                    }
                    // 等待领奖
                    if(entity.getWelfareAppStatus() == 4){
                        // The reward call uses the code the server returned when the task was
                        // claimed, not the row id.
                        receiveReward(entity.getCode(),position);
                        return;
                    }

                    // Display status 7 only shows a message; the task cannot be claimed here.
                    if(entity.getWelfareAppStatus() == 7){
                        getDialog();
                        mDialog.setContentText("您已安装任务应用，无法领取该任务");
                        mDialog.show();
                        return;
                    }
                    // 已领取
                    if(entity.getWelfareAppStatus() == 8){
                        showToast("任务已经完成");
                    }
                }
            }
        });

        // The request is started before the adapter is attached; its result later fills
        // welfareHallAdapter's list, which exists from the line above either way.
        getTaskInfos();
        mContentRlv.setAdapter(welfareHallAdapter);
    }


    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data){
        // Copies code, status and welfareAppStatus from the detail screen into the first row whose
        // id matches. Missing int extras default to 0, and a missing or empty id changes nothing.
        if (requestCode == 100 && RESULT_OK == resultCode) {
            if(data != null){
                String id = data.getStringExtra("id");
                if(!StringUtils.isEmpty(id)){
                    String code = data.getStringExtra("code");
                    int status = data.getIntExtra("status",0);
                    int welfareAppStatus = data.getIntExtra("welfareAppStatus",0);
                    for (int i = 0; i < welfareHallAdapter.getList().size();i ++){
                        if(StringUtils.isSame(welfareHallAdapter.getList().get(i).getId(),id)){
                            welfareHallAdapter.getList().get(i).setCode(code);
                            welfareHallAdapter.getList().get(i).setStatus(status);
                            welfareHallAdapter.getList().get(i).setWelfareAppStatus(welfareAppStatus);
                            welfareHallAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     *  下载监听
     */
    MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {
        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
            // Finds the single row whose id equals the download's fileId and stops at the first
            // match, so ids should be unique among rows.
            if(downFileInfo != null){
                for (int i = 0; i < welfareHallAdapter.getList().size(); i ++) {
                    WelfareHallEntity welfareEntity = welfareHallAdapter.getList().get(i);
                    if (StringUtils.isSame(welfareEntity.getId(), downFileInfo.getFileId())) {
                        // 正在下载
                        if (downFileInfo.getDownloadState() == 4) {
                            // For states 4, 6 and 9 the display status is recomputed from the
                            // row's stored status. State 4 also writes the percentage into the
                            // button text, for example "下载45%" when getPercent returns 45.
                            welfareHallAdapter.getList().get(i).setWelfareAppStatus(
                                WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,welfareEntity.getDownloadUrl(),welfareEntity.getPackageName(),welfareEntity.getCode(),welfareEntity.getStatus()));
                            welfareHallAdapter.getList().get(i).setRightContent("下载"+downFileInfo.getPercent()+"%");
                        }else if(downFileInfo.getDownloadState() == 6){
                            welfareHallAdapter.getList().get(i).setWelfareAppStatus(
                                WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,welfareEntity.getDownloadUrl(),welfareEntity.getPackageName(),welfareEntity.getCode(),welfareEntity.getStatus()));
                        }else if(downFileInfo.getDownloadState() == 9){
                            welfareHallAdapter.getList().get(i).setWelfareAppStatus(
                                WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,welfareEntity.getDownloadUrl(),welfareEntity.getPackageName(),welfareEntity.getCode(),welfareEntity.getStatus()));
                        }
                        // The refresh runs for every matching event, including states that change
                        // nothing on the row.
                        welfareHallAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        // 卸载监听
        @Override
        public void onApkInstalled(String packageName) {
            // Matches rows by package name and handles only the first match, then deletes the
            // downloaded APK for that row.
            if(StringUtils.isEmpty(packageName)){
                return;
            }
            for (int i = 0; i < welfareHallAdapter.getList().size(); i ++) {
                WelfareHallEntity welfareEntity = welfareHallAdapter.getList().get(i);
                if (StringUtils.isSame(welfareEntity.getPackageName(), packageName)) {
                    // A claimed task (status 1) goes straight to display status 3, the
                    // waiting-to-open state that the button handler answers by launching the app.
                    // Any other status is recomputed.
                    if(welfareEntity.getStatus() == 1){
                        welfareHallAdapter.getList().get(i).setWelfareAppStatus(3);
                    }else{
                        welfareHallAdapter.getList().get(i).setWelfareAppStatus(
                            WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,welfareEntity.getDownloadUrl(),welfareEntity.getPackageName(),welfareEntity.getCode(),welfareEntity.getStatus()));
                    }
                    // Same path expression as the install button and the claim dialog, so the file
                    // removed here is the one that was offered for install. The boolean result of
                    // delete is ignored.
                    String mApkFilePath = MHRDownloadFileManager.baseDir+ MHRDownloadFileManager.buildFileName(welfareEntity.getDownloadUrl(), "apk");
                    new File(mApkFilePath).delete();
                    showToast(R.string.str_g_installations_del);
                    welfareHallAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    };


    /**
     * Stamps the leave time only after a task app was launched from this screen, so other pauses
     * do not affect the open-time check.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(isAppOpenClick){
            appClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the download watcher on each resume; onDestroy removes it.
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
        // The flag is cleared before the check, so only the first resume after a launch is
        // measured. The row is then found by the stored code to read its required open time.
        if(isAppOpenClick){
            isAppOpenClick = false;
            if(!StringUtils.isEmpty(appOpenCode)) {
                int openSecond = 0;
                int i = 0;
                WelfareHallEntity clickWelfareHallEntity = null;
                for (i = 0; i < welfareHallAdapter.getList().size(); i++) {
                    WelfareHallEntity welfareEntity = welfareHallAdapter.getList().get(i);
                    if (StringUtils.isSame(welfareEntity.getCode(), appOpenCode)) {
                        openSecond = welfareEntity.getOpenSecond();
                        clickWelfareHallEntity = welfareEntity;
                        break;
                    }
                }
                // Example: openSecond 30 and a return after 40 s gives 40000 ms ≥ 30000 ms, so the
                // completion is reported. A return after 20 s fails the check and nothing is sent.
                // An openSecond of 0 passes on any return.
                if(clickWelfareHallEntity != null && (System.currentTimeMillis() - appClickTime) >= (openSecond * 1000) ){
                    taskCompleted(appOpenCode, clickWelfareHallEntity);
                    // The code is cleared only when a report is sent. A failed time check leaves
                    // it set, but the flag is already false.
                    appOpenCode = "";
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addWatcher in onResume so the download manager no longer calls into this
        // destroyed activity.
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }

    /**
     * Resets title, button text and callback each time so settings from an earlier dialog, such as
     * the claim-success callback, do not carry over. The content text is left for the caller to
     * set.
     */
    private void getDialog(){
        if(mDialog == null){
            mDialog = new VipPmLimitDialog(this);
        }
        mDialog.setTitleText("");
        mDialog.setConfirmText("确定");
        mDialog.setCallback(null);
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    WelfareHallActivity.this.finish();
                }
            }
        };
    }


    /**
     * 获取福利大厅接口
     */
    private void getTaskInfos(){
        // Loads every task theme and turns it into flat rows. onAsyncCustomData builds the list,
        // and onCustomData replaces the adapter's content with it.
        MHRApiClient.getWelfareTaskInfos(new WelfareMHRCallbackListener<GetTaskInfosBean>() {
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
            public void onCustomException(String result, String msg) {
                dismissCircularProgress();
            }

            // onCustomData casts its argument to ArrayList<WelfareHallEntity>, so this method must
            // return that type or null.
            @Override
            public Object onAsyncCustomData(final GetTaskInfosBean mData, boolean isCache) {
                if(mData == null){
                    return null;
                }
                // 福利大厅实体类
                ArrayList<WelfareHallEntity> entityList = new ArrayList<>();
                // 今日奖励
                if(mData.getTodayReward() != null){
                    // The header row is present only when the server sends a today's-reward value,
                    // and it is always first in the list.
                    WelfareHallEntity mEntity = new WelfareHallEntity();
                    mEntity.setContent(mData.getTodayReward());
                    mEntity.setItemType(WelfareHallAdapter.ITEM_TYPE.TYPE_HEAD);
                    entityList.add(mEntity);
                }
                // With no themes, the list holds at most the header row.
                if(StringUtils.isEmptyList(mData.getTaskThemes())){
                    return entityList;
                }

                // 根据实体类 填充到界面上面 动态添加实体类
                for (GetTaskInfosBean.TaskThemeBean mTaskThemeBean:mData.getTaskThemes()){
                    // Themes with no tasks are skipped entirely, so no title row is shown without
                    // content under it.
                    if(StringUtils.isEmptyList(mTaskThemeBean.getTaskInfos())){
                        continue;
                    }
                    WelfareHallEntity mEntity = new WelfareHallEntity();
                    mEntity.setTitle(StringUtils.nullToEmpty(mTaskThemeBean.getTitle()));
                    mEntity.setItemType(WelfareHallAdapter.ITEM_TYPE.TYPE_TITLE);
                    entityList.add(mEntity);

                    for (TaskInfoBean taskInfoBean : mTaskThemeBean.getTaskInfos()){
                        // 如果是隐藏的类型 并且状态为0，并且安卓本地有这个应用 则直接不显示
                        if(taskInfoBean.getIsHide() == 1 && taskInfoBean.getStatus() == 0 && AppUtil.isPackageExists(WelfareHallActivity.this,StringUtils.nullToEmpty(taskInfoBean.getPackageName()))){
                            // Hidden tasks that are unclaimed (status 0) and whose package is
                            // already installed are left out of the list.
                            continue;
                        }
                        WelfareHallEntity mEntityContent = new WelfareHallEntity();
                        mEntityContent.setId(StringUtils.nullToEmpty(taskInfoBean.getId()));
                        mEntityContent.setCode(StringUtils.nullToEmpty(taskInfoBean.getCode()));
                        mEntityContent.setIcon(StringUtils.nullToEmpty(taskInfoBean.getIconUrl()));
                        mEntityContent.setContent(StringUtils.nullToEmpty(taskInfoBean.getName()));
                        mEntityContent.setPackageName(StringUtils.nullToEmpty(taskInfoBean.getPackageName()));
                        mEntityContent.setDownloadUrl(StringUtils.nullToEmpty(taskInfoBean.getDownloadUrl()));
                        mEntityContent.setSubContent(StringUtils.nullToEmpty(taskInfoBean.getReward()));
                        mEntityContent.setOpenSecond(taskInfoBean.getOpenSecond());
                        mEntityContent.setIsRedirect(taskInfoBean.getIsRedirect());
                        mEntityContent.setIsRedirectPage(taskInfoBean.getIsRedirectPage());
                        mEntityContent.setStatus(taskInfoBean.getStatus());
                        // The display status combines the server status with local facts passed in
                        // here: download URL, package name and code.
                        mEntityContent.setWelfareAppStatus(WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,taskInfoBean.getDownloadUrl(),taskInfoBean.getPackageName(),taskInfoBean.getCode(),taskInfoBean.getStatus()));
                        mEntityContent.setItemType(WelfareHallAdapter.ITEM_TYPE.TYPE_CONTENT);
                        entityList.add(mEntityContent);
                    }

                }
                return entityList;
            }

            @Override
            public void onCustomData(Object mCustomData, boolean isCache) {
                // The progress indicator is dismissed before the null check, so a null result
                // still clears it.
                dismissCircularProgress();
                if(mCustomData == null){
                    return;
                }
                ArrayList<WelfareHallEntity>  dataList = (ArrayList<WelfareHallEntity>)mCustomData;
                // Clearing and appending replaces every row, so positions held by pending
                // callbacks may now point to different rows. receiveTask and receiveReward
                // re-check them.
                welfareHallAdapter.getList().clear();
                welfareHallAdapter.append(dataList);
                welfareHallAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * 接任务
     * 返回的 code：用于领取奖励  ， result：0 领取成功  1 已过期   2 名额已满
     */
    private void receiveTask(final String id, final int position){
        // Claims a task. Result 0 stores the returned code and sets status 1, result 1 sets status
        // 0, and result 2 sets status 4. A dialog then reports the outcome.
        MHRApiClient.receiveWelfareTask(id, new WelfareMHRCallbackListener<ReceiveTaskBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(final ReceiveTaskBean receiveTaskBean) {
                dismissCircularProgress();
                if(receiveTaskBean == null){
                    return;
                }
                // Called before the row checks, so the dialog is reset even when the reply is
                // dropped below.
                getDialog();
                if(!StringUtils.isValidIndex(position,welfareHallAdapter.getList().size())){
                    return;
                }
                final WelfareHallEntity entity = welfareHallAdapter.getList().get(position);
                // Drops the reply if the row at this position now holds a different task, for
                // example after the list was reloaded.
                if(!StringUtils.isSame(entity.getId(),id)){
                    return;
                }
               if(receiveTaskBean.getResult() == 0){
                   // entity is the same object as the list element, so each pair of set calls
                   // writes the same field twice.
                   welfareHallAdapter.getList().get(position).setCode(receiveTaskBean.getCode());
                   entity.setCode(receiveTaskBean.getCode());
                   welfareHallAdapter.getList().get(position).setStatus(1);
                   entity.setStatus(1);
               }else if(receiveTaskBean.getResult() == 1){
                   welfareHallAdapter.getList().get(position).setStatus(0);
                   entity.setStatus(0);
               }else if(receiveTaskBean.getResult() == 2){
                   welfareHallAdapter.getList().get(position).setStatus(4);
                   entity.setStatus(4);
                }
                // Recomputes the display status from the new status and code. The confirm callback
                // below reads that display status to choose between downloading and installing.
                welfareHallAdapter.getList().get(position).setWelfareAppStatus(WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,entity.getDownloadUrl(),entity.getPackageName(),entity.getCode(), entity.getStatus()));
                welfareHallAdapter.notifyDataSetChanged();

               if(receiveTaskBean.getResult() == 0){
                   mDialog.setTitleText("任务领取成功");
                   // getValidSecond is formatted as a duration plus the suffix "内" and placed in
                   // the str_w_receive text. Newlines become <br/> so Html.fromHtml keeps the line
                   // breaks.
                   mDialog.setContentText(Html.fromHtml(getString(R.string.str_w_receive, TimerUtil.formatSecondsAndMinutes(receiveTaskBean.getValidSecond())+"内").replace("\n","<br/>")));
                   mDialog.setCallback(new VipPmLimitDialog.Callback() {
                       @Override
                       public void onConfirm() {
                           // 跳转下载应用 或 进行下载
                           if(entity.getIsRedirectPage() == 1){
                               AppUtil.openUrl(WelfareHallActivity.this,StringUtils.nullToEmpty(entity.getDownloadUrl()));
                               return;
                           }
                           // 跳应用市场
                           if(entity.getIsRedirect() == 1){
                               AppUtil.openInBrowser(WelfareHallActivity.this,"market://details?id="+ StringUtils.nullToEmpty(entity.getPackageName()));
                               return;
                           }
                           // 去下载
                           if(welfareHallAdapter.getList().get(position).getWelfareAppStatus() == 1){
                               MHRDownloadFileManager.getInstance(WelfareHallActivity.this).startDownload(entity.getId(),entity.getDownloadUrl());

                               // 去安装
                           }else if(welfareHallAdapter.getList().get(position).getWelfareAppStatus() == 2){
                               String filePath = MHRDownloadFileManager.baseDir + MHRDownloadFileManager.buildFileName(entity.getDownloadUrl(), "apk");
                               AppUtil.reserved(WelfareHallActivity.this, filePath);
                           }
                       }

                       @Override
                       public void dismiss() {

                       }
                   });
                   // Skips showing the dialog when the activity is already finishing.
                   if(!isFinishing()){
                       mDialog.show();
                   }

               }else if(receiveTaskBean.getResult() == 1){
                   mDialog.setContentText("任务已过期，请重新领取任务。");
                   if(!isFinishing()){
                       mDialog.show();
                   }
               }else if(receiveTaskBean.getResult() == 2){
                   mDialog.setContentText("任务名额已满，请选择其他任务");
                   if(!isFinishing()){
                       mDialog.show();
                   }
               }
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String result, String msg) {
                dismissCircularProgress();
            }
        });
    }

    /**
     * 领取奖励
     * result 0 领取成功
     */
    private void receiveReward(final String code, final int position){
        // Collects a reward by the claim code. On result 0 the row is marked status 3 and the
        // stored reward flag for this code is cleared.
        MHRApiClient.receiveWelfareReward(code, new WelfareMHRCallbackListener<ReceiveTaskBean>() {

            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(ReceiveTaskBean receiveTaskBean) {
                dismissCircularProgress();
                if(receiveTaskBean == null){
                    return;
                }
                // The server's message is shown for every result, not only success.
                showToast(StringUtils.nullToEmpty(receiveTaskBean.getMessage()));
                if(receiveTaskBean.getResult() == 0){
                    // Checks the position only on success, since only then is a row changed.
                    if(!StringUtils.isValidIndex(position,welfareHallAdapter.getList().size())){
                        return;
                    }
                    WelfareHallEntity entity = welfareHallAdapter.getList().get(position);
                    if(entity == null){
                        return;
                    }

                    welfareHallAdapter.getList().get(position).setStatus(3);
                    // Recomputes the display status with status 3 passed directly, matching the
                    // value just set on the row.
                    welfareHallAdapter.getList().get(position).setWelfareAppStatus(WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,entity.getDownloadUrl(),entity.getPackageName(), entity.getCode(),3));
                    welfareHallAdapter.notifyDataSetChanged();
                    // Clears the flag that taskCompleted stored, and only when the reward was
                    // granted.
                    SaveSharedPerencesController.clearReceiveReward(code);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // Both failure paths show the same "领取失败" toast and leave the row unchanged.
                showToast("领取失败");
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String result, String msg) {
                showToast("领取失败");
                dismissCircularProgress();
            }
        });
    }


    /**
     * 完成任务 （上报）
     */
    private void taskCompleted(final String code, final WelfareHallEntity entity){
        // Failures are ignored. Only a completed report stores the reward flag and recomputes the
        // row's status.
        MHRApiClient.completeWelfareTask(code, new WelfareMHRCallbackListener<Object>() {

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String result, String msg) {
            }

            @Override
            public void onSuccess(Object o) {
                // receiveReward clears the flag once the reward is granted.
                SaveSharedPerencesController.setReceiveReward(code,1);
                // Updates the entity captured in onResume instead of looking it up by position.
                // The status is recomputed after the reward flag has been stored, so the new value
                // is taken into account.
                entity.setWelfareAppStatus(WelfareStatusUtil.getWelfareStatus(WelfareHallActivity.this,entity.getDownloadUrl(),entity.getPackageName(),entity.getCode(),entity.getStatus()));
                welfareHallAdapter.notifyDataSetChanged();
            }
        });
    }
}
