package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;

/**
 * Descriptor of an HRecommendAdView. The view binds nothing from it yet, so it carries no data.
 */
public class HRecommendAdViewDescriptor implements BaseDescriptor {
}
