/*
 * Shows a one-line status banner for a text reader: a loading notice and "no next/previous
 * chapter" hints. The banner slides in and out with the home_top_in and home_top_out animations.
 * Hiding always goes through a delayed message on MyHandler, which calls setVisibleAnimated(false)
 * when it fires. showLoading records lastLoadTime, and scheduleHide later reads it to pick the
 * hide delay. An optional Callback runs once after a show animation ends. initView must run before
 * any show or hide call, because it creates both the text view and the handler.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;

import java.lang.ref.WeakReference;

public class TxtReadLoadView extends BaseCustomRlView {
    public TextView contentText;

    /**
     * Set via setCallback and consumed once by the next animated show; it is cleared after firing,
     * so each registration runs at most once.
     */
    public Callback callback;

    public MyHandler handler;

    /**
     * Timestamp in milliseconds of the last showLoading call, read by scheduleHide; 0 until the
     * first load.
     */
    public long lastLoadTime = 0;

    public TxtReadLoadView(Context context) {
        super(context);
    }

    public TxtReadLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtReadLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void initView(Context context) {
        contentText = (TextView) findViewById(R.id.tv_load_content);
        // The handler binds to the looper of the thread that runs initView, so delayed hides run
        // on that same thread.
        handler = new MyHandler(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_txt_read_load;
    }

    @Override
    public boolean bindData() {
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
    }

    /**
     * Only two transitions act: GONE to shown and VISIBLE to hidden. Any other pairing, including
     * an INVISIBLE view, changes nothing.
     */
    public final void setVisibleAnimated(boolean visible) {
        if (getVisibility() == View.GONE && visible) {
            Animation anim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(),
                    R.anim.home_top_in);
            startAnimation(anim);
            setVisibility(View.VISIBLE);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                // Fires only for the slide-in. The callback is nulled after running so a later
                // show does not repeat it.
                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (callback != null) {
                        callback.show();
                        callback = null;
                    }
                }
            });
        } else if (getVisibility() == View.VISIBLE && !visible) {
            Animation anim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(),
                    R.anim.home_top_out);
            startAnimation(anim);
            setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if the banner is already visible, so repeated taps at a chapter edge do not
     * queue extra hides. It fires no callback, because no animation listener is attached.
     */
    public final void showAndAutoHide() {
        if (getVisibility() == View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(),
                    R.anim.home_top_in);
            startAnimation(anim);
            setVisibility(View.VISIBLE);
            // Message 0 reaches MyHandler after 2000 ms and slides the banner out.
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Keeps the banner up longer after a quick load. If loading started at t=0 and this runs at
     * t=400, the elapsed 400 ms is under 1000, so the hide fires at t=2400. Run at t=1500 instead,
     * it fires at t=2500.
     */
    public void scheduleHide() {
        if (System.currentTimeMillis() - lastLoadTime >= 1000) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    public void showMessage(String message) {
        contentText.setText(message);
        scheduleHide();
    }

    public void showNoNextChapter() {
        contentText.setText("没有下一章节");
        showAndAutoHide();
    }

    public void showNoPrevChapter() {
        contentText.setText("没有上一章节");
        showAndAutoHide();
    }

    /**
     * The timestamp is set before the banner shows, so a later showMessage measures from the start
     * of the load.
     */
    public void showLoading() {
        contentText.setText("正在读取内容，请稍等...");
        lastLoadTime = System.currentTimeMillis();
        setVisibleAnimated(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Holds the view weakly so a pending delayed hide does not keep the view alive. If the view
     * has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        public WeakReference<TxtReadLoadView> viewRef;

        public MyHandler(TxtReadLoadView view) {
            this.viewRef = new WeakReference<TxtReadLoadView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            TxtReadLoadView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.setVisibleAnimated(false);
        }
    }

    public interface Callback {
        void show();
    }
}
