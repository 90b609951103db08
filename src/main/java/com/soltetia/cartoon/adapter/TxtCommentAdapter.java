/*
 * Backs a list of text comments for one book, with two row kinds: a title row when the entity has
 * a non-empty title, and a full comment row otherwise. getItemView reuses or inflates the row for
 * its kind. A comment row shows the author, time, praise count, quoted reply, area and VIP tags,
 * and gets click handlers for delete, the dialogue view, the praise toggle, report, profile and
 * admin actions. Praise, cancel-praise and delete each call MHRApiClient; on success the callback
 * changes the entity or removes the item, then refreshes the list. The activity and bookId come
 * from setters, and userInfo is read from cache the first time a comment row is bound.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.activities.TxtCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * @Description: 文字漫评论Adapter
 */
public class TxtCommentAdapter extends AdapterBase<HotCommentEntity> {
    /**
     * Row kind constants. Values 0 and 1 must stay in the range 0 to getViewTypeCount() - 1 so the
     * list can recycle rows by kind.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TITLE = 1;
    /**
     * Used only to show and hide the progress indicator during deleteComment. Each use checks for
     * null, so an unset activity just means no indicator.
     */
    public BaseActivity activity;
    /**
     * Passed as an extra to the dialogue screen. It stays -1 until setBookId is called.
     */
    public int bookId = -1;
    /**
     * Filled from the cache the first time a comment row is bound while it is null. Once it is
     * non-null, this class does not load it again.
     */
    public GetUserInfoBean userInfo;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getViewTypeCount() {
        // One layout for comment rows and one for title rows. This count must match the constants
        // above.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty, this returns before getItem so no entity is read. The row is
        // treated as a comment row.
        if (StringUtils.isEmptyList(getItems2())) {
            return TYPE_ITEM;
        }
        HotCommentEntity entity = getItem(position);
        // Any non-empty title makes the row a title row, whatever its other fields hold.
        if (StringUtils.isEmpty(entity.getTitle())) {
            return TYPE_ITEM;
        } else {
            return TYPE_TITLE;
        }
    }

    @Override
    public View getItemView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        // The kind is worked out before reuse so the tag on a recycled view is cast to the
        // matching holder. The list only passes back a convertView of the same kind because both
        // type methods are overridden.
        int type = getItemViewType(position);
        TitleViewHolder titleViewHolder = null;
        ViewHolder viewHolder = null;
        if (view != null) {
            if (type == TYPE_ITEM) {
                viewHolder = (ViewHolder) view.getTag();
            } else if (type == TYPE_TITLE) {
                titleViewHolder = (TitleViewHolder) view.getTag();
            }
        } else {
            if (type == TYPE_ITEM) {
                // The layout is inflated without a parent. The holder is stored as the tag so
                // later calls can skip the findViewById lookups.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_comment_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else if (type == TYPE_TITLE) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_comment_title, null);
                titleViewHolder = new TitleViewHolder(view);
                view.setTag(titleViewHolder);
            }
        }

