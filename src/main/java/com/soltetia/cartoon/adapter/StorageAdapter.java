/*
 * Lists storage folder paths, marking the first outsideCount entries with a tip and an inside or
 * outside icon, and giving the last row its own end divider.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;

public class StorageAdapter extends CommonAdapter<String> {
	/**
	 * Count of leading rows in the first group; with 2 and four paths, rows 0 and 1 show the tip
	 * and rows 2 and 3 get the inside icon without it.
	 */
	public int outsideCount=0;
	@Override
	public int getItemLayoutId() {
		return R.layout.lv_storage_item;
	}

	@Override
	public void bindView(ViewHolder viewHolder, String data, int position) {
		TextView tv_folder_name=(TextView) viewHolder.findView(R.id.tv_folder_name);
		TextView tv_folder_name_tip=(TextView) viewHolder.findView(R.id.tv_folder_name_tip);
		ImageView iv_storage=(ImageView) viewHolder.findView(R.id.icon_storage);
		View v_middle=viewHolder.findView(R.id.v_middle);
		View v_end=viewHolder.findView(R.id.v_end);
		// Only the last row shows v_end; every other row shows v_middle.
		if(position!=getCount()-1){
			v_middle.setVisibility(View.VISIBLE);
			v_end.setVisibility(View.GONE);
		}else{
			v_end.setVisibility(View.VISIBLE);
			v_middle.setVisibility(View.GONE);
		}
		String folder=getItem(position);
		// An empty path leaves the text view as it was.
		if(!StringUtils.isEmpty(folder)){
			tv_folder_name.setText(folder);
		}
		if(position<outsideCount){
			// A path containing emulated gets the inside icon; a null path in this range leaves
			// the icon unchanged.
			if(folder!=null&&folder.contains("emulated")){
				iv_storage.setImageResource(R.mipmap.icon_storage_inside);
			}else if(folder!=null){
				iv_storage.setImageResource(R.mipmap.icon_storage_outside);
			}
			tv_folder_name_tip.setVisibility(View.VISIBLE);
		}else{
			iv_storage.setImageResource(R.mipmap.icon_storage_inside);
			tv_folder_name_tip.setVisibility(View.GONE);
		}
	}

	public int getOutsideCount() {
		return outsideCount;
	}

	public void setOutsideCount(int outsideCount) {
		this.outsideCount = outsideCount;
	}
}
