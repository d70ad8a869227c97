// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served):
// the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Why a player could not be initialised. Here the YouTube service is never present, so
 * initialisation always ends in SERVICE_MISSING.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING;

    /** SERVICE_MISSING counts as recoverable: the user could install the YouTube app. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /** A dialog telling the user the YouTube app is missing; it only closes. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is not installed on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
