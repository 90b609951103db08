/*
 * Binds each comment row in the text comment dialog list and handles the row's actions: opening
 * the author's page, praising or unpraising, reporting, replying through the host
 * TxtCommentDialogActivity, and admin operations when the cached user info marks the viewer as an
 * auditor. A praise request updates the entity in place and then rebinds only that row through
 * refreshVisibleItem, which needs the ListView given by setListView. The praise button's view tag
 * is a busy flag shared by bindView, the click listener and the request callbacks. Admin deletions
 * come back through adminDelCallback, which removes the entity from the adapter.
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
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.activities.TxtCommentDialogActivity;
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

/**
 * 评论弹窗 评论列表
 */
public class TxtCommentDialogAdapter extends CommonAdapter<CommentDialogEntity> {

    /**
     * Viewer's profile, read from the cache by the first bind that finds it null and kept
     * afterwards; getIsAudit() == 1 on it turns on the admin controls for every row.
     */
    public GetUserInfoBean userInfo;
    /**
     * List this adapter is shown in; refreshVisibleItem does nothing while it is null, so
     * setListView must be called before praise results can appear without a full rebind.
     */
    public ListView listView;

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_detail_comment_item;
    }

    @Override
    public void bindView(final ViewHolder adapterHolder, final CommentDialogEntity entity, final int position) {
        // A null entity returns before any view is touched, so the recycled row keeps what it was
        // last bound to.
        if (entity == null) {
            return;
        }
        SimpleDraweeView iv_head = adapterHolder.findView(R.id.iv_head);
        final TextView tv_user_name = adapterHolder.findView(R.id.tv_user_name);
        final TextView tv_time = adapterHolder.findView(R.id.tv_time);
        final ImageView iv_delete_comment = adapterHolder.findView(R.id.iv_delete_comment);
        final ExpandableTextView tv_expand = adapterHolder.findView(R.id.text_view_expandable);
        final LinearLayout ll_comment_sub = adapterHolder.findView(R.id.ll_comment_sub);
        final TextView tv_comment_section = adapterHolder.findView(R.id.tv_comment_section);
        final TextView tv_comment_reply = adapterHolder.findView(R.id.tv_comment_reply);
        final TextView tv_user_tag = adapterHolder.findView(R.id.tv_user_tag);
        final LinearLayout ll_tag = adapterHolder.findView(R.id.ll_tag);
        final ImageView iv_vip_hat = adapterHolder.findView(R.id.iv_vip_hat);
        final ImageView iv_level = adapterHolder.findView(R.id.iv_level);
        final ImageView iv_level_year = adapterHolder.findView(R.id.iv_level_year);
        final TextView tv_comment_nice = adapterHolder.findView(R.id.tv_comment_nice);
        final ImageView iv_report = adapterHolder.findView(R.id.iv_report);
        // Tag 1 marks the praise button as ready. A click clears it, so repeated taps are ignored
        // until the response arrives or the next bind puts it back.
        tv_comment_nice.setTag(1);
        final View line = adapterHolder.findView(R.id.line);
        final TextView tv_dialogue_look = adapterHolder.findView(R.id.tv_dialogue_look);
        iv_head.setImageURI(Uri.parse(StringUtils.nonNull(entity.getUserHeadimageUrl())));
        tv_user_name.setText(StringUtils.nonNull(entity.getUserName()));
        //权限
        LinearLayout ll_admin = adapterHolder.findView(R.id.ll_admin);
        TextView tvDel = adapterHolder.findView(R.id.tv_admin_del);
        TextView tvDelPush = adapterHolder.findView(R.id.tv_admin_del_push);
        TextView tvPass = adapterHolder.findView(R.id.tv_admin_pass);
        TextView tvMoreOp = adapterHolder.findView(R.id.tv_admin_more_op);
        // setFlags replaces the whole flag set, which also clears anti-aliasing, so
        // setAntiAlias(true) has to follow each call to keep the underlined labels smooth.
        tvDel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDel.getPaint().setAntiAlias(true);
        tvDelPush.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDelPush.getPaint().setAntiAlias(true);
        tvPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPass.getPaint().setAntiAlias(true);
        tvMoreOp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvMoreOp.getPaint().setAntiAlias(true);

        // A count of zero or below shows the str_nice label instead of a number; any positive
        // count shows as its digits, e.g. 12 shows as "12".
        if (entity.getCommentHots() <= 0) {
            tv_comment_nice.setText(adapterHolder.getContext().getResources().getString(R.string.str_nice));
        } else {
            tv_comment_nice.setText("" + entity.getCommentHots());
        }
        // Any value other than 0 is drawn as praised here, while the click handler only treats
        // exactly 1 as praised.
        if (entity.getIsPraise() == 0) {//0:未赞，1:已赞
            tv_comment_nice.setSelected(false);
        } else {
            tv_comment_nice.setSelected(true);
        }
        tv_time.setText(TimerUtil.formatRelativeTime(StringUtils.nonNull(entity.getCommentTime())));
        // The sub-comment block is hidden on every bind in this list.
        ll_comment_sub.setVisibility(View.GONE);

        // For a reply, a mention tag for the target user is built through ContentParser with the @
        // sign suppressed, and the text becomes str_reply + tag + ": " + content before parsing,
        // so the target name renders as a routed link. A toUserId of 0 or below means a top-level
        // comment, and only the content is parsed.
        if (entity.getToUserId() > 0) {
            ContentParserBean contentParserBean = new ContentParserBean();
            contentParserBean.setType("mention");
            contentParserBean.setUserId(entity.getToUserId());
            contentParserBean.setUserName(entity.getToUserName());
            contentParserBean.setIgnoreAtSymbol(1);
            String s = ContentParser.toJsonTag(contentParserBean);
            String reply = adapterHolder.getContext().getResources().getString(R.string.str_reply);
            String replyStr = reply + s + ": ";
            tv_expand.setText(ContentParser.parseWithRouting(adapterHolder.getContext(), replyStr + StringUtils.nonNull(entity.getCommentContent())));
        } else {
            tv_expand.setText(ContentParser.parseWithRouting(adapterHolder.getContext(), StringUtils.nonNull(entity.getCommentContent())));
        }
        // The divider under the last row is made invisible rather than gone, so that row keeps the
        // same layout space as the others.
        if (position == (getCount() - 1)) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // 点击头像
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去用户详情页面
                Intent intent = new Intent(v.getContext(), OtherHomeActivity.class);
                // StringUtils.toInt is used here, as in the admin listeners below.
                intent.putExtra("userId", StringUtils.toInt(entity.getUserId()));
                v.getContext().startActivity(intent);
            }
        });
        // 点赞
        tv_comment_nice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag means a praise or unpraise request for this row has not finished yet.
                if (tv_comment_nice.getTag() == null) {
                    return;
                }
                tv_comment_nice.setTag(null);
                // The current isPraise picks the request: 1 cancels, anything else praises; the
                // entity itself changes only once the server answers.
                if (entity.getIsPraise() == 1) {
                    cancelPraiseComment(tv_comment_nice, entity);
                } else {
                    praiseComment(tv_comment_nice, entity);
                }
            }
        });
        //举报
        iv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtil.reportPost(view.getContext(), entity.getUserId(), entity.getUserName(),
                        1,
                        entity.getTopicId() + "",
                        entity.getCommentId() + "",
                        StringUtils.nonNull(entity.getCommentContent()));
            }
        });
        // 点击内容，回复
        tv_expand.setOnContentClickListener(new ExpandableTextView.OnContentClickListener() {
            @Override
            public void onClick() {
                // The context is cast to TxtCommentDialogActivity, so this adapter relies on being
                // bound with that activity as its context.
                TxtCommentDialogActivity hostActivity = (TxtCommentDialogActivity) adapterHolder.getContext();
                // 回复
                hostActivity.replyOnClick(entity, position);
            }
        });
        //大V+等级
        UserTagUtil.setVipIcons(entity.getVip(), iv_vip_hat, iv_level,
                iv_level_year);
        // 用户标签
        int levelWidth = 0;
        // These checks read the visibility setVipIcons just set, so they must stay after it; each
        // visible level icon adds its dimension to the offset passed to bindTagWithOffset, e.g.
        // both visible gives space_35 + space_36.
        if (iv_level.getVisibility() == View.VISIBLE) {
            levelWidth += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35);
        }
        if (iv_level_year.getVisibility() == View.VISIBLE) {
            levelWidth += (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36);
        }
        UserTagUtil.bindTagWithOffset(entity.getIdTags(), tv_user_name, tv_user_tag, ll_tag, levelWidth);
        // The cache key is "my_material" plus the value from
        // UserInfoController.getUserIdOrAnonymous(); a miss leaves userInfo null, and the read is
        // tried again on the next bind.
        if (userInfo == null) {
            userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
        }
        //是否显示权限
        if (userInfo != null && userInfo.getIsAudit() == 1) {
            ll_admin.setVisibility(View.VISIBLE);
            tvMoreOp.setVisibility(View.VISIBLE);
            tv_comment_nice.setVisibility(View.INVISIBLE);
        } else {
            ll_admin.setVisibility(View.GONE);
            tvMoreOp.setVisibility(View.GONE);
            tv_comment_nice.setVisibility(View.VISIBLE);
        }
        // Each of the four admin labels gets its own listener from the host BaseActivity, built
        // with the same arguments, including adminDelCallback so a delete can take this entity out
        // of the list; when the context is not a BaseActivity, no listener is set here.
        if (adapterHolder.getContext() instanceof BaseActivity) {
            tvMoreOp.setOnClickListener(
                    ((BaseActivity) adapterHolder.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tvDelPush.setOnClickListener(
                    ((BaseActivity) adapterHolder.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tvDel.setOnClickListener(
                    ((BaseActivity) adapterHolder.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
            tvPass.setOnClickListener(
                    ((BaseActivity) adapterHolder.getContext()).adminOnClickListenerTxt(entity.getCommentId(), entity.getTopicId(), StringUtils.toInt(entity.getUserId()), entity.getUserName(), adminDelCallback, entity));
        }
    }

    /**
     * Called back by the admin flow after a delete; only a CommentDialogEntity is passed on to
     * removeItem, while null and other objects are ignored.
     */
    public AdminDelCallback adminDelCallback = new AdminDelCallback() {
        @Override
        public void onDelete(Object obj) {
            if (obj != null && obj instanceof CommentDialogEntity) {
                removeItem((CommentDialogEntity) obj);
            }
        }
    };

    /**
     *点赞评论
     */
    public final void praiseComment(final TextView tv_comment_nice, final CommentDialogEntity hotCommentEntity) {
        // Sends a praise for the comment; tv_comment_nice is the button whose tag the click
        // listener cleared, and onOver gives it back.
        if (hotCommentEntity == null) {
            return;
        }
        MHRApiClient.praiseBookComment(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String resultStr) {
                Logger.logDebug(resultStr);
            }

            @Override
            public void onSuccess(PraiseCommentBean bean) {
                // A null bean leaves the count and flag unchanged, but onOver still re-enables the
                // button.
                if (bean == null) {
                    return;
                }
                //1. 点赞数量+1
                //2. icon变为红色
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() + 1);
                hotCommentEntity.setIsPraise(1);
                refreshCommentItem(TxtCommentDialogAdapter.this, listView, hotCommentEntity.getCommentId());
            }

            @Override
            public void onFailure(HttpException error) {
                // On failure only a toast is shown.
                if (null != error) {
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(error.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                // Whatever the answer, the button is ready again, even when the row was off
                // screen and nothing was rebound.
                tv_comment_nice.setTag(1);
            }
        });
    }

    /**
     * 取消点赞
     */
    public final void cancelPraiseComment(final TextView tv_comment_nice, final CommentDialogEntity hotCommentEntity) {
        // Works like praiseComment but removes the praise, with the same tag handshake and the
        // same error toasts.
        if (hotCommentEntity == null) {
            return;
        }
        MHRApiClient.cancelBookCommentPraise(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String resultStr) {
                Logger.logDebug(resultStr);
            }

            @Override
            public void onSuccess(PraiseCommentBean bean) {
                if (bean == null) {
                    return;
                }
                //点赞数量-1
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots() - 1);
                hotCommentEntity.setIsPraise(0);
                refreshCommentItem(TxtCommentDialogAdapter.this, listView, hotCommentEntity.getCommentId());
            }

            @Override
            public void onFailure(HttpException error) {
                if (null != error) {
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(error.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onOver() {
                // Whatever the answer, the button is ready again, even when the row was off
                // screen and nothing was rebound.
                tv_comment_nice.setTag(1);
            }
        });
    }

    /**
     * 局部刷新某条评论数据
     */

    public static void refreshCommentItem(TxtCommentDialogAdapter commentDialogAdapter, ListView listView, int commentId) {
        // Static entry point that delegates to the instance method with the given list.
        commentDialogAdapter.refreshVisibleItem(listView, commentId);
    }

    /**
     * 刷新当前可见列表中指定评论的列表项<p/>
     * 如点赞后，可立即在列表中显示效果
     */
    private void refreshVisibleItem(ListView listView, int commentId) {
        if (null == listView) {
            return;
        }
        // Only on-screen rows have child views, so the search runs from the first to the last
        // visible position, both inclusive.
        int visiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        for (int i = visiblePosition; i <= lastVisiblePosition; i++) {
            if (null != (CommentDialogEntity) listView.getItemAtPosition(i)) {
                // The child index is relative to the first visible position, e.g. first visible 5
                // and a match at 7 gives child 2; getView gets that existing view so the row is
                // rebound in place, and the loop stops at the first match. A comment that is off
                // screen shows its new state at its next normal bind.
                if (commentId == ((CommentDialogEntity) listView.getItemAtPosition(i)).getCommentId()) {
                    View vii = listView.getChildAt(i - visiblePosition);
                    //局部刷新
                    getView(i, vii, listView);
                    break;
                }
            }
        }
    }

    /**
     * Must be called with the hosting list before praise results can refresh rows.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
