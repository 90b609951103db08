/*
 * Binds user tag labels and VIP badge images onto views the caller passes in. The two tag binders
 * read only the first tag entry and style the tag TextView from its colors. They then measure the
 * tag text, give the name view a right margin, and give the tag view (or its container) an equal
 * negative left margin, so the tag sits in the space reserved beside the name. Both binders cast
 * layout params to RelativeLayout.LayoutParams, so those views must sit in a RelativeLayout.
 * setVipIcons hides all three badge images first and then shows only the ones that the VIP status,
 * level and tag call for.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.entity.UserIdTagsEntity;

import java.util.ArrayList;

/**
 * 用户标签、vip标签工具类
 */
public class UserTagUtil {
    /**
     * 通用标签·间距
     */
    public static int tagSpacing;

    static {
        // Computed once at class load from getDpToPx(10) and cast to int, which drops any
        // fraction. The field is public and mutable, so any later write changes the spacing for
        // every later call.
        tagSpacing = (int) ManhuarenApplication.getDpToPx(10);
    }

    /**
     * 显示第一条用户标签的文本、背景和字体颜色，并按标签宽度调整名称与标签的边距
     */
    public static void bindSingleTag(ArrayList<UserIdTagsEntity> userTagsEntityList, TextView tvName, TextView tvTag) {
        // An empty list only hides the tag; margins set by an earlier call on these views are left
        // as they were.
        if (StringUtils.isEmptyList(userTagsEntityList)) {
            tvTag.setVisibility(View.GONE);
            return;
        }

        // Only the first entry is shown; later entries are ignored.
        UserIdTagsEntity userIdTagsEntity = userTagsEntityList.get(0);
        if (StringUtils.isEmpty(userIdTagsEntity.getContent())) {
            tvTag.setVisibility(View.GONE);
            return;
        } else {
            tvTag.setVisibility(View.VISIBLE);
        }
        tvTag.setText(userIdTagsEntity.getContent());
        tvTag.setBackground(CuscomDrawableUtil.createBackground(userIdTagsEntity.getBgcolor()));
        try {
            // The text color is parsed inside its own try, so a malformed or null textcolor is
            // only logged and the view keeps its previous color while the binding continues.
            tvTag.setTextColor(Color.parseColor(userIdTagsEntity.getTextcolor().trim()));
        } catch (Exception e) {
            Logger.logErrorException(e);
        }

        //动态计算标签尺寸，处理标签边距
        Rect bounds = new Rect();
        // Measures the tight pixel bounds of the tag text with the tag view's current paint, so
        // the text size must already be set; the view's padding is not included.
        tvTag.getPaint().getTextBounds(userIdTagsEntity.getContent(), 0, userIdTagsEntity.getContent().length(), bounds);
        // Example: text 40 px wide with tagSpacing 30 gives diffSpacing 70.
        int diffSpacing = bounds.width() + tagSpacing;
        RelativeLayout.LayoutParams marginLayoutParam = (RelativeLayout.LayoutParams) tvName.getLayoutParams();

        // The name reserves diffSpacing on its right and the tag is then pulled left by the same
        // amount, so the tag lands in that gap; the name's other three margins are overwritten
        // with 0.
        marginLayoutParam.setMargins(0, 0,
                diffSpacing, 0);
        tvName.setLayoutParams(marginLayoutParam);

        final RelativeLayout.LayoutParams marginLayoutParamUserTag = (RelativeLayout.LayoutParams) tvTag.getLayoutParams();
        // This must stay the negative of the name's right margin; changing one without the other
        // breaks the overlap.
        marginLayoutParamUserTag.setMargins(-diffSpacing, 0, 0, 0);
        tvTag.setLayoutParams(marginLayoutParamUserTag);
    }

