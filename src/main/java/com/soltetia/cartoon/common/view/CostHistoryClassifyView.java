/*
 * Pairs a row of tab labels, with a sliding underline, with an AdsViewPager of pages supplied by a
 * CostHistoryClassifyViewDescriptor. initView must run first: it finds the header, underline and
 * pager and attaches a page listener. bindData then rebuilds the tabs, sizes header and underline
 * from screen width times widthRatio, and loads the pages. Tab clicks and page swipes both go
 * through setHeadView, which recolors the tabs and notifies labelListener. When a swipe settles,
 * pageSelectedListener receives the previous and current page.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * 共用 自定义的滑动标签View
 */
public class CostHistoryClassifyView extends BaseCustomRlView {
    /**
     * Width in px of one tab and of the underline. It is 0 until bindData computes it, and each
     * page step moves the underline by this amount.
     */
    public int itemWidth = 0;
    public ArrayList<TextView> headViews;
    public CostHistoryClassifyViewDescriptor descriptor;
    public LinearLayout headLayout;
    public ClassifyPageAdapter pageAdapter;
    public AdsViewPager contentPager;
    /**
     * Index of the highlighted tab. It is reset to 0 by bindData and changed by setHeadView or
     * setPosition.
     */
    public int position = 0;
    public ILabelListener labelListener;
    public RelativeLayout lineLayout, labelLayout;
    public IOnPageSelectedListener pageSelectedListener;
    /**
     * Page passed as "last" to pageSelectedListener, advanced each time scrolling settles.
     */
    public int lastPosition = 0;

    public void setOnPageSelectedListener(IOnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    public CostHistoryClassifyView(Context context) {
        super(context);
    }

    public CostHistoryClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CostHistoryClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_classifyview_cost_history;
    }

    @Override
    public CostHistoryClassifyViewDescriptor getDescriptor() {
        return descriptor == null ? new CostHistoryClassifyViewDescriptor() : descriptor;
    }

    public void clearViews() {
        // Only clears the pager's children. instantiateItem re-adds a page view when it is not
        // found among them.
        if (null != contentPager)
            contentPager.removeAllViews();
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null descriptor is ignored and the previous one stays in place.
        if (null != descriptor)
            this.descriptor = (CostHistoryClassifyViewDescriptor) descriptor;
    }

    @Override
    public void initView(Context context) {
        try {
            // The title view is optional in the layout, and any exception here is swallowed.
            findViewById(R.id.view_title).setBackgroundResource(R.color.color_title_bg);
        } catch (Exception e) {
        }
        lineLayout = (RelativeLayout) findViewById(R.id.rl_line);
        labelLayout = (RelativeLayout) findViewById(R.id.v_label);// 下划线
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        contentPager = (AdsViewPager) findViewById(R.id.vp_content);
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Most recently selected page, read when scrolling settles.
            public int Position = 0;

            @Override
            public void onPageSelected(int position) {
                setHeadView(position);
                Position = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset != 0) {
                    // The int division happens before the ratio is applied. With 2 pages, ratio
                    // 0.5 and 540px dragged, 540/2=270 and 270*0.5=135, so the underline sits
                    // 135px past tab position*itemWidth. This reads descriptor, so it relies on
                    // bindData having run.
                    int off = (int) (positionOffsetPixels / descriptor.getPageViews().size() * descriptor.getWidthRatio());
                    ViewHelper.setTranslationX(labelLayout, itemWidth * position + off);
                } else {
                    // At rest the underline snaps exactly onto the tab.
                    ViewHelper.setTranslationX(labelLayout, itemWidth * position);
                }
            }

