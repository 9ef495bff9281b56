/*
 * Click handler that flips the fragment's authorized flag, the flag BottomCenterClickListener
 * checks before moving on.
 */
package com.ss.union.game.sdk.core.announce;

import android.view.View;

/**
 * Toggles the agreement, and its switch with it: the switch shows enabled while agreed.
 */
class DescClickListener implements View.OnClickListener {

    private final AnnounceFragment fragment;

    DescClickListener(AnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.authorized = !fragment.authorized;
        // The switch is set from the flag after each flip, so its enabled state matches
        // authorized.
        fragment.userAgreeDescSwitch.setEnabled(fragment.authorized);
    }
}
