/* Small working replacement of the YouTube stream extractor, which no registry serves. */
package com.commit451.youtubeextractor;

/**
 * One playable stream of a video.
 */
public class VideoStream {

    private final String url;

    public VideoStream(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
