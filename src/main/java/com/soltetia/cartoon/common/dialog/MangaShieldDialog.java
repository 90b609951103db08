/*
 * Tells the user why a manga is hidden and offers alternatives, in a full-width dialog anchored to
 * the bottom of the screen. loadHideDetail requests the hide details for a manga id and fills the
 * views in its success callback. It picks a diversion layout when
 * AppDiversionUtil.showDiversionButton returns true, and otherwise a reason layout with a list of
 * recommended manga. The dialog shows itself only after that choice. The loading flag stops a
 * second request from starting while one is pending. showDiversion reuses the diversion layout
 * without any request, and reload repeats loadHideDetail with the id stored by setMangaId.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MangaShieldAdapter;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.bean.GetMangaHideDetailBean;
import com.soltetia.cartoon.common.utils.AppDiversionUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

/**
 * @description:漫画被屏蔽
 */
public class MangaShieldDialog extends BaseDialog {

    /**
     * Read only by reload; loadHideDetail uses its own argument instead.
     */
    public String mangaId;
    /**
     * True while a hide-detail request is in flight. Every callback path of loadHideDetail sets it
     * back to false.
     */
    public boolean loading = false;

    public ImageView closeButton;
    public TextView titleText;
    public TextView causeText;
    public TextView causeInfoText;
    public LinearLayout showButtonLayout;
    public TextView showButtonText;
    public TextView recommendText;
    public HorizontalListView mangaList;

    public RelativeLayout shieldLayout;
    public View shieldContent;
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView mangaxImage;


