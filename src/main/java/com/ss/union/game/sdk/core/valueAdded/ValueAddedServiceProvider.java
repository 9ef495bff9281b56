/*
 * Returns the same empty anonymous IValueAddedService, created at class load, from every get()
 * call.
 */
package com.ss.union.game.sdk.core.valueAdded;

/**
 * 提供唯一的 IValueAddedService
 */
public class ValueAddedServiceProvider {

    private static final IValueAddedService INSTANCE = new IValueAddedService() {
    };

    public static IValueAddedService get() {
        return INSTANCE;
    }
}
