/*
 * Turns touches on a RecyclerView into item clicks and long presses. Every event goes to a gesture
 * detector, whose listener finds the child under the touch point and passes its ViewHolder to
 * onItemClick or onLongClick. Both callbacks are empty until a subclass overrides them. The
 * constructor's RecyclerView should be the one this listener is added to, because child lookups go
 * through it.
 */
package com.soltetia.cartoon.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理RecyclerView item 的click事件
 * 默认不处理长按事件
 * 若要处理长按事件，可重写 onLongClick() 方法
 */
public class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false never claims the gesture, so scrolling and child views keep receiving
        // events while the detector still watches them.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // RecyclerView sends events here only after an intercept call has returned true, which
        // this class never does.
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void onItemClick(RecyclerView.ViewHolder childViewHolder) {
    }

    /**
     * 如果需要长按事件，可重写此方法
     */
    public void onLongClick(RecyclerView.ViewHolder childViewHolder) {

    }

    class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press with no child under the finger calls nothing.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                OnRecyclerItemClickListener.this.onLongClick(childViewHolder);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on empty space between items finds no child and calls nothing; true is
            // returned either way.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                OnRecyclerItemClickListener.this.onItemClick(childViewHolder);
            }
            return true;
        }
    }
}
