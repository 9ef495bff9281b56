/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 * It downloads no apps, so it never offers one to install.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {

    public static final int ERROR_CODE_NO_CODE_ID = 40001;

    /**
     * Returns a fixed string, where the real SDK reports its own version.
     */
    public String getSDKVersion() {
        return "0.0.0-stand-in";
    }

    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                // Calls the listener at once with locally made ads, where the real SDK fetches ads
                // from its server and answers later.
                if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                    listener.onError(ERROR_CODE_NO_CODE_ID, "ad slot has no code id");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot.getCodeId()));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        };
    }

    public boolean tryShowInstallDialogWhenExit(Activity activity, TTAdSdk.ExitInstallListener listener) {
        return false;
    }
}
