package com.ss.union.game.sdk.core.valueAdded;

/**
 * SDK 内置的增值服务
 */
public interface IValueAddedService {
}
