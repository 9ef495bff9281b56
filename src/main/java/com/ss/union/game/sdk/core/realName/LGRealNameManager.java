package com.ss.union.game.sdk.core.realName;

/**
 * 实名认证服务
 */
public interface LGRealNameManager {
}
