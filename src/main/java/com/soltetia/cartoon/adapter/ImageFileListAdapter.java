/*
 * Shows image folders as rows of name, file count and thumbnail, each read from a map in data
 * under ImageFileListActivity keys. Row views are cached in views by position instead of through
 * convertView, and decoded thumbnails are cached in bitmaps by position, so a position bound again
 * reuses both. Thumbnails load through ImageFileUtil.loadBitmapAsync, whose callback fills the
 * bitmaps slot and sets the image.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ImageFileListActivity;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;
import com.soltetia.cartoon.common.utils.ImageFileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageFileListAdapter extends BaseAdapter {
	public Context context;
	public List<HashMap<String, String>> data;
	public ImageFileUtil imageFileUtil;
	public List<View> views;
	public Bitmap[] bitmaps;
	public int selectedPosition = -1;

	public ImageFileListAdapter(Context context,
			List<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
		// One slot per entry, fixed at construction; a slot stays null until its load calls back.
		bitmaps = new Bitmap[data.size()];
		imageFileUtil = new ImageFileUtil(context);
		views = new ArrayList<View>();
	}

	public static Bitmap[] getBitmaps(ImageFileListAdapter adapter) {
		return adapter.bitmaps;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// This fresh holder is used only for a newly inflated view; a cached view replaces it with
		// its own tag.
		Holder holder = new Holder();
		// Positions up to selectedPosition, and any position already cached, reuse the cached
		// view at the same index. This works only while views were appended in position order.
		if (position == selectedPosition || position < selectedPosition
				|| position < views.size()) {
			holder = (Holder) views.get(position).getTag();
			view = views.get(position);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.lv_album_imgfile_item, null);
			holder.imageView = (ImageView) view
					.findViewById(R.id.iv_album_photo);
			holder.countView = (TextView) view
					.findViewById(R.id.tv_album_file_count);
			holder.nameView = (TextView) view
					.findViewById(R.id.tv_album_file_name);
			view.setTag(holder);
			// Cached only when its list index equals its position, so each position is kept
			// once.
			if (views.size() == position) {
				views.add(view);
			}
		}
		if (!StringUtils.isEmptyList(data)) {
			holder.nameView.setText(data.get(position).get(
					ImageFileListActivity.FILENAME));
			holder.countView.setText(data.get(position).get(
					ImageFileListActivity.FILECOUNT));
			// While a slot is still null, each bind starts another load. Once the callback stores
			// the bitmap, later binds take the else branch and set it directly.
			if (bitmaps[position] == null) {
				imageFileUtil.loadBitmapAsync(holder.imageView,
						new IFileCallBackListener() {

							@Override
							public void onImageLoaded(ImageView imageView,
									Bitmap bitmap) {
								// position is the final parameter captured by this callback, so
								// the bitmap lands in the slot of the row that asked for it, and
								// the image is set on the ImageView handed back to the callback.
								getBitmaps(ImageFileListAdapter.this)[position] = bitmap;
								imageView.setImageBitmap(bitmap);
							}
						}, data.get(position).get(
								ImageFileListActivity.IMGPATH));
			} else {
				holder.imageView.setImageBitmap(bitmaps[position]);
			}
		}

		return view;
	}

	public class Holder {

		public ImageView imageView;
		public TextView countView;
		public TextView nameView;
	}
}
