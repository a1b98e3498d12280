/*
 * Full-screen player for the URL passed in the "urlToPlay" extra. It builds a SimpleExoPlayer
 * through ExoPlayerHelper, prepares a media source for that URL, binds it to the player view and
 * starts playing as soon as the source is ready. The player is released in onPause and rebuilt in
 * onResume, so a new player is prepared from the source each time the screen returns. As the
 * player's listener, it logs events and shows or hides the progress view while media loads.
 */
package com.evreren.wonderfullengenring.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.evreren.wonderfullengenring.ExoPlayerHelper;
import com.evreren.wonderfullengenring.MyLogger;
import com.evreren.wonderfullengenring.R;

public class ExoVideoPlayerActivity extends AppCompatActivity implements ExoPlayer.EventListener {

    private static final String TAG = "WEN";
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_video_player);

        // Creating the player here leaves it non-null, so the first onResume does not build a
        // second one.
        initPlayer();
    }

    private void initPlayer() {


        SimpleExoPlayerView playerView = findViewById(R.id.player_view);
        player = ExoPlayerHelper.newSimpleExoPlayer(this);


        String urlToPlay = getIntent().getStringExtra("urlToPlay");
        // The source is built from whatever the launching intent put under "urlToPlay".
        MediaSource videoSource = ExoPlayerHelper.newVideoSource(this, urlToPlay);
        player.prepare(videoSource);


        // Registering the listener is what lets onLoadingChanged drive the progress view.
        player.addListener(this);
        playerView.setPlayer(player);
        // Playback starts on its own once enough media is buffered; there is no play button step.
        player.setPlayWhenReady(true);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the player when the screen leaves the foreground. Nulling it means a second pause
        // does nothing, and onResume makes a new one.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate the player exists and this is skipped. After onPause it is null and a new
        // player is built.
        if (player == null) {
            initPlayer();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        MyLogger.d(TAG, "On time line chanaged...");

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        MyLogger.d(TAG, "On track changed.");

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

        MyLogger.d(TAG, "loading changed " + isLoading);
        showLoading(isLoading);
    }

    /**
     * The progress view is optional: a layout without R.id.progLoading is simply left unchanged.
     */
    private void showLoading(boolean isLoading) {
        View prog = findViewById(R.id.progLoading);
        if (prog != null) {
            if (isLoading) {
                prog.setVisibility(View.VISIBLE);
            } else {
                prog.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        MyLogger.d(TAG, "player state changed play when ready  " + playWhenReady + " playback State " + playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are only logged; no retry or message is shown, and the screen stays as it is.
        MyLogger.d(TAG, "On player error " + error.getMessage());
    }

    @Override
    public void onPositionDiscontinuity() {
        MyLogger.d(TAG, "On position discountnity ");

    }
}
