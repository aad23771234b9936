// Stand-in for com.google.android.youtube.player.YouTubePlayerView (YouTube Android Player API):
// reports it is ready at once and hands over its StandInPlayer, or fails when a test set a failure.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static YouTubeInitializationResult failure;
    private final StandInPlayer player = new StandInPlayer();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Answers at once, before initialize returns; the real view answers later.
        if (failure != null) {
            listener.onInitializationFailure(this, failure);
        } else {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    /** Test hook: players fail to start with this result; null, they start. */
    public static void setFailure(YouTubeInitializationResult result) {
        failure = result;
    }

    public StandInPlayer getPlayer() {
        return player;
    }
}
