/*
 * ValueCallback whose constructor ignores the fragment and whose onReceiveValue does nothing, so
 * script results are discarded.
 */
package com.ss.union.game.sdk.core.announce;

import android.webkit.ValueCallback;

/**
 * The callback of an evaluated script; the script's result is not used.
 */
class JsResultCallback implements ValueCallback<String> {

    JsResultCallback(AnnounceFragment fragment) {
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
