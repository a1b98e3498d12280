/*
 * Callback that carries the Video the user tapped from the list adapter to its owner.
 */
package com.evreren.wonderfullengenring.interfaces;

import com.evreren.wonderfullengenring.object.Video;

/**
 * Told when the user taps a video in the list.
 */
public interface VideoChangeListener {

    void onVideoChanged(Video video);
}
