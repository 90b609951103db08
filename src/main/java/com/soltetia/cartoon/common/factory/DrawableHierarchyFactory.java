/*
 * Supplies ready-made Fresco view hierarchies and controllers for image views. The hierarchy
 * methods differ only in which drawable stands in while loading or after a failure, and in how
 * that drawable and the real image are scaled. The controller methods load from a URI string with
 * animations playing automatically. The cropped variant attaches an inline postprocessor that can
 * trim the decoded bitmap to a fixed aspect ratio before display.
 */
package com.soltetia.cartoon.common.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;

public class DrawableHierarchyFactory {
    public static final int DEFAULT_SIZE = 272;

    /**
     * 头像建造者模式工厂
     *
     * @param context context
     * @return GenericDraweeHierarchy
     */
    public static GenericDraweeHierarchy buildAvatarHierarchy(Context context) {
        // Each call loads the head drawable twice, so the placeholder and failure layers get
        // separate instances, both cropped to fill the view.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(context.getResources().getDrawable(R.mipmap.def_people_head), ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(context.getResources().getDrawable(R.mipmap.def_people_head), ScalingUtils.ScaleType.CENTER_CROP)
                .build();
    }

    /**
     * 实际图片CENTER_CROP、占位图和失败图FIT_XY的建造者模式工厂
     *
     * @param context context
     * @return GenericDraweeHierarchy
     */
    public static GenericDraweeHierarchy buildFitXyHierarchy(Context context) {
        // FIT_XY stretches the default drawable to the view bounds regardless of aspect ratio,
        // while the loaded image is cropped to fill.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(context.getResources().getDrawable(R.mipmap.mhr_ic_default), ScalingUtils.ScaleType.FIT_XY)
                .setFailureImage(context.getResources().getDrawable(R.mipmap.mhr_ic_default), ScalingUtils.ScaleType.FIT_XY)
                .build();
    }

    /**
     * 不设置实际图片ScaleType的图片建造者模式工厂
     *
     * @param context context
     * @return GenericDraweeHierarchy
     */
    public static GenericDraweeHierarchy buildCenterCropHierarchy(Context context) {
        // Only the placeholder and failure layers get a scale type here; the loaded image keeps
        // the builder's default.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(context.getResources().getDrawable(R.mipmap.mhr_ic_default), ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(context.getResources().getDrawable(R.mipmap.mhr_ic_default), ScalingUtils.ScaleType.CENTER_CROP)
                .build();
    }

    /**
     * Fits the default drawable inside the view while keeping its aspect ratio, which may leave
     * empty margins.
     */
    public static GenericDraweeHierarchy buildFitCenterHierarchy(Context context) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(context.getResources().getDrawable(R.mipmap.mhr_ic_default), ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImage(context.getResources().getDrawable(R.mipmap.mhr_ic_default), ScalingUtils.ScaleType.FIT_CENTER)
                .build();
    }

    /**
     * 直接使用一般加载图片
     *
     * @param uri uri
     * @return DraweeController
     */
    public static DraweeController buildUriController(String uri) {
        // nullToEmpty means Uri.parse never receives null, so a null uri becomes an empty Uri
        // instead of failing here.
        return Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.nullToEmpty(uri)))
                .build();
    }

    /**
     * 经过PostProcessor处理过后的
     *
     * @param uri      uri
     * @param isAddGdt isAddGdt
     * @return DraweeController
     */
    public static DraweeController buildCroppedController(String uri, final boolean isAddGdt) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setPostprocessor(new BasePostprocessor() {
                    @Override
                    public String getName() {
                        return "guangdiantongRequest";
                    }

                    @Override
                    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                        // Without isAddGdt the crop keeps the full height, so the result is a
                        // full-size copy.
                        int newCropHeight = sourceBitmap.getHeight();
                        if (isAddGdt) {
                            // Integer math keeps a 375:164 width-to-height ratio measured from the
                            // top edge; a 750-pixel-wide image gives 750 * 164 / 375 = 328 rows.
                            newCropHeight = sourceBitmap.getWidth() * 164 / 375;
                            // Widths below 3 give 0 rows, and short images would need more rows
                            // than the source has, so both cases keep the full height instead.
                            if (newCropHeight == 0 || newCropHeight > sourceBitmap.getHeight()) {
                                newCropHeight = sourceBitmap.getHeight();
                            }
                        }
                        // The crop is anchored at the top-left corner and always spans the full
                        // width.
                        CloseableReference<Bitmap> reference = bitmapFactory.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), newCropHeight);
                        // Cloning and then closing hands the caller its own reference while
                        // releasing the factory's.
                        try {
                            return CloseableReference.cloneOrNull(reference);
                        } finally {
                            CloseableReference.closeSafely(reference);
                        }
                    }
                })
                .build();
        // The postprocessor travels inside the request, so the controller is built from the
        // request rather than from a URI.
        return Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(request)
                .build();
    }
}
