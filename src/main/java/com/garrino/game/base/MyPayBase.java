/*
 * Declares, with no shared state or code, what a market-specific subclass must supply: Activity
 * lifecycle hooks that the screen forwards one for one, plus the play check, login, purchase and
 * score calls.
 */
package com.garrino.game.base;

import android.content.Intent;

/**
 * The account, anti-addiction and payment calls the game makes, whatever market serves them.
 */
public abstract class MyPayBase {
    /**
     * ActivityChess.startGame returns at once when this is false, so no game page opens.
     */
    public abstract boolean canPlayGame();

    public abstract void timeOut();

    public abstract void isChildTime();

    public abstract void login(int timestamp);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void startPay(String productId);

    public abstract void onNewIntent(Intent intent);

    public abstract void submitScore(int score);
}
