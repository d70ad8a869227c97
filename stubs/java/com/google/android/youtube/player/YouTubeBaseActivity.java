// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served):
// the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The base activity that YouTubePlayerView needs. Here it is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
