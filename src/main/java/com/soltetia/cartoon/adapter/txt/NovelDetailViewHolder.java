/*
 * Shows a titled block holding a nested list of recommended books. The constructor chooses a
 * three-column grid or a vertical list, adds spacing and sets the inner adapter once. bindView
 * stores the given list reference and notifies the inner adapter. The inner adapter reads the
 * holder's entityList field directly, so that field is the only source of data for the cells.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelDetailViewHolder extends RecyclerView.ViewHolder {
  private TextView mTvTitle;
  private NovelDetailItemAdapter mAdapter;
  private RecyclerView mRecyclerView;
  private List<TxtRecommendBean> entityList;
  private Context mContext;

  public NovelDetailViewHolder(View itemView, String title) {
    // The chained constructors default grid and then history to false.
    this(itemView, title, false);
  }

  public NovelDetailViewHolder(View itemView, String title, boolean grid) {
    this(itemView, title, grid, false);
  }

  public NovelDetailViewHolder(View itemView, String title, boolean grid, boolean history) {
    super(itemView);
    mContext = itemView.getContext();
    mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    // With nested scrolling off, the inner list moves with the outer list instead of scrolling on
    // its own.
    mRecyclerView.setNestedScrollingEnabled(false);
    mTvTitle = itemView.findViewById(R.id.tv_title);
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.ItemDecoration itemDecoration;
    if (grid) {
      // The grid uses 3 columns with 10 dp spacing in both directions; the linear branch uses 10
      // dp and 0.
      layoutManager = new GridLayoutManager(itemView.getContext(), 3);
      itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), false);
    } else {
      layoutManager = new MyLinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
      itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10), 0);
    }
    mRecyclerView.setLayoutManager(layoutManager);
    // The decoration is added once, in the constructor, so repeated binds do not stack spacing.
    mRecyclerView.addItemDecoration(itemDecoration);
    mAdapter = new NovelDetailItemAdapter();
    mRecyclerView.setAdapter(mAdapter);
    mTvTitle.setText(title);
  }

  public void bindView(ArrayList<TxtRecommendBean> entityList) {
    // A null list keeps whatever was bound before.
    if (entityList == null) {
      return;
    }
    // The reference is stored, not copied, so later changes to the caller's list appear after the
    // next notify.
    this.entityList = entityList;
    mAdapter.notifyDataSetChanged();
  }


  /**
   * A non-static inner class, so it can read the enclosing holder's entityList.
   */
  public class NovelDetailItemAdapter extends RecyclerView.Adapter<NovelDetailItemViewHolder> {

    @Override
    public NovelDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new NovelDetailItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_d_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(NovelDetailItemViewHolder holder, int position) {
      // Logs every cell bind at error level.
      Logger.logError("onBindViewHolder position " + position);
      holder.bindView(entityList.get(position));
    }

    @Override
    public int getItemCount() {
      // The count is 0 until the first non-null list is bound.
      return entityList == null ? 0 : entityList.size();
    }

    @Override
    public int getItemViewType(int position) {
      // The view type equals the position, so every position has its own type and cells are never
      // reused across positions.
      return position;
    }
  }

  /**
   * Returns the live field as a raw List; it is null before the first non-null bind.
   */
  public static List getEntityList(NovelDetailViewHolder holder) {
    return holder.entityList;
  }
}
