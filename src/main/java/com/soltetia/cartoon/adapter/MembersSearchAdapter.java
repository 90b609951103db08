/*
 * Binds member search results, showing only each member's user name, with null names shown as
 * empty text.
 */
package com.soltetia.cartoon.adapter;

import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MemberEntity;

public class MembersSearchAdapter extends CommonAdapter<MemberEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_member_search_item;
    }

    @Override
    public void bindView(ViewHolder holder, MemberEntity entity, int position) {
        TextView userTitle = (TextView) holder.findView(R.id.tv_content);
        // The entity is used without a null check, so every item in the list must be non-null.
        userTitle.setText(StringUtils.nullToEmpty(entity.getUserName()));

    }
}
