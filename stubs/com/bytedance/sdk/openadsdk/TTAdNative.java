/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {

    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
