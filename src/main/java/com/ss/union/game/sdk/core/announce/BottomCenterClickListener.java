/*
 * Click handler for the agree button. It always reports a click, and it moves to the next
 * announcement only while the authorized flag is true.
 */
package com.ss.union.game.sdk.core.announce;

import android.view.View;

/**
 * The agree button: moves on only when the agreement is checked.
 */
class BottomCenterClickListener implements View.OnClickListener {

    private final AnnounceFragment fragment;

    BottomCenterClickListener(AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is reported before the check, so clicks made without agreeing are counted too.
        fragment.reportEvent(AnnounceFragment.WINDOW_CLICK);
        if (fragment.authorized) {
            fragment.showNextOrClose();
        }
    }
}
