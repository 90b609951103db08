/*
 * Fills each row of a comment list with the author, time, like count and comment text, and wires
 * the row's buttons. Reply, like, report and comment-text taps go to one shared listener that
 * tells rows apart by view tags, while delete, avatar and dialogue taps are handled here. Deleting
 * goes through a confirmation dialog to requestDeleteComment, which calls the server and removes
 * the row by its bound position on success. Admin links appear only when the cached profile of the
 * current user is marked as auditor, and their delete result comes back through adminDelCallback.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.activities.PostCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 朋友圈评论
 */

public class PostCommentDialogAdapter extends CommonAdapter<CommentInfoEntity> {
    /**
     * Shared by the reply, like, report and comment-text views of every row; set it before rows
     * are bound, since bindView attaches whatever value the field holds at that moment.
     */
    public View.OnClickListener clickListener;
    /**
     * Used only to show and hide the progress indicator during deletion; it may stay null, and
     * then no indicator is shown.
     */
    public BaseActivity activity;
    /**
     * Loaded lazily in bindView from the cache and then kept for the adapter's lifetime, so later
     * cache changes are not seen.
     */
    public GetUserInfoBean userInfo;
    /**
     * Passed to each row's admin listeners; it stays empty until setPostId is called.
     */
    public String postId = "";
    /**
     * Given to the hosting activity's admin listeners; when one reports a removal with a comment
     * entity, that entity is removed from the list, and any other object is ignored.
     */
    public AdminDelCallback adminDelCallback = new AdminDelCallback() {
        @Override
        public void onDelete(Object t) {
            if (t != null && t instanceof CommentInfoEntity) {
                CommentInfoEntity entity = (CommentInfoEntity) t;
                removeItem(entity);
            }
        }

    };

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPostId(String id) {
        postId = id;
    }


    @Override
    public void onReachBottom() {
        // Passes the number of loaded comments to the bottom listener when the end of the list is
        // reached; nothing happens without a listener.
        if (onBottomListener != null) {
            onBottomListener.onReached(getCount());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_detail_comment_item;
    }

    @Override
    public void bindView(ViewHolder holder, final CommentInfoEntity entity, final int position) {
        if (entity != null) {
            SimpleDraweeView ivHead = (SimpleDraweeView) holder.findView(R.id.iv_head);
            TextView tvUserName = (TextView) holder.findView(R.id.tv_user_name);
            TextView tvTime = (TextView) holder.findView(R.id.tv_time);
            ImageView ivDelete = (ImageView) holder.findView(R.id.iv_delete_comment);
            ExpandableTextView tvComment = (ExpandableTextView) holder.findView(R.id.text_view_expandable);
            LinearLayout llSubComment = (LinearLayout) holder.findView(R.id.ll_comment_sub);
            TextView tvSection = (TextView) holder.findView(R.id.tv_comment_section);
            TextView tvReply = (TextView) holder.findView(R.id.tv_comment_reply);
            TextView tvNice = (TextView) holder.findView(R.id.tv_comment_nice);
            ImageView ivReport = (ImageView) holder.findView(R.id.iv_report);
            View line = holder.findView(R.id.line);
            TextView tvLook = (TextView) holder.findView(R.id.tv_dialogue_look);
            TextView tvUserTag = (TextView) holder.findView(R.id.tv_user_tag);
            LinearLayout llAdmin = (LinearLayout) holder.findView(R.id.ll_admin);
            TextView tvAdminDel = (TextView) holder.findView(R.id.tv_admin_del);
            TextView tvAdminDelPush = (TextView) holder.findView(R.id.tv_admin_del_push);
            TextView tvAdminPass = (TextView) holder.findView(R.id.tv_admin_pass);
            TextView tvAdminMoreOp = (TextView) holder.findView(R.id.tv_admin_more_op);

            // Paint.setFlags replaces the whole flag set and so clears anti-aliasing, which is why
            // it is turned back on right after; the same pair is applied to all four admin links.
            tvAdminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvAdminDel.getPaint().setAntiAlias(true);//抗锯齿

            tvAdminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvAdminDelPush.getPaint().setAntiAlias(true);//抗锯齿

            tvAdminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvAdminPass.getPaint().setAntiAlias(true);//抗锯齿

            tvAdminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvAdminMoreOp.getPaint().setAntiAlias(true);//抗锯齿

            // Without an author the avatar and name are blanked and the tag is hidden, so a
            // recycled row shows nothing of its earlier user.
            if (entity.getAuthor() != null) {
                ivHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getAuthor().getAvatar())));
                tvUserName.setText(StringUtils.nullToEmpty(entity.getAuthor().getNickName()));
                UserTagUtil.bindSingleTag(entity.getAuthor().getIdTags(), tvUserName, tvUserTag);
            } else {
                ivHead.setImageURI(Uri.parse(""));
                tvUserName.setText("");
                tvUserTag.setVisibility(View.GONE);
            }

