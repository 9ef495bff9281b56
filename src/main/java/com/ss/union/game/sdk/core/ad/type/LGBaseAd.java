/*
 * Shared interface for ad types; its only member is the enum of actions a tap on an ad can lead
 * to.
 */
package com.ss.union.game.sdk.core.ad.type;

/**
 * 广告类型的公共接口
 */
public interface LGBaseAd {

    /**
     * 广告行为类型
     */
    enum InteractionType {
        BROWSER, LANDING_PAGE, DOWNLOAD, DIAL, UNKNOWN
    }
}
