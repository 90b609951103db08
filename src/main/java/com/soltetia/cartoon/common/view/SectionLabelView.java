/*
 * Shows externally created page views in a pager, with a row of clickable labels and a sliding
 * indicator line beneath them, configured by a SectionLabelViewDescriptor. After initView has
 * found the child views, callers set a descriptor and call updateView. updateView sizes the label
 * slots from the screen width, inflates one head view per label, places the line under the first
 * slot and installs a new adapter with the descriptor's views. Label clicks move the pager. The
 * pager's change listener then slides the line, records the selected index through setHeadView and
 * notifies the label and page listeners.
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
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

/**
 * 描述：此view使用描述者模式。
 * 另外此分类view实际上只是提供分类view的显示，具体views的提供交由外部去创建。
 */

public class SectionLabelView extends BaseCustomRlView {

    private LinearLayout headLayout;
    /**
     * Width of one label slot in pixels, computed in updateView from the screen width and the
     * number of page views; it is 0 until then.
     */
    private int labelWidth;
    private View lineView;
    private AdsViewPager contentPager;
    private MyPageAdapter pageAdapter;
    private RelativeLayout labelLayout;
    /**
     * Index of the selected page as last reported by onPageSelected; label clicks compare against
     * it.
     */
    private int position;
    private ClassifyView.ILabelListener labelListener;
    private ClassifyView.IOnPageSelectedListener onPageSelectedListener;

    private SectionLabelViewDescriptor descriptor;

    public SectionLabelView(Context context) {
        super(context);
    }

    public SectionLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_section_label;
    }

    /**
     * 设置顶部标签页
     *
     * @param position 当前选中位置
     */
    private void setHeadView(int position) {
        // The index is stored before notifying, so a listener that reads getPosition sees the new
        // value.
        this.position = position;
        if (labelListener!=null){
            labelListener.onLabelSelected(position);
        }
    }

    @Override
    public void initView(Context context) {
        labelLayout = (RelativeLayout) findViewById(R.id.rl_label);
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        lineView = findViewById(R.id.v_label_line);
        contentPager = (AdsViewPager) findViewById(R.id.vp_content);
        pageAdapter = new MyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int pageIndex = 0;

            public void onPageScrollStateChanged(int arg0) {
                // Reports the settled page each time scrolling returns to SCROLL_STATE_IDLE (0).
                if (arg0 == 0 && onPageSelectedListener!=null) {
                    onPageSelectedListener.onPageSelected(pageIndex);
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if (arg1 != 0) {
                    // Integer arithmetic with the multiplication first keeps precision: with
                    // labelWidth 250 on a 1080 px screen, a 540 px drag gives 540 * 250 / 1080 =
                    // 125 px of line movement.
                    int offset = arg2 * labelWidth / ManhuarenApplication.getScreenWidth();
                    // Centres the line in slot arg0: the space_40 left margin, plus half a slot,
                    // minus half the line's own width, plus one slot for each page before it.
                    ViewHelper.setTranslationX(lineView, getResources().getDimension(R.dimen.space_40) + labelWidth / 2
                            - lineView.getWidth() / 2 + offset + labelWidth * arg0);
                } else {
                    ViewHelper.setTranslationX(lineView, getResources().getDimension(R.dimen.space_40) + labelWidth / 2
                            - lineView.getWidth() / 2 + labelWidth * arg0);
                }

            }

            public void onPageSelected(int arg0) {
                pageIndex = arg0;
                setHeadView(arg0);
            }
        });
    }

    @Override
    public boolean updateView() {
        if (descriptor == null || descriptor.getViews() == null || descriptor.getViews().size() == 0) {
            return false;
        }

        // The label row is hidden when there are no labels or only one, since there is nothing to
        // switch between.
        if (descriptor.getLabels() == null || descriptor.getLabels().size() <= 1) {
            labelLayout.setVisibility(View.GONE);
        } else {
            labelLayout.setVisibility(View.VISIBLE);
        }

        // Example: a 1080 px screen, space_80 of 80 px and 4 views give (1080 - 80) / 4 = 250 px
        // per slot; the divisor is the view count, not the label count.
        labelWidth = (int) ((ManhuarenApplication.getScreenWidth() - getResources().getDimension(R.dimen.space_80)) / descriptor.getViews().size());
        // Earlier head views are cleared so that repeated updates do not stack duplicate labels.
        headLayout.removeAllViews();
        for (int i = 0; descriptor.getLabels() != null && i < descriptor.getLabels().size(); i++) {
            View headView = View.inflate(mContext, R.layout.view_classify_head, null);
            TextView labelView = (TextView) headView.findViewById(R.id.tv_txt);
            labelView.setTextColor(this.getResources().getColor(R.color.color_tab1));
            // An equal weight of 1.0 makes every label share the row's width evenly.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.gravity = Gravity.CENTER;
            headView.setLayoutParams(params);
            // Copied into a final local so that each click listener keeps its own index.
            final int labelIndex = i;
            labelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the label that is already selected does nothing; otherwise the
                    // pager move triggers onPageSelected, which updates position.
                    if (labelIndex != position) {
                        contentPager.setCurrentItem(labelIndex);
                    }
                }
            });
            labelView.setText(descriptor.getLabels().get(i));
            headLayout.addView(headView);
        }
        lineView.setVisibility(VISIBLE);
        // Places the line under the first slot, matching the page-0 case of the scroll formula.
        ViewHelper.setTranslationX(lineView, getResources().getDimension(R.dimen.space_40) + labelWidth / 2
                - lineView.getWidth() / 2);
        // A new adapter is installed on every update; notifyDataSetChanged is needed because
        // getCount returns the size cached when setListViews ran.
        pageAdapter = new MyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * 获取当前选中位置
     * @return 当前选中位置
     */
    public int getCurSelect(){
        if(contentPager==null){
            return  -1;
        }
        return contentPager.getCurrentItem();
    }

    /**
     * 获取标签监听器
     * @return 标签监听器
     */
    public ClassifyView.ILabelListener getLabelListener() {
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


    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Null is ignored so the last descriptor is kept; a descriptor of another type fails the
        // cast.
        if (descriptor != null) {
            this.descriptor = (SectionLabelViewDescriptor) descriptor;
        }
    }


    public void setLabelListener(ClassifyView.ILabelListener labelListener) {
        this.labelListener = labelListener;
    }


    @Override
    public SectionLabelViewDescriptor getDescriptor() {
        // A fresh empty descriptor is returned when none is set, and it is not stored.
        return descriptor == null ? new SectionLabelViewDescriptor() : descriptor;
    }


    /**
     * Pages are the views themselves, so isViewFromObject compares identities; destroyItem keeps
     * them attached, and getCount returns the size cached by a constructor or setListViews.
     */
    private class MyPageAdapter extends PagerAdapter {
        private int size;
        private ArrayList<View> listViews = new ArrayList<>();

        public MyPageAdapter() {
            size = listViews.size();
        }

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            if (this.listViews == null) return;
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
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            boolean isExist = false;
            // Prevents adding an attached view twice, which would fail because a view can have
            // only one parent.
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
     * 页面切换监听器
     */
    public interface IOnPageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * 标签监听器
     */
    public interface ILabelListener {
        void onLabelSelected(int position);
    }

}
