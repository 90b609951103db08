/*
 * Fills each row of a manga comment detail list with the commenter's avatar, name, relative time,
 * praise count and state, and the comment text. The text gets a reply prefix when the comment
 * answers another user. It also wires the row's delete, dialogue, reply and avatar taps, which
 * open dialogs or activities or hand off to the host CommentMangaActivity. Praise and cancel
 * requests update the entity's count and flag in place, then refreshItem redraws only the visible
 * row holding that comment id. Deleting shows the activity's progress indicator and removes the
 * row by position on success. The activity, listView and mangaId fields come from their setters;
 * while activity or listView is null, the progress and row-refresh steps are skipped.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CommentMangaActivity;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 *	@ClassName MangaCommentDetailAdapter 评论的详情列表
 */
public class MangaCommentDetailAdapter extends CommonAdapter<HotCommentEntity> {

    /**
     * Used only to show and hide the progress indicator around deleteComment; while null, deletion
     * runs without it.
     */
    public BaseActivity activity;
    /**
     * Target of refreshItem after a praise change; while null, the entity still changes but the
     * row shows new values only when next bound.
     */
    public ListView listView;
    /**
     * A single field for the whole adapter, reassigned on every bindView, so listeners and request
     * callbacks act on the last bound row's view, not on their own row's view.
     */
    public TextView praiseView;
    /**
     * Only forwarded to the dialogue screen; it stays -1 unless setMangaId is called.
     */
    public int mangaId = -1;

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_detail_hotcomment_item;
    }
    
    @Override
    public void bindView(final ViewHolder holder, final HotCommentEntity entity, final int position) {
        // Returning early leaves the recycled row's previous texts and listeners in place.
        if (entity == null) {
            return;
        }
        //评论头像
        SimpleDraweeView sdv_head = (SimpleDraweeView) holder.findView(R.id.sdv_head);
        //用户名
        TextView tv_user_name = (TextView) holder.findView(R.id.tv_user_name);
        //时间
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        //删除评论
        ImageView iv_delete_comment = (ImageView) holder.findView(R.id.iv_delete_comment);
        //回复评论
        TextView tv_comment_reply = (TextView) holder.findView(R.id.tv_comment_reply);
        //查看对话
        TextView tv_dialogue_look = (TextView) holder.findView(R.id.tv_dialogue_look);
        //标签 长官、大佬
        TextView tv_user_tag = (TextView) holder.findView(R.id.tv_user_tag);
        //点赞
        praiseView = (TextView) holder.findView(R.id.tv_comment_nice);
        // The tag works as a guard against repeated taps. A click clears it before sending a
        // praise request, and the request's end sets it back, whatever the answer. Binding any
        // row also resets it to 1, so praiseView and its tag always belong to the row bound most
        // recently.
        praiseView.setTag(1);
        //评论内容
        ExpandableTextView text_view_expandable = (ExpandableTextView) holder.findView(R.id.text_view_expandable);

        // nullToEmpty keeps Uri.parse from receiving a null avatar URL.
        sdv_head.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getUserHeadimageUrl())));
        tv_user_name.setText(StringUtils.nullToEmpty(entity.getUserName()));
        tv_time.setText(TimerUtil.formatRelativeTime(StringUtils.nullToEmpty(entity.getCommentTime())));
        // A count of zero or below shows the str_nice label instead of a number, e.g. 0 shows the
        // label and 5 shows "5".
        if (entity.getCommentHots() <= 0) {
            praiseView.setText(holder.getContext().getResources().getString(R.string.str_nice));
        } else {
            praiseView.setText(entity.getCommentHots() + "");
        }
        if (entity.getIsPraise() == 1) { //0未点赞、1已点赞
            praiseView.setSelected(true);
        } else {
            praiseView.setSelected(false);
        }
        if (entity.getIsShowDialog() == 0) { //是否显示查看对话，0不显示、1显示
            tv_dialogue_look.setVisibility(View.GONE);
        } else {
            tv_dialogue_look.setVisibility(View.VISIBLE);
        }
        // A positive toUserId marks a reply. The text is built as str_reply, then the JSON mention
        // tag, then ": ", then the comment content, and that whole string goes through
        // parseWithRouting.
        if (entity.getToUserId() > 0) {
            ContentParserBean bean = new ContentParserBean();
            bean.setType("mention");
            bean.setUserId(entity.getToUserId());
            bean.setUserName(entity.getToUserName());
            bean.setIgnoreAtSymbol(1);
            String atName = ContentParser.toJsonTag(bean);
            String reply = holder.getContext().getResources().getString(R.string.str_reply);
            String replyStr = reply + atName + ": ";
            text_view_expandable.setText(ContentParser.parseWithRouting(holder.getContext(), replyStr +
                    StringUtils.nullToEmpty(entity.getCommentContent())));
        } else {
            text_view_expandable.setText(ContentParser.parseWithRouting(holder.getContext(), StringUtils.nullToEmpty(entity.getCommentContent())));
        }
        // getUserIdOrAnonymous is turned into a string by concatenation so it can be compared with
        // the entity's string user id; an empty or null entity id always hides the delete button.
        if (!StringUtils.isEmpty(entity.getUserId())) {
            String userId = "" + UserInfoController.getUserIdOrAnonymous();
            // The delete button is shown when the user wrote the comment or when
            // UserInfoController.getAuthorityType() returns 1.
            if (userId.equals(entity.getUserId()) || UserInfoController.getAuthorityType() == 1) { //自己的评论、管理员
                iv_delete_comment.setVisibility(View.VISIBLE);
            } else {
                iv_delete_comment.setVisibility(View.GONE);
            }
        } else {
            iv_delete_comment.setVisibility(View.GONE);
        }

        //删除评论
        iv_delete_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final SimpleDialog dialog = new SimpleDialog(v.getContext());
                dialog.setInfoTextFormatted(v.getContext().getString(R.string.str_comment_delete));
                dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ClickRecordUtil.trackMangaCommentDelDialogCancel(v.getContext());

                    }
                });
                dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The position captured at bind time is what deleteComment later removes
                        // from the list.
                        deleteComment(entity.getCommentId(), entity.getTopicId(), position);
                        ClickRecordUtil.trackMangaCommentDelDialogConfirm(v.getContext());

                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                ClickRecordUtil.trackMangaCommentDelDialog(v.getContext());

            }
        });

        //查看对话
        tv_dialogue_look.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialogue screen receives the comment, topic, both user ids and the adapter's
                // mangaId as extras.
                Intent intent = new Intent(holder.getContext(), MangaCommentDialogActivity.class);
                intent.putExtra("mangaCommentId", entity.getCommentId());
                intent.putExtra("mangaTopicId", entity.getTopicId());
                intent.putExtra("mangaUserId", entity.getUserId());
                intent.putExtra("mangaToUserId", entity.getToUserId());
                intent.putExtra("mangaId", mangaId);

                holder.getContext().startActivity(intent);

            }
        });

        //回复评论
        tv_comment_reply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((CommentMangaActivity)holder.getContext()).replyOnClick(entity, position);
                ClickRecordUtil.trackMangaCommentReply(holder.getContext());

            }
        });

        //回复评论(点击评论内容)
        CommentMangaActivity commentActivity = (CommentMangaActivity)holder.getContext();
        // Tapping the comment text calls the same replyOnClick as the reply button. The cast just
        // above needs the row's context to be a CommentMangaActivity, or binding throws
        // ClassCastException.
        text_view_expandable.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {

            @Override
            public void onClick() {
                commentActivity.replyOnClick(entity, position);
            }
        });
        //点赞评论
        praiseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null tag means a praise request is still running, so this tap sends nothing;
                // the tap is still recorded by the tracking call below.
                if (praiseView.getTag() != null) {
                    praiseView.setTag(null);
                    // The entity's current flag picks the request: 1 sends a cancel, any other
                    // value sends a praise.
                    if (entity.getIsPraise() == 1) { //0未点赞、1已点赞
                        cancelPraise(entity);
                    } else {
                        praiseComment(entity);
                    }
                }
                ClickRecordUtil.trackMangaCommentLike(holder.getContext());

            }
        });

        //点击头像
        sdv_head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.getContext(), OtherHomeActivity.class);
                // The string user id is converted with StringUtils.toInt because the profile
                // screen reads it as an int extra.
                intent.putExtra("userId", StringUtils.toInt(entity.getUserId()));
                holder.getContext().startActivity(intent);
                ClickRecordUtil.trackMangaCommentHead(v.getContext());
            }
        });
        //标签 长官、大佬
        UserTagUtil.bindSingleTag(entity.getIdTags(), tv_user_name, tv_user_tag);
    }
    /**
     * 点赞评论
     * @param hotCommentEntity
     */
    public final void praiseComment(final HotCommentEntity hotCommentEntity) {
        // A null entity sends no request, so nothing resets the tag that the click handler
        // cleared.
        if (hotCommentEntity == null) {
            return;
        }
        // On success, a non-null bean raises the count by one and sets the flag to 1, e.g. hots 4
        // becomes 5 and the row redraws as "5" and selected. A null bean leaves the entity
        // unchanged.
        MHRApiClient.praiseMangaComment(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {

            @Override
            public void onSuccess(PraiseCommentBean praiseCommentBean) {
                if (praiseCommentBean == null) {
                    return;
                }
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() + 1);
                hotCommentEntity.setIsPraise(1);
                refreshItem(listView, hotCommentEntity.getCommentId());
                // The tag is reset here and again in onOver.
                praiseView.setTag(1); //设置点赞控件tag非空
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    // A null error shows no toast; onOver still resets the tag.
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onAsyncPreOriginal(String data) {
                Logger.logError(data);
            }

            @Override
            public void onOver() {
                praiseView.setTag(1);
            }

        });
    }

    /**
     * 取消点赞评论
     * @param hotCommentEntity
     */
    public final void cancelPraise(final HotCommentEntity hotCommentEntity) {
        if (hotCommentEntity == null) {
            return;
        }
        // Mirrors praiseComment but decrements the count and clears the flag.
        MHRApiClient.cancelMangaCommentPraise(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {

            @Override
            public void onSuccess(PraiseCommentBean praiseCommentBean) {
                if (praiseCommentBean == null) {
                    return;
                }
                // Dropping from 1 to 0 makes the redrawn row show the str_nice label again,
                // because bindView treats counts of zero or below that way.
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() - 1);
                hotCommentEntity.setIsPraise(0);
                refreshItem(listView, hotCommentEntity.getCommentId());
                praiseView.setTag(1); //设置点赞控件tag非空

            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);

            }

            @Override
            public void onAsyncPreOriginal(String data) {
                Logger.logError(data);
            }

            @Override
            public void onOver() {
                praiseView.setTag(1);
            }

        });
    }

    /**
     * Each of the three callbacks dismisses the progress indicator itself, since no onOver is
     * overridden here.
     */
    public final void deleteComment(int commentId, int topicId, final int position) {
        if (activity != null) {
            activity.showCircularProgress();
        }
        MHRApiClient.deleteMangaComment(commentId, topicId, new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onSuccess(HashMap<String, String> hashMap) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null map leaves the row in place and shows no toast; the progress indicator is
                // already dismissed.
                if (hashMap == null) {
                    return;
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(hashMap.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // removeItemAt drops the entry at the bound position, and notifyDataSetChanged
                // then redraws the list without it.
                removeItemAt(position);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }
    /**
     * 设置Activity
     */
    public void setActivity(BaseActivity activity) {
       this.activity = activity;
    }
    /**
     * 设置listView
     */
    public void setListView(ListView listView) {
       this.listView = listView;
    }
    /**
     * 设置漫画id
     */
    public void setMangaId(int mangaId) {
       // Affects only the extra passed when the dialogue screen opens.
       this.mangaId = mangaId;
    }
    
    /**
     * 刷新当前出现的列表项
     * 
     * @param listView
     * @param commentId
     */
    public final void refreshItem(ListView listView, int commentId) {
        // Without a list nothing is redrawn, though the entity's new values still show on its next
        // bind.
        if (listView == null) {
            return;
        }
        int firstVisblePos = listView.getFirstVisiblePosition();
        int lastVisiblePos = listView.getLastVisiblePosition();
        // Only visible positions are scanned; a comment scrolled off screen is not redrawn here
        // but picks up its updated entity when bound again.
        for (int i = firstVisblePos; i <= lastVisiblePos; i++) {
            HotCommentEntity entity = (HotCommentEntity) listView.getItemAtPosition(i);
            if (entity == null) {
                continue;
            }
            if (commentId == entity.getCommentId()) {
                // Child views are indexed from the first visible position, e.g. first visible 10
                // and a match at 12 gives child 2.
                View convertView = listView.getChildAt(i - firstVisblePos);
                // getView is called with the existing child as convertView so that row is bound
                // again with the updated entity; its return value is not used.
                getView(i, convertView, listView);
                // The scan stops at the first row whose comment id matches.
                break;
            }
        }
    }

}
