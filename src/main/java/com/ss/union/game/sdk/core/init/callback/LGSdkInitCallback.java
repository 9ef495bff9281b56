package com.ss.union.game.sdk.core.init.callback;

/**
 * SDK初始化成功的回调
 */
public interface LGSdkInitCallback {

    /**
     * SDK初始化成功
     */
    void onInitSuccess();
}
