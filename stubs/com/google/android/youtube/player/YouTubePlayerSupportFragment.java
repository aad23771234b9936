// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (YouTube Android Player API):
// reports it is ready at once and hands over its StandInPlayer.
package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final StandInPlayer player = new StandInPlayer();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    public StandInPlayer getPlayer() {
        return player;
    }
}
