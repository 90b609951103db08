/*
 * Draws a row of dots, one per page of a ViewPager's adapter, with the current page's dot white
 * and the others half-transparent white. setUpWithViewPager hooks the view to the pager as a
 * page-change listener and to the pager's adapter as a data-set observer. A data change recounts
 * pages through updateCount; onPageSelected only moves the filled dot. The page count drives both
 * onMeasure and onDraw, so each recount requests a new layout as well as a redraw.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled. It follows the
 * pager it was set up with, including changes of the pager's adapter data.
 */
public class CircleIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 3dp converted to pixels for the display; the gap between dots is one diameter.
     */
    private final float radius;

    private final float spacing;

    private ViewPager viewPager;

    private int count;

    private int selected;

    /**
     * Recounts pages each time the adapter reports a data change.
     */
    private final android.database.DataSetObserver observer = new android.database.DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = radius * 2;
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(0x80FFFFFF);
    }

    /**
     * Follows the pager: one dot per page of its adapter, the current one filled.
     */
    public void setUpWithViewPager(ViewPager pager) {
        // Detaches from the previous pager and its adapter first, so the old pager no longer moves
        // the dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(observer);
            }
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(observer);
        }
        updateCount();
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        // The measured width depends on count, so a new count needs a new layout and not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at a density of 2, radius is 6px and spacing 12px, so four pages need 4 * 12 +
        // 3 * 12 = 84px plus horizontal padding; the height is 12px plus vertical padding.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page nothing is drawn, though one page still takes its measured space.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * spacing;
        // x starts at the first dot's center: in a 100px wide view with the 84px row above, (100 -
        // 84) / 2 + 6 = 14.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selected ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The dot moves only when a page is selected, not while a page is being dragged.
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
