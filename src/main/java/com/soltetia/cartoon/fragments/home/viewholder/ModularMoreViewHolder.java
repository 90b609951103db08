/*
 * Binds the "more" footer row of a home-page module, setting its label and, for novel modules,
 * padding that depends on where the row sits in the list. A tap opens either a novel column or a
 * manga list, chosen by the entity's isNovel flag.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class  ModularMoreViewHolder extends RecyclerView.ViewHolder {
    private View mMoreView;
    private TextView more;
    private Context mContext;
    /**
     * This field shadows the inherited itemView but holds the same view passed to the constructor.
     */
    private View itemView;


    public ModularMoreViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        this.itemView = itemView;
        mMoreView = itemView.findViewById(R.id.ll_more);
        more = (TextView) itemView.findViewById(R.id.tv_more);
    }

    public void bindView(int position, int count, final HomeBaseEntity entity) {
        Logger.logError("bindView position " + position + " count " + count);
        if(null == entity){
            return;
        }
        // Falls back to the "more" string resource when the entity's text is empty.
        more.setText(StringUtils.defaultIfEmpty(entity.getContentTv(), mContext.getString(R.string.str_h_more)));
        // Only novel rows get padding set here; other rows keep whatever padding the layout or a
        // previous bind gave them.
        if(entity.isNovel()){
            // Positions 4 and 7 get no top padding, the last position (count - 1) gets 15dp above
            // and below, and every other position gets 15dp on top only; positions 4 and 7 are
            // checked first, so they win even when one is the last.
            if(position ==4 || position ==7){
                itemView.setPadding(0, ScreenUtils.dpToPx(0), 0, 0);
            } else if(position == count - 1){
                itemView.setPadding(0, ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15));
            } else {
                itemView.setPadding(0, ScreenUtils.dpToPx(15), 0, 0);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Novel entities pass their book type and open a column target; other entities
                // pass their manga type and open a manga target.
                if(entity.isNovel()){
                    HomeSkipUtil.openColumnTarget(itemView.getContext(), entity.getSkipType(), entity.getId(), entity.getTitle(), entity.getBookType());
                } else {
                    HomeSkipUtil.openMangaTarget(itemView.getContext(), entity.getSkipType(), entity.getId(), entity.getTitle(), entity.getMangaType());
                }

            }
        });
    }

}
