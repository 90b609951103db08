// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: ad request slot.
package com.aggmoread.sdk.client;

import android.view.ViewGroup;

public class AMAdLoadSlot {

    AMAdLoadSlot() {
    }

    public static class Builder {
        private final AMAdLoadSlot slot = new AMAdLoadSlot();

        /**
         * Setters ignore their values here; the SDK's builder records the slot id, container and
         * other settings.
         */
        public Builder setSlotId(String slotId) {
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setFetchTimeOut(int timeoutMs) {
            return this;
        }

        public Builder setVideoConfig(AMVideoConfigs configs) {
            return this;
        }

        public Builder setSSBidToken(String token) {
            return this;
        }

        public AMAdLoadSlot build() {
            return slot;
        }
    }
}
