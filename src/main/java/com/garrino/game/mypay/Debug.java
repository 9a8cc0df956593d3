/*
 * Logging and toasts for the pay code under one tag. print depends on MyConfig.isDebug, while
 * toast always shows.
 */
package com.garrino.game.mypay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class Debug {
    private static final String TAG = "MyPay";

    /** Logs only when MyConfig's debug flag is on. */
    public static void print(String message) {
        if (MyConfig.isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void toast(final Context context, final String message) {
        // Posting to a new main-looper Handler lets toast be called from any thread. The toast
        // appears on a later turn of the main loop, not before toast returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
