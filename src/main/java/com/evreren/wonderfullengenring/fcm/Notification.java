/*
 * Plain holder for a pushed message's title and text, with private fields reached only through
 * getters and setters.
 */
package com.evreren.wonderfullengenring.fcm;

/**
 * A push message as the app shows it: a title and its text.
 */
public class Notification {

    private String title;
    /**
     * The text that goes with the title.
     */
    private String discribtion;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscribtion() {
        return discribtion;
    }

    public void setDiscribtion(String discribtion) {
        this.discribtion = discribtion;
    }
}