        // The entity is captured as final so every click handler and callback below acts on this
        // same object.
        final HotCommentEntity entity = getItem(position);
        if (type == TYPE_ITEM) {
            // nonNull keeps Uri.parse from receiving null when the comment has no avatar URL.
            ViewHolder.getHeadImage(viewHolder).setImageURI(Uri.parse(StringUtils.nonNull(entity.getUserHeadimageUrl())));
            ViewHolder.getUserName(viewHolder).setText(StringUtils.nonNull(entity.getUserName()));
            ViewHolder.getTime(viewHolder).setText(TimerUtil.formatRelativeTime(StringUtils.nonNull(entity.getCommentTime())));
            // A count of zero or less shows the generic "nice" string instead of a number. For
            // example, 0 shows the label and 3 shows "3".
            if (entity.getCommentHots() <= 0) {
                ViewHolder.getPraiseCount(viewHolder).setText(parent.getContext().getResources().getString(R.string.str_nice));
            } else {
                ViewHolder.getPraiseCount(viewHolder).setText(entity.getCommentHots() + "");
            }
            // The selected state mirrors isPraise, so a recycled row never keeps the previous
            // comment's highlight.
            if (entity.getIsPraise() == 1) {
                ViewHolder.getPraiseCount(viewHolder).setSelected(true);
            } else {
                ViewHolder.getPraiseCount(viewHolder).setSelected(false);
            }
            ViewHolder.getContentText(viewHolder).setText(ContentParser.parseWithRouting(parent.getContext(), StringUtils.nonNull(entity.getCommentContent())));
            // A comment without a user id never shows delete.
            if (StringUtils.isEmpty(entity.getUserId())) {
                ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
            } else {
                // The current user id is turned into a string before comparing. For example, id 42
                // becomes "42" and matches an entity userId of "42". Authority type 1 shows delete
                // on every comment that has a user id.
                if (("" + UserInfoController.getUserIdOrAnonymous()).equals(entity.getUserId()) || UserInfoController.getAuthorityType() == 1) {
                    ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
                }
            }

            // Area and reply text are cleared first so a recycled row cannot show the previous
            // comment's values.
            ViewHolder.getArea(viewHolder).setText("");
            ViewHolder.getReplyContent(viewHolder).setText("");

            // 地域显示
            if (StringUtils.isEmpty(entity.getCommentArea())) {
                ViewHolder.getArea(viewHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getArea(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getArea(viewHolder).setText(StringUtils.nonNull(entity.getCommentArea()));
            }

            // 相关评论
            if (StringUtils.isEmpty(entity.getToUserName())) {
                ViewHolder.getCiteLayout(viewHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getCiteLayout(viewHolder).setVisibility(View.VISIBLE);
            }
            ViewHolder.getReplyName(viewHolder).setText(StringUtils.nonNull(entity.getToUserName()) + ":");
            // The reply-name tag is always hidden in this list.
            ViewHolder.getReplyNameTag(viewHolder).setVisibility(View.GONE);
            ViewHolder.getReplyContent(viewHolder).setText(StringUtils.nonNull(entity.getToCommentContent()));

            // 对话是否显示
            if (entity.getIsShowDialog() == 0) {
                ViewHolder.getDialogueLook(viewHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getDialogueLook(viewHolder).setVisibility(View.VISIBLE);
            }

            // 删除事件
            ViewHolder.getDeleteIcon(viewHolder).setOnClickListener(new View.OnClickListener() {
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
                            // The position passed here is the row index captured when this row was
                            // bound. deleteComment uses it to remove the row after the server
                            // succeeds.
                            deleteComment(entity.getCommentId(), entity.getTopicId(), position);
                            ClickRecordUtil.trackDetailDelDialogConfirm(v.getContext());
                        }
                    });
                    // The dialog is shown only if it is not already showing. Tracking of the
                    // dialog opening happens either way.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    ClickRecordUtil.trackDetailDelDialog(v.getContext());
                }
            });

            // 展开按钮
            ViewHolder.getDialogueLook(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialogue screen receives the comment, topic, both user ids and this
                    // adapter's bookId as extras.
                    Intent intent = new Intent(parent.getContext(), TxtCommentDialogActivity.class);
                    intent.putExtra("bookCommentId", entity.getCommentId());
                    intent.putExtra("bookTopicId", entity.getTopicId());
                    intent.putExtra("bookUserId", entity.getUserId());
                    intent.putExtra("bookToUserId", entity.getToUserId());
                    intent.putExtra("bookId", bookId);
                    parent.getContext().startActivity(intent);
                }
            });

            // 点赞功能
            ViewHolder.getPraiseCount(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPraise is read at click time, not bind time. A tap after a successful
                    // praise therefore cancels it, because onSuccess has already set the flag to
                    // 1.
                    if (entity.getIsPraise() == 1) {
                        cancelPraise(entity);
                    } else {
                        praise(entity);
                    }
                    ClickRecordUtil.trackMangaCommentLike(parent.getContext());
                }
            });

            // 举报
            ViewHolder.getReportIcon(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Report type 1 is sent, with the topic and comment ids turned into strings
                    // and the content guarded against null.
                    ReportUtil.reportPost(v.getContext(), entity.getUserId(), entity.getUserName(),
                            1, entity.getTopicId() + "", entity.getCommentId() + "", StringUtils.nonNull(entity.getCommentContent()));
                }
            });

            // 个人信息
            ViewHolder.getHeadImage(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), OtherHomeActivity.class);
                    // The string user id is turned into an int with StringUtils.toInt before
                    // opening that user's home screen.
                    intent.putExtra("userId", StringUtils.toInt(entity.getUserId()));
                    parent.getContext().startActivity(intent);
                    ClickRecordUtil.trackMangaCommentHead(v.getContext());
                }
            });

            // 绑定VIP等级
            UserTagUtil.setVipIcons(entity.getVip(), ViewHolder.getVipHat(viewHolder), ViewHolder.getLevelIcon(viewHolder), ViewHolder.getLevelYearIcon(viewHolder));
            // 绑定标签
            int txtWidth = 0;
            // setVipIcons must run first, because the offset reads the visibility it sets. The
            // width adds space_35 when the level icon shows and space_36 when the yearly icon
            // shows. With both showing, the offset is their sum, and with neither it is 0.
            if (ViewHolder.getLevelIcon(viewHolder).getVisibility() == View.VISIBLE) {
                txtWidth = (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35));
            }
            if (ViewHolder.getLevelYearIcon(viewHolder).getVisibility() == View.VISIBLE) {
                txtWidth = txtWidth + (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36));
            }
            // The summed icon width is passed as an offset to the tag binding next to the user
            // name.
            UserTagUtil.bindTagWithOffset(entity.getIdTags(), ViewHolder.getUserName(viewHolder), ViewHolder.getUserTag(viewHolder), ViewHolder.getTagLayout(viewHolder), txtWidth);

            entity.isShowLine();

            // 读取缓存判断是否是管理员，如果有切换到编辑模式
            if (userInfo == null) {
                // The cache key is "my_material" followed by the current user id or the anonymous
                // value. If nothing is cached, userInfo stays null and the next comment row tries
                // again.
                GetUserInfoBean tempUserInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
                userInfo = tempUserInfo;
            }
            // Audit value 1 switches the row to admin mode. Praise is set to INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            if (userInfo != null && userInfo.getIsAudit() == 1) {
                ViewHolder.getAdminLayout(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getAdminMore(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getPraiseCount(viewHolder).setVisibility(View.INVISIBLE);
            } else {
                ViewHolder.getAdminLayout(viewHolder).setVisibility(View.GONE);
                ViewHolder.getAdminMore(viewHolder).setVisibility(View.GONE);
                ViewHolder.getPraiseCount(viewHolder).setVisibility(View.VISIBLE);
            }
            // Admin handlers are attached only when the list's context is a BaseActivity. Each of
            // the four admin buttons gets its own listener built from the same comment data, and
            // adminDelCallback lets that listener remove the row.
            if (parent.getContext() instanceof BaseActivity) {
                ViewHolder.getAdminMore(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
                ViewHolder.getAdminDeletePush(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
                ViewHolder.getAdminDelete(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
                ViewHolder.getAdminPass(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            }
        } else if (type == TYPE_TITLE) {
            // A title row shows only the title text, guarded against null.
            TitleViewHolder.getTitle4(titleViewHolder).setText(StringUtils.nonNull(entity.getTitle()));
        }

        return view;
    }

    /**
     * 删除操作
     *
     * @param commentId
     * @param topicId
     */
    public final void deleteComment(final int commentId, final int topicId, final int position) {
        // The progress indicator appears before the request. Every callback path below hides it
        // again.
        if (activity != null) {
            activity.showCircularProgress();
        }
        // The server deletion uses both the comment and topic ids.
        MHRApiClient.deleteBookComment(commentId, topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String errorCode, String errorMessaeg) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A server-reported error shows its message as a failure toast. The list is left
                // unchanged.
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(errorMessaeg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A transport failure shows a toast only when an exception object is present.
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> dataJson) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null response hides progress but shows no toast and keeps the row.
                if (dataJson == null) {
                    return;
                }
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(dataJson.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // 删除列表项
                removeItemAt(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 执行点赞操作
     */
    public final void praise(final HotCommentEntity entity) {
        // A null entity sends no request.
        if (entity == null) {
            return;
        }
        MHRApiClient.praiseBookComment(entity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String jsonData) {
                // The raw response text is logged before it is parsed.
                Logger.logDebug(jsonData);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessaeg) {
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(errorMessaeg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean dataJson) {
                // A null parsed response leaves the count and flag as they were.
                if (dataJson == null) {
                    return;
                }
                // The count is updated locally instead of being reloaded. For example, 5 becomes
                // 6, the flag becomes 1, and the refresh redraws the label as selected.
                entity.setCommentHots(entity.getCommentHots() + 1);
                entity.setIsPraise(1);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 取消点赞
     */
    public final void cancelPraise(final HotCommentEntity entity) {
        // A null entity sends no request.
        if (entity == null) {
            return;
        }
        MHRApiClient.cancelBookCommentPraise(entity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String jsonData) {
                Logger.logDebug(jsonData);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessaeg) {
                // A failure toast is shown, and the entity keeps its praised state.
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(errorMessaeg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean dataJson) {
                // A null response leaves the entity unchanged.
                if (dataJson == null) {
                    return;
                }
                // The local count is lowered by one. For example, 1 becomes 0, which the next bind
                // shows as the "nice" label, unselected.
                entity.setCommentHots(entity.getCommentHots() - 1);
                entity.setIsPraise(0);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds every view of a comment row, looked up once at inflation. It is stored as the row tag
     * so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        public SimpleDraweeView headImage;
        public TextView userName;
        public TextView time;
        public ImageView deleteIcon;  // 删除按钮
        public TextView dialogueLook;  // 对话查看
        public TextView userTag;  // 用户等级标签
        public TextView praiseCount;  // 好评点击
        public ImageView reportIcon;  // 底部举报
        public ExpandableTextView contentText;
        public TextView area;
        public LinearLayout citeLayout;
        public TextView replyName;
        public TextView replyNameTag;
        public ExpandableTextView replyContent;
        public View line;  // 分割线
        public LinearLayout tagLayout;  // 标签图标布局
        public ImageView vipHat;  // VIP帽子图标
        public ImageView levelIcon;  // 用户等级图标
        public ImageView levelYearIcon;  // 用户等级图标-年度VIP
        public LinearLayout adminLayout;  // 管理员功能
        public TextView adminDelete;  // 管理员删除功能
        public TextView adminDeletePush;  // 管理员删除并通知
        public TextView adminPass;  // 管理员通过
        public TextView adminMore;  // 管理员更多功能

        /**
         * Each id must exist in lv_comment_item with a matching widget type, or the casts here
         * fail when the row is inflated.
         */
        public ViewHolder(View view) {
            headImage = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_delete_comment);
            dialogueLook = (TextView) view.findViewById(R.id.tv_dialogue_look);
            userTag = (TextView) view.findViewById(R.id.tv_user_tag);
            praiseCount = (TextView) view.findViewById(R.id.tv_comment_nice);
            reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            contentText = (ExpandableTextView) view.findViewById(R.id.text_view_expandable);
            area = (TextView) view.findViewById(R.id.tv_area);
            citeLayout = (LinearLayout) view.findViewById(R.id.ll_comment_cite);
            replyName = (TextView) view.findViewById(R.id.tv_be_replyname);
            replyNameTag = (TextView) view.findViewById(R.id.tv_be_replyname_tag);
            replyContent = (ExpandableTextView) view.findViewById(R.id.etv_be_replyname_context);
            line = view.findViewById(R.id.line);
            tagLayout = (LinearLayout) view.findViewById(R.id.ll_tag);
            vipHat = (ImageView) view.findViewById(R.id.iv_vip_hat);
            levelIcon = (ImageView) view.findViewById(R.id.iv_level);
            levelYearIcon = (ImageView) view.findViewById(R.id.iv_level_year);
            adminLayout = (LinearLayout) view.findViewById(R.id.ll_admin);
            adminDelete = (TextView) view.findViewById(R.id.tv_admin_del);
            adminDeletePush = (TextView) view.findViewById(R.id.tv_admin_del_push);
            adminPass = (TextView) view.findViewById(R.id.tv_admin_pass);
            adminMore = (TextView) view.findViewById(R.id.tv_admin_more_op);

            // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing is
            // turned back on right after. The same two steps repeat for each admin text.
            adminDelete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelete.getPaint().setAntiAlias(true);

            adminDeletePush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDeletePush.getPaint().setAntiAlias(true);

            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);

            adminMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMore.getPaint().setAntiAlias(true);
        }

        /**
         * Static accessors take the holder as an argument. getItemView reaches every field through
         * them.
         */
        public static SimpleDraweeView getHeadImage(ViewHolder viewHolder) {
            return viewHolder.headImage;
        }

        public static TextView getUserName(ViewHolder viewHolder) {
            return viewHolder.userName;
        }

        public static TextView getTime(ViewHolder viewHolder) {
            return viewHolder.time;
        }

        public static ImageView getDeleteIcon(ViewHolder viewHolder) {
            return viewHolder.deleteIcon;
        }

        public static TextView getDialogueLook(ViewHolder viewHolder) {
            return viewHolder.dialogueLook;
        }

        public static ImageView getReportIcon(ViewHolder viewHolder) {
            return viewHolder.reportIcon;
        }

        public static TextView getUserTag(ViewHolder viewHolder) {
            return viewHolder.userTag;
        }

        public static TextView getPraiseCount(ViewHolder viewHolder) {
            return viewHolder.praiseCount;
        }

        public static ExpandableTextView getContentText(ViewHolder viewHolder) {
            return viewHolder.contentText;
        }

        public static LinearLayout getCiteLayout(ViewHolder viewHolder) {
            return viewHolder.citeLayout;
        }

        public static TextView getReplyName(ViewHolder viewHolder) {
            return viewHolder.replyName;
        }

        public static TextView getReplyNameTag(ViewHolder viewHolder) {
            return viewHolder.replyNameTag;
        }

        public static ExpandableTextView getReplyContent(ViewHolder viewHolder) {
            return viewHolder.replyContent;
        }

        public static TextView getArea(ViewHolder viewHolder) {
            return viewHolder.area;
        }

        public static LinearLayout getTagLayout(ViewHolder viewHolder) {
            return viewHolder.tagLayout;
        }

        public static ImageView getVipHat(ViewHolder viewHolder) {
            return viewHolder.vipHat;
        }

        public static ImageView getLevelIcon(ViewHolder viewHolder) {
            return viewHolder.levelIcon;
        }

        public static ImageView getLevelYearIcon(ViewHolder viewHolder) {
            return viewHolder.levelYearIcon;
        }

        public static TextView getAdminDelete(ViewHolder viewHolder) {
            return viewHolder.adminDelete;
        }

        public static LinearLayout getAdminLayout(ViewHolder viewHolder) {
            return viewHolder.adminLayout;
        }

        public static TextView getAdminPass(ViewHolder viewHolder) {
            return viewHolder.adminPass;
        }

        public static TextView getAdminMore(ViewHolder viewHolder) {
            return viewHolder.adminMore;
        }

        public static TextView getAdminDeletePush(ViewHolder viewHolder) {
            return viewHolder.adminDeletePush;
        }
    }

    /**
     * Holds the single text view of a title row, inflated from lv_comment_title.
     */
    public static class TitleViewHolder {
        public TextView title;

        public TitleViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
        }

        public static TextView getTitle4(TitleViewHolder viewHolder) {
            return viewHolder.title;
        }
    }

    /**
     * Passed to every admin listener in getItemView. When an admin action reports a deletion, the
     * entity it carries is removed from the list, and objects of any other type are ignored.
     */
    public AdminDelCallback adminDelCallback = new AdminDelCallback() {

        @Override
        public void onDelete(Object t) {
            if (t != null && t instanceof HotCommentEntity) {
                removeItem((HotCommentEntity) t);
            }
        }
    };
}
