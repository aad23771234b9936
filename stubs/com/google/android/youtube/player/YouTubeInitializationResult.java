// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player API):
// the stand-in player never fails to start, so no error is recoverable.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class YouTubeInitializationResult {

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
