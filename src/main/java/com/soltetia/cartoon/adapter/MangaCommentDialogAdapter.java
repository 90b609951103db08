/*
 * Binds one comment per row in the manga comment dialog's list, shows a like count that can be
 * toggled, and shows moderation links to auditors. bindView fills the avatar, name, relative time,
 * like state, content and VIP or tag icons from a CommentDialogEntity, and attaches the click
 * handlers. A like tap goes to praise or unpraise, which send the request. On success they update
 * the entity's count and flag, then redraw just that row through refreshVisibleComment, which
 * needs the ListView passed to setListView. The current user's profile is read from cache on the
 * first bind and kept in userInfo. adminDelCallback removes an entity from the adapter when a
 * moderation action reports it deleted.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.CommentDialogEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

public class MangaCommentDialogAdapter extends CommonAdapter<CommentDialogEntity> {

    /**
     * Held only so refreshVisibleComment can redraw a liked row in place; while it is null, a like
     * still updates the entity but the row shows the change only when it is next bound.
     */
    public ListView listView;
    /**
     * Loaded once on the first bind and reused for every later row; nothing here reloads it, so a
     * change in the user's auditor status shows only if this field is cleared or the adapter is
     * rebuilt.
     */
    public GetUserInfoBean userInfo;

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_detail_comment_item;
    }

    @Override
    public void bindView(final ViewHolder holder, final CommentDialogEntity entity, final int position) {
        if (entity == null) {
            return;
        }
        final SimpleDraweeView headImage = (SimpleDraweeView) holder.findView(R.id.iv_head);
        TextView userTitle = (TextView) holder.findView(R.id.tv_user_name);
        TextView timeTV = (TextView) holder.findView(R.id.tv_time);
        ImageView ivDelete = (ImageView) holder.findView(R.id.iv_delete_comment);
        ExpandableTextView textViewExpandable = (ExpandableTextView) holder.findView(R.id.text_view_expandable);
        LinearLayout llSub = (LinearLayout) holder.findView(R.id.ll_comment_sub);
        TextView tvCommentSection = (TextView) holder.findView(R.id.tv_comment_section);
        TextView tvCommentReply = (TextView) holder.findView(R.id.tv_comment_reply);

        TextView tvTag = (TextView) holder.findView(R.id.tv_user_tag);
        LinearLayout llTag = (LinearLayout) holder.findView(R.id.ll_tag);
        final ImageView ivIconVip = (ImageView) holder.findView(R.id.iv_vip_hat);
        final ImageView ivIconLevel = (ImageView) holder.findView(R.id.iv_level);
        final ImageView ivIconLevelYear = (ImageView) holder.findView(R.id.iv_level_year);

        LinearLayout llAdmin = (LinearLayout) holder.findView(R.id.ll_admin);

        TextView tvAdminDel = (TextView) holder.findView(R.id.tv_admin_del);
        TextView tvAdminDelPush = (TextView) holder.findView(R.id.tv_admin_del_push);
        TextView tvAdminPass = (TextView) holder.findView(R.id.tv_admin_pass);
        TextView tvAdminMoreOp = (TextView) holder.findView(R.id.tv_admin_more_op);
        tvAdminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvAdminDel.getPaint().setAntiAlias(true);// 抗锯齿
        tvAdminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvAdminDelPush.getPaint().setAntiAlias(true);// 抗锯齿
        tvAdminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvAdminPass.getPaint().setAntiAlias(true);// 抗锯齿
        tvAdminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvAdminMoreOp.getPaint().setAntiAlias(true);// 抗锯齿

        final TextView niceCount = (TextView) holder.findView(R.id.tv_comment_nice);
        // The view is cast to ImageView but kept as a plain View, since only a click listener is
        // attached to it.
        View reportView = (ImageView) holder.findView(R.id.iv_report);
        // The tag works as a tap guard. A click runs only while it is non-null, and clears it
        // until the request succeeds or fails. Every bind resets it to 1.
        niceCount.setTag(1);
        final View line = holder.findView(R.id.line);
        final TextView tvComment = (TextView) holder.findView(R.id.tv_dialogue_look);
        headImage.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getUserHeadimageUrl())));
        userTitle.setText(StringUtils.nullToEmpty(entity.getUserName()));
        // A count of zero or less shows the generic like label instead of a number: 0 shows the
        // label, 12 shows "12".
        if (entity.getCommentHots() <= 0) {
            niceCount.setText(holder.getContext().getResources().getString(R.string.str_nice));
        } else {
            niceCount.setText(entity.getCommentHots() + "");
        }

        // The selected state drives the liked drawable; every bind resets it so a recycled row
        // does not keep the previous comment's state.
        if (entity.getIsPraise() == 0) {
            niceCount.setSelected(false);
        } else {
            niceCount.setSelected(true);
        }
        timeTV.setText(TimerUtil.formatRelativeTime(StringUtils.nullToEmpty(entity.getCommentTime())));
        String commentContentStr;
        // Hidden on every bind so a recycled row never keeps a sub-comment block from an earlier
        // item.
        llSub.setVisibility(View.GONE);
        // A reply is built as the reply label, a mention tag, ": " and then the content. The tag
        // carries the target user's id and name with ignoreAtSymbol set, so the parser renders the
        // name as a routed link without an @. For toUserId 42 and content "hi", the text is label
        // + tag(42) + ": hi".
        if (entity.getToUserId() > 0) {
            // @人 不需要@符号
            ContentParserBean contentParserBean = new ContentParserBean();
            contentParserBean.setType("mention");
            contentParserBean.setUserId(entity.getToUserId());
            contentParserBean.setUserName(entity.getToUserName());
            contentParserBean.setIgnoreAtSymbol(1);
            String tableJsonStr = ContentParser.toJsonTag(contentParserBean);
            String replyStr = holder.getContext().getResources().getString(R.string.str_reply);
            commentContentStr = replyStr + tableJsonStr + ": " + StringUtils.nullToEmpty(entity.getCommentContent());
            textViewExpandable.setText(ContentParser.parseWithRouting(holder.getContext(), commentContentStr));
        } else {
            //普通评论
            commentContentStr = StringUtils.nullToEmpty(entity.getCommentContent());
            textViewExpandable.setText(ContentParser.parseWithRouting(holder.getContext(), commentContentStr));
        }

        // The divider under the last row is made INVISIBLE, not GONE, so the row keeps its height
        // while the line is hidden.
        if (position == getCount() - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }


        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is held as a string on the entity and converted with
                // StringUtils.toInt before it is passed to the other user's home screen.
                Intent intent = new Intent(v.getContext(), OtherHomeActivity.class);
                intent.putExtra("userId", StringUtils.toInt(entity.getUserId()));
                v.getContext().startActivity(intent);
            }
        });
        niceCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means a like request for this row is still in flight, so repeat taps
                // are ignored until onOver sets the tag back.
                if (niceCount.getTag() != null) {
                    niceCount.setTag(null);
                    // 点赞状态 1：已点赞、0：未点赞
                    if (entity.getIsPraise() == 1) {
                        unpraise(niceCount, entity);
                    } else {
                        praise(niceCount, entity);
                    }
                }
            }
        });

        // 点击举报
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the post with type 0; topic and comment ids are turned into strings, and
                // null content is sent as empty text.
                ReportUtil.reportPost(v.getContext(), entity.getUserId(), entity.getUserName(), 0, entity.getTopicId() + "", entity.getCommentId() + "",
                        StringUtils.nullToEmpty(entity.getCommentContent()));
            }
        });

        // 点击内容--回复
        textViewExpandable.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                ((MangaCommentDialogActivity) holder.getContext()).replyOnClick(entity, position);
            }
        });
        // The VIP icons must be set first, because the offset below reads their visibility.
        UserTagUtil.setVipIcons(entity.getVip(), ivIconVip, ivIconLevel, ivIconLevelYear);
        // Sums the pixel size (getDimension returns pixels) of each visible level icon: with both
        // icons visible it is space_35 + space_36, with neither it is 0. The tag layout then uses
        // this offset to leave room beside the name.
        int offsetDp = 0;
        if (ivIconLevel.getVisibility() == View.VISIBLE) {
            offsetDp += (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35));
        }
        if (ivIconLevelYear.getVisibility() == View.VISIBLE) {
            offsetDp += (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36));
        }
        UserTagUtil.bindTagWithOffset(entity.getIdTags(), userTitle, tvTag, llTag, offsetDp);

        if (userInfo == null) {
            // The cache key is "my_material" joined with the logged-in user id, or the anonymous
            // id when no one is logged in.
            userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material"
                    + UserInfoController.getUserIdOrAnonymous());
        }

        // 审核员显示管理操作
        if (userInfo != null && userInfo.getIsAudit() == 1) {
            llAdmin.setVisibility(View.VISIBLE);
            tvAdminMoreOp.setVisibility(View.VISIBLE);
            niceCount.setVisibility(View.INVISIBLE);
        } else {
            llAdmin.setVisibility(View.GONE);
            tvAdminMoreOp.setVisibility(View.GONE);
            niceCount.setVisibility(View.VISIBLE);
        }

        // Moderation handlers are built only when the host is a BaseActivity. Each of the four
        // links gets a listener built from the same comment, topic and user, plus
        // adminDelCallback, so a delete removes this row.
        if (holder.getContext() instanceof BaseActivity) {
            tvAdminMoreOp.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(),
                    StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tvAdminDelPush.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(),
                    StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tvAdminDel.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(),
                    StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tvAdminPass.setOnClickListener(((BaseActivity) holder.getContext()).adminOnClickListenerManga(entity.getCommentId(), entity.getTopicId(),
                    StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
        }
    }

    public AdminDelCallback adminDelCallback = new AdminDelCallback() {
        // Only CommentDialogEntity results are acted on; removeItem takes the entity out of the
        // adapter's data.
        @Override
        public void onDelete(Object object) {
            if (object != null && object instanceof CommentDialogEntity) {
                removeItem((CommentDialogEntity) object);
            }
        }
    };

    /**
     * 点赞
     */
    public final void praise(final TextView niceCount, final CommentDialogEntity hotCommentEntity) {
        // A null entity returns at once, before any request is sent. Otherwise the praise request
        // is sent for the comment id. Error answers only show a toast and leave the entity as it
        // was.
        if (hotCommentEntity == null) {
            return;
        }
        MHRCallbackListener callbackListener = new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String response) {
                Logger.logDebug(response);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // The server's own error message is shown; a null message shows as empty text.
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean bean) {
                // A null body counts as no change: the count and flag stay as they were.
                if (bean == null) {
                    return;
                }
                // The count is updated locally instead of being fetched again: 5 likes become 6,
                // and the flag becomes 1 so the next tap takes the unpraise path.
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() + 1);
                hotCommentEntity.setIsPraise(1);
                // Redraws only the matching visible row; nothing happens when listView is null or
                // the row has scrolled away.
                refreshVisibleComment(listView, hotCommentEntity.getCommentId());
            }

            @Override
            public void onOver() {
                // Whatever the answer, the button is ready again.
                niceCount.setTag(1);
            }
        };

        // The request is keyed by comment id alone; the result arrives later through the listener
        // above.
        MHRApiClient.praiseMangaComment(hotCommentEntity.getCommentId(), callbackListener);
    }

    /**
     * 取消点赞
     */
    public final void unpraise(final TextView niceCount, final CommentDialogEntity hotCommentEntity) {
        // Mirrors praise: a null entity returns before any request. Error answers show a toast and
        // leave the like count and flag untouched.
        if (hotCommentEntity == null) {
            return;
        }

        MHRCallbackListener callbackListener = new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String response) {
                Logger.logDebug(response);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Same error display as praise: the server message, or empty text when it is null.
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean bean) {
                // A null body leaves the entity unchanged.
                if (bean == null) {
                    return;
                }
                // The count goes down by one with no lower bound: 6 becomes 5, and 0 would become
                // -1, which bindView then shows as the generic like label because it is at most
                // zero.
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() - 1);
                hotCommentEntity.setIsPraise(0);
                // Redraws the row so the lowered count and the cleared selected state show at
                // once.
                refreshVisibleComment(listView, hotCommentEntity.getCommentId());
            }

            @Override
            public void onOver() {
                // Whatever the answer, the button is ready again.
                niceCount.setTag(1);
            }
        };

        // Cancels the like for this comment id; the outcome comes back through callbackListener.
        MHRApiClient.cancelMangaCommentPraise(hotCommentEntity.getCommentId(), callbackListener);
    }

    public void setListView(ListView listView) {
        // Should be called with the list that shows this adapter; until then like results are not
        // redrawn.
        this.listView = listView;
    }

    /**
     * Looks only at the positions now on screen and stops at the first item with the matching
     * comment id. It rebinds that row by calling getView with the existing child as convertView,
     * so the view is updated in place without notifying the whole list.
     */
    private void refreshVisibleComment(ListView lv, int commentId_) {
        if (lv != null) {
            int first = lv.getFirstVisiblePosition();
            int last = lv.getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                // Null items, such as positions with no entity, are skipped.
                if ((CommentDialogEntity) lv.getItemAtPosition(i) != null &&
                        commentId_ == ((CommentDialogEntity) lv.getItemAtPosition(i)).getCommentId()) {
                    // Children are indexed from the first visible position: with first = 10 and a
                    // match at i = 12, the child at index 2 is reused.
                    View tempView = lv.getChildAt(i - first);
                    getView(i, tempView, lv);
                    break;
                }

            }
        }
    }
}
