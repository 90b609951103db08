/*
 * Binds up to three manga entries from one module entity into three fixed vertical cover views in
 * a recycler row. The constructor looks up the three views once. Each bindView call walks the
 * entity's section list in order. For each slot it fills that view's descriptor, sets the cover
 * size and binds, then attaches a click that opens the entry through the module's skip type. Slots
 * beyond the list's length are made invisible, and entries past the third are ignored.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.entity.ModularMangaEntity;

public class ModularThreeMangaViewHolder extends RecyclerView.ViewHolder {
    private VerticalMangaView mangaView1;
    private VerticalMangaView mangaView2;
    private VerticalMangaView mangaView3;

    public ModularThreeMangaViewHolder(View itemView) {
        super(itemView);
        mangaView1 = itemView.findViewById(R.id.mangaview1);
        mangaView2 = itemView.findViewById(R.id.mangaview2);
        mangaView3 = itemView.findViewById(R.id.mangaview3);
    }

    /**
     * A null entity or an empty section list returns before any view is touched, so all three
     * views keep whatever state they already had.
     */
    public void bindView(final Context context, final ModularMangaEntity entity, final int coverWidth, final int coverHeight) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isEmptyList(entity.getMangaSectionEntities())) {
            return;
        }
        mangaView1.setVisibility(View.VISIBLE);
        // The view's own descriptor object is reused and every field is overwritten before it is
        // set back and bound. The label here comes from the entry's tags.
        VerticalMangaViewDescriptor descriptor1 = mangaView1.getDescriptor();
        descriptor1.setComicId(entity.getMangaSectionEntities().get(0).getMangaId());
        descriptor1.setTitle(entity.getMangaSectionEntities().get(0).getMangaName());
        descriptor1.setCoverUrl(entity.getMangaSectionEntities().get(0).getMangaCoverimageUrl());
        descriptor1.setLabel(entity.getMangaSectionEntities().get(0).getMangaTags());
        descriptor1.setHeight(coverHeight);
        descriptor1.setWidth(coverWidth);
        descriptor1.setLabelType(entity.getMangaSectionEntities().get(0).getMangaLogoType());
        mangaView1.setDescriptor(descriptor1);
        mangaView1.bindData();
        // The listener captures the entity and reads index 0 of its section list when the click
        // happens, passing the module-level skip type with that entry's id and name.
        mangaView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSkipUtil.openChannelTarget(context, entity.getSkipType(), entity.getMangaSectionEntities().get(0).getMangaId(),entity.getMangaSectionEntities().get(0).getMangaName());
            }
        });
        // With one entry, views 2 and 3 are hidden and binding stops. INVISIBLE rather than GONE
        // keeps their space in the layout, so the filled slot does not shift.
        if (entity.getMangaSectionEntities().size() == 1) {
            mangaView2.setVisibility(View.INVISIBLE);
            mangaView3.setVisibility(View.INVISIBLE);
            return;
        }
        // A previous bind with a one-entry list may have hidden this view, so it is made visible
        // again before it is filled.
        mangaView2.setVisibility(View.VISIBLE);
        VerticalMangaViewDescriptor descriptor2 = mangaView2.getDescriptor();
        descriptor2.setComicId(entity.getMangaSectionEntities().get(1).getMangaId());
        descriptor2.setTitle(entity.getMangaSectionEntities().get(1).getMangaName());
        descriptor2.setCoverUrl(entity.getMangaSectionEntities().get(1).getMangaCoverimageUrl());
        descriptor2.setLabel(entity.getMangaSectionEntities().get(1).getMangaTags());
        descriptor2.setHeight(coverHeight);
        descriptor2.setWidth(coverWidth);
        descriptor2.setLabelType(entity.getMangaSectionEntities().get(1).getMangaLogoType());
        mangaView2.setDescriptor(descriptor2);
        mangaView2.bindData();
        mangaView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSkipUtil.openChannelTarget(context, entity.getSkipType(), entity.getMangaSectionEntities().get(1).getMangaId(),entity.getMangaSectionEntities().get(1).getMangaName());
            }
        });
        // For example, a list of size 2 fills slots 1 and 2 and hides only slot 3. Any size of 3
        // or more falls through to fill all three.
        if (entity.getMangaSectionEntities().size() == 2) {
            mangaView3.setVisibility(View.INVISIBLE);
            return;
        }
        // This is reached only with three or more entries. Any entries from index 3 on are not
        // shown.
        mangaView3.setVisibility(View.VISIBLE);
        VerticalMangaViewDescriptor descriptor3 = mangaView3.getDescriptor();
        descriptor3.setComicId(entity.getMangaSectionEntities().get(2).getMangaId());
        descriptor3.setTitle(entity.getMangaSectionEntities().get(2).getMangaName());
        descriptor3.setCoverUrl(entity.getMangaSectionEntities().get(2).getMangaCoverimageUrl());
        descriptor3.setLabel(entity.getMangaSectionEntities().get(2).getMangaTags());
        descriptor3.setHeight(coverHeight);
        descriptor3.setWidth(coverWidth);
        descriptor3.setLabelType(entity.getMangaSectionEntities().get(2).getMangaLogoType());
        mangaView3.setDescriptor(descriptor3);
        mangaView3.bindData();
        mangaView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSkipUtil.openChannelTarget(context, entity.getSkipType(), entity.getMangaSectionEntities().get(2).getMangaId(),entity.getMangaSectionEntities().get(2).getMangaName());
            }
        });
    }
}
