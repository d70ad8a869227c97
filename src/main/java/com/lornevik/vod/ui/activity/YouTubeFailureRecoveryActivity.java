package com.lornevik.vod.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.lornevik.bll.ui.base.BaseMVPAncientActivity;
import com.lornevik.vod.R;

import app.shortvideo.list.ShortVideoContract;
import app.shortvideo.list.ShortVideoPresenter;

/*
 * Handles errors when initializing the YouTubePlayer.
 * Subclasses provide the player provider through getYouTubePlayerProvider().
 * Displays a standard error dialog from the YouTube Android API if the error is
 * recoverable, otherwise a Toast.
 */
public abstract class YouTubeFailureRecoveryActivity extends BaseMVPAncientActivity<ShortVideoPresenter,ShortVideoContract.View> implements
    YouTubePlayer.OnInitializedListener, ShortVideoContract.View {

  /**
   * Request code passed to the recovery dialog; onActivityResult() matches on it to know the
   * dialog has closed.
   */
  public static final int RECOVERY_REQUEST = 1;

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
    // Recoverable errors get the YouTube API's own dialog. All others show a long Toast, with the
    // error text put into vod_error_player.
    if (error.isUserRecoverableError()) {
      error.getErrorDialog(this, RECOVERY_REQUEST).show();
    } else {
      String errorMessage = String.format(getString(R.string.vod_error_player), error.toString());
      Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Retries on any result code, including a cancelled dialog.
    if (requestCode == RECOVERY_REQUEST) {
      // Retry initialization after returning from the recovery dialog
      getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
    }
  }

  @Override
  public ShortVideoPresenter createPresenter() {
    // Returns a new presenter instance on every call.
    return new ShortVideoPresenter();
  }

  /**
   * Returns the provider that initialize() is called on again after recovery.
   */
  public abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
