/*
 * Binds manga search results: each row shows a cover, a one-line name, author, theme, formatted
 * popularity and an ongoing or finished state. The first row can also show a top spacer,
 * controlled by showFirstSpace, and it always shows a top divider line.
 */
package com.soltetia.cartoon.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.SearchMangaEntity;

public class MangaSearchAdapter extends CommonAdapter<SearchMangaEntity> {

    /**
     * Defaults to true; setShowFirstSpace turns off the extra spacer above the first result.
     */
    public boolean showFirstSpace = true;

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_search_manga_item;
    }

    @Override
    public void bindView(ViewHolder holder, SearchMangaEntity entity, int position) {
        if (entity == null) {
            return;
        }
        View vSpace = holder.findView(R.id.v_space);
        SimpleDraweeView mangaConver = (SimpleDraweeView) holder.findView(R.id.iv_cartoon_conver);
        TextView mangaName = (TextView) holder.findView(R.id.tv_cartoon_name);
        TextView authorName = (TextView) holder.findView(R.id.tv_cartoon_content);
        TextView theme = (TextView) holder.findView(R.id.tv_cartoon_update);
        TextView hotAvg = (TextView) holder.findView(R.id.tv_nice_count);
        TextView mangaState = (TextView) holder.findView(R.id.tv_manga_state);
        ImageView ivNice = (ImageView) holder.findView(R.id.iv_nice);
        View topLineV = holder.findView(R.id.top_line);
        ImageView ivIsOver = (ImageView) holder.findView(R.id.iv_is_over);

        // Reset to GONE on every bind so a recycled view reused at a later position does not keep
        // the spacer.
        vSpace.setVisibility(View.GONE);
        if (showFirstSpace && position == 0) {
            vSpace.setVisibility(View.VISIBLE);
        }

        // The cover is loaded through a controller built from the cover URL.
        mangaConver.setController(DrawableHierarchyFactory.buildUriController(entity.getMangaConverimageUrl()));
        mangaName.setText(StringUtils.nullToEmpty(entity.getMangaName()));
        // 最多占一行。
        mangaName.setSingleLine(true);
        mangaName.setEllipsize(TextUtils.TruncateAt.END);
        authorName.setText(StringUtils.nullToEmpty(entity.getMangaAuthor()));
        theme.setText(StringUtils.nullToEmpty(entity.getMangaTheme()));
        // The hot value is formatted by StringUtils.formatCount; a null result shows as empty
        // text.
        hotAvg.setText(StringUtils.nullToEmpty(StringUtils.formatCount(entity.getMangaHot())));
        // An isOver value of 0 shows the ongoing label and color and hides the finished badge; any
        // other value shows the finished label, color and badge.
        if (entity.getMangaIsOver() == 0) {
            mangaState.setText(holder.getContext().getString(R.string.str_series));
            mangaState.setTextColor(holder.getContext().getResources().getColor(R.color.color_3_8F6657));
            ivIsOver.setVisibility(View.GONE);
        } else {
            mangaState.setText(holder.getContext().getString(R.string.str_over));
            mangaState.setTextColor(holder.getContext().getResources().getColor(R.color.color_8_507745));
            ivIsOver.setVisibility(View.VISIBLE);
        }

        // Only the first row shows the top line; every other row hides it, so recycled views stay
        // consistent.
        if (position == 0) {
            topLineV.setVisibility(View.VISIBLE);
        } else {
            topLineV.setVisibility(View.GONE);
        }
    }

    public void setShowFirstSpace(boolean showFirstSpace) {
        this.showFirstSpace = showFirstSpace;
    }
}
