/*
 * Cycles through a list of strings one line at a time in a TextSwitcher, sliding each new line up.
 * The scroll loop is a handler that posts MSG_SCROLL_NEXT to itself after every switch.
 * MSG_SCROLL_PAUSE breaks the loop by removing the pending switch. When the view detaches, it
 * records whether the loop was running and clears the handler queue. On reattach it restarts the
 * loop only if it was running. A click reports the shown item's position as currentIndex modulo
 * the list size.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 向上滚动文字显示控件
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public static final int MSG_SCROLL_NEXT = 0;
    public static final int MSG_SCROLL_PAUSE = 1;

    public Context context;
    public ArrayList<String> textList;
    /**
     * Text size in pixels, since makeView applies it with COMPLEX_UNIT_PX.
     */
    public float textSize = ManhuarenApplication.getInstance().getResources()
                                                 .getDimension(R.dimen.text_size_12);
    /**
     * Padding in pixels on all four sides of each line, converted from 3 dp.
     */
    public int padding = ScreenUtils.dpToPx(3.0F);
    public int textColor = ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2);

    /**
     * Grows by one on every switch and is used modulo the list size. With 3 items, a currentIndex
     * of 4 shows and reports item 1.
     */
    public int currentIndex = 0;// 集合中的第几个
    public Handler handler;
    public OnItemClickListener itemClickListener;
    /**
     * Set on detach when the loop was running, and consumed on the next attach.
     */
    private boolean resumeOnAttach;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Affects only TextViews that makeView creates later. setFactory in the constructor has
     * already built the switcher's two children.
     */
    public void setTextStyle(float textSize, int padding) {
        this.textSize = textSize;
        this.padding = padding;

    }

    /**
     * Returns false whenever either list is empty, so two empty lists do not count as the same.
     * Otherwise it compares lengths, then each element in order with equals.
     */
    public boolean isSameList(ArrayList<String> textList) {
        if (StringUtils.isEmpty(textList)) {
            return false;
        }
        if (StringUtils.isEmpty(this.textList)) {
            return false;
        }
        if (textList.size() != this.textList.size()) {
            return false;
        }
        for (int i = 0; i < textList.size(); i++) {
            if (!textList.get(i).equals(this.textList.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removing both message kinds first leaves exactly one pending switch. The first switch then
     * comes after a fixed 3000 ms; later ones use the duration given to setTextStillTime.
     */
    public void scheduleNext() {
        handler.removeMessages(MSG_SCROLL_PAUSE);
        handler.removeMessages(MSG_SCROLL_NEXT);
        handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, 3000);
    }

    public void pauseScroll() {
        // The pause is queued rather than applied at once. A scheduleNext call that lands before
        // it is handled removes it.
        handler.sendEmptyMessage(MSG_SCROLL_PAUSE);
    }

    public VerticalTextView(Context context) {
        super(context);
        this.context = context;
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
        // Indices 0 and 1 follow the attribute order of the VerticalTextView styleable. They are
        // read before setFactory so makeView picks up the color and size.
        textColor = ta.getColor(0,
                ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
        textSize = ta.getDimension(1,
                ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_12));
        ta.recycle();// 回收属性集合
        textList = new ArrayList<String>();
        setFactory(this);
        // Creates the handler with a 3000 ms gap between later switches.
        setTextStillTime(3000);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Skips the callback when the list is empty, which also avoids a modulo by
                    // zero.
                    if (textList.size() > 0 && currentIndex != -1)
                        itemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return textView;
    }

    public void setAnimTime(long animDuration) {

        // The same value is both the slide distance in pixels and the duration in milliseconds.
        // setTextList passes 300, so each line slides 300 px over 300 ms.
        Animation animIn = new TranslateAnimation(0, 0, animDuration, 0);
        animIn.setDuration(animDuration);
        animIn.setInterpolator(new AccelerateInterpolator());
        Animation animOut = new TranslateAnimation(0, 0, 0, -animDuration);
        animOut.setDuration(animDuration);
        animOut.setInterpolator(new AccelerateInterpolator());

        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // The loop counts as running only when a switch is pending and no pause is queued. The
            // saved state must be read before removeCallbacksAndMessages clears both.
            resumeOnAttach = handler.hasMessages(MSG_SCROLL_NEXT) && !handler.hasMessages(MSG_SCROLL_PAUSE);
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    public void setTextList(ArrayList<String> list) {
        // Copies the items into the view's own list, so later changes to the caller's list do not
        // affect it.
        textList.clear();
        textList.addAll(list);
        currentIndex = 0;
        // Shows the first item right away; starting the scroll is left to scheduleNext.
        if (textList.size() > 0) {
            setText(textList.get(currentIndex % textList.size()));
        }
        // Slide animations are installed only when there are at least two items.
        if (textList.size() > 1) {
            setAnimTime(300);
        }
    }

    public void setTextStillTime(final long duration) {

        // Replaces any earlier handler; messages still pending on the old one are not carried
        // over. The handler binds to the calling thread's looper.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCROLL_NEXT: {
                        if (textList.size() > 0) {
                            currentIndex += 1;// 取下一个字符串
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // Reposts even when the list is empty, so the loop stays alive and shows
                        // items as soon as a list arrives.
                        handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, duration);// 定时切换
                        break;
                    }
                    case MSG_SCROLL_PAUSE:
                        //暂停不执行滑动
                        handler.removeMessages(MSG_SCROLL_NEXT);
                        break;
                }
            }
        };
    }
}
