// Stand-in for Huawei Mobile Services' com.huawei.hms.support.hwid.HuaweiIdAuthManager: hands out the sign-in
// service and holds the account signed in through the sign-in screen (null: none), which the players client
// answers from. Reading a successful sign-in answer sets it (HuaweiIdAuthResult.fromJson); a test clears it with
// setAccount(null).
package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    /** The status code of the ApiException given when no account is signed in. */
    public static final int NO_ACCOUNT = 2002;

    private static AuthHuaweiId account;

    /**
     * Both arguments are ignored and each call returns a new service, unlike HMS, whose service
     * signs in with the given parameters.
     */
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static AuthHuaweiId getAccount() {
        return account;
    }

    public static void setAccount(AuthHuaweiId account) {
        HuaweiIdAuthManager.account = account;
    }
}
