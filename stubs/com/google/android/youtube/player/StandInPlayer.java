// Part of the YouTube Android Player API stand-in (no such class in the real API): the player handed to
// OnInitializedListener. No playback; it records the video it was told to load.
package com.google.android.youtube.player;

public class StandInPlayer implements YouTubePlayer {

    private String videoId;

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
    }

    public String getVideoId() {
        return videoId;
    }
}
