/*
 * Binds one manga row of the ranking list: cover, name, intro and newest-update text, a rank badge
 * chosen from the entity's zero-based position, and a tap that opens the manga's detail screen
 * with its id. Padding, divider and badge are set on every bind because the holder is reused for
 * different positions.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ModularRankSectionEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class ModularRankViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView mangaCover;
    private TextView mangaName;
    private TextView mangaContent;
    private TextView mangaUpdate;

    private ImageView rank;
    private TextView rankTv;

    private View line;

    private RelativeLayout rlRank;

    public ModularRankViewHolder(View itemView) {
        super(itemView);
        mangaCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_manga_conver);
        mangaName = (TextView) itemView.findViewById(R.id.tv_manga_name);
        mangaContent = (TextView) itemView.findViewById(R.id.tv_manga_content);
        mangaUpdate = (TextView) itemView.findViewById(R.id.tv_manga_update);
        rank = (ImageView) itemView.findViewById(R.id.iv_rank);
        rankTv = (TextView) itemView.findViewById(R.id.iv_rank_tv);
        line = itemView.findViewById(R.id.bottom_view_line);
        rlRank = (RelativeLayout) itemView.findViewById(R.id.rl_rank);
    }

    public void bindView(final Context context, final ModularRankSectionEntity entity) {
        mangaCover.setImageURI(Uri.parse(StringUtils.toText(entity.getMangaCoverimageUrl())));
        mangaName.setText(StringUtils.toText(entity.getMangaName()));
        mangaContent.setText(StringUtils.toText(entity.getMangaIntro()));
        // The update line is the localized prefix string followed by the newest content text.
        mangaUpdate.setText(ManhuarenApplication.getInstance().getString(R.string.str_update_to) + StringUtils.toText(entity.getMangaNewestContent()));

        // Defaults for ranks below 10: no divider and a 20dp top padding; ranks 10 and above
        // override both further down.
        line.setVisibility(View.GONE);

        rlRank.setPadding(0, ScreenUtils.dipToPx((float) 20), 0, 0);
        // Positions 0 to 2 get medal icons and no number text.
        if (entity.get_position() == 0) {
            rank.setImageResource(R.mipmap.h_icon_rank1);
            rankTv.setText("");
        } else if (entity.get_position() == 1) {
            rank.setImageResource(R.mipmap.h_icon_rank2);
            rankTv.setText("");
        } else if (entity.get_position() == 2) {
            rank.setImageResource(R.mipmap.h_icon_rank3);
            rankTv.setText("");
        } else {
            String position = "";

            // Other ranks show the 1-based number padded to two digits: position 8 gives "09",
            // while position 9 gives "10", shows the divider and drops the top padding.
            if (entity.get_position() < 9) {
                position = "0" + (entity.get_position() + 1);
                line.setVisibility(View.GONE);
            } else {
                position = "" + (entity.get_position() + 1);

                line.setVisibility(View.VISIBLE);

                rlRank.setPadding(0, 0, 0, 0);
            }

            rankTv.setText(position);
            // Resource id 0 clears a medal left from an earlier bind of a recycled holder.
            rank.setImageResource(0);
        }
        rank.setVisibility(View.VISIBLE);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("mangaId", entity.getMangaId());
                context.startActivity(intent);
            }
        });

    }

}
