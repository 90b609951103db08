package com.soltetia.cartoon.common.factory;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

/**
 * Post-processor for the blurred cover shown behind the detail pages' header (the same box blur as
 * the home banner background: radius 35 px, 3 passes).
 */
public class PostprocessorFactory extends IterativeBoxBlurPostProcessor {

    public PostprocessorFactory() {
        super(3, 35);
    }
}
