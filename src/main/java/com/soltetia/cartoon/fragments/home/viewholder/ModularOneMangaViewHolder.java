/*
 * Shows a single manga cover card for a home-page module using only the first entry of the
 * entity's manga list. bindView copies that entry into the view's descriptor with the caller's
 * width and height, renders it, and sets a tap to open the matching channel target.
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

public class ModularOneMangaViewHolder extends RecyclerView.ViewHolder {
    private VerticalMangaView mangaView1;

    public ModularOneMangaViewHolder(View itemView) {
        super(itemView);
        mangaView1 = (VerticalMangaView) itemView.findViewById(R.id.mangaview1);
    }

    public void bindView(final Context context, final ModularMangaEntity entity, int width, int height) {
        // A null entity or empty list returns without binding, so a recycled view keeps its
        // previous data and click listener.
        if (entity == null || StringUtils.isListEmpty(entity.getMangaSectionEntities())) {
            return;
        }
        // The view's own descriptor is filled in and then set back, and bindData must run after
        // setDescriptor so the new values are drawn.
        VerticalMangaViewDescriptor descriptor = mangaView1.getDescriptor();
        descriptor.setComicId(entity.getMangaSectionEntities().get(0).getMangaId());
        descriptor.setTitle(entity.getMangaSectionEntities().get(0).getMangaName());
        descriptor.setCoverUrl(entity.getMangaSectionEntities().get(0).getMangaCoverimageUrl());
        descriptor.setLabel(entity.getMangaSectionEntities().get(0).getMangaContent());
        descriptor.setWidth(width);
        descriptor.setHeight(height);
        // The single-card layout always marks its cover as highlighted.
        descriptor.setHighlighted(true);
        descriptor.setLabelType(entity.getMangaSectionEntities().get(0).getMangaLogoType());
        mangaView1.setDescriptor(descriptor);
        mangaView1.bindData();
        mangaView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the first entry again at tap time, so it uses whatever list the
                // entity holds when tapped.
                HomeSkipUtil.openChannelTarget(context, entity.getSkipType(), entity.getMangaSectionEntities().get(0).getMangaId(), entity.getMangaSectionEntities().get(0).getMangaName());
            }
        });
    }

}
