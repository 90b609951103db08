/*
 * Binds SelfListEntity rows for profile and settings lists, all from one layout whose optional
 * parts are switched on or off for each item. sourceClassName chooses a screen variant: the self
 * fragment bolds titles, the personal screen shows a name column instead of icon and content, and
 * the wallet screen hides icons and drops left padding. Because rows are recycled, bindView first
 * resets the visibilities it manages and then turns on what the item needs. Switch rows pass taps
 * to SettingListener without changing the entity, so the caller updates isSwitch and rebinds to
 * change the image. The icon sizes are read once in the constructors.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.PersonalActivity;
import com.soltetia.cartoon.activities.SelfWalletActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.fragments.SelfFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URI;

public class SelfAdapter extends CommonAdapter<SelfListEntity> {

    /**
     * Empty by default, which matches none of the class-name checks, so rows take the default
     * branch.
     */
    public String sourceClassName = "";

    /**
     * The pixel sizes come from getDimension and are truncated to int.
     */
    public int gameIconSize;
    public int iconSize;
    public int space39;
    public int horizontalMargin;
    /**
     * Used only to load the ad tag image on game rows.
     */
    public ImageLoader imageLoader= ImageLoader.getInstance();
    public SettingListener settingListener;

    public SelfAdapter() {
        gameIconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_50);
        iconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_20);
        space39 = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_39);

        horizontalMargin = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_20);
    }

    public SelfAdapter(String sourceClassName) {
        this.sourceClassName = sourceClassName;
        gameIconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_50);
        iconSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_20);
        space39 = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_39);
        horizontalMargin = (int) ManhuarenApplication.getInstance().getResources().getDimension(
                R.dimen.space_20);
    }

    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_item_self;
    }

    @Override
    public void bindView(ViewHolder holder, final SelfListEntity item, int position) {
        RelativeLayout rl_layout = (RelativeLayout) holder.findView(R.id.rl_layout);
        RelativeLayout ll_content = (RelativeLayout) holder.findView(R.id.ll_content);
        View line_all = holder.findView(R.id.line_all);
        View line_half = holder.findView(R.id.line_half);
        ImageView iv_icon = (ImageView) holder.findView(R.id.iv_icon);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        ImageView iv_arrow = (ImageView) holder.findView(R.id.iv_arrow);
        TextView tv_red_point = (TextView) holder.findView(R.id.tv_red_point);
        View vi_red_point = holder.findView(R.id.vi_red_point);
        TextView tv_context_right = (TextView) holder.findView(R.id.tv_context_right);
        SimpleDraweeView iv_head = (SimpleDraweeView) holder.findView(R.id.iv_head);
        View line_bottom = holder.findView(R.id.line_bottom);
        View line_space = holder.findView(R.id.line_space);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_sub_content = (TextView) holder.findView(R.id.tv_sub_content);
        SimpleDraweeView iv_game_icon = (SimpleDraweeView) holder.findView(R.id.iv_game_icon);
        RecycledImageView iv_ad_tag = (RecycledImageView) holder.findView(R.id.iv_ad_tag);
        TextView tv_content2 = (TextView) holder.findView(R.id.tv_content2);
        ImageView iv_switch = (ImageView) holder.findView(R.id.iv_switch);

        // On switch rows the arrow is set INVISIBLE, so it still takes up its space, and the open
        // or closed image follows isSwitch.
        if(item.isSwitchType()){//开关类型的布局
            iv_arrow.setVisibility(View.INVISIBLE);
            iv_switch.setVisibility(View.VISIBLE);
            // The listener is attached again on every bind so that it captures the current item.
            iv_switch.setOnClickListener(v -> onSwitchClicked(item, v));
            if (item.isSwitch()){//是打开状态
                iv_switch.setImageResource(R.mipmap.switch_open);
            }else {//是关闭状态
                iv_switch.setImageResource(R.mipmap.switch_close);
            }
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
            iv_switch.setVisibility(View.GONE);
        }

        // The background and ad tag are reset for recycled rows, and only the game branch can show
        // the tag again.
        rl_layout.setBackgroundResource(R.drawable.bg_self_item_bg_white);
        iv_ad_tag.setVisibility(View.GONE);

        //先把所有分割线都不显示，再按照lineType显示对应的分割线
        line_all.setVisibility(View.GONE);
        line_half.setVisibility(View.GONE);
        line_bottom.setVisibility(View.GONE);
        line_space.setVisibility(View.GONE);

        //lineType=0表示不显示分割线； lineType=1，显示line_half；lineType=2，显示line_half和line_space；lineType=3表示只显示line_space；
        if (item.getLineType()==0) {
        }else if (item.getLineType()==1) {
            line_half.setVisibility(View.VISIBLE);
        }else if (item.getLineType()==2) {
            line_half.setVisibility(View.VISIBLE);
            line_space.setVisibility(View.VISIBLE);
        }else if (item.getLineType()==3) {
            line_space.setVisibility(View.VISIBLE);
        }else if (item.getLineType()==4) {
            // lineType 4 shows the half, bottom and space lines and also hides the arrow. Values
            // other than 0 to 4 show no lines.
            line_half.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.VISIBLE);
            line_space.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.INVISIBLE);
        }

        // When the adapter was built for SelfFragment, this applies to every row.
        if (sourceClassName.equals(SelfFragment.class.getSimpleName())) {
            tv_content.getPaint().setFakeBoldText(true);
        }

        // Only positive counts show the badge, as text from StringUtils.formatCount. A count of -1
        // is used further down as the dot marker for the welfare-hall row.
        if (item.getRedCount() > 0) {
            tv_red_point.setVisibility(View.VISIBLE);
            tv_red_point.setText(StringUtils.formatCount(item.getRedCount()));
        } else {
            tv_red_point.setVisibility(View.GONE);
        }


        // For the wallet, VIP and real-name rows the right-hand text is parsed as HTML so that its
        // markup is rendered. Other rows show it as plain text.
        if (item.getContentId()==R.string.str_self_wallet
                || item.getContentId()==R.string.str_self_vip
                || item.getContentId()==R.string.str_self_realname) {
            tv_context_right.setText(Html.fromHtml(StringUtils.nullToEmpty(item.getContentRight())));
        } else {
            tv_context_right.setText(StringUtils.nullToEmpty(item.getContentRight()));
        }

        // The dot is hidden by default and shown again only for the welfare-hall row when its red
        // count is -1.
        vi_red_point.setVisibility(View.GONE);

        //头像item显示
        if (item.isShowHead()) {
            iv_head.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getHeadUrl())) {
                // An empty URL shows the default avatar, built from the resource URI prefix
                // followed by the resource id.
                iv_head.setImageURI(Uri.parse(
                        ImagePipelineConfigFactory.RES_URI_PREFIX + R.mipmap.default_avatar_nologin));
            } else {
                try {
                    // The java.net.URI constructor serves as a syntax check. A malformed URL skips
                    // setImageURI, and the recycled view keeps its previous image.
                    new URI(item.getHeadUrl());
                    iv_head.setImageURI(Uri.parse(item.getHeadUrl()));
                } catch (Exception e) {

                }
            }
        } else {
            iv_head.setVisibility(View.GONE);
        }


        //个人中心显示item
        if (sourceClassName.equals(PersonalActivity.class.getSimpleName())) {
            // INVISIBLE keeps the icon's space while the name column shows the item's string
            // resource. The half line gets a left margin of space_10 and the right text a right
            // margin of space_12.
            iv_icon.setVisibility(View.INVISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(StringUtils.nullToEmpty(
                    holder.getContext().getString(item.getContentId())));
            tv_content.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line_half.getLayoutParams();
            params.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            line_half.setLayoutParams(params);

            RelativeLayout.LayoutParams tv_context_rightParams = (RelativeLayout.LayoutParams) tv_context_right.getLayoutParams();
            tv_context_rightParams.setMargins(0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12), 0);
            tv_context_right.setLayoutParams(tv_context_rightParams);

        } else {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(item.getIconId());

            tv_name.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            // A contentId of 0 leaves the title empty. The welfare-hall row takes its title from
            // getContent2 instead of its string resource.
            if (item.getContentId() != 0) {
                if (item.getContentId() == R.string.str_welfare_hall) {
                    if (item.getRedCount() == -1) {
                        vi_red_point.setVisibility(View.VISIBLE);
                    }
                    tv_content.setText(StringUtils.nullToEmpty(item.getContent2()));
                } else {
                    tv_content.setText(StringUtils.nullToEmpty(
                            holder.getContext().getString(item.getContentId())));
                }
            } else {
                tv_content.setText("");
            }


            tv_sub_content.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(item.getSubContent())){
                tv_sub_content.setVisibility(View.VISIBLE);
                tv_sub_content.setText(item.getSubContent());
            } else {
                tv_sub_content.setVisibility(View.VISIBLE);
                tv_sub_content.setText("");
            }


            if (item.isGameHalfLine()) {//此处处理游戏的分隔线
                // Either way the half line gets horizontalMargin on both sides.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line_half.getLayoutParams();
                params.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                line_half.setLayoutParams(params);
            }else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line_half.getLayoutParams();
                params.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                line_half.setLayoutParams(params);
            }

            // The visibility of the sub-content set above is final only here: game rows show it,
            // and other rows hide it whatever getSubContent holds.
            if (item.isGame()) {//设置游戏的布局
                tv_sub_content.setVisibility(View.VISIBLE);
                iv_game_icon.setVisibility(View.VISIBLE);
                iv_icon.setVisibility(View.INVISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_icon.getLayoutParams();
                // The hidden icon is still resized, and because INVISIBLE keeps layout space, the
                // row reserves a game-sized square.
                layoutParams.height = layoutParams.width = gameIconSize;
                iv_icon.setLayoutParams(layoutParams);

                if (item.getGameBean() != null) {
                    tv_content.setText(StringUtils.nullToEmpty(item.getGameBean().getTitle()));
                    tv_sub_content.setText(StringUtils.nullToEmpty(item.getGameBean().getDescription()));
                    iv_game_icon.setImageURI(Uri.parse(StringUtils.nullToEmpty(item.getGameBean().getImageUrl())));
                } else {
                    // Without a game bean the title, description and game image are cleared, so
                    // nothing remains from a recycled row.
                    tv_content.setText("");
                    tv_sub_content.setText("");
                    iv_game_icon.setImageURI(Uri.parse(""));
                }

                if (item.getGameBean() != null) {
                    // AdUtil gets the show flag and the sign URL. Without a bean the tag stays
                    // GONE from the earlier reset.
                    AdUtil.showGdtAdImage(iv_ad_tag, item.getGameBean().getIsShowAdSign(),
                            item.getGameBean().getAdSignUrl(), imageLoader);
                }
            } else {
                tv_sub_content.setVisibility(View.GONE);
                iv_game_icon.setVisibility(View.GONE);
                iv_icon.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_icon.getLayoutParams();
                // Restores the normal icon size so that a row recycled from a game row does not
                // keep the larger square.
                layoutParams.height = layoutParams.width = iconSize;
                iv_icon.setLayoutParams(layoutParams);
            }

            // Only the VIP row shows getContent2 as a second text.
            if (item.getContentId() == R.string.str_self_vip) {
                tv_content2.setVisibility(View.VISIBLE);
                tv_content2.setText(StringUtils.nullToEmpty(item.getContent2()));
            } else {
                tv_content2.setVisibility(View.GONE);
            }

            if (sourceClassName.equals(SelfWalletActivity.class.getSimpleName())) { //钱包不显示图标
                iv_icon.setVisibility(View.GONE);
                ll_content.setPadding(0, 0, 0, 0);
            } else {
                // This check comes after the game branch, so on the wallet screen it overrides the
                // icon visibility set there. Other screens get a left padding of space_10.
                ll_content.setPadding((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            }
        }
    }

    /**
     * Passes the tap to the listener if one is set, and otherwise the tap does nothing. The switch
     * image and the entity are not changed here.
     */
    public final void onSwitchClicked(SelfListEntity item, View iv_switch) {
        if (settingListener != null){
            settingListener.onSwitch(item);
        }
    }

    public interface SettingListener {
        void onSwitch(SelfListEntity item);
    }
}
