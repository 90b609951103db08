/*
 * Binds a section title row on the home page and makes the whole row open that section's target,
 * choosing the novel or manga route from the entity.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeBaseEntity;

public class ModularTableViewHolder extends RecyclerView.ViewHolder {

    private TextView title;

    public ModularTableViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_content);

    }

    public void bindView(final HomeBaseEntity entity) {
        title.setText(StringUtils.toText(entity.getContentTv()));
        if (itemView != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Novel sections go to the column target and all others to the manga target;
                    // both get the entity's skip type, id, title and book type, with the context
                    // taken from the row view.
                    if (entity.isNovel()){
                        HomeSkipUtil.openColumnTarget(itemView.getContext(), entity.getSkipType(), entity.getId(), entity.getTitle(),entity.getBookType());
                    } else {
                        HomeSkipUtil.openMangaTarget(itemView.getContext(), entity.getSkipType(), entity.getId(), entity.getTitle(),entity.getBookType());
                    }
                }
            });
        }
    }
}
