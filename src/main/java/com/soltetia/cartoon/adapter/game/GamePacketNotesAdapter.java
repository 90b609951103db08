/*
 * Binds the user's claimed-gift rows with icon, game and gift name, content, a validity line and
 * the redeem code. It also wires a long press on the copy label that puts the code shown in the
 * row on the clipboard and shows a confirmation toast.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.GamePacketNotesEntity;

/**
 * 描述：我的礼包笔记
 */
public class GamePacketNotesAdapter extends CommonAdapter<GamePacketNotesEntity> {

    /**
     * Used as the label of the clipboard entry created on long press.
     */
    public final String clipLabel = "text";
    @Override
    public int getItemLayoutId() {
        return R.layout.lv_game_packet_nots_item;
    }

    @Override
    public void bindView(final ViewHolder holder, GamePacketNotesEntity entity, final int pos) {
        // 头像
        final SimpleDraweeView mIvLeftHead = holder.findView(R.id.iv_left_head);
        // 标题
        TextView mTvGameTitle = holder.findView(R.id.tv_game_title);
        // 描述
        TextView mTvGameContext = holder.findView(R.id.tv_game_content);
        // 时间
        TextView mTvGiftTime =  holder.findView(R.id.tv_gift_time);
        // The time view is made visible on every bind, so a layout that hides it by default still
        // shows the validity line.
        mTvGiftTime.setVisibility(View.VISIBLE);
        // 领取码
        final TextView mTvSecretKey = holder.findView(R.id.tv_context_right);
        // 复制
        TextView mTvCirclePeople = holder.findView(R.id.tv_red_point);

        if (entity != null) {

            // A null icon is passed as a null URI instead of being given to Uri.parse.
            mIvLeftHead.setImageURI(entity.getIcon() == null ? null : Uri.parse(entity.getIcon()));
            mTvGameTitle.setText(Html.fromHtml(entity.getName() + "<small><font color=" + "#2dbcff" + "  >(" + entity.getGiftName() + ")" + "</font></small>"));
            // 描述
            mTvGameContext.setText(entity.getGiftContent());
            // 时间
            mTvGiftTime.setText(StringUtils.nullToEmpty(holder.getContext().getResources().getString(R.string.str_g_valid_time)) +
                    TimerUtil.convertGmtToLocal(entity.getGiftExpiryDate()));
            // 复制
            mTvSecretKey.setText(entity.getSecretKey());
            // The copied text is read from the code view when the long press happens, so it is
            // whatever the most recent bind put into this holder.
            mTvCirclePeople.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager myClipboard = (ClipboardManager) holder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the code text goes to the clipboard, as plain text under clipLabel.
                    ClipData myClip = ClipData.newPlainText(clipLabel, mTvSecretKey.getText().toString());
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showMessageToast(holder.getContext().getString(R.string.str_copy_ok));
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }
}
