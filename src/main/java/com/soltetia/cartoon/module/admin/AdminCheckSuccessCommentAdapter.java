/*
 * Binds audited comment beans to list rows and reuses inflated rows through a `ViewHolder` kept in
 * each row's tag. Each row shows the avatar, nick, area, time, content and pictures. Four admin
 * action views get click listeners built by the hosting `BaseActivity` from the comment's ids, its
 * user, `delCallback` and the comment itself. When an action reports a deletion through that
 * callback, the matching comment is removed from the adapter's items. An optional
 * `OnPositionListener` is told each position as it is bound.
 */
package com.soltetia.cartoon.module.admin;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.admin.bean.GetAuditedCommentBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.admin.view.AdminTopicPicView;

public class AdminCheckSuccessCommentAdapter extends AdapterBase<GetAuditedCommentBean.GetAuditedComment> {

    /**
     * Optional hook; when null, binding skips the notification.
     */
    public OnPositionListener positionListener;

    public void setOnPositionListener(OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Fires on every bind, including recycled rows, before any view is filled.
        if (positionListener != null) {
            positionListener.onPositionBind(position);
        }
        ViewHolder viewHolder = null;

        // A fresh row is inflated and its holder stored as the tag once; later binds of a recycled
        // row read the holder back instead of searching for the views again.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_lv_check_success_comment_item,null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bean comes from the adapter's own list, and every displayed field goes through
        // `StringUtils.safeString` before it is shown.
        final GetAuditedCommentBean.GetAuditedComment entity = getItem(position);
        ViewHolder.getHeadView(viewHolder).setImageURI(Uri.parse(StringUtils.safeString(entity.getUserPicUrl())));
        ViewHolder.getUserNameView(viewHolder).setText(StringUtils.safeString(entity.getUserNick()));
        ViewHolder.getAreaView(viewHolder).setText(StringUtils.safeString(entity.getArea()));
        ViewHolder.getTimeView(viewHolder).setText(StringUtils.safeString(entity.getCreateTime()));
        ViewHolder.getContentView(viewHolder).setText(StringUtils.safeString(entity.getContent()));
        // A recycled row may still show the previous item's pictures, so they are removed when
        // this comment has none.
        if (StringUtils.isEmptyList(entity.getPictureUrls())) {
            ViewHolder.getPicView(viewHolder).removeAllViews();
        } else {
            // The URLs are set on the picture view's descriptor first; `refreshPictures` then
            // rebuilds the images from them.
            ViewHolder.getPicView(viewHolder).getDescriptor().setPictureUrls(entity.getPictureUrls());
            ViewHolder.getPicView(viewHolder).refreshPictures();
        }

        // The action listeners are only attached when the list sits in a `BaseActivity`; otherwise
        // a recycled row keeps whatever listeners it had before.
        if (parent.getContext() instanceof BaseActivity) {
            // All four action views get listeners from the same call with identical arguments, and
            // the bean itself is passed as data so the callback can remove exactly this row.
            ViewHolder.getMoreOpView(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(entity.getBookCommentId(), entity.getBookTopicId(), entity.getMangaCommentId(),
                    entity.getMangaTopicId(), entity.getClubPostId(), entity.getClubReplyId(), entity.getUserId(), entity.getUserNick(), delCallback, entity));

            ViewHolder.getDelPushView(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(entity.getBookCommentId(), entity.getBookTopicId(), entity.getMangaCommentId(),
                    entity.getMangaTopicId(), entity.getClubPostId(), entity.getClubReplyId(), entity.getUserId(), entity.getUserNick(), delCallback, entity));

            ViewHolder.getDelView(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(entity.getBookCommentId(), entity.getBookTopicId(), entity.getMangaCommentId(),
                    entity.getMangaTopicId(), entity.getClubPostId(), entity.getClubReplyId(), entity.getUserId(), entity.getUserNick(), delCallback, entity));

            ViewHolder.getDelTopicView(viewHolder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListener(entity.getBookCommentId(), entity.getBookTopicId(), entity.getMangaCommentId(),
                    entity.getMangaTopicId(), entity.getClubPostId(), entity.getClubReplyId(), entity.getUserId(), entity.getUserNick(), delCallback, entity));
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation, so binding needs no repeated
     * `findViewById` calls.
     */
    public static class ViewHolder {
        public SimpleDraweeView headView;
        public TextView moreOpView;
        public TextView userNameView;//用户名
        public TextView areaView;//地点
        public TextView timeView;//时间
        public TextView contentView;//内容
        public AdminTopicPicView picView;//图片
        public TextView delView;//删除
        public TextView delPushView;//删除并发信
        public TextView delTopicView;//删除话题

        public ViewHolder(View view) {
            headView = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
            moreOpView = (TextView) view.findViewById(R.id.tv_admin_more_op);
            userNameView = (TextView) view.findViewById(R.id.tv_user_name);
            areaView = (TextView) view.findViewById(R.id.tv_area);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            contentView = (TextView) view.findViewById(R.id.text_view_expandable);
            picView = (AdminTopicPicView) view.findViewById(R.id.ll_center);
            delView = (TextView) view.findViewById(R.id.tv_admin_del);
            delPushView = (TextView) view.findViewById(R.id.tv_admin_del_push);
            delTopicView = (TextView) view.findViewById(R.id.tv_admin_del_topic);
            // The underline and anti-aliasing on the action links are set once when the row is
            // created and persist as the row is recycled.
            delView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            delView.getPaint().setAntiAlias(true);
            delPushView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            delPushView.getPaint().setAntiAlias(true);
            delTopicView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            delTopicView.getPaint().setAntiAlias(true);
            moreOpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            moreOpView.getPaint().setAntiAlias(true);
        }

        /**
         * The static accessors simply return the holder's public fields, which are equally
         * reachable directly.
         */
        public static SimpleDraweeView getHeadView(ViewHolder holder) {
            return holder.headView;
        }

        public static TextView getContentView(ViewHolder holder) {
            return holder.contentView;
        }

        public static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        public static TextView getUserNameView(ViewHolder holder) {
            return holder.userNameView;
        }

        public static AdminTopicPicView getPicView(ViewHolder holder) {
            return holder.picView;
        }

        public static TextView getAreaView(ViewHolder holder) {
            return holder.areaView;
        }

        public static TextView getMoreOpView(ViewHolder holder) {
            return holder.moreOpView;
        }

        public static TextView getDelView(ViewHolder holder) {
            return holder.delView;
        }

        public static TextView getDelPushView(ViewHolder holder) {
            return holder.delPushView;
        }

        public static TextView getDelTopicView(ViewHolder holder) {
            return holder.delTopicView;
        }

    }
    /**
     * Lets a caller observe which positions are being bound, for example to react as the list
     * nears its end.
     */
    public interface OnPositionListener {
        void onPositionBind(int position);
    }

    /**
     * Shared callback handed to every row's action listeners; it ignores null and any object that
     * is not a `GetAuditedComment`, so only matching beans are removed.
     */
    public AdminDelCallback delCallback = new AdminDelCallback() {
        @Override
        public void onDelete(Object data) {
            if (data != null && data instanceof GetAuditedCommentBean.GetAuditedComment) {
                removeItem((GetAuditedCommentBean.GetAuditedComment) data);
            }
        }
    };
}
