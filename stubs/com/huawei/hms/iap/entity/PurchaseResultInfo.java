// Stand-in for Huawei Mobile Services' com.huawei.hms.iap.entity.PurchaseResultInfo: the purchase screen's answer.
// toIntent lets a test play the purchase screen: it gives the intent that the screen returns.
package com.huawei.hms.iap.entity;

import android.content.Intent;

public class PurchaseResultInfo {
    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_ERR_MSG = "errMsg";
    public static final String EXTRA_DATA = "inAppPurchaseData";
    public static final String EXTRA_SIGNATURE = "inAppDataSignature";

    private final int returnCode;
    private final String errMsg;
    private final String inAppPurchaseData;
    private final String inAppDataSignature;

    public PurchaseResultInfo(int returnCode, String errMsg, String inAppPurchaseData, String inAppDataSignature) {
        this.returnCode = returnCode;
        this.errMsg = errMsg;
        this.inAppPurchaseData = inAppPurchaseData;
        this.inAppDataSignature = inAppDataSignature;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public String getInAppDataSignature() {
        return inAppDataSignature;
    }

    public Intent toIntent() {
        return new Intent()
                .putExtra(EXTRA_RETURN_CODE, returnCode)
                .putExtra(EXTRA_ERR_MSG, errMsg)
                .putExtra(EXTRA_DATA, inAppPurchaseData)
                .putExtra(EXTRA_SIGNATURE, inAppDataSignature);
    }
}
