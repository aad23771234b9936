/*
 * Shows the about screen. It inflates the layout without attaching it to the container, then hands
 * the view to ButterKnife, which routes clicks on layout_about to onClick.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvira.xemtivibongda.R;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding has to come after inflation so that layout_about exists when its click listener
        // is registered.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @OnClick(R.id.layout_about)
    public void onClick() {

    }
}
