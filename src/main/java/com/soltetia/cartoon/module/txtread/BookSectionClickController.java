/*
 * Decides whether a tapped novel section can be opened at once or must first go through login or
 * payment, and ends each flow by calling onSectionReady or onDismiss on a
 * BookSectionClickListener. checkSectionAccessFull is the main entry point: it checks the
 * section's authority bits, an in-memory purchase cache and the login state, then asks the server
 * for the chapter status through checkChapterStatus. From there the flow goes to a silent
 * auto-purchase (purchaseSectionRemote), a per-section pay dialog, or a whole-chapter status fetch
 * followed by a whole-chapter pay dialog. Every confirmed purchase goes through
 * markSectionPurchased, which updates the static purchasedSections cache and hands the record to
 * TxtPaySectionController. While the static processing flag is true, new access checks are
 * ignored.
 */
package com.soltetia.cartoon.module.txtread;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.TxtReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtChapterStatusBean;
import com.soltetia.cartoon.bean.GetTxtWholeChapterStatusBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.dialog.ChargeUpdateDialog;
import com.soltetia.cartoon.common.dialog.TxtPayMutilSectionsDialog;
import com.soltetia.cartoon.common.dialog.TxtPaySectionDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * Every member is static, so the purchase cache and the processing flag are shared by all callers
 * in the process, whatever activity they come from.
 */
public class BookSectionClickController {
    /**
     * Re-entry guard for checkSectionAccessFull, which returns at once while this is true. Within
     * this class it is set back to false only on the charge-update branch and the not-logged-in
     * branch. Because it is public, other code can also clear it.
     */
    public static boolean processing = false;
    /**
     * 用户id ，(漫画id ，(章节id ，1 已购买))
     */
    public static SparseArray<SparseArray<HashMap<String, Integer>>> purchasedSections = new SparseArray<>();

    /**
     * 点击小说章节后的回调接口
     */
    public interface BookSectionClickListener {
        /**
         * 点击小说章节完成后回调接口，有可能是直接拿本地，也有可能是通过网络请求拿到的
         *
         * @param readingSection {@link TxtBookWordBean} 目标章节
         */
        void onSectionReady(TxtBookWordBean readingSection);

        /**
         * Called when a flow ends with no section to show. Cases include a request that fails or
         * returns null, an unknown or error status, the charge-update dialog closing, and a pay
         * dialog being cancelled through the PayStatusListener wrappers built in
         * checkSectionAccess and checkSectionAccessForOrientation.
         */
        void onDismiss();
    }

    /**
     * Forwards to notifyDismiss. That method checks the listener for null, so every caller may
     * pass a null listener.
     */
    public static void callDismiss(BookSectionClickListener clickListener) {
        notifyDismiss(clickListener);
    }

    public static void notifyDismiss(BookSectionClickListener clickListener) {
        if (clickListener != null) {
            clickListener.onDismiss();
        }
    }

    /**
     * This and the next three public methods pass their arguments unchanged to the matching
     * private-style workers further down, which hold the actual logic.
     */
    public static void openSectionPay(Activity activity, boolean isHorizontal, int mComicId, TxtBookWordBean readingSection, GetTxtChapterStatusBean bean, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener callback) {
        showSectionPayDialog(activity, isHorizontal, mComicId, readingSection, bean, clickListener, callback);
    }

    public static void openWholeChapterPay(Activity activity, boolean isHorizontal, int mComicId, TxtBookWordBean readingSection, GetTxtWholeChapterStatusBean
            bean, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener callback, GetTxtChapterStatusBean chapterBean) {
        showWholeChapterPayDialog(activity, isHorizontal, mComicId, readingSection, bean, clickListener, callback, chapterBean);
    }

    /**
     * isAutoPay is forwarded as purchaseSectionRemote's isSetAutoPay argument. checkChapterStatus
     * always passes 0 here.
     */
    public static void purchaseSection(Activity activity, boolean isHorizontal, int mComicId, TxtBookWordBean readingSection, GetTxtChapterStatusBean bean, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener callback, int isAutoPay) {
        purchaseSectionRemote(activity, isHorizontal, mComicId, readingSection, bean, clickListener, callback, isAutoPay);
    }

