/*
 * Builds a vertical list of CircleCreateView children in code, one per item in a
 * CircleCreateLabelDescriptor. reload clears the old children and creates, renders and adds a new
 * child for each item, also keeping it in a map keyed by the item's mode. getViewDescriptor and
 * setViewDescriptor then reach a single child through that map. They depend on initView having
 * created the map and on a prior reload.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 组件化之标签
 */
public class CircleCreateLabel extends BaseCustomLlView {

    public CircleCreateLabelDescriptor descriptor;
    /**
     * Maps each item's mode to its child view. When two items share a mode, the later one
     * overwrites the earlier here, though both children stay in the layout.
     */
    public HashMap<Integer, CircleCreateView> views;


    public CircleCreateLabel(Context context) {
        super(context);
    }

    public CircleCreateLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCreateLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // No layout resource id is given; reload adds all children in code.
        return -1;
    }

    @Override
    public void initView(Context context) {
        views = new HashMap<>();
        setOrientation(VERTICAL);
    }

    @Override
    public boolean reload() {
        // On failure the children and map from the last successful reload are kept.
        if (descriptor == null || descriptor.getItems() == null) {
            return false;
        }
        ArrayList<CircleCreateViewDescriptor> viewDescriptors = descriptor.getItems();
        // Each call replaces the children of earlier calls with one new child per item.
        removeAllViews();
        views.clear();
        for (CircleCreateViewDescriptor item : viewDescriptors) {
            CircleCreateView circleCreateView = new CircleCreateView(context);
            circleCreateView.setDescriptor(item);
            circleCreateView.reload();
            views.put(item.getMode(), circleCreateView);
            addView(circleCreateView);
        }

        return true;
    }

    @Override
    public CircleCreateLabelDescriptor getDescriptor() {
        if (descriptor == null) {
            // The fresh empty descriptor is not stored, so changes made to it never reach this
            // view.
            return new CircleCreateLabelDescriptor();//防止宿主调用获取构造器时发生空指针异常
        }
        return descriptor;
    }

    public CircleCreateViewDescriptor getViewDescriptor(int mode) {
        // Throws NullPointerException if no child with this mode was added by the last reload.
        return views.get(mode).getDescriptor();

    }

    public void setViewDescriptor(int mode, CircleCreateViewDescriptor descriptor) {
        // Unknown modes are ignored. Only the matching child is updated and rendered again; the
        // label's item list is not updated, so the next reload rebuilds from the old item.
        if (views.get(mode) != null) {
            views.get(mode).setDescriptor(descriptor);
            views.get(mode).reload();
        }
    }

    @Override
    public void setDescriptor(BaseDescriptor baseDescriptor) {
        // A null is ignored, so the previous descriptor stays in place.
        if (baseDescriptor == null) {
            return;
        }
        descriptor = (CircleCreateLabelDescriptor) baseDescriptor;
    }


}
