/* Small working replacement of the YouTube stream extractor, which no registry serves. */
package com.commit451.youtubeextractor;

import java.util.List;

/**
 * The streams found for a video, in the page's order.
 */
public class YouTubeExtraction {

    private final List<VideoStream> videoStreams;

    public YouTubeExtraction(List<VideoStream> videoStreams) {
        this.videoStreams = videoStreams;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
