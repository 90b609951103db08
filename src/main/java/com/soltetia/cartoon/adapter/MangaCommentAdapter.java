/*
 * Binds a list of comment entities to list rows of two kinds: a title row for any entity with a
 * non-empty title, and a full comment row for the rest. getItemView picks the row kind, reuses the
 * holder stored in the recycled view's tag, then fills the row and sets fresh click listeners for
 * the comment it now shows. Delete, like and unlike go through MHRApiClient callbacks that change
 * the item list or the entity, then call notifyDataSetChanged so rows are rebound. setActivity and
 * setMangaId should be called before use; without them deletes show no progress and the dialogue
 * screen gets mangaId -1.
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
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.activities.OtherHomeActivity;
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
 * 漫画评论
 */
public class MangaCommentAdapter extends AdapterBase<HotCommentEntity> {
    //漫画评论的标题类型
    public static final int TYPE_TITLE = 1;
    //漫画评论类型
    public static final int TYPE_COMMENT = 0;
    /**
     * Used only to show and dismiss the circular progress around a delete request; when null,
     * deletes still run but without the spinner.
     */
    public BaseActivity activity;
    /**
     * Read lazily from the cache the first time a comment row is bound and kept after that, so
     * every later row uses the same audit flag until this field is set again.
     */
    public GetUserInfoBean userInfo;
    /**
     * Stays -1 until setMangaId is called; it is passed unchanged as the "mangaId" extra when the
     * dialogue screen is opened.
     */
    public int mangaId = -1;

