/*
 * Shows a book's section list in a right-anchored, full-height dialog and hands the section the
 * reader picks back through Callback. showForBook records the book and current section.
 * loadSections then fetches the list through MHRApiClient, storing the raw JSON and purchase
 * lists, and applySections fills TxtDSectionView's descriptor and reloads it. A click passes
 * through BookSectionClickController's access check, and only a ready section reaches Callback,
 * though both outcomes dismiss the dialog. The header sort toggle keeps its order in sortText's
 * tag, which applySections also reads.
 */
package com.soltetia.cartoon.module.txtread.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.TxtDSectionView;
import com.soltetia.cartoon.common.view.TxtDSectionViewDescriptor;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.GetTxtSectionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.brinotor.http.exception.HttpException;

public class SectionDailog extends BaseDialog {
    public ImageView sortIcon;
    public TextView sortText;
    public TxtDSectionView sectionView;
    public TextView subTitleText;
    public TextView nameText;
    /**
     * Set by showForBook; applySections puts bookId into the descriptor and passes sectionId to
     * setReadSectionId.
     */
    public int bookId;
    public long sectionId;
    /**
     * Starts false and is only ever set true, in onSuccess for a cache result; from then on
     * onAsyncPreRequest makes later loads report no network through onAsyncIsNetWork.
     */
    public boolean offline = false;
    public Callback callback;

