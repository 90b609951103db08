/*
 * Each constructor installs the one click handler, so every avatar opens its author's home page
 * once setUserId has given a positive id; setOnClick adds a callback that runs after that page is
 * started.
 */
package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.activities.OtherHomeActivity;

/**
 * Avatar of a post's or comment's author. A click opens that user's home page (OtherHomeActivity,
 * extra "userId") when a user id is set, then tells the listener set by setOnClick.
 */
public class PostHeadView extends SimpleDraweeView {

    public interface IOnClickListener {
        void onClick();
    }

    private int userId;

    private IOnClickListener onClickListener;

    public PostHeadView(Context context) {
        super(context);
        init();
    }

    public PostHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Set here, so a later outside setOnClickListener would replace it; callers react through
        // setOnClick instead.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0, the default before setUserId, or a negative id means no user: the
                // click does nothing and the listener is not told.
                if (userId <= 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), OtherHomeActivity.class);
                intent.putExtra("userId", userId);
                getContext().startActivity(intent);
                // Runs only after the activity has been started.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOnClick(IOnClickListener listener) {
        this.onClickListener = listener;
    }
}
