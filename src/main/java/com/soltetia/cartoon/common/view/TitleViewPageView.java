/*
 * Builds a tabbed pager: a row of title TextViews above a ViewPager, with a sliding indicator the
 * width of one tab. A caller sets a TitleViewPageDescriptor and then calls updateView. That call
 * sizes the header, indicator and line to a fraction of the app width, creates one title per page
 * and loads the pages into a fresh adapter. Page-change callbacks move the indicator during a
 * scroll, recolor the selected title and report the previous and current page once scrolling
 * settles. Title clicks and setLabel drive the pager the other way, both through setHeadView,
 * which also informs the label listener.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class TitleViewPageView extends BaseCustomRlView {

	public LinearLayout headLayout;
	public AdsViewPager contentPager;
	public ArrayList<TextView> headTextViews;

	public RelativeLayout labelLayout;
	
	public RelativeLayout lineLayout;
	
	public IOnPageSelectedListener pageSelectedListener;

	public ClassifyPageAdapter adapter;
	
	public TitleViewPageDescriptor descriptor;
	
	/**
	 * Width of one tab in pixels, set by updateView; the indicator's x offset is built from
	 * multiples of it.
	 */
	public int labelWidth = 0;
	
	/**
	 * Index of the highlighted title, updated by setHeadView and reset to 0 by updateView.
	 */
	public int position = 0;
	
	/**
	 * Page reported as previous to pageSelectedListener; it advances only when that listener is
	 * set.
	 */
	public int previousPage = 0;
	public TitleViewPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TitleViewPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TitleViewPageView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_title_viewpager;
	}

	/**
	 * 返回headlv的Item的布局
	 */
	public int getHeadTitleLayout() {
		return R.layout.view_title_viewpager_title;
	}

	@Override
    public void initView(Context context) {
		// The title background is optional: a missing view or any failure while setting it is
		// swallowed.
		try
		{
			findViewById(R.id.view_title).setBackgroundResource(R.color.color_title_bg);
		}
		catch(Exception e)
		{

		}
		lineLayout = (RelativeLayout) findViewById(R.id.rl_line);
		labelLayout =(RelativeLayout) findViewById(R.id.v_label);

		headLayout = (LinearLayout) findViewById(R.id.ll_head);

		contentPager = findViewById(R.id.vp_content);

		adapter = new ClassifyPageAdapter();
		contentPager.setAdapter(adapter);

		contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Last page passed to onPageSelected, held until scrolling goes idle.
			private int currentPage = 0;

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// Reports only once the scroll settles, so a fling across pages yields one
				// callback. A drag that returns to the same page reports equal previous and
				// current values.
				if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
					if (pageSelectedListener!=null)
					{
						pageSelectedListener.onPageSelected5(previousPage,
								currentPage);
						previousPage = currentPage;
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Between pages the indicator sits at the left page's tab plus a share of the
				// pixel offset. Example: page 1, labelWidth 180, offset 540 px, 3 pages and ratio
				// 0.5. Integer division gives 540/3 = 180, times 0.5 is 90, so x = 180 + 90 = 270.
				if (arg1 != 0) {
					int tempWidth = 0;
					tempWidth = (int) ((arg2 / descriptor.getViews().size()) * descriptor.getWidthRatio());
					ViewHelper.setTranslationX(labelLayout,(arg0 * labelWidth)+tempWidth);
				} else {

					ViewHelper.setTranslationX(labelLayout,arg0 * labelWidth);
				}
			}

			@Override
			public void onPageSelected(int arg0) {
				setHeadView(arg0);
				currentPage = arg0;
			}
		});

	}

	/**
	 * Ignores indexes outside the title list, and all indexes before updateView has run. Otherwise
	 * every title goes to the normal color, the chosen one to the selected color, and the label
	 * listener is told.
	 */
	private void setHeadView(int position) {
		if (headTextViews != null && position>=0 && position < headTextViews.size()) {
			this.position = position;
			for (TextView textView : headTextViews) {
				textView.setTextColor(getTextViewNormalColor());
			}
			headTextViews.get(position).setTextColor(getTextViewSelectColor());
			if (labelListener != null) {
				labelListener.onLabelSelected(position);
			}
		}
	}

	@Override
	public boolean updateView() 
	{
		if (descriptor == null) {
			return false;
		}
		
		// Nothing is built without a descriptor holding a non-empty page list and a title list of
		// the same length. In those cases the view is left unchanged and false is returned.
		if (descriptor.getViews() == null || descriptor.getTitles() == null||descriptor.getViews().size() == 0) {

			return false;
		}
		
		
		if(descriptor.getViews().size()!=descriptor.getTitles().size() && descriptor.getViews().size()> 0){
			return false;
		}
			
		// Header and underline get the same width, app width times the descriptor's ratio, e.g.
		// 1080 * 0.5 = 540.
		RelativeLayout.LayoutParams params = (LayoutParams) headLayout.getLayoutParams();
		params.width = (int) (ManhuarenApplication.getWidth()*descriptor.getWidthRatio());
		headLayout.setLayoutParams(params);
	
		RelativeLayout.LayoutParams lineparams = (LayoutParams) lineLayout.getLayoutParams();
		lineparams.width = (int) (ManhuarenApplication.getWidth()*descriptor.getWidthRatio());
		lineLayout.setLayoutParams(lineparams);
		headLayout.removeAllViews();
		
		position = 0;
		
		headTextViews = new ArrayList<>();
		// Each tab's share of that width: 540 / 3 pages = 180, matching the equal-weight titles
		// below.
		labelWidth = (int) (ManhuarenApplication.getWidth()*descriptor.getWidthRatio()/descriptor.getViews().size());
		RelativeLayout.LayoutParams params2 = (LayoutParams) labelLayout.getLayoutParams();
		params2.width =labelWidth;
		labelLayout.setLayoutParams(params2);
		
			
		// Each title has weight 1, so the titles split the header evenly; the first starts
		// highlighted to match position 0.
		for (int i = 0; i < descriptor.getTitles().size(); i++) 
		{
			View view = View.inflate(mContext, getHeadTitleLayout(), null);
			final TextView txt = (TextView) view.findViewById(R.id.tv_txt);
			txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextViewSize());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
			lp.gravity = Gravity.CENTER;
			lp.bottomMargin = ScreenUtils.dpToPx(3f);
			view.setLayoutParams(lp);
			final int finalI = i;
			// A click highlights the tab at once and moves the pager; onPageSelected then runs
			// setHeadView again if the page changed.
			txt.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					setHeadView(finalI);
					contentPager.setCurrentItem(finalI);
				}
			});
			txt.setText(descriptor.getTitles().get(i));
			txt.setTextColor(getTextViewNormalColor());
			headTextViews.add(txt);
			headLayout.addView(view);
			if(i== 0)
			{
				txt.setTextColor(getTextViewSelectColor());
			}
		}
		
		
		
		// A new adapter on each update makes the pager drop the old pages and start over.
		adapter = new ClassifyPageAdapter();
		contentPager.setAdapter(adapter);
		adapter.setListViews(descriptor.getViews());
		adapter.notifyDataSetChanged();
		
		// If the selected index differs from the pager's current item, onPageSelected recolors the
		// titles to match.
		contentPager.setCurrentItem(descriptor.getSelectedIndex());

		return true;
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// Null is ignored; any other descriptor type fails the cast.
		if (descriptor != null) {
			this.descriptor = (TitleViewPageDescriptor) descriptor;
		}
	}

	@Override
	public TitleViewPageDescriptor getDescriptor() {
		// Creates an empty descriptor on first use so callers can fill it before updateView.
		if (descriptor == null) {
			descriptor = new TitleViewPageDescriptor();
		}
		return descriptor;
	}

	/**
	 * 获取当前Page页卡索引
	 */
	public int getCurSelect() {
		// Returns -1 until initView has found the pager.
		if (contentPager == null) {
			return -1;
		}
		return contentPager.getCurrentItem();
	}

	/**
	 * PageAdapter
	 */
	public class ClassifyPageAdapter extends PagerAdapter {
		/**
		 * getCount reports size, which only the constructors and setListViews refresh.
		 */
		private ArrayList<View> listViews = new ArrayList<>();
		private int size;

		public ClassifyPageAdapter() {
			size = listViews.size();
		}

		public ClassifyPageAdapter(ArrayList<View> listViews) {
			this.listViews.clear();
			this.listViews.addAll(listViews);
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		/**
		 * Pages are never removed from the container, so once shown they stay attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// A page view is added only if it is not already a child, since destroyItem never
			// removes it. The view itself serves as the page key.
			boolean hasAddView=false;
			for (int i=0;i<container.getChildCount();i++){
				if (listViews.get(position).equals(container.getChildAt(i))){
					hasAddView=true;
				}
			}

			if (!hasAddView) {
				container.addView(listViews.get(position));
			}
			return listViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Matches on identity, because instantiateItem returns the page view itself.
			return arg0 == arg1;
		}

		public void setListViews(ArrayList<View> listViews) {
			if (this.listViews == null) {
				return;
			}
			this.listViews.clear();
			this.listViews.addAll(listViews);
			size = listViews == null ? 0 : listViews.size();
		}

	}

	/**
	 * 清楚viewpager内的所有view
	 */
	public void clearContentViews(){
		if(contentPager !=null){
			// Detaches the page views from the pager; the adapter still holds them in its list.
			contentPager.removeAllViews();
		}
		 
	}

	public interface IOnPageSelectedListener {
		/**
		 * Called when scrolling settles, with the previously reported page and the page now
		 * selected.
		 */
		void onPageSelected5(int previous, int current);
	}

	public void setOnPageSelectedListener(IOnPageSelectedListener listener) {
		this.pageSelectedListener = listener;
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		// Changes only the stored index; titles and pager are not updated.
		this.position = position;
	}

	/**
	 * 每个label文本普通态颜色
	 */
	public int getTextViewNormalColor() 
	{
		return getContext().getResources().getColor(R.color.color_dadada_919191);
	}
	

	/**
	 * 每个label文本选中态颜色
	 */
	public int getTextViewSelectColor() 
	{
		return getContext().getResources().getColor(R.color.color_white_bcbbbd);
	}

	/**
	 * 每个label文本字号
	 */
	public float getTextViewSize() 
	{
		return getContext().getResources().getDimension(R.dimen.text_size_13);
	}
	
	public interface ILabelListener
	{
		void onLabelSelected(int position);
	}
	
	public ILabelListener labelListener;
	
	public ILabelListener getLabelListener() {
		return labelListener;
	}

	public void setLabelListener(ILabelListener labelListener) {
		this.labelListener = labelListener;
	}
	
	public void setLabel(int position)
	{
		// The title is set first; the pager's onPageSelected repeats it only when the page
		// actually changes.
		setHeadView(position);
		contentPager.setCurrentItem(position);
	}
}
