/*
 * Results a payment implementation reports back to the screen.
 */
package com.garrino.game.base;

public interface MyPayListener {
    void onUpdateRank(int rank);

    void onPayFailed(int code, String message);

    void onPaySuccess(String productId);

    void onUserInfo(User user);
}
