/*
 * Initialises the SDK for an application. AppContextHolder is set up first, so code woken by the
 * pending init callbacks can already get the context; the SDK is then marked as initialised.
 */
package com.ss.union.game.sdk.core.bootstrap;

import android.app.Application;

import com.ss.union.game.sdk.core.initialization.SdkInitTracker;

import sdk.support.base.common.core.shared.util.AppContextHolder;

/**
 * SDK启动入口，由 LGApplication.onCreate 调用
 */
public class SdkBootstrap {

    public static void init(Application application) {
        AppContextHolder.init(application);
        SdkInitTracker.markInitSuccess();
    }
}
