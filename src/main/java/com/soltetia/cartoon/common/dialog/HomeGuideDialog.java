package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * A one-time guide over the home page pointing at the novel entry among the home menus, after
 * the update that brought novels. A tap anywhere closes it.
 */
public class HomeGuideDialog extends BaseDialog {

    private FrameLayout guideFl;
    private TextView guideTv;

    public HomeGuideDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_home_guide;
    }

    @Override
    public void initView() {
        guideFl = (FrameLayout) findViewById(R.id.fl_guide);
        guideTv = (TextView) findViewById(R.id.tv_guide);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void initListener() {
        guideFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Places the hint under the menu at index of menuCount menus, spread evenly across the
     * screen; the menus sit below the banner when the home page has one.
     */
    public void setGuideConfig(final boolean hasBanner, final int menuCount, final int index) {
        guideTv.post(new Runnable() {
            @Override
            public void run() {
                int width = guideFl.getWidth();
                int count = Math.max(menuCount, 1);
                float centerX = width * (index + 0.5f) / count;
                // The banner is about half as high as the screen is wide; a menu row is about a
                // fifth of the width.
                int menuBottom = (hasBanner ? width / 2 : 0) + width / 5;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideTv.getLayoutParams();
                params.topMargin = menuBottom;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                guideTv.setLayoutParams(params);
                guideTv.setX(Math.max(0, Math.min(centerX - guideTv.getWidth() / 2f, width - guideTv.getWidth())));
            }
        });
    }
}