            // A count of zero or less shows the generic like label; otherwise the bare number is
            // shown, e.g. 12 shows "12".
            if (entity.getZanTotal() <= 0) {
                //尚无赞
                tvNice.setText(holder.getContext().getResources().getString(R.string.str_nice));
            } else {
                //N人赞同
                tvNice.setText("" + entity.getZanTotal());
            }

            // The dialogue link shows only when the comment has a session id; tapping it opens the
            // dialogue screen with that id.
            if (StringUtils.isEmpty(entity.getSessionId())) {
                tvLook.setVisibility(View.GONE);
            } else {
                tvLook.setVisibility(View.VISIBLE);
            }

            // The selected state marks that the current user has already liked the comment.
            tvNice.setSelected(entity.isAlreadyZan() ? true : false);

            tvTime.setText(TimerUtil.formatRelativeTime(StringUtils.nullToEmpty(entity.getPostTime())));
            // The sub comment area is always hidden in this list.
            llSubComment.setVisibility(View.GONE);
            // For a reply, a mention tag for the replied user is built as a JSON tag with
            // ignoreAtSymbol set to 1 and placed between the reply label and ": ", then the whole
            // text is parsed. For example, content "nice" becomes the label, the tag, then ":
            // nice".
            if (entity.getReplyAuthor() != null) {
                ContentParserBean contentParserBean = new ContentParserBean();
                contentParserBean.setType("mention");
                contentParserBean.setUserId(entity.getReplyAuthor().getIntId());
                contentParserBean.setUserName(entity.getReplyAuthor().getNickName());
                contentParserBean.setIgnoreAtSymbol(1);
                String userTag = ContentParser.toJsonTag(contentParserBean);
                String strReply = holder.getContext().getResources().getString(R.string.str_reply) + userTag + ": ";
                tvComment.setText(ContentParser.parseWithRouting(holder.getContext(), strReply + StringUtils.nullToEmpty(entity.getContent())));
            } else {
                tvComment.setText(ContentParser.parseWithRouting(holder.getContext(), StringUtils.nullToEmpty(entity.getContent())));
            }
            // The last row hides its divider; INVISIBLE rather than GONE keeps the divider's
            // space, so the row height stays the same.
            if (position == getCount() - 1)
                line.setVisibility(View.INVISIBLE);
            else
                line.setVisibility(View.VISIBLE);

