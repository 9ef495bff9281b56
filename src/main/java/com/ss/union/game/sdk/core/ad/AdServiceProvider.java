/*
 * Creates one LGAdServiceImpl at class load and returns that same object from every get() call.
 */
package com.ss.union.game.sdk.core.ad;

/**
 * 提供SDK唯一的广告服务
 */
public class AdServiceProvider {

    private static final LGAdService INSTANCE = new LGAdServiceImpl();

    public static LGAdService get() {
        return INSTANCE;
    }
}
