/*
 * Click handler that reports a close event, then asks the fragment to show the next announcement
 * or close, whatever the window.
 */
package com.ss.union.game.sdk.core.announce;

import android.view.View;

/**
 * Closes the window that shows (normal, agreement or update) and moves to the next announcement.
 */
class CloseClickListener implements View.OnClickListener {

    private final AnnounceFragment fragment;

    CloseClickListener(AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportEvent(AnnounceFragment.WINDOW_CLOSE);
        fragment.showNextOrClose();
    }
}
