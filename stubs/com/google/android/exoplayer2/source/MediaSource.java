/* Stand-in of ExoPlayer 2 (the 2.0-2.3 API): nothing decodes video here. */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /**
     * Opens the media, off the main thread; throws when it cannot be opened.
     */
    void prepareSource() throws IOException;
}
