/*
 * Hosts a row of radio-button tabs in a horizontal scroll strip above an AdsViewPager, with a
 * sliding indicator image under the checked tab. loadTabs builds one tab per title from the
 * descriptor given to setDescriptor, fills the pager adapter with the descriptor's views and
 * selects the descriptor's index. Tabs and pages drive each other: checking a tab animates the
 * indicator, recolors the labels, scrolls the strip to center the tab and moves the pager, while
 * selecting a page clicks the matching tab. Once pager scrolling settles, the registered
 * IOnPageSelectedListener receives the page index.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

import java.util.ArrayList;

public class ScrollTabView extends BaseCustomRlView {

    public RadioGroup tabGroup;
    public ArrayList<TextView> titleViews;
    public int tabWidth = 0;
    public HorizontalScrollView titleScrollView;
    public ScrollTabViewDescriptor descriptor;
    public ILabelListener labelListener;

    public int position = 0;

    /**
     * Width of each tab and of the indicator, a quarter of the screen, so four tabs span it; e.g.
     * 270 px on a 1080 px screen.
     */
    public int defaultTabWidth = ManhuarenApplication.getScreenWidth()/4;

    public AdsViewPager viewPager;
    public MyPageAdapter pageAdapter;
    public ImageView indicatorView;
    /**
     * Left edge in pixels of the tab checked last; the next indicator animation starts here so the
     * indicator slides from tab to tab.
     */
    public int indicatorOffset = 0;
    public IOnPageSelectedListener onPageSelectedListener;

    public ScrollTabView(Context context) {
        super(context);
    }

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_scroll_tab;
    }

    @Override
    public void initViews(Context context) {

        defaultTabWidth = ManhuarenApplication.getScreenWidth()/4;
        viewPager = (AdsViewPager) findViewById(R.id.vp_content);
        titleScrollView = (HorizontalScrollView) findViewById(R.id.hsclv_select_title);
        tabGroup = (RadioGroup)findViewById(R.id.rg_nav_content);

        indicatorView  = (ImageView) findViewById(R.id.iv_nav_indicator);
        // The indicator is sized to one tab width so it lines up under a single tab.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        lp1.width = defaultTabWidth;
        indicatorView.setLayoutParams(lp1);

        pageAdapter = new MyPageAdapter();
        viewPager.setAdapter(pageAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last index passed to onPageSelected, kept until the scroll state returns to idle;
            // starts at 0.
            public int currentPage = 0;

            @Override
            public void onPageSelected(int index) {
                setHeadView(index);

                currentPage = index;

                // Clicking the radio button routes page swipes through the same checked-change
                // handler as taps, so the indicator, label colors and strip scrolling stay in step
                // with the pager.
                if (tabGroup != null && tabGroup.getChildCount() > index) { // 当切换时指示标签滚动
                    ((RadioButton) tabGroup.getChildAt(index)).performClick();

                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Reporting only at idle gives one callback per settled scroll rather than one per
                // intermediate selection.
                if(arg0 == ViewPager.SCROLL_STATE_IDLE){
                    if(onPageSelectedListener != null){
                        onPageSelectedListener.onPageSelected(currentPage);
                    }
                }

            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                // checkedId doubles as the child index because loadTabs sets each button's id to
                // its position; the null check skips ids with no matching child.
                if(tabGroup.getChildAt(checkedId) != null){
                    TranslateAnimation trans = new TranslateAnimation(indicatorOffset, ((RadioButton)tabGroup.getChildAt(checkedId)).getLeft(),0,0);
                    trans.setInterpolator(new LinearInterpolator());
                    trans.setDuration(100);
                    // Fill-after keeps the indicator drawn at the animation's end, since the
                    // view's own layout position never changes.
                    trans.setFillAfter(true);
                    indicatorView.startAnimation(trans);
                    viewPager.setCurrentItem(checkedId);
                    indicatorOffset = ((RadioButton)tabGroup.getChildAt(checkedId)).getLeft();

                    // Every label is reset to the normal color before the checked one is
                    // highlighted, so only one label stays highlighted.
                    for(int i = 0;i< tabGroup.getChildCount();i++){
                        ((RadioButton)tabGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_3));
                    }
                    ((RadioButton)tabGroup.getChildAt(checkedId)).setTextColor(getResources().getColor(R.color.color_front1));
                    
                    int scrollX = tabGroup.getChildAt(checkedId).getLeft();
                    int labelWidth = tabGroup.getChildAt(checkedId).getWidth();
                    // Passes the tab's center; e.g. with 270 px tabs, tab 3 at left 810 gives 945.
                    smoothScrollTitleTo(scrollX + labelWidth / 2);
                }
                    
            }

        });
    }

    @Override
    public boolean loadTabs() {
        // Returns false without touching the current tabs when there is no descriptor, a list is
        // missing or there are no pages.
        if (descriptor == null || descriptor.getViews() == null || descriptor.getTitles() == null || descriptor.getViews().size() == 0){
            return false;
        }

        // Titles and views are parallel lists, so differing sizes are rejected as well.
        if ((descriptor.getViews().size() != descriptor.getTitles().size()) && descriptor.getViews().size() > 0){
            return false;
        }

        int selectedIndex = descriptor.getSelectedIndex();

        // Existing tabs are cleared first, so loadTabs can run again with a new descriptor.
        tabGroup.removeAllViews();
        position = 0;

        titleViews = new ArrayList<TextView>();

        // 获取Tab的宽度大小
        tabWidth = ManhuarenApplication.getScreenWidth() / 4;

        // 加载导航标签
        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            RadioButton titleView = (RadioButton)android.view.View.inflate(context, R.layout.view_scroll_tab_textview,null);
            // The id equals the index, which onCheckedChanged relies on to find both the button
            // and the page.
            titleView.setId(i);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(defaultTabWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            titleView.setLayoutParams(params);
            titleView.setText(descriptor.getTitles().get(i));
            if(i == selectedIndex){
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_front1));
            }
            tabGroup.addView(titleView);

        }

        ((RadioButton) tabGroup.getChildAt(selectedIndex)).performClick();

        // A fresh adapter replaces the previous one, gets the page list and is notified before the
        // pager jumps to the selected page, so getCount already matches the new list.
        pageAdapter = new MyPageAdapter();
        viewPager.setAdapter(pageAdapter);

        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(selectedIndex);

        return true;
    }

    public int getCurSelect() {
        // Returns -1 when the pager has not been bound yet.
        return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }

    private void setHeadView(int position) {
    }
    
    public final void smoothScrollTitleTo(int x) {
        int screenWidth = ManhuarenApplication.getScreenWidth();
        // Subtracting half the screen puts x at screen center; e.g. 945 on a 1080 px screen
        // scrolls to 405, while the first tab's center 135 gives -405, which the scroll view
        // clamps to the start.
        x = x - screenWidth / 2;
        titleScrollView.smoothScrollTo(x, 0);
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public interface ILabelListener {

        public void onLabelSelected(int position);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void clearPages(){
        if(viewPager != null){
            // Detaches the page views from the pager; the adapter's list and count stay as they
            // were.
            viewPager.removeAllViews();
        }
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }
    public interface IOnPageSelectedListener {

        public void onPageSelected(int position);
    }



    public class MyPageAdapter extends PagerAdapter {

        /**
         * The count is cached: getCount returns size, which only the constructors and setListViews
         * update, so notifyDataSetChanged must follow setListViews.
         */
        private ArrayList<View> listViews = new ArrayList<View>();
        private int size;

        public MyPageAdapter() {
            super();
            size = listViews.size();
        }

        public MyPageAdapter(ArrayList<View> listViews) {// 构造方法，参数是我们的页卡
            super();
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            if(this.listViews == null){
                return;
            }
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {// 返回数量
            return size;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the views themselves, since instantiateItem returns the view as
            // the page object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
            // Adding a view that already has a parent throws, so the view is added only when no
            // child of the container equals it.
            boolean imAfter = false;
            for(int i=0;i<container.getChildCount();i++){
                if(listViews.get(position).equals(container.getChildAt(i))){
                    imAfter = true;
                }
            }
            if(!imAfter){
                container.addView(listViews.get(position));
            }
            return listViews.get(position);

        }

    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Null is ignored; any other BaseDescriptor type fails the cast with a ClassCastException.
        if (descriptor != null)
            this.descriptor = (ScrollTabViewDescriptor) descriptor;
    }

    @Override
    public ScrollTabViewDescriptor getDescriptor() {
        // Returns a new empty descriptor without storing it, so callers never get null but changes
        // to that instance do not reach the view.
        return this.descriptor == null ? new ScrollTabViewDescriptor() : this.descriptor;
    }
}