            if (entity.getAuthor() != null) {
                // Delete shows for the comment's own author or when the current user's authority
                // type is 1, and never for rows without an author.
                if (UserInfoController.getUserIdOrAnonymous() == entity.getAuthor().getIntId() || UserInfoController.getAuthorityType() == 1) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            } else {
                ivDelete.setVisibility(View.GONE);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only closes the dialog and logs; confirm closes, logs and deletes
                    // using the comment id and the position captured when this row was bound.
                    final SimpleDialog dialog = new SimpleDialog(view.getContext());
                    dialog.setInfoTextFormatted(view.getContext().getString(R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(view.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ClickRecordUtil.trackTopicCommentDelCancel(v.getContext());
                        }
                    });
                    dialog.setRightButtonDefaultColor(view.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            requestDeleteComment(entity.getId(), position);
                            ClickRecordUtil.trackTopicCommentDelConfirm(v.getContext());
                        }
                    });
                    dialog.show();
                    ClickRecordUtil.trackTopicCommentDelDialog(view.getContext());
                }
            });

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getAuthor() == null) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(v.getContext().getResources().getString(R.string.str_not_people)),
                                ToastUtils.ToastPersonType.NONE);
                    } else {
                        Intent intent = new Intent(v.getContext(), OtherHomeActivity.class);
                        // The author's numeric id goes to the profile screen as the int extra
                        // "userId".
                        intent.putExtra("userId", Integer.parseInt(StringUtils.nullToEmpty(Integer.valueOf(entity.getAuthor().getIntId()))));
                        v.getContext().startActivity(intent);
                        ClickRecordUtil.trackTopicCommentHead(v.getContext());
                    }
                }
            });
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.getContext(), PostCommentDialogActivity.class);
                    intent.putExtra("strPostSessionId", entity.getSessionId());
                    holder.getContext().startActivity(intent);
                }
            });
            // The shared listener identifies the row by tags. Reply and comment-text views carry
            // the entity and position under keyed tags, while like and report carry only the
            // entity as their plain tag.
            tvReply.setOnClickListener(clickListener);
            tvNice.setOnClickListener(clickListener);
            ivReport.setOnClickListener(clickListener);
            // The inner text view may be absent; then comment-text taps are not wired and get no
            // tags.
            if (tvComment.getTextViewContent() != null) {
                tvComment.getTextViewContent().setOnClickListener(clickListener);
                tvComment.getTextViewContent().setTag(R.id.tag_detail_comment, entity);
                tvComment.getTextViewContent().setTag(R.id.tag_detail_comment_position, position);
            }
            tvReply.setTag(R.id.tag_detail_comment, entity);
            tvReply.setTag(R.id.tag_detail_comment_position, position);
            tvNice.setTag(entity);
            ivReport.setTag(entity);

            // The cache key is "my_material" plus the current user id; if the read gives null, it
            // is tried again on the next bind.
            if (userInfo == null) {
                userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
            }
            // Auditors (isAudit 1) see the admin bar and the more-options link, and the like
            // button is made invisible while keeping its space; all others get the reverse.
            if (userInfo != null && userInfo.getIsAudit() == 1) {
                llAdmin.setVisibility(View.VISIBLE);
                tvAdminMoreOp.setVisibility(View.VISIBLE);
                tvNice.setVisibility(View.INVISIBLE);
            } else {
                llAdmin.setVisibility(View.GONE);
                tvAdminMoreOp.setVisibility(View.GONE);
                tvNice.setVisibility(View.VISIBLE);
            }

            // Rows without an author pass id 0 and an empty name to the admin listeners.
            int authorID = 0;
            if (entity.getAuthor() != null) {
                authorID = entity.getAuthor().getIntId();
            }

            String userName = "";
            if (entity.getAuthor() != null) {
                userName = entity.getAuthor().getNickName();
            }
            // Each admin link gets its own listener from the hosting activity with the same post,
            // comment, author and callback; when the context is not a BaseActivity, no admin
            // listener is set.
            if (holder.getContext() instanceof BaseActivity) {
                tvAdminMoreOp.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(postId, entity.getId(), authorID, userName, adminDelCallback, entity));
                tvAdminDelPush.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(postId, entity.getId(), authorID, userName, adminDelCallback, entity));
                tvAdminDel.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(postId, entity.getId(), authorID, userName, adminDelCallback, entity));
                tvAdminPass.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerClub(postId, entity.getId(), authorID, userName, adminDelCallback, entity));
            }
        }
    }

    /**
     * Shows the progress indicator if an activity is set; every callback dismisses it again before
     * doing anything else.
     */
    public final void requestDeleteComment(String strCommentID, final int position) {
        if (activity != null) {
            activity.showCircularProgress();
        }
        MHRApiClient.deletePost(strCommentID, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String errorMessage) {
                // On a server-side error, the message is shown as a failure toast and the row is
                // kept.
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException exception) {
                // On a network failure, a toast is shown only when an exception object is given.
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                if (exception != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(exception.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> content) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null body ends here with no toast and no removal.
                if (content == null) {
                    return;
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(content.get("message")),
                        ToastUtils.ToastPersonType.SUCCEED);
                //删除评论
                removeItemAt(position);
                // Redraws the list so positions and last-row dividers are rebound after the
                // removal.
                notifyDataSetChanged();
            }
        });
    }
}
