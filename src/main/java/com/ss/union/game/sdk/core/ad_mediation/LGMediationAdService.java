package com.ss.union.game.sdk.core.ad_mediation;

/**
 * 融合广告服务
 */
public interface LGMediationAdService {
}
