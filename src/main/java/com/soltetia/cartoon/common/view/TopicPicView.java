/*
 * Lays out a row of topic pictures from a TopicPicViewDescriptor using Fresco images. updateView
 * passes the descriptor's pictures to showPictures, which clears the row and picks a layout by
 * count: one large image, two to four thumbnails, or three thumbnails plus a fourth overlaid with
 * the total. Each image gets a click listener that opens ImagePagerActivity with all picture URLs
 * and the tapped index, then notifies the optional IOnClickListener. Thumbnail size and params
 * come from the two-argument constructor, which must have run before showPictures builds
 * thumbnails.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ImagePagerActivity;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.PictureInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫语 漫语图片布局
 */
public class TopicPicView extends BaseCustomLlView {
	public TopicPicViewDescriptor descriptor;
	public final int widthLimit = 480;
	public final int imageSize = 340;


	public TopicPicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TopicPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This constructor and the one-argument one set thumbSize and thumbParams. With the
		// three-argument constructor they stay 0 and null. Screens wider than 480 get the larger space_70 thumbs.
		if (ManhuarenApplication.getScreenWidth() > widthLimit) {
			thumbSize = (int) context.getResources().getDimension(R.dimen.space_70);
			thumbParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
			thumbParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
			moreParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			moreParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
		} else {
			thumbSize = (int) context.getResources().getDimension(R.dimen.space_65);
			thumbParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
			thumbParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
			moreParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			moreParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.space_10), 0);
		}
	}

	public TopicPicView(Context context) {
		this(context, null);
	}

	@Override
	public int getLayoutId() {
		// Returns -1 rather than a layout; every child is created in code by showPictures.
		return -1;
	}

	@Override
	public void initView(Context context) {
	}

	@Override
	public boolean updateView() {
		// Returns false even when pictures were shown.
		loadDescriptorPictures();
		return false;
	}

	private void loadDescriptorPictures() {
		if (descriptor == null) {
			return;
		}
		// When StringUtils.isEmptyList reports the list empty, showPictures is not called and
		// earlier pictures stay on screen.
		if (!StringUtils.isEmptyList(descriptor.getPictures())) {
			showPictures(descriptor.getPictures());
		}
	}

	public final void showPictures(ArrayList<PictureInfoEntity> pictures) {
		// Previous children are cleared first; a null list leaves the row empty without changing
		// its visibility.
		removeAllViews();
		if (pictures == null) {
			return;
		}
		setVisibility(View.VISIBLE);
		int size = pictures.size();
		// Layout by count: 0 hides the row, 1 shows one large image, 2 to 4 show that many thumbs,
		// and 5 or more show three thumbs plus a fourth with the count.
		if (size <= 1 || size >= 5) {
			if (size == 1) {
				// The single image is square, space_170 per side. It is loaded from the 540 URL at
				// that size and opens the pager with large previews.
				int s = (int) mContext.getResources().getDimension(R.dimen.space_170);
				LayoutParams lp = new LayoutParams(s, s);
				View v = createImageView(pictures.get(0).getUrl540(),lp,s);
				v.setOnClickListener(createClickListener(0, pictures, true));
				addView(v);
			} else if (size >= 5) {
				for (int i = 0; i < 3; i++) {
					View v = createThumb(pictures.get(i).getUrl140(), thumbParams);
					v.setOnClickListener(createClickListener(i, pictures, false));
					addView(v);
				}
				// The fourth thumb sits in a RelativeLayout that takes a normal thumb slot, with
				// the count label pinned to its bottom-right corner.
				RelativeLayout.LayoutParams backparams = new RelativeLayout.LayoutParams(thumbSize, thumbSize);
				SimpleDraweeView backView = createThumb(pictures.get(3).getUrl140(), backparams);
				RelativeLayout layout = new RelativeLayout(mContext);
				layout.setLayoutParams(thumbParams);
				RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				TextView tv = new TextView(mContext);
				tv.setLayoutParams(rll);
				tv.setText(mContext.getResources().getString(R.string.str_common) + size + mContext.getResources().getString(R.string.str_album));
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(10);
				tv.setBackgroundColor(Color.BLACK);
				// An alpha of 178 out of 255 leaves the black label background partly transparent.
				tv.getBackground().setAlpha(178);
				layout.addView(backView);
				layout.addView(tv);
				// Tapping the fourth slot opens the pager at index 3, the picture it shows.
				layout.setOnClickListener(createClickListener(3, pictures, false));
				addView(layout);
			} else {
				setVisibility(GONE);
			}
		} else {
			for (int i = 0; i < pictures.size(); i++) {
				View v = createThumb(pictures.get(i).getUrl140(), thumbParams);
				v.setOnClickListener(createClickListener(i, pictures, false));
				addView(v);
			}
		}

	}

	/**
	 * Set by the two-argument constructor and shared by every thumbnail and by the count slot.
	 */
	public LinearLayout.LayoutParams thumbParams;

	public LinearLayout.LayoutParams moreParams;

	/**
	 * Side length in pixels for thumbnail views, also used as their decode size.
	 */
	public int thumbSize = 0;

	/**
	 * Uses thumbSize as the decode size, whatever size lp gives the view.
	 */
	public final SimpleDraweeView  createThumb(String src, ViewGroup.LayoutParams lp) {
		return createImageView( src, lp, thumbSize);

	}

	public final SimpleDraweeView createImageView( String src, ViewGroup.LayoutParams lp, int size) {
		SimpleDraweeView iv = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.view_topic_pic_image,null);
		iv.setLayoutParams(lp);
		// notNull supplies the string to parse; ResizeOptions asks Fresco to decode the image at
		// size by size pixels.
		Uri uri = Uri.parse(StringUtils.notNull(src));
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
				.setResizeOptions(new ResizeOptions(size, size))
				.build();

		PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
				.setOldController(iv.getController());
		builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
			@Override
			public void onSubmit(String id, Object callerContext) {

			}

			@Override
			public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

			}

			@Override
			public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

			}

			@Override
			public void onFailure(String id, Throwable throwable) {
				// Load failures are only logged; nothing else is done.
				Logger.logStackTrace(throwable);
			}

			@Override
			public void onRelease(String id) {

			}

			@Override
			public void onIntermediateImageFailed(String id, Throwable throwable) {

			}
		});

		iv.setController(builder.setImageRequest(request).build());

		return iv;
	}

	/**
	 * 点击时所有图片传入跳转界面
	 */
	public final OnClickListener createClickListener(final int position,
												final ArrayList<PictureInfoEntity> pictures, final boolean big) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				ImagePagerBean imagePagerBean = new ImagePagerBean();
				imagePagerBean.setP(position);
				List<String> pictureUrlLists = new ArrayList<>();
				List<String> acronymsUrls = new ArrayList<>();
				// Null entries are skipped. Full-size URLs go to the viewer with previews: 540 for
				// the single large image, 140 for thumbs.
				for (int i = 0; i < pictures.size(); i++) 
				{
					if (pictures.get(i) != null) 
					{
						pictureUrlLists.add(StringUtils.notNull(pictures.get(i).getUrlOrigin()));
						if (big) {
							acronymsUrls.add(StringUtils.notNull(pictures.get(i).getUrl540()));
						} else {
							acronymsUrls.add(StringUtils.notNull(pictures.get(i).getUrl140()));
						}
					}
				}
				imagePagerBean.setUl(pictureUrlLists);
				imagePagerBean.setAcronymsUrls(acronymsUrls);
				Bundle map = new Bundle();
				// ImagePagerActivity is started with the bean stored under the key imagePager.
				map.putSerializable("imagePager", imagePagerBean);
				Intent intent = new Intent(mContext, ImagePagerActivity.class);
				intent.putExtras(map);
				mContext.startActivity(intent);
				// The optional listener is called after the activity has been started.
				if(clickListener != null){
					clickListener.onClick();
				}
			}
		};
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) 
	{
		// Stores null too, after which updateView shows nothing new.
		this.descriptor = (TopicPicViewDescriptor) descriptor;
	}

	@Override
	public TopicPicViewDescriptor getDescriptor() {
		// Creates an empty descriptor on first use so callers can fill it before updateView.
		if (descriptor == null) {
			descriptor = new TopicPicViewDescriptor();
		}
		return descriptor;
	}
	
	public IOnClickListener clickListener;
	
	public void setOnClick(IOnClickListener l) {
		clickListener = l;
	}

	public interface IOnClickListener{
		void onClick();
	}
}
