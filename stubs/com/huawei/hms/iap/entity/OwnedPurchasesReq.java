// Stand-in for Huawei Mobile Services' com.huawei.hms.iap.entity.OwnedPurchasesReq: which page of owned purchases
// to query.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;
    private String continuationToken;

    /**
     * Ignored: every price type gets the same pages.
     */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
