package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.module.save.db.TransferObservable;

import java.util.Observable;
import java.util.Observer;

/**
 * Shown while the old SQLite tables are copied into the new database. It follows the progress
 * TransferObservable publishes (0 to 100) and closes itself at 100; it cannot be cancelled.
 */
public class DbTransferDialog extends BaseDialog {

    private ProgressBar progressBar;
    private TextView progressTv;
    private Handler handler;

    private final Observer observer = new Observer() {
        @Override
        public void update(Observable observable, final Object o) {
            // The copy runs on a worker thread; the views are updated on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showProgress((int) o);
                }
            });
        }
    };

    public DbTransferDialog(Context context) {
        super(context, R.style.dialogStyle);
        handler = new Handler(Looper.getMainLooper());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TransferObservable.getInstance().addObserver(observer);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_db_transfer;
    }

    @Override
    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        progressTv = (TextView) findViewById(R.id.tv_progress);
        showProgress(0);
    }

    private void showProgress(int progress) {
        progressBar.setProgress(progress);
        progressTv.setText(progress + "%");
        if (progress >= 100) {
            TransferObservable.getInstance().deleteObserver(observer);
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
