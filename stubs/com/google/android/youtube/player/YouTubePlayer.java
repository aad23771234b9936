// Stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API).
package com.google.android.youtube.player;

/**
 * Lacks the real player's play, pause and cue methods.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    void setOnFullscreenListener(OnFullscreenListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
