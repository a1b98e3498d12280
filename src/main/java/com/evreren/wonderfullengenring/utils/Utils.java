/*
 * Static helpers for the drawer screen. One swaps the fragment in the content container; the
 * others start intents for rating, sharing, the publisher's other apps and feedback mail. Each
 * intent helper calls startActivity directly, so it throws ActivityNotFoundException when no
 * installed app handles the intent.
 */
package com.evreren.wonderfullengenring.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.evreren.wonderfullengenring.R;

/**
 * Fragment switching and the drawer menu's intents.
 */
public class Utils {

    private static final String STORE_APP_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Shows the fragment in the container of activity_drawer.
     */
    public static void switchToFragment(FragmentActivity activity, Fragment fragment, boolean addToBackStack) {
        // replace removes every fragment currently in the container before it adds this one.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (addToBackStack) {
            // On the back stack, Back undoes the replace and restores the previous fragment. The
            // entry has no name.
            transaction.addToBackStack(null);
        }
        // commit only schedules the transaction, so the new fragment appears on a later pass of
        // the main thread, not when this returns.
        transaction.commit();
    }

    public static void rateApp(Activity activity) {
        // The market scheme opens the store's page for this app's own package.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void shareApp(Activity activity, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // For the message "Try this", the text is "Try this", one space, then the store web
        // address followed by the package name.
        intent.putExtra(Intent.EXTRA_TEXT, message + " " + STORE_APP_LINK + activity.getPackageName());
        activity.startActivity(intent);
    }

    public static void moreApps(Activity activity) {
        // The publisher name is taken from a string resource, so changing it needs no code change.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher_name))));
    }

    public static void feedback(Activity activity) {
        // SENDTO with a mailto URI limits the handlers to mail apps. The address comes from a
        // string resource.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_email))));
    }
}
