/*
 * Starts the SDK by passing the application to SdkBootstrap.init once the process is created.
 */
package com.ss.union.game.sdk.core;

import android.app.Application;

import com.ss.union.game.sdk.core.bootstrap.SdkBootstrap;

public class LGApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        SdkBootstrap.init(this);
    }

}
