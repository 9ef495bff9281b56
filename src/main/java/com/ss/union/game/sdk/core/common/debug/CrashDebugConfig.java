/*
 * Holds one public mutable flag, false by default, read and written without synchronisation.
 */
package com.ss.union.game.sdk.core.common.debug;

/**
 * 调试开关：打开后 LGSDKCore.triggerCrash 才会触发crash
 */
public class CrashDebugConfig {

    public static boolean enabled = false;
}
