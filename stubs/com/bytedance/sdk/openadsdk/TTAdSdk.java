/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /**
     * Hears when the user chooses to install an app that the ad SDK downloaded.
     */
    public interface ExitInstallListener {
        void onExitInstall();
    }
}
