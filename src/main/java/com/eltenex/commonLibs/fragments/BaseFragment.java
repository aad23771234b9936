/*
 * Shows and hides one ProgressDialog per fragment, created lazily by the first showLoading while
 * an activity is attached. onDetach dismisses it and drops the reference, so the next showLoading
 * builds a fresh dialog for the new activity.
 */
package com.eltenex.commonLibs.fragments;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * Fragment with a loading dialog
 */
public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        hideLoading();
        progressDialog = null;
        super.onDetach();
    }
}
