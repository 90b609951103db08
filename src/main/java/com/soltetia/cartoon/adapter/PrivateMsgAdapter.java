/*
 * Binds each private-message row: sender avatar, name and tag, relative time, the message text as
 * clickable spans, an optional related-content preview, a "from" source line and a reply area.
 * Every bind first resets visibility, padding and child views, because a recycled row still holds
 * the previous item's state. One shared click listener is attached to the message text, the
 * related-content block and the reply area. Each of these views carries a tag (the source, or the
 * whole entity under tag_private_msg_reply) so the listener can tell them apart. bindView reads
 * the listener field at bind time, so setClickListener must be called before rows are bound.
 */
package com.soltetia.cartoon.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.entity.GetUserMessagesResultEntity;
import com.soltetia.cartoon.entity.UserInfoEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateMsgAdapter extends CommonAdapter<GetUserMessagesResultEntity> {

    /**
     * Markers searched for in related-content text. The prefix up to and including the first
     * marker found is parsed with routing spans, and the rest is parsed separately.
     */
    public final String postLabel = "的帖子：";
    public final String commentLabel = "的评论：";

    /**
     * Shared by every bound row and null until setClickListener runs. Views bound while it is null
     * get no click handler.
     */
    public View.OnClickListener clickListener;

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_personal_msg_item;
    }

    @Override
    public void bindView(final ViewHolder holder, GetUserMessagesResultEntity obj, int position) {

        if (obj == null) {
            return;
        }

        PostHeadView iv_left_head = (PostHeadView) holder.findView(R.id.iv_left_head);
        TextView tv_left_name = (TextView) holder.findView(R.id.tv_left_name);
        TextView tv_left_time = (TextView) holder.findView(R.id.tv_left_time);
        SourceView tv_from_circle = (SourceView) holder.findView(R.id.tv_from_circle);
        TextView tv_center = (TextView) holder.findView(R.id.tv_center);
        RelativeLayout rl_bottom_commentary = (RelativeLayout) holder.findView(R.id.rl_bottom_commentary);
        TextView tv_bottom_commentary = (TextView) holder.findView(R.id.tv_bottom_commentary);
        TopicPicView ll_center = (TopicPicView) holder.findView(R.id.ll_center);
        LinearLayout ll_related_content_layout = (LinearLayout) holder.findView(R.id.ll_related_content_layout);
        SimpleDraweeView iv_related_content_pic = (SimpleDraweeView) holder.findView(R.id.iv_related_content_pic);
        TextView tv_related_content = (TextView) holder.findView(R.id.tv_related_content);
        Resources resources = holder.getContext().getResources();
        TextView tvUserTag = (TextView) holder.findView(R.id.tv_user_tag);

        // Related content starts INVISIBLE and the picture grid starts empty, so nothing from a
        // recycled row shows before this item's data decides.
        ll_related_content_layout.setVisibility(View.INVISIBLE);
        ll_center.setVisibility(View.GONE);
        tv_center.setPadding((int) resources.getDimension(R.dimen.space_59), 0, 0, 0);
        ll_center.setPadding((int) resources.getDimension(R.dimen.space_59), 0, 0, 0);
        ll_center.removeAllViews();
        tv_bottom_commentary.setText(resources.getString(R.string.str_reply));
        if (obj.getSource() != null) {
            if (obj.getSource().isManga()) {
                //是漫画时隐藏回复
                rl_bottom_commentary.setVisibility(View.GONE);
            } else {
                rl_bottom_commentary.setVisibility(View.VISIBLE);
            }
        } else {
            rl_bottom_commentary.setVisibility(View.GONE);
        }
        if (obj.getSubject() != null) {
            UserInfoEntity user = obj.getSubject().getUser();
            if (user != null) {
                iv_left_head.setImageURI(Uri.parse(StringUtils.nonNull(user.getAvatar())));
                tv_left_name.setText(user.getNickName());
                // Picks the avatar's user id. An empty string id falls back to getIntId(). An
                // all-digit id such as "1024" is parsed to 1024. Any other id, such as "u12", also
                // uses getIntId().
                if (StringUtils.isEmpty(user.getId())) {
                    iv_left_head.setUserId(user.getIntId());
                }else {
                    if (isNumeric(user.getId())) {
                        iv_left_head.setUserId(Integer.parseInt(user.getId()));
                    }else {
                        iv_left_head.setUserId(user.getIntId());
                    }
                }
                iv_left_head.setOnClick(new PostHeadView.IOnClickListener() {
                    @Override
                    public void onClick() {
                        ClickRecordUtil.trackPersonMsgHead(holder.getContext());
                    }
                });
                UserTagUtil.bindSingleTag(user.getIdTags(), tv_left_name, tvUserTag);
            } else {
                // A subject without a user clears avatar, id, name and tag, so a recycled row does
                // not show the previous sender.
                iv_left_head.setImageURI(Uri.parse(""));
                iv_left_head.setUserId(-1);
                tv_left_name.setText("");
                tvUserTag.setVisibility(View.GONE);
            }

            tv_left_time.setText(TimerUtil.formatRelativeTime(obj.getTime()));
            // LinkMovementMethod is what lets the parsed spans receive taps. The source set as the
            // view tag is what the shared listener gets from this view.
            tv_center.setText(ContentParser.parseWithRouting(holder.getContext(), obj.getSubject().getText()));
            tv_center.setMovementMethod(LinkMovementMethod.getInstance());
            tv_center.setOnClickListener(clickListener);
            tv_center.setTag(obj.getSource());
        } else {
            iv_left_head.setImageURI(Uri.parse(""));
            iv_left_head.setUserId(-1);
            tv_left_name.setText("");
            tvUserTag.setVisibility(View.GONE);
            tv_center.setText("");
            tv_center.setOnClickListener(null);
            tv_center.setTag(null);
            tv_left_time.setText("");
        }
        if (obj.getRelatedContent() != null) {
            ll_related_content_layout.setVisibility(View.VISIBLE);
            // An empty picture URL hides the thumbnail instead of loading an empty URI.
            if (StringUtils.isEmpty(obj.getRelatedContent().getPicture())) {
                iv_related_content_pic.setVisibility(View.GONE);
            } else {
                iv_related_content_pic.setImageURI(Uri.parse(StringUtils.nonNull(obj.getRelatedContent().getPicture())));
                iv_related_content_pic.setVisibility(View.VISIBLE);
            }
            String text = StringUtils.nonNull(obj.getRelatedContent().getText());
            if (!StringUtils.isEmpty(text)) {
                String tempVal = "";
                // The post marker is checked before the comment marker. For "Alice的帖子：hello",
                // tempVal becomes "Alice的帖子：" and the remainder is "hello". If neither marker
                // occurs, tempVal stays empty and the whole text goes to the default-color parse.
                if (text.contains(postLabel)) {
                    tempVal = text.substring(0, text.indexOf(postLabel) + postLabel.length());
                } else if (text.contains(commentLabel)) {
                    tempVal = text.substring(0, text.indexOf(commentLabel) + commentLabel.length());
                }
                SpannableStringBuilder postSpannableStringBuilder = ContentParser.parseWithRouting(holder.getContext(), tempVal);
                SpannableStringBuilder contentSpannableStringBuilder = ContentParser.parseWithDefaultColor(text.substring(tempVal.length(), text.length()), null);
                // Appending through a StringBuilder and toString keeps only the characters of the
                // parsed remainder. Only the prefix from parseWithRouting carries spans into the
                // final text.
                StringBuilder mangaContent = new StringBuilder();
                mangaContent.append(contentSpannableStringBuilder);
                tv_related_content.setText(postSpannableStringBuilder.append(mangaContent.toString()));
                // This text view gets a span touch listener, not a movement method, while taps on
                // the surrounding block go to the shared listener.
                tv_related_content.setOnTouchListener(ContentParser.createSpanClickListener());
                ll_related_content_layout.setOnClickListener(clickListener);
                ll_related_content_layout.setTag(obj.getSource());
            } else {
                // Related content whose text is empty or null is hidden entirely, even when a
                // picture URL exists.
                ll_related_content_layout.setVisibility(View.GONE);
            }
        } else {
            ll_related_content_layout.setVisibility(View.GONE);
        }
        //来自
        if (obj.getSource() != null) {
            tv_from_circle.setVisibility(View.VISIBLE);
            if (obj.getSource().isManga()) {
                // Manga sources show the manga name with a closing "》" and link by manga id. Club
                // sources show the club name and link by club id.
                tv_from_circle.setText(resources.getString(R.string.str_from) + resources.getString(R.string.str_manage_from) + StringUtils.nonNull(obj.getSource().getMangaName()) + "》");
                tv_from_circle.setMangaId(obj.getSource().getMangaId());
            } else {
                tv_from_circle.setText(resources.getString(R.string.str_from) + StringUtils.nonNull(obj.getSource().getClubName()));
                tv_from_circle.setClubId(obj.getSource().getClubId());
            }
            tv_from_circle.setOnClick(new SourceView.IOnClickListener() {
                @Override
                public void onClick() {
                    ClickRecordUtil.trackPersonMsgFrom(holder.getContext());
                }
            });
        } else {
            tv_from_circle.setVisibility(View.GONE);
        }
        // This sets the reply area's final visibility: visible only for a subject marked as a
        // reply. Otherwise it is INVISIBLE, so it keeps its space. The whole entity is tagged so
        // the shared listener can reach it.
        rl_bottom_commentary.setVisibility(obj.getSubject() != null && obj.getSubject().isReply() ? View.VISIBLE : View.INVISIBLE);
        rl_bottom_commentary.setTag(R.id.tag_private_msg_reply, obj);
        rl_bottom_commentary.setOnClickListener(clickListener);
    }

    /**
     * Uses matches(), so the entire string must be ASCII digits with no sign. An empty string
     * returns true, but bindView checks for empty before calling this.
     */
    public final boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * Affects only rows bound after this call, because bindView attaches the field's current
     * value.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
