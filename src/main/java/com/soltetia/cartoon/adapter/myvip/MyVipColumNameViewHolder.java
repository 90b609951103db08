/*
 * Builds a header row of column names, creating one TextView per string inside a horizontal-weight
 * LinearLayout. The first column is wider and left-aligned with left padding; the rest share equal
 * widths and are centered. The weights match the data-row holder, so the header lines up with the
 * rows beneath it.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

/**
 * 列名行的viewholder
 */
public class MyVipColumNameViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mRootLl;

    public MyVipColumNameViewHolder(@NonNull View itemView) {
        super(itemView);
        mRootLl = itemView.findViewById(R.id.ll_root_layout);
    }

    public void bindView(ArrayList<String> list) {
        // The row is cleared before the list check, so a null or empty list leaves the row blank
        // rather than keeping old headers.
        mRootLl.removeAllViews();
        if (!StringUtils.isListEmpty(list)) {
            if (itemView.getContext() != null) {
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = new TextView(itemView.getContext());
                    textView.setTextColor(itemView.getContext().getResources().getColor(R.color.color_front2));
                    int textSize = (int) itemView.getContext().getResources().getDimension(R.dimen.text_size_12);
                    // getDimension already returns pixels, so the PX unit keeps the size from
                    // being scaled a second time, as the default sp unit would.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setText(list.get(i));
                    if (i == 0) {
                        // A width of 0 lets the weight decide the share. With three columns the
                        // total weight is 3.3, so the first column gets about 39% and each of the
                        // others about 30%.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.3f);
                        textView.setLayoutParams(layoutParams);
                        textView.setGravity(Gravity.LEFT);
                        // The text_size_10 dimension value is used as the left padding, in pixels.
                        int marginLeft = (int) itemView.getContext().getResources().getDimension(R.dimen.text_size_10);
                        textView.setPadding(marginLeft, 0, 0, 0);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        textView.setLayoutParams(layoutParams);
                        textView.setGravity(Gravity.CENTER);

                    }
                    mRootLl.addView(textView);
                }
            }
        }

    }
}
