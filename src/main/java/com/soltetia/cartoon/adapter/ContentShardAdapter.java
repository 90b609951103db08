/*
 * Fills a share grid cell with the entry's icon drawn above its name.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ShardEntity;

/**
 *分享内容
 */

public class ContentShardAdapter extends CommonAdapter<ShardEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.gv_share_item;
    }

    @Override
    public void bindView(ViewHolder holder, ShardEntity data, int position) {

        TextView info = (TextView) holder.findView(R.id.tv_shard_content);

        // getShardIconId must be a valid drawable resource id, or the lookup throws.
        Drawable top = holder.getContext().getResources().getDrawable(data.getShardIconId());
        // Bounds are needed because setCompoundDrawables draws a drawable at its current bounds;
        // without them the icon would not show.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        info.setCompoundDrawables(null, top, null, null);

        info.setText(StringUtils.nullToEmpty(data.getShardName()));
    }
}
