/*
 * Deprecated grid adapter for labelled bitmap tiles, each with a checkbox. The checked state of
 * each position is kept in checkedPositions, so it survives row recycling. A checked tile is
 * dimmed to 0.5 image and 0.3 label alpha, compared with 1.0 and 0.8 when unchecked. Clicking the
 * tile toggles its checkbox.
 */
package com.soltetia.cartoon.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;

@Deprecated
public class CircleDetailLabelledAdapter extends CommonAdapter<Bitmap> {
    /**
     * Keyed by adapter position. Missing keys read as false, so tiles not yet touched start
     * unchecked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    @Override
    public int getItemLayoutId() {
        return R.layout.gv_item_detail_labelled;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindView(ViewHolder holder, Bitmap bitmap, int position) {
        final TextView tvDetailLabelled = (TextView) holder.findView(R.id.tv_detail_labelled);
        final CheckBox cbLabelledLove = (CheckBox) holder.findView(R.id.cb_detail_labelled_love);
        final ImageView ivDetailLabelled = (ImageView) holder.findView(R.id.iv_detail_labelled);
        RelativeLayout rlLabelled = (RelativeLayout) holder.findView(R.id.rl_detail_labelled);
        // The image is taken from getItems2() at this position rather than from the bitmap
        // parameter.
        ivDetailLabelled.setImageBitmap(this.getItems2().get(position));
        // An alpha of 153 out of 255 makes the label background about 60% opaque.
        tvDetailLabelled.getBackground().setAlpha(153);
        final int pos = position;
        // The old listener is removed before the saved state is restored. Otherwise setChecked on
        // a recycled checkbox would fire the previous row's listener and write into that row's
        // position.
        cbLabelledLove.setOnCheckedChangeListener(null);
        cbLabelledLove.setChecked(checkedPositions.get(pos));
        ivDetailLabelled.setAlpha(cbLabelledLove.isChecked() ? 0.5f : 1.0f);
        tvDetailLabelled.setAlpha(cbLabelledLove.isChecked() ? 0.3f : 0.8f);
        cbLabelledLove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedPositions.put(pos, isChecked);
                if (cbLabelledLove.isChecked()) {
                    ivDetailLabelled.setAlpha(0.5f);
                    tvDetailLabelled.setAlpha(0.3f);
                } else {
                    ivDetailLabelled.setAlpha(1.0f);
                    tvDetailLabelled.setAlpha(0.8f);
                }
            }
        });
        rlLabelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After changing the alpha, the click calls setChecked, which fires the listener
                // above. The listener records the new state and sets the same alpha again.
                if (cbLabelledLove.isChecked()) {
                    ivDetailLabelled.setAlpha(1.0f);
                    tvDetailLabelled.setAlpha(0.8f);
                    cbLabelledLove.setChecked(false);
                } else {
                    ivDetailLabelled.setAlpha(0.5f);
                    tvDetailLabelled.setAlpha(0.3f);
                    cbLabelledLove.setChecked(true);
                }
            }
        });
    }
}
