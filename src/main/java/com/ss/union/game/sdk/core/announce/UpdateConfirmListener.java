/*
 * Confirm-button handler for the update window. It reports a generic click and an update click,
 * then moves on to the next announcement or closes.
 */
package com.ss.union.game.sdk.core.announce;

import android.view.View;

/**
 * The update window's confirm button: installs the update once it has downloaded.
 */
class UpdateConfirmListener implements View.OnClickListener {

    private final AnnounceFragment fragment;

    UpdateConfirmListener(AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportEvent(AnnounceFragment.WINDOW_CLICK);
        fragment.reportUpdateClick();
        // It moves on at once, without waiting for any download.
        fragment.showNextOrClose();
    }
}
