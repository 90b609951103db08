/*
 * A filter panel that builds one titled grid of subcategories for each category in its descriptor
 * and reports selections to a listener together with that category's type. setDescriptor must come
 * before bindData, which reads the stored descriptor and inflates the rows into screenLayout. The
 * selection callback looks the listener up at the moment of selection, so it may be set before or
 * after binding.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ScreenClassifyAdapter;
import com.soltetia.cartoon.base.BaseCustomSlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class ScreenClassifyView extends BaseCustomSlView {

    public LinearLayout screenLayout;
    public LayoutInflater inflater;
    public ScreenClassifyViewDescriptor descriptor;
    public IScreenClassifyListener listener;

    public ScreenClassifyView(Context context) {
        super(context);
    }

    public ScreenClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_screen_classify;
    }

    @Override
    public void initView(Context context) {
        screenLayout = findViewById(R.id.ll_screen);
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument keeps the current descriptor; any type other than
        // ScreenClassifyViewDescriptor fails the cast.
        if (descriptor != null) {
            this.descriptor = (ScreenClassifyViewDescriptor) descriptor;
        }
    }

    @Override
    public BaseDescriptor getDescriptor() {
        // The fallback is a new empty descriptor on each call and is not stored.
        return descriptor == null ? new ScreenClassifyViewDescriptor() : descriptor;
    }

    @Override
    public boolean bindData() {
        if (descriptor != null && descriptor.getCategories() != null) {
            // Rows are appended without clearing screenLayout, so every call adds another full
            // set.
            for (final CategoryBean.Category category : descriptor.getCategories()) {
                View itemView = inflater.inflate(R.layout.view_screen_classify_item, null);
                TextView themeTv = itemView.findViewById(R.id.tv_theme);
                GridView gridView = itemView.findViewById(R.id.mgv_screen);

                ScreenClassifyAdapter adapter = new ScreenClassifyAdapter();
                //后台配置为在搜索中隐藏的子分类不显示在筛选区域
                ArrayList<SubcategoryBean.Subcategory> mangaSubcategorys = new
                        ArrayList<SubcategoryBean.Subcategory>();
                for (SubcategoryBean.Subcategory subcategory : category.getMangaSubcategory()) {
                    // A flag of 1 hides the subcategory; any other value, including 0, keeps it.
                    if (subcategory.getIsHideInSearch() != 1) {
                        mangaSubcategorys.add(subcategory);
                    }
                }
                adapter.appendItems(mangaSubcategorys);
                // The category decides whether its grid allows one choice or several.
                adapter.setSelectMode(category.getCategoryIsMultiple());

                adapter.setListener(new ScreenClassifyAdapter.ISelectClassifyListener() {
                    @Override
                    public void onSelected(SubcategoryBean.Subcategory... selected) {
                        // Read fresh on each selection; with no listener the choice is dropped.
                        if (listenerOf(ScreenClassifyView.this) != null) {
                            // category is captured per loop pass, so each grid reports its own
                            // category type.
                            listenerOf(ScreenClassifyView.this).onClassifySelected(category.getCategoryType(), selected);
                        }
                    }
                });
                gridView.setFocusable(false);
                gridView.setAdapter(adapter);
                themeTv.setText(StringUtils.toDisplayText(category.getCategoryName()));

                screenLayout.addView(itemView);
            }
        }

        return false;
    }

    public void setScreenClassifyListener(IScreenClassifyListener listener) {
        this.listener = listener;
    }

    public interface IScreenClassifyListener {
        void onClassifySelected(int categoryType, SubcategoryBean.Subcategory... subcategories);
    }

    /**
     * Static accessor the anonymous adapter listener uses to reach the listener field.
     */
    public static IScreenClassifyListener listenerOf(ScreenClassifyView view) {
        return view.listener;
    }
}
