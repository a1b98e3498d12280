/*
 * Data object filled from the server's JSON by field name. It has no setters, so the app can only
 * read an entry after parsing.
 */
package com.evreren.wonderfullengenring.object;

/**
 * One entry of the server's video list. extra tells how url is played: youTubeLink, youTubeId,
 * directUrl or adverTise.
 */
public class Video {

    private String title;
    /**
     * URL of the image shown beside the title.
     */
    private String thumbnail;
    /**
     * Read together with extra: for youTubeId it holds an id rather than a full address.
     */
    private String url;
    private String extra;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
}
