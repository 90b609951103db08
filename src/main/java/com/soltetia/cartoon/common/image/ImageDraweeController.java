package com.soltetia.cartoon.common.image;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.common.factory.CutProcess;

/**
 * Image requests and drawee controllers for the reader's pages.
 */
public class ImageDraweeController {

    /**
     * A progressive request for uri, for fetching or prefetching a page.
     */
    public static ImageRequest buildImageRequest(Uri uri) {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
    }

    /**
     * A controller showing the whole page, decoded at most width x height (the page size the
     * server gives; no resize when either is not positive); listener follows the load.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static PipelineDraweeController createController(Uri uri, int width, int height, ControllerListener listener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setControllerListener(listener)
                .setTapToRetryEnabled(false)
                .build();
    }

    /**
     * A controller showing only the part of the page that cutProcess crops (a half page or a band).
     * The crop rectangle is in source pixels, so the page is not resized; width and height are the
     * page size it was computed from.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static PipelineDraweeController createCutController(Uri uri, int width, int height, ControllerListener listener,
                                                               CutProcess cutProcess) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(cutProcess)
                .build();
        return (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(listener)
                .setTapToRetryEnabled(false)
                .build();
    }
}
