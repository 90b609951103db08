/*
 * Builds a tabbed category screen: a row of text tabs above a ViewPager, with a highlight bar
 * (labelLayout) that slides under the tabs as the pages scroll. A caller sets a
 * BookClassifyViewDescriptor with setDescriptor and then calls bindDescriptor. That call sizes
 * every tab from the longest title, creates the tab TextViews and hands the descriptor's page
 * views to a fresh ClassifyPageAdapter. Tab taps, setLabel and pager swipes all end in
 * setHeadView, which recolors the tabs and notifies the label listener. When a scroll settles, the
 * page listener reports the previous and the new page. initViews must run before bindDescriptor,
 * because bindDescriptor uses the views that initViews looks up.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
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

/*
 * 漫画分类页面列表项
 *
 */
public class BookClassifyView extends BaseCustomRlView {

    public AdsViewPager contentPager;
    public LinearLayout headLayout;
    public RelativeLayout labelLayout;
    public View titleBgView;

    /**
     * Pixel width of one tab and of the highlight bar; it stays zero until bindDescriptor measures
     * the titles.
     */
    public int headWidth = 0;
    /**
     * Index of the tab last highlighted by setHeadView; setPosition changes it without recoloring
     * anything.
     */
    public int position = 0;
    /**
     * Page reported as fromPage on the next settled scroll, then replaced by the page just
     * reported.
     */
    public int lastSelected = 0;

    /**
     * These are color resource ids, not color values; each is resolved with getColor every time a
     * tab is painted.
     */
    public int unselectColor = R.color.color_classifyview_book_unselect;
    public int selectedColor = R.color.color_white_bcbbbd;

    public ClassifyPageAdapter pageAdapter;

    public BookClassifyViewDescriptor descriptor;

    public ArrayList<TextView> headViews;
    public ILabelListener labelListener;
    public IOnPageSelectedListener onPageSelectedListener;

