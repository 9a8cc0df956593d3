/*
 * Sets up the app process: on start it loads preferences, publishes itself through a static
 * reference, hands the package name and debug flag to MyConfig, and starts the ad and
 * mobile-services SDKs only if privacy consent is stored. Otherwise init stays public for a later
 * call, and getHasInit reports whether it has run.
 */
package com.garrino.game.mypay;

import android.app.Application;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.openalliance.ad.inter.HiAd;
import com.garrino.game.libextensions.Prefs;

public class MyApplication extends Application {
    public static boolean isDebug;
    private Prefs prefs=null;
    public static MyApplication me;
    private boolean hasInit=false;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs=new Prefs(this);
        me = this;
        // isDebug is read here only once, so it must be set before onCreate.
        MyConfig.init(this.getPackageName(),isDebug);
        // SDKs are only initialised once the user has accepted the privacy policy
        if(prefs.getHasAgreePrivacy()){
            init();
        }
    }
    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return me;
    }
    public void init() {
        HiAd.getInstance(this).initLog(true, 4);
        HuaweiMobileServicesUtil.setApplication(this);
        HwAds.init(this);
        // Set only after all three SDK calls return; init never checks it, so a second call
        // initialises again.
        hasInit=true;
    }
    public boolean getHasInit(){
        return this.hasInit;
    }
    @Override
    public void onTerminate() {
        super.onTerminate();

    }

}
