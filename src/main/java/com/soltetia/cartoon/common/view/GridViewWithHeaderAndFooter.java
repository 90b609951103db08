/*
 * Wraps the caller's adapter in HeaderFooterAdapter, which counts the grid's cells as header rows,
 * then the adapter's items, then footer rows, all in whole rows of columns(). Each header or
 * footer sits inside a FullWidthLayout that measures it to the grid's content width. Only the
 * first cell of its row returns that view, and the row's other cells get invisible empty views.
 * adapterPosition maps grid positions back to the adapter, and the click listener, enabled states,
 * items and ids all go through that mapping.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that, like ListView, takes header and footer views spanning the full width. Headers
 * and footers must be added before setAdapter. Each one takes a row: it sits in the row's first
 * cell, measured to the grid's full width, and the row's other cells are empty; the adapter's
 * last row is padded with empty cells so footers start on a row of their own. Item click listeners
 * get the position in the adapter's items; a click on a header, footer or empty cell reaches none.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Holds the FullWidthLayout wrappers, not the given views; each entry takes one whole row.
     */
    private final List<View> headerViews = new ArrayList<>();

    private final List<View> footerViews = new ArrayList<>();

    private HeaderFooterAdapter wrapper;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(wrapFullWidth(view));
        // With an adapter already set, the grid is told so that it recounts and shows the new row.
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(wrapFullWidth(view));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    private View wrapFullWidth(View view) {
        FullWidthLayout layout = new FullWidthLayout(getContext());
        // Only the height is kept from the view's own layout params; the width is always made to
        // match the wrapper.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A view can have only one parent, so it is taken out of any previous one before it goes
        // into the wrapper.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.height));
        return layout;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unhooks the previous wrapper from its adapter, so that adapter's later changes no longer
        // reach this grid.
        if (wrapper != null) {
            wrapper.release();
        }
        wrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : (parent, view, position, id) -> {
            // Example: with 3 columns and one header, grid position 4 becomes adapter position 1;
            // header, footer and padding cells map to -1, and the listener is not called for them.
            int inAdapter = wrapper == null ? position : wrapper.adapterPosition(position);
            if (inAdapter >= 0) {
                listener.onItemClick(parent, view, inAdapter, id);
            }
        });
    }

    private int columns() {
        // A column count below 1 is treated as 1, so the row arithmetic never divides by zero or
        // by a negative number.
        return Math.max(1, getNumColumns());
    }

    /** Lays its child out across the grid's whole content width. */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's content width; before the grid is measured this is not positive, and the
            // width spec passed in is kept.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        /**
         * Forwards the wrapped adapter's changes and invalidations to the grid through this
         * wrapper.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderFooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            return headerViews.size() * columns();
        }

        private int adapterCells() {
            int count = adapter.getCount();
            int columns = columns();
            // Items are rounded up to whole rows only when footers follow: 7 items in 3 columns
            // give 9 cells, the last two empty; without footers the count stays 7.
            return footerViews.isEmpty() ? count : (count + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // Example: one header, 7 items, one footer and 3 columns give 3 + 9 + 3 = 15 cells.
            return headerCells() + adapterCells() + footerViews.size() * columns();
        }

        /** The adapter position of a grid position, or -1 for a header, footer or empty cell. */
        private int adapterPosition(int position) {
            int inAdapter = position - headerCells();
            // In the same example, positions 3 to 9 map to items 0 to 6, and positions 0 to 2 and
            // 10 to 14 map to -1.
            return inAdapter >= 0 && inAdapter < adapter.getCount() ? inAdapter : -1;
        }

        @Override
        public Object getItem(int position) {
            int inAdapter = adapterPosition(position);
            return inAdapter < 0 ? null : adapter.getItem(inAdapter);
        }

        @Override
        public long getItemId(int position) {
            int inAdapter = adapterPosition(position);
            return inAdapter < 0 ? -1 : adapter.getItemId(inAdapter);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header, footer and empty cells are disabled through isEnabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int inAdapter = adapterPosition(position);
            return inAdapter >= 0 && adapter.isEnabled(inAdapter);
        }

        @Override
        public int getViewTypeCount() {
            // the adapter's types, then one for empty cells; header and footer views are not recycled
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int inAdapter = adapterPosition(position);
            if (inAdapter >= 0) {
                return adapter.getItemViewType(inAdapter);
            }
            if (fixedView(position) != null) {
                // This type keeps header and footer views out of recycling, so the grid never
                // hands one to another cell as convertView.
                return IGNORE_ITEM_VIEW_TYPE;
            }
            // The extra type after the adapter's own types, so empty cells are recycled only into
            // other empty cells.
            return adapter.getViewTypeCount();
        }

        /** The header or footer view at a grid position (the first cell of its row), else null. */
        private View fixedView(int position) {
            int columns = columns();
            if (position < headerCells()) {
                // Header r starts at position r * columns; with 3 columns, position 3 is header 1
                // and positions 4 and 5 are empty.
                return position % columns == 0 ? headerViews.get(position / columns) : null;
            }
            // The offset into the footer rows, counted after the padded adapter cells; a negative
            // value gives no view.
            int inFooters = position - headerCells() - adapterCells();
            if (inFooters >= 0 && inFooters % columns == 0) {
                return footerViews.get(inFooters / columns);
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int inAdapter = adapterPosition(position);
            if (inAdapter >= 0) {
                return adapter.getView(inAdapter, convertView, parent);
            }
            View fixed = fixedView(position);
            if (fixed != null) {
                return fixed;
            }
            // Reuses a recycled empty view when one is given; invisibility keeps the cell's space
            // without drawing, and a zero minimum height adds no height of its own.
            View empty = convertView != null ? convertView : new View(parent.getContext());
            empty.setVisibility(INVISIBLE);
            empty.setMinimumHeight(0);
            return empty;
        }
    }
}
