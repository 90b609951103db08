/*
 * Binds system message rows: a sender name that falls back to a system label, a relative time, an
 * avatar, and a body read from a JSON string. bindView parses the message for url, body and type
 * and passes the body through ContentParser. For feedback replies with a url it adds a link whose
 * handler comes from createUrlClickListener and opens the web activity. The editMode flag, set
 * from outside, decides whether each row shows a selection mark whose state comes from the entity.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.SysMessageEntitiy;

import org.json.JSONException;
import org.json.JSONObject;

public class SysMessageAdapter extends CommonAdapter<SysMessageEntitiy> {

    /**
     * Only read during bindView, so a change shows as rows are bound again; nothing here redraws
     * the list.
     */
    public boolean editMode = false;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.lv_sys_msg_item;
    }

    @Override
    public void bindView(ViewHolder viewHolder, final SysMessageEntitiy data, int position) {
        ImageView tv_select_all = (ImageView) viewHolder.findView(R.id.tv_select_all);
        SimpleDraweeView iv_head = (SimpleDraweeView) viewHolder.findView(R.id.iv_head);
        TextView tv_msg_name = (TextView) viewHolder.findView(R.id.tv_msg_name);
        TextView tv_msg_time = (TextView) viewHolder.findView(R.id.tv_msg_time);
        TextView tv_msg_content = (TextView) viewHolder.findView(R.id.tv_msg_content);
        TextView tv_content_append = (TextView) viewHolder.findView(R.id.tv_content_append);
        View line_half = viewHolder.findView(R.id.line_half);
        View line_all = viewHolder.findView(R.id.line_all);
        tv_msg_name.setText(StringUtils.defaultIfEmpty(data.getName(), viewHolder.getContext().getResources().getString(R.string.str_system)));
        tv_msg_time.setText(TimerUtil.formatRelativeTime(data.getCreateTime()));
        if (!StringUtils.isEmpty(data.getSysMsg())) {
            try {
                JSONObject jsonObject = new JSONObject(data.getSysMsg());
                // optString gives an empty string for a missing key, so a message without a type
                // or url takes the else branch below.
                String url = jsonObject.optString("url");
                String body = jsonObject.optString("body");
                String type = jsonObject.optString("type");
                // FeedbackReply rows with a url cut the text to one line and show a link that opens
                // the url; all other rows reset the line and append settings.
                if (type.equals("FeedbackReply") && !StringUtils.isEmpty(url)) {
                    tv_msg_content.setSingleLine(true);
                    tv_msg_content.setEllipsize(TextUtils.TruncateAt.END);
                    tv_content_append.setVisibility(View.VISIBLE);
                    tv_content_append.setText(viewHolder.getContext().getResources().getString(R.string.str_onclik_look));
                    tv_content_append.setOnClickListener(createUrlClickListener(url));
                } else {
                    tv_msg_content.setSingleLine(false);
                    tv_msg_content.setEllipsize(null);
                    tv_content_append.setOnClickListener(null);
                    tv_content_append.setVisibility(View.GONE);
                }
                tv_msg_content.setText(ContentParser.parseWithRouting(viewHolder.getContext(), body));
                tv_msg_content.setOnTouchListener(ContentParser.createSpanClickListener());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The last row gets the full-width line, all others the half line.
        if (position == getCount() - 1) {
            line_all.setVisibility(View.VISIBLE);
            line_half.setVisibility(View.GONE);
        } else {
            line_all.setVisibility(View.GONE);
            line_half.setVisibility(View.VISIBLE);
        }

        tv_select_all.setVisibility(editMode ? View.VISIBLE : View.GONE);
        tv_select_all.setSelected(data.isSelect());

        // A null head url becomes an empty string before parsing, so Uri.parse never receives
        // null.
        iv_head.setImageURI(Uri.parse(StringUtils.nullToEmpty(data.getHeadUrl())));
    }

    /**
     * The id check means the listener acts only on tv_content_append, where bindView sets it, and
     * does nothing on other views. It opens MHRWebActivity with webType 6 and the url under
     * webAdUrl, using the clicked view's context.
     */
    public final View.OnClickListener createUrlClickListener(final String url) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_content_append:
                        Intent intent = new Intent(view.getContext(), MHRWebActivity.class);
                        intent.putExtra("webType", 6);
                        intent.putExtra("webAdUrl", url);
                        view.getContext().startActivity(intent);
                        break;
                }
            }
        };
    }

    public boolean isEditMode() {
        return editMode;
    }
}
