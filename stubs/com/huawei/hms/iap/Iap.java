// Stand-in for Huawei Mobile Services' com.huawei.hms.iap.Iap: hands out the billing client.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
