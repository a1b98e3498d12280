/* Stand-in of ExoPlayer 2 (the 2.0-2.3 API): nothing decodes video here. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * A media file at a URI; preparing it opens the URI and reads its first bytes.
 */
public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void prepareSource() throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(uri);
            // Reads at most 4096 bytes to show the source opens, while ExoPlayer's source extracts
            // tracks from the stream.
            dataSource.read(new byte[4096], 0, 4096);
        } finally {
            dataSource.close();
        }
    }
}
