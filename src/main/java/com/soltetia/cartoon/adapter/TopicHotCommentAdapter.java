/*
 * Adapter for a comment list that mixes two row kinds, regular comments and ad rows, chosen per
 * item by the entity's own view type. getItemView reuses or inflates a row and keeps its holder in
 * the view tag. For a comment row it binds the author, like count, time, reply prefix and the
 * delete and admin controls. For an ad row it passes the item's ads to the ad view's descriptor.
 * Most taps go to the shared itemClickListener, which finds the tapped comment through tags stored
 * on the views. Deletion confirms in a dialog, calls the server, removes the row by id and makes
 * the host activity refresh; binding and deletion read activity, itemClickListener and clubId as
 * they stand at that moment, so the host sets them with the setters.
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
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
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

public class TopicHotCommentAdapter extends AdapterBase<CommentInfoEntity> {


    /**
     * Row kinds compared against CommentInfoEntity.getViewType(); getItemView inflates and binds
     * only these two.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_AD = 1;

    /**
     * Host activity that shows and hides the progress spinner during deletion; when it is null the
     * spinner calls are skipped.
     */
    public BaseActivity activity;
    /**
     * Shared listener attached to the look, reply, like, report and content views; it tells rows
     * apart only by the tags getItemView sets on those views.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Current user's profile, read lazily from the cache on the first comment bind and then kept;
     * its audit flag decides whether the admin controls show.
     */
    public GetUserInfoBean userInfo;
    /**
     * Club id passed to every admin listener; it stays an empty string unless setClubId is called.
     */
    public String clubId = "";

    /**
     * Run by the admin actions after a deletion; only a CommentInfoEntity result removes a row,
     * and any other result, null included, changes nothing.
     */
    public AdminDelCallback adminDelCallback = new AdminDelCallback() {
        @Override
        public void onDelete(Object result) {
            if (result != null && result instanceof CommentInfoEntity) {
                removeItem((CommentInfoEntity) result);
            }
        }
    };

    /**
     * ListView keeps one recycle pool per type, so this count must cover every value
     * getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        // The type decides which holder class a recycled tag is cast to; ListView only hands back
        // a convertView of the same type, so the cast matches the row.
        final int viewType = getItemViewType(position);
        ViewHolder viewHolder = null;
        AdViewHolder adViewHolder = null;
        if (null != convertView) {
            if (viewType == TYPE_COMMENT) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else if (viewType == TYPE_AD) {
                adViewHolder = (AdViewHolder) convertView.getTag();
            }
        } else {
            if (viewType == TYPE_COMMENT) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_detail_comment_item,
                        null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else if (viewType == TYPE_AD) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_topic_detail_comment_ad,
                        null);
                adViewHolder = new AdViewHolder(convertView);
                convertView.setTag(adViewHolder);
            }
        }
        // Ad rows are CommentInfoEntity items too; their payload is read through getAd() further
        // down.
        final CommentInfoEntity comment = getItem(position);
        if (viewType == TYPE_COMMENT) {
            UserInfoEntity author = comment.getAuthor();
            // Without an author, avatar and name are cleared and the tag hidden, because the
            // holder may be recycled from another comment and would otherwise show that comment's
            // author.
            if (null != author) {
                ViewHolder.getAvatar3(viewHolder).setImageURI(
                        Uri.parse(StringUtils.nullToEmpty(comment.getAuthor().getAvatar())));
                ViewHolder.getUserNameView(viewHolder).setText(StringUtils.nullToEmpty(comment.getAuthor().getNickName()));
                UserTagUtil.bindSingleTag(comment.getAuthor().getIdTags(), ViewHolder.getUserNameView(viewHolder),
                        ViewHolder.getUserTagView(viewHolder));
            } else {
                ViewHolder.getAvatar3(viewHolder).setImageURI(Uri.parse(""));
                ViewHolder.getUserNameView(viewHolder).setText("");
                ViewHolder.getUserTagView(viewHolder).setVisibility(View.GONE);
            }

            // A like count of zero or less shows the "nice" label instead of a number; for example
            // 0 shows the label and 12 shows "12".
            if (comment.getZanTotal() <= 0) {
                ViewHolder.getNiceView(viewHolder).setText(
                        ManhuarenApplication.getInstance().getResources().getString(R.string.str_nice));
            } else {
                ViewHolder.getNiceView(viewHolder).setText("" + comment.getZanTotal());
            }
            // The look view appears only when the comment has a non-empty session id.
            if (StringUtils.isEmpty(comment.getSessionId())) {
                ViewHolder.getLookView(viewHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getLookView(viewHolder).setVisibility(View.VISIBLE);
            }
            // Selected state marks a comment the current user has already liked.
            ViewHolder.getNiceView(viewHolder).setSelected(comment.isAlreadyZan());
            ViewHolder.getTimeView(viewHolder).setText(
                    TimerUtil.formatRelativeTime(StringUtils.nullToEmpty(comment.getPostTime())));
            // The sub-comment area is hidden on every row of this list.
            ViewHolder.getSubCommentLayout(viewHolder).setVisibility(View.GONE);

            // For a reply, a mention tag with the reply author's id and name is built by
            // ContentParser.toJsonTag and placed between the reply string and ": ".
            // parseWithRouting then renders the prefix and the content as one text.
            if (comment.getReplyAuthor() != null) {
                ContentParserBean contentParserBean = new ContentParserBean();
                contentParserBean.setType("mention");
                contentParserBean.setUserId(comment.getReplyAuthor().getIntId());
                contentParserBean.setUserName(comment.getReplyAuthor().getNickName());
                contentParserBean.setIgnoreAtSymbol(1);
                String replyJsonStr = ContentParser.toJsonTag(contentParserBean);
                String replyToStr = ManhuarenApplication.getInstance().getResources().getString(R.string.str_reply) + replyJsonStr + ": ";
                ViewHolder.getContentView(viewHolder).setText(
                        ContentParser.parseWithRouting(parent.getContext(), replyToStr + StringUtils.nullToEmpty(comment.getContent())));
            } else {
                ViewHolder.getContentView(viewHolder).setText(ContentParser.parseWithRouting(parent.getContext(), StringUtils.nullToEmpty(comment.getContent())));
            }

            // The last row hides its divider; INVISIBLE keeps the space it takes. With 5 items,
            // only position 4 hides it.
            if (position == getCount() - 1) {
                ViewHolder.getDivider(viewHolder).setVisibility(View.INVISIBLE);
            } else {
                ViewHolder.getDivider(viewHolder).setVisibility(View.VISIBLE);
            }

            // Only the comment's author or a privileged user may delete it
            if (null != comment.getAuthor()) {
                if (UserInfoController.getLoggedInUserId() == comment.getAuthor().getIntId() || UserInfoController.getAuthorityType() == 1) {
                    ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
                }
            } else {
                ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
            }

            // The listener is rebuilt on each bind so it captures this row's comment and position,
            // not those of the row the view was recycled from.
            ViewHolder.getDeleteIcon(viewHolder).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    final com.soltetia.cartoon.common.dialog.SimpleDialog dialog = new com.soltetia.cartoon.common.dialog.SimpleDialog(
                            view.getContext());
                    dialog.setInfoTextFormatted(view.getContext().getString(R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(view.getContext().getString(R.string.str_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    ClickRecordUtil.trackTopicCommentDelCancel(v.getContext());
                                }
                            });
                    dialog.setRightButtonDefaultColor(view.getContext().getString(R.string.str_confirm_d),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The server request finds the row to remove by comment id,
                                    // not by this captured position.
                                    TopicHotCommentAdapter.deleteComment(TopicHotCommentAdapter.this, comment.getId(), position);
                                    ClickRecordUtil.trackTopicCommentDelConfirm(v.getContext());
                                }
                            });
                    dialog.show();
                    ClickRecordUtil.trackTopicCommentDelDialog(view.getContext());
                }
            });
            // Tapping the avatar opens the author's home page, or shows a toast when the comment
            // has no author; the int id is turned into a string and parsed back to an int for the
            // extra.
            ViewHolder.getAvatar3(viewHolder).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (null == comment.getAuthor()) {
                        ToastUtils.showTypedMessageToast(
                                StringUtils.nullToEmpty(view.getContext().getResources().getString(R.string.str_not_people)),
                                ToastUtils.ToastPersonType.NONE);
                        return;
                    }
                    Intent intent1 = new Intent(view.getContext(), OtherHomeActivity.class);
                    intent1.putExtra("userId",
                            Integer.parseInt(StringUtils.toSafeString(comment.getAuthor().getIntId())));
                    view.getContext().startActivity(intent1);
                    ClickRecordUtil.trackTopicCommentHead(view.getContext());
                }
            });
            ViewHolder.getLookView(viewHolder).setOnClickListener(itemClickListener);
            ViewHolder.getReplyView(viewHolder).setOnClickListener(itemClickListener);
            ViewHolder.getNiceView(viewHolder).setOnClickListener(itemClickListener);
            ViewHolder.getReportIcon(viewHolder).setOnClickListener(itemClickListener);
            // The expandable view's inner text view can be null, so its listener and tags are set
            // only when it exists; the tags give the shared listener the comment and its position.
            if (ViewHolder.getContentView(viewHolder).getTextViewContent() != null) {
                ViewHolder.getContentView(viewHolder).getTextViewContent().setOnClickListener(itemClickListener);
                ViewHolder.getContentView(viewHolder).getTextViewContent().setTag(R.id.tag_detail_comment, comment);
                ViewHolder.getContentView(viewHolder).getTextViewContent().setTag(R.id.tag_detail_comment_position, position);
            }

            // Reply and content carry the comment and position as keyed tags, while like, report
            // and look carry only the comment as their plain tag; the shared listener must read
            // each view in its own way.
            ViewHolder.getReplyView(viewHolder).setTag(R.id.tag_detail_comment, comment);
            ViewHolder.getReplyView(viewHolder).setTag(R.id.tag_detail_comment_position, position);
            ViewHolder.getNiceView(viewHolder).setTag(comment);
            ViewHolder.getReportIcon(viewHolder).setTag(comment);
            ViewHolder.getLookView(viewHolder).setTag(comment);

            // The cache key is "my_material" plus the user id or the anonymous value. The cache is
            // read only while userInfo is still null, so later changes to the cached profile are
            // not seen by this adapter.
            if (userInfo == null) {
                userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
            }

            // Auditors get the admin tools in place of the like button
            if (userInfo != null && userInfo.getIsAudit() == 1) {
                ViewHolder.getAdminLayout(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getAdminMoreOp(viewHolder).setVisibility(View.VISIBLE);

                // INVISIBLE rather than GONE keeps the like button's space, so the row layout does
                // not shift for auditors.
                ViewHolder.getNiceView(viewHolder).setVisibility(View.INVISIBLE);
            } else {
                ViewHolder.getAdminLayout(viewHolder).setVisibility(View.GONE);
                ViewHolder.getAdminMoreOp(viewHolder).setVisibility(View.GONE);

                ViewHolder.getNiceView(viewHolder).setVisibility(View.VISIBLE);
            }

            // A comment without an author gives the admin listeners 0 and an empty name.
            int userId = comment.getAuthor() != null ? comment.getAuthor().getIntId() : 0;
            String nickName = comment.getAuthor() != null ? comment.getAuthor().getNickName() : "";

            // Admin listeners come from the BaseActivity context; otherwise the admin controls
            // keep whatever listener the recycled row had. Each of the four controls gets its own
            // listener built from the same arguments.
            if (parent.getContext() instanceof BaseActivity) {
                ViewHolder.getAdminMoreOp(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(clubId, comment.getId(), userId, nickName, adminDelCallback, comment));
                ViewHolder.getAdminDelPush(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(clubId, comment.getId(), userId, nickName, adminDelCallback, comment));
                ViewHolder.getAdminDel(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(clubId, comment.getId(), userId, nickName, adminDelCallback, comment));
                ViewHolder.getAdminPass(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(clubId, comment.getId(), userId, nickName, adminDelCallback, comment));
            }
        } else if (viewType == TYPE_AD) {
            // The descriptor on the ad view is refilled with this item's ads and position, its ad
            // index is reset to 0, and its divider is hidden on the last row; setDescriptor and
            // refreshView then redraw the ad.
            TopicDetailCommentAdViewDescriptor descriptor = AdViewHolder.getAdView(adViewHolder).getDescriptor();
            descriptor.setAds(comment.getAd().getAds());
            descriptor.setPosition(position);
            descriptor.setAdIndex(0);
            if (position == getCount() - 1){
                descriptor.setShowDivider(false);
            }else {
                descriptor.setShowDivider(true);
            }
            descriptor.setDplusEnabled(false);
            AdViewHolder.getAdView(adViewHolder).setDescriptor(descriptor);
            AdViewHolder.getAdView(adViewHolder).refreshView();
            // The close callback removes the item at the position the ad view reports and
            // refreshes the whole list.
            AdViewHolder.getAdView(adViewHolder).setCloseAdCallback(new TopicDetailCommentAdView.CloseAd() {

                @Override
                public void onAdClosed(int position) {
                    getItems2().remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Shows the spinner and calls deletePost. Each of the three callbacks hides the spinner when
     * an activity is set, and only onSuccess changes the list.
     */
    private void requestDeleteComment(final String postCommentId, final int idx) {
        if (null != activity) {
            activity.showCircularProgress();
        }
        MHRApiClient.deletePost(postCommentId, new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (TopicHotCommentAdapter.getActivity(TopicHotCommentAdapter.this) != null) {
                    TopicHotCommentAdapter.getActivity(TopicHotCommentAdapter.this).dismissCircularProgress();
                }
                // A server-side error is shown as a failure toast; a null message becomes an empty
                // string.
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);

            }

            @Override
            public void onFailure(HttpException error) {
                if (TopicHotCommentAdapter.getActivity(TopicHotCommentAdapter.this) != null) {
                    TopicHotCommentAdapter.getActivity(TopicHotCommentAdapter.this).dismissCircularProgress();
                }
                // A null error hides the spinner but shows no toast.
                if(null != error){
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }

            }

            @Override
            public void onSuccess(HashMap<String, String> data) {
                if (TopicHotCommentAdapter.getActivity(TopicHotCommentAdapter.this) != null) {
                    TopicHotCommentAdapter.getActivity(TopicHotCommentAdapter.this).dismissCircularProgress();
                }
                // A null response leaves the list unchanged and skips the host refresh.
                if(null == data) {
                    return;
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(data.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                // The row is looked up again by comment id, since the list may have changed
                // while the request was in flight.
                for (int i = 0; i < getItems2().size(); i++) {
                    // Only the first row whose id matches is removed; a null id removes nothing.
                    if (postCommentId != null && postCommentId.equals(getItem(i).getId())) {
                        removeItemAt(i);
                        break;
                    }
                }
                notifyDataSetChanged();
                // After removal the host is used as a TopicDetailActivity to update its empty
                // state and reload the comments.
                TopicDetailActivity topicDetailActivity = (TopicDetailActivity) TopicHotCommentAdapter.getActivity(TopicHotCommentAdapter.this);
                topicDetailActivity.ifShowEmpty();
                topicDetailActivity.onRefresh();

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list returns TYPE_COMMENT, so no call indexes into it.
        if (StringUtils.isListEmpty(getItems2())) {
            return TYPE_COMMENT;
        } else {
            return getItem(position).getViewType();
        }
    }

    /**
     * Caches the child views of one comment row, looked up once when the row is inflated; the
     * static accessors return these fields.
     */
    public class ViewHolder {

        public SimpleDraweeView avatar;
        public TextView userTag;
        public TextView userName;
        public TextView time;
        public ImageView deleteIcon;
        public ExpandableTextView contentView;
        public LinearLayout subCommentLayout;
        public TextView sectionView;
        public TextView replyView;
        public TextView niceView;
        public ImageView reportIcon;
        public View divider;
        public TextView lookView;


        public TextView adminMoreOp;
        public TextView adminDelPush;
        public TextView adminDel;
        public TextView adminPass;
        public LinearLayout adminLayout;

        public ViewHolder(View view) {
            avatar = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_delete_comment);
            contentView = (ExpandableTextView) view.findViewById(R.id.text_view_expandable);
            subCommentLayout = (LinearLayout) view.findViewById(R.id.ll_comment_sub);
            sectionView = (TextView) view.findViewById(R.id.tv_comment_section);
            replyView = (TextView) view.findViewById(R.id.tv_comment_reply);
            niceView = (TextView) view.findViewById(R.id.tv_comment_nice);
            reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            userTag = (TextView) view.findViewById(R.id.tv_user_tag);
            divider = view.findViewById(R.id.line);
            lookView = (TextView) view.findViewById(R.id.tv_dialogue_look);

            adminLayout = (LinearLayout) view.findViewById(R.id.ll_admin);
            adminMoreOp = (TextView) view.findViewById(R.id.tv_admin_more_op);
            adminDel = (TextView) view.findViewById(R.id.tv_admin_del);
            adminDelPush = (TextView) view.findViewById(R.id.tv_admin_del_push);
            adminPass = (TextView) view.findViewById(R.id.tv_admin_pass);

            // The four admin links are drawn underlined. setFlags replaces all paint flags, so
            // anti-aliasing is turned back on after it.
            adminDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDel.getPaint().setAntiAlias(true);

            adminDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelPush.getPaint().setAntiAlias(true);

            adminPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPass.getPaint().setAntiAlias(true);

            adminMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOp.getPaint().setAntiAlias(true);
        }

        public static TextView getAdminDelPush(ViewHolder holder) {
            return holder.adminDelPush;
        }

        public static TextView getAdminDel(ViewHolder holder) {
            return holder.adminDel;
        }

        public static LinearLayout getAdminLayout(ViewHolder holder) {
            return holder.adminLayout;
        }

        public static TextView getAdminMoreOp(ViewHolder holder) {
            return holder.adminMoreOp;
        }

        public static TextView getAdminPass(ViewHolder holder) {
            return holder.adminPass;
        }

        public static TextView getReplyView(ViewHolder holder) {
            return holder.replyView;
        }

        public static LinearLayout getSubCommentLayout(ViewHolder holder) {
            return holder.subCommentLayout;
        }

        public static ExpandableTextView getContentView(ViewHolder holder) {
            return holder.contentView;
        }

        public static ImageView getDeleteIcon(ViewHolder holder) {
            return holder.deleteIcon;
        }

        public static SimpleDraweeView getAvatar3(ViewHolder holder) {
            return holder.avatar;
        }

        public static View getDivider(ViewHolder holder) {
            return holder.divider;
        }

        public static TextView getLookView(ViewHolder holder) {
            return holder.lookView;
        }

        public static TextView getNiceView(ViewHolder holder) {
            return holder.niceView;
        }

        public static ImageView getReportIcon(ViewHolder holder) {
            return holder.reportIcon;
        }

        public static TextView getTimeView(ViewHolder holder) {
            return holder.time;
        }

        public static TextView getUserTagView(ViewHolder holder) {
            return holder.userTag;
        }

        public static TextView getUserNameView(ViewHolder holder) {
            return holder.userName;
        }


    }

    /**
     * Caches the ad view of one ad row, looked up once when the row is inflated.
     */
    public class AdViewHolder {
        public TopicDetailCommentAdView adView;

        public AdViewHolder(View view) {
            adView = (TopicDetailCommentAdView) view.findViewById(R.id.adview);
        }

        public static TopicDetailCommentAdView getAdView(AdViewHolder holder) {
            return holder.adView;
        }
    }

    /**
     * Passes the current item count to the bottom listener, so with 20 rows loaded it receives 20.
     */
    @Override
    public void onReachBottom() {
        if (onBottomListener != null) {
            onBottomListener.onReached(getCount());
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    /**
     * Starts the server deletion on the given adapter; the row to remove is later found by id.
     */
    public static void deleteComment(TopicHotCommentAdapter adapter, String id, int position) {
        adapter.requestDeleteComment(id, position);
    }

    /**
     * Returns the adapter's host activity, which is null until setActivity is called.
     */
    public static BaseActivity getActivity(TopicHotCommentAdapter adapter) {
        return adapter.activity;
    }

}
