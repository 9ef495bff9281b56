/*
 * Runnable that carries one web-bridge message and its WebView, and hands them to
 * AnnounceFragment.handleJsMessage when run.
 */
package com.ss.union.game.sdk.core.announce;

import android.webkit.WebView;

/**
 * Runs one message of the web bridge on the main thread. A message that throws is dropped.
 */
class JsMessageTask implements Runnable {

    private final AnnounceFragment fragment;
    private final AnnounceFragment.JsMessage message;
    private final WebView webView;

    JsMessageTask(AnnounceFragment fragment, AnnounceFragment.JsMessage message, WebView webView) {
        this.fragment = fragment;
        this.message = message;
        this.webView = webView;
    }

    @Override
    public void run() {
        // Any Exception is caught so that one bad message cannot crash the thread running it; an
        // Error is not caught and still propagates.
        try {
            fragment.handleJsMessage(message, webView);
        } catch (Exception e) {
            // 消息处理失败时丢弃
        }
    }
}
