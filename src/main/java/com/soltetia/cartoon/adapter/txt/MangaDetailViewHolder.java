/*
 * Renders one row of a manga comment list as a section title, an advertisement or a user comment,
 * and bindView picks the form in that order. A non-empty title wins, then an entity with view type
 * 2 becomes an ad, and anything else fills the comment fields and the moderator bar. The click
 * listeners write the row position into the entity and pass it to CommentCallBack, or they open
 * other screens directly. The cached user profile and the ad view are created lazily and kept for
 * the holder's lifetime, and onDestroy releases the ad view.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.common.view.adview.DetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.DetailCommentAdViewDescriptor;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * A single holder instance can be rebound to any of the three row forms, so every branch of
 * bindView resets the visibility of the containers the other forms use.
 */
public class MangaDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the item view and used for resources, starting activities, building the ad view
     * and, when it is a BaseActivity, creating the admin listeners.
     */
    private Context mContext;
    private View mRlItem;
    private TextView mTvTitle;
    private FrameLayout mFlAdView;
    /**
     * Null until the first ad row is bound on this holder; after that the same instance is reused
     * for every ad bind and released by onDestroy.
     */
    private DetailCommentAdView mAdView;

    private SimpleDraweeView headSdv;
    private TextView userNameTv;
    private TextView timeTv;
    private ImageView delCommentIv;
    private TextView lookDialogueTv;
    private TextView commentNiceTv;
    private ImageView reportIv;
    private ExpandableTextView commentContentTv;
    private TextView areaTv;
    private LinearLayout commentCite;
    private TextView beReplyNameTv;
    private ExpandableTextView beReplyContent;
    private View line;
    private View space;
    private View lineSpace;
    private TextView beReplyTagTv;
    private LinearLayout tagLl;
    private TextView userTagTv;
    private ImageView vipHat;
    private ImageView vipLevel,vipLevelYear;

    private LinearLayout adminLl;
    private TextView adminDelTv;
    private TextView adminDelPushTv;
    private TextView adminPassTv;
    private TextView adminMoreOpTv;
    /**
     * Loaded from the cache on the first comment bind and not read again once non-null, so profile
     * changes cached later are not seen by this holder.
     */
    private GetUserInfoBean mUserInfoBean;

    private AdminDelCallback mAdminDelCallback;

    public MangaDetailViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initView(itemView);
    }

    private void initView(View view) {
        mRlItem = view.findViewById(R.id.rl_item);
        headSdv = view.findViewById(R.id.sdv_head);
        mTvTitle = view.findViewById(R.id.tv_title);
        mFlAdView = view.findViewById(R.id.fl_ad_root);

        userNameTv = view.findViewById(R.id.tv_user_name);
        timeTv = view.findViewById(R.id.tv_time);
        delCommentIv = view.findViewById(R.id.iv_delete_comment);
        lookDialogueTv = view.findViewById(R.id.tv_dialogue_look);
        userTagTv = view.findViewById(R.id.tv_user_tag);
        commentNiceTv = view.findViewById(R.id.tv_comment_nice);
        reportIv = view.findViewById(R.id.iv_report);
        commentContentTv = view.findViewById(R.id.text_view_expandable);
        areaTv = view.findViewById(R.id.tv_area);
        commentCite = view.findViewById(R.id.ll_comment_cite);
        beReplyNameTv = view.findViewById(R.id.tv_be_replyname);
        beReplyTagTv = view.findViewById(R.id.tv_be_replyname_tag);
        beReplyContent = view.findViewById(R.id.etv_be_replyname_context);
        line = view.findViewById(R.id.line);
        space = view.findViewById(R.id.space);
        lineSpace = view.findViewById(R.id.line_space);
        tagLl = view.findViewById(R.id.ll_tag);
        vipHat = view.findViewById(R.id.iv_vip_hat);
        vipLevel = view.findViewById(R.id.iv_level);
        vipLevelYear = view.findViewById(R.id.iv_level_year);

        // 管理员最下面赞布局
        adminLl = view.findViewById(R.id.ll_admin);
        adminDelTv = view.findViewById(R.id.tv_admin_del);
        adminDelPushTv = view.findViewById(R.id.tv_admin_del_push);
        adminPassTv = view.findViewById(R.id.tv_admin_pass);
        adminMoreOpTv = view.findViewById(R.id.tv_admin_more_op);
        // Paint.setFlags replaces the whole flag set, so anti-aliasing is switched back on right
        // after each underline is applied.
        adminDelTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        adminDelTv.getPaint().setAntiAlias(true);
        adminDelPushTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        adminDelPushTv.getPaint().setAntiAlias(true);
        adminPassTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        adminPassTv.getPaint().setAntiAlias(true);
        adminMoreOpTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        adminMoreOpTv.getPaint().setAntiAlias(true);

    }

    /**
     * The title argument decides the row kind before entity is used at all, so title rows may be
     * bound with a null entity.
     */
    public void bindView(final int position, final int mangaId, String title, final HotCommentEntity entity, final CommentCallBack callback) {
        // A title row hides both the comment and ad containers and returns before any entity
        // access.
        if (!StringUtils.isEmpty(title)) {
            mRlItem.setVisibility(View.GONE);
            mFlAdView.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            return;
        } else {
            mRlItem.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        }
        if (entity == null) {
            return;
        }
        // view type 2 is an advertisement item
        if (entity.getViewType() == 2) {
            mRlItem.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            mFlAdView.setVisibility(View.VISIBLE);
            // Created only once per holder, so scrolling back and forth over ad rows does not
            // build a new ad view each time.
            if (mAdView == null) {
                mAdView = new DetailCommentAdView(mContext);
            }
            DetailCommentAdViewDescriptor descriptor = new DetailCommentAdViewDescriptor();
            descriptor.setAds(entity.getAd().getAds());
            mAdView.setDescriptor(descriptor);
            mAdView.bindData();
            // A view can have only one parent, so the container is emptied before the reused ad
            // view is added again.
            mFlAdView.removeAllViews();
            mFlAdView.addView(mAdView);
            return;
        } else {
            // Hides the ad container in case this holder was last bound as an ad row.
            mFlAdView.setVisibility(View.GONE);
        }
        // The cache key joins "my_material" with the current user id, or with the anonymous id
        // when nobody is logged in.
        if (null == mUserInfoBean) {
            mUserInfoBean = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
        }
        // Null fields become empty strings here and below, so Uri.parse and setText never receive
        // null.
        headSdv.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getUserHeadimageUrl())));
        userNameTv.setText(StringUtils.nullToEmpty(entity.getUserName()));
        timeTv.setText(TimerUtil.formatRelativeTime(StringUtils.nullToEmpty(entity.getCommentTime())));
        // A hot count of zero or less shows the placeholder label instead of a number; for example
        // 0 shows the label and 12 shows "12".
        if (entity.getCommentHots() <= 0) {
            commentNiceTv.setText(mContext.getResources().getString(R.string.str_d_comment_click_nice));
        } else {
            commentNiceTv.setText("" + entity.getCommentHots());
        }
        // Only an isPraise value of 1 marks the like button selected and highlighted; any other
        // value resets it, which matters for recycled rows.
        if (entity.getIsPraise() == 1) {
            commentNiceTv.setSelected(true);
            commentNiceTv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2_755CAB));
        } else {
            commentNiceTv.setSelected(false);
            commentNiceTv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
        }

        commentContentTv.setText(ContentParser.parseWithRouting(mContext, StringUtils.nullToEmpty(entity.getCommentContent())));

        // The delete icon needs an author id. It shows when the current user id, turned into a
        // string, equals that id (for example 1001 becomes "1001"), or when the authority type is
        // 1.
        if (StringUtils.isEmpty(entity.getUserId())) {
            delCommentIv.setVisibility(View.GONE);
        } else if (("" + UserInfoController.getUserIdOrAnonymous()).equals(entity.getUserId()) || UserInfoController.getAuthorityType() == 1) {
            delCommentIv.setVisibility(View.VISIBLE);
        } else {
            delCommentIv.setVisibility(View.GONE);
        }
        // Cleared first so that a recycled row keeps no area or quoted text from an earlier
        // comment.
        areaTv.setText("");
        beReplyContent.setText("");
        if (StringUtils.isEmpty(entity.getCommentArea())) {
            areaTv.setVisibility(View.GONE);
        } else {
            areaTv.setVisibility(View.VISIBLE);
            areaTv.setText(StringUtils.nullToEmpty(entity.getCommentArea()));
        }
        // The quote block is shown only when there is a reply target name. The name and content
        // below are still set either way, so a hidden block holds ":" and empty text.
        if (StringUtils.isEmpty(entity.getToUserName())) {
            commentCite.setVisibility(View.GONE);
        } else {
            commentCite.setVisibility(View.VISIBLE);
        }
        beReplyNameTv.setText(StringUtils.nullToEmpty(entity.getToUserName()) + ":");
        beReplyTagTv.setVisibility(View.GONE);
        beReplyContent.setText(StringUtils.nullToEmpty(entity.getToCommentContent()));

        // An isShowDialog value of 0 hides the "view dialogue" link; any other value shows it.
        if (entity.getIsShowDialog() == 0) {
            lookDialogueTv.setVisibility(View.GONE);
        } else {
            lookDialogueTv.setVisibility(View.VISIBLE);
        }

        // Deletion goes through a confirm dialog, and only its confirm button reaches the
        // callback, after the row position has been stored in the entity. Opening, cancelling and
        // confirming are each recorded with ClickRecordUtil.
        delCommentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleDialog dialog = new SimpleDialog(v.getContext());
                dialog.setInfoTextFormatted(v.getContext().getString(R.string.str_comment_delete));
                dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ClickRecordUtil.trackDetailDelDialogCancel(v.getContext());
                    }
                });
                dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (callback != null) {
                            entity.setPosition(position);
                            callback.onDeleteComment(entity);
                        }
                        ClickRecordUtil.trackDetailDelDialogConfirm(v.getContext());
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                ClickRecordUtil.trackDetailDelDialog(v.getContext());
            }
        });

        lookDialogueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialogue screen receives the comment, topic, author and reply-target ids
                // plus the manga id that was passed into bindView.
                Intent intent = new Intent(getContext(MangaDetailViewHolder.this), MangaCommentDialogActivity.class);
                intent.putExtra("mangaCommentId", entity.getCommentId());
                intent.putExtra("mangaTopicId", entity.getTopicId());
                intent.putExtra("mangaUserId", entity.getUserId());
                intent.putExtra("mangaToUserId", entity.getToUserId());
                intent.putExtra("mangaId", mangaId);
                getContext(MangaDetailViewHolder.this).startActivity(intent);
            }
        });

        // The holder does not change the count or the selected state itself. The callback owns the
        // praise change, and the next bind shows the result.
        commentNiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    entity.setPosition(position);
                    callback.onPraiseClick(entity);
                }
                ClickRecordUtil.trackMangaCommentLike(getContext(MangaDetailViewHolder.this));
            }
        });

        // Tapping anywhere on the row hands the entity to the callback with its position stored,
        // like the delete and praise paths.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    entity.setPosition(position);
                    callback.onItemClick(entity);
                }
            }
        });

        reportIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Topic and comment ids are sent as strings, and the content uses the same
                // null-to-empty rule as the displayed text.
                ReportUtil.reportPost(v.getContext(), entity.getUserId(), entity.getUserName(), 0, entity.getTopicId() + "", entity.getCommentId() + "", StringUtils.nullToEmpty(entity.getCommentContent()));
            }
        });

        headSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(MangaDetailViewHolder.this), OtherHomeActivity.class);
                // The string author id is converted with parseUserId before the profile screen is
                // opened for that user.
                intent.putExtra("userId", StringUtils.parseUserId(entity.getUserId()));
                getContext(MangaDetailViewHolder.this).startActivity(intent);
                ClickRecordUtil.trackMangaCommentHead(v.getContext());
            }
        });
        // When isShowLine is true, the divider and its spacing show and the plain space hides;
        // when it is false, the reverse.
        line.setVisibility(entity.isShowLine() ? View.VISIBLE : View.GONE);
        lineSpace.setVisibility(entity.isShowLine() ? View.VISIBLE : View.GONE);
        space.setVisibility(entity.isShowLine() ? View.GONE : View.VISIBLE);

        // setVipIcons decides which VIP icons are visible. The offset then adds the pixel width of
        // each visible level icon, for example space_35 plus space_36 when both show, and is
        // passed to the tag binder.
        UserTagUtil.setVipIcons(entity.getVip(), vipHat, vipLevel,vipLevelYear);
        int offset = 0;
        if (vipLevel.getVisibility() == View.VISIBLE) {
            // getDimension returns pixels as a float, and the int cast drops any fraction.
            offset += (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
        }

        if (vipLevelYear.getVisibility() == View.VISIBLE) {
            offset += (int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36);
        }
        UserTagUtil.bindTagWithOffset(entity.getIdTags(), userNameTv, userTagTv, tagLl,offset);

        // 处理管理员权限
        if (null == mUserInfoBean) {
            mUserInfoBean = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
        }
        // An isAudit value of 1 shows the moderator bar and hides the like button with INVISIBLE,
        // which keeps its layout space; any other value, or no cached profile, does the reverse.
        if (mUserInfoBean != null && mUserInfoBean.getIsAudit() == 1) {
            adminLl.setVisibility(View.VISIBLE);
            adminMoreOpTv.setVisibility(View.VISIBLE);
            commentNiceTv.setVisibility(View.INVISIBLE);
        } else {
            adminLl.setVisibility(View.GONE);
            adminMoreOpTv.setVisibility(View.GONE);
            commentNiceTv.setVisibility(View.VISIBLE);
        }

        // The four moderator buttons get listeners only when the context is a BaseActivity. Each
        // one gets its own listener built from the same comment, topic, user and entity arguments.
        if (mContext instanceof BaseActivity) {
            adminMoreOpTv.setOnClickListener(((BaseActivity) mContext).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(), StringUtils.parseUserId(entity.getUserId()), entity.getUserName(), mAdminDelCallback, entity));
            adminDelPushTv.setOnClickListener(((BaseActivity) mContext).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(), StringUtils.parseUserId(entity.getUserId()), entity.getUserName(), mAdminDelCallback, entity));
            adminDelTv.setOnClickListener(((BaseActivity) mContext).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(), StringUtils.parseUserId(entity.getUserId()), entity.getUserName(), mAdminDelCallback, entity));
            adminPassTv.setOnClickListener(((BaseActivity) mContext).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(), StringUtils.parseUserId(entity.getUserId()), entity.getUserName(), mAdminDelCallback, entity));
        }

        // Gives the quote block a rounded theme-colored background with a 6 dp corner radius,
        // converted to pixels.
        DrawViewUilt.setRoundedBackground(commentCite, mContext.getResources().getColor(R.color.color_theme_bg), ScreenUtils.dpToPx(6.0F));
    }

    /**
     * The owner of this holder has to call this for the lazily built ad view to be released;
     * nothing happens if no ad row was ever bound.
     */
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.release();
        }
    }

    /**
     * Static accessor used by the anonymous listeners to reach the context captured at
     * construction.
     */
    public static Context getContext(MangaDetailViewHolder holder) {
        return holder.mContext;
    }

    /**
     * Implemented by the list's owner. Every method receives the entity after bindView's listener
     * has stored the row position in it with setPosition.
     */
    public interface CommentCallBack {
        void onItemClick(HotCommentEntity entity);

        void onDeleteComment(HotCommentEntity entity);

        void onPraiseClick(HotCommentEntity entity);
    }
}
