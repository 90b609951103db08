/*
 * A RelativeLayout-based view that shows externally built page views in a ViewPager, filled from a
 * BookClassifyViewDescriptor. Callers pass a descriptor to setDescriptor and then call updateView,
 * which checks it and installs a fresh adapter holding its views. initView must have run first,
 * because it looks up the pager, the label strip and the title background. The page change
 * listener moves the label strip while the pager scrolls and routes each selected page to
 * setHeadView. When scrolling comes to rest, it reports the previous and new page to an
 * IOnPageSelectedListener.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class SearchView extends BaseCustomRlView{

    private LinearLayout headLayout;
    /**
     * Pixel width of one label; the scroll listener multiplies it by the page index to place the
     * label strip.
     */
    private int labelWidth = 0;
    private AdsViewPager contentPager;
    private ClassifyPageAdapter pageAdapter;
    private View titleBg;
    private RelativeLayout labelLayout;
    /**
     * Selected label index, written by setHeadView and setPosition and reset to 0 by updateView;
     * it can differ from the pager's current item, which getCurSelect reports instead.
     */
    private int position = 0;
    /**
     * Page passed as the previous one on the next idle scroll state; it is updated only while a
     * page listener is set.
     */
    private int lastPage = 0;
    private ArrayList<TextView> labelViews;
    private ILabelListener labelListener;
    private IOnPageSelectedListener onPageSelectedListener;
    /**
     * These hold colour resource ids, not colour values; setHeadView resolves them through
     * getColor on every call, and setThemeColors replaces them.
     */
    private int unselectColorRes = R.color.color_classifyview_book_unselect;
    private int selectColorRes = R.color.color_front1;


    private BookClassifyViewDescriptor descriptor;


    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_classifyview_book;
    }

    /**
     * 设置顶部标签页
     *
     * @param position 当前选中位置
     */
    private void setHeadView(int position) {
        // Returns early when no label list exists yet or the index is negative, so pager callbacks
        // can arrive before labels are built.
        if (labelViews == null || position < 0 || position > labelViews.size()) {
            return;
        }
        this.position = position;
        // Every label is reset to the unselected colour first, so only the label at position ends
        // up highlighted.
        for (TextView textView : labelViews) {
            textView.setTextColor(getContext().getResources().getColor(unselectColorRes));
        }
        labelViews.get(position).setTextColor(getContext().getResources().getColor(selectColorRes));
        if (labelListener != null) {
            labelListener.onLabelSelected(position);
        }
    }

    @Override
    public void initView(Context context) {
        titleBg = findViewById(R.id.title_bg);
        titleBg.setBackgroundColor(Color.parseColor("#884fff"));
        titleBg.setVisibility(GONE);
        findViewById(R.id.rl_line).setVisibility(View.GONE);
        labelLayout = (RelativeLayout) findViewById(R.id.v_label);
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        contentPager = (AdsViewPager) findViewById(R.id.vp_content);
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last index from onPageSelected, kept so the idle-state callback can report the page
            // the pager settled on.
            int pageIndex = 0;

            public void onPageScrollStateChanged(int arg0) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE; this fires on every return to idle, so a
                // drag that snaps back reports the same page for both arguments once lastPage has
                // caught up.
                if (arg0 == 0 && onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected4(lastPage, pageIndex);
                    lastPage = pageIndex;
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if (arg1 != 0) {
                    // Scales the pager's pixel offset to label width: with labelWidth 200 on a
                    // 1080 px screen, dragging 540 px past page 1 gives 540 * 200 / 1080 = 100, so
                    // the strip sits at 200 + 100 = 300.
                    int offset = (int) (arg2 * (((float) labelWidth) / ManhuarenApplication.getWidth()));
                    ViewHelper.setTranslationX(labelLayout, labelWidth * arg0 + offset);
                } else {
                    // A zero fraction means the page is exactly aligned, so the strip snaps to
                    // that label's own slot.
                    ViewHelper.setTranslationX(labelLayout, labelWidth * arg0);
                }

            }

            public void onPageSelected(int arg0) {
                setHeadView(arg0);
                pageIndex = arg0;
            }
        });
    }

    @Override
    public boolean updateView() {
        // Rejects a missing descriptor, missing view or title lists, or an empty view list,
        // leaving the current pages in place.
        if (descriptor == null || descriptor.getViews() == null || descriptor.getTitles() == null
                || descriptor.getViews().size() == 0) {
            return false;
        }
        // Each page needs a title, so lists of different lengths are rejected as well.
        if (descriptor.getViews().size() != descriptor.getTitles().size() && descriptor.getViews().size() > 0) {
            return false;
        }
        //必须把原数据移除,否则会出现多次添加的情况
        headLayout.removeAllViews();
        headLayout.setVisibility(View.GONE);
        position = 0;

        // A new adapter replaces the old one on every update; notifyDataSetChanged makes the pager
        // read the new count, because getCount returns a size cached by setListViews.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        contentPager.setCurrentItem(descriptor.getSelectedPosition());
        contentPager.setScrollable(false);
        return true;
    }

    /**
     * 获取当前
     * @return 当前位置
     */
    public int getCurSelect(){
        // Returns -1 if initView has not yet found the pager.
        if(contentPager==null){
            return  -1;
        }
        return contentPager.getCurrentItem();
    }
    /**
     * 获取标签监听器
     * @return 标签监听器
     */
    public ILabelListener getLabelListener() {
        return labelListener;
    }


    /**
     * 获取当前标签页
     *
     * @return 当前标签页
     */
    public int getPosition() {
        return position;
    }

    /**
     * 移除所有pager
     */
    public void clearPages() {
        // Detaches the page views from the pager but leaves the adapter's list and count as they
        // are.
        if (contentPager != null)
            contentPager.removeAllViews();

    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument is ignored, so the previous descriptor stays; a descriptor of any other
        // type fails the cast.
        if (descriptor != null) {
            this.descriptor = (BookClassifyViewDescriptor) descriptor;
        }
    }

    /**
     * 设置当前的标签
     *
     * @param position
     */
    public void setLabel(int position) {
        // Updates the label state before moving the pager; if the page actually changes,
        // onPageSelected calls setHeadView again with the same index.
        setHeadView(position);
        contentPager.setCurrentItem(position);
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * 页面切换监听器
     *
     * @param onPageSelectedListener
     */
    public void setOnPageSelectedListener(IOnPageSelectedListener onPageSelectedListener) {

        this.onPageSelectedListener = onPageSelectedListener;
    }

    /**
     * 设置位置
     *
     * @param position
     */
    public void setPosition(int position) {
        // Only stores the index; it neither recolours labels nor moves the pager.
        this.position = position;
    }

    /**
     * 设置主题展色
     *
     * @param selectColor
     * @param unselectColor
     * @param bgcolor
     */
    public void setThemeColors(int selectColor, int unselectColor, int bgcolor) {
        selectColorRes = selectColor;
        unselectColorRes = unselectColor;
        // The label background gets the same drawable whatever is passed; only titleBg takes
        // bgcolor, so initView must have run first.
        findViewById(R.id.v_label_bg).setBackgroundResource(R.drawable.bg_detail_nav_colormain);
        titleBg.setBackgroundColor(getContext().getResources().getColor(bgcolor));
    }


    @Override
    public BookClassifyViewDescriptor getDescriptor() {
        // When no descriptor is set, each call returns a new empty one that is not stored, so
        // edits to it never reach this view.
        return descriptor == null ? new BookClassifyViewDescriptor() : descriptor;
    }

    /**
     * Serves pre-built page views; each page's key object is the view itself, which is why
     * isViewFromObject compares identities, and destroyItem leaves views attached for reuse.
     */
    private class ClassifyPageAdapter extends PagerAdapter {
        private int size;
        private ArrayList<View> listViews = new ArrayList<>();

        public ClassifyPageAdapter() {
            // The size is cached, so getCount changes only when a constructor or setListViews
            // runs.
            size = listViews.size();
        }

        public ClassifyPageAdapter(ArrayList<View> listViews) {
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            if (this.listViews == null) return;
            this.listViews.clear();
            // Copies the caller's views into this adapter's own list, so later changes to the
            // caller's list are not seen here.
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
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            boolean isExist = false;
            // Scans the container so that a view still attached, since destroyItem never removes
            // one, is not added a second time; Android rejects adding a view that already has a
            // parent.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (listViews.get(position).equals(container.getChildAt(i))) {
                    isExist = true;
                }
            }
            if (!isExist) {
                container.addView(listViews.get(position));
            }
            return listViews.get(position);
        }
    }

    /**
     * 标签监听器
     */
    public interface ILabelListener {
        void onLabelSelected(int positon);
    }

    /**
     * 页面切换监听器
     */
    public interface IOnPageSelectedListener {
        /**
         * Receives the page before and after a scroll that has settled.
         */
        void onPageSelected4(int lastPage, int position);
    }
}
