/*
 * Backs a RecyclerView that edits category tags from one flat list of title rows, "my category"
 * rows (ITEM_CONTENT) and "other" rows (ITEM_OTHER). The scans start at index 1 and treat the rows
 * after it up to the first non-content row as the user's own categories. In edit mode a tap
 * toggles a tag. Removing a tag drops its content copy and clears the flag on its other row, while
 * adding one inserts a copy at the end of the content block. Each toggle saves that block through
 * SaveSharedPerencesController and raises ClassificationController's refresh flags. Outside edit
 * mode, tapping a content row stores its position in ClassificationController's jump fields and
 * finishes the activity.
 */
package com.soltetia.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.SubCategorysBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ClassificationEntity;
import com.soltetia.cartoon.module.manga.ClassificationController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * onMove and onSwiped implement ClassificationItemTouchCallback.ItemTouchAdapter; drag reordering
 * is limited to content rows inside onMove.
 */
public class ClassificationEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClassificationItemTouchCallback.ItemTouchAdapter {

    /**
     * Single source for every row; order matters because saving, insertion and grid columns all
     * rely on the content block starting at index 1.
     */
    private ArrayList<ClassificationEntity> classificationEntities = new ArrayList<>();
    /**
     * Selects both how rows bind (add/subtract icon, subtitle text) and what a tap does. setEdit
     * does not notify, so visible rows change only after a rebind the caller triggers.
     */
    private boolean isEdit;
    /**
     * Passed to setMySubCategories so the saved tags go to the novel or the non-novel store.
     */
    private boolean isNovel;
    protected Activity activity;
    protected LayoutInflater mLayoutInflater;

    // 标题、我的分类标签、其它分类标签
    public enum ITEM_TYPE {
        /**
         * Ordinals double as RecyclerView view types in getItemViewType and onCreateViewHolder.
         */
        ITEM_TITLE, ITEM_CONTENT, ITEM_OTHER
    }

