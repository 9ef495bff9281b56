/*
 * Static facade over the SDK: each method forwards to one provider, tracker, manager or reporter
 * and keeps no state of its own. The getters return the ad, mediation ad, value-added, debug and
 * real-name services from their providers. Init status and init callbacks go to SdkInitTracker,
 * and exception reports and tags go to ApmReporter. Cross-promotion show and dismiss run only
 * after SdkInitTracker reports success, and otherwise they just log an error.
 */
package com.ss.union.game.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.ss.union.game.sdk.core.ad.AdServiceProvider;
import com.ss.union.game.sdk.core.ad.LGAdService;
import com.ss.union.game.sdk.core.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.core.ad_mediation.MediationAdServiceProvider;
import com.ss.union.game.sdk.core.apm.ApmReporter;
import com.ss.union.game.sdk.core.common.debug.CrashDebugConfig;
import com.ss.union.game.sdk.core.debug.DebugServiceProvider;
import com.ss.union.game.sdk.core.debug.IDebugService;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.initialization.SdkInitTracker;
import com.ss.union.game.sdk.core.promotion.CrossPromotionManager;
import com.ss.union.game.sdk.core.realName.LGRealNameManager;
import com.ss.union.game.sdk.core.realName.RealNameManagerProvider;
import com.ss.union.game.sdk.core.valueAdded.IValueAddedService;
import com.ss.union.game.sdk.core.valueAdded.ValueAddedServiceProvider;

/**
 * 游戏SDK核心类
 *
 */
public class LGSDKCore {

    /**
     * 获取广告服务类.
     * <pre>
     * 			通过该类开发者可以加载/展示：
     *            全屏视频
     *            激励视频
     *            原生模板
     *            开屏广告
     * </pre>
     */
    public static LGAdService getAdService() {
        return AdServiceProvider.get();
    }

    /**
     * 获取接入融合广告的服务<br>
     */
    public static LGMediationAdService getMediationAdService() {
        return MediationAdServiceProvider.get();
    }

    /**
     * SDK 内置的增值服务
     *
     * @return 增值服务
     */
    public static IValueAddedService getAddedService() {
        return ValueAddedServiceProvider.get();
    }

    /**
     * 应用内调试服务
     */
    public static IDebugService getDebugService() {
        return DebugServiceProvider.get();
    }

    /**
     * SDK是否初始化成功
     *
     * @return boolean
     */
    public static boolean isSdkInitSuccess() {
        return SdkInitTracker.isInitSuccess();
    }

    /**
     * 添加SDK init成功后的回调
     *
     * @param sdkInitCallback 回调函数
     */
    public static void addSdkInitCallback(LGSdkInitCallback sdkInitCallback) {
        // The callback is handed to SdkInitTracker as it is, and this class does not check whether
        // init has already finished.
        SdkInitTracker.addCallback(sdkInitCallback);
    }

    /**
     * 触发游戏crash，方便测试<br>
     * 仅在调试开关打开时生效<br>
     */
    public static void triggerCrash() {
        if (CrashDebugConfig.enabled) {
            // new Handler() binds to the calling thread's Looper, so this call needs a thread with
            // a Looper. The posted CrashTriggerTask runs on a later pass of that loop, not inside
            // this call.
            new Handler().post(new CrashTriggerTask());
        }
    }

    /**
     * 显示交叉推广视频
     * @param activity Activity
     * @param style 展示类型
     * @param number 几号插屏
     */
    public static void showCrossPromotion(Activity activity, int style, int number) {
        // A call made before init succeeds is not queued but dropped with a log line, so showing
        // it later means calling again, for example from an addSdkInitCallback callback.
        if (isSdkInitSuccess()) {
            CrossPromotionManager.show(activity, style, number);
        } else {
            Log.e("LGSDK", "SDK has not yet been initialized");
        }
    }

    /**
     * 关闭交叉推广视频
     */
    public static void dismissCrossPromotion() {
        // Uses the same init guard as showCrossPromotion, so a dismiss before init has no effect.
        if (isSdkInitSuccess()) {
            CrossPromotionManager.dismiss();
        } else {
            Log.e("LGSDK", "SDK has not yet been initialized");
        }
    }

    /**
     * 手动上报exception
     * @param name 事件名称
     * @param message 事件描述
     */
    public static void reportException(String name, String message) {
        ApmReporter.report(name, message);
    }

    /**
     * 添加自定义tag
     * @param key key
     * @param value value
     */
    public static void addApmTags(String key, String value) {
        ApmReporter.addTag(key, value);
    }

    /**
     * 实名认证服务
     */
    public static LGRealNameManager getRealNameManager() {
        return RealNameManagerProvider.get();
    }
}
