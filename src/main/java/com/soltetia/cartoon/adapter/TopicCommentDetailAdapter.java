/*
 * Binds a list of comment entities to list rows, choosing per item between a comment layout and an
 * ad layout from the item's own view type. Comment rows show the author, like count, relative time
 * and parsed content, and wire delete, profile, conversation and admin actions; reply, like,
 * report and content taps all go to one shared click listener that reads the comment back from
 * view tags. The owner should call setClickListener, setActivity and setTopicId before rows are
 * bound, because each bind reads those fields. Rows leave the list in three ways: a confirmed
 * delete that the server accepts (matched by comment id), an ad's close callback, or the admin
 * delete callback.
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
import com.soltetia.cartoon.activities.PostCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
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
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdViewDescriptor;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.UserInfoEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 评论详情
 */
public class TopicCommentDetailAdapter extends AdapterBase<CommentInfoEntity> {

    /**
     * 点击回复等
     */
    public View.OnClickListener clickListener;
    /**
     * Used only to show and hide the circular progress around a delete request; it may stay null,
     * and then no progress is shown.
     */
    public BaseActivity activity;
    /**
     * Passed to the conversation screen and to every admin listener; it stays empty until
     * setTopicId is called.
     */
    public String topicId = "";
    /**
     * Cached profile of the current user, loaded lazily during binding and used only to decide
     * whether the admin controls appear.
     */
    public GetUserInfoBean userInfo;

    /**
     * These two values are compared against CommentInfoEntity.getViewType(), so an item's view
     * type must be one of them to be bound as a comment or an ad.
     */
    public static final int viewTypeComment = 0;
    public static final int viewTypeAd = 1;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public int getViewTypeCount() {
        // Three types are reported, though only 0 and 1 are branched on in getItemView.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty item list answers 0 (comment) without touching getItem; otherwise the item
        // itself decides its layout.
        int type = 0;
        if (StringUtils.isListEmpty(getItems2())) {
            return type;
        }
        type = getItem(position).getViewType();
        return type;
    }