    public MangaShieldDialog(Context context) {
        super(context, R.style.dialogStyle);

        // Taps outside the window dismiss the dialog.
        setCanceledOnTouchOutside(true);
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    @Override
    public int getLayoutResId(int screenWidth) {
        return R.layout.dialog_manga_shield;
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mangaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast relies on the adapter set in loadHideDetail, which holds MangasBean
                // items.
                GetMangaHideDetailBean.MangasBean mangasBean = (GetMangaHideDetailBean.MangasBean) parent.getAdapter().getItem(position);
                if (mangasBean != null) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    // Integer.parseInt expects a decimal id string here and throws
                    // NumberFormatException for anything else.
                    intent.putExtra("mangaId", Integer.parseInt(StringUtils.toSafeString(mangasBean.getMangaId())));
                    getContext().startActivity(intent);
                }
            }
        });

        // Tapping the backdrop layout closes the dialog.
        shieldLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This listener consumes taps on the inner content, so they do not reach shieldLayout and
        // do not close the dialog.
        shieldContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击shieldContent不做事件处理
            }
        });
    }

    @Override
    public void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleText = (TextView) findViewById(R.id.tv_shield_title);
        causeText = (TextView) findViewById(R.id.tv_shield_cause);
        causeInfoText = (TextView) findViewById(R.id.tv_shield_cause_info);
        showButtonLayout = (LinearLayout) findViewById(R.id.ll_show_btn);
        showButtonText = (TextView) findViewById(R.id.tv_show_btn);
        recommendText = (TextView) findViewById(R.id.tv_manga_recommend);
        mangaList = (HorizontalListView) findViewById(R.id.hlv_cartoon_arr);
        shieldLayout = (RelativeLayout) findViewById(R.id.rl_shield);
        shieldContent = findViewById(R.id.ll_shield);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_info);
        progressText = (TextView) findViewById(R.id.tv_progress_info);
        mangaxImage = (ImageView) findViewById(R.id.iv_mangax);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width only takes effect once the attributes are written back with setAttributes
        // below.
        wl.width = ManhuarenApplication.getScreenWidth();
        window.setWindowAnimations(R.style.dialogBottomAnimStyle); //添加动画
        window.setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(wl);
    }

    public void loadHideDetail(String mangaId) {
        // Ignores the call while a request is pending, so repeated taps neither stack requests nor
        // show the dialog twice.
        if (loading) {
            return;
        }

        loading = true;
        MHRApiClient.getMangaHideDetail(mangaId, new MHRCallbackListener<GetMangaHideDetailBean>() {
            @Override
            public void onCustomException(String code, String message) {
                // The failure paths only show a toast; the dialog is not shown.
                loading = false;
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                loading = false;
                // A null error clears the flag without showing any toast.
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(GetMangaHideDetailBean data) {
                if (data != null) {

                    AppDiversion appDiversion = data.getAppDiversion();
                    // A value of 1 shows the extra entrance button, which opens the route from the
                    // response and then closes the dialog. Any other value hides the button.
                    if (data.getIsShowOtherEntrance() == 1) {
                        showButtonLayout.setVisibility(View.VISIBLE);
                        showButtonText.setText(StringUtils.toSafeString(data.getEntranceTitle()));
                        DrawViewUilt.setRoundedBackground(showButtonLayout, mContext.getResources().getColor(R.color.color_ff8950), ScreenUtils.dpToPx(22.0F));
                        showButtonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RouterUtil.openRoute(mContext, data.getRouteUrl(), data.getRouteParams());
                                dismiss();
                            }
                        });
                    } else {
                        showButtonLayout.setVisibility(View.GONE);
                    }

                    // When the diversion button is shown, the layout switches to the promotional
                    // image with a fixed title and cause text, and skips the server's reason and
                    // list.
                    if (AppDiversionUtil.showDiversionButton(mContext, MangaShieldDialog.this, appDiversion, progressText, progressBar)) {
                        causeInfoText.setVisibility(View.GONE);
                        recommendText.setVisibility(View.GONE);
                        mangaxImage.setVisibility(View.VISIBLE);
                        mangaList.setVisibility(View.GONE);
                        titleText.setText("漫画已被屏蔽");
                        causeText.setText(Html.fromHtml(mContext.getString(R.string.str_d_shield_cause, "【MangaX-宅基腐百合必备漫画神器】")));
                        // The flag is cleared here because the return below skips the reset at the
                        // end of onSuccess.
                        loading = false;
                        show();
                        return;
                    }

                    // Reason layout: the title and cause come from the response, and the diversion
                    // views are hidden.
                    titleText.setText(StringUtils.toSafeString(data.getHideTitle()));
                    causeText.setText(StringUtils.toSafeString(data.getHideReason()));
                    causeInfoText.setVisibility(View.GONE);
                    mangaxImage.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recommendText.setVisibility(View.VISIBLE);
                    mangaList.setVisibility(View.VISIBLE);

                    // With an empty or missing list, no adapter is set, and the list and its header
                    // are hidden.
                    if (!StringUtils.isEmptyList(data.getMangas())) {
                        recommendText.setText("推荐漫画");
                        AdapterBase<GetMangaHideDetailBean.MangasBean> mMangaAdapter = new MangaShieldAdapter();
                        mMangaAdapter.setItems(data.getMangas());
                        mangaList.setAdapter(mMangaAdapter);
                    } else {
                        recommendText.setVisibility(View.GONE);
                        mangaList.setVisibility(View.GONE);
                    }

                    show();
                }

                // Reached both for a null body and for the reason layout; with null data the
                // dialog is not shown.
                loading = false;
            }
        });
    }

    /**
     * Shows the locked-chapter variant of the diversion layout without making any request. If
     * showDiversionButton returns false, nothing changes and this call does not show the dialog.
     * Unlike the diversion branch in loadHideDetail, it keeps causeInfoText visible with a login
     * note.
     */
    public void showDiversion(AppDiversion appDiversion) {
        if (AppDiversionUtil.showDiversionButton(mContext, MangaShieldDialog.this, appDiversion, progressText, progressBar)) {
            causeInfoText.setVisibility(View.VISIBLE);
            recommendText.setVisibility(View.GONE);
            mangaxImage.setVisibility(View.VISIBLE);
            mangaList.setVisibility(View.GONE);
            titleText.setText("此话被锁住了哟Q v Q");
            causeInfoText.setText("(漫画人账号快速登录，余额可继续使用）");
            causeText.setText(Html.fromHtml(mContext.getString(R.string.str_d_shield_cause_info, "【MangaX-宅基腐百合必备】")));
            loading = false;
            show();
        }
    }

    /**
     * Uses the id from setMangaId; if none was set, the request is made with null.
     */
    public void reload() {
        loadHideDetail(mangaId);
    }
}
