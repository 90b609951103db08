/*
 * Fills the top header of the VIP page: avatar, display name, a row of VIP badge images or a
 * status line, and one action button. bindView first picks the button label from login and VIP
 * state. It then calls loginView for signed-in users or unLoginView for signed-out ones, and
 * finally sets the avatar from the stored user record. The caller supplies the button's click
 * handler, so this holder only decides the label. Badge images are built in code by
 * getVipImageView and replace the row's contents each time a VIP is bound.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class MyVipHeadViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private SimpleDraweeView mHead;
    private TextView mNameTv;
    private TextView mTvipState;
    /**
     * The badge row, filled at bind time with image views built in code.
     */
    private LinearLayout mLinerVip;
    private TextView mLoginTv;

    public MyVipHeadViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mHead = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
        mNameTv = (TextView) itemView.findViewById(R.id.tv_name);
        mTvipState = (TextView) itemView.findViewById(R.id.tv_vip_state);
        mLinerVip = (LinearLayout) itemView.findViewById(R.id.ll_vip_state);
        mLoginTv = (TextView) itemView.findViewById(R.id.tv_login);
        // The action button's orange gradient with 26dp corners is set only here; later binds
        // change only its text.
        DrawViewUilt.setGradientBackgroundWithRadius(mLoginTv, ManhuarenApplication.getInstance().getResources().getColor(R.color.color_fd9600),mContext.getResources().getColor(R.color.color_f7bb05), ScreenUtils.dpToPxFloat(26.0F));
        // The dark-mode flag defaults to true when it has never been saved, so the tinted avatar
        // background is applied unless the preference is stored as false.
        boolean isDark = SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true);
        if (isDark) {
            Drawable drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.icon_my_vip_head_bg);
            // An alpha of 128 out of 255 draws the background at about half opacity.
            drawable.setAlpha(128);
            mHead.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The name comes from the stored user: the formatted nickname when one is present, otherwise
     * the user name or the default label. The same default label is used when no user is stored.
     */
    private void loginView(VipBean vipBean) {
        MHRUserBean mhrUserBean = UserInfoController.loadUser();
        if (mhrUserBean != null) {
            if (!StringUtils.isEmpty(mhrUserBean.getNickName())) {
                mNameTv.setText(StringUtils.formatNickName(mhrUserBean.getNickName()));
            } else {
                mNameTv.setText(StringUtils.getNameOrDefault(mhrUserBean.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
            }
        } else {
            mNameTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_logo_default));
        }
        // A null bean hides the badge row and shows the login prompt text instead, and the method
        // stops here.
        if (vipBean == null) {
            mLinerVip.setVisibility(View.GONE);
            mTvipState.setVisibility(View.VISIBLE);
            mTvipState.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_login_info));
            return;
        }
        // For a non-null bean whose isVip is not 1, nothing below runs, so the badge row and
        // status line keep their current visibility.
        if (vipBean.getIsVip() == 1) {
            mTvipState.setVisibility(View.GONE);
            // Clearing first stops repeated binds from appending a second set of badges.
            mLinerVip.removeAllViews();
            mLinerVip.setVisibility(View.VISIBLE);
            int vipStatus = vipBean.getVipStatus();
            // Status 0 uses the active badge images, and 1 or 2 use the expired ones. Any other
            // status leaves the row visible but empty.
            if (vipStatus == 0) {
                if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                    // The level badge is looked up by resource name; for example, level 3 becomes
                    // "vip_level_3" in mipmap. Levels outside 1 to 5 get no level badge.
                    mLinerVip.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_level_" + (vipBean.getVipLevel()), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()),false));
                }
                // A tag of 1 adds the yearly badge after the level badge, with a left margin
                // separating the two.
                if (vipBean.getVipTag() == 1) {
                    mLinerVip.addView(getVipImageView(R.mipmap.vip_level_year,true));
                }
            } else if (vipStatus == 1 || vipStatus == 2) {
                if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                    mLinerVip.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_timeout_level_" + (vipBean.getVipLevel()), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()),false));
                }
                if (vipBean.getVipTag() == 1) {
                    mLinerVip.addView(getVipImageView(R.mipmap.vip_timeout_level_year, true));
                }
            }
        }
    }

    /**
     * Builds one fixed-size badge: its width and height come from the space_40 and space_15
     * dimensions, truncated to whole pixels, and the image is stretched with FIT_XY. isMargin adds
     * a space_3 left margin. Returns null when there is no context.
     */
    private ImageView getVipImageView(int resId,boolean isMargin){
        if (mContext == null) return null;
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isMargin) {
            layoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_3),0,0,0);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutParams.width = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_40);
        layoutParams.height = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resId);
        return imageView;
    }

    /**
     * Signed-out counterpart of the name logic in loginView, reading the locally stored anonymous
     * user. Only the name is set here.
     */
    private void unLoginView() {
        MHRAnonyUserBean mhrAnonyUserBean = UserInfoController.loadAnonymousUser();
        if (mhrAnonyUserBean != null) {
            if (!StringUtils.isEmpty(mhrAnonyUserBean.getNickname())) {
                mNameTv.setText(StringUtils.formatNickName(mhrAnonyUserBean.getNickname()));
            } else {
                mNameTv.setText(StringUtils.getNameOrDefault(mhrAnonyUserBean.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
            }
        } else {
            mNameTv.setText(ManhuarenApplication.getInstance().getString(R.string.str_logo_default));
        }
    }

    /**
     * A user id of -1 means signed out. Signed-in VIPs see the renew label when vipStatus is 0 and
     * the open label otherwise. For example, isVip 1 with vipStatus 2 gives the open label and the
     * expired badges.
     */
    public void bindView(VipBean vipBean, View.OnClickListener onClickListener) {
        mLoginTv.setOnClickListener(onClickListener);
        if (UserInfoController.getLoggedInUserId() == -1) {
            mLoginTv.setText(mContext.getString(R.string.str_self_login));
            unLoginView();
        } else if (vipBean != null && vipBean.getIsVip() == 1) {
            if (vipBean.getVipStatus() != 0) {
                mLoginTv.setText(mContext.getString(R.string.str_self_open_vip));
            } else {
                mLoginTv.setText(mContext.getString(R.string.str_self_goon_vip));
            }
            loginView(vipBean);
        } else {
            // Covers signed-in users whose bean is null or whose isVip is not 1.
            mLoginTv.setText(mContext.getString(R.string.str_self_open_vip));
            mTvipState.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_login_info));
            loginView(vipBean);

        }

        // The avatar comes only from the signed-in user record, so signed-out users, and users
        // with an empty head image URL, get the default picture.
        if (UserInfoController.loadUser() != null) {
            String headUrl = UserInfoController.loadUser().getUserHeadimageUrl();
            if (!StringUtils.isEmpty(headUrl)) {
                mHead.setImageURI(Uri.parse(headUrl));
            } else {
                mHead.setImageResource(R.mipmap.icon_s_def_head);
            }
        } else {
            mHead.setImageResource(R.mipmap.icon_s_def_head);
        }
    }
}
