/*
 * Builds the registration JSON on the caller's thread and hands the POST to a single-thread
 * executor, so requests run one at a time and in order, and never block the caller. The executor
 * is created lazily and created again after onStop has shut it down, so register still works after
 * a stop. post opens a new connection for each call with 10-second connect and read timeouts. It
 * logs the response code or the I/O error and always disconnects. Callers get no result; success
 * and failure show only in the log.
 */
package com.garrino.game.libextensions.http;

import android.content.Context;
import android.util.Log;

import com.garrino.game.libextensions.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers the player with the game server: a JSON POST of id, name, level and market, sent off the main thread.
 * The address is the string game_server_url unless the system property game.server.url gives another.
 */
public class GameService {
    private static final String TAG = "GameService";
    private static final int TIMEOUT = 10000;

    private final String url;
    private final String market;
    private ExecutorService executor;

    public GameService(Context context, String market) {
        this.market = market;
        // Read once in the constructor, so a property set later does not change this instance's
        // address.
        url = System.getProperty("game.server.url", context.getString(R.string.game_server_url));
    }

    public void register(String playerId, String name, int level) {
        final JSONObject body = new JSONObject();
        try {
            body.put("id", playerId);
            body.put("name", name);
            body.put("level", level);
            body.put("market", market);
        } catch (JSONException e) {
            Log.w(TAG, "register: " + e.getMessage());
            return;
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(body.toString());
            }
        });
    }

    public void onStop() {
        if (executor != null) {
            // Interrupts a running post and drops queued ones that have not started.
            executor.shutdownNow();
        }
    }

    private void post(String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            // setDoOutput lets the connection send a body, so the bytes written below go out as
            // the POST body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            // Closing the stream ends the body; getResponseCode then sends the request and waits
            // for the reply, within the read timeout.
            out.close();
            Log.d(TAG, "register: " + connection.getResponseCode());
        } catch (IOException e) {
            Log.w(TAG, "register: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
