// Stand-in for Huawei Mobile Services' com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq: the purchase to consume.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
