/*
 * Shows an auto-rotating ViewPager of GameBannerEntity items, either as plain images (data type 0)
 * or as inflated pack cards (any other type), with one indicator dot per entry. setList copies the
 * entries and calls initData, which builds the page views in mViews, rebuilds the dots in mGroup
 * and installs a GameBannerAdapter. That adapter reports an unbounded page count and maps each
 * page position onto mViews by modulo. A Handler repeatedly posts mRunnable to advance one page
 * every rollingTime ms. Touching the banner pauses this rotation and disables an attached
 * SwipeRefreshLayout until release, and window visibility starts or stops the rotation.
 */
package com.soltetia.cartoon.common.view.game;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.entity.GameBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class GameBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

	public static final int TIP_PLACE_LEFT = 1;
	public static final int TIP_PLACE_RIGHT = 2;

	public static final int DATA_TYPE_BANNER = 0;
	public static final int DATA_TYPE_PACKS = 1;

	private AdsViewPager mViewPager;
	private ImageView[] mTips;
	private View[] mViews;
	private LinearLayout mGroup;
	private int mTipPlace;
	private List<GameBannerEntity> gameBannerEntityList = new ArrayList<>();
	private Context mContext;
	private int mDataType;//0表示普通banner,1表示包列表,

	//包属性控件
	private SimpleDraweeView mGameHead;
	private Button mGameErection;
	private TextView mGameIntroduce;
	private BaseLabelledLayout mGameLabel;
	private TextView mGameName;
	private TextView mGamePeopleNum;
	private ImageView mGameType;
	private LinearLayout mGameLabelLl;
	/**
	 * Delay between automatic page turns, in milliseconds; it is read each time the runnable is
	 * posted, so a change applies from the next post on.
	 */
	private int rollingTime = 5 * 1000;
	private SwipeRefreshLayout swipeRefreshLayout;

	private Handler mHandler = new Handler();
	/**
	 * Reposts itself on every run, so once started it keeps ticking until cancelRecycle removes
	 * it. It only turns the page when there are at least two entries.
	 */
	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			if (!StringUtils.isEmpty(gameBannerEntityList)) {
				if (gameBannerEntityList.size() > 1) {
					if (null != mViewPager) {
						mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
					}
				}
			}
			mHandler.postDelayed(mRunnable, rollingTime);
		}
	};

	public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	public GameBannerView(Context context) {
		this(context, null);
	}

	public GameBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The third argument is stored as the data type and is also handed to the superclass
	 * constructor.
	 */
	public GameBannerView(Context context, AttributeSet attrs, int dataType) {
		super(context, attrs, dataType);
		mContext = context;
		mDataType = dataType;
		initView(dataType);
	}


	private void initView(int dataType) {
		View.inflate(mContext, R.layout.view_game_banner, this);
		mGroup = (LinearLayout) findViewById(R.id.viewGroup);
		mViewPager = (AdsViewPager) findViewById(R.id.viewPager);
		// Disables pull-to-refresh while a finger is on the pager so horizontal swipes are not
		// taken as refresh pulls, and enables it again when the touch ends.
		mViewPager.setmIsOnTouch(new AdsViewPager.IisOnTouch() {
			@Override
			public void onTouchStart(boolean isOnTouch) {
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setEnabled(false);
				}
			}

			@Override
			public void onTouchEnd(boolean isOnTouch) {
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setEnabled(true);
				}
			}
		});
	}


	/**
	 * ACTION_DOWN stops rotation and ACTION_UP/ACTION_CANCEL restart it, so the page does not turn
	 * under the user's finger; super is still called so child views get the event.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelRecycle();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				startRecycle();
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 切换指示点
	 */
	private void switchIndicator(int selectItems) {
		// mTips has one dot per entry, not per page view, so callers pass the entry index, not the
		// pager position.
		for (int i = 0; i < mTips.length; i++) {
			if (i == selectItems) {
				mTips[i].setBackgroundResource(R.mipmap.icon_game_point_select);
			} else {
				mTips[i].setBackgroundResource(R.mipmap.icon_game_point_normal);
			}
		}
	}

	private GameBannerView.OnBannerItemClickListener mOnBannerItemClickListener;

	public void setOnBannerItemClickListener(GameBannerView.OnBannerItemClickListener
											 l) {
		mOnBannerItemClickListener = l;

	}

	/**
	 * 设置轮播间隔时间
	 * @param rollingTime
	 */
	public void setRollingTime(int rollingTime) {
		this.rollingTime = rollingTime;
	}


	public interface OnBannerItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Pages repeat endlessly: position p shows mViews[p % mViews.length], so the same View objects
	 * are reused for many positions.
	 */
	public class GameBannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the View shown at this position from the pager.
			if (mViews.length > 1)
				container.removeView(mViews[position % mViews.length]);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try {
				// Any exception while attaching is caught and ignored, and the view for this
				// position is returned anyway.
				View view = mViews[position % mViews.length];
				if (null != view) {
					container.addView(view, 0);
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mOnBannerItemClickListener != null) {
								// The position is reduced modulo the entry count, not the view
								// count. With 2 entries and 4 views, position 7 shows view 3 and
								// reports entry 1.
								mOnBannerItemClickListener.onItemClick(position % gameBannerEntityList.size());
							}
						}
					});
				}
			} catch (Exception e) {
			}
			return mViews[position % mViews.length];
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Posts one delayed tick. cancelRecycle removes every pending post of mRunnable, so ticking
	 * stops until startRecycle is called again.
	 */
	private void startRecycle() {
		mHandler.postDelayed(mRunnable, rollingTime);
	}

	private void cancelRecycle() {
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	public void onPageSelected(int position) {
		// Divides by the entry count, so it depends on setList having stored at least one entry.
		switchIndicator(position % gameBannerEntityList.size());
	}


	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Rotation runs only while the window is visible; hiding the window removes the pending
		// tick.
		if (visibility == View.VISIBLE) {
			startRecycle();
		} else {
			cancelRecycle();
		}
	}

	public void setList(List<GameBannerEntity> list, int dataType) {
		// A null or empty list is ignored and the previous content stays. Otherwise the old
		// entries and dots are removed before the pages are rebuilt.
		if (list != null && list.size() > 0) {
			gameBannerEntityList.clear();
			mGroup.removeAllViews();
			gameBannerEntityList.addAll(list);
			initData(dataType);
		}
	}

	/**
	 * 刷新包列表
	 *
	 * @param list
	 */
	private void renewView(final List<GameBannerEntity> list) {
		// A single entry gets two identical cards, while the dots are hidden and swiping is turned
		// off, so the lone card stays in place. The mGame* fields are reassigned for every card
		// and end up pointing at the last one built.
		if (list.size() == 1) {
			mViews = new View[2];
			for (int i = 0; i < mViews.length; i++) {
				View itemView = LayoutInflater.from(mContext).inflate(R.layout.lv_game_item, null);
				mViews[i] = itemView;
				mGameHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_left_head);
				mGameErection = (Button) itemView.findViewById(R.id.btn_game_erection);
				mGameIntroduce = (TextView) itemView.findViewById(R.id.tv_game_content);
				mGameLabel = (BaseLabelledLayout) itemView.findViewById(R.id.layout_game_label);
				mGameName = (TextView) itemView.findViewById(R.id.tv_game_title);
				mGamePeopleNum = (TextView) itemView.findViewById(R.id.add_people_num);
				mGameType = (ImageView) itemView.findViewById(R.id.iv_game_type);
				mGameLabelLl = (LinearLayout) itemView.findViewById(R.id.layout_game_ll);
				mGameName.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGameIntroduce.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGameLabelLl.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGamePeopleNum.setVisibility(GONE);
				mGameType.setVisibility(GONE);
				mGameErection.setVisibility(GONE);
				mGameHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(list.get(0).getPackHeadIcon())));
				mGameName.setText(StringUtils.nullToEmpty(list.get(0).getPackName()));
				mGameIntroduce.setText(StringUtils.nullToEmpty(list.get(0).getPackContent()));
				//添加标签
				TextView tv = new TextView(mContext);
				tv.setTextColor(mContext.getResources().getColor(R.color.color_9));
				tv.setText(StringUtils.nullToEmpty(list.get(0).getPackIntroduction()));
				tv.setTextSize(12.0f);
				tv.setMaxLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				mGameLabelLl.addView(tv);
			}
			mGroup.setVisibility(GONE);
			mViewPager.setScrollable(false);
		} else if (list.size() == 2 || list.size() == 3) {
			// Two or three entries are doubled to 4 or 6 cards, so the neighbouring pages the
			// pager holds at once map to different View objects. With 2 entries, positions 5, 6
			// and 7 use views 1, 2 and 3 instead of views 1, 0 and 1.
			mViews = new View[list.size() * 2];
			for (int i = 0; i < mViews.length; i++) {
				View itemView = LayoutInflater.from(mContext).inflate(R.layout.lv_game_item, null);
				mViews[i] = itemView;
				mGameHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_left_head);
				mGameErection = (Button) itemView.findViewById(R.id.btn_game_erection);
				mGameIntroduce = (TextView) itemView.findViewById(R.id.tv_game_content);
				mGameLabel = (BaseLabelledLayout) itemView.findViewById(R.id.layout_game_label);
				mGameName = (TextView) itemView.findViewById(R.id.tv_game_title);
				mGamePeopleNum = (TextView) itemView.findViewById(R.id.add_people_num);
				mGameType = (ImageView) itemView.findViewById(R.id.iv_game_type);
				mGameLabelLl = (LinearLayout) itemView.findViewById(R.id.layout_game_ll);
				mGameName.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGameIntroduce.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGameLabelLl.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGamePeopleNum.setVisibility(GONE);
				mGameType.setVisibility(GONE);
				mGameErection.setVisibility(GONE);
				// For i below twice the size, this index equals i % size: with 3 entries, card 4
				// shows entry 1.
				mGameHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(list.get(i > list.size() - 1 ? i - list.size() : i).getPackHeadIcon())));
				mGameName.setText(StringUtils.nullToEmpty(list.get(i > list.size() - 1 ? i - list.size() : i).getPackName()));
				mGameIntroduce.setText(StringUtils.nullToEmpty(list.get(i > list.size() - 1 ? i - list.size() : i).getPackContent()));
				//添加标签
				TextView tv = new TextView(mContext);
				tv.setTextColor(mContext.getResources().getColor(R.color.color_9));
				tv.setText(StringUtils.nullToEmpty(list.get(i > list.size() - 1 ? i - list.size() : i).getPackIntroduction()));
				tv.setTextSize(12.0f);
				tv.setMaxLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				mGameLabelLl.addView(tv);
			}
			mGroup.setVisibility(VISIBLE);
		} else {
			// Four or more entries map one-to-one onto cards, since neighbouring positions already
			// fall on distinct views.
			mViews = new View[list.size()];
			for (int i = 0; i < mViews.length; i++) {
				View itemView = LayoutInflater.from(mContext).inflate(R.layout.lv_game_item, null);
				mViews[i] = itemView;
				mGameHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_left_head);
				mGameErection = (Button) itemView.findViewById(R.id.btn_game_erection);
				mGameIntroduce = (TextView) itemView.findViewById(R.id.tv_game_content);
				mGameLabel = (BaseLabelledLayout) itemView.findViewById(R.id.layout_game_label);
				mGameName = (TextView) itemView.findViewById(R.id.tv_game_title);
				mGamePeopleNum = (TextView) itemView.findViewById(R.id.add_people_num);
				mGameType = (ImageView) itemView.findViewById(R.id.iv_game_type);
				mGameLabelLl = (LinearLayout) itemView.findViewById(R.id.layout_game_ll);
				mGameName.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGameIntroduce.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGameLabelLl.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
				mGamePeopleNum.setVisibility(GONE);
				mGameType.setVisibility(GONE);
				mGameErection.setVisibility(GONE);
				mGameHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(list.get(i).getPackHeadIcon())));
				mGameName.setText(StringUtils.nullToEmpty(list.get(i).getPackName()));
				mGameIntroduce.setText(StringUtils.nullToEmpty(list.get(i).getPackContent()));
				//添加标签
				TextView tv = new TextView(mContext);
				tv.setTextColor(mContext.getResources().getColor(R.color.color_9));
				tv.setText(StringUtils.nullToEmpty(list.get(i).getPackIntroduction()));
				tv.setTextSize(12.0f);
				tv.setMaxLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				mGameLabelLl.addView(tv);
			}
			mGroup.setVisibility(VISIBLE);
		}
	}


	public void initData(int dataType) {
		// Visibility and scrolling are reset first because the single-entry branches turn them
		// off; without this reset, a later multi-entry list would stay hidden and locked.
		mGroup.setVisibility(VISIBLE);
		mViewPager.setScrollable(true);
		if (dataType == 0) {
			if (gameBannerEntityList.size() == 1) {
				// Image mode follows the same sizing as renewView: one entry is doubled with the
				// dots hidden and swiping off, two or three entries are doubled, and more map
				// one-to-one.
				mViews = new ImageView[2];
				for (int i = 0; i < mViews.length; i++) {
					SimpleDraweeView sd = new SimpleDraweeView(mContext);
					sd.setHierarchy(DrawableHierarchyFactory.buildFitXyHierarchy(mContext));
					mViews[i] = sd;
					sd.setImageURI(Uri.parse(StringUtils.nullToEmpty(gameBannerEntityList.get(0).getImgUrl())));
				}
				mGroup.setVisibility(GONE);
				mViewPager.setScrollable(false);
			} else if (gameBannerEntityList.size() == 2 || gameBannerEntityList.size() == 3) {

				mViews = new ImageView[gameBannerEntityList.size() * 2];
				for (int i = 0; i < mViews.length; i++) {
					SimpleDraweeView sd = new SimpleDraweeView(mContext);
					sd.setHierarchy(DrawableHierarchyFactory.buildFitXyHierarchy(mContext));
					mViews[i] = sd;
					// Same wrap as in renewView: with 2 entries, image 3 uses entry 1.
					sd.setImageURI(Uri.parse(StringUtils.nullToEmpty(gameBannerEntityList.get(i > gameBannerEntityList.size() - 1 ? i - gameBannerEntityList.size() : i).getImgUrl())));
				}
			} else {

				mViews = new ImageView[gameBannerEntityList.size()];
				for (int i = 0; i < mViews.length; i++) {
					SimpleDraweeView sd = new SimpleDraweeView(mContext);
					sd.setHierarchy(DrawableHierarchyFactory.buildFitXyHierarchy(mContext));
					mViews[i] = sd;
					sd.setImageURI(Uri.parse(StringUtils.nullToEmpty(gameBannerEntityList.get(i).getImgUrl())));
				}
			}

		} else {
			renewView(gameBannerEntityList);
		}
		// The dots are sized by the entry count. The first dot starts selected to match page 0.
		mTips = new ImageView[gameBannerEntityList.size()];
		for (int i = 0; i < mTips.length; i++) {
			ImageView imageView = new ImageView(mContext);
			RelativeLayout.LayoutParams imParam = new RelativeLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.space_10), (int) mContext.getResources().getDimension(R.dimen.space_10));
			imageView.setLayoutParams(imParam);
			mTips[i] = imageView;
			if (i == 0) {
				imageView.setBackgroundResource(R.mipmap.icon_game_point_select);
			} else {
				imageView.setBackgroundResource(R.mipmap.icon_game_point_normal);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.space_2);
			layoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.space_2);
			mGroup.addView(imageView, layoutParams);
			// The dot row is anchored to the bottom and placed left, right or centred according to
			// mTipPlace, so setTipPlace must be called before setList to take effect.
			RelativeLayout.LayoutParams groupParam = new RelativeLayout.LayoutParams(-2, -2);
			groupParam.addRule(ALIGN_PARENT_BOTTOM, -1);
			if (mTipPlace == TIP_PLACE_LEFT) {
				groupParam.addRule(ALIGN_PARENT_LEFT, -1);
				mGroup.setPadding((int) mContext.getResources().getDimension(R.dimen.space_10), 0, 0, (int) mContext.getResources().getDimension(R.dimen.space_10));
			} else if (mTipPlace == TIP_PLACE_RIGHT) {
				groupParam.addRule(ALIGN_PARENT_RIGHT, -1);
				mGroup.setPadding(0, 0, (int) mContext.getResources().getDimension(R.dimen.space_10), (int) mContext.getResources().getDimension(R.dimen.space_10));
			} else {
				groupParam.addRule(CENTER_HORIZONTAL, -1);
				mGroup.setPadding(0, (int) mContext.getResources().getDimension(R.dimen.space_5), 0, (int) mContext.getResources().getDimension(R.dimen.space_10));
			}
			mGroup.setLayoutParams(groupParam);
		}

		// A new adapter starting at page 0 makes the first entry show first, and position 0 maps
		// to entry 0 in every layout.
		mViewPager.setAdapter(new GameBannerAdapter());
		mViewPager.addOnPageChangeListener(this);
		mViewPager.setCurrentItem(0);
	}


	/**
	 * @param place 1：指示点在左边 2：在右边 其他：居中
	 */
	public void setTipPlace(int place) {
		// 1 puts the dots on the left, 2 on the right, and any other value centres them.
		this.mTipPlace = place;
	}

	public AdsViewPager getViewPager() {
		return mViewPager;
	}

	/**
	 * Only stores the value; initData uses the type passed to setList.
	 */
	public void setDataType(int dataType) {
		mDataType = dataType;
	}

}
