/* Stand-in of ExoPlayer 2 (the 2.0-2.3 API): nothing decodes video here. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface ExoPlayer {

    /**
     * This stub defines only buffering and ready, while ExoPlayer's interface also defines
     * STATE_IDLE as 1 and STATE_ENDED as 4.
     */
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    /**
     * Callbacks arrive on the main thread.
     */
    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();
    }

    void addListener(EventListener listener);

    void prepare(MediaSource mediaSource);

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