    //管理员操作后的回调
    public AdminDelCallback adminDelCallback = new AdminDelCallback() {
        @Override
        public void onDelete(Object obj) {
            // This callback is handed to the admin listeners built in getItemView together with
            // the comment itself, so the object that comes back is expected to be that entity;
            // anything else is ignored and the list is left as it is.
            if (obj != null && obj instanceof HotCommentEntity) {
                //管理员或者用户删除 相应的本条评论
                removeItem((HotCommentEntity) obj);
            }
        }
    };

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    /**
     * Each call rebinds every field and listener of the row, because a recycled view still carries
     * the text, visibility and listeners of whichever comment it showed before.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        TitleViewHolder titleViewHolder = null;
        // The type is taken before the tag is read, so the cast below matches the holder that was
        // stored when a view of the same type was inflated.
        int type = getItemViewType(position);
        if (convertView != null) {
            switch (type) {
                case TYPE_COMMENT:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_TITLE:
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_COMMENT:
                    // Inflating with a null parent means the layout params on the item layout's
                    // root are not applied; the holder is stored in the tag so later reuse skips
                    // the findViewById lookups.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_comment_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_TITLE:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_comment_title, null);
                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                    break;
                default:
                    viewHolder = null;
                    break;
            }
        }

        // Captured as final so the listeners created below act on the comment bound now, not on
        // whatever the recycled view held before.
        final HotCommentEntity comment = getItem(position);
        switch (type) {
            case TYPE_COMMENT:
                viewHolder.getAvatar().setImageURI(Uri.parse(StringUtils.nullToEmpty(comment.getUserHeadimageUrl())));
                viewHolder.getUserName().setText(StringUtils.nullToEmpty(comment.getUserName()));
                viewHolder.getTime().setText(TimerUtil.formatRelativeTime(StringUtils.nullToEmpty(comment.getCommentTime())));
                // A count of zero or less shows the str_nice label instead of a number; for
                // example 0 hots shows the label, while 5 hots shows "5".
                if (comment.getCommentHots() <= 0) {
                    viewHolder.getCommentNice().setText(parent.getContext().getResources().getString(R.string.str_nice));
                } else {
                    viewHolder.getCommentNice().setText("" + comment.getCommentHots());
                }
                // Only the value 1 counts as liked; the selected state is what the like button's
                // styling reads, and the tap handler below uses the same flag to choose between
                // like and unlike.
                if (comment.getIsPraise() == 1) {
                    //已赞
                    viewHolder.getCommentNice().setSelected(true);
                } else {
                    viewHolder.getCommentNice().setSelected(false);
                }
                viewHolder.getContent().setText(ContentParser.parseWithRouting(parent.getContext(), StringUtils.nullToEmpty(comment.getCommentContent())));
                // The delete icon is hidden when the comment has no user id, and shown when that
                // id equals the current user's id turned into a string or when the authority type
                // is 1. For example, a current id of 123 becomes "123" and matches a comment whose
                // user id is "123".
                if (StringUtils.isEmpty(comment.getUserId())) {
                    viewHolder.getDeleteIcon().setVisibility(View.GONE);
                } else if (("" + UserInfoController.getUserIdOrAnonymous()).equals(comment.getUserId()) || UserInfoController.getAuthorityType() == 1) {
                    viewHolder.getDeleteIcon().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getDeleteIcon().setVisibility(View.GONE);
                }
                // Area and reply text are cleared first so a recycled row never shows the previous
                // comment's values, even in branches that only change visibility.
                viewHolder.getArea().setText("");
                viewHolder.getReplyContent().setText("");
                if (StringUtils.isEmpty(comment.getCommentArea())) {
                    viewHolder.getArea().setVisibility(View.GONE);
                } else {
                    viewHolder.getArea().setVisibility(View.VISIBLE);
                    viewHolder.getArea().setText(StringUtils.nullToEmpty(comment.getCommentArea()));
                }
                // The quoted block is shown only when there is a replied-to user name; the name
                // and content below are still written when it is hidden.
                if (StringUtils.isEmpty(comment.getToUserName())) {
                    viewHolder.getCiteLayout().setVisibility(View.GONE);
                } else {
                    viewHolder.getCiteLayout().setVisibility(View.VISIBLE);
                }
                // With no replied-to user the name becomes just ":", which is harmless because the
                // quoted block is hidden in that case.
                viewHolder.getReplyName().setText(StringUtils.nullToEmpty(comment.getToUserName()) + ":");
                viewHolder.getReplyNameTag().setVisibility(View.GONE);
                viewHolder.getReplyContent().setText(StringUtils.nullToEmpty(comment.getToCommentContent()));

                // Only 0 hides the dialogue link; any other value shows it.
                if (comment.getIsShowDialog() == 0) {
                    viewHolder.getDialogueLook().setVisibility(View.GONE);
                } else {
                    viewHolder.getDialogueLook().setVisibility(View.VISIBLE);
                }
                // A tap only opens a confirmation dialog; the delete request is sent only from the
                // confirm button, and each of the three dialog events is tracked separately.
                viewHolder.getDeleteIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final SimpleDialog dialog = new SimpleDialog(view.getContext());
                        dialog.setInfoTextFormatted(view.getContext().getString(R.string.str_comment_delete));
                        dialog.setLeftButtonDefaultColor(view.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                ClickRecordUtil.trackDetailDelDialogCancel(view.getContext());
                            }
                        });
                        dialog.setRightButtonDefaultColor(view.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The position is passed along, but deleteComment finds the row to
                                // remove by comment id, because the list can change between this
                                // bind and the server's reply.
                                deleteComment(comment.getCommentId(), comment.getTopicId(), position);
                                ClickRecordUtil.trackDetailDelDialogConfirm(view.getContext());
                            }
                        });
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        ClickRecordUtil.trackDetailDelDialog(view.getContext());
                    }
                });
                viewHolder.getDialogueLook().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // MangaCommentDialogActivity receives the ids of this comment, its topic,
                        // its author and the replied-to user, together with the current mangaId.
                        Intent intent = new Intent(parent.getContext(), MangaCommentDialogActivity.class);
                        intent.putExtra("mangaCommentId", comment.getCommentId());
                        intent.putExtra("mangaTopicId", comment.getTopicId());
                        intent.putExtra("mangaUserId", comment.getUserId());
                        intent.putExtra("mangaToUserId", comment.getToUserId());
                        intent.putExtra("mangaId", mangaId);
                        parent.getContext().startActivity(intent);
                    }
                });
                viewHolder.getCommentNice().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choice is made from the entity's flag at tap time; the flag and
                        // count change only inside the success callbacks, so until the reply
                        // arrives the row keeps showing its old state.
                        if (comment.getIsPraise() == 1) {
                            cancelPraise(comment);
                        } else {
                            praiseComment(comment);
                        }
                        ClickRecordUtil.trackMangaCommentLike(parent.getContext());
                    }
                });
                viewHolder.getReportIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The comment's ids are passed as strings, and null content becomes an
                        // empty string before it is reported.
                        ReportUtil.reportPost(view.getContext(), comment.getUserId(), comment.getUserName(), 0, "" + comment.getTopicId(), "" + comment.getCommentId(), StringUtils.nullToEmpty(comment.getCommentContent()));
                    }
                });
                viewHolder.getAvatar().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(parent.getContext(), OtherHomeActivity.class);
                        // The profile screen takes the user id as an int; a missing or
                        // non-numeric id gives 0.
                        intent.putExtra("userId", StringUtils.toInt(comment.getUserId()));
                        parent.getContext().startActivity(intent);
                        ClickRecordUtil.trackMangaCommentHead(view.getContext());
                    }
                });
                // setVipIcons decides which icons are visible, and the offset below is read from
                // those visibilities, so it must run first.
                UserTagUtil.setVipIcons(comment.getVip(), viewHolder.getVipHat(), viewHolder.getLevelIcon(), viewHolder.getLevelYearIcon());
                // The offset is the sum of the dimensions of the level icons that ended up
                // visible: only the level icon gives space_35, both give space_35 plus space_36,
                // and none gives 0. Each dimension is truncated to int before it is added.
                int offset = 0;
                if (viewHolder.getLevelIcon().getVisibility() == View.VISIBLE) {
                    offset += (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35));
                }
                if (viewHolder.getLevelYearIcon().getVisibility() == View.VISIBLE) {
                    offset += (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36));
                }
                UserTagUtil.bindTagWithOffset(comment.getIdTags(), viewHolder.getUserName(), viewHolder.getUserTag(),
                        viewHolder.getTagLayout(), offset);
                comment.isShowLine();
                // The cache key is "my_material" followed by the current user id or the anonymous
                // value; when the read returns null, the check is repeated on every later bind.
                if (userInfo == null){
                    userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
                }
                // An audit flag of 1 shows the admin bar and makes the like button INVISIBLE,
                // which keeps its space in the layout; in every other case, including no cached
                // info, the admin controls are GONE and liking is possible.
                if (userInfo != null && userInfo.getIsAudit() == 1){
                    //管理员
                    viewHolder.getAdminLayout().setVisibility(View.VISIBLE);
                    viewHolder.getAdminMoreOp().setVisibility(View.VISIBLE);
                    viewHolder.getCommentNice().setVisibility(View.INVISIBLE);
                } else {
                    //非管理员
                    viewHolder.getAdminLayout().setVisibility(View.GONE);
                    viewHolder.getAdminMoreOp().setVisibility(View.GONE);
                    viewHolder.getCommentNice().setVisibility(View.VISIBLE);
                }
                // The admin listeners are set only when the list lives inside a BaseActivity. Each
                // of the four buttons gets its own listener built with the same comment data and
                // adminDelCallback, so a completed admin delete removes this entity from the list.
                if (parent.getContext() instanceof BaseActivity){
                    viewHolder.getAdminMoreOp().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                            StringUtils.toInt(comment.getUserId()), comment.getUserName(), adminDelCallback, comment));
                    viewHolder.getAdminDelPush().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                            StringUtils.toInt(comment.getUserId()), comment.getUserName(), adminDelCallback, comment));
                    viewHolder.getAdminDel().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                            StringUtils.toInt(comment.getUserId()), comment.getUserName(), adminDelCallback, comment));
                    viewHolder.getAdminPass().setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerManga(comment.getCommentId(), comment.getTopicId(),
                            StringUtils.toInt(comment.getUserId()), comment.getUserName(), adminDelCallback, comment));
                }
                break;
            case TYPE_TITLE:
                // A title row shows only the entity's title, and null becomes empty text.
                titleViewHolder.getTitle3().setText(StringUtils.nullToEmpty(comment.getTitle()));
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * This must equal the number of distinct values getItemViewType returns (TYPE_COMMENT 0 and
     * TYPE_TITLE 1), since ListView keeps a separate recycle pool per type and expects types in
     * the range 0 to count minus 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With an empty item list the comment type is returned without calling getItem for the
        // position.
        if (StringUtils.isEmpty(getItems2())) {
            viewType = TYPE_COMMENT;
            return viewType;
        }
        HotCommentEntity comment = getItem(position);
        // The title alone decides the type: an entity with any non-empty title becomes a title
        // row, whatever its other fields hold.
        if (StringUtils.isEmpty(comment.getTitle())) {
            viewType = TYPE_COMMENT;
        } else {
            viewType = TYPE_TITLE;
        }

        return viewType;
    }

    /**
     * 删除评论
     */
    private void deleteComment(final int commentId, int topicId, final int position) {
        // The spinner is dismissed in every callback, including a successful reply with a null
        // body, so it never stays on screen once the request has ended.
        if (activity != null) {
            activity.showCircularProgress();
        }
        MHRApiClient.deleteMangaComment(commentId, topicId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String msg) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> map) {
                if (activity != null) {
                    activity.dismissCircularProgress();
                }
                // A null body ends here with nothing removed and no toast.
                if (map == null) {
                    return;
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(map.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // The row holding this comment id is removed, and then the list is redrawn.
                for (int i = 0; i < getCount(); i++) {
                    if (getItem(i).getCommentId() == commentId) {
                        removeItemAt(i);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 赞
     */
    private void praiseComment(final HotCommentEntity comment) {
        // A null comment sends no request. On success the count and flag are changed locally
        // instead of being reloaded, and the redraw shows the new state: 0 hots becomes "1" in
        // place of the str_nice label, and the button is drawn as selected.
        if (comment == null) {
            return;
        }
        MHRApiClient.praiseMangaComment(comment.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalJson) {
                // The raw response text given to this hook is written to the debug log.
                Logger.logDebug(originalJson);
            }

            @Override
            public void onCustomException(String code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean praiseBean) {
                // A null result leaves the entity unchanged, so the row keeps its previous count
                // and like state.
                if (praiseBean == null) {
                    return;
                }
                comment.setCommentHots(comment.getCommentHots() + 1);
                comment.setIsPraise(1);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 取消赞
     */
    private void cancelPraise(final HotCommentEntity comment) {
        // A null comment sends no request. On success the count goes down by one and the flag
        // becomes 0; for example, 1 hot drops to 0, and the row falls back to the str_nice label
        // because of the check for zero or less.
        if (comment == null) {
            return;
        }
        MHRApiClient.cancelMangaCommentPraise(comment.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalJson) {
                Logger.logDebug(originalJson);
            }

            @Override
            public void onCustomException(String code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean praiseBean) {
                if (praiseBean == null) {
                    return;
                }
                comment.setCommentHots(comment.getCommentHots() - 1);
                comment.setIsPraise(0);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the views of a comment row, looked up once when the row is inflated and then reused.
     * Every id must exist in lv_comment_item, because the admin views are used right away in the
     * constructor.
     */
    public class ViewHolder {
        public SimpleDraweeView avatar;
        public TextView userName;
        public TextView time;
        public ImageView deleteIcon;
        public TextView dialogueLook;
        public TextView userTag;
        public TextView commentNice;
        public ImageView reportIcon;

        public ExpandableTextView content;

        public TextView getArea() {
            return area;
        }

        public ExpandableTextView getReplyContent() {
            return replyContent;
        }

        public TextView getReplyName() {
            return replyName;
        }

        public TextView getReplyNameTag() {
            return replyNameTag;
        }

        public LinearLayout getCiteLayout() {
            return citeLayout;
        }

        public TextView area;
        public LinearLayout citeLayout;
        public TextView replyName;
        public TextView replyNameTag;
        public ExpandableTextView replyContent;
        public View line;
        public LinearLayout tagLayout;
        public ImageView vipHat;
        public ImageView levelIcon;
        public ImageView levelYearIcon;

        public LinearLayout adminLayout;
        public TextView adminDel;
        public TextView adminDelPush;
        public TextView adminPass;
        public TextView adminMoreOp;


        public ViewHolder(View convertView) {
            avatar = (SimpleDraweeView) convertView.findViewById(R.id.sdv_head);
            userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            time = (TextView) convertView.findViewById(R.id.tv_time);
            deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete_comment);
            dialogueLook = (TextView) convertView.findViewById(R.id.tv_dialogue_look);
            userTag = (TextView) convertView.findViewById(R.id.tv_user_tag);
            commentNice = (TextView) convertView.findViewById(R.id.tv_comment_nice);
            reportIcon = (ImageView) convertView.findViewById(R.id.iv_report);
            content = (ExpandableTextView) convertView.findViewById(R.id.text_view_expandable);
            area = (TextView) convertView.findViewById(R.id.tv_area);
            citeLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_cite);
            replyName = (TextView) convertView.findViewById(R.id.tv_be_replyname);
            replyNameTag = (TextView) convertView.findViewById(R.id.tv_be_replyname_tag);
            replyContent = (ExpandableTextView) convertView.findViewById(R.id.etv_be_replyname_context);
            line = convertView.findViewById(R.id.line);
            tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            vipHat = (ImageView) convertView.findViewById(R.id.iv_vip_hat);
            levelIcon = (ImageView) convertView.findViewById(R.id.iv_level);
            levelYearIcon = (ImageView) convertView.findViewById(R.id.iv_level_year);

            adminLayout = (LinearLayout) convertView.findViewById(R.id.ll_admin);
            adminDel = (TextView) convertView.findViewById(R.id.tv_admin_del);
            adminDelPush = (TextView) convertView.findViewById(R.id.tv_admin_del_push);
            adminPass = (TextView) convertView.findViewById(R.id.tv_admin_pass);
            adminMoreOp = (TextView) convertView.findViewById(R.id.tv_admin_more_op);
            // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing
            // must be turned back on afterwards; reversing these two calls would leave the admin
            // links without it.
            adminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDel.getPaint().setAntiAlias(true);
            adminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelPush.getPaint().setAntiAlias(true);
            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);
            adminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOp.getPaint().setAntiAlias(true);
        }

        public TextView getAdminDelPush() {
            return adminDelPush;
        }

        public TextView getAdminDel() {
            return adminDel;
        }

        public LinearLayout getAdminLayout() {
            return adminLayout;
        }

        public TextView getAdminMoreOp() {
            return adminMoreOp;
        }

        public TextView getAdminPass() {
            return adminPass;
        }

        public ImageView getLevelIcon() {
            return levelIcon;
        }

        public ImageView getLevelYearIcon() {
            return levelYearIcon;
        }

        public ImageView getVipHat() {
            return vipHat;
        }

        public LinearLayout getTagLayout() {
            return tagLayout;
        }


        public View getLine() {
            return line;
        }

        public ImageView getDeleteIcon() {
            return deleteIcon;
        }

        public TextView getDialogueLook() {
            return dialogueLook;
        }

        public ImageView getReportIcon() {
            return reportIcon;
        }


        public TextView getCommentNice() {
            return commentNice;
        }

        public TextView getUserName() {
            return userName;
        }

        public TextView getTime() {
            return time;
        }


        public ExpandableTextView getContent() {
            return content;
        }


        public SimpleDraweeView getAvatar() {
            return avatar;
        }

        public TextView getUserTag() {
            return userTag;
        }
    }

    /**
     * Holds the single title TextView of a title row, found once when lv_comment_title is
     * inflated.
     */
    public class TitleViewHolder {
        public TextView title;

        public TitleViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);

        }


        public TextView getTitle3() {
            return title;
        }
    }
}
