/*
 * Supplies CommonAdapter with the game center row layout and a bindView that finds the picture,
 * name, info and download views through the holder for each row.
 */
package com.soltetia.cartoon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;

/**
 * 游戏中心适配器
 */
public class GameCenterAdapter extends CommonAdapter<Object> {

	@Override
	public int getItemLayoutId() {
		return R.layout.lv_item_game_center;
	}

	@Override
	public void bindView(ViewHolder holder, Object obj, final int position) {
		// holder.findView returns a plain View, so each result is cast to its widget type.
		ImageView img = (ImageView) holder.findView(R.id.iv_game_pic);
		TextView tvName = (TextView) holder.findView(R.id.tv_game_name);
		TextView tvInfo = (TextView) holder.findView(R.id.tv_info);
		TextView tvDownload = (TextView) holder.findView(R.id.tv_download);
	}

}
