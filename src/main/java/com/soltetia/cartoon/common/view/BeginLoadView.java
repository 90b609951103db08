/*
 * Full-screen loading overlay with a looping four-image animation and a progress bar. show()
 * starts two chains of posted tasks: a frame swap every 100 ms while running is true, and a
 * progress step every 50 ms. The callback fires once early in the progress. hideWithAnimation
 * fades the view out, then ends the frame loop and cancels the progress task. The descriptor
 * methods do nothing, so this view is driven only through show, hideWithAnimation and setCallback.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.read.ReadAnimUtil;

/**
 * 欢迎加载图
 */
public class BeginLoadView extends BaseCustomRlView {
    /**帧间隔*/
    public final int progressInterval = 50;
    /**用于放置多动画*/
    public final Integer[] frames = new Integer[]{R.mipmap.l1001, R.mipmap.l1002, R.mipmap.l1003, R.mipmap.l1004};
    /**视图*/
    public View imageView;
    public ProgressBar progressBar;
    public Callback callback;
    /**帧序号*/
    public int frameIndex = 0;
    /**是否在运行*/
    public boolean running;
    /**进度任务*/
    public Runnable progressRunnable = new Runnable() {
        // Progress starts at 1 and gains 4 per run: 1, 5, ..., 85, 89. It stops at 89, the first
        // value not below 88. It passes 30 on the eighth run, at 33, about 350 ms after the first.
        // The callback is then cleared so onFinished fires once per setCallback.
        @Override
        public void run() {
            if (progressBar.getProgress() < 88) {
                progressBar.setProgress(progressBar.getProgress() + 4);
                progressBar.postDelayed(this, progressInterval);
            }
            if (progressBar.getProgress() > 30
                    && callback != null) {
                callback.onFinished();
                callback = null;
            }
        }
    };

    public BeginLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BeginLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeginLoadView(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        bindViews();
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public boolean bindDescriptor() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_r_begin_load;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    /**
     * Each run schedules the next only while running is true, so clearing running lets one
     * already-posted frame still apply before the loop ends.
     */
    public final void cycleFrame() {//循环帧动画
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setBackgroundResource(frames[frameIndex]);
                if (frameIndex < frames.length - 1) {
                    frameIndex++;
                } else {
                    frameIndex = 0;
                }
                if (running) {
                    cycleFrame();
                }
            }
        }, 100);
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        setOnClickListener(null); // 置为可点击，拦截下层触摸
        imageView = findViewById(R.id.iv_begin_load);
        progressBar = (ProgressBar) findViewById(R.id.pb_begin_load);
    }

    public void hideWithAnimation() {
        if (getVisibility() != GONE
                && getTag() != null) {//这里的tag判定了初次隐藏isTag==null
            ReadAnimUtil.fadeOutDefault(this, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    setTag(null);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) { }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    setTag(1);
                    setVisibility(GONE);
                    running = false;
                    // Stops the progress chain if it has not yet reached 88, so it does not keep
                    // posting on a hidden view.
                    progressBar.removeCallbacks(progressRunnable);
                }
            });
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 开始显示
     */
    public void show() {
        setVisibility(VISIBLE);
        // Sets the tag that hideWithAnimation needs; without calling show first, a hide request is
        // ignored.
        setTag(1);
        running = true;
        frameIndex = 0;
        cycleFrame();
        // Progress restarts at 1 each time the view is shown, and the first step runs on the next
        // message loop pass.
        progressBar.setProgress(1);
        progressBar.post(progressRunnable);
    }

    public interface Callback {
        void onFinished();
    }

}
