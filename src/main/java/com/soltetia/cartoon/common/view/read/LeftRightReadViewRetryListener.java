package com.soltetia.cartoon.common.view.read;

import android.view.View;

import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * Reloads the same page into the same views. The URL is resolved again from the entity and
 * normalized, not reused from the failed request.
 */
class LeftRightReadViewRetryListener implements View.OnClickListener {

	public final LeftRightReadViewImageListener imageListener;

	public LeftRightReadViewRetryListener(LeftRightReadViewImageListener imageListener) {
		super();
		this.imageListener = imageListener;
	}

	@Override
	public void onClick(View v) {
		imageListener.readView.loadPageImage(imageListener.itemView, imageListener.loadingText, imageListener.photoView,
				StringUtils.normalize(ReadLoadImageUtil.resolveRemoteImageUrl(imageListener.entity, false)), imageListener.entity);
	}


}