    /**
     * 同 bindSingleTag，边距额外加上 offset，负边距作用于标签容器
     */
    public static void bindTagWithOffset(ArrayList<UserIdTagsEntity> userTagsEntityList, TextView tvName, TextView tvTag, LinearLayout layoutTag, int offset) {
        // Same early exits as bindSingleTag; only tvTag is hidden, and layoutTag keeps its current
        // visibility.
        if (StringUtils.isEmptyList(userTagsEntityList)) {
            tvTag.setVisibility(View.GONE);
            return;
        }

        UserIdTagsEntity userIdTagsEntity = userTagsEntityList.get(0);
        if (StringUtils.isEmpty(userIdTagsEntity.getContent())) {
            tvTag.setVisibility(View.GONE);
            return;
        } else {
            tvTag.setVisibility(View.VISIBLE);
        }
        tvTag.setText(userIdTagsEntity.getContent());
        tvTag.setBackground(CuscomDrawableUtil.createBackground(userIdTagsEntity.getBgcolor()));
        try {
            tvTag.setTextColor(Color.parseColor(userIdTagsEntity.getTextcolor().trim()));
        } catch (Exception e) {
            Logger.logErrorException(e);
        }

        //动态计算标签尺寸，处理标签边距
        Rect bounds = new Rect();
        tvTag.getPaint().getTextBounds(userIdTagsEntity.getContent(),
                0, userIdTagsEntity.getContent().length(), bounds);
        int diffSpacing = bounds.width() + tagSpacing;
        RelativeLayout.LayoutParams marginLayoutParam = (RelativeLayout.LayoutParams) tvName.getLayoutParams();

        // offset widens both the gap and the pull: with diffSpacing 70 and offset 12, the name
        // gets right margin 82 and layoutTag gets left margin -82.
        marginLayoutParam.setMargins(0, 0,
                diffSpacing + offset, 0);
        tvName.setLayoutParams(marginLayoutParam);

        // The negative margin goes on layoutTag, so tvTag's own margins are not touched here.
        final RelativeLayout.LayoutParams marginLayoutParamUserTag = (RelativeLayout.LayoutParams) layoutTag.getLayoutParams();
        marginLayoutParamUserTag.setMargins(-diffSpacing - offset, 0, 0, 0);
        layoutTag.setLayoutParams(marginLayoutParamUserTag);
    }

    /**
     * 根据vip状态显示帽子、等级和年费图标
     */
    public static void setVipIcons(VipBean vip, ImageView ivHat, ImageView ivLevel, ImageView ivYear) {
        // Any missing image view makes the call a no-op, leaving earlier visibility untouched.
        if (ivHat == null || ivLevel == null || ivYear == null) {
            return;
        }

        // Everything is hidden first, so a null vip, or a status other than 0, 1 or 2, leaves all
        // three badges hidden.
        ivHat.setVisibility(View.GONE);
        ivLevel.setVisibility(View.GONE);
        ivYear.setVisibility(View.GONE);
        if (vip == null) {
            return;
        }
        // Status 0 uses the normal image set; statuses 1 and 2 share the timeout set below, with
        // the same level and tag rules.
        if (vip.getVipStatus() == 0) {
            ivHat.setVisibility(View.VISIBLE);
            ivHat.setImageResource(R.mipmap.vip_hat);
            // Only levels 1 to 5 get a level image; any other level shows the hat alone.
            if ((vip.getVipLevel() >= 1) && (vip.getVipLevel() <= 5)) {
                ivLevel.setVisibility(View.VISIBLE);
                // The image is resolved by name at runtime, e.g. level 3 looks up the mipmap
                // vip_level_3 in the app package; getIdentifier returns 0 when no such resource
                // exists.
                String vipLevelId = "vip_level_" + vip.getVipLevel();
                ivLevel.setImageResource(ManhuarenApplication.getInstance().getResources().
                        getIdentifier(vipLevelId, "mipmap", ManhuarenApplication.getInstance().getAppPackageName()));
            }
            // The year badge shows only when vipTag is exactly 1.
            if (vip.getVipTag() == 1) {
                ivYear.setVisibility(View.VISIBLE);
                ivYear.setImageResource(R.mipmap.vip_level_year);
            }
        } else if (vip.getVipStatus() == 1 || vip.getVipStatus() == 2) {
            ivHat.setVisibility(View.VISIBLE);
            ivHat.setImageResource(R.mipmap.vip_timeout_hat);
            if ((vip.getVipLevel() >= 1) && (vip.getVipLevel() <= 5)) {
                ivLevel.setVisibility(View.VISIBLE);
                // Same lookup with the timeout prefix, e.g. level 2 becomes vip_timeout_level_2.
                String vipLevelId = "vip_timeout_level_" + vip.getVipLevel();
                ivLevel.setImageResource(ManhuarenApplication.getInstance().getResources().
                        getIdentifier(vipLevelId, "mipmap", ManhuarenApplication.getInstance().getAppPackageName()));
            }
            if (vip.getVipTag() == 1) {
                ivYear.setVisibility(View.VISIBLE);
                ivYear.setImageResource(R.mipmap.vip_timeout_level_year);
            }
        }

    }
}
