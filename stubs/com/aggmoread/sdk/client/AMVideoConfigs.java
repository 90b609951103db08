// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: video settings.
package com.aggmoread.sdk.client;

public class AMVideoConfigs {

    AMVideoConfigs() {
    }

    public static class Builder {
        private final AMVideoConfigs configs = new AMVideoConfigs();

        /**
         * Setters ignore their values here, unlike the SDK's builder, so no video setting takes
         * effect.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public AMVideoConfigs build() {
            return configs;
        }
    }
}
