/*
 * Adds a full-screen ImageButton at the top right of the standard controller each time
 * setAnchorView runs, after the parent has built its own controls. A tap calls onRequestFullScreen
 * on the listener given through setListener.
 */
package com.lanvira.xemtivibongda.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

/**
 * Media controller with a full screen button
 */
public class CustomMediaController extends MediaController {
    private OnMediaControllerInteractionListener listener;

    public CustomMediaController(Context context) {
        super(context);
    }

    public void setListener(OnMediaControllerInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);

        ImageButton btnFullScreen = new ImageButton(getContext());
        btnFullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        btnFullScreen.setBackgroundColor(Color.TRANSPARENT);
        btnFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is not checked, so setListener must be called before the button can be
                // tapped, or the tap throws NullPointerException.
                listener.onRequestFullScreen();
            }
        });
        // The button is added after super.setAnchorView, which clears and rebuilds the
        // controller's children, so the button survives the rebuild and is drawn on top.
        addView(btnFullScreen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public interface OnMediaControllerInteractionListener {
        void onRequestFullScreen();
    }
}
