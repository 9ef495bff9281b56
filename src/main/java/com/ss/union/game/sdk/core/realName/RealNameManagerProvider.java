/*
 * Returns the same empty anonymous LGRealNameManager, created at class load, from every get()
 * call.
 */
package com.ss.union.game.sdk.core.realName;

/**
 * 提供唯一的 LGRealNameManager
 */
public class RealNameManagerProvider {

    private static final LGRealNameManager INSTANCE = new LGRealNameManager() {
    };

    public static LGRealNameManager get() {
        return INSTANCE;
    }
}
