/*
 * Shows a "playing" header with a row of round watcher avatars, or collapses the header when there
 * are none. initViews finds the child views in the inflated layout, hides the top divider and
 * paints the header white. setDescriptor stores the data, and refreshWatchers draws it through
 * showWatchers. showWatchers sets visibility and the bottom divider's top margin at once, then
 * posts the avatar fill to the head row so its measured width is known. createHeadImage builds
 * each avatar view.
 */
package com.soltetia.cartoon.common.view.game;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.LookingDetailViewDescriptor;

public class PlayingGameView extends BaseCustomRlView {

    public RelativeLayout lookingLayout;
    public LinearLayout headLayout;
    public TextView lookingText, pointText;
    public View divider;
    public View bottomDivider;
    /**
     * Set only through setDescriptor and may stay null, which showWatchers treats the same as
     * having no watchers.
     */
    public LookingDetailViewDescriptor descriptor;

    public PlayingGameView(Context context) {
        super(context);
    }

    public PlayingGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayingGameView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_d_looking;
    }

    @Override
    public void initViews(Context context) {
        headLayout =  findViewById(R.id.ll_people_head);
        lookingText =  findViewById(R.id.tv_looing);
        pointText =  findViewById(R.id.tv_looing_point);
        divider =  findViewById(R.id.line);
        bottomDivider =  findViewById(R.id.line1);
        lookingLayout =  findViewById(R.id.rl_looking);
        divider.setVisibility(GONE);
        lookingLayout.setBackgroundColor(Color.WHITE);
        headLayout.setBackgroundColor(Color.WHITE);
        lookingText.setBackgroundColor(Color.WHITE);
        pointText.setBackgroundColor(Color.WHITE);
        // Set here so the label has text before the first refresh; showWatchers sets it again when
        // watchers exist.
        lookingText.setText(StringUtils.toSafeString(getResources().
                getString(R.string.str_g_playing)));
    }

    @Override
    public boolean refreshWatchers() {
        showWatchers();
        // Redraws at once and always returns false, whatever the watcher data.
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor desc) {
        // The cast throws ClassCastException for any other descriptor type.
        descriptor = (LookingDetailViewDescriptor) desc;
    }

    @Override
    public LookingDetailViewDescriptor getDescriptor() {
        // A null descriptor yields a new empty instance on each call; it is not stored, so the
        // field itself stays null.
        return null == descriptor ? new LookingDetailViewDescriptor() : descriptor;
    }

    private void showWatchers() {

        // True for a missing descriptor, a missing watcher wrapper or an empty list; once the
        // wrapper exists, its inner list must be non-null because its size is read directly.
        boolean noWatcher = null == descriptor ||
                null == descriptor.getWatchers() ||
                descriptor.getWatchers().getWatchers().size() == 0;

        if (noWatcher) {
            lookingText.setVisibility(GONE);
            pointText.setVisibility(INVISIBLE);
            headLayout.setVisibility(GONE);
            // With nothing to show, the bottom divider gets a top margin of space_10 so spacing
            // remains under the collapsed header; the else branch resets the margin to zero.
            RelativeLayout.LayoutParams params = (RelativeLayout.
                    LayoutParams) bottomDivider.getLayoutParams();
            params.setMargins(0, (int) mContext.getResources().
                    getDimension(R.dimen.space_10), 0, 0);
            bottomDivider.setLayoutParams(params);
            return;
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.
                    LayoutParams) bottomDivider.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            bottomDivider.setLayoutParams(params);
        }

        headLayout.setVisibility(View.VISIBLE);
        lookingText.setVisibility(View.VISIBLE);
        pointText.setVisibility(VISIBLE);
        lookingText.setText(mContext.getString(R.string.
                str_g_playing));

        // Posting defers the fill until after layout, when getWidth returns the real width; run
        // right away it could read 0.
        headLayout.post(new Runnable() {
            @Override
            public void run() {
                int parentWidth = headLayout.getWidth();
                int headSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                        ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
                // Each avatar takes 40dp: a 30dp image plus a 5dp margin on each side. Example: a
                // 1080px row at density 3 gives headSize 120 and maxCount 9. If the row still has
                // width 0, maxCount is 0 and every watcher is added.
                int maxCount = parentWidth / headSize;
                // Clearing first keeps repeated refreshes from stacking avatars on top of the old
                // ones.
                headLayout.removeAllViews();
                for (int i = 0; i < descriptor.getWatchers().getWatchers().size(); i++) {
                    if (maxCount == 0 || headLayout.getChildCount() < maxCount) {
                        headLayout.addView(createHeadImage(descriptor.getWatchers().
                                getWatchers().get(i).getWatcherHeadimageUrl()));
                    }
                }
            }
        });


    }

    private ImageView createHeadImage(String url) {

        // Inflated without a parent; the caller's addView attaches it, and the LinearLayout params
        // set below suit the head row.
        SimpleDraweeView sv = (SimpleDraweeView) LayoutInflater.from(mContext).
                inflate(R.layout.view_circle_pic, null);

        int headSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                ManhuarenApplication.getInstance().getResources().getDisplayMetrics());

        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                ManhuarenApplication.getInstance().getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headSize, headSize);
        params.setMargins(margin, margin, margin, margin);
        sv.setLayoutParams(params);
        sv.setImageURI(Uri.parse(StringUtils.toSafeString(url)));
        return sv;
    }

}
