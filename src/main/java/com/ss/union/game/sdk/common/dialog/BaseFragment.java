/*
 * Base page hosted by CommonDialog. CommonDialog sets the dialog field when it hosts or navigates
 * to a page, and navigate and close go through that field. They do nothing while it is null. Once
 * the view exists, the subclass hooks run in a fixed order, and a false parse stops the order
 * before any view setup.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sdk.support.base.common.core.shared.util.ResourceUtils;

/**
 * A page of a CommonDialog: it inflates the layout that getLayoutName() names, then, once its view
 * exists, parses its arguments (false closes the dialog) and sets itself up.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Package-private so that CommonDialog can set it; it stays null until the page is handed to a
     * dialog.
     */
    CommonDialog dialog;
    /**
     * Set in onCreateView, so findView has a root to search only from that point on.
     */
    private View rootView;

    protected abstract String getLayoutName();

    protected abstract boolean parseArguments(Bundle arguments);

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    protected abstract void loadData();

    /**
     * Asked first when back is pressed.
     *
     * @return true when handled
     */
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getLayoutName()), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null when no arguments were set, so parseArguments must accept null.
        if (!parseArguments(getArguments())) {
            close();
            return;
        }
        // Views are found before listeners are attached to them, and data is initialised before
        // loading starts.
        initViews();
        initListeners();
        initData();
        loadData();
    }

    protected View findView(String name) {
        return rootView.findViewById(ResourceUtils.getId(name));
    }

    protected void navigate(BaseFragment next) {
        if (dialog != null) {
            dialog.navigate(next);
        }
    }

    protected void close() {
        if (dialog != null) {
            // Allowing state loss lets close run even after the activity has saved its state,
            // where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }
}
