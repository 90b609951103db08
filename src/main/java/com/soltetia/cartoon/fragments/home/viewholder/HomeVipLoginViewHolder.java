/*
 * Renders the home-page header card that switches between a logged-in VIP prompt and a logged-out
 * login prompt, with an optional row of menu shortcuts underneath. bindView is the entry point: it
 * lays out the menus and background, wires the single action button, then reads the login state
 * and calls loginView or unLoginView. Those two helpers set the button's text, and the click
 * listener later reads that text back to decide whether to open the VIP center or the login
 * screen, so the label and the action must stay in step.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;

public class HomeVipLoginViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView mHead;
    private TextView mTvVip;
    private TextView mUnLoginInfo;
    private TextView mLoginBtn;
    private LinearLayout menusLl;
    private Context mContext;
    private View spaceBottom;

    public HomeVipLoginViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        spaceBottom = (view.findViewById(R.id.space_bottom));
        mHead = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
        mTvVip = (TextView) view.findViewById(R.id.tv_not_vip_info);
        mUnLoginInfo = (TextView) view.findViewById(R.id.tv_unLogin_info);
        mLoginBtn = (TextView) view.findViewById(R.id.tv_login);
        menusLl = (LinearLayout) view.findViewById(R.id.ll_menus);
        // The bottom spacer is hidden once at construction and never shown again by this holder.
        spaceBottom.setVisibility(View.GONE);
    }

    /**
     * Logged-in state. The "not VIP" hint is shown only when the user exists, has a non-empty head
     * image URL and has a VIP record whose flag is not 1; a user without a head URL keeps the hint
     * hidden.
     */
    private void loginView() {
        mUnLoginInfo.setVisibility(View.GONE);
        mTvVip.setVisibility(View.GONE);
        // This label is what the button's click listener compares against to open the VIP center.
        mLoginBtn.setText(ManhuarenApplication.getInstance().getString(R.string.str_h_vip_info_open));
        MHRUserBean user = UserInfoController.loadUser();
        if (null != user) {
            String headImgUrl = user.getUserHeadimageUrl();
            if (!StringUtils.isEmpty(headImgUrl)) {
                mHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(headImgUrl)));

                VipBean vipBean = user.getVip();
                if (vipBean != null) {
                    if (vipBean.getIsVip() != 1) {
                        mTvVip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void unLoginView() {
        mTvVip.setVisibility(View.GONE);
        mUnLoginInfo.setVisibility(View.VISIBLE);
        mLoginBtn.setText(ManhuarenApplication.getInstance().getString(R.string.str_login));
    }

    /**
     * A null bean returns before anything is touched, so a recycled holder keeps its previous
     * content and listeners.
     */
    public void bindView(final Context context, HomeHeadEntity bean) {
        if (null == bean) {
            return;
        }
        // The item's layout params are changed in place, so the margins set below replace whatever
        // a previous bind left.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // With no menus the card uses the bottom-only background and gains a 20dp top margin; with
        // menus it uses the full background and no margin.
        if (StringUtils.isListEmpty(bean.getMenus())) {
            menusLl.setVisibility(View.GONE);
            itemView.setBackgroundResource(R.mipmap.home_vip_b_bg_bottom);
            lp.setMargins(0, ScreenUtils.dpToPx(20), 0, 0);
        } else {
            itemView.setBackgroundResource(R.mipmap.home_vip_bg);
            lp.setMargins(0, 0, 0, 0);
            menusLl.setVisibility(View.VISIBLE);
            // Clearing first is required because holders are reused; without it each rebind would
            // append another copy of the menu row.
            menusLl.removeAllViews();
            ArrayList<GetHomeV2Bean.Menu> menus = bean.getMenus();
            for (final GetHomeV2Bean.Menu menu : menus){
                View menuView = LayoutInflater.from(context).inflate(R.layout.item_menu_view, null);
                ImageView iconView = (ImageView) menuView.findViewById(R.id.iv_icon);
                // The dark-mode flag defaults to true, so the black icon is used unless the
                // preference is stored as false.
                String iconUrl = SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true) ? menu.getBlackIcon() : menu.getIcon();
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.nullToEmpty(iconUrl), iconView, DisplayImageOptionsFactory.defaultFadeOptions());
                TextView contentTv = (TextView) menuView.findViewById(R.id.tv_content);
                contentTv.setText(StringUtils.nullToEmpty(menu.getTitle()));
                // Width MATCH_PARENT with weight 1 gives every menu an equal share of the row, for
                // example four menus each take a quarter.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // Menus with skip type 0 get no click listener and are display-only.
                if (menu.getSkipType() != 0) {
                    menuView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A non-empty route URL takes priority; the skip type and browser URL
                            // are used only when there is no route.
                            if (!StringUtils.isEmpty(menu.getRouteUrl())) {
                                RouterUtil.openRoute(context, menu.getRouteUrl(), menu.getRouteParams());
                                return;
                            }
                            HomeSkipUtil.openWebOrTarget(context, menu.getSkipType(), menu.getBrowserUrl(), menu.getTitle());
                        }
                    });
                }
                menusLl.addView(menuView, layoutParams);
            }
        }

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by comparing the button's current text with the two string
                // resources; text matching neither does nothing.
                if (ManhuarenApplication.getInstance().getString(R.string.str_h_vip_info_open).equals(mLoginBtn.getText().toString())) {
                    if (itemView != null && itemView.getContext() != null) {
                        RechargeController.openVipCenterDefault(itemView.getContext());
                    }
                } else if (ManhuarenApplication.getInstance().getString(R.string.str_login).equals(mLoginBtn.getText().toString())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        DrawViewUilt.setGradientBackgroundWithRadius(mLoginBtn, mContext.getResources().getColor(R.color.color_fd9600), mContext.getResources().getColor(R.color.color_f7bb05), ScreenUtils.dpToPxFloat(26));
        // A logged-in user ID of -1 marks the logged-out state.
        if (UserInfoController.getLoggedInUserId() == -1) {
            unLoginView();
        } else {
            loginView();
        }
    }
}
