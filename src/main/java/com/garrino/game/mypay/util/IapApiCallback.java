/*
 * A generic result callback that gets the result through onSuccess or the exception through
 * onFail.
 */
package com.garrino.game.mypay.util;

public interface IapApiCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
