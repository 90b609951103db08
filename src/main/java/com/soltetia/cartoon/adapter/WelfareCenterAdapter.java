/*
 * Shows a welfare-center page in a RecyclerView from a flat list of row beans, where each bean
 * carries its own view type and the data for one row: a sign-in header, navigation entries,
 * section titles, activity banners or manga recommendations. onCreateViewHolder inflates a layout
 * per type, and onBindViewHolder dispatches on the holder class to that holder's bind method. Each
 * holder caches the bean data it was bound with, so its click listeners can act on it later.
 * Sign-in actions go through an optional SignListener and require a logged-in user. Clearing a red
 * point saves a timestamp through SaveObjectController and tells a hosting HomeActivity to hide
 * its badge.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.AllActivitiesActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.WelfareCenterAdapterBean;
import com.soltetia.cartoon.bean.WelfareCenterBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.bean.sign.SignInfoBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringDesignUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WelfareCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows in display order; the bean at each index decides both the row's layout and the data
     * bound into it.
     */
    private List<WelfareCenterAdapterBean> mList = new ArrayList();
    public static final int TYPE_SIGN_IN = 1;
    public static final int TYPE_NAVIGATIONS = 2;
    public static final int TYPE_TITLE_1 = 3;
    public static final int TYPE_TITLE_2 = 4;
    public static final int TYPE_ACTIVITYS = 5;
    public static final int TYPE_MANGA_RECOMMENDS = 6;
    /**
     * Optional; while it is null, taps on the patch-sign, sign and reminder controls do nothing.
     */
    private SignListener mSignListener;

    public WelfareCenterAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends after existing rows and redraws everything; a null list leaves the data and the view
     * untouched.
     */
    public void addData(List<WelfareCenterAdapterBean> list) {
        if (list != null) {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows with the given list, so it suits a full reload; a null list keeps the old
     * rows rather than clearing them.
     */
    public void notifyData(List<WelfareCenterAdapterBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean, so the data source, not the adapter, decides
        // which layout each position gets.
        return mList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WelfareCenterAdapterBean bean = mList.get(position);
        if (holder instanceof SignInVH) {
            ((SignInVH)holder).bindSignIn(bean);
        } else if (holder instanceof NavigationsVH) {
            ((NavigationsVH)holder).bindNavigation(bean, position);
        } else if (holder instanceof TitleVH) {
            ((TitleVH)holder).bindTitle(bean);
        } else if (holder instanceof ActivitysVH) {
            ((ActivitysVH)holder).bindActivity(bean, position);
        } else if (holder instanceof MangaRecommendsVH) {
            ((MangaRecommendsVH)holder).bindManga(bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both title types share one layout; TitleVH tells them apart again at bind time by
        // reading the bean's view type.
        switch (viewType) {
            case TYPE_SIGN_IN:
                return new SignInVH(mLayoutInflater.inflate(R.layout.item_welfare_center_sign_in, parent, false));
            case TYPE_NAVIGATIONS:
                return new NavigationsVH(mLayoutInflater.inflate(R.layout.item_welfare_center_navigations, parent, false));
            case TYPE_TITLE_1:
            case TYPE_TITLE_2:
                return new TitleVH(mLayoutInflater.inflate(R.layout.item_welfare_center_title, parent, false));
            case TYPE_ACTIVITYS:
                return new ActivitysVH(mLayoutInflater.inflate(R.layout.item_welfare_center_activitys, parent, false));
            case TYPE_MANGA_RECOMMENDS:
                return new MangaRecommendsVH(mLayoutInflater.inflate(R.layout.item_welfare_center_manga_recommends, parent, false));
            default:
                break;
        }
        return null;
    }

    public void setSignListener(SignListener listener) {
        mSignListener = listener;
    }

    /**
     * Assumes the sign-in row is at position 0; on an empty list mList.get(0) throws, so call this
     * only after rows are loaded.
     */
    public void refreshSignInfo(SignInfoBean signInfo) {
        if (signInfo != null) {
            mList.get(0).setSignInfo(signInfo);
            this.notifyItemChanged(0);
        }
    }

    /**
     * Changes the existing SignInfoBean in place and redraws row 0 so the check icon follows the
     * new reminder state; nothing happens if row 0 has no sign info yet.
     */
    public void refreshSignInfo(boolean signRemind) {
        SignInfoBean signInfo = mList.get(0).getSignInfo();
        if (signInfo != null) {
            signInfo.setIsReminderSign(signRemind);
            this.notifyItemChanged(0);
        }
    }

    /**
     * 签到
     */
    public class SignInVH extends RecyclerView.ViewHolder {
        public SimpleDraweeView backgroundImage;
        public ConstraintLayout signLayout;
        public TextView signDate;
        public TextView patchSignView;
        public TextView benefits;
        public TextView signView;
        public RelativeLayout checkLayout;
        public ImageView checkIcon;
        public TextView ruleView;
        public TextView redPointView;

        /**
         * Kept from the last bind so the click listeners set up in the constructor read the
         * current data, not the data from when the holder was created.
         */
        public SignInfoBean signInfo;

        public void bindSignIn(WelfareCenterAdapterBean bean) {
            signInfo = bean.getSignInfo();
            backgroundImage.setImageURI(bean.getBackgroundImageUrl());
            // Without sign info, the whole sign block is hidden and only the background image
            // shows.
            if (signInfo != null) {
                signLayout.setVisibility(View.VISIBLE);
                // Casts the context to BaseActivity, so this adapter must be built with a
                // BaseActivity; the accent color depends on dark mode.
                String color = ((BaseActivity)mContext).getDarkModeStatus(mContext) ? "#D1888A" : "#FF7224";
                SpannableStringBuilder signAsb = new SpannableStringBuilder("连续签到 ");
                // Only the streak number is enlarged and colored. For a streak of 5 the text is
                // "连续签到 5 天"; the prefix is 5 characters long, so both spans cover index 5 to 6.
                AbsoluteSizeSpan signDateSpan = new AbsoluteSizeSpan(ScreenUtils.toPx(48));
                int signDateStart = signAsb.length();
                signAsb.append(signInfo.getContinuousSign() + "");
                int signDateEnd = signAsb.length();
                signAsb.append(" 天");
                signAsb.setSpan(signDateSpan, signDateStart, signDateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                signAsb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), signDateStart, signDateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                signDate.setText(signAsb);

                // The middle part gets a space on each side only when it is non-empty, so an empty
                // reward amount adds no double space. For parts "签到得", "10", "积分" the text becomes
                // "签到得 10 积分".
                String desc2 = StringUtils.safeString(signInfo.getSignRewardDescPart2());
                if (!TextUtils.isEmpty(signInfo.getSignRewardDescPart2())) {
                    desc2 = " " + desc2 + " ";
                }
                String descAllStr = signInfo.getSignRewardDescPart1() + desc2 + signInfo.getSignRewardDescPart3();
                // The highlight is matched on the unpadded middle part, so only the reward amount
                // itself is colored, not the spaces around it.
                benefits.setText(StringDesignUtil.highlight(descAllStr, StringUtils.safeString(signInfo.getSignRewardDescPart2()), color));
                checkIcon.setVisibility(signInfo.isIsReminderSign() ? View.VISIBLE : View.GONE);
                // The red dot shows only for a day that is not yet signed and is flagged for
                // attention; once signed, it is hidden whatever the flag says.
                redPointView.setVisibility((!signInfo.isIsSigned() && signInfo.isRedPoint()) ? View.VISIBLE : View.GONE);
                signView.setText(signInfo.isIsSigned() ? "已签到" : "签到");

            } else {
                signLayout.setVisibility(View.GONE);
            }

        }

        public SignInVH(View itemView) {
            super(itemView);

            backgroundImage = itemView.findViewById(R.id.sdv_bg);
            signLayout = itemView.findViewById(R.id.cl_sign);
            signDate = itemView.findViewById(R.id.tv_sign_date);
            patchSignView = itemView.findViewById(R.id.tv_patch_sign);
            benefits = itemView.findViewById(R.id.tv_benefits);
            signView = itemView.findViewById(R.id.tv_sign);
            checkLayout = itemView.findViewById(R.id.rl_check);
            redPointView = itemView.findViewById(R.id.tv_red_point);
            checkIcon = itemView.findViewById(R.id.iv_check);
            ruleView = itemView.findViewById(R.id.tv_rule);

            patchSignView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSignListener != null) {
                        // A user id of -1 counts as logged out: the login screen opens instead of
                        // asking the listener for patch-sign info.
                        if (UserInfoController.getLoggedInUserId() == -1) {
                            LoginActivity.intoActivity(mContext);
                        } else {
                            mSignListener.getPatchSignInfo();
                        }
                    }
                }
            });

            signView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the day is signed, tapping does nothing, which matches the "已签到" label
                    // set at bind time.
                    if (mSignListener != null && signInfo != null) {
                        if (!signInfo.isIsSigned()) {
                            if (UserInfoController.getLoggedInUserId() == -1) {
                                LoginActivity.intoActivity(mContext);
                            } else {
                                mSignListener.signNow();
                            }
                        }
                    }
                }
            });

            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSignListener != null && signInfo != null) {
                        // Sends the opposite of the current reminder state and leaves the icon as
                        // it is; refreshSignInfo(boolean) is the adapter's way to show the new
                        // state afterwards.
                        mSignListener.signRemind(!signInfo.isIsReminderSign());
                    }
                }
            });

            ruleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the rules page in MHRWebActivity, choosing its content with the
                    // webType extra; this tap works even with no listener or sign info.
                    Intent intent = new Intent(mContext, MHRWebActivity.class);
                    intent.putExtra("webType", 9);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 导航
     */
    public class NavigationsVH extends RecyclerView.ViewHolder {
        public SimpleDraweeView iconImage;
        public TextView nameView;
        public TextView redPointView;

        public WelfareCenterBean.Navigation navigation;
        /**
         * The adapter position at bind time; the click handler uses it to choose which navigation
         * timestamp to save and which row to redraw.
         */
        public int position;

        public void bindNavigation(WelfareCenterAdapterBean bean, int position) {
            navigation = bean.getNavigation();
            this.position = position;
            if (navigation != null) {
                // Uses the dark icon URL while dark mode is on and the normal one otherwise.
                iconImage.setImageURI(BaseActivity.getDarkModeStatus(mContext) ?
                        navigation.getBlackImageUrl() : navigation.getImageUrl());
                nameView.setText(StringUtils.safeString(navigation.getNavigationName()));
                redPointView.setVisibility(navigation.isRedPoint() ? View.VISIBLE : View.GONE);
            } else {
                // With no navigation data, only the red dot is reset; the icon and name keep
                // whatever the recycled view showed before.
                redPointView.setVisibility(View.GONE);
            }
        }

        public NavigationsVH(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.sdv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            redPointView = itemView.findViewById(R.id.tv_red_point);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigation != null && navigation.isRedPoint()) {
                        WelfareCenterRedPointBean redPointBean = SaveObjectController.getWelfareCenterRedPoint();
                        // Navigation entries are expected at positions 1 to 4, just after the
                        // sign-in row. At any other position no timestamp is set, but the stored
                        // bean is still saved and the in-memory flag is still cleared.
                        switch (position) {
                            case 1:
                                redPointBean.setNavOneTime(System.currentTimeMillis());
                                break;
                            case 2:
                                redPointBean.setNavTwoTime(System.currentTimeMillis());
                                break;
                            case 3:
                                redPointBean.setNavThreeTime(System.currentTimeMillis());
                                break;
                            case 4:
                                redPointBean.setNavFourTime(System.currentTimeMillis());
                                break;
                            default:
                                break;
                        }
                        SaveObjectController.saveRedPointCacheObject(redPointBean);
                        // Clears the flag on the shared bean before redrawing, so the rebind at
                        // this position hides the dot.
                        navigation.setRedPoint(false);
                        notifyItemChanged(position);
                        // The HomeActivity badge at index 2 is hidden only when the adapter lives
                        // directly in a HomeActivity context.
                        if (mContext instanceof HomeActivity) {
                            ((HomeActivity)mContext).setRedPointVisibility(2, false);
                        }
                    }
                    // The route opens on every tap with data, whether or not a red point was just
                    // cleared.
                    if (navigation != null) {
                        RouterUtil.openRoute(mContext, navigation.getRouteUrl(), navigation.getRouteParams());
                    }
                }
            });
        }
    }

    /**
     * 标题
     */
    public class TitleVH extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView tagView;

        public void bindTitle(WelfareCenterAdapterBean bean) {
            titleView.setText(StringUtils.safeString(bean.getTitle()));
            // Only the first title type shows the tag that leads to the full activity list.
            tagView.setVisibility(bean.getViewType() == TYPE_TITLE_1 ? View.VISIBLE : View.GONE);
        }

        public TitleVH(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            tagView = itemView.findViewById(R.id.tv_tag);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllActivitiesActivity.startActivity(mContext);
                }
            });
        }
    }

    /**
     * 活动
     */
    public class ActivitysVH extends RecyclerView.ViewHolder {
        public SimpleDraweeView bannerImage;
        public TextView titleView;
        public ImageView newIcon;
        public TextView statusView;

        /**
         * Kept from bind for the click handler, together with the bind-time position.
         */
        public WelfareCenterBean.Activity activity;
        public int position;

        public void bindActivity(WelfareCenterAdapterBean bean, int position) {
            activity = bean.getActivity();
            this.position = position;
            if (activity != null) {
                bannerImage.setImageURI(activity.getImageUrl());
                titleView.setText(StringUtils.safeString(activity.getActivityName()));
                // The "new" icon shows only for the row at position 6 (TYPE_ACTIVITYS + 1) with
                // its red-point flag set; activity rows at other positions never show it.
                newIcon.setVisibility(position == TYPE_ACTIVITYS+1 && activity.isRedPoint() ? View.VISIBLE : View.GONE);
                // An isOver of 0 means the activity is running; any other value shows it as ended.
                statusView.setText(activity.getIsOver() == 0 ? "进行中" : "已结束");
            } else {
                newIcon.setVisibility(View.GONE);
            }
        }

        public ActivitysVH(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.sdv_banner);
            titleView = itemView.findViewById(R.id.tv_title);
            newIcon = itemView.findViewById(R.id.iv_new);
            statusView = itemView.findViewById(R.id.tv_status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // Uses the same position-6 rule as the bind, so only the row that can show
                        // the icon saves the activity timestamp and clears it.
                        if (position == TYPE_ACTIVITYS+1 && activity.isRedPoint()) {
                            WelfareCenterRedPointBean redPointBean = SaveObjectController.getWelfareCenterRedPoint();
                            redPointBean.setActivityTime(System.currentTimeMillis());
                            SaveObjectController.saveRedPointCacheObject(redPointBean);
                            activity.setRedPoint(false);
                            notifyItemChanged(position);
                            if (mContext instanceof HomeActivity) {
                                ((HomeActivity)mContext).setRedPointVisibility(2, false);
                            }
                        }
                        // Ended activities do not open a route, but tapping one at position 6
                        // still clears its red point.
                        if (activity.getIsOver() == 0) {
                            RouterUtil.openRoute(mContext, activity.getRouteUrl(), activity.getRouteParams());
                        }
                    }
                }
            });
        }
    }

    /**
     * 漫画推荐
     */
    public class MangaRecommendsVH extends RecyclerView.ViewHolder {
        public SimpleDraweeView bannerImage;
        public TextView nameView;
        public TextView descriptionView;

        public WelfareCenterBean.Manga manga;

        public void bindManga(WelfareCenterAdapterBean bean) {
            manga = bean.getManga();
            // With no manga data, the views are left as they are, so they keep the content from
            // the holder's last bind.
            if (manga != null) {
                bannerImage.setImageURI(manga.getMangaCoverimageUrl());
                nameView.setText(StringUtils.safeString(manga.getMangaName()));
                descriptionView.setText(StringUtils.safeString(manga.getMangaContent()));
            }
        }

        public MangaRecommendsVH(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.sdv_banner);
            nameView = itemView.findViewById(R.id.tv_name);
            descriptionView = itemView.findViewById(R.id.tv_des);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen by manga id; a row bound without manga ignores taps.
                    if (manga != null) {
                        DetailActivity.intoActivity(mContext, manga.getMangaId());
                    }
                }
            });
        }
    }

    /**
     * Callbacks the host supplies for the sign-in header; the adapter calls signNow and
     * getPatchSignInfo only for a logged-in user, and signRemind with the requested new reminder
     * state.
     */
    public interface SignListener {
        void signNow();
        void patchSign(List<String> list);
        void getPatchSignInfo();
        void signRemind(boolean b);
    }
}
