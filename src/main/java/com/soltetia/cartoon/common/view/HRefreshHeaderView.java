/*
 * Pull-to-refresh header that swaps a text hint and an image as the refresh layout reports each
 * stage of a gesture. The three hint strings are read once at construction, and triggerOffset, in
 * pixels, is the drag distance past which the header counts as triggered. onPrepare and onReset
 * restore the pull hint and the static icon, onMove switches between the pull and begin hints as
 * the drag crosses the offset, onRefresh shows the loading hint and starts the frame animation,
 * and onComplete clears the trigger flag. An optional OffsetCallback is told about each prepare
 * and reset.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class HRefreshHeaderView extends SwipeRefreshHeaderLayout {

    public final String pullHint;
    public final String beginHint;
    public final String loadingHint;

    /**
     * Records whether the current drag has passed triggerOffset, so onMove restores the pull hint
     * only after the drag went past it first.
     */
    public boolean triggered = false;
    /**
     * Looked up in onFinishInflate and stays null if the layout has no such id, so every use is
     * null-checked.
     */
    public TextView loadingTextView;
    /**
     * Never assigned in this class, so the image updates below run only when outside code sets
     * this field.
     */
    public ImageView loadingImageView;
    public int triggerOffset;
    public OffsetCallback offsetCallback;

    public HRefreshHeaderView(Context context) {
        this(context, null);
    }

    public HRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The strings come from the application instance, not from the view's own context.
        pullHint = ManhuarenApplication.getInstance().getString(R.string.str_h_loading_pull);
        beginHint = ManhuarenApplication.getInstance().getString(R.string.str_h_loading_begin);
        loadingHint = ManhuarenApplication.getInstance().getString(R.string.str_h_loading);
        triggerOffset = getResources().getDimensionPixelOffset(R.dimen.space_62);
    }

    @Override
    public void onReset() {
        // Clearing the flag here means the next drag starts from the untriggered state.
        triggered = false;
        if (loadingTextView != null) {
            loadingTextView.setText(pullHint);
        }
        if (loadingImageView != null) {
            loadingImageView.setImageResource(R.mipmap.h_icon_loading2);
        }
        if(offsetCallback != null){
            offsetCallback.onReset();
        }
    }

    @Override
    public void onComplete() {
        triggered = false;
        if (loadingImageView != null) {
            loadingImageView.setImageResource(R.mipmap.h_icon_loading2);
        }
    }

    /**
     * Does nothing once isComplete is true. Past the offset, every call shows the begin hint.
     * Dropping back below it after a trigger restores the pull hint. A value exactly equal to
     * triggerOffset changes nothing.
     */
    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            if (yScrolled > triggerOffset) {
                if (loadingTextView != null) {
                    loadingTextView.setText(beginHint);
                }
                if (!triggered){
                    triggered = true;
                    if (loadingTextView != null) {
                        loadingTextView.setText(beginHint);
                    }
                }
            } else if (yScrolled < triggerOffset) {
                if (triggered) {
                    triggered = false;
                    if (loadingTextView != null) {
                        loadingTextView.setText(pullHint);
                    }
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate so the child views exist, and shows the pull hint
        // before any gesture starts.
        loadingTextView = (TextView) findViewById(R.id.tv_loading_content);
        if (loadingTextView != null) {
            loadingTextView.setText(pullHint);
        }
    }

    @Override
    public void onPrepare() {
        if (loadingTextView != null) {
            loadingTextView.setText(pullHint);
        }
        if (loadingImageView != null) {
            loadingImageView.setImageResource(R.mipmap.h_icon_loading2);
        }
        if(offsetCallback != null){
            offsetCallback.onPrepare();
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        if (loadingTextView != null) {
            loadingTextView.setText(loadingHint);
        }
        if (loadingImageView != null) {
            // The cast to AnimationDrawable relies on anim_h_loading being a frame animation;
            // onComplete, onReset and onPrepare each put the static icon back.
            loadingImageView.setImageResource(R.drawable.anim_h_loading);
            ((AnimationDrawable) loadingImageView.getDrawable()).start();
        }
    }

    /**
     * Lets a host react when the header is prepared or reset; it is set through setmOffsetCallback
     * and may stay null.
     */
    public interface OffsetCallback{
        void onPrepare();
        void onReset();
    }

    public void setmOffsetCallback(OffsetCallback mOffsetCallback) {
        this.offsetCallback = mOffsetCallback;
    }
}
