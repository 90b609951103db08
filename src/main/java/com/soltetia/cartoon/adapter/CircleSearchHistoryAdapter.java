/*
 * Binds each search-history string to a row showing its text, a delete icon and a divider. Tapping
 * the icon deletes that record through SearchRecordController, then rebuilds the adapter's items
 * from getRecords(3). If nothing is left, it hides the rl_history_search layout in whichever of
 * the two search activities hosts the list.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SearchRecordController;

/**
 * @功能 搜索历史记录适配器
 */
public class CircleSearchHistoryAdapter extends CommonAdapter<String> {

    /**
     * Kept so the delete handler can reach the hosting activity's views. Only SearchActivity and
     * NewSearchActivity are checked, so any other context leaves the history layout visible.
     */
    public Context context;

    public CircleSearchHistoryAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_history_search_item;
    }

    /**
     * 绑定视图
     */
    @Override
    public void bindView(final ViewHolder holder, final String item, final int position) {
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        ImageView imageView = (ImageView) holder.findView(R.id.iv_right);
        View  v_line=holder.findView(R.id.v_line);
        tv_content.setText(StringUtils.nonNull(item));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1、删除历史记录
                SearchRecordController.deleteRecord(StringUtils.nonNull(item));
                // The list is rebuilt from the store rather than having one entry dropped, so the
                // rows match whatever the store holds after the deletion.
                clearItems();
                appendItems(SearchRecordController.getRecords(3));
                // 2、没有记录时隐藏历史记录布局
                if(getCount() == 0) {
                    if (context instanceof SearchActivity) {
                        ((SearchActivity) context).findViewById(R.id.rl_history_search).setVisibility(View.GONE);
                    } else if(context instanceof NewSearchActivity){
                        ((NewSearchActivity) context).findViewById(R.id.rl_history_search).setVisibility(View.GONE);
                    }
                }
            }
        });
        /*最后一条分割线不留左边距，其余分割线留左边距*/
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_line.getLayoutParams();// 按照父容器设置子视图的属性
        // With 3 items, position 2 gets zero left margin, while positions 0 and 1 get space_10 as
        // the left margin.
        if((getCount()-1)==(position)){
            layoutParams.setMargins(0,0,0,0);
        }else {
            // getDimension returns pixels as a float, and the cast truncates any fraction.
            layoutParams.setMargins((int) holder.getContext().getResources().getDimension(R.dimen.space_10),0,0,0);
        }
        v_line.setLayoutParams(layoutParams);
    }
}
