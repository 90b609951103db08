/*
 * Lets the user pick chapters of one manga, given by the mangaId intent extra, and queue them for
 * offline download. Chapter data from getSections is split into up to three tabs, each backed by
 * its own SectionAdapter in labelAdapters under a type key. Taps go through SectionClickListener,
 * which sets a start point and then selects a range, capped at 15 selected chapters. The confirm
 * button's tag carries the running selected count. Confirming runs beginRangDownload, which queues
 * free chapters directly and sends any selection holding a paid chapter through login, a cost
 * query and possibly a purchase or recharge via IPaySuccess. A DownloadMangaWatcher, registered in
 * onResume and removed in onStop, writes DownloadServiceManager progress back into the matching
 * entities.
 */
package com.soltetia.cartoon.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SnackbarUtils;
import com.gyf.immersionbar.liuhai.utils.ScreenUtil;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.SectionAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMoreDownChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.common.dialog.BatchPayDownloadDialog;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.ClassifyView;
import com.soltetia.cartoon.common.view.SectionLabelView;
import com.soltetia.cartoon.common.view.SectionLabelViewDescriptor;
import com.soltetia.cartoon.common.view.SectionViewNew;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadMangaWatcher;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DownloadActivity extends BaseActivity {
    /**
     * Age limit for the saved chapter list: 60 * 60 * 1000 = 3,600,000 ms, one hour.
     * onAsyncIsNetWork compares the time since the last stored update against it.
     */
    private static final long OFFSET_TIME = 60 * 60 * 1000;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_STORAGE = 1;
    private TextView mRightTv;
    private TextView mTitleTv;
    private ImageView mLeftIv;
    private TextView mDownloadTv;
    /**
     * Latest chapter data delivered by getSections. initSectionView builds tabs from its three
     * lists, and later refreshes copy the lists into the existing adapters.
     */
    private GetSectionsEntity mSectionBean;
    /**
     * Adapter the user last acted on, set by taps and by allSelect. cancelSelect clears selection
     * only in this adapter and then resets the field to null.
     */
    private SectionAdapter currentSectionAdapter;
    /**
     * One adapter per type key: 1 for getMangaWords, 0 for getMangaRolls and 2 for
     * getMangaEpisode. It stays null until the first chapter data reaches initSectionView.
     */
    private HashMap<Integer, SectionAdapter> labelAdapters;
    private int mangaId;
    /**
     * Type keys in tab order, so the label view's position indexes into this list. With no
     * getMangaWords list but both other lists present it is [0, 2], and position 1 resolves to key
     * 2.
     */
    private ArrayList<Integer> sectionType;
    private SectionLabelView mDownloadSlv;
    private Button mConfirmDownloadBtn;
    private TextView mSectionCountTv;
    private String mangaName;
    private String mangaCover;
    private int mangaType;
    private SimpleDialog dialog;
    /**
     * True until the first getSections callback finishes. onResume skips its refresh while this is
     * true because initView has already requested the sections, and onCustomData rebuilds all tabs
     * while it is still true.
     */
    private boolean isFirstResume = true;
    /**
     * Chooses which tap behaviour SectionClickListener uses; true selects the range-selection
     * branch.
     */
    private boolean isRangDownload = true;
    /**
     * Mirrors the server flag getIsDownloadSelectAll() == 1 and decides whether the select-all
     * text button is shown and handled.
     */
    private boolean isAllSelect = false;
    private SimpleDialog mIsCancelDailog;
    /**
     * Created on the first cost reply that needs payment and reused afterwards. Each use replaces
     * its pay info, coupon info and listener.
     */
    BatchPayDownloadDialog batchPayDownloadDialog;
    private void showDownload() {
        for (AdapterBase adapterBase : labelAdapters.values()) {
            SectionAdapter sectionAdapter = (SectionAdapter) adapterBase;
            for (int i = 0; i < sectionAdapter.getCount(); i++) {
                MangaSectionEntity entity = sectionAdapter.getItem(i);
                if (entity.getOfflineState() == 6
                        || entity.getOfflineState() == 5
                        || entity.getOfflineState() == 4
                        ) {
                    continue;
                }

                if (entity.isSelect()) {
                    break;
                }
            }
        }
    }

    /**
     * Entry point of the confirm button. It collects every selected chapter across all tabs that
     * is not in state 4, 5 or 6, walking each adapter from its last item back to its first. It
     * then chooses between a direct download and the paid flow. On the paid path the selection is
     * reset only inside the callbacks, so a purchase that ends in onPayCancel keeps the user's
     * picks unless a recharge failed first.
     */
    private void beginRangDownload() {
        // Stops here when no chapter data has reached initSectionView yet.
        if (labelAdapters == null) {
            return;
        }
        final ArrayList<MangaSectionEntity> sectionEntityArrayList = new ArrayList<MangaSectionEntity>();
        for (AdapterBase adapterBase : labelAdapters.values()) {
            SectionAdapter sectionAdapter = (SectionAdapter) adapterBase;
            for (int i = sectionAdapter.getCount()-1; i >= 0; i--) {
                MangaSectionEntity entity = sectionAdapter.getItem(i);
                if (entity.getOfflineState() == 6
                        || entity.getOfflineState() == 5
                        || entity.getOfflineState() == 4
                        ) {
                    continue;
                }

                if (entity.isSelect()) {
                    sectionEntityArrayList.add(entity);
                }
            }
        }
        // 判断这些漫画哪些是付费得
        boolean isPaySection = false;
        ArrayList<Integer> sectionIdArray = new ArrayList<>();
        for (MangaSectionEntity entity : sectionEntityArrayList) {
            // Bit 1 of getAuthority marks a paid chapter. One paid chapter is enough to send the
            // whole batch through the cost query, and every selected id, paid or not, is sent with
            // it.
            if ((entity.getAuthority() & 1) == 1) {
                isPaySection = true;
            }
            sectionIdArray.add(entity.getSectionId());
        }

        if (isPaySection) {
            // A user id of -1 stops the flow at the login dialog. The selection stays untouched
            // and nothing is queued.
            if (UserInfoController.getLoggedInUserId() == -1) {
                // 未登录情况弹出对话框
                MangaSectionClickController.showLoginRequiredDialog(this, null);
                return ;
            }
            // This callback object lives across the cost query, the pay dialog and any recharge,
            // so its isNeedCancel field carries state between those steps.
            getMoreDownChapterNeedCost(mangaId, sectionIdArray, new IPaySuccess() {
                // Set only when a recharge fails. As a result, onPayCancel resets the selection in
                // that case alone, and other cancels leave the picks for another try.
                boolean isNeedCancel = false;

                @Override
                public void onPaySuccess() {
                    // Passes true so that paid chapters in the batch are recorded as purchased
                    // before they are queued.
                    startDownMangaSection(true, sectionEntityArrayList);
                    // The right text shows the cancel-all string while a select-all is active.
                    // After queuing it is flipped back, so the next tap selects again.
                    if (getString(R.string.str_select_cancel_all).contentEquals(mRightTv.getText())) {
                        mRightTv.setText(getString(R.string.str_select_all));
                    }
                    cancelSelect();
                    enabledDownload();
                }

                @Override
                public void onPayCancel() {
                    if (isNeedCancel) {
                        isNeedCancel = false;
                        cancelSelect();
                        enabledDownload();
                    }
                }

                @Override
                public void onRechargeRequired() {
                    // Keeps a reference to this callback, because inside the recharge listener
                    // "this" would be the listener itself.
                    final IPaySuccess paySuccess = this;
                    RechargeController.openRechargePage(DownloadActivity.this, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onSuccess() {
                            RechargeController.clearBuyListener();
                            // After a successful recharge the purchase is retried directly with
                            // coupon type 0, without repeating the cost query.
                            purchaseChapter(mangaId, sectionIdArray, paySuccess, 0);
                        }

                        @Override
                        public void onFailure() {
                            RechargeController.clearBuyListener();
                            isNeedCancel = true;
                            paySuccess.onPayCancel();
                        }
                    });
                }

                @Override
                public void onPurchaseWithCoupon(int couponType, int couponCount) {
                    // Only the coupon type reaches the purchase request; couponCount is not
                    // forwarded.
                    purchaseChapter(mangaId, sectionIdArray, this, couponType);
                }
            });
            return ;
        }

        startDownMangaSection(false, sectionEntityArrayList);
        if (getString(R.string.str_select_cancel_all).contentEquals(mRightTv.getText())) {
            mRightTv.setText(getString(R.string.str_select_all));
        }
        cancelSelect();
        enabledDownload();
    }

    /**
     * Outcome callbacks shared by the cost query, BatchPayDownloadDialog and purchaseChapter.
     * beginRangDownload supplies the implementation used in this class.
     */
    public interface IPaySuccess {
        // 购买成功
        void onPaySuccess();
        // 中断交易
        void onPayCancel();
        // 需要充值
        void onRechargeRequired();
        // 按阅读券类型购买章节
        void onPurchaseWithCoupon(int couponType, int couponCount);
    }

    // 查询批量下载所需费用，按账户状态直接下载或弹出购买对话框
    private void getMoreDownChapterNeedCost(int mangaId, final ArrayList<Integer> sectionIdArray, final IPaySuccess iPaySuccess) {
        // Sends the manga id and the full id list. The account status in the reply decides which
        // branch runs below.
        AjaxParams params = new AjaxParams();
        params.put("mangaId", mangaId);
        params.put("chapterIds", sectionIdArray);
        MHRApiClient.getMangaMoreDownChapterCost(params, new MHRCallbackListener<GetMoreDownChapterNeedCostBean>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Every exit of this request dismisses the progress again, whether it succeeds,
                // fails or ends in a custom error.
                showCircularProgress();
            }

            @Override
            public void onSuccess(GetMoreDownChapterNeedCostBean bean) {
                dismissCircularProgress();
                // A diversion payload takes precedence over everything else. Only the shield
                // dialog is shown and no status handling runs, so the selection stays as it was.
                if (bean != null && bean.getAppDiversion() != null) {
                    MangaShieldDialog shieldDialog = new MangaShieldDialog(DownloadActivity.this);
                    shieldDialog.showDiversion(bean.getAppDiversion());
                    shieldDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dismissCircularProgress();
                        }
                    });
                    shieldDialog.show();
                    return;
                }
                // Missing account or charge data ends the flow silently, with the progress already
                // dismissed above.
                if (bean == null || bean.getUserAccountInfo() == null || bean.getDownpaychapter() == null) {
                    return;
                }
                // Status 0, 1 and 4 go straight to onPaySuccess, and 4 also shows the pay-success
                // toast first. Status 2 and 3 open the batch pay dialog, -1 shows the
                // service-error toast, and any other value does nothing.
                int status = bean.getUserAccountInfo().getStatus();
                if (status == 4) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                }
                if (status == 1 || status == 4 || status == 0) {
                    if (iPaySuccess != null) {
                        iPaySuccess.onPaySuccess();
                    }
                } else if (status == 2 || status == 3) {
                    if (batchPayDownloadDialog == null) {
                        batchPayDownloadDialog = new BatchPayDownloadDialog(DownloadActivity.this);
                    }
                    // The first argument is the size of the whole selection. The chapter count and
                    // the coin amounts come from the server's charge data.
                    batchPayDownloadDialog.showPayInfo(sectionIdArray.size(),
                            bean.getDownpaychapter().getChapterCount(), bean.getDownpaychapter().getMangaCoin(),
                            bean.getUserAccountInfo().getRemainingMangaCoin(),
                            bean.getUserAccountInfo().getRemainingGiftCoin(), bean.getChargeStrategy(),
                            bean.getShowPromotionTimeType(), bean.getPromotionDescription(),
                            bean.getPromotionEndTime(), bean.getDownpaychapter().getOriginalMangaCoin(),
                            bean.getDownpaychapter().getReadingCouponMangaCoin());
                    // The first flag is true only for status 2. Status 3 passes false together
                    // with the same coupon count.
                    batchPayDownloadDialog.setReadCodeInfo(status == 2,
                            bean.getUserAccountInfo().getReadingCouponCount());
                    // Handing over the same callback lets the dialog's outcome reach the handlers
                    // defined in beginRangDownload.
                    batchPayDownloadDialog.setPaySuccessListener(iPaySuccess);
                    batchPayDownloadDialog.show();
                } else if (status == -1) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                }
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
            }
        });
    }

    /**
     * Buys the given chapters and reports the outcome through success. Every failure path ends in
     * onPayCancel, and a null success is tolerated on each path.
     */
    public void purchaseChapter(int mangaId, ArrayList<Integer> sectionIdArray, final IPaySuccess success, int useReadingCouponType) {
        // The array form is what purchaseMangaChapters takes. The recharge retry below rebuilds a
        // fresh list from this same array.
        final Integer[] sectionIds = sectionIdArray.toArray(new Integer[sectionIdArray.size()]);
        MHRApiClient.purchaseMangaChapters(mangaId, sectionIds, useReadingCouponType,
                new MHRCallbackListener<PurchaseChapterBean>() {

                    @Override
                    public void onSuccess(PurchaseChapterBean purchaseChapterBean) {
                        // A null reply is treated as a cancelled purchase.
                        if (purchaseChapterBean == null) {
                            payCancel();
                            return;
                        }

                        // Status 0 shows the no-coin message, cancels and opens the recharge page.
                        // A successful recharge repeats this same purchase with the same ids and
                        // coupon type, so the flow can loop until a purchase succeeds or a
                        // recharge fails. With the callback from beginRangDownload, this first
                        // cancel normally changes nothing, because isNeedCancel is still false.
                        if (purchaseChapterBean.getStatus() == 0) {
                            //充值
                            ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                            payCancel();
                            RechargeController.openRechargePage(DownloadActivity.this, new RechargeController.IRechargeBuyListener() {
                                @Override
                                public void onSuccess() {
                                    RechargeController.clearBuyListener();
                                    purchaseChapter(mangaId, new ArrayList<>(Arrays.asList(sectionIds)), success, useReadingCouponType);
                                }

                                @Override
                                public void onFailure() {
                                    RechargeController.clearBuyListener();
                                    if (success != null) {
                                        success.onPayCancel();
                                    }
                                }
                            });
                        } else if (purchaseChapterBean.getStatus() == 1) {
                            //购买成功
                            ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                            if (success != null) {
                                success.onPaySuccess();
                            }
                        } else if (purchaseChapterBean.getStatus() == 2) {
                            //服务器异常
                            ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                            payCancel();
                        }
                    }

                    // Shared exit for every non-success outcome in this request.
                    private void payCancel() {
                        if (success != null) {
                            success.onPayCancel();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // Transport errors show a fixed message. Server error codes show the
                        // server's message when it is not empty. Both end in a cancel.
                        ToastUtils.showMessageToast("购买失败");
                        payCancel();
                    }

                    @Override
                    public void onCustomException(String code, String message) {
                        ToastUtils.showMessageToast(StringUtils.defaultIfEmpty(message, "购买失败"));
                        payCancel();
                    }
                });
    }

    // 添加下载任务成功
    private void startDownMangaSection(boolean onPayCF, final ArrayList<MangaSectionEntity> chaptersList) {
        // When AppUtil.isAllowedEleventh() holds and the system is older than Android 11, queuing
        // needs WRITE_EXTERNAL_STORAGE. Without it the explanation dialog opens and nothing is
        // queued or saved.
        if (AppUtil.isAllowedEleventh()) {
            if (!AppUtilsKt.isAndroid11OrLater()) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(
                        this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // 权限未开启，再请求权限
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    handleRequestPermissions();
                    return;
                }
            }
        }


        // The toast is shown before the tasks are handed to the download service.
        showToast("添加下载任务成功啦！");

        /**传递章节ID*/
        int[] sectionIds = new int[chaptersList.size()];
        // Builds the id array in list order. Each entity is flipped to unselected and state 5, a
        // state that counts, ranges and select-all skip, so the queued chapters drop out of
        // selection before the watcher reports anything.
        for (int i = 0; i < chaptersList.size(); i++) {
            MangaSectionEntity sectionEntity = chaptersList.get(i);
            // Runs only on the paid path and only for chapters with authority bit 1. The purchase
            // is recorded on an io thread; the Observable body never emits, so the call simply
            // runs on subscription.
            if (onPayCF) {
                if ((sectionEntity.getAuthority() & 1) == 1) {
                    Observable.create(subscriber -> MangaSectionClickController.markSectionPurchased(mangaId, sectionEntity.getSectionId())).subscribeOn(Schedulers.io()).subscribe();
                }
            }
            sectionIds[i] = sectionEntity.getSectionId();
            //更新离线章节状态
            sectionEntity.setIsSelect(false);
            sectionEntity.setOfflineState(5);
        }
        //添加任务
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addDownload(mangaId, sectionIds);
        //更新本地保存
        Observable.create(subscriber -> OfflineMangaController.saveSectionList(
                mangaId,
                mangaName,
                "",
                mangaType,
                chaptersList)).subscribeOn(Schedulers.io()).subscribe();
        // Entities were changed in place, so every tab is redrawn, not just the current one.
        if (labelAdapters != null) {
            for (SectionAdapter adapter : labelAdapters.values()) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Explains the storage need before asking for it. The dialog is reused, and a call made while
     * it is already showing does nothing, so repeated confirm taps do not stack prompts.
     */
    public void handleRequestPermissions() {
        if (dialog == null) {
            dialog = new SimpleDialog(this);
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.setTitle(getResources().getString(R.string.request_permission_title));
        dialog.setInfoTextFormatted(getResources().getString(R.string.request_permission_download_reason));
        int padding = getResources().getDimensionPixelSize(R.dimen.space_15);
        dialog.setInfoPadding(0, padding, 0, padding);
        dialog.setInfoGravity(Gravity.START);
        dialog.setLeftButtonDefaultColor(getResources().getString(R.string.request_permission_negative),
                (view) -> dialog.dismiss());
        dialog.setRightButtonDefaultColor(getResources().getString(R.string.request_permission_positive),
                (view) -> {
                    dialog.dismiss();
                    // The snackbar uses duration -2, which Snackbar defines as indefinite, and
                    // stays up while the system prompt is shown. onRequestPermissionsResult
                    // dismisses it. Its bottom padding is set to the navigation bar height.
                    View snackbarView = SnackbarUtils.with(mDownloadSlv).setMessage(getResources().getString(R.string.request_permission_download_reason)).setDuration(-2).show(true).getView();
                    snackbarView.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(this));
                    // Both read and write are requested under PERMISSION_STORAGE.
                    // onRequestPermissionsResult judges the outcome by grantResults[0], which
                    // belongs to WRITE_EXTERNAL_STORAGE.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            PERMISSION_STORAGE);
                });
        dialog.show();
    }

    /**
     * Selects every selectable chapter of the visible tab only; other tabs keep their state. The
     * tab position from mDownloadSlv is mapped through sectionType to the adapter key. Missing
     * data or an out-of-range position returns without any change.
     */
    private void allSelect() {
        if (labelAdapters == null || StringUtils.isListEmpty(sectionType) || mDownloadSlv.getPosition() >= sectionType.size()) {
            return;
        }
        int i = sectionType.get(mDownloadSlv.getPosition());
        SectionAdapter adapter = labelAdapters.get(i);
        if (adapter == null) {
            return;
        }

        // 设置全选
        for (int j = 0; j < adapter.getCount(); j++) {
            MangaSectionEntity entity = adapter.getItem(j);

            // A blocked chapter is forced unselected, and the toast is shown for each blocked
            // chapter met, so a tab with several of them shows the toast several times.
            if (isNoAllowDownload(entity)) {
                // 限免无法下载
                showToastNoDownload();
                entity.setIsSelect(false);
                continue;
            }

            // 已下载，下载中，等待中的章节不计算在内
            if (entity.getOfflineState() == 6
                    || entity.getOfflineState() == 5
                    || entity.getOfflineState() == 4) {
                continue;
            }

            entity.setIsSelect(true);
        }

        // Recording the adapter lets cancelSelect undo this select-all. Clearing the focus
        // position ends any range that was half made.
        currentSectionAdapter = adapter;
        adapter.setFocusPosition(-1);
        adapter.notifyDataSetChanged();
    }

    /**
     * A purchase recorded in the cached purchase map overrides the chapter's own block flag. The
     * cache is looked up by mangaId and maps the section id, as a string, to 1 when bought. For
     * example, section 42 with entry "42" -> 1 is allowed even when getIsNoAllowDownload() is 1.
     * With no cache, or no entry of 1, the chapter's own flag alone decides. A null entity counts
     * as allowed.
     */
    private boolean isNoAllowDownload(MangaSectionEntity entity) {
        if (entity == null) {
            return false;
        }
        if (MangaSectionClickController.getUserPurchaseCache() == null) {
            // 没有购买记录的情况，按照章节本身的isNoAllowDownload情况
            return entity.getIsNoAllowDownload() == 1;
        }
        HashMap<String, Integer> hashMap = (HashMap<String, Integer>) MangaSectionClickController.getUserPurchaseCache().get(mangaId);
        //是否购买，1-已购买
        if (hashMap != null && hashMap.get(entity.getSectionId() + "") != null && 1 == hashMap.get(entity.getSectionId() + "")) {
            return false;
        }
        return entity.getIsNoAllowDownload() == 1;
    }

    private void showToastNoDownload() {
        // 限免无法下载
        showToast("作品限免中,不支持下载");
    }

    /**
     * Sums the selected state-7 chapters across type keys 1, 0 and 2 by threading the running
     * total through getSectionCount. For example, 3 selected under key 1 and 2 under key 2 gives 0
     * -> 3 -> 3 -> 5. The total goes into the button tag, which the tap handlers and
     * onLabelSelected read back as the selected count.
     */
    private void updateSectionCount() {
        int sectionCount = getSectionCount(getSectionCount(getSectionCount(0, 1), 0), 2);
        mConfirmDownloadBtn.setTag(sectionCount);
        mSectionCountTv.setText(sectionCount + "");
        if (sectionCount > 0) {
            mConfirmDownloadBtn.setEnabled(true);
            mConfirmDownloadBtn.setText(R.string.str_download);
            mConfirmDownloadBtn.setBackgroundResource(R.drawable.btn_confirm_download_normal);
            mConfirmDownloadBtn.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
        } else {
            // A total of zero puts the button back into its disabled state.
            enabledDownload();
        }
    }

    /**
     * Asks for confirmation before removing a queued or downloading chapter, and shows its
     * progress as a percent. The dialog and its cancel button are created once. The confirm
     * listener is replaced on every call, so it always acts on this call's entity and adapter.
     */
    private void cancelDownload(final SectionAdapter adapter, final MangaSectionEntity entity) {
        if (mIsCancelDailog == null) {
            mIsCancelDailog = new SimpleDialog(this);
            mIsCancelDailog.setCancelButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsCancelDailog.dismiss();

                }
            });
        }
        // getProgress with max 100 gives the percent; for example, curCount 30 with count 120
        // gives 25.
        int percent = (int) ((float) getProgress(100, entity));
        mIsCancelDailog.setInfoText(Html.fromHtml(getString(R.string.str_download_cancel, percent + "%")));

        mIsCancelDailog.setConfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsCancelDailog.dismiss();
                // If deleteSections returns false, the entity is left untouched and
                // str_download_often_click is shown. If it returns true, the entity goes back to
                // state 7, which makes it selectable and countable again, and its saved offline
                // record is removed asynchronously.
                boolean mIsSuccess = DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteSections(mangaId, entity.getSectionId());
                if (mIsSuccess) {
                    entity.setOfflineState(7);
                    adapter.notifyDataSetChanged();
                    OfflineMangaController.deleteMangaSectionAsync(mangaId, entity.getSectionId());
                } else {
                    showToast(getString(R.string.str_download_often_click));
                }
            }
        });
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            mIsCancelDailog.show();
        }

    }

    /**
     * Scales done over total to max in float arithmetic and truncates the result. For example,
     * curCount 45, count 120 and max 100 give 37.5, which is cast to 37.
     */
    private int getProgress(float max, MangaSectionEntity entity) {
        return  (int) (entity.getCurCount() * max / entity.getCount());
    }

    /**
     * Clears selection only in currentSectionAdapter. Chapters in state 4, 5 or 6 keep their
     * selection flag; all others are unselected. The range start is cleared and the adapter
     * reference is dropped, so a second call before another tap does nothing.
     */
    private void cancelSelect() {
        if (currentSectionAdapter == null) {
            return;
        }
        for (int j = 0; j < currentSectionAdapter.getCount(); j++) {
            MangaSectionEntity entity = currentSectionAdapter.getItem(j);
            if (entity.isSelect()) {
                // 已下载，下载中，等待中的章节不取消
                if (entity.getOfflineState() == 6
                        || entity.getOfflineState() == 5
                        || entity.getOfflineState() == 4) {
                    continue;
                }
                entity.setIsSelect(false);
            }
        }
        currentSectionAdapter.setFocusPosition(-1);
        currentSectionAdapter.notifyDataSetChanged();
        currentSectionAdapter = null;
    }

    /**
     * Puts the confirm button into its disabled, zero-count state. The tag reset matters because
     * the tap handlers and onLabelSelected read the selected count from it.
     */
    private void enabledDownload() {
        mConfirmDownloadBtn.setTag(0);
        mSectionCountTv.setText("0");
        mConfirmDownloadBtn.setEnabled(false);
        mConfirmDownloadBtn.setText("请选择章节");
        mConfirmDownloadBtn.setBackgroundResource(R.drawable.btn_confirm_download_select);
        mConfirmDownloadBtn.setTextColor(getResources().getColor(R.color.color_tab1));
    }

    /**
     * Events for other manga are ignored. For this manga, every adapter in every tab is scanned,
     * and any entity whose section id matches gets the new total, state and done count.
     * refreshItem then receives that entity's index.
     */
    DownloadMangaWatcher downloadMangaWatcher = new DownloadMangaWatcher() {
        @Override
        public void onDownloadChanged(DownloadMangaChanger.DownQueueBean downQueueBean) {
            if (downQueueBean == null) {
                return;
            }
            if (mangaId == downQueueBean.mangaId) {
                if (labelAdapters == null) {
                    return;
                }
                int sectionId = downQueueBean.sectionId;
                int offlineState = downQueueBean.downloadState;
                int count = downQueueBean.downloadSize;
                int curCount = downQueueBean.doneSize;
                for (Map.Entry<Integer, SectionAdapter> entry : labelAdapters.entrySet()) {
                    SectionAdapter adapter = entry.getValue();
                    if (adapter == null) {
                        continue;
                    }
                    for (int i = 0; i < adapter.getItems2().size(); i++) {
                        MangaSectionEntity sectionEntity = adapter.getItem(i);
                        if (sectionId == sectionEntity.getSectionId()) {
                            sectionEntity.setCount(count);
                            sectionEntity.setOfflineState(offlineState);
                            sectionEntity.setCurCount(curCount);
                            adapter.refreshItem(i, sectionEntity);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first reloads the sections with isNeedCheck false. Existing tabs
        // are then refreshed in place rather than rebuilt, which covers returning from the reader
        // or the offline detail page.
        if (!isFirstResume) {
            getSections(mangaId, false);
        }
        // The watcher is added on every resume and removed in onStop, so progress events that
        // arrive while the activity is stopped are not applied to the grid.
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(downloadMangaWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(downloadMangaWatcher);
    }

    /**
     * 查询当前漫画的章节
     *
     * @param isNeedCheck 为true时重新初始化章节视图
     */
    private void  getSections(int mangaId, final boolean isNeedCheck) {
        // The callback splits the work into steps. onAsyncIsNetWork decides whether the saved copy
        // is fresh, onAsyncPreRequest loads the saved bean, onAsyncPreOriginal stores the raw
        // reply, onAsyncCustomData converts a bean into the entity, and onCustomData applies it on
        // screen.
        MHRApiClient.getMangaSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public boolean onAsyncIsNetWork() {
                // Returns true once more than an hour has passed since onAsyncPreOriginal stored
                // its time; Math.abs makes a clock set backwards count the same way. For example,
                // an update 30 minutes ago gives 1,800,000 ms, which is under 3,600,000, so the
                // result is false.
                final long lastUpdateTime = SaveSharedPerencesController.getSectionLastUpdateTime(mangaId);
                final long curTime = System.currentTimeMillis();
                if (Math.abs(curTime - lastUpdateTime) > OFFSET_TIME) {
                    return true;
                }
                return false;
            }

            @Override
            public GetSectionsEntity onAsyncCustomData(GetSectionsBean resultObj, boolean isNetCall) {
                if (resultObj == null) {
                    return null;
                }
                // mangaType is kept here and later passed to saveSectionList in
                // startDownMangaSection.
                mangaType = resultObj.getMangaType();
                /**存储章节购买记录*/
                if (isNetCall && resultObj.getPayedList() != null) {
                    /**存储章节购买记录*/
                    MangaSectionClickController.saveMangaPurchases(resultObj.getPayedList(), mangaId);
                    // Purchase records are stored only from a network reply. They go both to
                    // MangaSectionClickController and to PaySectionController under the logged-in
                    // user id.
                    PaySectionController.savePayedList(UserInfoController.getLoggedInUserId(), mangaId, resultObj.getPayedList());
                }
                return OfflineMangaController.createSectionsEntity(mangaId, resultObj);
            }

            @Override
            public void onAsyncPreOriginal(String originalJson) {
                // The raw JSON is saved together with the current time, which the next
                // onAsyncIsNetWork check measures against.
                SectionController.saveSectionsJson(mangaId, originalJson);
                /**成功获取到后记录当前章节更新时间*/
                SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, System.currentTimeMillis());
            }

            @Override
            public GetSectionsBean onAsyncPreRequest() {
                // Returns the saved bean for this mangaId.
                return SectionController.loadSectionsBean(mangaId);
            }

            @Override
            public void onCustomData(Object t, boolean isNetCall) {
                GetSectionsEntity sectionBean = (GetSectionsEntity) t;
                if (t == null) {
                    return;
                }
                mSectionBean = sectionBean;
                // The first result, or an explicit check, rebuilds every tab from scratch and
                // resets the button. Later refreshes keep the existing adapters and carry the
                // user's selection over.
                if (isNeedCheck || isFirstResume) {
                    // The select-all button is changed only when the server flag differs from
                    // isAllSelect, so its current text is otherwise kept.
                    if (isAllSelect != (mSectionBean.getIsDownloadSelectAll() == 1)) {
                        isAllSelect = mSectionBean.getIsDownloadSelectAll() == 1;
                        if (isAllSelect) {
                            mRightTv.setVisibility(View.VISIBLE);
                            mRightTv.setText(getString(R.string.str_select_all));
                        } else {
                            mRightTv.setVisibility(View.GONE);
                        }
                    }
                    initSectionView(getResources());
                    enabledDownload();
                } else {
                    if (isAllSelect != (mSectionBean.getIsDownloadSelectAll() == 1)) {
                        isAllSelect = (mSectionBean.getIsDownloadSelectAll() == 1);
                        if (isAllSelect) {
                            mRightTv.setVisibility(View.VISIBLE);
                            mRightTv.setText(getString(R.string.str_select_all));
                        } else {
                            mRightTv.setVisibility(View.GONE);
                        }
                    }

                    // Each existing adapter first gets selections copied over by
                    // updateSelectState, which needs the old list read before clearItems. It then
                    // receives the new list, and reverseSort restores the flipped order if the
                    // user had flipped it. A type that had no adapter at build time is skipped.
                    if (mSectionBean != null && labelAdapters != null) {
                        SectionAdapter adapter = labelAdapters.get(1);
                        if (adapter != null) {
                            ArrayList<MangaSectionEntity> currentSectionList = (ArrayList<MangaSectionEntity>)adapter.getItems2();
                            updateSelectState(currentSectionList, mSectionBean.getMangaWords());
                            adapter.clearItems();
                            adapter.appendItems(mSectionBean.getMangaWords());
                            reverseSort(adapter);
                        }

                        adapter = labelAdapters.get(0);
                        if (adapter != null) {
                            ArrayList<MangaSectionEntity> currentSectionList = (ArrayList<MangaSectionEntity>)adapter.getItems2();
                            updateSelectState(currentSectionList, mSectionBean.getMangaRolls());
                            adapter.clearItems();
                            adapter.appendItems(mSectionBean.getMangaRolls());
                            reverseSort(adapter);
                        }

                        adapter = labelAdapters.get(2);
                        if (adapter != null) {
                            ArrayList<MangaSectionEntity> currentSectionList = (ArrayList<MangaSectionEntity>)adapter.getItems2();
                            updateSelectState(currentSectionList, mSectionBean.getMangaEpisode());
                            adapter.clearItems();
                            adapter.appendItems(mSectionBean.getMangaEpisode());
                            reverseSort(adapter);
                        }
                    }
                }

                dismissCircularProgress();
                // Cleared in every outcome of the request, so even a failed first load lets
                // onResume refresh next time.
                isFirstResume = false;
            }

            @Override
            public void onFailure(HttpException e) {
                isFirstResume = false;
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                isFirstResume = false;
                dismissCircularProgress();
            }

        }
        );
    }

    /**
     * Carries selections across a refresh by section id. Only chapters that are in state 7 and
     * selected in the old list are remembered, and matching ids in the new list are set selected.
     * For example, old selected ids {12, 15}, with 15 missing from the new list, leave only 12
     * selected; chapters in other states lose their flag.
     */
    private void updateSelectState(ArrayList<MangaSectionEntity> currentSectionList, ArrayList<MangaSectionEntity> newSectionList) {
        HashMap<Integer, Boolean> currentSelect = new HashMap<>();
        for (MangaSectionEntity entity : currentSectionList) {
            if (entity == null) {
                continue;
            }
            if (entity.getOfflineState() == 7) {
                if (entity.isSelect()) {
                    currentSelect.put(entity.getSectionId(), true);
                }
            }
        }
        if (currentSelect.size() > 0) {
            for (MangaSectionEntity entity : newSectionList) {
                if (currentSelect.get(entity.getSectionId()) != null) {
                    entity.setIsSelect(currentSelect.get(entity.getSectionId()));
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Wires up the title bar and bottom bar and reads mangaId, mangaCover and mangaTitle from
        // the intent, with -1 for a missing mangaId. It then starts the first getSections with
        // isNeedCheck true, so the tabs are built once the data arrives.
        Resources resources = getResources();
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        // isAllSelect starts false, so the right text ends up hidden until onCustomData sees the
        // server flag set.
        mRightTv.setVisibility(View.VISIBLE);
        if (isAllSelect) {
            mRightTv.setText(getString(R.string.str_select_all));
        } else {
            mRightTv.setVisibility(View.GONE);
        }
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mSectionCountTv = (TextView) findViewById(R.id.tv_section_count);
        mConfirmDownloadBtn = (Button) findViewById(R.id.btn_confirm_download);
        mConfirmDownloadBtn.setTag(0);
        mDownloadTv = (TextView) findViewById(R.id.tv_download);
        // Adds the underline flag to the link text's paint.
        mDownloadTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mDownloadSlv = (SectionLabelView) findViewById(R.id.slv_download);

        mTitleTv.setText(resources.getString(R.string.str_download));
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mangaId = getIntent().getIntExtra("mangaId", -1);
        mangaCover = StringUtils.nullToEmpty(getIntent().getStringExtra("mangaCover"));
        mangaName = StringUtils.nullToEmpty(getIntent().getStringExtra("mangaTitle"));
        mTitleTv.setText(R.string.str_download);
        getSections(mangaId, true);
    }

    @Override
    public void initListener() {
        // Switching tabs drops the selection made on the previous tab. When the tag count is 0,
        // nothing is selected and the reset is skipped.
        mDownloadSlv.setLabelListener(new ClassifyView.ILabelListener() {
            @Override
            public void onLabelSelected(int position) {
                if (StringUtils.toInt(mConfirmDownloadBtn.getTag()) == 0 ) {
                    return ;
                }
                if (isAllSelect) {
                    mRightTv.setText(getString(R.string.str_select_all));
                }
                // cancelSelect runs 200 ms later on mDownloadSlv's message queue, while the button
                // is reset at once.
                DownloadActivity.this.mDownloadSlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       cancelSelect();
                    }
                }, 200);
                enabledDownload();
            }
        });

        mLeftIv.setOnClickListener(getOnClickListener());
        mDownloadTv.setOnClickListener(getOnClickListener());
        mConfirmDownloadBtn.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        // Each call returns a new listener object, but all four views go through the same switch
        // on view id.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_download:
                        Intent intent = new Intent(DownloadActivity.this, OfflineDetailActivity.class);
                        intent.putExtra("activityType", 1);
                        intent.putExtra("mangaId", mangaId);
                        intent.putExtra("mangaName", mangaName);
                        startActivity(intent);
                        break;
                    case R.id.tv_right:
                        // The right text itself holds the toggle state. The select-all string
                        // means the next tap selects the visible tab, and the cancel-all string
                        // means the next tap clears it.
                        if (!isAllSelect) {
                            // 不显示全选时不处理
                            break;
                        }
                        if (getString(R.string.str_select_all).contentEquals(mRightTv.getText())) {
                            mRightTv.setText(getString(R.string.str_select_cancel_all));
                            //全选
                            allSelect();
                            updateSectionCount();
                        } else if (getString(R.string.str_select_cancel_all).contentEquals(mRightTv.getText())) {
                            //释放全选
                            mRightTv.setText(getString(R.string.str_select_all));
                            cancelSelect();
                            enabledDownload();
                        }
                        break;
                    case R.id.btn_confirm_download:
                        // Confirm starts the download or paid flow for the current selection.
                        beginRangDownload();
                        break;
                }
            }
        };
    }

    private void setSectionType(ArrayList<MangaSectionEntity> sections, int type )
    {
        // Stamps each entity with its tab's type key, the same key that labelAdapters uses. A null
        // list is skipped.
        if (sections == null) {
            return;
        }
        for (MangaSectionEntity sectionEntity: sections) {
            sectionEntity.setSectionType(type);
        }
    }


    private void initSectionView(Resources resources) {
        // Rebuilds all tabs from mSectionBean, replacing labelAdapters and sectionType. Each
        // non-empty list gets a label, an inflated page, an adapter under its key and a chapter
        // count text. An empty list gets no tab, so labels, views and sectionType stay parallel,
        // in the order key 1, 0, 2.
        if (mSectionBean == null) {
            return;
        }
        labelAdapters = new HashMap<>();
        sectionType = new ArrayList<>();
        SectionLabelViewDescriptor descriptor = mDownloadSlv.getDescriptor();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        if (mSectionBean.getMangaWords() != null && mSectionBean.getMangaWords().size() > 0) {
            labels.add(resources.getString(R.string.str_d_word));
            DownloadItemView downloadItemView = new DownloadItemView(resources).inflateView();
            GridView gridView = downloadItemView.getGridView();
            View childView = downloadItemView.getRootView();
            final SectionAdapter adapter = new SectionAdapter(this, gridView, 1);
            adapter.setColumnCount(mangaId);
            sectionType.add(1);
            labelAdapters.put(1, adapter);
            adapter.setSectionClickListener(new SectionClickListener());
            setSectionType(mSectionBean.getMangaWords(), 1);
            adapter.appendItems(mSectionBean.getMangaWords());
            setSortClick(downloadItemView, adapter);
            downloadItemView.getSectionCountTv().setText("共" + adapter.getCount() + "章");
            gridView.setAdapter(adapter);
            views.add(childView);
        }

        if (mSectionBean.getMangaRolls() != null && mSectionBean.getMangaRolls().size() > 0) {
            labels.add(resources.getString(R.string.str_d_roll));
            DownloadItemView downloadItemView = new DownloadItemView(resources).inflateView();
            GridView gridView = downloadItemView.getGridView();
            View childView = downloadItemView.getRootView();
            final SectionAdapter adapter = new SectionAdapter(this, gridView, 0);
            adapter.setColumnCount(mangaId);
            adapter.setSectionClickListener(new SectionClickListener());
            setSectionType(mSectionBean.getMangaRolls(), 0);
            sectionType.add(0);
            labelAdapters.put(0, adapter);
            adapter.appendItems(mSectionBean.getMangaRolls());
            setSortClick(downloadItemView, adapter);
            downloadItemView.getSectionCountTv().setText("共" + adapter.getCount() + "章");
            gridView.setAdapter(adapter);
            views.add(childView);
        }

        if (mSectionBean.getMangaEpisode() != null && mSectionBean.getMangaEpisode().size() > 0) {
            labels.add(resources.getString(R.string.str_d_episode));
            DownloadItemView downloadItemView = new DownloadItemView(resources).inflateView();
            GridView gridView = downloadItemView.getGridView();
            View childView = downloadItemView.getRootView();
            final SectionAdapter adapter = new SectionAdapter(this, gridView, 2);
            adapter.setColumnCount(mangaId);
            adapter.setSectionClickListener(new SectionClickListener());
            setSectionType(mSectionBean.getMangaEpisode(), 2);
            sectionType.add(2);
            labelAdapters.put(2, adapter);
            adapter.appendItems(mSectionBean.getMangaEpisode());
            setSortClick(downloadItemView, adapter);
            downloadItemView.getSectionCountTv().setText("共" + adapter.getCount() + "章");
            gridView.setAdapter(adapter);
            views.add(childView);
        }

        // Labels and views are handed over together so the label view can pair them by index.
        descriptor.setLabels(labels);
        descriptor.setViews(views);
        mDownloadSlv.setDescriptor(descriptor);
        // 更新全部
        mDownloadSlv.updateView();
    }

    private void setSortClick(DownloadItemView downloadItemView, SectionAdapter adapter) {
        // The sort text and both arrow icons share one toggle, so tapping any of the three flips
        // the same adapter.
        setSortClick(downloadItemView, downloadItemView.getSortTv(), adapter);
        setSortClick(downloadItemView, downloadItemView.getSortLeftIv(), adapter);
        setSortClick(downloadItemView, downloadItemView.getSortRightIv(), adapter);
    }

    private void setSortClick(DownloadItemView itemView, View sortView, SectionAdapter sectionAdapter) {
        // Reverses the adapter's list in place and flips isExpanded, which this class uses as the
        // reversed-order flag that reverseSort reads after a refresh. The current sort text
        // decides which text and arrow pair comes next; comparing it with str_md_order_increase
        // makes the label alternate on each tap.
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collections.reverse(sectionAdapter.getItems2());
                sectionAdapter.setExpanded(!sectionAdapter.isExpanded());
                sectionAdapter.notifyDataSetChanged();
                if (StringUtils.nullToEmpty(itemView.getSortTv().getText()).equals(StringUtils.nullToEmpty(getResources().getString(R.string.str_md_order_increase)))) {
                    itemView.getSortTv().setText(R.string.str_md_order_decrease);
                    itemView.getSortLeftIv().setImageResource(R.mipmap.icon_sort_left_gray);
                    itemView.getSortRightIv().setImageResource(R.mipmap.icon_sort_right_black);
                } else {
                    itemView.getSortTv().setText(R.string.str_md_order_increase);
                    itemView.getSortLeftIv().setImageResource(R.mipmap.icon_sort_left_black);
                    itemView.getSortRightIv().setImageResource(R.mipmap.icon_sort_right_gray);
                }
            }
        });
    }

    private void reverseSort(SectionAdapter adapter) {
        // Fresh lists arrive in their supplied order, so an adapter the user had flipped is
        // reversed again to keep the order it showed.
        if (adapter.isExpanded()) {
            Collections.reverse(adapter.getItems2());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holder for one tab's page inflated from ll_download_item. The getters return null until
     * inflateView has run, which initSectionView calls right after construction.
     */
    public class DownloadItemView {
        public View rootView;
        public GridView gridView;
        public TextView sectionCountTv;
        public TextView sortTv;
        public ImageView sortLeftIv;
        public ImageView sortRightIv;
        public Resources resources;

        public DownloadItemView(Resources resources) {
            this.resources = resources;
        }

        public GridView getGridView() {
            return gridView;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getSectionCountTv() {
            return sectionCountTv;
        }

        public TextView getSortTv() {
            return sortTv;
        }

        public ImageView getSortLeftIv() {
            return sortLeftIv;
        }

        public ImageView getSortRightIv() {
            return sortRightIv;
        }

        public DownloadItemView inflateView() {
            rootView = View.inflate(DownloadActivity.this, R.layout.ll_download_item, null);
            // Adds space_10 of top padding to each tab page.
            rootView.setPadding(0, (int) resources.getDimension(R.dimen.space_10), 0, 0);
            sectionCountTv = rootView.findViewById(R.id.tv_section_count);
            sortTv = rootView.findViewById(R.id.tv_sort);
            sortLeftIv = rootView.findViewById(R.id.iv_sort_left);
            sortRightIv = rootView.findViewById(R.id.iv_sort_right);
            gridView = rootView.findViewById(R.id.gv_download);
            return this;
        }
    }

    public class SectionClickListener implements SectionViewNew.SectionViewClick {

        @Override
        public void onItemClick(MangaSectionEntity item, int position, int sectionType) {
            // Routes a tapped chapter to the adapter for its type key and records that adapter as
            // the current one. Unknown keys and null items are ignored.
            if (labelAdapters != null && item != null && labelAdapters.containsKey(sectionType)) {
                SectionAdapter adapter = labelAdapters.get(sectionType);
                if (adapter == null) {
                    return;
                }
                currentSectionAdapter = adapter;
                // This branch opens state-6 chapters in the reader and offers to cancel chapters
                // in state 4 or 5. For other chapters it adjusts the count in the button tag by
                // one per tap.
                if (!isRangDownload) {
                    if (item.getOfflineState() == 6 ) {
                        // The reader opens only when MangaLookup confirms the chapter is
                        // available; otherwise the tap does nothing.
                        if (MangaLookup.checkChapterAvailable(mangaId, item.getSectionId())) {
                            //已经下载 阅读
                            Intent intent = new Intent(DownloadActivity.this, ReadActivity.class);
                            intent.putExtra("mangaId", mangaId);
                            intent.putExtra("sectionId", item.getSectionId());
                            intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(mangaId));
                            startActivity(intent);
                        }
                    } else if (item.getOfflineState() == 5 || item.getOfflineState() == 4) {
                        //取消下载
                        cancelDownload(adapter, item);
                    } else {
                        if (isNoAllowDownload(item)) {
                            // 限免无法下载
                            showToastNoDownload();
                            item.setIsSelect(false);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (item.getOfflineState() == 7) {
                            // Only state-7 chapters change the count. A selected item adds one and
                            // an unselected item subtracts one, so the tag follows selection flips
                            // one tap at a time.
                            int sectionCount = StringUtils.toInt(mConfirmDownloadBtn.getTag());
                            if (item.isSelect()) {
                                sectionCount++;
                            } else {
                                sectionCount--;
                            }
                            mConfirmDownloadBtn.setTag(sectionCount);
                            mSectionCountTv.setText(sectionCount + "");
                            if (StringUtils.toInt(mConfirmDownloadBtn.getTag()) > 0) {
                                mConfirmDownloadBtn.setEnabled(true);
                                mConfirmDownloadBtn.setText(R.string.str_download);
                                mConfirmDownloadBtn.setBackgroundResource(R.drawable.btn_confirm_download_normal);
                                mConfirmDownloadBtn.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
                            } else {
                                enabledDownload();
                            }
                        }

                    }
                } else {
                    // In the range branch, a blocked chapter is forced unselected and any
                    // half-made range is dropped.
                    if (isNoAllowDownload(item)) {
                        // 限免无法下载
                        showToastNoDownload();
                        item.setIsSelect(false);
                        adapter.setFocusPosition(-1);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // 可以下载得章节
                    if (item.isSelect()) {
                        // With no range start yet, a selected item becomes the start while fewer
                        // than 15 chapters are selected. At 15 or more, only a tracking event is
                        // sent.
                        if (adapter.getFocusPosition() == -1) {

                            if (getSelectCount(adapter) < 15) {
                                adapter.setFocusPosition(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                ClickRecordUtil.trackDownloadSelect(DownloadActivity.this);
                            }

                        } else {
                            // A second selected tap ends the range. The tapped item is unselected
                            // first, so it is counted only when rangeSelect reaches it; for
                            // example, start 3 and tap 7 select items 3 through 7 if the cap
                            // allows.
                            item.setIsSelect(false);
                            rangeSelect(adapter, position);
                        }
                    } else {
                        // An unselected tap drops the range start, leaving that item unselected.
                        adapter.setFocusPosition(-1);
                        adapter.notifyDataSetChanged();
                    }
                    // The count is recomputed from all adapters here rather than adjusted by one.
                    updateSectionCount();
                }
            }

        }

        @Override
        public void onItemLongClick(MangaSectionEntity item, int position, int sectionType) {

        }
    }

    private int getSectionCount(int sectionCount, int sectionType) {
        // Adds the selected state-7 chapters of one type key to the running total; a key with no
        // adapter adds nothing. labelAdapters must already be built.
        if (labelAdapters.get(sectionType) != null) {
            for (MangaSectionEntity entity : labelAdapters.get(sectionType).getItems2()) {
                if (entity.getOfflineState() == 7 && entity.isSelect()) {
                    sectionCount++;
                }
            }
        }
        return sectionCount;
    }

    private int getSelectCount(SectionAdapter adapter) {
        // Counts selected chapters in one adapter, leaving out states 4, 5 and 6. This is the
        // figure that the 15-chapter cap checks.
        int count = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            MangaSectionEntity entity = adapter.getItem(i);

            // 已下载，下载中，等待中的章节不计算在内
            if (entity.getOfflineState() == 6
                    || entity.getOfflineState() == 5
                    || entity.getOfflineState() == 4
            ) {
                continue;
            }

            if (entity.isSelect()) {
                count++;
            }
        }
        return count;
    }

    private void rangeSelect(SectionAdapter adapter, int position) {
        // Selects every selectable chapter between the start (focus) position and the tapped
        // position, inclusive, walking from the start toward the tap in either direction. Blocked
        // chapters are unselected with a toast, and states 4, 5 and 6 are skipped. Before each
        // selection the walk stops with a message once 15 are selected. For example, start 10
        // (already selected) and tap 2, with 12 selected in total: items 9, 8 and 7 bring the
        // count to 15, and the walk stops at 6.
        if (adapter == null|| adapter.getFocusPosition() == -1 || adapter.getFocusPosition() == position) {
            return ;
        }
        if (adapter.getFocusPosition() > position) {
            for (int i = adapter.getFocusPosition(); i >= position; i--) {
                MangaSectionEntity entity = adapter.getItem(i);

                if (isNoAllowDownload(entity)) {
                    // 限免无法下载
                    showToastNoDownload();
                    entity.setIsSelect(false);
                    continue;
                }

                if (entity.getOfflineState() == 6
                        || entity.getOfflineState() == 5
                        || entity.getOfflineState() == 4) {
                    continue;
                }

                if (getSelectCount(adapter) >= 15) {
                    ToastUtils.showGoneToast(this, getString(R.string.str_d_rang_select_max));
                    break;
                }
                entity.setIsSelect(true);
            }
        } else if (adapter.getFocusPosition() < position){
            for (int i = adapter.getFocusPosition(); i <= position; i++) {
                MangaSectionEntity entity = adapter.getItem(i);

                if (isNoAllowDownload(entity)) {
                    // 限免无法下载
                    showToastNoDownload();
                    entity.setIsSelect(false);
                    continue;
                }

                if (entity.getOfflineState() == 6
                        || entity.getOfflineState() == 5
                        || entity.getOfflineState() == 4) {
                    continue;
                }

                if (getSelectCount(adapter) >= 15) {
                    ToastUtils.showGoneToast(this, getString(R.string.str_d_rang_select_max));
                    break;
                }
                entity.setIsSelect(true);
            }
        }
        // The start is cleared after the redraw, so the next selected tap begins a new range.
        adapter.notifyDataSetChanged();
        adapter.setFocusPosition(-1);
        ClickRecordUtil.trackDownloadSelectRange(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation snackbar is dismissed whatever the result. Only PERMISSION_STORAGE with
        // a non-empty result array gets a toast, judged by the first grant alone.
        SnackbarUtils.dismiss();
        if (requestCode == PERMISSION_STORAGE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast("授权成功，请继续选择章节下载");
            } else {
                showToast("不授权无法下载漫画噢", ToastUtils.ToastPersonType.GONE, 1);
            }
        }
    }
}
