/*
 * Binds only the first entry of a module into a text-style row showing cover, name, content and
 * author. A row of tag chips is rebuilt on every bind from the entry's space-separated tags
 * string. A click anywhere on the item opens that first entry through the module's skip type.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ModularMangaEntity;

public class ModularTxtViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView mCoverIv;
    private TextView mNameTv, mContentTv, mAuthorTv;
    private LinearLayout mTagLl;

    private View mLine;

    public ModularTxtViewHolder(View itemView) {
        super(itemView);
        mCoverIv = itemView.findViewById(R.id.iv_cover);
        mNameTv = itemView.findViewById(R.id.tv_name);
        mContentTv = itemView.findViewById(R.id.tv_content);
        mAuthorTv = itemView.findViewById(R.id.tv_author);
        mTagLl = itemView.findViewById(R.id.ll_tag);

        mLine = itemView.findViewById(R.id.line);
    }

    /**
     * A null entity or an empty section list returns before any view or listener is set.
     */
    public void bindView(final Context context, final ModularMangaEntity entity) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isEmptyList(entity.getMangaSectionEntities())) {
            return;
        }
        mCoverIv.setImageURI(StringUtils.nullToEmpty(entity.getMangaSectionEntities().get(0).getMangaCoverimageUrl()));
        mNameTv.setText(StringUtils.nullToEmpty(entity.getMangaSectionEntities().get(0).getMangaName()));
        String mangaContent = entity.getMangaSectionEntities().get(0).getMangaContent();
        mContentTv.setText(StringUtils.nullToEmpty(mangaContent));
        mAuthorTv.setText(StringUtils.nullToEmpty(entity.getMangaSectionEntities().get(0).getMangaAuthor()));

        // Chips are created fresh on each bind, so clearing first stops a recycled row from
        // keeping chips from its last bind.
        mTagLl.removeAllViews();

        String mangaTags = entity.getMangaSectionEntities().get(0).getMangaTags();
        if (!StringUtils.isEmpty(mangaTags)) {
            // Splitting on a single space turns "action comedy" into two chips. Two spaces in a
            // row yield an empty element, which still gets its own chip.
            String[] split = mangaTags.split(" ");
            for (String s : split) {
                TextView textView = new TextView(context);
                // The padding and margin values are raw pixels, while setTextSize(11) is in scaled
                // pixels.
                textView.setPadding(20, 0, 20, 0);
                textView.setText(StringUtils.nullToEmpty(s));
                textView.setBackgroundResource(R.mipmap.icon_txt_read_rectangle);
                textView.setTextSize(11);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.color_front2));
                LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every chip, including the first, gets a 10-pixel left margin.
                layoutParams.setMargins(10, 0, 0, 0);
                mTagLl.addView(textView, layoutParams);
            }
        }

        // The listener is set on the whole item view and reads index 0 when clicked.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSkipUtil.openChannelTarget(context, entity.getSkipType(), entity.getMangaSectionEntities().get(0).getMangaId(), entity.getMangaSectionEntities().get(0).getMangaName());
            }
        });
    }
}