    /**
     * chapterBean, the per-section status already fetched, is carried through so the whole-chapter
     * dialog can still show the section details and set the reader's auto-pay flag.
     */
    public static void requestWholeChapterPay(Activity activity, boolean isHorizontal, int mComicId, TxtBookWordBean readingSection, BookSectionClickListener clickListener, TxtPaySectionDialog.PayStatusListener callback, GetTxtChapterStatusBean chapterBean) {
        fetchWholeChapterStatus(activity, isHorizontal, mComicId, readingSection, clickListener, callback, chapterBean);
    }

    /**
     * Looks up the book map for the currently logged-in user without creating one, so it returns
     * null until something has been cached for that user. The logged-out id -1 is just another
     * SparseArray key.
     */
    public static SparseArray<HashMap<String, Integer>> getUserPurchasedCache() {
        return purchasedSections.get(UserInfoController.getLoggedInUserId());
    }

    /**
     * Example: user 5 buys section 3456 of book 12. Afterwards
     * purchasedSections.get(5).get(12).get("3456") is 1, and checkSectionAccessFull will open that
     * section from the cache without asking the server.
     */
    public static void markSectionPurchased(int mComicId, long sectionId) {//通过利用记录已购买的内容可以再本地读取。
        HashMap<String, Integer> bookPurchaseRecords = getOrCreateUserPurchasedCache().get(mComicId);
        if (bookPurchaseRecords == null) {
            bookPurchaseRecords = new HashMap<>();
        }
        // The section id is stored as a decimal string. Lookups in checkSectionAccessFull build
        // the key the same way ("" + id), so the two must stay in step.
        bookPurchaseRecords.put("" + sectionId, 1);
        // The put is needed when the book map was just created above; otherwise the new record
        // would never be attached to the user's cache.
        getOrCreateUserPurchasedCache().put(mComicId, bookPurchaseRecords);

        TxtPaySectionController.savePurchasedSection(UserInfoController.getLoggedInUserId(), mComicId, sectionId);
    }

    /**
     * Portrait variant (isHorizontal false). Cancelling the pay dialog turns into onDismiss, so
     * the caller always hears that the flow ended.
     */
    public static void checkSectionAccess(Activity activity, int mComicId, TxtBookWordBean readingSection, final BookSectionClickListener clickListener, String LoginToast) {
        checkSectionAccessFull(activity, false, mComicId, readingSection, clickListener, new TxtPaySectionDialog.PayStatusListener() {
            @Override
            public void onCancel() {
                callDismiss(clickListener);
            }
        }, LoginToast);
    }

