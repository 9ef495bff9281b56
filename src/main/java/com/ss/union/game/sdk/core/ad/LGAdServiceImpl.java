/*
 * Passes each ad call on to the ad SDK's manager, reached through TTAdSdk.getAdManager(). Its own
 * work is only to attach listeners and adapt the exit-install listener to LGExitInstallCallback.
 */
package com.ss.union.game.sdk.core.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ss.union.game.sdk.core.ad.callback.LGExitInstallCallback;

/**
 * 广告服务的实现，把每个调用交给广告SDK
 */
class LGAdServiceImpl implements LGAdService {

    @Override
    public String getSDKVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        // A new ad native is made for each load, bound to the given context; the result arrives
        // through the listener, not as a return value.
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void showNativeExpressAd(Activity act, TTNativeExpressAd ttFeedAd,
                                    TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener,
                                    TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
        // Both listeners are attached before render() is called, so callbacks raised while
        // rendering reach them.
        ttFeedAd.setExpressInteractionListener(expressAdInteractionListener);
        ttFeedAd.setDislikeCallback(act, dislikeInteractionCallback);
        ttFeedAd.render();
    }

    @Override
    public boolean tryShowInstallDialogWhenExit(Activity act, final LGExitInstallCallback callback) {
        // Returns the ad SDK's answer unchanged; the anonymous listener only passes the install
        // choice on.
        return TTAdSdk.getAdManager().tryShowInstallDialogWhenExit(act, new TTAdSdk.ExitInstallListener() {
            @Override
            public void onExitInstall() {
                // A null callback is allowed; the install event is then dropped.
                if (callback != null) {
                    callback.onExitInstall();
                }
            }
        });
    }
}
