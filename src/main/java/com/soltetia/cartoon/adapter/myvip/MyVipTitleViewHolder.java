/*
 * Shows a section title and sizes a spacer view above it, so that each title row can sit at a
 * different distance from the row before it.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;

public class MyVipTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private View whiteSpace;

    public MyVipTitleViewHolder(View itemView) {
        super(itemView);
        whiteSpace = itemView.findViewById(R.id.white_space);
        mTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    /**
     * The position argument is used as the spacer height in pixels, e.g. 24 gives a 24px gap; the
     * title falls back to safeString for null.
     */
    public void bindView(String s, int position) {
        mTitle.setText(StringUtils.safeString(s));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) whiteSpace.getLayoutParams();
        // Without layout params the height cannot be set, so only the title is updated.
        if (layoutParams != null) {
            layoutParams.height = position;
            whiteSpace.setLayoutParams(layoutParams);
        }
    }

}
