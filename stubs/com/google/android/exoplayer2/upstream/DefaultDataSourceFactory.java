/* Stand-in of ExoPlayer 2 (the 2.0-2.3 API): nothing decodes video here. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Data sources that read http, https and file URIs, with the given user agent.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private InputStream input;

            /** Throws for an error response as for a missing file. */
            @Override
            public void open(Uri uri) throws IOException {
                // Opening goes through java.net.URL, so content and asset URIs are not read here
                // as ExoPlayer's DefaultDataSource reads them.
                URLConnection connection = new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                input = connection.getInputStream();
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return input.read(buffer, offset, readLength);
            }

            @Override
            public void close() throws IOException {
                if (input != null) {
                    input.close();
                }
            }
        };
    }
}
