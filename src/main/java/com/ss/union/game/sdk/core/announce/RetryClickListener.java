/*
 * Click handler that reloads the page in the fragment's userAgreeWebView and reports no event.
 */
package com.ss.union.game.sdk.core.announce;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    private final AnnounceFragment fragment;

    RetryClickListener(AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.userAgreeWebView.reload();
    }
}
