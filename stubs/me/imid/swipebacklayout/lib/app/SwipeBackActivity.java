// Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout.lib.app, no registry serves
// it): an AppCompatActivity that finishes when the user drags its content from the left edge past a third
// of the width. setSwipeBackEnable(false) turns the gesture off.
package me.imid.swipebacklayout.lib.app;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Unlike the library, which drags through ViewDragHelper, draws an edge shadow and slides the
 * content off before finishing, this stub only translates the content and finishes at once, or
 * snaps back on cancel or a short release.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private static final int EDGE_DP = 20;

    private boolean swipeBackEnable = true;
    private boolean tracking;
    private float downX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        if (!enable) {
            reset();
        }
    }

    private View content() {
        return getWindow() == null ? null : getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private void reset() {
        tracking = false;
        View content = content();
        if (content != null) {
            content.setTranslationX(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeBackEnable) {
            return super.dispatchTouchEvent(ev);
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                tracking = content != null && ev.getX() <= edge;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && content != null) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking && content != null) {
                    boolean past = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && ev.getX() - downX > content.getWidth() / 3f;
                    if (past) {
                        tracking = false;
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