    public ClassificationEditAdapter(Activity activity, boolean isNovel) {
        this.activity = activity;
        this.isNovel = isNovel;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * 当前是否为编辑模式
     *
     * @return boolean true：编辑模式  false：非编辑
     */
    public boolean isEdit() {
        return isEdit;
    }

    /**
     * 是否设置为编辑模式
     *
     * @param edit
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * 追加数据
     */
    public void append(List<ClassificationEntity> data) {
        // Neither append nor clear calls a notify method; the caller refreshes the view.
        classificationEntities.addAll(data);
    }

    /**
     * 清空数据
     */
    public void clear() {
        classificationEntities.clear();
    }

    /**
     * 获取总条目
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        return classificationEntities == null ? 0 : classificationEntities.size();
    }

    /**
     * 判断两个分类标签是否一致
     *
     * @param classificationEntity   item1
     * @param classificationEntity1  item2
     */
    private boolean labelIdentical(ClassificationEntity classificationEntity, ClassificationEntity classificationEntity1) {
        // Matches on type and id only, so a tag's content copy and its row in the other section
        // compare equal even though their item types differ.
        if (classificationEntity.getType() == classificationEntity1.getType() && classificationEntity.getId() == classificationEntity1.getId()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 我的菜单分类标签点击事件
     *
     * @param classificationEntity
     */
    private void labelTagClick(ClassificationEntity classificationEntity) {
        // Both refresh flags are raised before either branch runs, so any toggle marks the
        // category screen for reload.
        ClassificationController.needRefresh = ClassificationController.needRefreshCategory = true;
        ITEM_TYPE item_type;
        int index = 0;
        if (classificationEntity.isContains()) {
            classificationEntity.setContains(false);
            for (int i = 0; i < classificationEntities.size(); i++) {
                ClassificationEntity classificationEntity1 = classificationEntities.get(i);
                item_type = classificationEntity1.getItemType();
                if (item_type == ITEM_TYPE.ITEM_CONTENT) {
                    // 删除我的分类中的标签
                    if (labelIdentical(classificationEntity1, classificationEntity)) {
                        // Decrementing i rechecks the element that shifted into this slot. Given
                        // [title, A, B, other-title, A'], removing A deletes index 1, rechecks B
                        // at 1, and stops once A' (ITEM_OTHER) has its flag cleared.
                        classificationEntities.remove(i);
                        i--;
                    }
                } else if (item_type == ITEM_TYPE.ITEM_OTHER) {
                    // 修改其它分类条目状态
                    if (labelIdentical(classificationEntity1, classificationEntity)) {
                        classificationEntity1.setContains(false);
                        // Only the first matching other row is updated; later rows are not
                        // scanned.
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        } else {
            classificationEntity.setContains(true);
            // Finds the end of the content block: for [title, A, B, other-title, …] the first
            // non-content index at or after 1 is 3, so the new tag is inserted at 3.
            for (int i = 1; i < classificationEntities.size(); i++) {
                if (classificationEntities.get(i).getItemType() != ITEM_TYPE.ITEM_CONTENT) {
                    index = i;
                    break;
                }
            }
            ClassificationEntity classificationEntityNew = new ClassificationEntity();
            classificationEntityNew.setType(classificationEntity.getType());
            classificationEntityNew.setId(classificationEntity.getId());
            classificationEntityNew.setContains(true);
            classificationEntityNew.setContent(classificationEntity.getContent());
            classificationEntityNew.setItemType(ITEM_TYPE.ITEM_CONTENT);
            // index - 1 turns the list index into a 0-based slot within my categories (3 becomes
            // 2). That slot is what a later tap stores as the jump position.
            classificationEntityNew.setPosition(index - 1);
            classificationEntities.add(index, classificationEntityNew);
            notifyDataSetChanged();
        }
        // Runs after both branches so the stored tag list always follows the latest toggle.
        saveMySubCategory();
    }

    /**
     * 获取具体的 item 视图类型
     *
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        // A missing list, negative position or null entry falls back to the content view type.
        if (classificationEntities == null || position < 0) {
            return ITEM_TYPE.ITEM_CONTENT.ordinal();
        }
        if (classificationEntities.get(position) == null) {
            return ITEM_TYPE.ITEM_CONTENT.ordinal();
        }
        return classificationEntities.get(position).getItemType().ordinal();
    }

    /**
     * Returns the live list, so changes made through it alter the adapter without any notify call.
     */
    public List<ClassificationEntity> getList() {
        return classificationEntities;
    }

    /**
     * 持久化我的分类标签
     */
    public void saveMySubCategory() {
        SubCategorysBean subCategorysBean = null;
        ArrayList<SubCategorysBean> subCategorysBeans = new ArrayList<>();
        ClassificationEntity classificationEntity = null;
        // Saves only the run of ITEM_CONTENT rows from index 1 up to the first other row, in
        // current list order. onMove does not call this, so a drag's order is stored only at the
        // next save.
        for (int i = 1; i < classificationEntities.size(); i++) {
            classificationEntity = classificationEntities.get(i);
            if (classificationEntity.getItemType() != ITEM_TYPE.ITEM_CONTENT) {
                break;
            }
            subCategorysBean = new SubCategorysBean();
            subCategorysBean.setSubCategoryId(classificationEntity.getId());
            subCategorysBean.setSubCategoryType(classificationEntity.getType());
            subCategorysBean.setSubCategoryName(classificationEntity.getContent());
            subCategorysBeans.add(subCategorysBean);
        }
        SaveSharedPerencesController.setMySubCategories(isNovel, subCategorysBeans);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ItemContentViewHolder serves both content and other rows, since onCreateViewHolder
        // builds it for both view types.
        if (holder instanceof ItemContentViewHolder) {
            ItemContentViewHolder.bindContentView((ItemContentViewHolder) holder, classificationEntities.get(position), isEdit(), position);
            final ClassificationEntity classificationEntity = classificationEntities.get(position);
            // A new listener is set on every bind, capturing the entity at this position so a
            // recycled view never acts on a stale item.
            ItemContentViewHolder.getItemView((ItemContentViewHolder) holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 编辑状态时，进行添加或删除标签操作
                    if (isEdit()) {
                        // In edit mode the tap toggles the tag whatever the row type, then stops.
                        labelTagClick(classificationEntity);
                        return;
                    }
                    // 非编辑状态时，用于返回上一页，并将选中标签回传
                    if (classificationEntity.getItemType() == ITEM_TYPE.ITEM_CONTENT && activity != null) {
                        ClassificationController.needJumpPage = ClassificationController.needJump = true;
                        // Uses the entity's stored position, not the adapter position. For
                        // inserted tags that is the index - 1 slot; for loaded rows it is whatever
                        // the loader set.
                        ClassificationController.jumpPage = ClassificationController.jumpPosition = classificationEntity.getPosition();
                        activity.finish();
                    }
                }
            });
        } else if (holder instanceof ItemTitleViewHolder) {
            ItemTitleViewHolder.bindTitleView((ItemTitleViewHolder) holder, classificationEntities.get(position), isEdit());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TITLE.ordinal()) {
            return new ItemTitleViewHolder(mLayoutInflater.inflate(R.layout.item_classification_title, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_CONTENT.ordinal() || viewType == ITEM_TYPE.ITEM_OTHER.ordinal()) {
            return new ItemContentViewHolder(mLayoutInflater.inflate(R.layout.item_classification_content, parent, false));
        } else {
            // A view type outside the three ordinals yields no holder.
            return null;
        }
    }

    /**
     * 交换 Item
     *
     * @param fromPosition 来源位置
     * @param toPosition   目的地位置
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (StringUtils.isValidIndex(fromPosition, classificationEntities.size())
                && StringUtils.isValidIndex(toPosition, classificationEntities.size())) {
            // Both ends must be content rows, so a drag can never move a tag past the header or
            // into the other section.
            if ((classificationEntities.get(fromPosition).getItemType().ordinal() == ITEM_TYPE.ITEM_CONTENT.ordinal())
                    && (classificationEntities.get(toPosition).getItemType().ordinal() == ITEM_TYPE.ITEM_CONTENT.ordinal())) {
                // Adjacent swaps shift the range by one. Moving 1 to 3 on [T, A, B, C] gives [T,
                // B, C, A], the same as remove-then-insert, which matches notifyItemMoved.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(classificationEntities, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(classificationEntities, i, i - 1);
                    }
                }
                notifyItemMoved(fromPosition, toPosition);
                // The reorder raises the refresh flags but is not saved here.
                ClassificationController.needRefresh = ClassificationController.needRefreshCategory = true;
            }
        }

    }

    @Override
    public void onSwiped(int position) {
        // Removes whatever row sits at position, with no type check, no flag change and no save.
        classificationEntities.remove(position);
        notifyItemRemoved(position);
    }

    public static class ItemTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView subTitleTv;
        public View spaceVi;

        public ItemTitleViewHolder(View itemView) {
            super(itemView);
            spaceVi = itemView.findViewById(R.id.v_space);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleTv = (TextView) itemView.findViewById(R.id.tv_sub_title);
        }

        /**
         * The static entry point delegates to the private binder, and a null entity leaves the row
         * unchanged.
         */
        public static void bindTitleView(ItemTitleViewHolder itemTitleViewHolder, ClassificationEntity classificationEntity, boolean isEdit) {
            itemTitleViewHolder.bindView(classificationEntity, isEdit);
        }

        private void bindView(ClassificationEntity classificationEntity, boolean isEdit) {
            if (classificationEntity == null) {
                return;
            }
            titleTv.setText(StringUtils.nonNull(classificationEntity.getTitle()));
            // An empty content hides the subtitle. Otherwise edit mode shows the entity's content,
            // and normal mode shows a fixed hint string.
            if (StringUtils.isEmpty(classificationEntity.getContent())) {
                subTitleTv.setVisibility(View.GONE);
            } else {
                subTitleTv.setText(isEdit ? StringUtils.nonNull(classificationEntity.getContent()) : "（点击进入频道）");
                subTitleTv.setVisibility(View.VISIBLE);
            }
            if (classificationEntity.isSpace()) {
                spaceVi.setVisibility(View.VISIBLE);
            } else {
                spaceVi.setVisibility(View.GONE);
            }
        }

    }

    public static class ItemContentViewHolder extends RecyclerView.ViewHolder {
        private TextView contentTv;
        private ImageView labelTagIv;
        private Context mContext;
        private View itemView;

        public ItemContentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.mContext = itemView.getContext();
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            labelTagIv = (ImageView) itemView.findViewById(R.id.iv_label_tag);
        }

        public static View getItemView(ItemContentViewHolder itemContentViewHolder) {
            return itemContentViewHolder.itemView;
        }

        public static void bindContentView(ItemContentViewHolder itemContentViewHolder, ClassificationEntity classificationEntity, boolean isEdit, int position) {
            itemContentViewHolder.bindView(classificationEntity, isEdit, position);
        }

        private void bindView(ClassificationEntity classificationEntity, boolean isEdit, int position) {

            if (classificationEntity == null) {
                return;
            }
            if (isEdit) {
                // A tag already in my categories shows the subtract icon and any other shows the
                // add icon, matching what labelTagClick will do on tap.
                if (classificationEntity.isContains()) {
                    labelTagIv.setImageResource(R.mipmap.icon_label_tag_subtract);
                } else {
                    labelTagIv.setImageResource(R.mipmap.icon_label_tag_add);
                }
                labelTagIv.setVisibility(View.VISIBLE);
            } else {
                labelTagIv.setVisibility(View.GONE);
            }
            contentTv.setText(StringUtils.nonNull(classificationEntity.getContent()));
            // Content rows derive their grid slot from the adapter position minus the header:
            // position 5 gives slot 4, which is column 0. Other rows use their stored position
            // instead.
            if (classificationEntity.getItemType().ordinal() == ITEM_TYPE.ITEM_CONTENT.ordinal()) {
                setGridSpacingDecoration(position - 1, contentTv);
            } else {
                setGridSpacingDecoration(classificationEntity.getPosition(), contentTv);
            }

        }

        /**
         * 设置网格中的元素边距（每行 4 列）
         *
         * @param position            当前位置
         * @param containerRelaLayout container 布局
         */
        private void setGridSpacingDecoration(int position, View containerRelaLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerRelaLayout.getLayoutParams();
            int FF = mContext.getResources().getDimensionPixelSize(R.dimen.space_5);
            int F1 = mContext.getResources().getDimensionPixelSize(R.dimen.space_6);
            int LL = mContext.getResources().getDimensionPixelSize(R.dimen.space_9);
            // Four columns: column 0 gets left 2×space_6 and right space_6, column 3 gets left
            // space_6 and right 2×space_6, and columns 1–2 get space_9 on both sides. Top and
            // bottom are always space_5. A negative slot such as -1 gives -1 % 4 = -1 in Java and
            // takes the middle-column margins.
            switch (position % 4) {
                case 0: {// 左
                    // left, top, right, bottom
                    layoutParams.setMargins(1 * F1 * 2, FF, F1, FF);
                    containerRelaLayout.setLayoutParams(layoutParams);
                    break;
                }
                case 3: {// 右
                    // left, top, right, bottom
                    layoutParams.setMargins(1 * F1, FF, F1 * 2, FF);
                    containerRelaLayout.setLayoutParams(layoutParams);
                    break;
                }
                default: {// 中间
                    // left, top, right, bottom
                    layoutParams.setMargins(LL, FF, LL, FF);
                    containerRelaLayout.setLayoutParams(layoutParams);
                    break;
                }
            }
        }
    }

}
