/*
 * Decides what happens when a reader taps a manga section. Free sections open at once, and
 * sections gated by the upgrade bit show an update dialog. Paid sections go through login, a
 * server chapter-status query, and then a VIP-limit, pay or auto-purchase step. checkSectionAccess
 * is the entry point, and requestChapterStatus, purchaseSection and the dialog helpers are the
 * later steps. Outcomes are reported through onSectionReady (open the section) or onDismiss (the
 * flow ended without opening it). Purchases are remembered in the static purchasedSections cache,
 * which checkSectionAccess reads before any network call and markSectionPurchased fills after a
 * success.
 */
package com.soltetia.cartoon.module.manga;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetChapterStatusBean;
import com.soltetia.cartoon.bean.GetChapterStatusBeanV2;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.common.dialog.ChargeUpdateDialog;
import com.soltetia.cartoon.common.dialog.MangaShieldDialog;
import com.soltetia.cartoon.common.dialog.PayMutilSectionsDialog;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.VipPmLimitDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.PaySectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 章节点击/购买/权限控制。
 */
public class MangaSectionClickController {
    // 用户 id -> 漫画 id -> (章节 id 字符串 -> 1 表示已购买)
    public static SparseArray<SparseArray<HashMap<String, Integer>>> purchasedSections =
            new SparseArray<SparseArray<HashMap<String, Integer>>>();
    /**
     * Set true as soon as checkSectionAccess passes its null check, and while true later calls
     * return without any callback. Within this class it is reset only on the upgrade-dialog and
     * login-redirect paths of checkSectionAccess.
     */
    public static boolean clickInProgress = false;

    /**
     * Receives the outcome of an access check: onSectionReady when the section may be opened,
     * onDismiss when the flow ends without opening it, e.g. after a network error or a closed
     * dialog.
     */
    public interface MangaSectionClickListener {
        void onSectionReady(MangaSectionEntity section);

        void onDismiss();
    }

    /**
     * Variant used by checkAccessRewardAd, whose pay-dialog confirm is routed to
     * onRewardAdFinished.
     */
    public interface RewardAdSectionListener extends MangaSectionClickListener {
        void onRewardAdFinished();

        void onRewardAdDismissed();
    }

    /**
     * Passed to PaySectionDialog by showPaySectionDialog. There both success and dismissal open
     * the section, but only success records it as purchased.
     */
    public interface PaySuccessCallback {
        void onPaySuccess();

        void onPayDismissed();
    }

    /**
     * Runs the same check as checkSectionAccess in portrait mode and passes the caller's
     * pay-dialog status listener through unchanged.
     */
    public static void checkAccessWithStatus(final Activity activity, final int mangaId,
                                             final MangaSectionEntity section, final MangaSectionClickListener clickListener,
                                             final PaySectionDialog.PayStatusListener payStatusListener,
                                             final String loginToast) {
        checkSectionAccess(activity, false, mangaId, section, clickListener, payStatusListener, loginToast);
    }

