/*
 * Hosts a chain of BaseFragment pages in a DialogFragment whose only content is a FrameLayout.
 * navigate swaps the page in that container through the child fragment manager and records it as
 * current. Back presses go to current first. show() relies on AppContextHolder for the activity in
 * front.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import sdk.support.base.common.core.shared.util.AppContextHolder;

/**
 * A dialog over the activity in front that hosts a BaseFragment and those it navigates to. Back
 * goes to the fragment that shows.
 */
public class CommonDialog extends DialogFragment {

    public static final String TAG = "CommonDialog";

    /**
     * A generated id, so the container does not clash with ids from the page layouts.
     */
    private final int containerId = View.generateViewId();
    /**
     * The page that receives back presses: the first page at construction, then whichever page
     * navigate last received.
     */
    private BaseFragment current;

    public CommonDialog(BaseFragment fragment) {
        this.current = fragment;
        fragment.dialog = this;
    }

    public void show() {
        // AppContextHolder.init must have run and an activity must be tracked as in front, or
        // there is no fragment manager to show on.
        show(AppContextHolder.getTopActivity().getFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // No back stack is kept, so back that the page does not handle closes the whole
                // dialog instead of returning to an earlier page.
                if (!current.onBackPressed()) {
                    dismissAllowingStateLoss();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(containerId);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is attached only now, because replace needs the container with
        // containerId to be in the view hierarchy.
        navigate(current);
    }

    void navigate(BaseFragment next) {
        current = next;
        // Linking again here lets a page built elsewhere and passed in still navigate and close.
        next.dialog = this;
        // commitAllowingStateLoss lets navigation go on after the activity saved its state, at the
        // cost of the change not being restored.
        getChildFragmentManager().beginTransaction().replace(containerId, next).commitAllowingStateLoss();
    }
}
