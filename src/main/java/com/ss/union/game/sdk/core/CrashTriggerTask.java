/*
 * A Runnable that throws an unchecked exception, so whichever thread runs it crashes.
 */
package com.ss.union.game.sdk.core;

/**
 * Posted by LGSDKCore.triggerCrash: crashes the thread that runs it.
 */
class CrashTriggerTask implements Runnable {

    @Override
    public void run() {
        throw new RuntimeException("Crash triggered on purpose by LGSDKCore.triggerCrash()");
    }
}
