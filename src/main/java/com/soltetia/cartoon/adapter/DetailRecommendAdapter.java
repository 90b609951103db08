/*
 * Builds each row of a recommendation list from a MangaRecommendEntity. getItemView inflates
 * hlv_d_recommend only when no recycled view is passed in, and caches the row's child views in a
 * ViewHolder stored as the view's tag. It then fills the name, the cover image and the over icon
 * from the item at the given position.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

public class DetailRecommendAdapter extends AdapterBase<MangaRecommendEntity> {

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in its tag, so the child views are looked
		// up only on first inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_d_recommend, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MangaRecommendEntity bean = getItems2().get(position);
		ViewHolder.getName(holder).setText(bean.getMangaName());
		ViewHolder.getCover(holder).setTag(bean.getMangaCoverimageUrl());
		// nullToEmpty keeps a null URL out of Uri.parse.
		ViewHolder.getCover(holder).setImageURI(Uri.parse(StringUtils.nullToEmpty(bean.getMangaCoverimageUrl())));
		// Only a value of 0 hides the icon; any other value, such as 1 or -1, shows it.
		ViewHolder.getOverIcon(holder).setVisibility(bean.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
		return convertView;
	}

	public static class ViewHolder {
		public SimpleDraweeView cover;
		public TextView name;
		public ImageView overIcon;

		public static TextView getName(ViewHolder holder) {
			return holder.name;
		}

		public static SimpleDraweeView getCover(ViewHolder holder) {
			return holder.cover;
		}

		public static ImageView getOverIcon(ViewHolder holder) {
			return holder.overIcon;
		}

		public ViewHolder(View view) {
			cover = (SimpleDraweeView) view.findViewById(R.id.iv_cartoon_pic);
			name = (TextView) view.findViewById(R.id.tv_cartoon_name);
			overIcon = (ImageView) view.findViewById(R.id.iv_is_over);
		}

	}

}
