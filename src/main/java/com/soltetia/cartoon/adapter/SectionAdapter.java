/*
 * A grid adapter for manga section entries in which each cell is a SectionViewNew. Its descriptor
 * is filled from the position, columnCount, sectionWidth and the shared click listener. bindView
 * and refreshItem both go through bindSection, so a full rebind and a single-cell refresh produce
 * the same cell. refreshItem redraws one visible cell in place through the ViewHolder in its tag,
 * which needs the constructor that takes the GridView. This class only stores the mode constants,
 * expanded, checkedPosition and focusPosition for callers.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SectionViewNew;
import com.soltetia.cartoon.common.view.SectionViewNewDescriptor;
import com.soltetia.cartoon.entity.MangaSectionEntity;

public class SectionAdapter extends CommonAdapter<MangaSectionEntity> {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /** click listener */
    public SectionViewNew.SectionViewClick sectionClickListener;

    public GridView gridView;
    public boolean expanded = false;

    public int sectionWidth;


    // 列表数据相关的
    public int checkedPosition = 0; // 单选，已选中的项的index
    /**
     * -1 means that no item has focus.
     */
    public int focusPosition = -1; // 单选，当前焦点按中的是哪个


    public int columnCount;

    public Context context;

    /**
     * This constructor leaves gridView and context null, so refreshItem does nothing for this
     * instance.
     */
    public SectionAdapter(int width) {
        super();
        sectionWidth = width;
    }

    public SectionAdapter(Context context, GridView gv, int sectionWidth) {
        super();
        this.context = context;
        gridView = gv;
        this.sectionWidth = sectionWidth;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.gv_item_d_section;
    }

    @Override
    public void bindView(ViewHolder holder, MangaSectionEntity item, int position) {
        bindSection(holder, item, position);
    }


    public final void bindSection(ViewHolder holder, MangaSectionEntity item, int position) {
        // 分集
        SectionViewNew sectionView = (SectionViewNew) holder.findView(R.id.sectionview);
        SectionViewNewDescriptor descriptor = sectionView.getDescriptor();
        descriptor.setParentIndex(position);
        // columnCount goes into the descriptor's manga id and sectionWidth into its index. Style 0
        // and mode 11 are the same for every cell.
        descriptor.setMangaId(columnCount);
        descriptor.setIndex(sectionWidth);
        descriptor.setSection(item);
        descriptor.setStyle(0);
        descriptor.setMode(11);
        descriptor.setClickListener(sectionClickListener);
        sectionView.setSectionViewClick(sectionClickListener);
        // The changed descriptor is written back before refreshData redraws the view from it.
        sectionView.setDescriptor(descriptor);
        sectionView.refreshData();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public void setSectionClickListener(SectionViewNew.SectionViewClick listener) {
        this.sectionClickListener = listener;
    }

    public void refreshItem(int index, MangaSectionEntity sectionEntity) {
        int loaction = 0;
        if (gridView != null) {
            // Converts the adapter index to a child index. Example: with first visible 8, index 10
            // gives child 2, while index 5 gives -3 and is skipped, so rows off screen wait for
            // normal binding.
            loaction = index - gridView.getFirstVisiblePosition();
            if (loaction >= 0 && loaction < gridView.getChildCount()) {
                View tv = gridView.getChildAt(loaction);
                if (tv != null) {
                    // The child's tag is cast to ViewHolder, so the row must have been created
                    // with a holder as its tag.
                    ViewHolder holder = (ViewHolder) tv.getTag();
                    bindSection(holder, sectionEntity, index);
                }
            }
        }
    }
}
