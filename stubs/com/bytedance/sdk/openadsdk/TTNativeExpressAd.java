/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 * render() makes a plain view that names the ad's code id.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final Context context;
    private final String codeId;
    private ExpressAdInteractionListener interactionListener;

    TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The body is empty, so the callback is dropped, whereas the real SDK keeps it for the ad's
     * dislike menu.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("Ad " + codeId);
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, 0, 0);
        }
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);
    }
}
