/*
 * Binds one row of a message list from a SelfListEntity. The entity's type picks which divider
 * lines show, and its icon and text come from resource ids. A badge shows the red count only when
 * it is positive. CommonAdapter supplies the layout through getItemLayoutId and calls bindView for
 * each row.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.SelfListEntity;

public class MessageAdapter extends CommonAdapter<SelfListEntity> {

	@Override
	public int getItemLayoutId() {
		return R.layout.lv_item_self_message;
	}

	@Override
	public void bindView(ViewHolder viewHolder, SelfListEntity t, int position) {
		View lineAll = viewHolder.findView(R.id.line_all);
		View lineHalf = viewHolder.findView(R.id.line_half);
		ImageView ivIcon = viewHolder.findView(R.id.iv_icon);
		TextView tvContext = viewHolder.findView(R.id.tv_content);
		TextView tvRed = viewHolder.findView(R.id.tv_red_point);
		TextView tvRightContext = viewHolder.findView(R.id.tv_context_right);
		ImageView ivAdZoon = viewHolder.findView(R.id.iv_head);
		View lineBottom = viewHolder.findView(R.id.line_bottom);
		View lineSpace = viewHolder.findView(R.id.line_space);

		// Rows are recycled, so every divider is hidden first and only the ones the type asks for
		// are shown again; a type outside 0 to 3 ends up with no dividers at all.
		lineAll.setVisibility(View.GONE);
		lineHalf.setVisibility(View.GONE);
		lineBottom.setVisibility(View.GONE);
		lineSpace.setVisibility(View.GONE);
		if(t.getType() == 0){
			lineAll.setVisibility(View.VISIBLE);
		}else if(t.getType() == 1){
			lineHalf.setVisibility(View.VISIBLE);
		}else if(t.getType() == 2){
			lineHalf.setVisibility(View.VISIBLE);
			lineBottom.setVisibility(View.VISIBLE);
			lineSpace.setVisibility(View.VISIBLE);
		}else if(t.getType() == 3){
			lineAll.setVisibility(View.VISIBLE);
			lineBottom.setVisibility(View.VISIBLE);
			lineSpace.setVisibility(View.VISIBLE);
		}

		ivIcon.setImageResource(t.getIconId());
		tvContext.setText(StringUtils.nonNull(viewHolder.getContext().getString(t.getContentId())));
		// A count of zero or less hides the badge, so a recycled row never keeps an earlier count.
		if(t.getRedCount() > 0){
			tvRed.setVisibility(View.VISIBLE);
			tvRed.setText(StringUtils.formatCount(t.getRedCount()));
		}else{
			tvRed.setVisibility(View.GONE);
		}

		// These two views are reset on every bind and are never filled by this adapter.
		tvRightContext.setText("");
		ivAdZoon.setVisibility(View.GONE);
	}

}
