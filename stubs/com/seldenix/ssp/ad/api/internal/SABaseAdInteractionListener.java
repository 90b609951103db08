// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: events every ad interaction listener may get.
package com.seldenix.ssp.ad.api.internal;

public interface SABaseAdInteractionListener {
    default void onAdDetailsActivityShow() {
    }

    default void onAdDetailsActivityClose() {
    }

    default void onDownloadTipDialogShow() {
    }

    default void onDownloadTipDialogClose() {
    }
}