    /**
     * Portrait check whose pay-dialog cancel ends the flow with onDismiss; confirming in that
     * dialog triggers nothing here.
     */
    public static void checkAccessDismissOnCancel(final Activity activity, final int mangaId,
                                                  final MangaSectionEntity section, final MangaSectionClickListener clickListener,
                                                  final String loginToast) {
        checkSectionAccess(activity, false, mangaId, section, clickListener, new PaySectionDialog.PayStatusListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                notifyDismiss(clickListener);
            }
        }, loginToast);
    }

    /**
     * Check for reward-ad flows: pay-dialog confirm reports onRewardAdFinished and cancel reports
     * onDismiss. isHorizontal is forwarded to the pay dialog.
     */
    public static void checkAccessRewardAd(final Activity activity, final boolean isHorizontal, final int mangaId,
                                           final MangaSectionEntity section,
                                           final RewardAdSectionListener rewardListener,
                                           final String loginToast) {
        checkSectionAccess(activity, isHorizontal, mangaId, section, rewardListener, new PaySectionDialog.PayStatusListener() {
            @Override
            public void onConfirm() {
                if (rewardListener != null) {
                    rewardListener.onRewardAdFinished();
                }
            }

            @Override
            public void onCancel() {
                notifyDismiss(rewardListener);
            }
        }, loginToast);
    }

    /**
     * Entry point; decides from the section's authority bits and the purchase cache whether a
     * server check is needed. Example: authority 2 shows the update dialog, authority 0 opens the
     * section directly, and authority 1 or 3 needs a purchase check unless the cache holds 1 for
     * this section id. A logged-out user (id -1) is sent to LoginActivity with loginToast as an
     * extra. Section types 4 and 5 open without a server query.
     */
    public static void checkSectionAccess(final Activity activity, final boolean isHorizontal, final int mangaId,
                                          final MangaSectionEntity section,
                                          final MangaSectionClickListener clickListener,
                                          final PaySectionDialog.PayStatusListener payStatusListener,
                                          final String loginToast) {
        // A null section, or a check already running, gives no callback at all.
        if (section == null || clickInProgress) {
            return;
        }
        clickInProgress = true;

        // 权限位 2 且无位 1：需要升级客户端才能阅读
        if ((section.getAuthority() & 2) == 2 && (section.getAuthority() & 1) != 1) {
            showChargeUpdateDialog(activity, StringUtils.safeString(section.getSectionName()) + " " + StringUtils.safeString(section.getSectionTitle()), clickListener);
            // The dialog is already showing, so the flag is cleared to let the next tap work.
            // onDismiss comes later from the dialog's dismiss listener.
            clickInProgress = false;
            return;
        }

        // getUserPurchaseCache returns null until this user has a cache, so userMap stays null and
        // the section counts as unpurchased.
        HashMap<String, Integer> userMap = getUserPurchaseCache() != null ? getUserPurchaseCache().get(mangaId) : null;
        // A purchase check is needed only if bit 1 is set and the cache lacks the value 1 under
        // the section id written as a decimal string, e.g. key "57" for section 57.
        if ((userMap == null || userMap.get("" + section.getSectionId()) == null || 1 != userMap.get("" + section.getSectionId())) && (section.getAuthority() & 1) == 1) {
            if (UserInfoController.getLoggedInUserId() == -1) {
                // Cleared before leaving for login so the user can tap again after returning;
                // onDismiss is sent right after the login screen is started.
                clickInProgress = false;
                Intent i = new Intent(activity, LoginActivity.class);
                i.putExtra("loginToast", loginToast);
                activity.startActivity(i);
                invokeDismiss(clickListener);
            } else {
                if (section.getSectionType() != 4 && section.getSectionType() != 5) {
                    // A new RewardVideoManager is created for each check and passed to the later
                    // steps. showPaySectionDialog calls it without a null check, so callers of the
                    // later methods must supply one.
                    RewardVideoManager rewardVideoManager = new RewardVideoManager(activity, mangaId, section.getSectionId());
                    if (clickListener != null) {
                        rewardVideoManager.setSectionClickListener(clickListener);
                    }
                    requestChapterStatus(activity, isHorizontal, mangaId, section, clickListener, payStatusListener, rewardVideoManager);
                } else if (clickListener != null) {
                    clickListener.onSectionReady(section);
                }
            }
        } else if (clickListener != null) {
            clickListener.onSectionReady(section);
        }
    }

    /**
     * Asks the server for this section's status while a progress spinner is shown on BaseActivity
     * hosts, then branches on the response. Status 0, 1 or 4 caches the section and opens it, and
     * 2 opens the pay dialog. Status 3 auto-purchases when isAutoPay is 1 and otherwise opens the
     * pay dialog. Status -1 shows a service-error toast, and any other value shows a network-error
     * toast; both end in onDismiss.
     */
    public static void requestChapterStatus(final Activity activity, final boolean isHorizontal, final int mangaId, final MangaSectionEntity section,
                                            final MangaSectionClickListener clickListener,
                                            final PaySectionDialog.PayStatusListener payStatusListener,
                                            final RewardVideoManager rewardVideoManager) {
        if (section == null) {
            invokeDismiss(clickListener);
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCircularProgress();
        }
        MHRApiClient.getMangaChapterStatusV2(mangaId, section.getSectionId(), 1,
                new MHRCallbackListener<GetChapterStatusBeanV2>() {

                    @Override
                    public void onFailure(HttpException error) {
                        // Both error callbacks hide the spinner, show a toast and end the flow, so
                        // the user can tap again to retry.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissCircularProgress();
                        }
                        ToastUtils.showMessageToast("网络异常，请稍后重试~");
                        notifyDismiss(clickListener);
                    }

                    @Override
                    public void onCustomException(String description, String errorCode) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissCircularProgress();
                        }
                        ToastUtils.showMessageToast("网络异常，请稍后重试~");
                        notifyDismiss(clickListener);
                    }

                    @Override
                    public void onSuccess(final GetChapterStatusBeanV2 bean) {
                        // If the screen is closing no dialog can be shown, so the flow ends here
                        // before the spinner is hidden.
                        if (activity == null || activity.isFinishing()) {
                            notifyDismiss(clickListener);
                            return;
                        }
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissCircularProgress();
                        }
                        if (bean == null) {
                            ToastUtils.showMessageToast("多章信息获取失败");
                            notifyDismiss(clickListener);
                            return;
                        }
                        // A diversion payload takes priority over every status: the shield dialog
                        // is shown, and the flow ends when it is closed.
                        if (bean.getAppDiversion() != null) {
                            MangaShieldDialog dialog = new MangaShieldDialog(activity);
                            dialog.showDiversion(bean.getAppDiversion());
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    notifyDismiss(clickListener);
                                }
                            });
                            dialog.show();
                            return;
                        }
                        // For status 2 or 3 the VIP-limit dialog may take over. When it does,
                        // onDismiss is sent at once. The dialog's confirm later repeats the same
                        // status 2/3 branching found below, and its dismiss sends onDismiss again.
                        // handleVipLimit accepts the V2 bean as its base type.
                        if ((bean.getStatus() == 2 || bean.getStatus() == 3) && handleVipLimit(bean, activity, new VipPmLimitDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                if (bean.getStatus() == 2) {
                                    openPayDialog(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, rewardVideoManager);
                                } else if (bean.getStatus() == 3) {
                                    if (bean.getIsAutoPay() == 1) {
                                        autoPurchaseSection(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, 0, rewardVideoManager);
                                    } else {
                                        openPayDialog(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, rewardVideoManager);
                                    }
                                }
                            }

                            @Override
                            public void dismiss() {
                                notifyDismiss(clickListener);
                            }
                        })) {
                            notifyDismiss(clickListener);
                            return;
                        }
                        // Statuses 0, 1 and 4 all mean the section can be read now. It is cached
                        // so the next tap skips the server query.
                        if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                            markSectionPurchased(mangaId, section.getSectionId());
                            if (clickListener != null) {
                                clickListener.onSectionReady(section);
                            }
                        } else if (bean.getStatus() == 2) {
                            openPayDialog(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, rewardVideoManager);
                        } else if (bean.getStatus() == 3) {
                            if (bean.getIsAutoPay() == 1) {
                                autoPurchaseSection(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, 0, rewardVideoManager);
                            } else {
                                openPayDialog(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, rewardVideoManager);
                            }
                        } else if (bean.getStatus() == 4) {
                            markSectionPurchased(mangaId, section.getSectionId());
                            if (clickListener != null) {
                                clickListener.onSectionReady(section);
                            }
                        } else if (bean.getStatus() == -1) {
                            ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                            notifyDismiss(clickListener);
                        } else {
                            ToastUtils.showMessageToast("网络异常，请稍后重试~");
                            notifyDismiss(clickListener);
                        }
                    }
                });
    }

    /**
     * Thin wrapper around showPaySectionDialog with identical arguments.
     */
    public static void openPayDialog(final Activity activity, final boolean isHorizontal, final int mangaId, final MangaSectionEntity section,
                                     final GetChapterStatusBeanV2 bean, final MangaSectionClickListener clickListener,
                                     final PaySectionDialog.PayStatusListener payStatusListener,
                                     final RewardVideoManager rewardVideoManager) {
        showPaySectionDialog(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, rewardVideoManager);
    }

    /**
     * Thin wrapper around purchaseSection; requestChapterStatus passes buyType 0.
     */
    public static void autoPurchaseSection(final Activity activity, final boolean isHorizontal, final int mangaId,
                                           final MangaSectionEntity section, final GetChapterStatusBeanV2 bean,
                                           final MangaSectionClickListener clickListener,
                                           final PaySectionDialog.PayStatusListener payStatusListener,
                                           final int buyType,
                                           final RewardVideoManager rewardVideoManager) {
        purchaseSection(activity, isHorizontal, mangaId, section, bean, clickListener, payStatusListener, buyType, rewardVideoManager);
    }

    /**
     * Shows a two-button prompt in which both buttons dismiss the dialog. The dismiss listener
     * then sends onDismiss, including when the user chooses to go to LoginActivity.
     */
    public static void showLoginRequiredDialog(final Activity activity, final MangaSectionClickListener clickListener) {
        final SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setInfoTextFormatted(ManhuarenApplication.getInstance().getString(R.string.str_pay_login_info));
        dialog.setLeftButton(ManhuarenApplication.getInstance().getString(R.string.str_not_ed),
                ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setRightButton(ManhuarenApplication.getInstance().getString(R.string.str_go_login),
                ManhuarenApplication.getInstance().getResources().getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyDismiss(clickListener);
            }
        });
        dialog.show();
    }

    /**
     * Builds and shows PaySectionDialog for one section; bean and rewardVideoManager must be
     * non-null because both are dereferenced here. Single-section success caches the section and
     * opens it, while closing without paying still opens it without caching. Multi-section success
     * caches each returned id under this manga and then opens the originally tapped section.
     */
    public static void showPaySectionDialog(Activity activity, final boolean isHorizontal, final int mangaId, final MangaSectionEntity section,
                                            GetChapterStatusBeanV2 bean, final MangaSectionClickListener clickListener,
                                            PaySectionDialog.PayStatusListener payStatusListener,
                                            RewardVideoManager rewardVideoManager) {
        PaySectionDialog paySectionDialog = new PaySectionDialog(activity, isHorizontal);
        paySectionDialog.setRewardVideoManager(rewardVideoManager);
        paySectionDialog.setHorizontal(isHorizontal);
        paySectionDialog.setStatusListener(payStatusListener);
        paySectionDialog.setPaySuccessCallback(new PaySuccessCallback() {
            @Override
            public void onPaySuccess() {
                markSectionPurchased(mangaId, section.getSectionId());
                if (clickListener != null) {
                    clickListener.onSectionReady(section);
                }
            }

            @Override
            public void onPayDismissed() {
                if (clickListener != null) {
                    clickListener.onSectionReady(section);
                }
            }
        });
        paySectionDialog.setMutilPaySuccessCallback(new PayMutilSectionsDialog.MutilsPaySuccessCallback() {
            @Override
            public void onPaySuccess(Integer[] sectionIds) {
                // A null id array skips caching but still opens the section.
                if (sectionIds != null) {
                    for (Integer sectionId : sectionIds) {
                        markSectionPurchased(mangaId, sectionId);
                    }
                }
                if (clickListener != null) {
                    clickListener.onSectionReady(section);
                }
            }
        });
        rewardVideoManager.loadPayDialogReward(paySectionDialog, bean.getIncentiveVideoAd());
        paySectionDialog.bindChapterStatus(section.getSectionId(), section.getSectionName(), section.getSectionTitle(),
                mangaId, bean);
        paySectionDialog.show();
    }

    /**
     * Shows the upgrade prompt, titled with the section name and title joined by a space. The
     * dismiss listener is attached after show, and closing the dialog ends the flow with
     * onDismiss.
     */
    public static void showChargeUpdateDialog(Activity activity, String title, final MangaSectionClickListener clickListener) {
        ChargeUpdateDialog dialog = new ChargeUpdateDialog(activity);
        dialog.setTitleText(title);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyDismiss(clickListener);
            }
        });
    }

    /**
     * Returns the logged-in user's per-manga cache, or null if none exists yet. The key is
     * whatever getLoggedInUserId returns, including -1.
     */
    public static SparseArray<HashMap<String, Integer>> getUserPurchaseCache() {
        return purchasedSections.get(UserInfoController.getLoggedInUserId());
    }

    /**
     * Same lookup, but when the entry is absent it inserts an empty per-manga array for the user,
     * so the result is never null.
     */
    public static SparseArray<HashMap<String, Integer>> getOrCreatePurchaseCache() {
        SparseArray<HashMap<String, Integer>> list = purchasedSections.get(UserInfoController.getLoggedInUserId());
        if (list == null) {
            list = new SparseArray<HashMap<String, Integer>>();
            purchasedSections.put(UserInfoController.getLoggedInUserId(), list);
        }
        return list;
    }

    /**
     * Records one section as bought. It creates the manga's map if needed, stores the section id
     * string with value 1, puts the map back under the manga id, and then persists the purchase
     * through PaySectionController for the current user. Example: manga 12 and section 57 store
     * "57" -> 1 in the map under 12.
     */
    public static void markSectionPurchased(int mangaId, int sectionId) {
        HashMap<String, Integer> map = getOrCreatePurchaseCache().get(mangaId);
        if (map == null) {
            map = new HashMap<String, Integer>();
        }
        map.put("" + sectionId, 1);
        getOrCreatePurchaseCache().put(mangaId, map);
        PaySectionController.savePurchasedSection(UserInfoController.getLoggedInUserId(), mangaId, sectionId);
    }

    /**
     * Replaces the cached purchase map of one manga with payMap's entries; nothing is persisted
     * here.
     */
    public static void saveMangaPurchases(HashMap<String, Integer> payMap, int mangaId) {
        // Null or empty input empties an existing map in place but creates no user or manga entry,
        // so the manga's sections then count as unpurchased.
        if (payMap == null || payMap.size() <= 0) {
            SparseArray<HashMap<String, Integer>> userList = purchasedSections.get(UserInfoController.getLoggedInUserId());
            if (userList != null) {
                HashMap<String, Integer> map = userList.get(mangaId);
                if (map != null) {
                    map.clear();
                }
            }
            return;
        }
        SparseArray<HashMap<String, Integer>> userList = purchasedSections.get(UserInfoController.getLoggedInUserId());
        if (userList == null) {
            userList = new SparseArray<HashMap<String, Integer>>();
            purchasedSections.put(UserInfoController.getLoggedInUserId(), userList);
        }
        HashMap<String, Integer> map = userList.get(mangaId);
        if (map == null) {
            map = new HashMap<String, Integer>();
        }
        // Clearing first means sections absent from payMap lose their purchased mark. putAll
        // copies entries, so later changes to payMap are not reflected.
        map.clear();
        map.putAll(payMap);
        userList.put(mangaId, map);
    }

    /**
     * Returns true after showing VipPmLimitDialog with the given callback, but only when
     * mangaIsVip is 1, vip info exists and its vipStatus is 2. Otherwise it returns false and
     * shows nothing. bean must be non-null.
     */
    public static boolean handleVipLimit(final GetChapterStatusBean bean, Context context, final VipPmLimitDialog.Callback callback) {
        if (bean.getMangaIsVip() == 1 && bean.getVip() != null && bean.getVip().getVipStatus() == 2) {
            VipPmLimitDialog vipPmLimitDialog = new VipPmLimitDialog(context);
            vipPmLimitDialog.setCallback(callback);
            vipPmLimitDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Buys one section on the server with the given buyType, showing the spinner from onPreExecute
     * to onOver. Result status 0 falls back to the pay dialog with the earlier chapter status.
     * Status 1 caches the section, shows a success toast and opens it, and status 2 shows a
     * service-error toast and ends the flow. Any other status produces no callback.
     */
    public static void purchaseSection(final Activity activity, final boolean isHorizontal, final int mangaId,
                                       final MangaSectionEntity section, final GetChapterStatusBeanV2 chapterStatusBean,
                                       final MangaSectionClickListener clickListener,
                                       final PaySectionDialog.PayStatusListener payStatusListener,
                                       final int buyType,
                                       final RewardVideoManager rewardVideoManager) {
        if (section == null) {
            invokeDismiss(clickListener);
            return;
        }
        MHRApiClient.purchaseMangaChapters(mangaId, new Integer[]{section.getSectionId()}, buyType, new MHRCallbackListener<PurchaseChapterBean>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showCircularProgress();
                }
            }

            @Override
            public void onOver() {
                super.onOver();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissCircularProgress();
                }
            }

            @Override
            public void onSuccess(PurchaseChapterBean bean) {
                if (bean == null) {
                    ToastUtils.showMessageToast("网络异常，请稍后重试~");
                    notifyDismiss(clickListener);
                    return;
                }
                if (bean.getStatus() == 0) {
                    openPayDialog(activity, isHorizontal, mangaId, section, chapterStatusBean, clickListener, payStatusListener, rewardVideoManager);
                } else if (bean.getStatus() == 1) {
                    markSectionPurchased(mangaId, section.getSectionId());
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    if (clickListener != null) {
                        clickListener.onSectionReady(section);
                    }
                } else if (bean.getStatus() == 2) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    notifyDismiss(clickListener);
                }
            }

            @Override
            public void onCustomException(String description, String errorCode) {
                ToastUtils.showMessageToast("网络异常，请稍后重试~");
                notifyDismiss(clickListener);
            }

            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showMessageToast("网络异常，请稍后重试~");
                notifyDismiss(clickListener);
            }
        });
    }

    /**
     * Both dismiss helpers are null-safe, and notifyDismiss simply forwards to invokeDismiss.
     */
    public static void notifyDismiss(MangaSectionClickListener clickListener) {
        invokeDismiss(clickListener);
    }

    public static void invokeDismiss(MangaSectionClickListener clickListener) {
        if (clickListener != null) {
            clickListener.onDismiss();
        }
    }
}
