// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: SDK init parameters.
package com.seldenix.ssp.ad.api;

public class SAAllianceAdInitParams {

    private boolean debug;
    private String customOaid;

    SAAllianceAdInitParams() {
    }

    public boolean isDebug() {
        return debug;
    }

    public String getCustomOaid() {
        return customOaid;
    }

    public static class Builder {
        private final SAAllianceAdInitParams params = new SAAllianceAdInitParams();

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setCustomOaid(String oaid) {
            params.customOaid = oaid;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return params;
        }
    }
}
