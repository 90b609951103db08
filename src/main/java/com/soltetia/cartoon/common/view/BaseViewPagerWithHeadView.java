/*
 * Abstract tabbed pager: a row of title labels sits above an AdsViewPager, with a sliding
 * indicator layout underneath, all driven by a BaseViewPagerWithHeadViewDescriptor. setDescriptor
 * stores the descriptor. initViews looks up the child views and hooks the page listener.
 * bindDescriptor then uses those views to build one label per title, size the header and indicator
 * from the screen width, and load the page views into ClassifyPageAdapter, so it must run after
 * initViews. A label tap, setLabel and a swipe all pass through setHeadView, which recolours the
 * labels and notifies labelListener. pageListener is told the previous and new page only once
 * scrolling has settled.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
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

/**
 * 自定义view：viewPaper + view
 */
public abstract class BaseViewPagerWithHeadView extends BaseCustomRlView {
    /**
     * Set only through setDescriptor; the scroll callback reads this field directly, so paging
     * needs a descriptor to have been set.
     */
    public BaseViewPagerWithHeadViewDescriptor descriptor;
    public LinearLayout headContainer;
    public RelativeLayout labelLayout;
    public RelativeLayout lineLayout;
    public ArrayList<TextView> labels;
    public AdsViewPager pager;
    public ClassifyPageAdapter adapter;

    /**
     * Pixel width of one label slot, computed in bindDescriptor; the indicator is shifted by
     * multiples of it.
     */
    public int headWidth = 0;//宽度
    /**
     * Index of the label last highlighted by setHeadView; bindDescriptor resets it to 0.
     */
    public int position = 0;//位置
    /**
     * Page last reported to pageListener as the new page, passed as the "previous" page in the
     * next report.
     */
    public int lastPage = 0;//上次回调的页

    public ILabelListener labelListener;//标签监听
    public IOnPageSelectedListener pageListener;//pager监听

    public BaseViewPagerWithHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseViewPagerWithHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewPagerWithHeadView(Context context) {
        super(context);
    }

    @Override
    public BaseViewPagerWithHeadViewDescriptor getDescriptor() {
        // With no descriptor set, returns a new default instance on each call, so label colours
        // fall back to the default colour resources.
        return descriptor == null ? new BaseViewPagerWithHeadViewDescriptor() : descriptor;
    }

    public abstract int getHeadLayout();

    /**
     * Indexes outside the label list, or a call before bindDescriptor has built the labels, are
     * ignored without changing anything. Otherwise every label is painted normal, the chosen one
     * selected, and labelListener is called.
     */
    private void setHeadView(int position) {
        if (labels != null && position >= 0 && position < labels.size()) {
            this.position = position;
            for (TextView view : labels) {
                view.setTextColor(getContext().getResources().getColor(getDescriptor().getNormalColor()));
            }
            labels.get(position).setTextColor(getContext().getResources().getColor(getDescriptor().getSelectedColor()));
            if(labelListener != null){
                labelListener.onLabelSelected(position);
            }
        }
    }

