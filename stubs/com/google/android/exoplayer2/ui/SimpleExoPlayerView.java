/* Stand-in of ExoPlayer 2 (the 2.0-2.3 API): nothing decodes video here. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The view that shows the player's video; nothing renders video here.
 */
public class SimpleExoPlayerView extends FrameLayout {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the player; ExoPlayer's view renders its video and controls.
     */
    public void setPlayer(SimpleExoPlayer player) {
    }
}
