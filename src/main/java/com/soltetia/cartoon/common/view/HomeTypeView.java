/*
 * Shows up to two image tiles side by side and opens a matching target when one is tapped. The
 * tiles and the items come from a HomeTypeViewDescriptor, and index i of itemImages always pairs
 * with item i of descriptor.getItems(). initViews sizes the tiles and wires the clicks. bindData
 * and refresh both run bindImages. Because bindImages reads descriptor without a null check,
 * setDescriptor has to be called before either of them.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeTypeThemeEntity;

public class HomeTypeView extends BaseCustomLlView implements View.OnClickListener {
    public SimpleDraweeView[] itemImages;
    public View spaceView;
    public HomeTypeViewDescriptor descriptor;

    public HomeTypeView(Context context) {
        super(context);
    }

    public HomeTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public int getLayoutId() {
        return R.layout.view_home_type;
    }

    @Override public void initViews(Context context) {
        itemImages = new SimpleDraweeView[2];
        itemImages[0] = (SimpleDraweeView) findViewById(R.id.iv_image1);
        itemImages[1] = (SimpleDraweeView) findViewById(R.id.iv_image2);

        // Each tile gets half of the screen width left after a 30dp allowance, and its height is
        // 60% of that width. For example, with a 1080px screen at density 3, the allowance is
        // 90px, the width is (1080-90)/2 = 495 and the height is 297.
        int pandding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
            ManhuarenApplication.getInstance().getResources().getDisplayMetrics());
        int with = (ManhuarenApplication.getScreenWidth() - pandding) / 2;
        int height = (int) (with * 0.6f);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemImages[0].getLayoutParams();
        layoutParams.width = with;
        layoutParams.height = height;
        itemImages[0].setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) itemImages[1].getLayoutParams();
        layoutParams.width = with;
        layoutParams.height = height;
        itemImages[1].setLayoutParams(layoutParams);

        spaceView = findViewById(R.id.space);

        itemImages[0].setOnClickListener(this);
        itemImages[1].setOnClickListener(this);
    }

    @Override public boolean bindData() {

        bindImages();

        return false;
    }

    @Override public boolean refresh() {
        super.refresh();

        bindImages();
        return false;
    }

    @Override public void release() {
        super.release();
    }

    /**
     * GONE removes the spacer from the layout entirely, so no blank gap is left where it was.
     */
    public void setSpaceHidden(boolean hidden) {
        spaceView.setVisibility(hidden ? GONE : VISIBLE);
    }

    private void bindImages() {

        // On a null or empty list the method returns before touching visibility, so the tiles keep
        // whatever the previous bind showed.
        if (descriptor.getItems() == null || descriptor.getItems().size() == 0) {
            return;
        }

        // Both tiles are hidden first, then one is revealed per item. With a single item, the
        // second tile stays GONE.
        itemImages[0].setVisibility(GONE);
        itemImages[1].setVisibility(GONE);

        for (int i = 0; i < descriptor.getItems().size(); i++) {
            // Only indexes 0 and 1 have tiles, so any items past the second are ignored.
            if (i <= 1) {
                itemImages[i].setVisibility(VISIBLE);
                itemImages[i].setImageURI(Uri.parse(StringUtils.nullToEmpty(descriptor.getItems().get(i).getImageUrl())));
            } else {
                break;
            }
        }
    }

    @Override public void onClick(View v) {
        // A non-empty list guarantees item 0 exists for the first tile.
        if (descriptor != null && !StringUtils.isEmptyList(descriptor.getItems())) {
            switch(v.getId()) {
                case R.id.iv_image1:
                    HomeSkipUtil.openDetailTarget(mContext, descriptor.getItems().get(0).getSkipType(),
                            ManhuarenApplication.getInstance().getString(R.string.str_h_type),
                            descriptor.getItems().get(0).getSkipId(),
                            descriptor.getItems().get(0).getSkipUrl());
                    break;
                case R.id.iv_image2:
                    // The second tile needs its own size check, because a one-item list has no
                    // item 1.
                    if (descriptor.getItems().size() >= 2) {
                        HomeSkipUtil.openDetailTarget(mContext, descriptor.getItems().get(1).getSkipType(),
                                ManhuarenApplication.getInstance().getString(R.string.str_h_type),
                                descriptor.getItems().get(1).getSkipId(),
                                descriptor.getItems().get(1).getSkipUrl());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override public void setDescriptor(BaseDescriptor descriptor) {
        // The cast throws ClassCastException if any other BaseDescriptor type is passed in.
        this.descriptor = (HomeTypeViewDescriptor) descriptor;
    }
}
