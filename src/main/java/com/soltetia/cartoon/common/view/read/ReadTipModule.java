/*
 * Shows the reader's guide overlay, made of a title image, a line image and three content images
 * found under the given root view. updateTipContent, called through showTip or showTipOnce, shows
 * a page-direction hint only while the matching first-time flag in ReadConfig is set. The listener
 * from setDismissListener clears that flag on tap and fades the overlay out. updateVerticalTip
 * starts a two-step guide: its tap fades out, swaps in showSettingTip's content and fades back in,
 * and only the tap on that second step clears the orientation's flag. Each step replaces the root
 * view's single click listener, so the last call decides what a tap does.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;

/**
 * <p>
 * 阅读页引导提示模块
 */

public class ReadTipModule {
    public View rootView;

    public ImageView lineBackground;
    public ImageView titleTip;
    public LinearLayout contentLayout;
    public ImageView contentOne;
    public ImageView contentTwo;
    public ImageView contentThree;
    public Context context;

    /**
     * The views are looked up once here, and every later method works on these references.
     */
    public ReadTipModule(Context context, View v) {
        this.context = context;
        rootView = v;
        lineBackground = (ImageView) v.findViewById(R.id.iv_line_bg);
        titleTip = (ImageView) v.findViewById(R.id.iv_title_tip);
        contentLayout = (LinearLayout) v.findViewById(R.id.ll_content_tip);
        contentOne = (ImageView) v.findViewById(R.id.iv_content_one);
        contentTwo = (ImageView) v.findViewById(R.id.iv_content_two);
        contentThree = (ImageView) v.findViewById(R.id.iv_content_three);
    }

    /**
     * 点击后记录提示已显示，并淡出隐藏
     */
    public final void setDismissListener(final boolean flag) {
        // flag picks which first-time flag is cleared, matching updateTipContent: true clears the
        // left-right one and false clears the right-left one. The view becomes GONE only after the
        // 300 ms fade ends.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    ReadConfig.setTipFirstLeftRight(false);
                } else {
                    ReadConfig.setTipFirstRightLeft(false);
                }
                ReadAnimUtil.fadeOut(rootView, 300, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * The tip content is decided before the dismiss listener is bound.
     */
    public void showTip(final boolean flag) {
        updateTipContent(flag);
        setDismissListener(flag);
    }

    /**
     * Runs the same two steps as showTip.
     */
    public void showTipOnce(final boolean isVertical) {
        updateTipContent(isVertical);
        setDismissListener(isVertical);
    }

    /**
     * 显示翻页方向提示
     */
    public final void updateTipContent(final boolean flag) {
        // Only contentOne and contentThree change here; contentTwo, the title and the line keep
        // whatever the layout or an earlier call set. Once the direction's flag has been cleared,
        // the overlay is simply hidden.
        if (flag) {
            // 每次进入显示提示
            if (ReadConfig.isTipFirstLeftRight()) {
                rootView.setVisibility(View.VISIBLE);
                contentOne.setImageResource(R.mipmap.tip_r_right_up);
                contentThree.setImageResource(R.mipmap.tip_r_right_down);
            } else {
                rootView.setVisibility(View.GONE);
            }
        } else {
            // 每次进入显示提示
            if (ReadConfig.isTipFirstRightLeft()) {
                rootView.setVisibility(View.VISIBLE);
                contentOne.setImageResource(R.mipmap.tip_r_left_down);
                contentThree.setImageResource(R.mipmap.tip_r_left_up);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示空白引导手势
     *
     * @param isHorizontal 是否为横屏方向
     */
    public void updateVerticalTip(final boolean isHorizontal) {
        // The flag is chosen by orientation: isHorizontal true reads the horizontal first-time
        // flag, and false reads the vertical one.
        boolean isFirst = (ReadConfig.isTipFirstVertical() && !isHorizontal)
                || (ReadConfig.isTipFirstHorizontal() && isHorizontal);
        if (isFirst) {
            rootView.setVisibility(View.VISIBLE);

            lineBackground.setVisibility(View.GONE);

            titleTip.setImageResource(R.mipmap.tip_r_v_title1);

            // The first step lays the three hints out in a row when horizontal and in a column
            // otherwise; showSettingTip always uses a row.
            if (isHorizontal) {
                contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                contentLayout.setOrientation(LinearLayout.VERTICAL);
            }


            contentOne.setImageResource(R.mipmap.tip_r_v_up1);
            contentTwo.setImageResource(R.mipmap.tip_r_v_center1);
            contentThree.setImageResource(R.mipmap.tip_r_v_down1);


            // Tapping the first step clears no flag, so leaving the guide at this point lets it
            // show again on the next call.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadAnimUtil.fadeOut(rootView, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            showSettingTip(isHorizontal);

                            // The fade-in runs after showSettingTip has set the second step's
                            // images and listener, so the new content appears as it fades in.
                            ReadAnimUtil.fadeIn(rootView, 300, null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });
                }
            });
        } else {
            // Hiding here keeps whatever click listener the root view already had.
            rootView.setVisibility(View.GONE);
        }
    }


    /**
     * 显示设置引导
     *
     * @param isHorizontal 是否为横屏方向
     */
    public void showSettingTip(final boolean isHorizontal) {
        this.rootView.setVisibility(View.VISIBLE);

        lineBackground.setVisibility(View.VISIBLE);

        titleTip.setImageResource(R.mipmap.tip_r_v_title2);

        // The line image follows the orientation, while the content layout is always a row.
        if (isHorizontal) {
            lineBackground.setImageResource(R.mipmap.tip_r_h_line);
        } else {
            lineBackground.setImageResource(R.mipmap.tip_r_v_line);
        }

        contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        contentOne.setImageResource(R.mipmap.tip_r_v_up2);
        contentTwo.setImageResource(R.mipmap.tip_r_v_center2);
        contentThree.setImageResource(R.mipmap.tip_r_v_down2);


        // Clears only the current orientation's flag, so the other orientation's guide can still
        // appear, and hides the overlay at once without a fade.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHorizontal) {
                    ReadConfig.setTipFirstHorizontal(false);
                } else {
                    ReadConfig.setTipFirstVertical(false);
                }

                rootView.setVisibility(View.GONE);
            }
        });
    }
}
