/*
 * Shows a four-column grid for editing the user's manga or novel categories, where the mode comes
 * from the "isNovel" intent extra. initView builds the grid and its drag and long-press handlers,
 * then calls getCategory. getCategory loads stored category data, sends its version with the
 * request and turns the result into one flat list: a header, the user's own categories, and then a
 * title plus items for each other group. The right-hand title button switches edit mode, which
 * enables dragging, and each finished drag saves the new order through the adapter.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ClassificationEditAdapter;
import com.soltetia.cartoon.adapter.ClassificationItemTouchCallback;
import com.soltetia.cartoon.adapter.OnRecyclerItemClickListener;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.CategorysBean;
import com.soltetia.cartoon.bean.GetCategoryBean;
import com.soltetia.cartoon.bean.SubCategorysBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ClassificationEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Map;

/**
 * 分类编辑
 */
public class ClassificationEditActivity extends BaseActivity {
    /**
     * Chooses between the novel and manga titles and data sets; init reads it, and initView and
     * getCategory rely on it already being set.
     */
    private boolean isNovel;
    //标记是否处于编辑状态
    private boolean isEdit = false;
    /**
     * These views are assigned in initView, so initListener, which sets listeners on mLeftIv and
     * mRightTv, depends on initView having run first.
     */
    private ImageView mLeftIv;
    private TextView mTitleTv, mRightTv;
    private RecyclerView mEditRv;
    private ClassificationEditAdapter classificationEditAdapter;
    /**
     * Kept as a field so the long-press listener can start a drag on a held item through the same
     * helper attached to the grid.
     */
    private ItemTouchHelper itemTouchHelper;
    @Override
    public void init(Bundle savedInstanceState) {
        isNovel = getIntent().getBooleanExtra("isNovel", false);
    }
    @Override
    public void initListener() {
        // Both views share one listener, which branches on the clicked view's id.
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                            // Each click flips edit mode and swaps the button text and title
                            // between their edit and normal strings; the long-press check depends
                            // on this button text.
                            if (!isEdit) {
                                //标记为编辑状态
                                isEdit = true;
                                mRightTv.setText(R.string.str_complete);
                                if (isNovel) {
                                    mTitleTv.setText(R.string.str_classification_edit_novel);
                                } else {
                                    mTitleTv.setText(R.string.str_classification_edit_manga);
                                }
                            } else {
                                //标记为非编辑状态
                                isEdit = false;
                                mRightTv.setText(R.string.str_edit);
                                if (isNovel) {
                                    mTitleTv.setText(R.string.str_classification_novel);
                                } else {
                                    mTitleTv.setText(R.string.str_classification_manga);
                                }
                            }
                            // The adapter gets the new flag, and a full refresh redraws every cell
                            // in the new mode.
                            classificationEditAdapter.setEdit(isEdit);
                            classificationEditAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        mEditRv = findViewById(R.id.rv_edit);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mEditRv.setLayoutManager(layoutManager);
        classificationEditAdapter = new ClassificationEditAdapter(this, isNovel);
        mEditRv.setAdapter(classificationEditAdapter);
        // Title items fill a whole row, and every other item takes one of the four columns, so
        // each section starts on its own row under its header.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = classificationEditAdapter.getItemViewType(position);
                if (viewType == ClassificationEditAdapter.ITEM_TYPE.ITEM_TITLE.ordinal()) {
                    return layoutManager.getSpanCount();//该item占4个位置
                } else {
                    return 1;
                }
            }
        });
        // When a drag ends, the grid is refreshed and the adapter saves the user's category order;
        // any exception from either call is logged and dropped, so a failed save does not reach
        // the touch handling.
        itemTouchHelper = new ItemTouchHelper(new ClassificationItemTouchCallback(classificationEditAdapter)
                .setOnDragListener(new ClassificationItemTouchCallback.OnDragListener() {
                    @Override
                    public void onDragFinished() {
                        try {
                            classificationEditAdapter.notifyDataSetChanged();
                            classificationEditAdapter.saveMySubCategory();
                        } catch (Exception e) {
                            Logger.logError(e.getMessage());
                        }
                    }
                }));
        itemTouchHelper.attachToRecyclerView(mEditRv);

        mEditRv.addOnItemTouchListener(new OnRecyclerItemClickListener(mEditRv) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Drag is allowed only in edit mode, which is detected by the right button showing
                // the "complete" string rather than by reading isEdit.
                if (!getString(R.string.str_complete).equals(mRightTv.getText().toString())) {
                    return;
                }

                // Only the user's own category items can be dragged; title rows and items from the
                // other groups ignore the long press.
                if (vh.getItemViewType() == ClassificationEditAdapter.ITEM_TYPE.ITEM_CONTENT.ordinal()) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mRightTv = findViewById(R.id.tv_right);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        if (isNovel) {
            mTitleTv.setText(R.string.str_classification_novel);
        } else {
            mTitleTv.setText(R.string.str_classification_manga);
        }
        mRightTv.setText(R.string.str_edit);
        mRightTv.setVisibility(View.VISIBLE);
        // Runs last, after the adapter and views exist, because its callback fills the adapter and
        // needs the isNovel flag.
        getCategory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classification_edit;
    }

    //获取已有分类数据
    private void getCategory() {
        MHRApiClient.getCategoryByType(isNovel, new MHRCallbackListener<GetCategoryBean>() {
            // Set from the stored category data in onAsyncPreRequest and sent as the "version"
            // parameter in onAsyncPreParams; if nothing is stored, it stays null.
            String version;
            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> params = super.onAsyncPreParams();
                params.put("version", version);
                return params;
            }

            @Override
            public void onCustomData(Object data, boolean isCache) {
                // A null result returns at once and leaves the grid's current items in place.
                if (data == null) {
                    return;
                }
                // Clearing first means each delivery replaces the earlier items instead of adding
                // to them.
                classificationEditAdapter.clear();
                GetCategoryBean getCategoryBean = (GetCategoryBean) data;
                ArrayList<ClassificationEntity> list = new ArrayList<>();
                // The "my channel" header is always added, even when the user has no categories,
                // so the list always has at least one item.
                ClassificationEntity classificationEntity = new ClassificationEntity();
                classificationEntity.setItemType(ClassificationEditAdapter.ITEM_TYPE.ITEM_TITLE);
                classificationEntity.setContent("（长按后拖动，调整）");
                classificationEntity.setTitle("我的频道");
                list.add(classificationEntity);
                if (!StringUtils.isEmpty(getCategoryBean.getMyCategorys())) {
                    for (int i = 0; i < getCategoryBean.getMyCategorys().size(); i++) {
                        SubCategorysBean subCategorysBean = getCategoryBean.getMyCategorys().get(i);
                        ClassificationEntity classificationEntity1 = new ClassificationEntity();
                        // The position is the item's index within the user's own list.
                        classificationEntity1.setPosition(i);
                        classificationEntity1.setId(subCategorysBean.getSubCategoryId());
                        classificationEntity1.setType(subCategorysBean.getSubCategoryType());
                        classificationEntity1.setContains(true);
                        classificationEntity1.setItemType(ClassificationEditAdapter.ITEM_TYPE.ITEM_CONTENT);
                        classificationEntity1.setContent(StringUtils.toSafeString(subCategorysBean.getSubCategoryName()));
                        list.add(classificationEntity1);
                    }
                }
                // Example: with my categories [A] and groups G1 {A, B} and G2 {}, the list becomes
                // header, A as content at position 0, G1 title, A as other with contains true at
                // position 0, and B as other with contains false at position 1; G2 is skipped
                // because it has no subcategories.
                if (!StringUtils.isEmpty(getCategoryBean.getCategorys())) {
                    for (CategorysBean categorysBean : getCategoryBean.getCategorys()) {
                        if (StringUtils.isEmpty(categorysBean.getSubCategorys())) {
                            continue;
                        }
                        ClassificationEntity classificationEntity1 = new ClassificationEntity();
                        classificationEntity1.setItemType(ClassificationEditAdapter.ITEM_TYPE.ITEM_TITLE);
                        classificationEntity1.setTitle(StringUtils.toSafeString(categorysBean.getCategoryName()));
                        list.add(classificationEntity1);
                        for (int i = 0; i < categorysBean.getSubCategorys().size(); i++) {
                            SubCategorysBean subCategorysBean = categorysBean.getSubCategorys().get(i);
                            ClassificationEntity classificationEntity2 = new ClassificationEntity();
                            classificationEntity2.setId(subCategorysBean.getSubCategoryId());
                            classificationEntity2.setType(subCategorysBean.getSubCategoryType());
                            // Marks whether this subcategory is already among the user's
                            // categories.
                            classificationEntity2.setContains(isContains(getCategoryBean.getMyCategorys(), subCategorysBean));
                            classificationEntity2.setItemType(ClassificationEditAdapter.ITEM_TYPE.ITEM_OTHER);
                            classificationEntity2.setContent(StringUtils.toSafeString(subCategorysBean.getSubCategoryName()));
                            classificationEntity2.setPosition(i);
                            list.add(classificationEntity2);
                        }
                    }
                }

                classificationEditAdapter.append(list);
                classificationEditAdapter.notifyDataSetChanged();
            }

            @Override
            public Object onAsyncCustomData(GetCategoryBean data, boolean isCache) {
                // Only data with a non-empty group list is passed on. The user's locally saved
                // categories, when any exist, replace the server's list of the user's categories;
                // if none are saved, the server list is kept.
                if (data != null && !StringUtils.isEmpty(data.getCategorys())) {
                    ArrayList<SubCategorysBean> mySubCategories = SaveSharedPerencesController.getMySubCategories(isNovel);
                    if (mySubCategories != null) {
                        data.setMyCategorys(mySubCategories);
                    }
                    return data;
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public GetCategoryBean onAsyncPreRequest() {
                // Loads the stored category data for this mode, so its version can go out with the
                // request.
                GetCategoryBean getCategoryBean = SaveObjectController.getGetCategory(isNovel);
                if (getCategoryBean != null) {
                    //获取内存中的根据漫画或轻小说获取的分类数据
                    version = getCategoryBean.getVersion();
                }
                return getCategoryBean;
            }

            @Override
            public void onAsyncPreSuccess(GetCategoryBean getCategoryBean) {
                // Data is stored only when it has groups, so an empty response does not overwrite
                // what was saved before.
                if (getCategoryBean != null && !StringUtils.isEmpty(getCategoryBean.getCategorys())) {
                    SaveObjectController.saveGetCategory(isNovel, getCategoryBean);
                }
            }

            @Override
            public void onCustomException(String error, String code) {

            }
        });
    }

    /**
     * A match needs both the same id and the same type; a null list or a null item gives false,
     * and the list is scanned in order until the first match.
     */
    private boolean isContains(ArrayList<SubCategorysBean> list, SubCategorysBean other) {
        if (list == null || other == null) {
            return false;
        }

        for (SubCategorysBean bean : list) {
            if (bean.getSubCategoryId() == other.getSubCategoryId() && bean.getSubCategoryType() == other.getSubCategoryType()) {
                return true;
            }
        }
        return false;
    }
}
