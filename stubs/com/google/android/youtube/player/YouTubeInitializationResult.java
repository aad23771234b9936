// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player API):
// why a player failed to start; the stand-in offers no recovery, so no error is recoverable.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        // The YouTube API counts SERVICE_MISSING as recoverable; here nothing is.
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
