/*
 * Creates one empty anonymous LGMediationAdService at class load and returns that same object from
 * every get() call.
 */
package com.ss.union.game.sdk.core.ad_mediation;

/**
 * 提供唯一的 LGMediationAdService
 */
public class MediationAdServiceProvider {

    private static final LGMediationAdService INSTANCE = new LGMediationAdService() {
    };

    public static LGMediationAdService get() {
        return INSTANCE;
    }
}
