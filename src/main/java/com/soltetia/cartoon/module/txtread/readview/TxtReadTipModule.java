/*
 * Drives a two-step, tap-through tip overlay for the text reader. Each entry method checks a
 * stored first-time flag from TxtReadConfigUtil and either hides the overlay or fills its image
 * views for step one. A tap fades the root view out over 300 ms, swaps in step two's images and
 * fades the view back in. A tap on step two clears the matching flag and hides the view, so later
 * entry calls hide it at once. Every show method installs a new click listener on the same root
 * view, and the latest listener decides what the next tap does.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

public class TxtReadTipModule {

    public Context context;
    /**
     * Root of the overlay; every child view below is looked up inside it, and it is also the view
     * that receives the taps.
     */
    public View view;
    public ImageView lineBg;
    public ImageView titleTip;
    public LinearLayout contentTip;
    public ImageView contentOne;
    public ImageView contentTwo;
    public ImageView contentThree;

    public TxtReadTipModule(Context context, View view) {
        this.context = context;
        this.view = view;
        lineBg = (ImageView) view.findViewById(R.id.iv_line_bg);
        titleTip = (ImageView) view.findViewById(R.id.iv_title_tip);
        contentTip = (LinearLayout) view.findViewById(R.id.ll_content_tip);
        contentOne = (ImageView) view.findViewById(R.id.iv_content_one);
        contentTwo = (ImageView) view.findViewById(R.id.iv_content_two);
        contentThree = (ImageView) view.findViewById(R.id.iv_content_three);
    }

    public void showVerticalSideTip(final boolean isRight) {
        // Step one shows only while the left/right flag is still set; showHorizontalTip clears
        // that flag on the final tap.
        if (TxtReadConfigUtil.isTipFirstLeftRight()) {
            view.setVisibility(View.VISIBLE);
            lineBg.setVisibility(View.GONE);
            titleTip.setImageResource(R.mipmap.tip_r_v_title1);
            contentTip.setOrientation(LinearLayout.VERTICAL);

            // The side chooses only the upper and lower images here; the title image is the same
            // for both sides.
            if(isRight) {
                contentOne.setImageResource(R.mipmap.tip_r_right_up);
                contentThree.setImageResource(R.mipmap.tip_r_right_down);
            } else {
                contentOne.setImageResource(R.mipmap.tip_r_left_up);
                contentThree.setImageResource(R.mipmap.tip_r_left_down);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadAnimUtil.fadeOut(view, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Step two is filled in while the view is faded out, so the image swap
                            // is not seen before the 300 ms fade-in.
                            showHorizontalTip(isRight);
                            ReadAnimUtil.fadeIn(view, 300, null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of the left/right tip: it shows the divider line, lays the three images out in a
     * row and uses a title and images that depend on the side.
     */
    public void showHorizontalTip(final boolean isRight) {
        view.setVisibility(View.VISIBLE);
        lineBg.setImageResource(R.mipmap.tip_r_v_line);
        lineBg.setVisibility(View.VISIBLE);
        contentTip.setOrientation(LinearLayout.HORIZONTAL);

        // For the left side the down image goes first and the up image last, the reverse of the
        // right side's order.
        if (isRight) {
            titleTip.setImageResource(R.mipmap.tip_r_title_right);
            contentOne.setImageResource(R.mipmap.tip_r_right_up2);
            contentThree.setImageResource(R.mipmap.tip_r_right_down2);
        } else {
            titleTip.setImageResource(R.mipmap.tip_r_title_left);
            contentOne.setImageResource(R.mipmap.tip_r_left_down2);
            contentThree.setImageResource(R.mipmap.tip_r_left_up2);
        }

        contentTwo.setImageResource(R.mipmap.tip_r_v_center2);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag here is what stops showVerticalSideTip from showing the tip
                // again.
                TxtReadConfigUtil.setTipFirstLeftRight(false);
                view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * isHorizontal picks which flag is consulted: true checks the horizontal flag and false the
     * vertical one, so the tip for each orientation is shown independently.
     */
    public void showConditionalTip(final boolean isHorizontal) {
        if ((TxtReadConfigUtil.isTipFirstVertical() && !isHorizontal)
                || (TxtReadConfigUtil.isTipFirstHorizontal() && isHorizontal)) {
            view.setVisibility(View.VISIBLE);
            lineBg.setVisibility(View.GONE);
            titleTip.setImageResource(R.mipmap.tip_r_v_title1);
            // Only the row direction depends on orientation here; the three images are the same
            // for both.
            if (isHorizontal) {
                contentTip.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                contentTip.setOrientation(LinearLayout.VERTICAL);
            }
            contentOne.setImageResource(R.mipmap.tip_r_v_up1);
            contentTwo.setImageResource(R.mipmap.tip_r_v_center1);
            contentThree.setImageResource(R.mipmap.tip_r_v_down1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadAnimUtil.fadeOut(view, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Passes the same orientation to step two, so its final tap clears the
                            // same flag that let step one show.
                            showToggleTip(isHorizontal);
                            ReadAnimUtil.fadeIn(view, 300, null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Second step of the orientation tip: the divider image follows the orientation, while the
     * three images always sit in a row.
     */
    public void showToggleTip(final boolean isHorizontal) {
        view.setVisibility(View.VISIBLE);
        lineBg.setVisibility(View.VISIBLE);
        titleTip.setImageResource(R.mipmap.tip_r_v_title2);
        if (isHorizontal) {
            lineBg.setImageResource(R.mipmap.tip_r_h_line);
        } else {
            lineBg.setImageResource(R.mipmap.tip_r_v_line);
        }
        contentTip.setOrientation(LinearLayout.HORIZONTAL);
        contentOne.setImageResource(R.mipmap.tip_r_v_up2);
        contentTwo.setImageResource(R.mipmap.tip_r_v_center2);
        contentThree.setImageResource(R.mipmap.tip_r_v_down2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the flag for the orientation this tip was shown for, so the tip for
                // the other orientation can still appear.
                if (isHorizontal) {
                    TxtReadConfigUtil.setTipFirstHorizontal(false);
                } else {
                    TxtReadConfigUtil.setTipFirstVertical(false);
                }
                view.setVisibility(View.GONE);
            }
        });
    }

}
