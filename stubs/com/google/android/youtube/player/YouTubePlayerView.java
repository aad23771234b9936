// Stand-in for com.google.android.youtube.player.YouTubePlayerView (YouTube Android Player API):
// reports it is ready at once and hands over its StandInPlayer.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final StandInPlayer player = new StandInPlayer();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    public StandInPlayer getPlayer() {
        return player;
    }
}