    @Override
    public View getItemView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        AdViewHolder holderAd = null;
        // The type is read first so a recycled view's tag is cast to the matching holder class;
        // the list only hands back a convertView of the same type.
        int itemViewType = getItemViewType(position);
        if (convertView != null) {
            if (itemViewType == viewTypeComment) {
                holder = (ViewHolder) convertView.getTag();
            } else if (itemViewType == viewTypeAd) {
                holderAd = (AdViewHolder) convertView.getTag();
            }
        } else {
            //评论部分
            if (itemViewType == viewTypeComment) {
                // Inflating with a null parent means the row keeps no layout params from the list,
                // and the holder is stored in the tag so later binds skip the findViewById calls.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_detail_comment_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else if (itemViewType == viewTypeAd) { //广告
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_topic_detail_comment_ad, null);
                holderAd = new AdViewHolder(convertView);
                convertView.setTag(holderAd);
            }
        }

        // Both row types are backed by a CommentInfoEntity; ad rows read their ad data from it
        // through getAd().
        final CommentInfoEntity comment = getItem(position);
        //评论部分
        if (itemViewType == viewTypeComment) {
            //用户 信息
            UserInfoEntity userInfoEntity = comment.getAuthor();
            // With no author, the avatar, name and tag are explicitly cleared, otherwise a
            // recycled row would still show the previous comment's user.
            if (userInfoEntity != null) {
                holder.getAvatar2().setImageURI(Uri.parse(StringUtils.toSafeString(comment.getAuthor().getAvatar())));
                holder.getUserName().setText(StringUtils.toSafeString(comment.getAuthor().getNickName()));
                //会员标签
                UserTagUtil.bindSingleTag(comment.getAuthor().getIdTags(), holder.getUserName(), holder.getUserTag());
            } else {
                holder.getAvatar2().setImageURI(Uri.parse(""));
                holder.getUserName().setText("");
                //会员标签
                holder.getUserTag().setVisibility(View.GONE);
            }
            // A total of zero or less shows the generic "like" label instead of a number, so 0
            // shows the label and 5 shows "5".
            if (comment.getZanTotal() <= 0) {
                holder.getNice().setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_nice));
            } else {
                holder.getNice().setText(comment.getZanTotal() + "");
            }  //二次对话
            // The "view conversation" link appears only when the comment belongs to a session,
            // i.e. its session id is non-empty.
            if (StringUtils.isEmpty(comment.getSessionId())) {
                holder.getDialogueLook().setVisibility(View.GONE);
            } else {
                holder.getDialogueLook().setVisibility(View.VISIBLE);
            }
            // Selected state marks that the current user has already liked this comment.
            holder.getNice().setSelected(comment.isAlreadyZan()); //时间
            holder.getTime().setText(TimerUtil.formatRelativeTime(StringUtils.toSafeString(comment.getPostTime())));
            //子回复
            holder.getSubLayout().setVisibility(View.GONE);
            // A reply is shown as the reply label, a mention tag for the replied-to user and ": "
            // before the text. The tag is built by ContentParser.toJsonTag from a "mention" bean
            // with ignoreAtSymbol set to 1, and the whole string goes through parseWithRouting, so
            // the same parser handles both the tag and the comment body.
            if (comment.getReplyAuthor() != null) {
                ContentParserBean bean = new ContentParserBean();
                bean.setType("mention");
                bean.setUserId(comment.getReplyAuthor().getIntId());
                bean.setUserName(comment.getReplyAuthor().getNickName());
                bean.setIgnoreAtSymbol(1);
                String strUserName = ContentParser.toJsonTag(bean);
                String startStr = ManhuarenApplication.getInstance().getResources().getString(R.string.str_reply) + strUserName + ": ";
                holder.getContentView().setText(ContentParser.parseWithRouting(parent.getContext(), startStr + StringUtils.toSafeString(comment.getContent())));
            } else {
                holder.getContentView().setText(ContentParser.parseWithRouting(parent.getContext(), StringUtils.toSafeString(comment.getContent())));
            }
            // Only the last row hides its divider; with 10 rows, position 9 hides it. INVISIBLE
            // keeps the row height unchanged.
            if (position == getCount() - 1) {
                holder.getLine().setVisibility(View.INVISIBLE);
            } else {
                holder.getLine().setVisibility(View.VISIBLE);
            }  //本人或管理员才可以删除
            if (comment.getAuthor() != null) {
                // The delete icon appears when the signed-in (or anonymous) user id equals the
                // author's int id, or when the authority type is 1; a comment without an author
                // never shows it.
                if (UserInfoController.getUserIdOrAnonymous() == comment.getAuthor().getIntId() || UserInfoController.getAuthorityType() == 1) {
                    holder.getDeleteIcon().setVisibility(View.VISIBLE);
                } else {
                    holder.getDeleteIcon().setVisibility(View.GONE);
                }
            } else {
                holder.getDeleteIcon().setVisibility(View.GONE);
            }
            //删除
            holder.getDeleteIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent to the server until the right-hand confirm button is
                    // pressed; cancel only dismisses the dialog and records the click.
                    final SimpleDialog dialog = new SimpleDialog(v.getContext());
                    dialog.setInfoTextFormatted(v.getContext().getString(R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ClickRecordUtil.trackTopicCommentDelCancel(v.getContext());
                        }
                    });
                    dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The position is the one captured when this row was bound. The row is
                            // removed by its comment id once the server confirms.
                            deleteComment(comment.getId(), position);
                            ClickRecordUtil.trackTopicCommentDelConfirm(v.getContext());
                        }
                    });
                    dialog.show();
                    ClickRecordUtil.trackTopicCommentDelDialog(v.getContext());
                }
            });
            //跳到用户主页，若无人，则提示
            holder.getAvatar2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comments with no author show a "no such person" toast instead of opening a
                    // profile.
                    if (comment.getAuthor() == null) {
                        ToastUtils.showTypedMessageToast(
                                StringUtils.toSafeString(v.getContext().getResources().getString(R.string.str_not_people)), ToastUtils.ToastPersonType.NONE);
                        return;
                    }
                    Intent intent = new Intent(v.getContext(), OtherHomeActivity.class);
                    // The author id is converted to text and back with parseInt, so the profile
                    // screen receives it as an int extra named "userId".
                    intent.putExtra("userId", Integer.parseInt(StringUtils.toSafeString(comment.getAuthor().getIntId())));
                    v.getContext().startActivity(intent);
                    ClickRecordUtil.trackTopicCommentHead(v.getContext());
                }
            });
            holder.getDialogueLook().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The conversation screen is started from the list's context and receives the
                    // session id plus the current topicId.
                    Intent intent = new Intent(parent.getContext(), PostCommentDialogActivity.class);
                    intent.putExtra("strPostSessionId", comment.getSessionId());
                    intent.putExtra("topicDetailAtyId", topicId);
                    parent.getContext().startActivity(intent);
                }
            });
            //点击各个子事件
            holder.getReply().setOnClickListener(clickListener);
            holder.getNice().setOnClickListener(clickListener);
            holder.getReport().setOnClickListener(clickListener);
            // The inner text view can be null, so its listener and tags are set only when it
            // exists.
            if (holder.getContentView().getTextViewContent() != null) {
                holder.getContentView().getTextViewContent().setOnClickListener(clickListener);
                holder.getContentView().getTextViewContent().setTag(R.id.tag_detail_comment, comment);
                holder.getContentView().getTextViewContent().setTag(R.id.tag_detail_comment_position, position);
            }  //回复
            holder.getReply().setTag(R.id.tag_detail_comment, comment);
            holder.getReply().setTag(R.id.tag_detail_comment_position, position);
            //赞
            holder.getNice().setTag(comment);
            //举报
            holder.getReport().setTag(comment);
            //管理员操作层
            if (userInfo == null) {
                userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
            }
            // Auditors (isAudit == 1) see the admin bar and the more-ops button, and the like
            // button is made INVISIBLE so the row layout keeps its spacing.
            if (userInfo != null && userInfo.getIsAudit() == 1) {//管理员
                holder.getAdminLayout().setVisibility(View.VISIBLE);
                holder.getAdminMoreOp().setVisibility(View.VISIBLE);
                holder.getNice().setVisibility(View.INVISIBLE);
            } else {
                holder.getAdminLayout().setVisibility(View.GONE);
                holder.getAdminMoreOp().setVisibility(View.GONE);
                holder.getNice().setVisibility(View.VISIBLE);
            }
            // Without an author, admin actions receive author id 0 and an empty name.
            int authorId = 0;
            String userName = "";
            if (comment.getAuthor() != null) {
                authorId = comment.getAuthor().getIntId();
            }
            if (comment.getAuthor() != null) {
                userName = comment.getAuthor().getNickName();
            }
            // Admin buttons get listeners only when the list sits inside a BaseActivity. Each of
            // the four gets its own listener built with the same topic, comment and callback, so
            // an admin delete comes back through adminDelCallback.
            if (parent.getContext() instanceof BaseActivity) {
                holder.getAdminMoreOp().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(
                        topicId, comment.getId(), authorId, userName, adminDelCallback, comment));
                holder.getAdminDelPush().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId,
                        comment.getId(), authorId, userName, adminDelCallback, comment));
                holder.getAdminDel().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId,
                        comment.getId(), authorId, userName, adminDelCallback, comment));
                holder.getAdminPass().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(topicId,
                        comment.getId(), authorId, userName, adminDelCallback, comment));
            }
        } else if (itemViewType == viewTypeAd) { //广告部分
            // The view's existing descriptor is updated in place and set back, then refreshView is
            // called so the view rebuilds from the new ads, position and divider flag.
            TopicDetailCommentAdViewDescriptor descriptor = holderAd.getAdView().getDescriptor();
            descriptor.setAds(comment.getAd().getAds());
            descriptor.setPosition(position);
            // Each ad row shows the first ad of its list. refreshView runs after the descriptor is set
            // so the view rebuilds from it.
            descriptor.setAdIndex(0);
            // As with comment rows, only the last ad row hides its divider.
            if (position == getCount() - 1) {
                descriptor.setShowDivider(false);
            } else {
                descriptor.setShowDivider(true);
            }
            descriptor.setDplusEnabled(true);
            holderAd.getAdView().setDescriptor(descriptor);
            holderAd.getAdView().refreshView();
            // The close callback removes the item at the position the ad view reports, which is
            // the position stored in its descriptor at bind time, then refreshes the list.
            holderAd.getAdView().setCloseAdCallback(new TopicDetailCommentAdView.CloseAd() {
                @Override
                public void onAdClosed(int position) { //广告关闭
                    getItems2().remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    @Override
    public void onReachBottom() {
        // The listener receives the current row count; with 20 rows it is told 20, which can serve
        // as the offset for the next page.
        if (null != onBottomListener) {
            onBottomListener.onReached(getCount());
        }
    }

    /**
     * Sends the delete request for the given comment id; the position argument is not read here,
     * and the row is matched by id in onSuccess instead.
     */
    private void deleteComment(final String postId, final int position) {
        if (activity != null) {
            activity.showCircularProgress();
        }
        MHRApiClient.deletePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Each result path dismisses the progress first, so the spinner never outlives the
                // request whichever way it ends.
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null exception produces no toast; the progress is still dismissed.
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> data) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null response body ends here after the progress is dismissed, so no toast is
                // shown and no row is removed.
                if (data == null) {
                    return;
                }
                // The toast shows the server's "message" text, then the row with the deleted
                // comment's id is removed.
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(data.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // Items with a null id are skipped and the loop stops at the first match, so at
                // most one row is removed even if ids repeat.
                for (CommentInfoEntity item : getItems2()) {
                    if (item.getId() != null && item.getId().equals(postId)) {
                        removeItem(item);
                        break;
                    }
                }
                // The list is refreshed even when no matching row was found.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up every view of a comment row once when the row is inflated; getItemView then reaches
     * them through the getters.
     */
    public class ViewHolder {
        /**
         * 图标
         */
        public SimpleDraweeView avatar;
        /**
         * 名称
         */
        public TextView userName;
        /**
         * 时间
         */
        public TextView time;
        /**
         * 删除按钮
         */
        public ImageView deleteIcon;
        /**
         * 评论内容
         */
        public ExpandableTextView contentView;
        public LinearLayout subLayout;
        /**
         * 区域
         */
        public TextView section;
        /**
         * 回复
         */
        public TextView reply;
        /**
         * 点赞
         */
        public TextView nice;
        /**
         * 举报
         */
        public ImageView report;
        /**
         * 会员标签
         */
        public TextView userTag;
        /**
         * 底部线
         */
        public View line;
        /**
         * 二次对话
         */
        public TextView dialogueLook;

        /**
         * 管理员按钮显示
         */
        public LinearLayout adminLayout;
        public TextView adminDel;
        public TextView adminDelPush;
        public TextView adminPass;
        public TextView adminMoreOp;

        /**
         * The layout must contain all these ids; the admin text views are used right away below,
         * so a missing admin view would fail here.
         */
        public ViewHolder(View v) {
            avatar = (SimpleDraweeView) v.findViewById(R.id.iv_head);
            userName = (TextView) v.findViewById(R.id.tv_user_name);
            time = (TextView) v.findViewById(R.id.tv_time);
            deleteIcon = (ImageView) v.findViewById(R.id.iv_delete_comment);
            contentView = (ExpandableTextView) v.findViewById(R.id.text_view_expandable);
            subLayout = (LinearLayout) v.findViewById(R.id.ll_comment_sub);
            section = (TextView) v.findViewById(R.id.tv_comment_section);
            reply = (TextView) v.findViewById(R.id.tv_comment_reply);
            nice = (TextView) v.findViewById(R.id.tv_comment_nice);
            report = (ImageView) v.findViewById(R.id.iv_report);
            userTag = (TextView) v.findViewById(R.id.tv_user_tag);
            line = v.findViewById(R.id.line);
            dialogueLook = (TextView) v.findViewById(R.id.tv_dialogue_look);

            adminLayout = (LinearLayout) v.findViewById(R.id.ll_admin);
            adminDel = (TextView) v.findViewById(R.id.tv_admin_del);
            adminDelPush = (TextView) v.findViewById(R.id.tv_admin_del_push);
            adminPass = (TextView) v.findViewById(R.id.tv_admin_pass);
            adminMoreOp = (TextView) v.findViewById(R.id.tv_admin_more_op);

            // setFlags replaces all paint flags with underline only, so anti-aliasing is switched
            // back on afterwards; without the second call the underlined admin labels would render
            // with jagged edges.
            adminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDel.getPaint().setAntiAlias(true);
            adminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelPush.getPaint().setAntiAlias(true);
            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);
            adminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOp.getPaint().setAntiAlias(true);
        }
        public SimpleDraweeView getAvatar2() {
            return avatar;
        }
        public TextView getUserName() {
            return userName;
        }
        public TextView getTime() {
            return time;
        }
        public ImageView getDeleteIcon() {
            return deleteIcon;
        }
        public ExpandableTextView getContentView() {
            return contentView;
        }
        public LinearLayout getSubLayout() {
            return subLayout;
        }
        public TextView getReply() {
            return reply;
        }
        public TextView getNice() {
            return nice;
        }
        public ImageView getReport() {
            return report;
        }
        public TextView getUserTag() {
            return userTag;
        }
        public View getLine() {
            return line;
        }
        public TextView getDialogueLook() {
            return dialogueLook;
        }
        public LinearLayout getAdminLayout() {
            return adminLayout;
        }
        public TextView getAdminDel() {
            return adminDel;
        }
        public TextView getAdminDelPush() {
            return adminDelPush;
        }
        public TextView getAdminPass() {
            return adminPass;
        }
        public TextView getAdminMoreOp() {
            return adminMoreOp;
        }
    }

    /**
     * 广告
     */
    public class AdViewHolder {
        /**
         * 广告
         */
        public TopicDetailCommentAdView adView;

        /**
         * The ad layout must contain a view with id adview of type TopicDetailCommentAdView, or
         * the cast fails.
         */
        public AdViewHolder(View convertView) {
            adView = (TopicDetailCommentAdView) convertView.findViewById(R.id.adview);
        }

        public TopicDetailCommentAdView getAdView() {
            return adView;
        }
    }


    //管理员删除回调
    public AdminDelCallback adminDelCallback = new AdminDelCallback() {
        // Passed to every admin listener; when an admin action deletes a comment, the matching row
        // is removed through removeItem.
        @Override
        public void onDelete(Object object) {
            // Only comment entities are removed; null or any other object is ignored.
            if (object != null && object instanceof CommentInfoEntity) {
                CommentInfoEntity commentInfoEntity = (CommentInfoEntity) object;
                removeItem(commentInfoEntity);
            }
        }
    };

}