    /**
     * Clicks reach the access check only when the dialog's context is a BaseActivity; otherwise
     * they are dropped.
     */
    public TxtDSectionView.Callback sectionViewCallback = new TxtDSectionView.Callback() {
        @Override
        public void onSectionClick(int position, TxtBookWordBean txtBookWordBean) {
            if (context instanceof BaseActivity) {
                BookSectionClickController.checkSectionAccess((BaseActivity) context, position, txtBookWordBean,
                        sectionClickListener, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
            }
        }
    };

    /*****************************adapter点击事件相关回调 ************************************/
    public BookSectionClickController.BookSectionClickListener sectionClickListener = new BookSectionClickController.BookSectionClickListener() {
        // Both outcomes dismiss the dialog and reset BookSectionClickController's static
        // processing flag; only this one forwards the section, and only when a Callback is set.
        @Override
        public void onSectionReady(TxtBookWordBean txtBookWordBean) {
            dismiss();
            if (callback != null)
                callback.onSectionSelected(txtBookWordBean);
            BookSectionClickController.processing = false;
        }

        @Override
        public void onDismiss() {
            dismiss();
            BookSectionClickController.processing = false;

        }
    };

    public SectionDailog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.dialog_txt_section;
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.rl_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标签 1 为倒序，0 为正序
                if (Integer.valueOf(sortText.getTag().toString()) == 1) {
                    showAscendingLabel();
                } else {
                    showDescendingLabel();
                }
                if (sectionView != null)
                    sectionView.reverseSections(Integer.valueOf(sortText.getTag().toString()));
            }
        });
    }

    private void showAscendingLabel() {
        sortText.setTag(0);
        sortText.setText("正序");
        sortIcon.setBackgroundResource(R.mipmap.txt_d_icon_order_down);
    }

    public final void showDescendingLabel() {
        sortText.setTag(1);
        sortText.setText("倒序");
        sortIcon.setBackgroundResource(R.mipmap.txt_d_icon_order_up);
    }

    @Override
    public void initViews() {
        nameText = (TextView) findViewById(R.id.tv_name);
        subTitleText = (TextView) findViewById(R.id.tv_sub_title);
        sectionView = (TxtDSectionView) findViewById(R.id.sectionview);
        sortIcon = (ImageView) findViewById(R.id.img_sort);
        sectionView.setNeedSelectHadRead(true);
        sortText = (TextView) findViewById(R.id.tv_sort);
        setCanceledOnTouchOutside(true);
        // Sizing failures are swallowed, so the dialog still opens with its default window layout.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogRightAnimStyle);
            // Width is the screen width less the space_60 dimension, e.g. 1080 px minus 90 px
            // gives 990 px; full height plus right gravity gives a panel flush with the right
            // edge.
            wl.width = ManhuarenApplication.getScreenWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_60);
            wl.height = ManhuarenApplication.getScreenHeight();
            wl.gravity = Gravity.RIGHT;
            getWindow().setAttributes(wl);
        } catch (Exception e) {
        }
        // Gives sortText its first tag, 0, before any click or applySections reads it; without it
        // the tag would be null and the click handler's toString call would throw.
        showAscendingLabel();
    }

    /**
     * The listener reads the stored bean first, saves the raw JSON, turns the response into a
     * GetTxtSectionEntity that onCustomData applies, and updates purchased sections in onSuccess.
     */
    public void loadSections(final int bookId) {
        MHRApiClient.getBookSections(bookId, new MHRCallbackListener<GetTxtSectionBean>() {
            String version = "";
            // Per-request state: onAsyncPreRequest may switch isNet off, and onAsyncIsNetWork
            // reports it.
            boolean isNet = true;

            @Override
            public boolean onAsyncIsNetWork() {
                return isNet;
            }

            @Override
            public void onAsyncPreOriginal(String originalString) {
                TxtSectionController.saveSectionJson(bookId, originalString);
            }

            @Override
            public void onCustomData(Object data, boolean isFromCache) {
                // 请求章节成功
                if (data != null) {
                    GetTxtSectionEntity getTxtDetailEntity = null;
                    // Data of any other type is ignored and the shown list stays as it was.
                    if (data instanceof GetTxtSectionEntity) {
                        getTxtDetailEntity = (GetTxtSectionEntity) data;
                    }
                    if (getTxtDetailEntity != null) {
                        applySections(getTxtDetailEntity);
                    }
                }
            }


            @Override
            public void onCustomException(String errCode, String errMsg) {
                Logger.logError(StringUtils.nullToEmpty(errMsg));
            }

            @Override
            public Object onAsyncCustomData(GetTxtSectionBean responseBean, boolean isFromCache) {

                if (responseBean == null) {
                    return null;
                }
                try {
                    // The offline controller's entity is preferred; a null result falls back to
                    // building one straight from the response bean.
                    GetTxtSectionEntity entity = OfflineBookController.createSectionEntity(bookId, responseBean);
                    if (entity == null) {
                        entity = new GetTxtSectionEntity(responseBean);
                    }
                    // 章节接口已返回权限数据
                    if (isFromCache && responseBean.getPayedList() != null) {
                        // The purchase list goes both to the in-memory controller and to storage
                        // keyed by the logged-in user and the book.
                        BookSectionClickController.setPurchasedSections(responseBean.getPayedList(), bookId);
                        TxtPaySectionController.savePaySections(UserInfoController.getLoggedInUserId(), bookId, responseBean.getPayedList());
                    }
                    return entity;
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            public GetTxtSectionBean onAsyncPreRequest() {
                GetTxtSectionBean bean = TxtSectionController.getSectionBean(bookId);

                // 检查数据库
                if (bean != null)
                    version = StringUtils.nullToEmpty(bean.getBookDetailVersion());
                // For an offline dialog isNet stays false, so the request is reported as not using
                // the network.
                if (SectionDailog.this.offline)
                    isNet = false;
                return bean;
            }

            @Override
            public void onSuccess(GetTxtSectionBean responseBean, boolean isFromCache) {
                if (responseBean == null)
                    return;
                // A cache result marks the dialog offline and takes purchases from the response; a
                // network result instead reloads the stored purchase list for the logged-in user.
                if (isFromCache) {
                    offline = true;
                    //已订阅列表返回 设置权限
                    BookSectionClickController.setPurchasedSections(responseBean.getPayedList(), bookId);
                    TxtPaySectionController.savePaySections(UserInfoController.getLoggedInUserId(), bookId, responseBean.getPayedList());

                } else {
                    BookSectionClickController.setPurchasedSections(TxtPaySectionController.getPaySections(UserInfoController.getLoggedInUserId(), bookId), bookId);
                }
            }

            @Override
            public void onFailure(HttpException exception) {

            }

        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void applySections(final GetTxtSectionEntity sectionsEntity) {
        // Returns early when the list view is not set up or there is nothing to show.
        if (sectionView == null || sectionsEntity == null) {
            return;
        }
        //更新 书目录
        String title = "";
        // The loop keeps overwriting title, so the subtitle comes from the last words: a titled
        // word always takes its volumeName, a blank-titled word only when its volumeSort differs
        // from the last one seen, using 正文卷 when the name is empty. For example, a single
        // blank-titled word with sort 1 and no volume name gives 正文卷; an empty list leaves the
        // subtitle empty.
        if (!StringUtils.isEmpty(sectionsEntity.getBookWords())) {
            int volumeSort = -1;
            for (int i = 0; i < sectionsEntity.getBookWords().size(); i++) {
                TxtBookWordBean word = sectionsEntity.getBookWords().get(i);
                if (StringUtils.isBlank(word.getTitleName())) {
                    if (volumeSort != word.getVolumeSort()) {
                        title = StringUtils.defaultIfEmpty(word.getVolumeName(), "正文卷");
                        volumeSort = word.getVolumeSort();
                    }
                } else {
                    title = word.getVolumeName();
                }
            }
        }
        subTitleText.setText(title);

        TxtDSectionViewDescriptor descriptor = sectionView.getDescriptor();
        // A fresh GetTxtDetailEntity wraps the fetched words and promotions under the dialog's
        // bookId, unreversed, for the section view's descriptor.
        GetTxtDetailEntity detailEntity = new GetTxtDetailEntity();
        detailEntity.setBookId(bookId);
        detailEntity.setBookWords(sectionsEntity.getBookWords());
        detailEntity.setBookWordFirstReverse(false);
        detailEntity.setPromotionList(sectionsEntity.getPromotionList());
        descriptor.setBookId(bookId);
        descriptor.setDetailEntity(detailEntity);
        descriptor.setLoadHeaderAd(false);
        descriptor.setScrollToUnread(false);
        // The order follows sortText's current tag, falling back to 0 when the label or its tag is
        // missing.
        if (sortText != null && sortText.getTag() != null)
            descriptor.setSortOrder(Integer.valueOf(sortText.getTag().toString()));
        else
            descriptor.setSortOrder(0);
        descriptor.setReadSectionId(sectionId);
        descriptor.setUseRightPadding(false);
        descriptor.setCallback(sectionViewCallback);
        // The descriptor is set back before initData so the view rebuilds with these settings.
        sectionView.setDescriptor(descriptor);
        sectionView.initData();

    }

    public void showForBook(int bookId, long sectionId, String title) {
        // nameText is only assigned in initViews, so the views must exist by the time setText runs
        // after show().
        show();
        this.bookId = bookId;
        this.sectionId = sectionId;
        nameText.setText(StringUtils.nullToEmpty(title));
        loadSections(this.bookId);
    }


    /**
     * Receives the section that passed the access check, after dismiss() has already been called.
     */
    public interface Callback {
        void onSectionSelected(TxtBookWordBean txtBookWordBean);
    }
}
