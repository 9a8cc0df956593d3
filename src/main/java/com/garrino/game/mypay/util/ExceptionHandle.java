/*
 * Turns an exception into an IAP status code to return. Three known codes each get a toast for the
 * player, and all other codes are only logged.
 */
package com.garrino.game.mypay.util;

import android.app.Activity;

import com.garrino.game.mypay.Debug;
import com.huawei.hms.iap.IapApiException;

/**
 * Tells the player about a failed IAP call and gives its status code (0 for a failure that is not an IAP one).
 */
public class ExceptionHandle {
    public static int handle(Activity activity, Exception e) {
        if (!(e instanceof IapApiException)) {
            Debug.print("external error: " + e.getMessage());
            // No toast is shown for an exception from outside IAP, only a debug log.
            return 0;
        }
        int code = ((IapApiException) e).getStatusCode();
        // Only 60000, 60050 and 60051 reach the player through a toast. Every other code goes to
        // Debug.print, so it is silent unless debug is on.
        switch (code) {
            case 60000:
                Debug.toast(activity, "订单已取消");
                break;
            case 60050:
                Debug.toast(activity, "请先登录华为帐号");
                break;
            case 60051:
                Debug.toast(activity, "您已拥有该商品");
                break;
            default:
                Debug.print("IAP error " + code + ": " + e.getMessage());
                break;
        }
        return code;
    }
}
