/*
 * Shows a five-star rating dialog where tapping a star sets a score from 2 to 10, and its two
 * buttons either discard that score or report it. initViews looks up the stars and buttons and
 * tags each star with its index. initListeners then attaches the click listeners, so it needs
 * initViews to have run first. Every listener shares the grade field: star taps write it, the left
 * button sets it to 0, and the right button passes it to the callback.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * @description:评分菜单Dialog
 */
public class MDGradeDialog extends BaseDialog {

    public TextView leftButton;
    public TextView rightButton;
    /**
     * Holds the five stars in display order. Each star's index equals the tag set in initViews and
     * decides how many stars are highlighted.
     */
    public ImageView[] starViews;
    public IGradeCallback callback;

    /**
     * Score from 0 to 10 in steps of 2. It is 0 until a star is tapped, and the right button does
     * not clear it.
     */
    public int grade;

    public MDGradeDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * Each call returns a new listener, but all of them share the same fields, so the clicked
     * view's id decides what happens.
     */
    private View.OnClickListener createClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_star1:
                    case R.id.iv_star2:
                    case R.id.iv_star3:
                    case R.id.iv_star4:
                    case R.id.iv_star5:
                        Object tag = v.getTag();
                        if (tag != null) {
                            int starIndex = (int) tag;
                            // Index to score: the third star has tag 2, giving (2 + 1) * 2 = 6,
                            // and the loop below selects stars 0 to 2 and deselects stars 3 and 4.
                            grade = (starIndex + 1) * 2;
                            if (starViews != null && starViews.length > starIndex) {
                                for (int i = 0; i < starViews.length; i++) {
                                    if (i <= starIndex) {
                                        starViews[i].setSelected(true);
                                    } else {
                                        starViews[i].setSelected(false);
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.tv_left_btn:
                        // Discard path: the score goes back to 0 and no callback is made.
                        grade = 0;
                        resetStars();
                        dismiss();
                        break;
                    case R.id.tv_right_btn:
                        // The stars are cleared before dismissing, and the callback comes
                        // afterwards with grade still holding the last tapped score.
                        resetStars();
                        dismiss();
                        if (callback != null) {
                            callback.onGradeSelected(grade);
                        }
                        break;
                }
            }
        };

        return onClickListener;
    }

    @Override
    public int getLayoutResId(int screenWidth) {
        return R.layout.dialog_grade;
    }

    @Override
    public void initListeners() {
         // Assumes initViews has already filled starViews and both buttons; otherwise these calls
         // throw NullPointerException.
         starViews[0].setOnClickListener(createClickListener());
         starViews[1].setOnClickListener(createClickListener());
         starViews[2].setOnClickListener(createClickListener());
         starViews[3].setOnClickListener(createClickListener());
         starViews[4].setOnClickListener(createClickListener());
         leftButton.setOnClickListener(createClickListener());
         rightButton.setOnClickListener(createClickListener());
    }

    @Override
    public void initViews() {
        starViews = new ImageView[5];
        starViews[0] = (ImageView) findViewById(R.id.iv_star1);
        starViews[1] = (ImageView) findViewById(R.id.iv_star2);
        starViews[2] = (ImageView) findViewById(R.id.iv_star3);
        starViews[3] = (ImageView) findViewById(R.id.iv_star4);
        starViews[4] = (ImageView) findViewById(R.id.iv_star5);

        for (int i = 0; i < 5; i++) {
            // The click handler turns this index tag into a score.
            starViews[i].setTag(i);
        }

        leftButton = (TextView) findViewById(R.id.tv_left_btn);
        rightButton = (TextView) findViewById(R.id.tv_right_btn);
    }

    public final void resetStars() {
        if (starViews != null) {
            for (ImageView imageView : starViews) {
                imageView.setSelected(false);
            }
        }
    }

    public void setCallback(IGradeCallback callback) {
        this.callback = callback;
    }

    public interface IGradeCallback {
        void onGradeSelected(int grade);
    }
}
