package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing between the items of a RecyclerView. For a grid it delegates to GridEntrust, for a
 * staggered grid to StaggeredGridEntrust; for a linear list it puts horizontalSpace after each
 * item of a horizontal list and verticalSpace below each item of a vertical one, the last item
 * excepted. No divider colour is painted.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;

    private final int verticalSpace;

    /** For a grid: whether the last row also gets its bottom space. */
    private final boolean includeEdge;

    private SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, false);
    }

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (entrust == null) {
            if (manager instanceof GridLayoutManager) {
                entrust = new GridEntrust(horizontalSpace, verticalSpace, 0, includeEdge);
            } else if (manager instanceof StaggeredGridLayoutManager) {
                entrust = new StaggeredGridEntrust(horizontalSpace, verticalSpace, 0);
            }
        }
        return entrust;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        SpacesItemDecorationEntrust delegate = getEntrust(manager);
        if (delegate != null) {
            delegate.getItemOffsets(outRect, view, parent, state);
            return;
        }
        if (!(manager instanceof LinearLayoutManager) || parent.getAdapter() == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == parent.getAdapter().getItemCount() - 1;
        if (((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, last ? 0 : horizontalSpace, 0);
        } else {
            outRect.set(0, 0, 0, last ? 0 : verticalSpace);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        SpacesItemDecorationEntrust delegate = getEntrust(parent.getLayoutManager());
        if (delegate != null) {
            delegate.onDraw(c, parent, state);
        }
    }
}
