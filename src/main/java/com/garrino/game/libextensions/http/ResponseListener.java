/*
 * A callback with one method for a failure message and one for a parsed JSON reply.
 */
package com.garrino.game.libextensions.http;

import org.json.JSONObject;

public interface ResponseListener {
    void onError(String message);

    void onSuccess(JSONObject jsonObject);
}
