/*
 * Shows a row of tab labels above a ViewPager of page views supplied by the caller, with an
 * indicator bar that slides under the labels as pages scroll. A ClassifyViewDescriptor goes in
 * through setDescriptor, and populate then builds one label per title, sizes the indicator and
 * gives the views to a new ClassifyPageAdapter. Label taps, setLabel and swipes all pass through
 * setHeadView, which recolours the labels and notifies the label listener. The page listener hears
 * only when scrolling settles. The adapter adds each page view to the pager once and never removes
 * it.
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
 * 分类
 */
public class ClassifyView extends BaseCustomRlView {

    /**
     * Bar under the labels. populate sets its width to itemWidth, and the page listener moves it
     * by translation X.
     */
    public View indicator;
    public View indicatorVice;
    public LinearLayout headLayout;

    /**
     * Width of one label slot: the application width divided by the page count. It stays 0 until
     * populate runs.
     */
    public int itemWidth = 0;
    /**
     * Index of the highlighted label. setHeadView writes it and populate resets it to 0.
     */
    public int position =0;

    public ILabelListener labelListener;
    public IOnPageSelectedListener pageSelectedListener;
    public ClassifyViewDescriptor descriptor;
    /**
     * Label TextViews in title order, so an index here matches a page index. It is null until
     * populate runs.
     */
    public ArrayList<TextView> headTexts;

    public AdsViewPager viewPager;
    public ClassifyPageAdapter pageAdapter;

    public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyView(Context context) {
        super(context);
    }

    public interface ILabelListener {
        void onLabelSelected(int position);

    }

    public interface IOnPageSelectedListener {
        void onPageSelected(int index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_friend_detail;
    }

    /**
     * 选中头部标签并通知监听
     */
    private void setHeadView(int position) {
        // An index out of range, or a call made before populate, is ignored without touching
        // colours or listeners. Otherwise every label is first set to color_3, so only the chosen
        // one ends up in color_2.
        if (headTexts != null && position >= 0 && position < headTexts.size()) {
            this.position =position;
            for (TextView tv : headTexts) {
                tv.setTextColor(getContext().getResources().getColor(
                        R.color.color_3));
            }
            headTexts.get(position).setTextColor(
                    getContext().getResources().getColor(
                            R.color.color_2));
            // A tap calls this directly and calls it again through onPageSelected when the page
            // changes, so the label listener can be told the same index twice for one tap.
            if (labelListener != null) {
                labelListener.onLabelSelected(position);
            }
        }
    }

    /**
     * Looks up the child views and installs an empty adapter and the page listener. populate and
     * setLabel use the fields set here.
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
            // Last index given to onPageSelected, kept so the idle state can report it. It starts
            // at 0.
            public int currentPage = 0;

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                // During a swipe the pixel offset is divided by the page count, so the bar moves
                // one slot per page width. With 3 pages, itemWidth 360 and a 540 px offset from
                // page 0, the bar sits at 180. At rest it snaps to itemWidth * page.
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
                // The page listener is told only when motion stops, and it gets the last selected
                // index.
                if (state == ViewPager.SCROLL_STATE_IDLE
                        && pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(currentPage);
                }

            }
        });
    }

    @Override
    public void setDescriptor(BaseDescriptor data) {
        // A null argument is ignored and the previous descriptor is kept. Any type other than
        // ClassifyViewDescriptor throws ClassCastException from the cast.
        if (data != null) {
            descriptor = (ClassifyViewDescriptor) data;
        }
    }

    @Override
    public boolean populate() {
        // Returns false and leaves the current labels and pages untouched when there is nothing to
        // show or when titles and views differ in count. True means the view was rebuilt.
        if (descriptor == null || descriptor.getViews() == null || descriptor.getTitles() == null
                || descriptor.getViews().size() == 0) {
            return false;
        }
        if (descriptor.getViews().size() != descriptor.getTitles().size()
                && descriptor.getViews().size() > 0) {
            return false;
        }
        // Any positive indicator mode picks color_7. Zero or a negative value picks color_2.
        if (descriptor.getIndicatorMode() > 0) {
            indicator.setBackgroundColor(mContext.getResources().getColor(
                    R.color.color_7));
        } else {
            indicator.setBackgroundColor(mContext.getResources().getColor(
                    R.color.color_2));
        }
        // Old labels are dropped and the selection is reset first, so repeated populate calls
        // don't stack labels.
        headLayout.removeAllViews();
        position =0;
        headTexts = new ArrayList<>();
        // For example, a width of 1080 with 3 views gives itemWidth 360. Integer division drops
        // any remainder.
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
            // An icon is drawn to the right of the title only when the list has a non-zero entry
            // at this index. A shorter or null list leaves the remaining labels plain.
            if (descriptor.getIconResIds() != null
                    && descriptor.getIconResIds().size() > position
                    && descriptor.getIconResIds().get(position) != 0) {
                Drawable drawable = mContext.getResources().getDrawable(
                        descriptor.getIconResIds().get(position),
                        mContext.getTheme());
                // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is
                // used.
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
            // Only label 0 starts highlighted. A different selected index reaches setHeadView
            // through setCurrentItem below and onPageSelected.
            if (position == 0) {
                tv.setTextColor(getContext().getResources().getColor(
                        R.color.color_2));
            }
        }
        // A fresh adapter is installed, then filled and notified, so the count reflects the new
        // views before the selected index is applied.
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
    public int getCurSelect() {
        if (viewPager == null) {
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

    public class ClassifyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews = new ArrayList<View>();
        /**
         * getCount returns this value. It changes only when the list is replaced, so the pager
         * must be notified after setListViews.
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

        /**
         * Nothing is removed here, so every visited page stays attached to the pager for the life
         * of this adapter.
         */
        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            boolean flag = false;
            // Because destroyItem leaves views attached, the page may already be a child. Adding
            // it a second time would throw IllegalStateException, so it is added only when absent.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (listViews.get(position)
                        .equals(viewGroup.getChildAt(i))) {
                    flag = true;
                }
            }
            if (flag == false) {
                viewGroup.addView(listViews.get(position));
            }
            return listViews.get(position);
        }
    }

    /**
     * Detaches all page views from the pager directly. The adapter keeps its list, so pages can be
     * instantiated again later.
     */
    public void clearPages() {
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
    }

    @Override
    public ClassifyViewDescriptor getDescriptor() {
        // With no descriptor, a new empty one is returned but not stored, so changes made to it
        // are lost.
        return descriptor == null ? new ClassifyViewDescriptor() : descriptor;
    }
    public int getPosition() {
        return position;
    }
    /**
     * Only updates the field. Label colours and the pager are left unchanged.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Highlights the label and moves the pager. initViews must have set viewPager. An out-of-range
     * index skips the highlight but is still passed to setCurrentItem.
     */
    public void setLabel(int labelIndex) {
        setHeadView(labelIndex);
        viewPager.setCurrentItem(labelIndex);
    }
}
