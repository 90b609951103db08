/*
 * Holds a spacer row between home sections; it looks up the spacing view once and has no binding
 * step.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;

public class ModularSpacingViewHolder extends RecyclerView.ViewHolder {

    private View v_spacing;

    public ModularSpacingViewHolder(View itemView) {
        super(itemView);
        v_spacing = itemView.findViewById(R.id.v_spacing);
    }

}
