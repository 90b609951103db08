package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;

/**
 * Manga card with a cover, name, label and optional tag, filled from a
 * VerticalMangaViewDescriptor.
 */
public class VerticalMangaView extends BaseCustomRlView implements View.OnClickListener {

    public SimpleDraweeView coverImage;
    public TextView nameText;
    public TextView labelText;
    public TextView tagText;
    public VerticalMangaViewDescriptor descriptor;

    public VerticalMangaView(Context context) {
        super(context);
    }

    public VerticalMangaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMangaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public VerticalMangaViewDescriptor getDescriptor() {
        // Created lazily, so this never returns null.
        if (descriptor == null) {
            descriptor = new VerticalMangaViewDescriptor();
        }
        return descriptor;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_v_manga;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Any other BaseDescriptor type fails this cast with ClassCastException.
        this.descriptor = (VerticalMangaViewDescriptor) descriptor;
    }

    @Override
    public void onAttachedView() {
        super.onAttachedView();
    }

    @Override
    public void initView(Context context) {
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_manga_cover);
        nameText = (TextView) findViewById(R.id.tv_manga_name);
        labelText = (TextView) findViewById(R.id.tv_manga_label);
        tagText= (TextView) findViewById(R.id.tv_label);
    }

    @Override
    public boolean bindData() {
        if (null == descriptor) {
            // With no descriptor this still reports success and leaves the previous contents in
            // place.
            return true;
        }
        nameText.setText(StringUtils.nonNull(descriptor.getTitle()));
        labelText.setText(StringUtils.nonNull(descriptor.getLabel()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverImage.getLayoutParams());
        // Width and height come straight from the descriptor. A value of 0 gives a zero-sized
        // cover.
        params.width = descriptor.getWidth();
        params.height = descriptor.getHeight();
        coverImage.setLayoutParams(params);
        // Types 1 to 5 map to TAB_TITLES indices 0 to 4. Example: type 3 shows TAB_TITLES[2]. Type
        // 1 gets the green background, 2 to 5 red, and any other value hides the tag.
        if (descriptor.getLabelType() >= 1 && descriptor.getLabelType() <= 5) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(AppConfig.SECTION_TAG_NAMES[descriptor.getLabelType() - 1]);
            if (descriptor.getLabelType() == 1) {
                tagText.setBackgroundResource(R.mipmap.bg_green_label);
            } else {
                tagText.setBackgroundResource(R.mipmap.bg_red_label);
            }
        } else {
            tagText.setVisibility(View.GONE);
        }
        updateCoverImage();
        return true;
    }

    private void updateCoverImage() {
        // Highlighted covers use the banner image stretched FIT_XY. Others use the default image
        // center-cropped.
        if (descriptor.isHighlighted()) {
            coverImage.getHierarchy().setFailureImage(R.mipmap.mhr_ic_banner_default, ScalingUtils.ScaleType.FIT_XY);
            coverImage.getHierarchy().setPlaceholderImage(R.mipmap.mhr_ic_banner_default, ScalingUtils.ScaleType.FIT_XY);
        } else {
            coverImage.getHierarchy().setPlaceholderImage(R.mipmap.mhr_ic_default, ScalingUtils.ScaleType.CENTER_CROP);
            coverImage.getHierarchy().setFailureImage(R.mipmap.mhr_ic_default, ScalingUtils.ScaleType.CENTER_CROP);
        }
        // Placeholder and failure images are set before the controller, so they apply to this
        // load.
        coverImage.setController(DrawableHierarchyFactory.buildUriController(descriptor.getCoverUrl()));
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
    }

    @Override
    public void onClick(View view) {

    }

    public void setCoverCenterCrop() {
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
