/*
 * Holds the title row of a manga detail list and sets its text from the entity's title.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaDetailEntity;

public class MangaDetailTitleViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private TextView title;

    public MangaDetailTitleViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.tv_title);
    }

    /**
     * The entity must not be null, because getTitle is called on it without a check.
     */
    public void bindView(MangaDetailEntity entity) {

        title.setText(StringUtils.nonNullString(entity.getTitle()));
    }
}
