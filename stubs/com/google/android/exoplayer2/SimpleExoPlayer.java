/* Stand-in of ExoPlayer 2 (the 2.0-2.3 API): nothing decodes video here. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * prepare() tells the listeners that loading started, opens the source off the main thread, then
 * tells them that loading ended and the state is READY, or reports the error. Nothing is told
 * after release().
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(final MediaSource mediaSource) {
        mainHandler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onLoadingChanged(true);
                listener.onPlayerStateChanged(playWhenReady, STATE_BUFFERING);
            }
        });
        new Thread(() -> {
            IOException error = null;
            try {
                // Only opens the source; no timeline or tracks follow, so onTimelineChanged and
                // onTracksChanged are never called, unlike ExoPlayer.
                mediaSource.prepareSource();
            } catch (IOException e) {
                error = e;
            }
            final IOException failure = error;
            mainHandler.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onLoadingChanged(false);
                    if (failure == null) {
                        listener.onPlayerStateChanged(playWhenReady, STATE_READY);
                    } else {
                        listener.onPlayerError(ExoPlaybackException.createForSource(failure));
                    }
                }
            });
        }, "ExoPlayerLoader").start();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stored for later state callbacks; ExoPlayer also tells listeners of the change at
        // once.
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void release() {
        listeners.clear();
    }
}
