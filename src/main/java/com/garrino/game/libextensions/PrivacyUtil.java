/*
 * Each public method picks a string resource that holds an address and hands it to open, which
 * starts a view intent for it.
 */
package com.garrino.game.libextensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the privacy policy, the user agreement and the ICP filing record in the browser.
 */
public class PrivacyUtil {
    public static void openPrivacy(Activity activity) {
        open(activity, R.string.privacy_url);
    }

    public static void openUser(Activity activity) {
        open(activity, R.string.user_url);
    }

    public static void openBeian(Activity activity) {
        open(activity, R.string.beian_url);
    }

    private static void open(Activity activity, int urlId) {
        // The system chooses the app that handles the view intent, normally a browser.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlId))));
    }
}
