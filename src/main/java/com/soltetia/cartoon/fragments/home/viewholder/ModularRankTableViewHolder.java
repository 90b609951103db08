/*
 * Binds the header of the ranking section: the background image is sized to the full app width at
 * a fixed aspect ratio, and the more button opens the ranking screen.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.RankingActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class ModularRankTableViewHolder extends RecyclerView.ViewHolder {

    private ImageView bg;
    private ImageView more;

    public ModularRankTableViewHolder(View itemView) {
        super(itemView);
        bg = (ImageView) itemView.findViewById(R.id.iv_bg);
        more = (ImageView) itemView.findViewById(R.id.iv_more);
    }


    public void bindView(Context context) {
        // The cast needs the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        params.width = ManhuarenApplication.getWidth();
        // Multiplying before dividing keeps the result, since 198 / 1125 alone is 0 in integer
        // math; a width of 1080 gives 1080 * 198 / 1125 = 190 pixels.
        params.height = ManhuarenApplication.getWidth() * 198 / 1125;
        bg.setLayoutParams(params);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RankingActivity.class);
                context.startActivity(intent);
            }
        });

    }
}
