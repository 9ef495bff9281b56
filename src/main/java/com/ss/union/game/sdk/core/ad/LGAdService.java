package com.ss.union.game.sdk.core.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ss.union.game.sdk.core.ad.callback.LGExitInstallCallback;
import com.ss.union.game.sdk.core.ad.type.LGFullScreenVideoAd;
import com.ss.union.game.sdk.core.ad.type.LGNativeAd;
import com.ss.union.game.sdk.core.ad.type.LGRewardVideoAd;

import java.util.List;

/**
 * 广告服务类.<br>
 * <pre>
 * 			通过该类开发者可以加载/展示：
 *            全屏视频
 *            激励视频
 *            原生模板
 *            开屏广告
 * </pre>
 */
public interface LGAdService {

    /**
     * 获取sdk版本号信息
     *
     * @return sdk版本号
     */
    String getSDKVersion();

    /**
     * 加载原生模板广告
     *
     * @param context  上下文
     * @param adSlot   广告位信息
     * @param listener 加载回调
     */
    void loadNativeExpressAd(@NonNull Context context, AdSlot adSlot, @NonNull TTAdNative.NativeExpressAdListener listener);

    /**
     * 展示原生模板广告<br>
     * @param ttFeedAd 广告类
     */
    @Deprecated
    void showNativeExpressAd(@NonNull Activity act, TTNativeExpressAd ttFeedAd,
                             TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener,
                             TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback);


    /**
     * 尝试展示退出时弹窗安装APP
     * @param callback 回调接口
     * @return true 调用成功，false 调用失败
     */
    boolean tryShowInstallDialogWhenExit(Activity act, LGExitInstallCallback callback);

    /**
     * 激励视频广告加载回调<br>
     *
     */
    interface RewardVideoAdListener {

        /**
         * 请求广告失败时触发<br>
         *
         * @param code    错误码<br>
         * @param message 错误信息<br>
         */
        @MainThread
        void onError(int code, String message);

        /**
         * 激励视频广告加载到资源时调用<br>
         *
         * @param ad 激励视频广告<br>
         */
        @MainThread
        void onRewardVideoAdLoad(LGRewardVideoAd ad);
    }

    /**
     * 全屏视频广告加载回调<br>
     *
     */
    interface FullScreenVideoAdListener {
        /**
         * 请求全屏视频广告失败时触发<br>
         *
         * @param code    错误码<br>
         * @param message 错误信息<br>
         */
        @MainThread
        void onError(int code, String message);


        /**
         * 全屏视频广告加载到资源时调用<br>
         *
         * @param ad 全屏视频广告<br>
         */
        @MainThread
        void onFullScreenVideoAdLoad(LGFullScreenVideoAd ad);
    }



    /**
     * 开屏广告加载回调<br>
     * 1. 广告拉取成功<br>
     * 2. 广告拉取失败<br>
     * 3. 广告拉取超时<br>
     *
     */
    interface SplashAdListener {
        /**
         * 广告拉取失败时触发<br>
         *
         * @param code    错误码<br>
         * @param message 错误信息<br>
         */
        @MainThread
        void onError(int code, String message);

        /**
         * 广告拉取超时时触发<br>
         */
        void onTimeout();

        /**
         * 广告拉取成功时触发<br>
         *
         * @param ad 广告类<br>
         */
        @MainThread
        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * 原生广告加载回调<br>
     *
     */
    interface NativeAdListener {
        /**
         * 加载NativeAd出错的回调。<br>
         *
         * @param code    错误码<br>
         * @param message 错误信息<br>
         */
        @MainThread
        void onError(int code, String message);

        /**
         * 加载NativeAd成功时的回调，返回广告列表数据。<br>
         *
         * @param ads 返回的广告数据<br>
         */
        @MainThread
        void onNativeAdLoad(List<LGNativeAd> ads);
    }



}
