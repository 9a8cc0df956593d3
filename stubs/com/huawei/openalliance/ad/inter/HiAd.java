// Stand-in for Huawei Mobile Services' com.huawei.openalliance.ad.inter.HiAd (ads kit): initLog does nothing.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static final HiAd INSTANCE = new HiAd();

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here, while in HMS it sets up the ads kit's logging.
     */
    public void initLog(boolean enable, int level) {
    }
}
