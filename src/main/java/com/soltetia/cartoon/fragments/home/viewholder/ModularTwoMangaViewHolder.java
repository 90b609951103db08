/*
 * Binds up to two manga entries from a module entity into two vertical cover views, following the
 * same fill, bind and click steps as the three-slot holder. There are two differences: each cover
 * is switched to center-crop before its descriptor is filled, and the label shows the entry's
 * content text rather than its tags. A one-entry list hides the second slot, and entries past the
 * second are ignored.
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

public class ModularTwoMangaViewHolder extends RecyclerView.ViewHolder {
    private VerticalMangaView mangaView1;
    private VerticalMangaView mangaView2;

    public ModularTwoMangaViewHolder(View itemView) {
        super(itemView);
        mangaView1 = itemView.findViewById(R.id.mangaview1);
        mangaView2 = itemView.findViewById(R.id.mangaview2);
    }

    /**
     * A null entity or an empty section list returns at once and leaves both views untouched.
     */
    public void bindView(final Context context, final ModularMangaEntity entity, final int coverWidth, final int coverHeight) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isEmptyList(entity.getMangaSectionEntities())) {
            return;
        }
        mangaView1.setVisibility(View.VISIBLE);
        // Center-crop is applied again on every bind, before the descriptor is filled and bound.
        mangaView1.setCoverCenterCrop();
        VerticalMangaViewDescriptor descriptor1 = mangaView1.getDescriptor();
        descriptor1.setComicId(entity.getMangaSectionEntities().get(0).getMangaId());
        descriptor1.setTitle(entity.getMangaSectionEntities().get(0).getMangaName());
        descriptor1.setCoverUrl(entity.getMangaSectionEntities().get(0).getMangaCoverimageUrl());
        // Label text is the entry's content here, not its tags.
        descriptor1.setLabel(entity.getMangaSectionEntities().get(0).getMangaContent());
        descriptor1.setHeight(coverHeight);
        descriptor1.setWidth(coverWidth);
        descriptor1.setLabelType(entity.getMangaSectionEntities().get(0).getMangaLogoType());
        mangaView1.setDescriptor(descriptor1);
        mangaView1.bindData();
        // The click reads index 0 at click time and opens it with the module's skip type.
        mangaView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSkipUtil.openChannelTarget(context, entity.getSkipType(), entity.getMangaSectionEntities().get(0).getMangaId(),entity.getMangaSectionEntities().get(0).getMangaName());
            }
        });
        // With a single entry the second view becomes INVISIBLE, which keeps its slot's space, and
        // binding ends.
        if (entity.getMangaSectionEntities().size() == 1) {
            mangaView2.setVisibility(View.INVISIBLE);
            return;
        }
        // This is reached with two or more entries. The view is re-shown because an earlier
        // one-entry bind may have hidden it.
        mangaView2.setCoverCenterCrop();
        mangaView2.setVisibility(View.VISIBLE);
        VerticalMangaViewDescriptor descriptor2 = mangaView2.getDescriptor();
        descriptor2.setComicId(entity.getMangaSectionEntities().get(1).getMangaId());
        descriptor2.setTitle(entity.getMangaSectionEntities().get(1).getMangaName());
        descriptor2.setCoverUrl(entity.getMangaSectionEntities().get(1).getMangaCoverimageUrl());
        descriptor2.setLabel(entity.getMangaSectionEntities().get(1).getMangaContent());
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
    }
}
