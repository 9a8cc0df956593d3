// Stand-in for Huawei Mobile Services' com.huawei.hms.support.hwid.request.HuaweiIdAuthParams: the game's
// default sign-in parameters, which this stand-in does not read.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();
}
