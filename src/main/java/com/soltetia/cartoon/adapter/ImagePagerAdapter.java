/*
 * Supplies ViewPager pages that each show one image from the bean's URL list and close the
 * activity when tapped. Game pages load through the universal image loader into a plain ImageView
 * with a PhotoViewAttacher for zoom. Other pages load through Fresco into a PhotoDraweeView, and a
 * postprocessor hands any bitmap taller than the screen to a LargerImageView, which hides the
 * drawee once ready. setPrimaryItem records the visible page view for getPrimaryItem.
 */
package com.soltetia.cartoon.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.LargerImageView.ImageSource;
import com.soltetia.cartoon.common.view.LargerImageView.LargerImageView;
import com.soltetia.cartoon.common.view.custom.photodraweeview.OnViewTapListener;
import com.soltetia.cartoon.common.view.custom.photodraweeview.PhotoDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter {

	private LayoutInflater mInflater;
	private List<String> urls;
	// 缩略图
	private List<String> acronymsUrls;
	private View mCurrentView;
	private PhotoViewAttacher mAttacher;
	private int position;
	// 是否为游戏
	private boolean isGamePage;
	private DisplayImageOptions optionsVer;
	private Activity activity;

	public ImagePagerAdapter(Activity activity, ImagePagerBean mPagerBean) {
		this.activity = activity;
		// With a null bean, urls and acronymsUrls stay null, position stays 0 and isGamePage stays
		// false.
		if(null != mPagerBean){
			this.urls = mPagerBean.getUl();
			this.acronymsUrls = mPagerBean.getAcronymsUrls();
			this.position = mPagerBean.getP();
			this.isGamePage = mPagerBean.isGamePage();
		}

		this.mInflater = LayoutInflater.from(activity);
		// Shows the default image while loading and on failure, caches on disk and in memory, and
		// downsamples by powers of two.
		this.optionsVer = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.mhr_ic_default)
				.showImageOnFail(R.mipmap.mhr_ic_default)
				.cacheOnDisc(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return this.urls.size();
	}

	public View getPrimaryItem() {
		return mCurrentView;
	}

	/**
	 * Returns null when the list is null or empty or when position is at or past its size.
	 */
	public String getUrl(int position) {
		String url = null;
		if (!StringUtils.isEmptyList(urls) && urls.size() > 0
				&& position < urls.size()) {
			url = urls.get(position);
		}
		return url;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		final View itemView = mInflater.inflate(R.layout.vp_item_image_pager,
				null);
		final  String imageUrl;
		// An empty list yields an empty URL. The game branch then skips loading, and the Fresco
		// branch parses an empty URI.
		if (!StringUtils.isEmptyList(urls)) {
			imageUrl = urls.get(position);
		}else{
			imageUrl = "";
		}

		String imageAcronymsUrl = null;
		if (!StringUtils.isEmptyList(acronymsUrls)) {
			imageAcronymsUrl = acronymsUrls.get(position);
		}
		if (isGamePage) {
			ImageView contentIv = (ImageView) itemView
					.findViewById(R.id.iv_game_content);
			contentIv.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(imageUrl)){
				// The image loads with optionsVer, and then a PhotoViewAttacher is created on the
				// same view. The mAttacher field is overwritten for each game page, so it holds
				// the attacher of the most recently instantiated page, not necessarily the visible
				// one.
				ManhuarenApplication.getInstance().imageLoader.displayImage(imageUrl, contentIv,
						optionsVer);
				//缩放功能
				mAttacher = new PhotoViewAttacher(contentIv);
				// The view tag holds the last URL set on this view. When it differs from the new
				// URL, the attacher's update() is called.
				if(contentIv.getTag() != null && !contentIv.getTag().toString().equals(imageUrl)){
					if(mAttacher != null) {
						mAttacher.update();
					}
				}
				//图片点击退出
				if(mAttacher != null) {
					mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
						@Override
						public void onPhotoTap(View view, float x, float y) {
							if (getActivity(ImagePagerAdapter.this) != null) {
								getActivity(ImagePagerAdapter.this).finish();
							}
						}
					});
				}
				contentIv.setTag(imageUrl);
			}

		} else {
			final  PhotoDraweeView draweeView = (PhotoDraweeView) itemView
					.findViewById(R.id.iv_content);
			draweeView.setVisibility(View.VISIBLE);

			// Stays unused unless the postprocessor below finds a bitmap taller than the screen.
			final LargerImageView largerImageView = (LargerImageView) itemView.findViewById(R.id.largerview);
			largerImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getActivity(ImagePagerAdapter.this) != null) {
						getActivity(ImagePagerAdapter.this).finish();
					}
				}
			});

			largerImageView.setOnImageEventListener(new LargerImageView.OnImageEventListener() {
				@Override
				public void onReady() {
					// Once the large view is ready, the drawee is removed from layout, leaving
					// only the large view.
					draweeView.setVisibility(View.GONE);
				}

				@Override
				public void onPreviewLoadError(Exception e) {

				}

				@Override
				public void onImageLoadError(Exception e) {

				}

				@Override
				public void onPreviewReleased() {

				}

				@Override
				public void onTileLoadError(Exception e) {

				}
			});

			// Fresco runs this postprocessor off the UI thread, so the large view is changed
			// through runOnUiThread.
			BasePostprocessor basePostprocessor = new BasePostprocessor() {
				@Override
				public void process(final Bitmap bitmap) {

					// 获取原始图片的宽，高
					if(getActivity(ImagePagerAdapter.this) != null && bitmap != null && bitmap.getHeight()>ManhuarenApplication.getScreenHeight()) {
						float scale = 1;
						scale = (float)ManhuarenApplication.getScreenWidth()/bitmap.getWidth();
						final float scaleTemp = scale;
						getActivity(ImagePagerAdapter.this).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 显示图片
								largerImageView.setVisibility(View.VISIBLE);
								bitmap.setHasAlpha(false);
								largerImageView.setImage(ImageSource.bitmap(bitmap));
								largerImageView.setScaleAndCenter(scaleTemp,new PointF(0,0));
							}
						});

					}

					// The page view's tag holds the processed bitmap, or null when there is none.
					if(bitmap != null){
						itemView.setTag(bitmap);
					}else{
						itemView.setTag(null);
					}

				}
			};
			ImageRequest imageRequest = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(StringUtils.nonNull(imageUrl)))
					.setPostprocessor(basePostprocessor)
					.build();
			AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
			controller.setImageRequest(imageRequest);
			// Passing the drawee's current controller lets Fresco reuse it instead of building one
			// from scratch.
			controller.setOldController(draweeView.getController());
			//图片点击退出
			draweeView.setOnViewTapListener(new OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					if (getActivity(ImagePagerAdapter.this) != null) {
						getActivity(ImagePagerAdapter.this).finish();
					}
				}
			});

			controller.setControllerListener(new BaseControllerListener<ImageInfo>(){
				@Override
				public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
					super.onFinalImageSet(id, imageInfo, anim);
					// When no image info arrives nothing is updated; otherwise the decoded width
					// and height are passed to draweeView.update.
					if (imageInfo == null || draweeView == null) {
						return;
					}
					int  width = imageInfo.getWidth();
					int  height = imageInfo.getHeight();
					if(draweeView != null) {
						draweeView.update(width, height);
					}
				}
			});
			draweeView.setController(controller.build());
		}

		// Index 0 puts the page first among the container's children; destroyItem later removes
		// this same view object.
		container.addView(itemView, 0);
		return itemView;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// ViewPager passes the current page's object here, which is the view returned by
		// instantiateItem.
		mCurrentView = (View) object;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so identity comparison matches
		// a page to its key.
		return arg0 == arg1;
	}

	public static  Activity getActivity(ImagePagerAdapter tmp){
		return tmp.activity;
	}

}
