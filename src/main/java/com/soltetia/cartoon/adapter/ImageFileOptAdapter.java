/*
 * Shows image paths as grid cells of thumbnail and checkbox. A tap on a cell reports the view, its
 * position and its checkbox to the OnItemClickClass listener given at construction. Cells are
 * cached in views at their own position and reused only up to selectedPosition. Thumbnails load
 * through ImageFileUtil into bitmaps by position via ImgCallBackListener.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;
import com.soltetia.cartoon.common.utils.ImageFileUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageFileOptAdapter extends BaseAdapter {
	public Context context;
	public OnItemClickClass listener;
	public List<String> paths;
	public ImageFileUtil imageFileUtil;
	public List<View> views;
	/**
	 * Highest position inflated so far. Views are cached in views at their own position; skipped
	 * positions hold null.
	 */
	public int selectedPosition = -1;// 选中的位置
	public Bitmap[] bitmaps;

	public ImageFileOptAdapter(Context context, List<String> paths,
			OnItemClickClass listener) {
		this.context = context;
		this.paths = paths;
		this.listener = listener;
		// Sized from paths at construction, with one slot per path.
		bitmaps = new Bitmap[paths.size()];
		imageFileUtil = new ImageFileUtil(context);
		views = new ArrayList<View>();
	}

	public static Bitmap[] getBitmaps(ImageFileOptAdapter adapter) {
		return adapter.bitmaps;
	}

	public static List getPaths(ImageFileOptAdapter adapter) {
		return adapter.paths;
	}

	public static OnItemClickClass getListener(ImageFileOptAdapter adapter) {
		return adapter.listener;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Lowering this value makes getView inflate new cells for positions above it, replacing what
	 * views held there.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		Holder holder = new Holder();
		// Reuse needs the position to be at or below selectedPosition and a non-null cached cell.
		// After positions 0 to 5 are inflated, binding 3 reuses views[3] while binding 8 inflates
		// a new cell.
		if ((position == selectedPosition || position < selectedPosition)
				&& position < views.size() && views.get(position) != null) {
			view = views.get(position);
			holder = (Holder) view.getTag();
		} else {
			// Raised to the highest position inflated so far and never lowered here.
			this.selectedPosition = Math.max(selectedPosition, position);
			view = LayoutInflater.from(context).inflate(
					R.layout.gv_album_imgfile_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_album_opt);
			holder.checkBox = (CheckBox) view.findViewById(R.id.cb_album_opt);
			view.setTag(holder);
			// Pads views with nulls up to position so set() has a slot: with size 2 and position
			// 5, indices 2 to 5 are added and then 5 is filled.
			while (views.size() <= position) {
				views.add(null);
			}
			views.set(position, view);
		}
		if (bitmaps[position] == null) {
			imageFileUtil.loadBitmapAsync(holder.imageView,
					new ImgCallBackListener(position), paths.get(position));
		} else {
			holder.imageView.setImageBitmap(bitmaps[position]);
		}

		// A new click listener is attached on every bind, carrying this position and this cell's
		// checkbox.
		view.setOnClickListener(new OnPhotoClick(position, holder.checkBox));
		return view;
	}

	public interface OnItemClickClass {
		void onItemClick(View v, int position, CheckBox cb);
	}

	public class Holder {
		public ImageView imageView;
		public CheckBox checkBox;
	}

	public class OnPhotoClick implements View.OnClickListener {
		public int position;
		public CheckBox checkBox;

		public OnPhotoClick(int position, CheckBox checkBox) {
			this.position = position;
			this.checkBox = checkBox;
		}

		@Override
		public void onClick(View v) {
			// The tap is dropped when paths or the listener is null.
			if (getPaths(ImageFileOptAdapter.this) != null
					&& getListener(ImageFileOptAdapter.this) != null) {
				getListener(ImageFileOptAdapter.this).onItemClick(v, position, checkBox);
			}
		}
	}

	public class ImgCallBackListener implements IFileCallBackListener {
		public int position;

		public ImgCallBackListener(int position) {
			this.position = position;
		}

		@Override
		public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
			getBitmaps(ImageFileOptAdapter.this)[position] = bitmap;
			imageView.setImageBitmap(bitmap);
		}
	}
}
