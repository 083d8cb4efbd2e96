// Stand-in for CSJ/Pangle's ad request slot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        /**
         * Code id, user id and orientation are dropped here, while CSJ's real slot carries them.
         */
        public AdSlot build() {
            return new AdSlot();
        }
    }
}
