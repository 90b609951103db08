/*
 * A grid adapter for subcategory labels that keeps a per-position boolean selection array and
 * reports the chosen subcategories to a listener. onDataChanged reallocates the array at the
 * current item count, which clears every selection. bindView paints each label's background from
 * that array and attaches a click handler. The handler toggles the clicked entry, clears the
 * others in single-select mode, redraws the grid and calls back with the selected items, or with
 * null when none are selected.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenClassifyAdapter extends CommonAdapter<SubcategoryBean.Subcategory> {

    //选中模式=0是单选模式，其余是多选模式
    public int selectMode = 0;

    /** 选中的位置标识 */
    public boolean[] selected;


    /**
     * May be null, in which case clicks only change the selection and highlight.
     */
    public ISelectClassifyListener listener;

    @Override
    public void onDataChanged() {
        // A fresh array is all false, so any change of data drops earlier selections; its length
        // is getCount() at the moment of the call.
        selected = new boolean[getCount()];
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(ISelectClassifyListener listener) {
        this.listener = listener;
    }

    public  interface ISelectClassifyListener {
        void onSelected(SubcategoryBean.Subcategory[] subcategories);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.gv_screen_item;
    }

    @Override
    public void bindView(ViewHolder holder, final SubcategoryBean.Subcategory item, final int position) {
        // A null item returns before a click listener is attached, so the recycled label keeps its
        // old text and handler.
        if (null == item) {
            return;
        }
        final TextView label = (TextView)holder.findView(R.id.tv_label);

        label.setText(StringUtils.nullToEmpty(item.getSubcategoryName()));

        if (null!=selected){
         if (!selected[position]){
             label.setBackgroundResource(R.drawable.screen_bg_drawable);
         }else {
             label.setBackgroundResource(R.drawable.screen_bg_select);
         }
        }

        // The handler captures this bind's item and position; when the view is rebound, it gets a
        // new handler.
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background flips at once to the state the entry is about to take, before the
                // array changes.
                if (!selected[position]) {
                    label.setBackgroundResource(R.drawable.screen_bg_select);
                }else {
                    label.setBackgroundResource(R.drawable.screen_bg_drawable);
                }

                // Clearing the other entries before the toggle keeps at most one true. Example:
                // [T,F,F], tap 2 gives [F,F,T]; tapping 2 again gives all false.
                if (selectMode == 0) {//0单选，其余多选、
                    for (int i = 0; i < selected.length; i++) {
                        if (i != position) {
                            selected[i] = false;
                        }
                    }
                }

                selected[position] = !selected[position];

                // The redraw removes the highlight from labels that were cleared in single mode.
                notifyDataSetChanged();

                //回调
                if (null != listener) {
                    if (selectMode == 0) {
                        if (selected[position]) {
                            listener.onSelected(new SubcategoryBean.Subcategory[]{item});
                        } else {
                            listener.onSelected(null);
                        }
                    } else {
                        // Multi mode gathers the selected items in position order through getItem.
                        List<SubcategoryBean.Subcategory> subcategoryResultList = new ArrayList<>();
                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                SubcategoryBean.Subcategory s = getItem(i);
                                subcategoryResultList.add(s);
                            }
                        }
                        // An empty selection is reported as null, not as an empty array, the same
                        // as a deselect in single mode.
                        if(subcategoryResultList.size() ==0){
                            listener.onSelected(null);
                        }else {
                            SubcategoryBean.Subcategory[] subcategoryResultArray = subcategoryResultList.toArray(new SubcategoryBean.Subcategory[subcategoryResultList.size()]);
                            listener.onSelected(subcategoryResultArray);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void appendItems(List<SubcategoryBean.Subcategory> items) {
        super.appendItems(items);
    }
}
