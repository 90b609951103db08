/*
 * Shows a row of circular avatars sized to the container, plus a "more" text. The text is made
 * visible right away and hidden after layout if fewer avatars than fit. As in LookingDetailView,
 * the row is built in a Runnable posted to headContainer, because the width is only known after
 * layout. getDescriptor creates and keeps a descriptor, so callers can fill it before bindData.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;

public class LookingView extends BaseCustomRlView {
    public LinearLayout headContainer;
    public TextView moreText;
    public LookingViewDescriptor descriptor;

    public LookingView(Context context) {
        super(context);
    }

    public LookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public int getLayoutId() {
        return R.layout.view_looking;
    }

    @Override public void initViews(Context context) {
        headContainer = (LinearLayout) findViewById(R.id.ll_people_head);
        moreText = (TextView) findViewById(R.id.tv_more);
    }

    @Override public boolean bindData() {

        bindAvatars();

        return false;
    }

    private void bindAvatars() {
        // If this check fails, avatars from an earlier bind are removed and the more text is
        // hidden.
        if (descriptor != null && (!StringUtils.isEmptyList(descriptor.getAvatars()))) {// 有人在看
            // The text is shown before the row exists, and the posted Runnable may then hide it.
            moreText.setVisibility(VISIBLE);

            headContainer.post(new Runnable() {
                @Override public void run() {
                    // Each slot is 40dp: a 30dp avatar plus 5dp margins on both sides. With 8
                    // slots, 3 avatars hide the text, while 8 or 10 avatars (8 shown) leave it
                    // visible.
                    int countPerLine = headContainer.getWidth()
                        / (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                            ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
                    headContainer.removeAllViews();
                    for (int i = 0; i < descriptor.getAvatars().size(); i++) {
                        // A slot count of 0 removes the cap. Because the check below then fails,
                        // the text stays visible.
                        if (countPerLine == 0 || headContainer.getChildCount() < countPerLine) {
                            headContainer.addView(createAvatarView(descriptor.getAvatars().get(i).getAvatar()));
                        } else {
                            break;
                        }
                    }
                    if (headContainer.getChildCount() < countPerLine) {
                        moreText.setVisibility(GONE);
                    }
                }
            });
        } else {
            headContainer.removeAllViews();
            moreText.setVisibility(GONE);
        }
    }

    public final SimpleDraweeView createAvatarView(String headImageUrl) {

        SimpleDraweeView headImage = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.view_circle_pic, null);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
            ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        lp.setMargins(right, right, right, right);
        headImage.setLayoutParams(lp);
        // FIT_XY stretches the image to the 30dp square without keeping its aspect ratio.
        headImage.setScaleType(ImageView.ScaleType.FIT_XY);
        headImage.setImageURI(Uri.parse(StringUtils.nullToEmpty(headImageUrl)));

        return headImage;
    }

    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (LookingViewDescriptor) descriptor;
    }

    @Override public LookingViewDescriptor getDescriptor() {
        if (descriptor == null) {
            // Unlike LookingDetailView, the new descriptor is stored, so later calls return the
            // same object.
            descriptor = new LookingViewDescriptor();
        }
        return descriptor;
    }
}
