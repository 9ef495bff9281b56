package com.ss.union.game.sdk.core.debug;

/**
 * 应用内调试服务
 */
public interface IDebugService {
}
