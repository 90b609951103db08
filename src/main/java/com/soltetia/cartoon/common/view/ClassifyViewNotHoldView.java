/*
 * Builds the same tab-and-pager widget as ClassifyView, but its pages are detached when the pager
 * destroys them and reattached when the pager needs them again. Setting a ClassifyViewDescriptor
 * and then calling populate builds the labels, sizes the sliding indicator and installs a new
 * adapter. Taps, setLabel and swipes highlight labels through setHeadView, while the page listener
 * is told the selected index once scrolling stops. A view can have only one parent, so
 * instantiateItem first takes a page away from any container still holding it.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

/**
 *   ClassifyView不保留当前的view，
 */
public class ClassifyViewNotHoldView extends BaseCustomRlView {

	public View indicator;
	public View indicatorVice;
	public LinearLayout headLayout;

    /**
     * Label slot and indicator width. It is 0 until populate divides the width by the page count.
     */
    public int itemWidth = 0;
	/**
	 * Highlighted label index. setHeadView changes it and populate resets it to 0.
	 */
	public int position =0;
	
	public ILabelListener labelListener;
	public IOnPageSelectedListener pageSelectedListener;
	public ClassifyViewDescriptor descriptor;
	/**
	 * One TextView per title, indexed like the pages.
	 */
	public ArrayList<TextView> headTexts;

	public AdsViewPager viewPager;
	public ClassifyPageAdapter pageAdapter;

    public ClassifyViewNotHoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassifyViewNotHoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyViewNotHoldView(Context context) {
        super(context);
    }

    public interface ILabelListener {
		void onLabelSelected(int pos);

    }

    public interface IOnPageSelectedListener {
        void onPageSelected(int pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_friend_detail;
    }

	private void setHeadView(int pos) {
		// Calls made before populate, or with an index out of range, change nothing. Otherwise all
		// labels are dimmed to color_3 and the chosen one is set to color_2.
		if (headTexts != null && pos >= 0 && pos < headTexts.size()) {
            this.position =pos;
			for (TextView tv : headTexts) {
				tv.setTextColor(getContext().getResources().getColor(R.color.color_3));
			}
			headTexts.get(pos).setTextColor(getContext().getResources().getColor(R.color.color_2));
			// After a tap this can run twice for one index: once from onClick and once from
			// onPageSelected if the page moves.
			if (labelListener != null) {
				labelListener.onLabelSelected(pos); 
			}
		}
	}

    /**
     * Finds the child views and attaches a placeholder adapter and the scroll listener. Later
     * calls rely on the fields set here.
     */
    @Override
    public void initViews(Context context) {
        indicator = findViewById(R.id.v_label);
        indicatorVice = findViewById(R.id.v_label_vice);
        headLayout = findViewById(R.id.ll_head);
        viewPager = findViewById(R.id.vp_content);
        pageAdapter = new ClassifyPageAdapter();
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the most recent selection so the idle callback can report it. It is 0
            // before any selection.
            public int currentPage = 0;

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                // The offset is divided by the page count to turn a page-width swipe into a
                // one-slot move. With 4 pages, itemWidth 270 and a 400 px offset from page 1, the
                // bar sits at 100 + 270 = 370.
                if (positionOffset != 0) {
                    positionOffsetPixels = (positionOffsetPixels / descriptor.getViews().size());
                    ViewHelper.setTranslationX(indicator, positionOffsetPixels + itemWidth * page);
                } else {
                    ViewHelper.setTranslationX(indicator, itemWidth * page);
                }
            }

