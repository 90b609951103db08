// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: SDK configuration.
package com.aggmoread.sdk.client;

public class AMAdConfig {

    AMAdConfig() {
    }

    public static class Builder {
        private final AMAdConfig config = new AMAdConfig();

        /**
         * Setters ignore their values here, unlike the SDK's builder, which keeps them.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAgreeShake(int agree) {
            return this;
        }

        public Builder setAgreePrivacyRecommend(int agree) {
            return this;
        }

        public Builder setCustomController(AMCustomController controller) {
            return this;
        }

        public AMAdConfig build() {
            return config;
        }
    }
}
