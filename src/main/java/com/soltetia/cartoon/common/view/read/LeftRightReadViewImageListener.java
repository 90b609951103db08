package com.soltetia.cartoon.common.view.read;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.custom.photodraweeview.PhotoDraweeView;
import com.soltetia.cartoon.entity.ReadMangaEntity;

/**
 * Fresco controller listener for one page of the left-right reader. On success it hides the
 * loading text and progress bar and sizes photoView. On failure it shows a retry button.
 */
class LeftRightReadViewImageListener extends BaseControllerListener<ImageInfo> {

	public final LeftRightReadView readView;
	public final TextView loadingText;
	public final View itemView;
	public final PhotoDraweeView photoView;
	public final ReadMangaEntity entity;
	
	public LeftRightReadViewImageListener(LeftRightReadView readView, TextView textView, View convertView, PhotoDraweeView photoView, ReadMangaEntity entity) {
		super();
		this.readView = readView;
		this.loadingText = textView;
		this.itemView = convertView;
		this.photoView = photoView;
		this.entity = entity;
	}
	
	@Override
	public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable anim) {
		loadingText.setVisibility(View.GONE);
		RoundProgressBarWidthNumber loading = itemView.findViewById(R.id.rpb_manga_progress);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
		if (imageInfo != null) {
			// The zoom view is sized from the decoded image; this step is skipped when no image
			// info arrives.
			photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
		}
		// notifyBeginLoad runs on success and on failure alike.
		readView.notifyBeginLoad();
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
		readView.notifyBeginLoad();
		Button btn = itemView.findViewById(R.id.btn_again);
		if (btn != null) {
			btn.setVisibility(View.VISIBLE);
			// The retry handler reuses this listener's views and entity to reload the same page.
			btn.setOnClickListener(new LeftRightReadViewRetryListener(LeftRightReadViewImageListener.this));
		}
	}


}