    @Override
    public void initViews(Context context) {
        // A title view with this id may be absent from the layout; the lookup failure is swallowed
        // so setup continues.
        try{
            findViewById(R.id.view_title).setBackgroundResource(R.color.color_title_bg);
        }catch (Exception ignore){

        }

        lineLayout = (RelativeLayout) findViewById(R.id.rl_line);
        labelLayout = (RelativeLayout) findViewById(R.id.v_label);
        headContainer = (LinearLayout) findViewById(R.id.ll_head);
        pager = (AdsViewPager) findViewById(R.id.vp_content);
        adapter = new ClassifyPageAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page from the most recent onPageSelected; it is not reported until the pager goes
            // idle.
            private int lastSelected = 0;
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. The report and the lastPage update both
                // happen only when a pageListener is set, so lastPage stays unchanged while none
                // is registered.
                if (arg0 == 0) {
                    if (pageListener != null) {
                        pageListener.onPageSelected2(lastPage, lastSelected);
                        lastPage = lastSelected;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset != 0) {
                    // The pixel offset is integer-divided by the page count, then scaled by the
                    // width ratio. Example: 4 pages, ratio 0.5, screen 1080 gives headWidth 135;
                    // scrolling 540 px past page 1 gives move 540/4*0.5 = 67 and a translation of
                    // 135*1+67 = 202.
                    int move = (int) (positionOffsetPixels / descriptor.getViews().size()
                            * descriptor.getWidthRatio());
                    ViewHelper.setTranslationX(labelLayout, headWidth * position+ move);
                } else {
                    ViewHelper.setTranslationX(labelLayout, headWidth * position);
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                // Swipes and programmatic page changes both reach setHeadView here, keeping label
                // colours in step with the page.
                setHeadView(arg0);
                lastSelected = arg0;
            }
        });
    }

    @Override
    public boolean bindDescriptor() {
        //参数判断，每项都有布局
        if (descriptor == null
                || descriptor.getViews() == null
                || descriptor.getTitles() == null
                || descriptor.getViews().size() == 0
                || (descriptor.getViews().size() != descriptor.getTitles().size() && descriptor.getViews().size()>0)) {
            return false;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headContainer.getLayoutParams();
        // Header and indicator track widthRatio of the screen width, e.g. 0.5 of 1080 gives 540
        // px.
        layoutParams.width = (int) (ManhuarenApplication.getScreenWidth() * descriptor.getWidthRatio());
        headContainer.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        layoutParams.width = (int) (ManhuarenApplication.getScreenWidth() * descriptor.getWidthRatio());
        lineLayout.setLayoutParams(layoutParams);

        headContainer.removeAllViews();
        position = 0;
        labels = new ArrayList<>();
        // One slot per page: 1080 * 0.5 / 4 pages = 135 px, the width given to the indicator.
        headWidth = (int) (ManhuarenApplication.getScreenWidth() * descriptor.getWidthRatio()
                / descriptor.getViews().size());
        layoutParams = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        layoutParams.width = headWidth;
        labelLayout.setLayoutParams(layoutParams);
        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            View view = View.inflate(context, getHeadLayout(), null);
            // Copied to a final local so each click listener keeps its own page index.
            final int pageIndex = i;
            TextView text = (TextView) view.findViewById(R.id.tv_txt);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            l.gravity = Gravity.CENTER;
            l.bottomMargin = ScreenUtils.dp2px(3.0f);
            view.setLayoutParams(l);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadView(pageIndex);
                    pager.setCurrentItem(pageIndex);
                }
            });
            text.setText(descriptor.getTitles().get(i));
            labels.add(text);
            headContainer.addView(view);
            // The first label starts selected to match the pager's first page; setHeadView
            // recolours it once the pager reports another page.
            if (i == 0) {
                text.setTextColor(getContext().getResources().getColor(getDescriptor().getSelectedColor()));
            } else {
                text.setTextColor(getContext().getResources().getColor(getDescriptor().getNormalColor()));
            }
        }

        // A fresh adapter makes the pager drop pages it holds from a previous bind before the new
        // list is loaded.
        adapter = new ClassifyPageAdapter();
        pager.setAdapter(adapter);

        adapter.setListViews(descriptor.getViews());
        adapter.notifyDataSetChanged();
        // When this differs from the current page, the pager's onPageSelected callback moves the
        // label highlight.
        pager.setCurrentItem(descriptor.getSelectedIndex());
        return true;
    }

    public int getCurSelect() {
        if(pager == null){
            // -1 means initViews has not yet found the pager.
            return -1;
        }else{
            return pager.getCurrentItem();
        }
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }

    public void clearPages() {
        if(pager!=null){
            // Only detaches the page views; the adapter still reports the same count, and
            // instantiateItem re-adds any page that is no longer a child.
            pager.removeAllViews();
        }
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        if (descriptor != null) {
            this.descriptor = (BaseViewPagerWithHeadViewDescriptor) descriptor;
        }
    }

    public void setLabel(int position) {
        setHeadView(position);
        pager.setCurrentItem(position);
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface ILabelListener {
        void onLabelSelected(int page);
    }

    public interface IOnPageSelectedListener {
        void onPageSelected2(int lastSelected, int pager);

    }

    /**
     * 此类ViewPager适配器
     *
     */
    public class ClassifyPageAdapter extends PagerAdapter {
        /**
         * Cached page count returned by getCount; it changes only when a list is loaded.
         */
        private int size;// 页数
        private ArrayList<View> listViews = new ArrayList<View>();// 页面列表

        public ClassifyPageAdapter() {
            size = listViews.size();
        }

        public ClassifyPageAdapter(ArrayList<View> listViews) {// 构造函数
            // 初始化viewpager的时候给的一个页面
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // 当前页是否在ViewPager中
            boolean isInViewPager = false;
            // The same View object is reused for its page, so it is added only if it is not
            // already a child; adding an attached view twice would throw.
            for (int i = 0; i < arg0.getChildCount(); i++) {
                if (listViews.get(arg1).equals(arg0.getChildAt(i))) {
                    isInViewPager = true;
                }
            }
            if (!isInViewPager) {
                arg0.addView(listViews.get(arg1));// 添加页卡
            }
            // The view itself is the page key, matching the identity test in isViewFromObject.
            return listViews.get(arg1);// 返回该View
        }

        public void setListViews(ArrayList<View> listViews) {// 用来添加数据
            if (this.listViews == null) {
                return;
            }
            this.listViews.clear();
            // The entries are copied into the adapter's own list, so later changes to the caller's
            // list do not change getCount until this is called again.
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }
    }

}
