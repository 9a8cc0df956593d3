// Stand-in for Huawei Mobile Services' com.huawei.hms.api.HuaweiMobileServicesUtil: setApplication does nothing.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
    }
}
