// Stand-in for Huawei Mobile Services' com.huawei.hms.ads.HwAds (ads kit): init does nothing.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
