/* Stand-in of ExoPlayer 2 (the 2.0-2.3 API): nothing decodes video here. */
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    /**
     * Keeps no error type; ExoPlayer's createForSource also records TYPE_SOURCE.
     */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
