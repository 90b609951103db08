/*
 * Builds one data row beneath the column header: the first string becomes a left-aligned label,
 * and each later string becomes a centered yes/no icon. It uses the same 1.3 and 1 weights and the
 * same left padding as the header row, so the cells line up with the column names. Each bind
 * clears the row and rebuilds it from the list.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

/**
 * 每行的viewholder
 */
public class MyVipDataRowViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mRootLl;

    public MyVipDataRowViewHolder(@NonNull View itemView) {
        super(itemView);
        mRootLl = itemView.findViewById(R.id.ll_root_layout);
    }

    public void bindView(ArrayList<String> list) {
        // Cleared before the list check, so a null or empty list leaves the row blank.
        mRootLl.removeAllViews();
        if (!StringUtils.isListEmpty(list)) {
            if (itemView.getContext() != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        TextView textView = new TextView(itemView.getContext());
                        textView.setTextColor(itemView.getContext().getResources().getColor(R.color.color_front1));
                        int textSize = (int) itemView.getContext().getResources().getDimension(R.dimen.text_size_12);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // Weight 1.3 must stay equal to the header's first column, or the label
                        // column and the icon columns drift out of line.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.3f);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(list.get(i));
                        textView.setGravity(Gravity.LEFT);
                        int marginLeft = (int) itemView.getContext().getResources().getDimension(R.dimen.text_size_10);
                        textView.setPadding(marginLeft, 0, 0, 0);
                        mRootLl.addView(textView);
                    } else {
                        ImageView imageView = new ImageView(itemView.getContext());
                        // The icon fills the cell height and is centered without scaling.
                        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        imageView.setLayoutParams(imgParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        // Only the exact string "0" picks the false icon; any other value,
                        // including "" or "1", picks the true icon. A null entry throws
                        // NullPointerException here.
                        imageView.setImageResource(list.get(i).equals("0") ?
                                R.mipmap.icon_my_vip_false : R.mipmap.icon_my_vip_true);
                        mRootLl.addView(imageView);
                    }
                }
            }
        }

    }
}
