/*
 * Backs a detail-page list whose rows are MangaDetailEntity objects, and uses each row's getId
 * value as its view type. onCreateViewHolder creates description, section and title holders for
 * types 1, 3 and 4, and a comment holder for any other value, including 2 and 5. onBindViewHolder
 * chooses its binding by holder class. Rows are added with append and removed with removeAt. A
 * partial bind carrying PAYLOAD_RECOMMEND refreshes only the recommendation part of a section row.
 * onDestory walks the attached children and stops comment and description holders.
 */
package com.soltetia.cartoon.adapter.txt;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.MangaDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MangaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 5;
    public static final int TYPE_DESCRIBE = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_SECTION = 3;//猜你喜欢大header
    public static final int TYPE_TITLE = 4;
    public static final int TYPE_ITEM_AD = 2;
    public static final String PAYLOAD_RECOMMEND = "update_recommend";// 局部刷新猜你喜欢

    private List<MangaDetailEntity> mEntities = new ArrayList<>();
    private View.OnClickListener onClickListener;
    private MangaDetailViewHolder.CommentCallBack mCommentCallBack;

    /**
     * A null list is ignored; otherwise rows are appended and the whole list is refreshed.
     */
    public void append(List<MangaDetailEntity> entities) {
        if (entities == null) {
            return;
        }
        mEntities.addAll(entities);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    // 获取最后一项的评论
    public HotCommentEntity getItemComment() {
        if (getItemCount() <= 0) {
            return null;
        }
        int end = getItemCount() - 1;
        // Only a list with at least two rows returns a comment. With 3 rows, end is 2 and row 2's
        // comment is returned; with 1 row, end is 0 and null is returned.
        if (end > 0) {
            return mEntities.get(end).getHotComment();
        }
        return null;
    }

    // 获取所有数据
    public List<MangaDetailEntity> getList() {
        // This returns the live list, so changes made through it are not notified to the adapter.
        return mEntities;
    }

    // 置空数据
    public void clear() {
        // No notify is sent here, so the caller must refresh the view after clearing.
        mEntities.clear();
    }


    @Override
    public int getItemViewType(int position) {
        // The entity id doubles as view type, so any id outside 1, 3 and 4 is drawn as a comment
        // row.
        return mEntities.get(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { //创建ViewHolder，返回每一项的布局
        if (viewType == TYPE_DESCRIBE) {
            return new MangaDetailDescribeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manga_detail_describe, parent, false));
        } else if (viewType == TYPE_SECTION) {
            return new MangaDetailSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manga_detail_section_describe, parent, false));

        } else if (viewType == TYPE_TITLE) {
            return new MangaDetailTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_title, parent, false));
        }
        return new MangaDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { //绑定ViewHolder，对应的数据给与每个item
        if (holder instanceof MangaDetailDescribeViewHolder) {
            ((MangaDetailDescribeViewHolder) holder).bindView(mEntities.get(position));
        } else if (holder instanceof MangaDetailSectionViewHolder) {
            ((MangaDetailSectionViewHolder) holder).bindView(mEntities.get(position), onClickListener);
        } else if (holder instanceof MangaDetailTitleViewHolder) {
            ((MangaDetailTitleViewHolder) holder).bindView(mEntities.get(position));
        } else {
            MangaDetailViewHolder commentHolder = (MangaDetailViewHolder) holder;
            MangaDetailEntity mangaDetailEntity = mEntities.get(position);
            // The comment holder gets the adapter position along with the row's index, title and
            // hot comment.
            commentHolder.bindView(position, mangaDetailEntity.getIndex(), mangaDetailEntity.getTitle(), mangaDetailEntity.getHotComment(), mCommentCallBack);
        }

    }

    /**
     * A non-empty payload list binds nothing unless the holder is a section row and the payloads
     * contain PAYLOAD_RECOMMEND.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // 如果payloads是空的，最后再调用这个方法，否则不会局部刷新
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            // 需要验证payloads里面的关键字，因为这里payloads里面有可能是外部传入的其它关键字
        } else if (holder instanceof MangaDetailSectionViewHolder && payloads.contains(PAYLOAD_RECOMMEND)) {
            ((MangaDetailSectionViewHolder) holder).bindRecommendMangas(mEntities.get(position));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeAt(int position) {
        // An out-of-range position is ignored.
        if (position < 0 || position >= mEntities.size()) {
            return;
        }
        mEntities.remove(position);
        notifyItemRemoved(position);
        // Once the last row is gone the whole list is refreshed.
        if (mEntities.isEmpty()) {
            notifyDataSetChanged();
        }
        // Rows after the removed one are rebound so their positions stay current. For example, 5
        // rows with position 1 removed leave 4 rows and rebind rows 1 to 3; an emptied list gives
        // a count of 0.
        notifyItemRangeChanged(position, mEntities.size() - position);
    }


    /**
     * Section rows get the click listener and comment rows get the callback at bind time, so rows
     * bound before this call keep the old values.
     */
    public void setOnClickListener(View.OnClickListener onClickListener, MangaDetailViewHolder.CommentCallBack commentCallBack) {
        this.onClickListener = onClickListener;
        this.mCommentCallBack = commentCallBack;
    }


    /**
     * Only children currently attached are visited, so recycled holders are not stopped.
     */
    public void onDestory(RecyclerView recyclerView) {
        if (null != recyclerView && null != recyclerView.getLayoutManager()) {
            // The RecyclerView must use MyLinearLayoutManager, or this cast throws.
            MyLinearLayoutManager layoutManager = (MyLinearLayoutManager) recyclerView.getLayoutManager();
            int childCount = layoutManager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tempChild = layoutManager.getChildAt(i);
                if (recyclerView.getChildViewHolder(tempChild) == null) {
                    continue;
                }
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(tempChild);
                if (viewHolder instanceof MangaDetailViewHolder) {
                    ((MangaDetailViewHolder) viewHolder).onDestroy();
                } else if (viewHolder instanceof MangaDetailDescribeViewHolder) {
                    ((MangaDetailDescribeViewHolder) viewHolder).onDestroy();
                }
            }
        }
    }

}
