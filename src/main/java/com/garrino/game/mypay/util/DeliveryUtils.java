/*
 * Uses a "delivery" preferences file as a set keyed by purchase token, with the product id as the
 * value. isDelivered tests whether a token is present, and deliverProduct adds a token only if it
 * is absent.
 */
package com.garrino.game.mypay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records each delivered purchase token once, so a purchase is granted only once.
 */
public class DeliveryUtils {
    private static final String FILE = "delivery";

    public static boolean isDelivered(Context context, String purchaseToken) {
        return prefs(context).contains(purchaseToken);
    }

    /** Records the token with its product; false when the token was already recorded. */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        if (isDelivered(context, purchaseToken)) {
            return false;
        }
        // commit writes synchronously and returns whether the write succeeded, so true means the
        // record reached disk.
        return prefs(context).edit().putString(purchaseToken, productId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
