/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String codeId;
    private final int adCount;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.adCount = builder.adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
