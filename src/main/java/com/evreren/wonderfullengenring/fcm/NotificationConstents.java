/*
 * Defines string keys for notification fields and two request paths as plain constants with no
 * behaviour.
 */
package com.evreren.wonderfullengenring.fcm;

public class NotificationConstents {

    public static final String KEY_NOTIFICATION_SEND_TO_ID = "to_id";
    public static final String KEY_NOTIFICATION_TITLE = "title";
    /**
     * The value keeps the spelling discribtion, so it matches only keys spelled exactly that way.
     */
    public static final String KEY_NOTIFICATION_DESCRIPTION = "discribtion";
    public static final String KEY_NOTIFICATION_IMAGE = "image";
    public static final String KEY_NOTIFICATION_SENDER_ID = "from_id";
    public static final String KEY_NOTIFICATION_CODE = "code";
    public static final String KEY_NOTIFICATION_TYPE = "type";

    public static final String LOCAL_NOTIFICATION_MESSAGE_ID = "localMessageId";
    public static final String API_NAME_GET_NOTIFICATION = "push/user";
    public static final String API_NAME_NEW_NOTIFICATION = "push/add";

    public static final String KEY_RECEIVER_ID = "receiver_id";
    /**
     * Same value as KEY_NOTIFICATION_SENDER_ID; likewise KEY_CODE, KEY_TYPE, KEY_TITLE,
     * KEY_DESCRIPTION and KEY_TO_ID equal their KEY_NOTIFICATION_ counterparts, so either name
     * gives the same key.
     */
    public static final String KEY_FROM_ID = "from_id";
    public static final String KEY_CODE = "code";
    public static final String KEY_TYPE = "type";

    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "discribtion";
    public static final String KEY_TO_ID = "to_id";
}