            @Override
            // 0滑动结束 1开始滑动 2落地
            public void onPageScrollStateChanged(int state) {
                // Fires once per settle. If the swipe returns to the same page, both arguments are
                // equal.
                if (0 == state && null != pageSelectedListener) {
                    pageSelectedListener.onPageSelected3(lastPosition, Position);
                    lastPosition = Position;
                }
            }
        });
    }

    @Override
    public boolean bindData() {
        // If the descriptor or either list is missing, or there are no pages, it returns false and
        // the existing tabs and pages stay.
        if (descriptor == null || descriptor.getPageViews() == null || descriptor.getLabels() == null
                || descriptor.getPageViews().size() == 0) {
            return false;
        }
        // The label count must equal the page count. The size>0 clause is always true here because
        // empty pages were rejected above.
        if (descriptor.getPageViews().size() != descriptor.getLabels().size() && descriptor.getPageViews().size() > 0) {
            return false;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        // Header width is screen width times the ratio, e.g. 1080*0.5 = 540.
        params.width = (int) (ManhuarenApplication.getWidth() * descriptor.getWidthRatio());
        headLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        lineParams.width = (int) (ManhuarenApplication.getWidth() * descriptor.getWidthRatio());
        lineLayout.setLayoutParams(lineParams);

        headLayout.removeAllViews();
        position = 0;
        // A new list drops the old tabs, so setHeadView only touches the ones built below.
        headViews = new ArrayList<TextView>();
        // 初始化下划线的长度,滑动的大小
        itemWidth = (int) (ManhuarenApplication.getWidth() * descriptor.getWidthRatio() / descriptor.getPageViews().size());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        labelLayout.setLayoutParams(layoutParams);
        for (int i = 0; i < descriptor.getLabels().size(); i++) {
            View view = View.inflate(context, R.layout.view_classifyview_book_head, null);
            TextView tvHead = (TextView) view.findViewById(R.id.tv_txt);
            tvHead.setTextSize(13);
            // Each tab gets weight 1, so the tabs split the header width equally.
            LinearLayout.LayoutParams svParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,

                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            svParams.gravity = Gravity.CENTER;
            svParams.bottomMargin = ScreenUtils.dpToPx(3f);
            view.setLayoutParams(svParams);
            // An icon is added only when the id list reaches index i and the id is non-zero.
            // setBounds is required because setCompoundDrawables draws using the bounds as given.
            if (null != descriptor.getIconIds() && descriptor.getIconIds().size() > i && descriptor.getIconIds().get(i) != 0) {
                Drawable drawable = context.getResources().getDrawable(descriptor.getIconIds().get(i), context.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHead.setCompoundDrawables(null, null, drawable, null);
            }
            // A final copy of i for the anonymous click listener.
            final int finali = i;
            tvHead.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadView(finali);
                    contentPager.setCurrentItem(finali);
                }
            });
            tvHead.setText(descriptor.getLabels().get(i));
            headViews.add(tvHead);
            headLayout.addView(view);
            // Only tab 0 gets the selected color here. The others keep the layout's color until
            // setHeadView runs.
            if (i == 0) {
                tvHead.setTextColor(getContext().getResources().getColor(R.color.color_white_bcbbbd));
            }
        }
        // Each bind installs a fresh adapter before its page list is filled, and
        // notifyDataSetChanged then updates the count.
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getPageViews());
        pageAdapter.notifyDataSetChanged();
        // Starts on the page the descriptor requests, clamped by ViewPager to the page range.
        contentPager.setCurrentItem(descriptor.getCurrentItem());
        return true;
    }

    public int getCurSelect() {
        // Returns -1 before initView has created the pager.
        if (null == contentPager)
            return -1;
        return contentPager.getCurrentItem();
    }

    public void setLabel(int label) {
        setHeadView(label);
        // Moving the pager can also trigger onPageSelected, which calls setHeadView again.
        contentPager.setCurrentItem(label);
    }

    private void setHeadView(int position) {
        // Out-of-range indexes, or a call before bindData, do nothing.
        if (null == headViews || position < 0 || position >= headViews.size()) {
            return;
        }
        this.position = position;
        // Resets every tab to the unselected color first, so exactly one tab stays highlighted.
        for (TextView view : headViews) {
            view.setTextColor(getContext().getResources().getColor(R.color.color_dadada_919191));
        }
        headViews.get(position).setTextColor(getContext().getResources().getColor(R.color.color_white_bcbbbd));

        // A tab click can reach the listener twice: once directly, and once from onPageSelected
        // when the page actually changes.
        if (null != labelListener)
            labelListener.onLabelSelected(position);
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Only stores the index. Tab colors and the pager are left unchanged.
        this.position = position;
    }

    /**
     * Keeps its own copy of the page views and never detaches them. Once added, a page stays in
     * the container, and instantiateItem reuses it.
     */
    public class ClassifyPageAdapter extends PagerAdapter {
        private int size;
        private ArrayList<View> listViews = new ArrayList<View>();

        /**
         * Copies the given views into the adapter's own list and takes its count from them.
         */
        public ClassifyPageAdapter(ArrayList<View> listViews) {
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }

        public ClassifyPageAdapter() {
            size = listViews.size();
        }

        /**
         * Replaces the contents and count. The caller must call notifyDataSetChanged, as bindData
         * does.
         */
        public void setListViews(ArrayList<View> listViews) {
            if (null == this.listViews) {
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

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Checks whether the view is already a child. destroyItem leaves views in place, and
            // adding one that already has this parent would throw.
            boolean isAdd = false;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (listViews.get(position).equals(container.getChildAt(i))) {
                    isAdd = true;
                }
            }
            if (!isAdd) {
                container.addView(listViews.get(position));
            }
            // The view itself is the page key, which matches the identity test in
            // isViewFromObject.
            return listViews.get(position);
        }

    }

    public static interface ILabelListener {
        void onLabelSelected(int position);
    }

    public static interface IOnPageSelectedListener {
        void onPageSelected3(int lastPosition, int nowPosition);
    }

}
