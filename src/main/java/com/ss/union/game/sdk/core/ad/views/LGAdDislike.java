package com.ss.union.game.sdk.core.ad.views;

/**
 * 广告的dislike弹窗
 */
public interface LGAdDislike {
}