            @Override
            public void onPageSelected(int index) {
                setHeadView(index);
                currentPage = index;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires only on the transition to idle, using the last selected index.
                if (state == ViewPager.SCROLL_STATE_IDLE
                        && pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(currentPage);
                }

            }
        });
    }

    @Override
    public void setDescriptor(BaseDescriptor data) {
        // null leaves the old descriptor in place. A descriptor of another type fails at the cast.
        if (data != null) {
            descriptor = (ClassifyViewDescriptor) data;
        }
    }

    @Override
    public boolean populate() {
        if (descriptor == null)
            return false;
        // A descriptor with no views, or with null lists, cannot be shown, so false is returned
        // and nothing is rebuilt.
        if (descriptor.getViews() == null || descriptor.getTitles() == null
                || descriptor.getViews().size() == 0) {
            return false;
        }
        // Every title needs a matching page, so a count mismatch also returns false.
        if (descriptor.getViews().size() != descriptor.getTitles().size()
                && descriptor.getViews().size() > 0) {
            return false;
        }
        if (descriptor.getIndicatorMode() > 0) {
            indicator.setBackgroundColor(mContext.getResources().getColor(
                    R.color.color_7));
        } else {
            indicator.setBackgroundColor(mContext.getResources().getColor(
                    R.color.color_2));
        }
        // Clears earlier labels and the selection so repeated calls rebuild from scratch.
        headLayout.removeAllViews();
        position =0;
        headTexts = new ArrayList<>();
        // For example, a width of 720 with 4 views gives 180 per slot. Integer division drops any
        // remainder.
        itemWidth = ManhuarenApplication.getWidth()/descriptor.getViews().size();
        indicator.getLayoutParams().width = itemWidth;

        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            final int position = i;
            View headView = View.inflate(mContext, R.layout.view_classify_head,
                    null);
            TextView tv = headView.findViewById(R.id.tv_txt);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            tvParams.gravity = Gravity.CENTER;
            headView.setLayoutParams(tvParams);
            // Shows a right-hand icon only for indexes that have a non-zero id in the icon list.
            if (descriptor.getIconResIds() != null
                    && descriptor.getIconResIds().size() > position
                    && descriptor.getIconResIds().get(position) != 0) {
                Drawable drawable = mContext.getResources().getDrawable(
                        descriptor.getIconResIds().get(position),
                        mContext.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, null, drawable, null);
            }

            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadView(position);
                    viewPager.setCurrentItem(position);
                }
            });
            tv.setText(descriptor.getTitles().get(position));
            headTexts.add(tv);
            headLayout.addView(headView);
            // Only the first label is coloured here. A different selected index is recoloured when
            // setCurrentItem below triggers onPageSelected.
            if (position == 0) {
                tv.setTextColor(getContext().getResources().getColor(
                        R.color.color_2));
            }
        }
        // A new adapter is created on each populate. It is filled and notified before the selected
        // index is applied.
        pageAdapter = new ClassifyPageAdapter();
        viewPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(descriptor.getSelectedIndex());
        return true;
    }

	/**
	 * 获得当前页位置，没有ViewPager时返回-1
	 */
	public  int getCurSelect(){
		if(viewPager==null){
			return -1;
		}
		return viewPager.getCurrentItem();
	}
	
	public ILabelListener getLabelListener() {
		return labelListener;
	}

	public void setLabelListener(ILabelListener labelListener) {
		this.labelListener = labelListener;
	}

	public void setOnPageSelectedListener(
            IOnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

	/**
	 * Pages come from its own copy of the descriptor's views, and the count is cached when the
	 * list is set.
	 */
	public class ClassifyPageAdapter extends PagerAdapter {
		private ArrayList<View> listViews = new ArrayList<View>();
		/**
		 * Value returned by getCount. It is refreshed only by setListViews, so
		 * notifyDataSetChanged must follow.
		 */
		private int size;

		public ClassifyPageAdapter() {
			size = listViews.size();
		}

		public ClassifyPageAdapter(ArrayList<View> listViews) {
			this.listViews.clear();
			this.listViews.addAll(listViews);
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			if (this.listViews == null) {
				return;
			}
			this.listViews.clear();
			this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
            // Takes the page view out of the pager, so only pages the pager keeps alive stay
            // attached.
            container.removeView(listViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
            // A page with no parent is inserted at the front. A page still attached to some
            // container is detached first, because adding a view that has a parent throws
            // IllegalStateException.
            if(listViews.get(position).getParent() == null){
                container.addView(listViews.get(position), 0);
            } else {
                ((ViewGroup) listViews.get(position).getParent()).removeView(listViews.get(position));
                container.addView(listViews.get(position));
            }

			return listViews.get(position);
		}
	}
	
	/**
	 * Removes every page view from the pager directly. The adapter's list is kept, so
	 * instantiateItem can reattach the views.
	 */
	public void clearPages(){
		if(viewPager!=null){
			viewPager.removeAllViews();
		}
	}

	@Override
	public ClassifyViewDescriptor getDescriptor() {
		// Returns a throwaway empty descriptor when none is set. It is not stored.
		return descriptor == null ? new ClassifyViewDescriptor() : descriptor;
	}
	public int getPosition() {
		return position;
	}
	/**
	 * Sets the field only. The highlight and the pager stay as they are.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

    /**
     * Requires initViews to have run. An invalid index skips the recolouring but still goes to
     * setCurrentItem.
     */
    public void setLabel(int labelPos) {
        setHeadView(labelPos);
        viewPager.setCurrentItem(labelPos);
    }
}
