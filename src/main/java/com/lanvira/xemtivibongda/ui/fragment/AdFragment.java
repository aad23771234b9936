/*
 * Base fragment that builds an Ad helper from the host activity in onCreate, so subclasses can use
 * adConfig from onCreate onward.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.os.Bundle;

import com.eltenex.commonLibs.ad.Ad;
import com.eltenex.commonLibs.fragments.BaseFragment;

public class AdFragment extends BaseFragment {
    protected Ad adConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adConfig = new Ad(getActivity());
    }
}
