/*
 * Creates the two objects the player screen needs: a SimpleExoPlayer with a default track
 * selector, and a progressive media source that reads one URL. The two are built independently,
 * and nothing here attaches the source to a player.
 */
package com.evreren.wonderfullengenring;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Builds the player and the media source of the player screen.
 */
public class ExoPlayerHelper {

    public static SimpleExoPlayer newSimpleExoPlayer(Context context) {
        return ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
    }

    /**
     * A progressive source for a media file at url (http, https or file).
     */
    public static MediaSource newVideoSource(Context context, String url) {
        // DefaultDataSourceFactory chooses the transport from the URI scheme, and it sends the
        // package name as the user agent on network reads.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, context.getPackageName());
        // The two nulls are the event handler and the listener, so this source reports no load
        // events. DefaultExtractorsFactory detects the container format from the bytes it reads.
        return new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, new DefaultExtractorsFactory(), null, null);
    }
}
