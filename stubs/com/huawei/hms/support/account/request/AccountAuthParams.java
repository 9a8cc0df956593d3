// Stand-in for Huawei Mobile Services' com.huawei.hms.support.account.request.AccountAuthParams: the game's
// default sign-in parameters, which this stand-in does not read.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
