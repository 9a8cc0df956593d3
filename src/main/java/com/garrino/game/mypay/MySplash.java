/*
 * Creates a SplashView, adds it to the caller's container and loads the ad. Both a load failure
 * and the ad's dismissal call jump. The jumped flag makes the listener's onJump run at most once,
 * even if both callbacks fire. onResume, onPause and onDestroy forward to the view, so loadAd must
 * run before them, because splashView is null until then.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.widget.FrameLayout;

import com.garrino.game.base.MySplashListner;
import com.huawei.hms.ads.splash.SplashView;

/**
 * The splash ad: shown in the given container, then the listener jumps on when the ad ends or fails.
 */
public class MySplash {
    private static final String AD_ID = "splash";

    private final Activity activity;
    private final MySplashListner listener;
    private SplashView splashView;
    private boolean jumped = false;

    public MySplash(Activity activity, MySplashListner listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd(FrameLayout container) {
        splashView = new SplashView(activity);
        container.addView(splashView);
        splashView.load(AD_ID, new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Debug.print("splash ad failed: " + errorCode);
                jump();
            }

            @Override
            public void onAdDismissed() {
                jump();
            }
        });
    }

    private void jump() {
        if (!jumped) {
            jumped = true;
            listener.onJump();
        }
    }

    public void onResume() {
        splashView.resumeView();
    }

    public void onPause() {
        splashView.pauseView();
    }

    public void onDestroy() {
        splashView.destroyView();
    }
}
