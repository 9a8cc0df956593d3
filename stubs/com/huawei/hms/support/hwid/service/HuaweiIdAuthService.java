// Stand-in for Huawei Mobile Services' com.huawei.hms.support.hwid.service.HuaweiIdAuthService: silent sign-in
// fails with an ApiException (no account on this device), and the sign-in intent names the sign-in screen, whose
// answer comes back through the activity's onActivityResult (see HuaweiIdAuthResult).
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    /** The action of the sign-in screen's intent. */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.hwid.SIGN_IN";

    public Task<AuthHuaweiId> silentSignIn() {
        // Always fails here, even after a sign-in, while in HMS it succeeds for an account that is
        // signed in and authorized.
        return Task.failure(new ApiException(new Status(HuaweiIdAuthManager.NO_ACCOUNT, "no account on this device", null)));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
