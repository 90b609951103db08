/*
 * Binds manga entries into list rows that show a cover, name, newest-content text, tags, an
 * optional tag label and an optional rotated finished badge. Rows are reused by storing a
 * ViewHolder in the view tag. Every field is rewritten on each bind, so a recycled row keeps none
 * of the previous entry's state. The holder's views are reached through its static accessor
 * methods.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RotateTextView;
import com.soltetia.cartoon.config.AppConfig;

public class LimitedTimeFreeAdapter  extends AdapterBase<GetSectionMangaListBean.Manga> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_AD = 1;

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available to reuse, so one is inflated and its holder
        // attached as the tag that the else branch reads back.
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_limited_time_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetSectionMangaListBean.Manga manga = getItem(position);
        // The cover is loaded through a controller that DrawableHierarchyFactory builds from the
        // entry's image URL.
        ViewHolder.getMangaConver(holder).setController(DrawableHierarchyFactory.buildUriController(manga.getMangaCoverimageUrl()));
        ViewHolder.getMangaName(holder).setText(StringUtils.nullToEmpty(manga.getMangaName()));
        ViewHolder.getMangaIntro(holder).setText(StringUtils.nullToEmpty(manga.getMangaNewestContent()));
        ViewHolder.getMangaType(holder).setText(StringUtils.nullToEmpty(manga.getMangaTags()));
        // Logo types 1 to 5 map to SECTION_TAG_NAMES indices 0 to 4, so type 3 shows SECTION_TAG_NAMES[2]. Any
        // other value hides the label. That includes 0 and negatives, which would otherwise index
        // out of range.
        if (manga.getMangaLogoType() >= 1 && manga.getMangaLogoType() <= 5 ){
            ViewHolder.getLabel(holder).setVisibility(View.VISIBLE);
            ViewHolder.getLabel(holder).setText(AppConfig.SECTION_TAG_NAMES[manga.getMangaLogoType() - 1]);
            // Type 1 gets the green label background and types 2 to 5 the red one.
            if (manga.getMangaLogoType() == 1) {
                ViewHolder.getLabel(holder).setBackgroundResource(R.mipmap.bg_green_label);
            } else {
                ViewHolder.getLabel(holder).setBackgroundResource(R.mipmap.bg_red_label);
            }
        } else {
            ViewHolder.getLabel(holder).setVisibility(View.GONE);
        }
        // Only an isOver value of exactly 1 shows the badge; every other value, including 0, hides
        // it, so a recycled row cannot keep a stale badge.
        if (manga.getMangaIsOver() == 1) {
            ViewHolder.getMangaLabelRtv(holder).setVisibility(View.VISIBLE);
            ViewHolder.getMangaLabelRtv(holder).setText(ManhuarenApplication.getInstance().getString(R.string.str_lim_over));
        } else {
            ViewHolder.getMangaLabelRtv(holder).setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the six row views found once at inflation; the fields are private and are read only
     * through the static getters below.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RotateTextView mangaLabelRtv;
        private SimpleDraweeView mangaConver;
        private TextView mangaName;
        private TextView mangaIntro;
        private TextView mangaType;
        private TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            mangaLabelRtv = itemView.findViewById(R.id.rtv_manga_label);
            mangaConver = itemView.findViewById(R.id.iv_manga_conver);
            mangaName = itemView.findViewById(R.id.tv_manga_name);
            mangaIntro = itemView.findViewById(R.id.tv_manga_section);
            mangaType = itemView.findViewById(R.id.tv_manga_type);
            label = itemView.findViewById(R.id.tv_label);
        }

        /**
         * Each static getter returns the matching field of the given holder, which must not be
         * null.
         */
        public static TextView getMangaName(ViewHolder holder){
            return holder.mangaName;
        }

        public static TextView getMangaIntro(ViewHolder holder){
            return holder.mangaIntro;
        }

        public static TextView getMangaType(ViewHolder holder){
            return holder.mangaType;
        }

        public static SimpleDraweeView getMangaConver(ViewHolder holder){
            return holder.mangaConver;
        }

        public static RotateTextView getMangaLabelRtv(ViewHolder holder){
            return holder.mangaLabelRtv;
        }

        public static TextView getLabel(ViewHolder holder){
            return holder.label;
        }
    }
}
