/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
    }
}
