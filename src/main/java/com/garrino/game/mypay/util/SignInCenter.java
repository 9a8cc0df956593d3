/*
 * Keeps one process-wide instance that records the latest sign-in account. Each update replaces
 * the earlier one, and passing null clears it.
 */
package com.garrino.game.mypay.util;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Keeps the account of the last sign-in.
 */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();

    private AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }
}
