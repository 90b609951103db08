/*
 * Binds each user to a search-result row showing the avatar loaded from its URL, a fixed icon on
 * the right and the nickname.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.UserInfoEntity;

public class SearchUserAdapter extends CommonAdapter<UserInfoEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_search_user_item;
    }

    @Override
    public void bindView(ViewHolder holder, UserInfoEntity userInfoEntity, int position) {
        SimpleDraweeView iv_head = (SimpleDraweeView) holder.findView(R.id.iv_head);
        ImageView iv_right = (ImageView) holder.findView(R.id.iv_right);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        // The views are looked up before this check, and a null entity leaves the row showing what
        // it held before.
        if(userInfoEntity==null) return;
        // A null avatar becomes an empty string, so Uri.parse receives "" instead of null.
        iv_head.setImageURI(Uri.parse(StringUtils.nullToEmpty(userInfoEntity.getAvatar())));
        // Every row gets the same right-hand icon, whatever the user.
        iv_right.setImageResource(R.mipmap.icon_oh_atteation_normal);
        tv_content.setText(StringUtils.nullToEmpty(userInfoEntity.getNickName()));
    }
}