    public BookClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookClassifyView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_classifyview_book;
    }

    @Override
    public void initViews(Context context) {
        titleBgView = findViewById(R.id.title_bg);
        labelLayout = findViewById(R.id.v_label);
        headLayout = findViewById(R.id.ll_head);

        contentPager = findViewById(R.id.vp_content);
        pageAdapter = new ClassifyPageAdapter();
        contentPager.setAdapter(pageAdapter);
        // 页面选择事件
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Page from the latest onPageSelected, held until scrolling settles so the listener
            // gets one report per gesture.
            public int currentPage = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state. A report goes out on every settle, so dragging and
                // releasing back onto the same page reports fromPage equal to toPage.
                if (state == 0 && BookClassifyView.this.onPageSelectedListener != null){
                    onPageSelectedListener.onPageChanged(BookClassifyView.this.lastSelected, this.currentPage);
                    BookClassifyView.this.lastSelected = currentPage;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Moves the bar by the same fraction of a tab as the pager has moved of a page.
                // Example: headWidth 120, ManhuarenApplication.getWidth() 1080 and 540 offset
                // pixels from page 1 give a scale of about 0.111, a scrollWidth of 60 and a
                // translation of 120 + 60 = 180.
                if (arg1 != 0) {
                    float scale = (float) BookClassifyView.this.headWidth / (float) ManhuarenApplication.getWidth();
                    int scrollWidth = (int) (arg2 * scale);
                    ViewHelper.setTranslationX(BookClassifyView.this.labelLayout, BookClassifyView.this.headWidth * arg0 + scrollWidth);
                } else {
                    // With no offset, the bar snaps to the start of tab arg0.
                    ViewHelper.setTranslationX(BookClassifyView.this.labelLayout, BookClassifyView.this.headWidth * arg0);
                }

            }

            @Override
            public void onPageSelected(int arg0) {
                setHeadView(arg0);
                this.currentPage = arg0;
            }
        });
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument keeps the descriptor already set.
        if (descriptor != null) {
            this.descriptor = (BookClassifyViewDescriptor) descriptor;
        }
    }

    @Override
    public BookClassifyViewDescriptor getDescriptor() {
        // Returns a new empty descriptor without storing it, so edits to that object have no
        // effect unless it is passed back through setDescriptor.
        if (descriptor == null) {
            return new BookClassifyViewDescriptor();
        }
        return descriptor;
    }

    @Override
    public boolean bindDescriptor() {
        // Binding needs non-null titles and views, at least one view, and one title per view;
        // otherwise false is returned and the screen is left unchanged.
        if (descriptor == null || descriptor.getViews() == null
                || descriptor.getTitles() == null || descriptor.getViews().size() == 0) {
            return false;
        }
        if (descriptor.getViews().size() != descriptor.getTitles().size() && descriptor.getViews().size() > 0) {
            return false;
        }
        // 设置头
        headLayout.removeAllViews(); // 以免重复添加
        position = 0;
        headViews = new ArrayList<>();

        // 取到最长的字赋值
        String maxTxt = "";
        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            if (maxTxt.length() < descriptor.getTitles().get(i).length()) {
                maxTxt = descriptor.getTitles().get(i);
            }
        }
        View viewTemp = View.inflate(mContext, R.layout.view_classifyview_book_head, null);
        TextView tempText = viewTemp.findViewById(R.id.tv_txt);
        Rect rect = new Rect();
        TextPaint paint = tempText.getPaint();
        paint.getTextBounds(maxTxt, 0, maxTxt.length(), rect);
        // headWidth is the measured text width plus the space_18 dimension. Each tab has weight 1
        // in a row that is headWidth times the tab count wide, so every tab comes out headWidth
        // wide, which matches the bar.
        headWidth = rect.width() + (int) ManhuarenApplication.getInstance().getResources()
                .getDimension(R.dimen.space_18);

        RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
        headerParam.width = headWidth * descriptor.getTitles().size();
        headLayout.setLayoutParams(headerParam);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        params.width = headWidth;
        labelLayout.setLayoutParams(params);

        for (int i = 0; i < descriptor.getTitles().size(); i++) {
            View view = View.inflate(mContext, R.layout.view_classifyview_book_head, null);
            TextView txt = view.findViewById(R.id.tv_txt);
            txt.setTextColor(getContext().getResources().getColor(unselectColor));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            param.gravity = Gravity.CENTER;
            view.setLayoutParams(param);

            // Icons are optional and matched to titles by index: a missing entry or an id of 0
            // leaves the tab without an icon. setCompoundDrawables needs bounds set first; the
            // icon sits to the right of the text.
            if (descriptor.getIconIds() != null && descriptor.getIconIds().size() > i &&
                    descriptor.getIconIds().get(i) != 0) {
                Drawable drawable = mContext.getResources().getDrawable(descriptor.getIconIds().get(i),
                        mContext.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txt.setCompoundDrawables(null, null, drawable, null);
            }

            // A tap calls setHeadView directly and again through onPageSelected when the page
            // actually changes, so the label listener can be notified twice for one tap.
            final int b = i;
            txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadView(b);
                    contentPager.setCurrentItem(b);
                }
            });
            txt.setText(descriptor.getTitles().get(i));
            headViews.add(txt);

            headLayout.addView(view);
            // Only the first tab starts in the selected color, whatever selectedPosition holds.
            if (i == 0) {
                txt.setTextColor(getContext().getResources().getColor(selectedColor));
            }
        }

        // 设置内容页
        pageAdapter = new ClassifyPageAdapter();
        // A new adapter is made on every bind. The pager then moves to selectedPosition, and the
        // tab highlight follows only through onPageSelected.
        contentPager.setAdapter(pageAdapter);
        pageAdapter.setListViews(descriptor.getViews());
        pageAdapter.notifyDataSetChanged();
        contentPager.setCurrentItem(descriptor.getSelectedPosition());
        return true;
    }

    public void clearViews() {
        if (contentPager != null) {
            // Detaches every page view from the pager; the adapter's list still holds them.
            contentPager.removeAllViews();
        }

    }

    /**
     * Highlights the tab and moves the pager. setHeadView ignores an out-of-range index, but the
     * pager still receives it.
     */
    public void setLabel(int position) {
        this.setHeadView(position);
        contentPager.setCurrentItem(position);
    }

    public ILabelListener getLabelListener() {
        return labelListener;
    }

    public void setLabelListener(ILabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener iOnPageSelectedListener) {
        onPageSelectedListener = iOnPageSelectedListener;
    }

    public int getCurSelect() {
        // Returns -1 when initViews has not run yet.
        if (contentPager == null) {
            return -1;
        }
        return contentPager.getCurrentItem();
    }

    /**
     * The new ids apply only to tabs painted from now on; tabs already shown keep their colors
     * until the next setHeadView or bind. The label background gets the same drawable whatever the
     * arguments.
     */
    public void setColorScheme(int selected, int unselect, int bgColor) {
        this.selectedColor = selected;
        this.unselectColor = unselect;
        findViewById(R.id.v_label_bg).setBackgroundResource(R.drawable.bg_detail_nav_colormain);
        titleBgView.setBackgroundColor(getContext().getResources().getColor(bgColor));
    }

    private void setHeadView(int position) {
        // Calls before any bind, and indexes outside the tab list, are ignored.
        if (headViews == null || position < 0 || position >= headViews.size()) {
            return;
        }
        this.position = position;
        // Every tab is reset before the chosen one is painted, so exactly one tab shows the
        // selected color.
        for (TextView view : headViews) {
            view.setTextColor(getContext().getResources().getColor(unselectColor));
        }
        headViews.get(position).setTextColor(getContext().getResources().getColor(selectedColor));
        if (labelListener != null) {
            labelListener.onLabelSelected(position);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface ILabelListener {
        void onLabelSelected(int position);
    }

    public interface IOnPageSelectedListener {
        void onPageChanged(int fromPage,int toPage);
    }

    /**
     * Serves a fixed list of page views that are already built, rather than creating pages itself.
     */
    public class ClassifyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;
        private int size;

        public ClassifyPageAdapter() {
            listViews = new ArrayList<>();
            size = listViews.size();
        }

        public ClassifyPageAdapter(ArrayList<View> listViews) {// 构造方法，参数是要展示的页面
            this.listViews = new ArrayList<>();
            this.listViews.clear();
            this.listViews.addAll(listViews);// 初始化页面
            this.size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }// 返回页面数量

        @SuppressWarnings("deprecation") @Override
        public Object instantiateItem(ViewGroup container, int position) {
            boolean exite = false;
            // Adds the page only if it is not already a child of the container, because
            // destroyItem leaves pages attached.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (listViews.get(position).equals(container.getChildAt(i))) {
                    exite = true;
                }
            }
            if (!exite) {
                container.addView(listViews.get(position));
            }
            return listViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            // 页面保留在容器中，instantiateItem 会复用
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page objects are the views themselves, so identity decides the match.
            return arg0 == arg1;
        }

        public void setListViews(ArrayList<View> listViews) {
            // Copies the page references into the adapter's own list and caches their count for
            // getCount. Callers must still call notifyDataSetChanged, as bindDescriptor does.
            if (this.listViews == null) return;
            this.listViews.clear();
            this.listViews.addAll(listViews);
            size = listViews == null ? 0 : listViews.size();
        }
    }

}
