/*
 * Wraps IAP client calls so that their task results reach an IapApiCallback. createPurchaseIntent
 * yields a result whose status startResolutionForResult can use to open the purchase screen; the
 * outcome of that screen returns to the activity under reqCode. obtainOwnedPurchases lists the
 * owned items one page at a time. consumeOwnedPurchase consumes one item by its purchase token and
 * reports only to the log.
 */
package com.garrino.game.mypay.util;

import android.app.Activity;

import com.garrino.game.mypay.Debug;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

/**
 * The IAP requests MyPay makes, each answered through an IapApiCallback.
 */
public class IapRequestHelper {
    public static void createPurchaseIntent(IapClient client, String productId, int type,
                                            final IapApiCallback<PurchaseIntentResult> callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        // type is the IAP price type, passed through unchanged, and it must match the type the
        // product is configured with.
        req.setPriceType(type);
        // Both listeners are attached to the returned task, so one of the callback's two methods
        // runs when the task completes.
        client.createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        // Without a resolution there is no screen to open, so the purchase stops here with a debug
        // log and no callback.
        if (status.hasResolution()) {
            status.startResolutionForResult(activity, reqCode);
        } else {
            Debug.print("startResolutionForResult: no purchase screen");
        }
    }

    public static void obtainOwnedPurchases(IapClient client, int type, String continuationToken,
                                            final IapApiCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(type);
        // A null token asks for the first page. Passing back the continuation token of a result
        // fetches the next page.
        req.setContinuationToken(continuationToken);
        client.obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        // The result is only logged and no callback is given, so the caller cannot tell whether
        // consuming succeeded.
        client.consumeOwnedPurchase(req).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Debug.print("consumeOwnedPurchase success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Debug.print("consumeOwnedPurchase failed: " + e.getMessage());
            }
        });
    }
}
