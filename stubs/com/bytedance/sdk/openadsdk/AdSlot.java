// Stand-in for the Pangle (CSJ) ad SDK's AdSlot (the request of one ad unit, by its code id).
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    /** A request with no code id, or a blank one, can't load an ad. */
    boolean isBlank() {
        return codeId == null || codeId.trim().isEmpty();
    }

    public static final class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
