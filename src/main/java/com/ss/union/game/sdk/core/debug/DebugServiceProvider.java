/*
 * Returns the same empty anonymous IDebugService, created at class load, from every get() call.
 */
package com.ss.union.game.sdk.core.debug;

/**
 * 提供唯一的 IDebugService
 */
public class DebugServiceProvider {

    private static final IDebugService INSTANCE = new IDebugService() {
    };

    public static IDebugService get() {
        return INSTANCE;
    }
}
