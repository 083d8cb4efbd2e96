// Stand-in for Baidu Mobads' content feed request parameters.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    public static class Builder {
        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        /**
         * The real builder keeps these settings, but this one returns empty params.
         */
        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
