/*
 * A small popup pinned to the top right corner that offers share and report entries and forwards
 * taps to an IReportClickListener set by the caller. The constructor makes the window wrap its
 * content, initViews looks up the first share and report views (hiding share), and
 * bindClickListeners wires them. adjustSize shrinks the root to the report view's measured size.
 * switchToReadLayout swaps to the views inside the read section and rebinds, so it only works
 * after initViews has filled the fields.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.AppUtilsKt;

public class ReportDialog extends BaseDialog {
    public TextView shareView;
    public TextView reportView;
    public IReportClickListener clickListener;

    public interface IReportClickListener {
        void onShare(View v);

        void onReport(View v);
    }

    public ReportDialog(Context context) {
        super(context, R.style.dialogStyle);
        // Guarded for a null window, and any exception while changing the attributes is swallowed,
        // so construction still succeeds with the style's default window size.
        Window window = getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams wmParams = window.getAttributes();
                if (wmParams != null) {
                    wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    getWindow().setAttributes(wmParams);
                }
            } catch (Exception ignore) {
            }

        }
    }

    @Override
    public void adjustSize() {
        super.adjustSize();
        // Only a root inside a FrameLayout is resized, and it gets exactly the report view's
        // measured width and height; before that view has been measured both are zero.
        ViewGroup.LayoutParams rootParam = rootView.getLayoutParams();
        if (rootParam instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) rootParam;
            param.width = reportView.getMeasuredWidth();
            param.height = reportView.getMeasuredHeight();
            AppUtilsKt.applyRoundedOutline(rootView, R.dimen.space_2);
        }
    }

    @Override
    public int getLayoutId(int layoutIndex) {
        return R.layout.dialog_report;
    }

    @Override
    public void bindClickListeners() {
        // The listener is read on each tap, not at binding time, so one set later through
        // setClickListener still receives events.
        shareView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onShare(v);
            }


        });
        reportView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onReport(v);
            }
        });
    }

    @Override
    public void initViews() {

        shareView = findViewById(R.id.tv_share);
        // The share entry starts hidden, so only the report entry shows by default.
        shareView.setVisibility(View.GONE);
        reportView = findViewById(R.id.tv_report);
        setCanceledOnTouchOutside(true);
    }

    public void switchToReadLayout() {
        findViewById(R.id.ll_detail).setVisibility(View.GONE);
        findViewById(R.id.ll_read).setVisibility(View.VISIBLE);

        // Points the fields at the children of ll_read, so later clicks and adjustSize use the
        // read-section views; the hidden detail views keep the listeners bound earlier.
        shareView = findViewById(R.id.ll_read).findViewById(R.id.tv_share);
        reportView = findViewById(R.id.ll_read).findViewById(R.id.tv_report);

        bindClickListeners();
    }

    public void setClickListener(IReportClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