    /**
     * Fetches the server status of one section and routes on it. When the activity is a
     * BaseActivity, a progress spinner is shown in onPreExecute and hidden in onOver.
     */
    public static void checkChapterStatus(Activity activity, boolean isHorizontal, int mComicId, TxtBookWordBean readingSection,
                                          final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener) {
        if (readingSection == null) {
            notifyDismiss(clickListener);
            return;
        }
        MHRApiClient.getBookChapterStatus(mComicId, readingSection.getSectionId(), 1, new MHRCallbackListener<GetTxtChapterStatusBean>() {
            @Override
            public void onOver() {
                super.onOver();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showCircularProgress();
            }

            @Override
            public void onSuccess(GetTxtChapterStatusBean o) {
                // A finishing activity is handled like a network error, so no pay dialog is opened
                // on a screen that is closing.
                if (o == null || readingSection == null || (activity != null && activity.isFinishing())) {//请求异常
                    ToastUtils.showMessageToast("网络异常，请稍后重试~");
                    callDismiss(clickListener);
                    return;
                }
                // Keeps the reader's auto-pay setting in line with what the server reports for
                // this user.
                if (activity instanceof TxtReadActivity) {
                    ((TxtReadActivity) activity).setAutoPay(o.getIsAutoPay() == 1);
                }
                // Statuses 0 and 1 mean the section can be read now. It is cached as purchased so
                // later taps skip the request.
                if (o.getStatus() == 0 || o.getStatus() == 1) {
                    markSectionPurchased(mComicId, readingSection.getSectionId());
                    if (clickListener != null) {
                        clickListener.onSectionReady(readingSection);
                    }
                    return;
                } else if (o.getStatus() == 2) {
                    if (o.getBookPayType() == 0) {
                        openSectionPay(activity, isHorizontal, mComicId, readingSection, o, clickListener, payStatusListener);
                    } else if (o.getBookPayType() == 1) {
                        requestWholeChapterPay(activity, isHorizontal, mComicId, readingSection, clickListener, payStatusListener, o);
                    }
                } else if (o.getStatus() == 3) {
                    if (o.getIsAutoPay() == 1) {
                        purchaseSection(activity, isHorizontal, mComicId, readingSection, o, clickListener, payStatusListener, 0);
                    } else if (o.getBookPayType() == 0) {
                        openSectionPay(activity, isHorizontal, mComicId, readingSection, o, clickListener, payStatusListener);
                    } else if (o.getBookPayType() == 1) {//整话收费
                        requestWholeChapterPay(activity, isHorizontal, mComicId, readingSection, clickListener, payStatusListener, o);
                    }
                } else if (o.getStatus() == 4) {
                    markSectionPurchased(mComicId, readingSection.getSectionId());
                    if (clickListener != null) {
                        clickListener.onSectionReady(readingSection);
                    }
                } else if (o.getStatus() == 5) {
                    requestWholeChapterPay(activity, isHorizontal, mComicId, readingSection, clickListener, payStatusListener, o);
                } else if (o.getStatus() == -1) { //异常
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    callDismiss(clickListener);
                } else {
                    callDismiss(clickListener);
                }
            }

            // An HTTP failure and a custom server exception are treated alike: a generic network
            // toast, then onDismiss.
            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showMessageToast("网络异常，请稍后重试~");
                callDismiss(clickListener);
            }

            @Override
            public void onCustomException(String errorCode, String error) {
                ToastUtils.showMessageToast("网络异常，请稍后重试~");
                callDismiss(clickListener);
            }
        });
    }

    /**
     * Same as checkSectionAccess except the caller chooses the orientation, which later sets
     * whether the pay dialog is full screen.
     */
    public static void checkSectionAccessForOrientation(Activity activity, boolean isHorizontal, int mComicId, TxtBookWordBean readingSection,
                                                        final BookSectionClickListener clickListener, final String LoginToast) {
        checkSectionAccessFull(activity, isHorizontal, mComicId, readingSection, clickListener, new TxtPaySectionDialog.PayStatusListener() {
            @Override
            public void onCancel() {
                callDismiss(clickListener);
            }
        }, LoginToast);
    }

    /**
     * Checks run in a fixed order: null section or busy guard, charge-update authority, local
     * purchase cache, login-required bit, free section types, then the server. Example with
     * authority 2 (binary 10): bit 2 is set and bit 1 is not, so the charge-update dialog opens.
     * With authority 3, bit 1 is set, so the login and server path runs. With authority 0, the
     * section opens at once.
     */
    public static void checkSectionAccessFull(Activity activity, boolean isHorizontal, int mComicId, TxtBookWordBean readingSection,
                                              final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener, final String LoginToast) {
        // Returns without calling either listener method, so a tap that arrives while a check is
        // in progress gets no answer at all.
        if (readingSection == null || processing) {//参数为空或正在处理中
            return;
        }
        processing = true;
        // Both parts of the section name are null-safe, so the dialog title never contains the
        // text "null".
        if ((readingSection.getAuthority() & 2) == 2 && (readingSection.getAuthority() & 1) != 1) {//有权限位2而无权限位1时弹出提示框
            showChargeUpdateDialog(activity, StringUtils.emptyIfNull(readingSection.getSectionName()) + " " + StringUtils.emptyIfNull(readingSection.getSectionTitle()), clickListener);
            processing = false;
            return;
        }
        HashMap<String, Integer> bookPurchaseRecords;
        // Only a stored value of exactly 1 counts as bought. This check comes before the login
        // check, so a cached section opens even when the server would now say otherwise.
        if (getUserPurchasedCache() != null && (bookPurchaseRecords = getUserPurchasedCache().get(mComicId)) != null
                && bookPurchaseRecords.get("" + readingSection.getSectionId()) != null
                && 1 == bookPurchaseRecords.get("" + readingSection.getSectionId())) {//本地记录已购买，直接阅读
            if (clickListener != null) {
                clickListener.onSectionReady(readingSection);
            }
            return;
        }
        // Bit 1 marks a section that needs a logged-in user and possibly payment.
        if ((readingSection.getAuthority() & 1) == 1) {
            // An id of -1 means no user is logged in. The login screen opens with the caller's
            // toast text as the "loginToast" extra, and the listener is not called.
            if (UserInfoController.getLoggedInUserId() == -1) {//用户未登陆
                processing = false;
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("loginToast", LoginToast);
                activity.startActivity(intent);
            } else {
                // Section types 4 and 5 open for any logged-in user without a status request.
                if (readingSection.getSectionType() == 4 || readingSection.getSectionType() == 5) { //类型4、5直接显示
                    if (clickListener != null) {
                        clickListener.onSectionReady(readingSection);
                    }
                    return;
                }
                checkChapterStatus(activity, isHorizontal, mComicId, readingSection, clickListener, payStatusListener);
            }
            return;
        }
        // Reached only when authority bit 1 is clear, meaning the section is free to read.
        if (clickListener != null) {
            clickListener.onSectionReady(readingSection);
        }
    }

    /**
     * Unlike getUserPurchasedCache, this inserts an empty book map for the current user when none
     * exists, so the result is never null.
     */
    public static SparseArray<HashMap<String, Integer>> getOrCreateUserPurchasedCache() {
        SparseArray<HashMap<String, Integer>> bookPurchaseRecords = purchasedSections.get(UserInfoController.getLoggedInUserId());
        if (bookPurchaseRecords == null) {
            bookPurchaseRecords = new SparseArray<>();
            purchasedSections.put(UserInfoController.getLoggedInUserId(), bookPurchaseRecords);
        }
        return bookPurchaseRecords;
    }

    /**
     * Replaces the cached purchase records of one book for the current user. Null or empty input
     * empties the existing map rather than removing it. Example: passing {"10":1,"11":1} for book
     * 7 leaves exactly those two sections cached for book 7.
     */
    public static void setPurchasedSections(HashMap<String, Integer> purchaseRecords, int mComicId) {
        if (purchaseRecords == null || purchaseRecords.size() <= 0) {
            SparseArray<HashMap<String, Integer>> comics = purchasedSections.get(UserInfoController.getLoggedInUserId());
            if (comics != null) {
                HashMap<String, Integer> bookPurchaseRecords = comics.get(mComicId);
                if (bookPurchaseRecords != null) {
                    bookPurchaseRecords.clear();
                }
            }
            return;
        }
        SparseArray<HashMap<String, Integer>> comics = purchasedSections.get(UserInfoController.getLoggedInUserId());
        if (comics == null) {
            comics = new SparseArray<>();
            purchasedSections.put(UserInfoController.getLoggedInUserId(), comics);
        }

        HashMap<String, Integer> bookPurchaseRecords = comics.get(mComicId);
        if (bookPurchaseRecords == null) {
            bookPurchaseRecords = new HashMap<>();
        }
        // Clearing and refilling the same map instance drops stale entries while keeping the
        // object already stored in the SparseArray.
        bookPurchaseRecords.clear();
        bookPurchaseRecords.putAll(purchaseRecords);
        comics.put(mComicId, bookPurchaseRecords);
    }

    /**
     * Closing the dialog, however that happens, ends the flow with onDismiss. The listener is
     * attached after show().
     */
    public static void showChargeUpdateDialog(Activity activity, String s, final BookSectionClickListener clickListener) {
        ChargeUpdateDialog mChargeUpdateDialog = new ChargeUpdateDialog(activity);
        mChargeUpdateDialog.setTitleText(s);
        mChargeUpdateDialog.show();
        mChargeUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callDismiss(clickListener);
            }
        });
    }

    /**
     * Sets up and shows the single-section pay dialog. When the user has set auto-pay (isUserSet
     * 1), their choice is copied to the reader; when not (isUserSet 0), the server default is
     * used; any other value leaves the reader unchanged.
     */
    public static void showSectionPayDialog(final Activity activity, boolean isHorizontal, final int mComicId, final TxtBookWordBean readingSection, GetTxtChapterStatusBean bean, final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener) {//显示章节。
        TxtPaySectionDialog dialog = new TxtPaySectionDialog(activity);
        if (activity instanceof TxtReadActivity && bean != null) {
            if (bean.getIsUserSet() == 1) {
                ((TxtReadActivity) activity).setAutoPay(bean.getIsAutoPay() == 1);
            } else if (bean.getIsUserSet() == 0) {
                ((TxtReadActivity) activity).setAutoPay(bean.getDefaultAutoPay() == 1);
            }
        }
        dialog.setFullScreen(isHorizontal);
        dialog.setPayStatusListener(payStatusListener);
        // Success and failure both call onSectionReady, but only success records the purchase.
        // After a failed payment the section is therefore checked with the server again on the
        // next tap.
        dialog.setPaySuccessCallback(new TxtPaySectionDialog.PaySuccessCallback() {
            @Override
            public void onPaySuccess() {
                markSectionPurchased(mComicId, readingSection.getSectionId());
                if (clickListener != null) {
                    clickListener.onSectionReady(readingSection);
                }
            }

            @Override
            public void onPayFailed() {
                if (clickListener != null) {
                    clickListener.onSectionReady(readingSection);
                }
            }
        });

        // In a multi-section purchase, each returned id is cached as bought, then the section that
        // was originally tapped is opened. A null list opens it without caching anything.
        dialog.setMutilPaySuccessCallback(new TxtPayMutilSectionsDialog.MutilsPaySuccessCallback() {
            @Override
            public void onPaySuccess(Long[] payList) {
                if (payList != null) {
                    for (long chapterId : payList) {
                        markSectionPurchased(mComicId, chapterId);
                    }
                }
                if (clickListener != null) {
                    clickListener.onSectionReady(readingSection);
                }
            }
        });

        // The dialog is filled with the section and status data before show(), so it opens already
        // showing this chapter.
        dialog.showChapterStatus(readingSection.getSectionId(), readingSection.getSectionName(), readingSection.getSectionTitle(), mComicId, bean);
        dialog.show();
    }

    /**
     * Same flow as showSectionPayDialog, but for whole-chapter pricing. Auto-pay is taken from the
     * per-section chapterBean, while the whole-chapter bean only feeds the extra status display.
     */
    public static void showWholeChapterPayDialog(final Activity activity, boolean isHorizontal, final int mComicId, final TxtBookWordBean readingSection, GetTxtWholeChapterStatusBean bean
            , final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener, GetTxtChapterStatusBean chapterBean) {
        TxtPaySectionDialog dialog = new TxtPaySectionDialog(activity);
        if (activity instanceof TxtReadActivity && chapterBean != null) {
            if (chapterBean.getIsUserSet() == 1) {
                ((TxtReadActivity) activity).setAutoPay(chapterBean.getIsAutoPay() == 1);
            } else if (chapterBean.getIsUserSet() == 0) {
                ((TxtReadActivity) activity).setAutoPay(chapterBean.getDefaultAutoPay() == 1);
            }
        }
        dialog.setFullScreen(isHorizontal);
        dialog.setPayStatusListener(payStatusListener);
        dialog.setPaySuccessCallback(new TxtPaySectionDialog.PaySuccessCallback() {
            @Override
            public void onPaySuccess() {
                markSectionPurchased(mComicId, readingSection.getSectionId());
                if (clickListener != null) {
                    clickListener.onSectionReady(readingSection);
                }
            }

            @Override
            public void onPayFailed() {
                if (clickListener != null) {
                    clickListener.onSectionReady(readingSection);
                }
            }
        });

        dialog.setMutilPaySuccessCallback(new TxtPayMutilSectionsDialog.MutilsPaySuccessCallback() {
            @Override
            public void onPaySuccess(Long[] payList) {
                if (payList != null) {
                    for (long chapterId : payList) {
                        markSectionPurchased(mComicId, chapterId);
                    }
                }
                if (clickListener != null) {
                    clickListener.onSectionReady(readingSection);
                }
            }
        });

        dialog.showChapterStatus(readingSection.getSectionId(), readingSection.getSectionName(), readingSection.getSectionTitle(), mComicId, chapterBean);
        // Adds the whole-chapter pricing view on top of the section status set just above.
        dialog.showWholeChapterStatus(bean);
        dialog.show();
    }

    /**
     * Buys the single section (a one-element id array) without a dialog. Status 0 falls back to
     * the pay dialog, 1 records the purchase and opens the section, 2 shows the service error, and
     * 3 moves to the whole-chapter flow. Any other status calls neither listener method.
     */
    public static void purchaseSectionRemote(final Activity activity, boolean isHorizontal, final int mComicId, final TxtBookWordBean readingSection, final GetTxtChapterStatusBean bean, final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener, int isSetAutoPay) {
        if (readingSection == null) {
            notifyDismiss(clickListener);
            return;
        }
        MHRApiClient.purchaseBookChapters(mComicId, new Long[]{readingSection.getSectionId()}, new MHRCallbackListener<TxtPurchaseChapterBean>() {
            @Override
            public void onSuccess(TxtPurchaseChapterBean o) {
                if (o == null) {
                    ToastUtils.showMessageToast("网络异常，请稍后重试~");
                    callDismiss(clickListener);
                    return;
                }
                if (o.getStatus() == 0) {
                    openSectionPay(activity, isHorizontal, mComicId, readingSection, bean, clickListener, payStatusListener);
                    return;
                } else if (o.getStatus() == 1) {//购买成功
                    markSectionPurchased(mComicId, readingSection.getSectionId());
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    if (clickListener != null) {
                        clickListener.onSectionReady(readingSection);
                    }
                    return;
                } else if (o.getStatus() == 2) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    callDismiss(clickListener);
                    return;
                } else if (o.getStatus() == 3) {//整话收费
                    requestWholeChapterPay(activity, isHorizontal, mComicId, readingSection, clickListener, payStatusListener, bean);
                    return;
                }
            }

            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showMessageToast("网络异常，请稍后重试~");
                callDismiss(clickListener);
            }

            @Override
            public void onCustomException(String errorCode, String error) {
                ToastUtils.showMessageToast("网络异常，请稍后重试~");
                callDismiss(clickListener);
            }

            @Override
            public void onOver() {
                super.onOver();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showCircularProgress();
            }
        });
    }

    /**
     * Fetches the book's whole-chapter pricing, then opens the whole-chapter pay dialog. On a null
     * result, failure or custom exception nothing is shown and neither listener method is called.
     * No progress spinner is shown for this request.
     */
    public static void fetchWholeChapterStatus(final Activity activity, final boolean isHorizontal, final int mComicId, final TxtBookWordBean readingSection, final BookSectionClickListener clickListener, final TxtPaySectionDialog.PayStatusListener payStatusListener, final GetTxtChapterStatusBean getTxtChapterStatusBean) {
        MHRApiClient.getBookWholeChapterStatus(mComicId, new MHRCallbackListener<GetTxtWholeChapterStatusBean>() {
            @Override
            public void onSuccess(GetTxtWholeChapterStatusBean o) {
                if (o == null) {
                    return;
                }
                openWholeChapterPay(activity, isHorizontal, mComicId, readingSection, o, clickListener, payStatusListener, getTxtChapterStatusBean);
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onCustomException(String errorCode, String error) {
                // Only logs the error code and message; the user sees nothing.
                Logger.logWarning("onCustomException==" + error + " =errorCode=" + errorCode);
            }
        });
    }
}
