// Stand-in for Huawei Mobile Services' com.huawei.hms.iap.IapClient: billing that answers unpaid. Nothing is owned,
// a purchase intent names the purchase screen (extras "productId", "priceType"), and the purchase screen's answer
// is read from the intent that comes back (cancelled, 60000, unless the intent says otherwise: see
// PurchaseResultInfo.toIntent). Only a test sets owned purchases, with setOwnedPurchases; queriedTokens records the
// continuation token of each owned-purchases query.
package com.huawei.hms.iap;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IapClient {
    /** The action of the purchase screen's intent. */
    public static final String ACTION_PURCHASE = "com.huawei.hms.iap.PURCHASE";
    /** The return code of a purchase the user left. */
    public static final int CANCELLED = 60000;

    /**
     * Static, so every IapClient from Iap.getIapClient serves the same pages, unlike the real
     * service, which answers from the signed-in account's purchases on the server.
     */
    private static List<OwnedPurchasesResult> ownedPages = new ArrayList<>();
    /** The continuation token of each owned-purchases query, in order (null: the first page). */
    public static final List<String> queriedTokens = new ArrayList<>();

    /**
     * The owned purchases a query answers: a query without continuation token gets the first page, and a query with
     * the token of page i gets page i + 1. No pages (the default): nothing is owned. Clears queriedTokens.
     */
    public static void setOwnedPurchases(OwnedPurchasesResult... pages) {
        ownedPages = new ArrayList<>(Arrays.asList(pages));
        queriedTokens.clear();
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent screen = new Intent(ACTION_PURCHASE)
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType());
        return Task.success(new PurchaseIntentResult(new Status(0, null, screen)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra(PurchaseResultInfo.EXTRA_RETURN_CODE, CANCELLED),
                data.getStringExtra(PurchaseResultInfo.EXTRA_ERR_MSG),
                data.getStringExtra(PurchaseResultInfo.EXTRA_DATA),
                data.getStringExtra(PurchaseResultInfo.EXTRA_SIGNATURE));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        String token = req.getContinuationToken();
        queriedTokens.add(token);
        int next = 0;
        if (!TextUtils.isEmpty(token)) {
            next = ownedPages.size();
            for (int i = 0; i < ownedPages.size(); i++) {
                if (token.equals(ownedPages.get(i).getContinuationToken())) {
                    next = i + 1;
                }
            }
        }
        if (next < ownedPages.size()) {
            return Task.success(ownedPages.get(next));
        }
        return Task.success(new OwnedPurchasesResult(Collections.<String>emptyList(), Collections.<String>emptyList(), null));
    }

    /**
     * Ignores the request and succeeds, so the purchase stays in the owned pages; the real call
     * consumes it.
     */
    public Task<Void> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return Task.success(null);
    }
}
