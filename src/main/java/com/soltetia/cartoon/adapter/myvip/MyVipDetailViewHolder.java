/*
 * Binds a user's VIP data into one RecyclerView row: a growth bar between two levels, expiry text,
 * four reward counts and a savings hint. bindView either hides the level rows for a logged-out
 * user or calls loginView. loginView calls levelView and then fills the remaining text. levelView
 * sets the level labels, computes a percent and stores it as the progress bar's tag, and only then
 * calls growValueViewWidth. growValueViewWidth measures those texts and reads that tag to size the
 * end labels and slide the grow value badge along the bar. One shared click listener opens a web
 * page whose address depends on which view was tapped.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.user.UserVipEntity;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class MyVipDetailViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvReceive, mTvReading, mTvDiscount, mTvGiving, mTvSave;

    private RelativeLayout mRelVipDetail;

    private Context mContext;

    private RelativeLayout mLevelLayout1;
    private TextView mLeftVipLevelTv;
    private TextView mRightVipLevelTv;
    private TextView mGrowValueTv;

    private RelativeLayout mLevelLayout2;
    private TextView mLeftGrowValueTv;
    private TextView mRightGrowValueTv;

    /**
     * Shows the growth speed with an up or down arrow; its RelativeLayout rules are rewritten on
     * every bind, putting it right of the grow value badge for low progress and left of it for
     * high progress.
     */
    private TextView mGrowSpeedTv;

    private ProgressBar mLevelPb;

    private ImageView mLevelLeftPointIv;
    private ImageView mLevelRightPointIv;

    private TextView mTValidity;
    private TextView mTvPrivilege;

    public MyVipDetailViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mTvReceive = itemView.findViewById(R.id.tv_receive);
        mTvReading = itemView.findViewById(R.id.tv_reading);
        mTvDiscount = itemView.findViewById(R.id.tv_discount);
        mTvGiving = itemView.findViewById(R.id.tv_giving);
        mTvSave = itemView.findViewById(R.id.tv_save);
        mRelVipDetail = itemView.findViewById(R.id.rl_vip_detail);

        mLevelLayout1=itemView.findViewById(R.id.rl_level_layout1);
        mLeftVipLevelTv = itemView.findViewById(R.id.tv_left_vip_level);
        mRightVipLevelTv = itemView.findViewById(R.id.tv_right_vip_level);
        mGrowValueTv = itemView.findViewById(R.id.tv_grow_value);
        mGrowSpeedTv = itemView.findViewById(R.id.tv_grow_speed);

        mLevelLayout2=itemView.findViewById(R.id.rl_level_layout2);
        mLeftGrowValueTv = itemView.findViewById(R.id.tv_left_grow_value);
        mRightGrowValueTv = itemView.findViewById(R.id.tv_right_grow_value);

        mLevelPb = itemView.findViewById(R.id.pb_level);
        mLevelLeftPointIv = itemView.findViewById(R.id.iv_level_left_point);
        mLevelRightPointIv = itemView.findViewById(R.id.iv_level_right_point);

        mTValidity = itemView.findViewById(R.id.tv_validity);
        mTvPrivilege = itemView.findViewById(R.id.tv_privilege);

        // Level rows start hidden; levelView shows them only when growth info is present.
        levelLayout(View.GONE);
    }

    /**
     * @return 成长值图标偏移
     */
    private int getGrowValueTvOffset() {
        // The shift the badge needs is its measured text width plus space_7_5 minus space_6, but
        // never less than space_17; e.g. with a text width of 40, space_7_5 of 15 and space_6 of
        // 12 the result is 43, unless space_17 is larger.
        int defOffset = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_17);
        int offset = 0;
        if (mGrowValueTv.getText() != null) {
            Rect rect = new Rect();
            mGrowValueTv.getPaint().getTextBounds(mGrowValueTv.getText().toString(), 0, mGrowValueTv.getText().toString().length(), rect);

            offset = rect.width()
                    + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_7_5)
                    - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6);
        }
        Logger.logError("getGrowValueTvOffset defOffset " + defOffset + " leftOffset " + offset);
        if (offset > defOffset) {
            return offset;
        } else {
            return defOffset;
        }
    }

    private int getGrowValueTvOffsetLeft() {
        int leftOffset = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6);

        return leftOffset;
    }

    /**
     * Gives the four end labels one common width and positions the badge and speed text along the
     * bar; it reads the texts set by levelView and the percent stored in the bar's tag, so it must
     * run after both.
     */
    private void growValueViewWidth() {
        if (mLeftVipLevelTv == null || mRightVipLevelTv == null || mRightGrowValueTv == null) {
            return;
        }

        if (mRightGrowValueTv.getText() != null) {
            Rect rect = new Rect();
            Paint textPaint = mRightVipLevelTv.getPaint();

            // Starts from a four-character baseline so short level names still get at least that
            // width; a longer left or right level text replaces it, and all are measured with the
            // right label's paint.
            String text = "VIP1";
            if (mLeftVipLevelTv.getText() != null && text.length() < mLeftVipLevelTv.getText().toString().length()) {
                text = mLeftVipLevelTv.getText().toString();
            }
            if (mRightVipLevelTv.getText() != null && text.length() < mRightVipLevelTv.getText().toString().length()) {
                text = mRightVipLevelTv.getText().toString();
            }
            textPaint.getTextBounds(text, 0, text.length(), rect);

            int levelWidth = rect.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);

            Rect rect2 = new Rect();
            mRightGrowValueTv.getPaint().getTextBounds(mRightGrowValueTv.getText().toString(), 0, mRightGrowValueTv.getText().toString().length(), rect2);

            int growValueWidth = rect2.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);

            // All four labels get the wider of the level width and the right grow value width, so
            // the columns on both sides of the bar match.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mRightGrowValueTv.getLayoutParams();
            rlp.width = Math.max(levelWidth, growValueWidth);
            mRightGrowValueTv.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams) mLeftGrowValueTv.getLayoutParams();
            rlp.width = Math.max(levelWidth, growValueWidth);
            mLeftGrowValueTv.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams) mLeftVipLevelTv.getLayoutParams();
            rlp.width = Math.max(levelWidth, growValueWidth);
            mLeftVipLevelTv.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams) mRightVipLevelTv.getLayoutParams();
            rlp.width = Math.max(levelWidth, growValueWidth);
            mRightVipLevelTv.setLayoutParams(rlp);

            // 计算出进度条最大宽度（除去左右vip图标及宽度、左右间距宽度、及两端成长值字符图标宽度） 为了成长值图标不挡圆点
            int pbMaxWidth = ManhuarenApplication.getWidth() - Math.max(levelWidth, growValueWidth) * 2
                    - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_86);

            // 计算当前成长值图标所在进度条位置
            int tag = 0;
            // The tag is the Integer percent stored by levelView, and its string parses back; with
            // no tag the badge stays at the left end.
            if (mLevelPb.getTag() != null) {
                tag = Integer.valueOf(mLevelPb.getTag().toString());
            }
            // 进度超过一半时，成长值图标向左偏移
            int offset;
            // At or below half, the badge's left edge sits at that percent of the bar width, e.g.
            // 30 on a 600px bar gives 180. Above half it moves further left by the badge offset
            // plus 6dp, so its right side lines up with the point, e.g. 80 gives 480 minus those.
            if (tag <= 50) {
                offset = pbMaxWidth * tag / 100;
            } else {
                offset = pbMaxWidth * tag / 100 - getGrowValueTvOffset() - ScreenUtils.dpToPxInt(6);
            }

            // 计算出成长值能放下的最大值（做容错）
            int maxOffset = pbMaxWidth - getGrowValueTvOffset() + ScreenUtils.dpToPxInt(15);
            Logger.logError("MyVipDetailViewHolder progress " + tag + " offset " + offset + " maxOffset " + maxOffset);
            // Clamps the badge at the bar's right end: the bar width minus the badge offset, with
            // 15dp of slack.
            if (offset > maxOffset) {
                offset = maxOffset;
            }

            Logger.logError("MyVipDetailViewHolder offset " + offset);

            // Setting the params back makes the new left margin apply on the next layout.
            ViewGroup.MarginLayoutParams mlp = (RelativeLayout.LayoutParams) mGrowValueTv.getLayoutParams();
            mlp.setMargins(offset, 0, 0, 0);

            mGrowValueTv.setLayoutParams(mlp);

            rlp = (RelativeLayout.LayoutParams) mGrowSpeedTv.getLayoutParams();
            // Passing 0 as the anchor clears both earlier rules, since a reused holder may still
            // carry the other side's rule from a previous bind.
            rlp.addRule(RelativeLayout.RIGHT_OF, 0);
            rlp.addRule(RelativeLayout.LEFT_OF, 0);
            if (tag <= 50) {
                rlp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_grow_value);
                rlp.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            } else {
                rlp.addRule(RelativeLayout.LEFT_OF, R.id.tv_grow_value);
                // The right margin is space_6 minus the badge's left offset, so it goes negative
                // as the badge moves right.
                rlp.setMargins(0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_6) - offset, 0);
            }

            mGrowSpeedTv.setLayoutParams(rlp);
        }
    }

    /**
     * Shows or hides both level rows together.
     */
    private void levelLayout(int visibility) {
        mLevelLayout1.setVisibility(visibility);
        mLevelLayout2.setVisibility(visibility);
    }

    /**
     * Fills the level rows from the growth info; null info hides the rows and changes nothing
     * else. vip must be non-null, because its flags are read without a check.
     */
    private void levelView(GetVipCenter.VipGrowInfo info, VipBean vip) {
        if (info == null) {
            // 成长等级信息为空，不显示成长值界面
            levelLayout(View.GONE);

            return;
        }
        levelLayout(View.VISIBLE);

        // isValidity is true for any status other than 1.
        boolean isVip = vip.getIsVip() == 1;
        // VIP状态为1表示已过期
        boolean isValidity = vip.getVipStatus() != 1;

        int growValue = info.getUserGrowValueTotal();

        mLeftVipLevelTv.setText(StringUtils.toSafeString(info.getLeftVipLevel()));
        mRightVipLevelTv.setText(StringUtils.toSafeString(info.getRightVipLevel()));

        mGrowValueTv.setText(StringUtils.toSafeString(growValue));
        mLeftGrowValueTv.setText(StringUtils.toSafeString(info.getLeftGrowValue()));
        mRightGrowValueTv.setText(StringUtils.toSafeString(info.getRightGrowValue()));

        // 设置成长值增长趋势
        boolean isGrowValueIncrease = info.isUserGrowValueIncrease();
        // The arrow follows only the increase flag, separately from the sign shown in the speed
        // text.
        Drawable drawable = ManhuarenApplication.getInstance()
                .getResources()
                .getDrawable(isGrowValueIncrease ? R.mipmap.icon_my_vip_level_up : R.mipmap.icon_my_vip_level_down, ManhuarenApplication.getInstance().getTheme());
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        mGrowSpeedTv.setCompoundDrawables(null, null, drawable, null);

        // 设置成长值进度条进度
        try {
            // Integer percent of the way from the left level to the right level, e.g. 30 of 120
            // gives 25. A zero needed value throws, and the catch shows an empty bar and resets
            // the tag.
            int progress = info.getUserOwnedGrowValueFromLeftToRight()
                    * 100 / info.getNeededGrowValueFromLeftToRight();
            Logger.logError("MyVipDetailViewHolder progress " + progress + " isVip " + isVip);
            // 非VIP或VIP已过期做灰显处理
            if (isValidity) {
                mLevelPb.setProgress(isVip ? progress : 0);
            } else {
                mLevelPb.setProgress(0);
            }
            // The tag keeps the computed percent even when the bar is drawn at 0, so
            // growValueViewWidth still places the badge at the real position.
            mLevelPb.setTag(progress);
        } catch (Exception e) {
            mLevelPb.setProgress(0);
            mLevelPb.setTag(0);
        }

        String speed = info.getUserGrowSpeed();
        // Sign of the speed text: none for a zero total, a minus when expired, and a plus for a
        // positive total. A negative total with a valid status sets nothing here, so the view
        // keeps whatever text it already had.
        if (growValue == 0) {
            mGrowSpeedTv.setText(speed);
        } else if (!isValidity) {
            mGrowSpeedTv.setText("-" + speed);
        } else {
            if (growValue > 0) {
                mGrowSpeedTv.setText("+" + speed);
            }
        }

        // 如果该用户为VIP且未过期显示正常显示
        if (isValidity) {
            mGrowValueTv.setTextColor(itemView.getResources().getColor(R.color.color_white));
            // The background variant depends on the bar's drawn progress, not on the tag, so any
            // row drawn at 0 (expired or non-VIP) gets the left-pointing variant.
            mGrowValueTv.setBackgroundResource(mLevelPb.getProgress() <= 50
                    ? R.mipmap.bg_my_vip_level_grow_value_left : R.mipmap.bg_my_vip_level_grow_value);
        } else {
            mGrowValueTv.setTextColor(itemView.getResources().getColor(R.color.color_main));
            mGrowValueTv.setBackgroundResource(mLevelPb.getProgress() <= 50
                    ? R.mipmap.bg_my_vip_level_grow_value_left_timeout : R.mipmap.bg_my_vip_level_grow_value_timeout);
        }

        // 点亮左右两端情况
        if (isValidity) {
            mLevelLeftPointIv.setImageResource(R.mipmap.icon_my_vip_level_point_select);
        } else {
            mLevelLeftPointIv.setImageResource(R.mipmap.icon_my_vip_level_point_normal);
        }
        // The right point lights only once the total reaches the right level's value and the
        // status is valid.
        if (growValue >= info.getRightGrowValue() && isValidity) {
            mLevelRightPointIv.setImageResource(R.mipmap.icon_my_vip_level_point_select);
        } else {
            mLevelRightPointIv.setImageResource(R.mipmap.icon_my_vip_level_point_normal);
        }

        // Runs last because it measures the texts set above and reads the bar's tag.
        growValueViewWidth();
    }

    /**
     * Fills the logged-in view; data, its vip info and its reward totals are dereferenced without
     * checks, so none may be null.
     */
    private void loginView(UserVipEntity data) {
        VipBean vip = data.getVipInfo();
        GetVipCenter.VipGrandTotalReward reward = data.getVipGrandTotalReward();

        // 成长值
        levelView(data.getVipGrowInfo(), vip);

        // Any status other than 1 shows the expiry time formatted into an HTML string resource;
        // status 1 shows the timeout text and also sets the privilege label.
        if (vip.getVipStatus() != 1) {
            mTValidity.setText(Html.fromHtml(String.format(ManhuarenApplication.getInstance().getString(R.string.str_user_vip_layout_vip_expired_time), vip.getVipExpiredTime())));
        } else {
            mTValidity.setText(ManhuarenApplication.getInstance().getString(R.string.str_my_vip_layout_vip_timeout));
            mTvPrivilege.setText(mContext.getString(R.string.str_user_vip_privilege));
        }

        int giftCoinAmount = reward.getGiftCoinAmount();
        if (giftCoinAmount == 0) {
            mTvReceive.setText(mContext.getString(R.string.str_user_vip_no_count));
        } else {
            // A zero count shows the no-count text. Counts of 100000 or more are shown in whole
            // thousands with a k suffix by integer division, e.g. 123456 becomes 123k; smaller
            // counts print in full. The other three rewards repeat this rule.
            String giftCoinAmountStr = giftCoinAmount >= 100000 ? giftCoinAmount / 1000 + "k" : String.valueOf(giftCoinAmount);
            mTvReceive.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), "" + giftCoinAmountStr));
        }

        int readingCouponCount = reward.getReadingCouponCount();
        if (readingCouponCount == 0) {
            mTvReading.setText(mContext.getString(R.string.str_user_vip_no_count));
        } else {
            String countStr = readingCouponCount >= 100000 ? readingCouponCount / 1000 + "k" : String.valueOf(readingCouponCount);
            mTvReading.setText(String.format(mContext.getString(R.string.str_user_vip_read_count), "" + countStr));
        }

        int discountAmount = reward.getDiscountAmount();
        if (discountAmount == 0) {
            mTvDiscount.setText(mContext.getString(R.string.str_user_vip_no_count));
        } else {
            String discountAmountStr = discountAmount >= 100000 ? discountAmount / 1000 + "k" : String.valueOf(discountAmount);
            mTvDiscount.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), "" + discountAmountStr));
        }

        int rechargeAmount = reward.getRechargeAmount();
        if (rechargeAmount == 0) {
            mTvGiving.setText(mContext.getString(R.string.str_user_vip_no_count));
        } else {
            String rechargeAmountStr = rechargeAmount >= 100000 ? rechargeAmount / 1000 + "k" : String.valueOf(rechargeAmount);
            mTvGiving.setText(String.format(mContext.getString(R.string.str_user_vip_coin_count), "" + rechargeAmountStr));
        }

        int totalAmount = reward.getTotalAmount();
        // The savings line appears only for a positive total; zero or a negative total hides it.
        if (totalAmount > 0) {
            String saveHint = String.format(mContext.getResources().getString(R.string.str_vip_total_amount), StringUtils.toSafeString(totalAmount));
            mTvSave.setVisibility(View.VISIBLE);
            mTvSave.setText(saveHint);
        } else {
            mTvSave.setVisibility(View.GONE);
        }

        DrawViewUilt.setRoundedBackground(mTvSave, mContext.getResources().getColor(R.color.color_6), ScreenUtils.dpToPx(12));
        mRelVipDetail.setBackgroundResource(R.mipmap.home_vip_b_bg_bottom);

        // One listener serves all three tappable views and branches on the view id.
        View.OnClickListener listener = onClickListener(data);

        mTvPrivilege.setOnClickListener(listener);

        mLevelLayout1.setOnClickListener(listener);
        mLevelLayout2.setOnClickListener(listener);
    }

    /**
     * Builds a listener that takes the growth page URL for either level row and the privilege page
     * URL for the privilege text. Any other id or an empty URL does nothing; otherwise it opens
     * MHRWebActivity with webType 8 and the URL.
     */
    private View.OnClickListener onClickListener(UserVipEntity data) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                String url = null;
                if (id == R.id.rl_level_layout1 || id == R.id.rl_level_layout2) {
                    url = data.getVipGrowH5Url();
                } else if (id == R.id.tv_privilege) {
                    url = data.getVipPrivilegeH5Url();
                }

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(getContext(MyVipDetailViewHolder.this), MHRWebActivity.class);
                intent.putExtra("webType", 8);
                intent.putExtra("webAdUrl", url);
                getContext(MyVipDetailViewHolder.this).startActivity(intent);
            }
        };
    }

    /**
     * Only hides the level rows; the other views keep whatever they last showed.
     */
    private void unLoginView() {
        levelLayout(View.GONE);
    }

    /**
     * Returns the context taken from the item view at construction, which the anonymous listener
     * uses to start the activity.
     */
    public static Context getContext(MyVipDetailViewHolder holder) {
        return holder.mContext;
    }

    /**
     * A logged-in user id of -1 means no login and selects the hidden-level view; any other id
     * requires non-null data.
     */
    public void bindView(UserVipEntity data) {
        if (UserInfoController.getLoggedInUserId() == -1) {
            unLoginView();
        } else {
            loginView(data);
        }
    }
}
