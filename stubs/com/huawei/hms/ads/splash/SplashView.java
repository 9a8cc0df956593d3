// Stand-in for Huawei Mobile Services' com.huawei.hms.ads.splash.SplashView (ads kit): an empty view whose load
// reports at once that there is no ad.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

public class SplashView extends FrameLayout {
    /** The code given to onAdFailedToLoad: no ad to show. */
    public static final int NO_AD = 204;

    public SplashView(Context context) {
        super(context);
    }

    public void load(String adId, SplashAdLoadListener listener) {
        listener.onAdFailedToLoad(NO_AD);
    }

    public void resumeView() {
    }

    public void pauseView() {
    }

    public void destroyView() {
    }

    public abstract static class SplashAdLoadListener {
        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
