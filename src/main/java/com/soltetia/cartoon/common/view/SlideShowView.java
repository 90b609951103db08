/*
 * A FrameLayout carousel that pages through images with dot indicators and advances on its own.
 * The constructor starts a GetListTask, which fills imageUrls in the background; on the UI thread,
 * buildSlides then inflates the layout, makes one SimpleDraweeView and one dot per URL, and
 * attaches the ViewPager adapter and page listener. A single-thread scheduler runs SlideShowTask
 * every 4 seconds. The task steps currentIndex and posts to handler, which moves the pager on the
 * UI thread. Dragging stops the scheduler, returning to idle after a drag restarts it, and window
 * attach and detach start and stop it.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.entity.ClubInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 本类实现类似于ios首页PageControl滚动的效果，左右滑动，可以循环滑动
 */

public class SlideShowView extends FrameLayout{
	
	// 滚动图片右下指示器视图
	private List<View> dotViews = null;
	private ViewPager viewPager;
	// 滚动图片视图 
	private List<SimpleDraweeView>  imageViews = null;

	/**
	 * Shared by the scheduler thread, which steps it, and the UI thread, where onPageSelected
	 * overwrites it with the page the user chose.
	 */
	private int currentIndex = 0;// 当前图片的索引号
    // 图片滚动任务 
    private ScheduledExecutorService scheduler;
	private String[] imageUrls;
	private Context context;
	/**
	 * A compile-time constant true, so every branch guarded by it is taken.
	 */
	private static final boolean autoScrollEnabled = true;
	/**
	 * Handler() binds to the looper of the thread that constructs the view, so setCurrentItem
	 * below runs there rather than on the scheduler thread.
	 */
	private Handler handler = new Handler() {

        @Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(currentIndex);
		}

	};
	private ClubInfoEntity circleInfo;

	public SlideShowView(final Context context) {
		this(context, null);
	}

	public SlideShowView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		loadImageUrls();
		if (autoScrollEnabled) {
			startTimer();
		}
	}

	/**
	 * A null argument is ignored and the previous circleInfo is kept, so slide clicks keep opening
	 * with the old value.
	 */
	public void setCircleInfo(ClubInfoEntity circleInfo){
		if(circleInfo==null){
			return;
		}
		this.circleInfo = circleInfo;
	}

	/** 执行轮播图切换任务 */
	private class SlideShowTask implements Runnable {

		@Override
		public void run() {

			// The timer starts in the constructor before buildSlides has assigned viewPager, so
			// ticks before the slides exist do nothing.
			if (viewPager == null) {
				return;
			}
			synchronized (viewPager) {
				// Wraps past the last slide, e.g. with 4 slides index 3 becomes (3+1)%4 = 0.
				currentIndex = (currentIndex + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	/**
	 * 回收Drawable
	 */
	private void recycleDrawables() {

		// Indexes imageViews by the URL count, relying on buildSlides having made exactly one view
		// per URL.
		for (int i = 0; i < imageUrls.length; i++) {
			Drawable drawable = imageViews.get(i).getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
	}
	/**
	 * 当View中的状态发生改变时
	 * @param selectItems  切换后的索引
	 */
	public void updateDots(int selectItems) {

		// Exactly one dot gets the selected icon when selectItems is in range; an out-of-range
		// index leaves every dot normal.
		for (int i = 0; i < dotViews.size(); i++) {
			if(i==selectItems){
				dotViews.get(selectItems).setBackgroundResource(R.mipmap.icon_white_point_select);
			}else{
				(dotViews.get(i)).setBackgroundResource(R.mipmap.icon_white_point_normal);
			}
		}
	}
	/**
	 * PagerAdapter
	 * @ClassName: MyPagerAdapter
	 */
	private class MyPagerAdapter extends PagerAdapter{

		@Override
		public void destroyItem(final View container, final int position, final Object object) {
			((ViewPager) container).removeView(imageViews.get(position));
		}

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public Object instantiateItem(final View container, final int position) {
			SimpleDraweeView imageView = imageViews.get(position);
			// The tag holds the URL string set in buildSlides, so the image is only requested when
			// the pager instantiates that page.
			imageView.setImageURI(Uri.parse(imageView.getTag()+""));
			((ViewPager) container).addView(imageViews.get(position));
			// The page key is the view itself, which is what the identity test in isViewFromObject
			// expects.
			return imageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(final View arg0, final Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * ViewPager 的监听方法 
	 * @ClassName: MyPageChangeListener
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

		}

		/**
		 * settling records whether a SETTLING state has happened since the last drag; the
		 * wrap-around in IDLE only fires when it has not.
		 */
		boolean settling = false;
		boolean dragged = false; // 手动拖动
		@Override
		public void onPageScrollStateChanged(final int selector) {
			switch (selector) {
				case ViewPager.SCROLL_STATE_IDLE:
					// The timer is restarted only when a drag stopped it, and dragged is cleared
					// so later idle states do not restart it again.
					if (autoScrollEnabled && dragged) {
						startTimer();
						dragged = false;
					}
					//最后一个滑向第一个
					if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !settling) {
						// Reaching idle on the last page without a settle, as when a drag at an
						// end cannot move further, wraps to the first page.
						viewPager.setCurrentItem(0);
						//第一个滑向最后一个
					} else if (viewPager.getCurrentItem() == 0 && !settling) {
						// The mirror case: with 4 slides, idling on item 0 without a settle jumps
						// to item 3.
						viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
					}
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					settling = false;
					if (autoScrollEnabled) {
						dragged = true;
						stopTimer();
					}
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
				{
					settling = true;
					break;
				}
			}

		}

		// position为 索引下标
		@Override
		public void onPageSelected(final int position) {
			// Keeps currentIndex in step with the shown page, so the next timed advance continues
			// from where the user left off.
			currentIndex = position;
			updateDots(currentIndex);
		}

	}

	/**
	 * 加载图片资源
	 */
	private void loadImageUrls() {

		imageViews = new ArrayList<SimpleDraweeView>();

		dotViews = new ArrayList<View>();

		// The "" argument is not read by doInBackground.
		new GetListTask().execute("");
	}

	class GetListTask extends AsyncTask<String, Integer, Boolean> {
		public GetListTask() {
		}

		// 后台运行的子线程
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				//模拟活动数据
				imageUrls = new String[]{"http://img.my.csdn.net/uploads/201508/05/1438760758_3497.jpg","http://img.my.csdn.net/uploads/201508/05/1438760758_6667.jpg","http://img.my.csdn.net/uploads/201508/05/1438760757_3588.jpg","http://img.my.csdn.net/uploads/201508/05/1438760756_3304.jpg"};
				return true;
			}catch (Exception e) {
				e.printStackTrace();

			}
			return false;
		}

		// 运行在UI线程中，在doInBackground()执行完毕后执行
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Slides are built only on success, and onPostExecute runs on the UI thread, so views
			// can be created there.
			if (result) {
				buildSlides(context);
			}
		}

	}
	/**
	 * 绑定数据到组件,并设置各种事件
	 * @param context
	 */
	private void buildSlides(final Context context) {
		// With no URLs, the layout is never inflated and viewPager stays null, so the timer task
		// keeps returning early.
		if (imageUrls == null || imageUrls.length == 0) {// 为空
			return;
		}
		// attachToRoot is true, so the carousel layout becomes a child of this FrameLayout and
		// findViewById below can reach its views.
		LayoutInflater.from(context).inflate(R.layout.vp_item_image_carousel,this, true);
		final LinearLayout lldot = (LinearLayout) findViewById(R.id.ll_image_circle_dot);
		// Emptied before one dot per slide is added, so dots line up with imageViews by index.
		lldot.removeAllViews();

		for (int i = 0; i < imageUrls.length; i++) {
			// 加载图片
			final SimpleDraweeView imageView = new SimpleDraweeView(context);
			imageView.setTag(imageUrls[i]);

			GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(
					getResources());
			builder.setPlaceholderImage(getResources().getDrawable(
					R.mipmap.mhr_ic_default), ScalingUtils.ScaleType.FIT_XY);
			imageView.setHierarchy(builder.build());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(circleInfo != null){
						Intent intent = new Intent(context, CircleContentsActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("circleInformation", circleInfo);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
					
				}
			});
			imageViews.add(imageView);

			final ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dp.
			lp.leftMargin = 4;
			lp.rightMargin = 4;
			lldot.addView(dot, lp);
			dotViews.add(dot);

			// Called on each pass, so the dots added so far show currentIndex; after the last
			// pass, all dots reflect it.
			updateDots(currentIndex);
		}

		// Once this is assigned, SlideShowTask stops returning early and begins advancing pages.
		viewPager = (ViewPager) this.findViewById(R.id.vp_image_circle);

		viewPager.setFocusable(true);
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}
	/**
	 * 开始轮播图切换
	 */
	private void startTimer() {
		// A fresh single-thread executor whenever none is running. The first switch comes after
		// 1 second, then one every 4 seconds.
		if (scheduler != null && !scheduler.isShutdown()) {
			// Keeps the constructor and onAttachedToWindow from starting a second executor while
			// one is live.
			return;
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 每4秒钟切换一张图片
		scheduler.scheduleAtFixedRate(new SlideShowTask(), 1, 4,
				TimeUnit.SECONDS);

	}
	/**
	 * 终止轮播图切换
	 */
	private void stopTimer() {
		// After shutdown, isShutdown is true, so the next startTimer builds a new executor rather
		// than returning.
		scheduler.shutdown();// 定时切图，关闭
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScrollEnabled) {
			startTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer is stopped before the superclass detaches, so no further page switches are
		// queued for a detached view.
		if (autoScrollEnabled) {
			stopTimer();
		}
		super.onDetachedFromWindow();
	}

}
