/*
 * Shows the dialog that follows opening VIP, filling its body either with reward items fetched for
 * a manga or, when none come back, with up to three recommended manga covers. initView binds the
 * views and hides both body sections. loadRechargeReward then requests the reward message and
 * hands off to loadRecommendMangas on null data, an empty reward list or any error. That method
 * requests paid recommendations, falls back to HomeFragmentController's list when the reply is
 * empty or fails, and passes the result to showRecommendMangas to build the cover row. The gift
 * container and the recommendation layout are toggled so that at most one of them is visible.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetRechargeRewardMessageBean;
import com.soltetia.cartoon.bean.GetRecommendPayMangasBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class OpenVipSuccessDialog extends BaseDialog {

    private TextView giftDescr;
    private ImageView closeButton;
    private RelativeLayout giftContainer;
    private LinearLayout giftListLayout;
    private LinearLayout titleLayout;
    private LinearLayout recommendLayout;
    private TextView subTitle;

    public OpenVipSuccessDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * Ignores its argument and always supplies the VIP success layout.
     */
    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_open_vip_success;
    }

    @Override
    public void initListener() {
        // The close button only dismisses; no result is reported to anyone.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        giftContainer = (RelativeLayout) findViewById(R.id.rl_gift);
        giftListLayout = (LinearLayout) findViewById(R.id.ll_gift);
        giftDescr = (TextView) findViewById(R.id.tv_gift_descr);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        subTitle = (TextView) findViewById(R.id.tv_sub_title);

        // Both body sections start hidden, and the reward request later decides which one appears.
        giftContainer.setVisibility(View.GONE);

        recommendLayout = (LinearLayout) findViewById(R.id.rl_recommend_manga);
        recommendLayout.setVisibility(View.GONE);

        // Any exception during window setup is swallowed, so the window keeps whatever settings
        // were applied before the failure and the dialog still shows.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置窗口动画
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            // Dialog width is the screen width less the space_40 dimension. showRecommendMangas
            // repeats this formula to size the covers, so the two must change together.
            params.width = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
            this.getWindow().setAttributes(params);
        } catch (Exception e) {
        }
    }

    /**
     * Switches the body to recommendations and fetches at most once per filled layout: if
     * recommendLayout already has children from an earlier call, it returns without a new request
     * and shows the old covers.
     */
    private void loadRecommendMangas() {
        giftContainer.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        if (recommendLayout.getChildCount() > 0) {
            return;
        }
        MHRApiClient.getRecommendPayMangas(new MHRCallbackListener<GetRecommendPayMangasBean>() {
            @Override
            public void onSuccess(final GetRecommendPayMangasBean data) {
                // A null reply or an empty manga list falls back to the recommendations held by
                // HomeFragmentController.
                if (data == null || StringUtils.isEmptyList(data.getMangas())) {
                    showRecommendMangas(HomeFragmentController.getRecommendMangas());
                } else {
                    showRecommendMangas(data.getMangas());
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // Network failures and server-side error codes both use the same local fallback
                // list.
                showRecommendMangas(HomeFragmentController.getRecommendMangas());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                showRecommendMangas(HomeFragmentController.getRecommendMangas());
            }
        });
    }

    /**
     * Rebuilds the cover row from mangas, returning at once without adding anything when
     * StringUtils.isEmptyList reports the list empty.
     */
    private void showRecommendMangas(final ArrayList<GetRecommendPayMangasBean.Manga> mangas) {
        if (StringUtils.isEmptyList(mangas)) {
            return;
        }
        giftContainer.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps a repeated call from stacking a second set of slots.
        recommendLayout.removeAllViews();
        int dialogWidth = ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        // Three covers share the dialog width after another space_40 is taken for margins. For
        // example, with a dialog width of 1000 px and space_40 at 100 px, each cover is (1000 -
        // 100) / 3 = 300 px wide and, by the ratio below, 300 * 112 / 84 = 400 px tall.
        int imageWidth = (dialogWidth - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40)) / 3;
        // covers keep an 84:112 aspect ratio
        int imageHeight = imageWidth * 112 / 84;
        // Exactly three slots are always inflated. Slots past the end of mangas are added but set
        // GONE, and entries beyond the third are never shown.
        for (int i = 0; i < 3; i++) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_success_manga, null);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.iv_manga_cover);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageHeight;
            // Every slot gets a left margin of space_10, and only the third also gets a right
            // margin, so the row is padded at both ends.
            if (i % 3 == 0) {
                lp.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            } else if (i % 3 == 1) {
                lp.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            } else if (i % 3 == 2) {
                lp.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0);
            }
            simpleDraweeView.setLayoutParams(lp);
            // The placeholder is set before the cover URI, and a null cover URL is turned into an
            // empty string before parsing.
            simpleDraweeView.setImageResource(R.mipmap.mhr_ic_default);
            if (mangas.size() > i) {
                convertView.setVisibility(View.VISIBLE);
                simpleDraweeView.setImageURI(Uri.parse(StringUtils.emptyIfNull(mangas.get(i).getMangaCoverimageUrl())));
                // Captured per iteration so that each slot's click opens its own manga, with the
                // id string converted by StringUtils.toInt.
                final GetRecommendPayMangasBean.Manga manga = mangas.get(i);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailActivity.intoActivity(context, StringUtils.toInt(manga.getMangaId()));
                    }
                });
            } else {
                convertView.setVisibility(View.GONE);
            }
            recommendLayout.addView(convertView);
        }
    }

    /**
     * Public entry point: clears earlier reward rows and the description, then requests the reward
     * message for mangaId. It depends on the views bound in initView.
     */
    public void loadRechargeReward(String mangaId) {
        giftListLayout.removeAllViews();
        giftDescr.setText("");
        MHRApiClient.getVipRewardMessage(mangaId, new MHRCallbackListener<GetRechargeRewardMessageBean>() {
            @Override
            public void onSuccess(GetRechargeRewardMessageBean data) {
                // Null data skips the description and subtitle updates below and goes straight to
                // recommendations.
                if (data == null) {
                    giftContainer.setVisibility(View.GONE);
                    loadRecommendMangas();
                    return;
                }
                ArrayList<GetRechargeRewardMessageBean.RewardItem> rewards = data.getRewardItems();
                if (!StringUtils.isEmptyList(rewards)) {
                    giftContainer.setVisibility(View.VISIBLE);
                    recommendLayout.setVisibility(View.GONE);
                    // Each reward row gets width 0 and weight 1, so the rewards split the gift row
                    // equally; for example, three rewards each take a third of it.
                    for (GetRechargeRewardMessageBean.RewardItem rewardItem : rewards) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_success_gift_view, null);
                        SimpleDraweeView giftIcon = (SimpleDraweeView) view.findViewById(R.id.iv_gift);
                        TextView giftContent = (TextView) view.findViewById(R.id.tv_gift_content);

                        giftIcon.setImageURI(Uri.parse(StringUtils.emptyIfNull(rewardItem.getIconUrl())));
                        giftContent.setText(StringUtils.emptyIfNull(rewardItem.getRewardMessage()));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1f;
                        params.gravity = Gravity.CENTER;
                        view.setLayoutParams(params);
                        giftListLayout.addView(view);
                    }
                } else {
                    giftContainer.setVisibility(View.GONE);
                    loadRecommendMangas();
                }
                // Applied after either branch, so the description and subtitle update even when
                // the body falls back to recommendations.
                giftDescr.setText(StringUtils.emptyIfNull(data.getRewardDescription()));
                subTitle.setText(StringUtils.emptyIfNull(data.getVipOpenDescription()));
            }

            @Override
            public void onFailure(HttpException e) {
                // On errors giftDescr stays cleared, and subTitle keeps whatever text it last
                // showed.
                loadRecommendMangas();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                loadRecommendMangas();
            }
        });
    }
}
