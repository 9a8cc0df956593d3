// Stand-in for Huawei Mobile Services' com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper: gives the
// parameters back unchanged.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    /**
     * Returns the same object it was given, unlike HMS, which builds new parameters from the
     * helper's settings.
     */
    public HuaweiIdAuthParams createParams() {
        return params;
    }
}
