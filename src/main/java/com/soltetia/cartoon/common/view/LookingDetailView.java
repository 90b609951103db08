/*
 * Shows a "people watching" block: a styled count, a row of circular avatars sized to the
 * container, and a point indicator when more watchers exist than fit. When there are no watchers,
 * all three are hidden and the divider gets a top margin instead. The avatar row is built in a
 * Runnable posted to headContainer, because the container's width is only known after layout. That
 * Runnable reads descriptor when it runs, not when it is posted.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

public class LookingDetailView extends BaseCustomRlView {

    public LinearLayout headContainer;
    public TextView lookingText;
    public TextView pointText;
    public LookingDetailViewDescriptor descriptor;
    public View divider;

    public LookingDetailView(Context context) {
        super(context);
    }

    public LookingDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookingDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public int getLayoutId() {
        return R.layout.view_d_looking;
    }

    @Override public void initViews(Context context) {
        headContainer = (LinearLayout) findViewById(R.id.ll_people_head);
        lookingText = (TextView) findViewById(R.id.tv_looing);
        pointText = (TextView) findViewById(R.id.tv_looing_point);
        divider = findViewById(R.id.line1);
    }

    @Override public boolean bindData() {

        bindWatchers();

        return false;
    }

    private void bindWatchers() {
        if (descriptor != null && descriptor.getWatchers() != null
            && descriptor.getWatchers().getWatchers().size() != 0) {// 有人在看
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
            // The divider's margin is set on both branches, so a rebind that switches between the
            // two states lays it out correctly.
            layoutParams.setMargins(0, 0, 0, 0);
            divider.setLayoutParams(layoutParams);

            headContainer.setVisibility(VISIBLE);
            lookingText.setVisibility(VISIBLE);
            // The indicator starts GONE and is only changed once the posted row has been built.
            pointText.setVisibility(GONE);

            int textSize = (int) mContext.getResources().getDimension(R.dimen.text_size_13);
            String count = StringUtils.formatCount(descriptor.getCount());

            SpannableStringBuilder lookingSpanString = new SpannableStringBuilder(count);
            ForegroundColorSpan reddispan = new ForegroundColorSpan(
                ManhuarenApplication.getInstance().getResources().getColor(R.color.color_8));
            // Only the number carries the color and size spans. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
            // appended label from inheriting them.
            lookingSpanString.setSpan(reddispan, 0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            lookingSpanString.setSpan(absoluteSizeSpan, 0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lookingSpanString.append("\n" + mContext.getResources().getString(R.string.str_d_people_look));

            lookingText.setText(lookingSpanString);

            headContainer.post(new Runnable() {
                @Override public void run() {
                    // Each avatar takes 30dp plus 5dp margins on both sides, which is 40dp in
                    // total. For example, a 1000px container at density 3 (120px per slot) fits 8
                    // avatars.
                    int countPerLine =
                        headContainer.getWidth()
                            / (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                                ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
                    // Clearing first keeps repeated binds from stacking avatars.
                    headContainer.removeAllViews();
                    for (int i = 0; i < descriptor.getWatchers().getWatchers().size(); i++) {
                        // A count of 0 (container narrower than one slot, or not yet measured)
                        // disables the cap, so every watcher is added.
                        if (countPerLine == 0 || headContainer.getChildCount() < countPerLine) {
                            headContainer.addView(createHeadImage(descriptor.getWatchers().getWatchers().get(i).getWatcherHeadimageUrl()));
                        } else {
                            break;
                        }
                    }
                    // With 8 slots, 5 watchers make the indicator INVISIBLE, which keeps its
                    // space. 12 watchers show 8 avatars and make it VISIBLE. Exactly 8 watchers,
                    // or an uncapped row, leave it GONE from the earlier step.
                    if (headContainer.getChildCount() < countPerLine) {
                        pointText.setVisibility(INVISIBLE);
                    } else if (headContainer.getChildCount() < descriptor.getWatchers().getWatchers().size()) {
                        pointText.setVisibility(VISIBLE);
                    }
                }
            });

        } else {// 没有人在看
            lookingText.setVisibility(GONE);
            pointText.setVisibility(GONE);
            headContainer.setVisibility(GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
            layoutParams.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.space_10), 0, 0);
            divider.setLayoutParams(layoutParams);
        }
    }

    public final ImageView createHeadImage(String headImageUrl) {

        // Inflating with a null parent drops any root layout params from the XML. The fixed 30dp
        // square with 5dp margins set below replaces them, which matches the 40dp slot used for
        // counting.
        SimpleDraweeView headImage = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.view_circle_pic, null);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
            ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        lp.setMargins(right, right, right, right);
        headImage.setLayoutParams(lp);
        // A null URL becomes an empty URI instead of being passed to parse.
        headImage.setImageURI(Uri.parse(StringUtils.nullToEmpty(headImageUrl)));

        return headImage;
    }

    @Override public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (LookingDetailViewDescriptor) descriptor;
    }

    @Override public LookingDetailViewDescriptor getDescriptor() {
        // An empty descriptor is returned without being stored, so each call while the field is
        // unset yields a new object.
        return descriptor == null ? new LookingDetailViewDescriptor() : descriptor;
    }
}
