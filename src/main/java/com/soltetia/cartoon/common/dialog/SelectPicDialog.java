/*
 * A bottom sheet offering take photo, pick from gallery, a random option and cancel, which reports
 * the choice to an ISelectPhoto listener passed to the constructor. All four bound views share one
 * click handler that dismisses first and then calls the matching listener method; cancel only
 * dismisses. showTitleHideRandom swaps the random row for a title. It must follow initViews,
 * because before that the views are null and the method returns early.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;

/**
 * 选择图片
 */
public class SelectPicDialog extends BaseDialog {
    public TextView takePhotoButton;
    public TextView selectPhotoButton;
    public TextView cancelButton;
    public View randomView;
    public View titleView;

    public ISelectPhoto listener;

    public SelectPicDialog(Context context, ISelectPhoto listener) {
        super(context, R.style.dialogStyle);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int layoutIndex) {
        return R.layout.dialog_select_pic;
    }

    @Override
    public void bindClickListeners() {
        takePhotoButton.setOnClickListener(createClickListener());
        selectPhotoButton.setOnClickListener(createClickListener());
        cancelButton.setOnClickListener(createClickListener());
        randomView.setOnClickListener(createClickListener());
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        takePhotoButton = findViewById(R.id.tv_take_photo);
        selectPhotoButton = findViewById(R.id.tv_select_photo);
        randomView = findViewById(R.id.ll_random);
        cancelButton = findViewById(R.id.tv_cancel);

        // Full screen width, bottom gravity and the bottom animation style; tapping outside the
        // sheet cancels it.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ManhuarenApplication.getScreenWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomAnimStyle);
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
    }

    public void showTitleHideRandom() {
        // Only randomView is checked, because titleView is assigned in the same initViews call.
        if (randomView == null) {
            return;
        }
        randomView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The cancel id matches no branch, so tapping cancel just closes the sheet without
                // any callback.
                dismiss();

                if (id == R.id.tv_take_photo) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                } else if (id == R.id.tv_select_photo) {
                    if (listener != null) {
                        listener.onSelectPhoto();
                    }
                } else if (id == R.id.ll_random) {
                    if (listener != null) {
                        listener.onRandom();
                    }
                }
            }
        };
    }

    public interface ISelectPhoto {
        void onRandom();
        void onTakePhoto();
        void onSelectPhoto();
    }
}
