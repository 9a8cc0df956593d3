/*
 * Connects the game to HMS account sign-in, the games player and event APIs, anti-addiction init,
 * app update checks and in-app purchases, and reports results to a MyPayListener. The constructor
 * runs init, checkUpdate and a first owned-purchase query. Init success sets hasInit and calls
 * login, which tries silent sign-in and falls back to an interactive sign-in intent whose result
 * returns through onActivityResult to handleSignInResult. Both sign-in paths end in
 * getCurrentPlayer, which fills mUid and user.userId, submits GAMEBEGIN and starts a 15-minute
 * heartbeat that calls gamePlayExtra to load the real-name and adult flags that canPlayGame
 * checks. Payments go from startPay through a resolution intent with request code 1002 back to
 * onActivityResult, where deliverProduct verifies, delivers, records cost and consumes. The
 * isLoggingIn flag is shared by login, the login dialog and the dialog callbacks so that only one
 * sign-in runs at a time.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.garrino.game.base.MyPayBase;
import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.User;
import com.garrino.game.base.abandon.AbandonBaseDialog;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.libextensions.http.GameService;
import com.garrino.game.libextensions.http.ResponseListener;
import com.garrino.game.mypay.util.CipherUtil;
import com.garrino.game.mypay.util.DeliveryUtils;
import com.garrino.game.mypay.util.ExceptionHandle;
import com.garrino.game.mypay.util.IapApiCallback;
import com.garrino.game.mypay.util.IapRequestHelper;
import com.garrino.game.mypay.util.SignInCenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for AbandonBaseDialog, whose confirm callback performConfirm maps
 * each dialog type to an action, and as a ResponseListener whose callbacks here do nothing.
 */
public class MyPay extends MyPayBase implements AbandonBaseDialog.BaseDialogClickListener, ResponseListener {

    /**
     * Request code for the interactive sign-in activity; onActivityResult routes on it, and it
     * must stay different from the literal 1002 used for the payment resolution.
     */
    private static final int SIGN_IN_INTENT = 3000;

    /**
     * 15 * 60 * 1000 = 900000 ms, used as both the first delay and the period of the heartbeat
     * timer started in getCurrentPlayer.
     */
    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;
    private static final long CACHE_DURATION = 1000;

    private MyPayListener listener;
    private Activity context;
    private String market;
    /**
     * Holds this instance so anonymous Runnables can pass it as the dialog click listener, where a
     * bare this would refer to the Runnable.
     */
    private MyPay me;

    /**
     * Player id set by getCurrentPlayer; while it is empty, gameBegin, gameEnd, savePlayerInfo and
     * gamePlayExtra return early and dialog type 5 starts a login.
     */
    public String mUid = "";
    /**
     * Assigned in init, which the constructor runs before its first queryPurchases, so startPay,
     * queryPurchases and consumption all use this client.
     */
    private IapClient mClient;
    /**
     * Transaction id taken from the GAMEBEGIN response; null until then. gameEnd sends it back and
     * gamePlayExtra passes it when reading extra player info.
     */
    private String sessionId = null;
    /**
     * Replaced on each successful getCurrentPlayer; the heartbeat task reads this field at every
     * tick, so ticks go to the newest handler.
     */
    private Handler handler;
    /**
     * heartbeatTimer drives the periodic gamePlayExtra; extraTimer is restarted on each successful
     * gamePlayExtra. Each is cancelled before being replaced.
     */
    private Timer heartbeatTimer, extraTimer;
    /**
     * Set only when the init task succeeds; showAbandonDialog and canPlayGame do nothing useful
     * until then.
     */
    private boolean hasInit = false;
    private User user;
    private boolean hasShowAbandonDialog = false;
    private boolean hasShowLoginAbandonDialog = false;
    /**
     * Cached login state: set true by getCurrentPlayer or by isLoggedIn, and set false by
     * notifyLoginCancelled and by a failed getCurrentPlayer.
     */
    private boolean isHuaweiLoggedIn = false;
    private boolean hasTriedAutoLogin = false;
    private boolean hasShownFloatWindow = false;
    private boolean userCancelledLogin = false;
    /**
     * True from the start of login until sign-in ends; it stays true across the fallback to the
     * interactive sign-in intent, and blocks new logins and the delayed login dialog meanwhile.
     */
    private boolean isLoggingIn = false;
    private Boolean cachedCanPlayGame = null;
    private long cachedCanPlayGameTime = 0;

    /**
     * Both maps are keyed by product code and filled only by setPayInfos; while prices is null,
     * getPrice returns 0.
     */
    private Map<String, String> prices;
    private Map<String, String> productNames;

    /**
     * Created before init runs, because init writes the has-called-init flag through it.
     */
    private Prefs prefs = null;

    private long start = System.currentTimeMillis();

    /**
     * Created after init, checkUpdate and the first purchase query have been started; onStop
     * checks it for null.
     */
    private GameService gameService = null;

    public MyPay(Activity context, MyPayListener listener, String market) {
        Debug.print("106调用 mypay 构造方法");
        this.context = context;
        this.listener = listener;
        this.market = market;
        this.me = this;

        // Must precede init, which calls prefs.setHasCallInit(true).
        prefs = new Prefs(context);
        init();
        checkUpdate();
        // A null token asks for the first page of owned purchases, so purchases left unconsumed by
        // an earlier run get delivered at startup.
        queryPurchases(null);

        gameService = new GameService(context, market);
    }
    
    /**
     * Returns true at once if already marked logged in; otherwise derives the state from both mUid
     * and user.userId being non-empty and caches it. Example: mUid "p1" and userId "p1" set the
     * flag to true; an empty mUid leaves it false.
     */
    public boolean isLoggedIn() {
        if (isHuaweiLoggedIn) {
            return true;
        }
        
        boolean hasMUid = !TextUtils.isEmpty(mUid);
        boolean hasUserId = (user != null && !TextUtils.isEmpty(user.userId) && !user.userId.equals(""));
        
        isHuaweiLoggedIn = hasMUid && hasUserId;
        
        if (isHuaweiLoggedIn) {
            Debug.print("华为登录状态检查 - 已登录: mUid=" + mUid);
        }
        
        return isHuaweiLoggedIn;
    }
    
    /**
     * Has two paths. The first, for an initialised and logged-in user, checks real-name status
     * (dialog type 6, whose confirm calls login again) and then adulthood (a toast). The second
     * runs only when no login is in progress, refreshes the state through isLoggedIn and repeats
     * the same checks. While init is pending or a login is running it returns false without
     * showing anything.
     */
    @Override
    public boolean canPlayGame() {
        if (hasInit && isHuaweiLoggedIn && user != null) {
            if (!user.isRealName) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAbandonDialog(6);
                    }
                });
                return false;
            }
            
            if (!user.isAdult) {
                Debug.toast(context, "游戏仅适应于成年人使用");
                return false;
            }
            
            return true;
        }
        
        // Example: hasInit true, flag false, mUid and user.userId both "p1", isRealName and
        // isAdult true; isLoggedIn sets the flag and the inner else returns true.
        if (hasInit && !isLoggingIn) {
            if (!isLoggedIn()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAbandonDialog(5);
                    }
                });
            } else if(user != null) {
                if (!user.isRealName) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAbandonDialog(6);
                        }
                    });
                } else if (!user.isAdult) {
                    Debug.toast(context, "游戏仅适应于成年人使用");
                } else {
                    return true;
                }
            }
        }
        
        return false;
    }

    @Override
    public void timeOut() {
        // Only logs; user is created in init during construction, so the isAdult read has an
        // object to read from.
        Debug.print("游戏已超时，弹出对话框，下线处理,针对未成年人 : " + user.isAdult);
    }

    @Override
    public void isChildTime() {
        Debug.print("--- isChildTime");
    }

    private void isLogin() {
        Debug.print("调用 isLogin");
        
        if (isLoggingIn) {
            Debug.print("isLogin: Login already in progress, skipping dialog to avoid conflict");
            return;
        }
        
        if (user != null && TextUtils.isEmpty(user.userId)) {
            showAbandonDialog(5);
        }
    }

    /**
     * Shows nothing before init succeeds. Type 5 is delayed by 3000 ms and rechecked; all other
     * types are shown at once on the UI thread.
     */
    private void showAbandonDialog(final int type) {
        if (!hasInit) {
            Debug.print("showAbandonDialog: MyPay not initialized yet, skipping dialog");
            return;
        }
        
        // Skipped while a sign-in is running so the dialog does not appear on top of the sign-in
        // screen.
        if (type == 5) {
            if (isLoggingIn) {
                Debug.print("showAbandonDialog: Login already in progress, skipping dialog to avoid conflict");
                return;
            }
            
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Show the login dialog after a delay, only if still not logged in
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // State is read again when the delay fires, because a login may have
                            // started or finished during those 3 seconds.
                            if (!hasInit || isLoggingIn) {
                                Debug.print("showAbandonDialog: Login dialog cancelled, already logged in or login in progress");
                                return;
                            }
                            
                            // user is always present here since hasInit can only be true after
                            // init created it.
                            boolean stillNotLoggedIn = TextUtils.isEmpty(mUid) || TextUtils.isEmpty(user.userId);
                            
                            if (stillNotLoggedIn) {
                                AbandonBaseDialog dialog = new AbandonBaseDialog(context, type);
                                dialog.setOnClickListener(me);
                                dialog.show();
                                Debug.print("showAbandonDialog: Login dialog shown");
                            } else {
                                Debug.print("showAbandonDialog: Login dialog cancelled, already logged in or login in progress");
                            }
                        }
                    }, 3000);
                }
            });
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbandonBaseDialog dialog = new AbandonBaseDialog(context, type);
                    dialog.setOnClickListener(me);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Ignores its argument. A running login makes repeat calls return at once; otherwise silent
     * sign-in is tried first, and an ApiException switches to the interactive sign-in intent with
     * isLoggingIn still true.
     */
    @Override
    public void login(int timestamp) {
        if (isLoggingIn) {
            Debug.print("login: Login already in progress, skipping");
            return;
        }
        
        isLoggingIn = true;
        
        Debug.print("huawei here 231 login 111");
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.getService(context, getHuaweiIdParams()).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                Debug.print("signIn success ： " + huaweiId.toString());
                Debug.print("openid id :" + huaweiId.getOpenId());
                Debug.print("uid id id :" + huaweiId.getUid());
                Debug.print("union id :" + huaweiId.getUnionId());
                Debug.print("country code id :" + huaweiId.getCountryCode());
                Debug.print("display:" + huaweiId.getDisplayName());
                // The signed-in account is stored in SignInCenter before the player is fetched;
                // the interactive path does the same.
                SignInCenter.get().updateAuthHuaweiId(huaweiId);
                
                // Cleared before getCurrentPlayer; if that fetch fails it clears the flag again
                // and notifies the Activity.
                isLoggingIn = false;
                
                getCurrentPlayer();
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Debug.print("signIn failed:" + apiException.getStatusCode() + "  ； err: " + apiException.getMessage());
                    Debug.print("start getSignInIntent");
                    signInNewWay();
                } else {
                    // A failure that is not an ApiException ends the attempt without notifying the
                    // Activity of cancellation.
                    isLoggingIn = false;
                }
            }
        });
    }

    /**
     * The same game default auth parameters serve both silent sign-in and the sign-in intent.
     */
    private HuaweiIdAuthParams getHuaweiIdParams() {
        return new HuaweiIdAuthParamsHelper(
                HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    @Override
    public void onResume() {
        Debug.print("&&& onResume : hasInit: " + hasInit);
    }

    @Override
    public void onPause() {
        Debug.print("&&& onPause");
        hideFloatWindowNewWay();
        // The has-called-init flag is set true only in init; pause, stop, destroy and every
        // heartbeat message set it back to false.
        prefs.setHasCallInit(false);
    }

    @Override
    public void onStart() {
        Debug.print("&&& onStart");
        // Sends GAMEBEGIN only when a player is known; gameEnd in onStop sends the matching
        // GAMEEND with the stored sessionId.
        gameBegin();
    }

    @Override
    public void onStop() {
        Debug.print("&&& onStop");
        prefs.setHasCallInit(false);
        gameEnd();

        if (gameService != null) {
            gameService.onStop();
        }
    }

    @Override
    public void onRestart() {
        Debug.print("&&& onRestart");
    }

    @Override
    public void onDestroy() {
        Debug.print("&&& onDestroy");
        prefs.setHasCallInit(false);
        // exit finishes the Activity and then ends the process, so nothing after this call runs.
        exit();
    }

    private void exit() {
        context.finish();
        System.exit(0);
    }

    /**
     * Forwards a rank value straight to the listener with no checks.
     */
    public void onPlayFabUpdateRank(int rank) {
        listener.onUpdateRank(rank);
    }

    /**
     * Routes sign-in results by SIGN_IN_INTENT and payment results by 1002; any other request code
     * is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SIGN_IN_INTENT == requestCode) {
            Debug.print("onActivityResult 处理登录");
            handleSignInResult(data);
        } else if (requestCode == 1002) {
            Debug.print("onActivityResult 处理支付");
            if (data == null) {
                Debug.print("data is null");
                return;
            }

            // Return codes from the parsed result pick the action below; a null data Intent
            // returns before parsing.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(context).parsePurchaseResultInfoFromIntent(data);
            Debug.print("purchaseIntentResult code : " +  purchaseResultInfo.getReturnCode() + "   ; msg : " + purchaseResultInfo.getErrMsg());
            // Code 0 delivers using the purchase data and its signature.
            switch(purchaseResultInfo.getReturnCode()) {
                case 0:
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                    break;
                // Both -1 and 60000 reach the listener as code 60000; only -1 also re-queries
                // owned purchases.
                case -1:
                    listener.onPayFailed(60000, "订单失败");
                    queryPurchases(null);
                    break;
                case 60000:
                    Debug.print("订单已被取消");
                    listener.onPayFailed(60000, "订单被取消");
                    break;
                // 60051 re-queries owned purchases without calling the listener, then falls
                // through to the default break; other codes do nothing.
                case 60051:
                    queryPurchases(null);
                default:
                    break;
            }
        } else {
            Debug.print("unknown requestCode in onActivityResult");
        }
    }

    /**
     * Each call replaces both maps. The arrays are read in parallel up to productCodes.length, so
     * a shorter prices or productName array throws; dollarPrices is not read, and a repeated code
     * keeps its last entry.
     */
    public void setPayInfos ( String[] productCodes, String[] prices, String[] productName, String[] dollarPrices) {
        this.prices = new HashMap<>();
        this.productNames = new HashMap<>();

        for (int i = 0; i < productCodes.length; i++) {
            this.prices.put(productCodes[i], prices[i]);
            this.productNames.put(productCodes[i], productName[i]);
        }
    }

    

    /**
     * Returns 0 when prices is null, the id is missing or empty, or the text is not an integer.
     * Example: "600" gives 600, while "6.00" throws NumberFormatException and gives 0.
     */
    private int getPrice (String productId) {
        if (this.prices == null) {
            Debug.print("getPrice: prices is null, returning 0");
            return 0;
        }
        
        String priceStr = this.prices.get(productId);
        if (priceStr == null || priceStr.isEmpty()) {
            Debug.print("getPrice: productId " + productId + " not found in prices, returning 0");
            return 0;
        }
        
        try {
            return Integer.parseInt(priceStr);
        } catch (NumberFormatException e) {
            Debug.print("getPrice: Failed to parse price for " + productId + ": " + e.getMessage());
            return 0;
        }
    }

    /**
     * The payload is passed through as the product id. A payload containing "hero" sends type 1,
     * any other sends 0, and the payment screen is launched only when both the result and its
     * status are non-null.
     */
    @Override
    public void startPay(String payload) {
        Debug.print("开始支付: " + payload);

        boolean isMonth = payload.contains("hero");

        IapRequestHelper.createPurchaseIntent(mClient, payload, isMonth? 1:0, new IapApiCallback<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult purchaseIntentResult) {
                if (null == purchaseIntentResult) {
                    Debug.print("result is null");
                    return;
                }
                Status status = purchaseIntentResult.getStatus();
                if (null == status) {
                    Debug.print("status is null");
                    return;
                }
                // The payment UI result returns to onActivityResult with request code 1002, which
                // must match the branch there.
                IapRequestHelper.startResolutionForResult(context, status, 1002);
            }

            @Override
            public void onFail(Exception e) {
                // ExceptionHandle reports the error and returns a code; only 60051 triggers a
                // fresh owned-purchase query.
                int returnCode = ExceptionHandle.handle(context, e);
                if (returnCode != 0) {
                    Debug.print("createPurchaseIntent, returnCode: " + returnCode);
                    if (returnCode == 60051) {
                        queryPurchases(null);
                    }
                }
            }
        });
    }

    /**
     * Pages through owned purchases of type 0; pass null for the first page. It runs from the
     * constructor, init success, login and failure paths, so one purchase can be seen many times,
     * and deliverProduct relies on DeliveryUtils.isDelivered to avoid a second reward.
     */
    public void queryPurchases (String continuationToken) {
        IapRequestHelper.obtainOwnedPurchases(mClient, 0, continuationToken, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (null == result) {
                    Debug.print("obtainOwnedPurchases result is null");
                    return;
                }
                Debug.print("obtainOwnedPurchases, success");
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> inAppPurchaseDataSignatureList = result.getInAppSignature();
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        String inAppPurchaseData = inAppPurchaseDataList.get(i);
                        // Each signature is taken at the same index as its data entry, pairing the
                        // two lists by position.
                        String inAppPurchaseDataSignature = inAppPurchaseDataSignatureList.get(i);
                        deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature);
                    }
                }
                
                // A non-empty continuation token starts the query for the next page, and each
                // page's entries are delivered before the next page is requested.
                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    // Continue to query other commodity information owned by the user on the IAP server.
                    queryPurchases(result.getContinuationToken());
                }
            }

            @Override
            public void onFail(Exception e) {
                Debug.print("obtainOwnedPurchases, type=" + 0 + ", " + e.getMessage());
                ExceptionHandle.handle(context, e);
            }
        });
    }

    /**
     * Skips any entry whose signature fails the check against CipherUtil's public key, and any
     * entry whose purchase state is not 0. JSON errors are only logged.
     */
    private void deliverProduct(String inAppPurchaseData, String signature) {
        Debug.print("deliverProduct");
        if (CipherUtil.doCheck(inAppPurchaseData, signature, CipherUtil.getPublicKey())) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                if (purchaseState != 0) {
                    // The user has not completed the payment.
                } else {
                    String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
                    String productId = inAppPurchaseDataBean.getProductId();

                    // An already delivered token is consumed again without calling the listener or
                    // adding cost, so a purchase delivered but not consumed is finished by a later
                    // query.
                    if (DeliveryUtils.isDelivered(context, purchaseToken)) {
                        Debug.print(productId + " has been delivered");
                        IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                    } else {
                        // deliver.
                        if (DeliveryUtils.deliverProduct(context, productId, purchaseToken)) {
                            // Request that the HUAWEI IAP server consume the product.
                            Debug.print(productId + " delivery success");
                            listener.onPaySuccess(productId);
                            // Cost is recorded from setPayInfos prices; an unknown product adds 0,
                            // since getPrice falls back to 0.
                            int price = getPrice(productId);
                            prefs.addCost(price);                            
                            IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                        } else {
                            // On delivery failure the purchase is not consumed, so it stays owned
                            // and will be tried again by the next queryPurchases.
                            Debug.print(productId + " delivery fail");
                            listener.onPayFailed(-1, "支付失败");
                        }
                    }
                }
            } catch (JSONException e) {
                Debug.print("delivery:" + e.getMessage());
            }
        } else {
            Debug.print("delivery: 失败： 验签失败");
        }
    }
    
    /**
     * Static so it holds only the Activity it was given. Only onUpdateInfo acts; the store and
     * install callbacks do nothing.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {

        private Activity apiActivity;

        private UpdateCallBack(Activity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // The update extra counts only when it is an ApkUpgradeInfo; a missing or
                // different value is logged as a failed check.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    Debug.print("check update success");
                    AppUpdateClient client = JosApps.getAppUpdateClient(apiActivity);
                    client.showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                } else {
                    Debug.print("check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) { }

        @Override
        public void onMarketStoreError(int i) { }

        @Override
        public void onUpdateStoreError(int i) { }
    }

    private void checkUpdatePop() {

    }

    /**
     * Maps the confirmed dialog type to an action; types without a case do nothing.
     */
    @Override
    public void performConfirm(int type) {
        switch (type) {
            
            // Type 7 finishes the Activity and ends the process; types 0 and 1 only finish the
            // Activity.
            case 7:
                Debug.print("&&& final exit game");
                exit();
                break;
                
            case 0:
                Debug.print("游戏超时处理");
                context.finish();
                break;
                
            case 1:
                Debug.print("晚上10点到8点之间不能玩，作退出处理");
                context.finish();
                break;
                
            // Type 5 starts a login only while no player id is known and no sign-in is running.
            case 5:
                if (TextUtils.isEmpty(mUid)) {
                    userCancelledLogin = false;
                    if (!isLoggingIn) {
                        login(0);
                    } else {
                        Debug.print("performConfirm: Login already in progress, skipping");
                    }
                }
                break;
                
            // Type 6, shown for a user without real-name status, always calls login; login itself
            // returns at once if one is already running.
            case 6:
                userCancelledLogin = false;
                login(0);
                break;
                
            // Types 3 and 4 report a payment failure with code -1 and an empty message.
            case 3:
            case 4:
                listener.onPayFailed(-1, "");
                break;
                
        }
    }

    @Override
    public void performCancel(int type) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void submitScore(int score) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

    }

    public void onSuccess(Object object) {

    }

    /**
     * Runs from the constructor and again after a 907135003 failure. Each run creates a new User
     * and IAP client before starting the JosApps init task.
     */
    private void init() {
        Debug.print("调用 Init方法");

        prefs.setHasCallInit(true);

        user = new User();
        mClient = Iap.getIapClient(context);

        //参数初始化
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

        JosAppsClient appsClient = JosApps.getJosAppsClient(context);
        //设置资源加载器
        ResourceLoaderUtil.setmContext(context);
        // The anti-addiction exit callback ends the process directly.
        Task<Void> task = appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                //防沉迷退出回调
                System.exit(0);
            }
        }));

        // Success is the only place hasInit becomes true; it then starts a login unless one is
        // running and queries owned purchases again.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Debug.print("初始化成功");
                hasInit = true;

                if (!isLoggingIn) {
                    login(0);
                }

                queryPurchases(null);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiExceptions are handled: 7401 ends the process, 7002 is ignored, and
                // 907135003 retries. Any other failure leaves hasInit false, so dialogs and
                // canPlayGame stay inactive.
                if (e instanceof ApiException) {
                    Debug.print("初始化异常: " + e.getMessage());
                    int rtnCode = ((ApiException) e).getStatusCode();
                    if (rtnCode == 7401) {
                        System.exit(0);
                    } else if (rtnCode == 7002) {
                        // 7002 不做处理
                    } else if (rtnCode == 907135003) {
                        // 907135003表示玩家取消HMS Core升级或组件升级
                        Debug.print("907135003表示玩家取消HMS Core升级或组件升级");
                        // init is re-run on the UI thread, and this repeats for as long as the
                        // same code comes back.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                init();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs at construction and on each heartbeat message; UpdateCallBack shows the update dialog
     * when update info arrives.
     */
    private void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(context);
        client.checkAppUpdate(context, new UpdateCallBack(context));
    }

    /**
     * Needs mUid. It sends a random UUID as the sign, and the response's transactionId becomes
     * sessionId for gameEnd and gamePlayExtra.
     */
    private void gameBegin() {
        if (TextUtils.isEmpty(mUid)) {
            Debug.print("GetCurrentPlayer first.");
            return;
        }

        String inputSign = UUID.randomUUID().toString();
        Task<String> task = Games.getPlayersClient(context).submitPlayerEvent(mUid, inputSign, /*eventCode*/"GAMEBEGIN");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    Debug.print("jsonRequest is null");
                    return;
                }
                JSONObject jsonRequest = null;
                try {
                    jsonRequest = new JSONObject(result);
                    sessionId = jsonRequest.getString("transactionId");
                } catch (JSONException e) {
                    // On bad JSON, sessionId keeps its earlier value.
                    Debug.print("parse jsonArray meet json exception");
                    return;
                }
                Debug.print("submitPlayerEvent traceId: " + result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Debug.print("rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Needs both mUid and a sessionId. sessionId is not cleared afterwards, so a later onStop
     * sends the same id until a new GAMEBEGIN replaces it.
     */
    private void gameEnd() {
        if (TextUtils.isEmpty(mUid)) {
            Debug.print("GetCurrentPlayer first.");
            return;
        }

        if (TextUtils.isEmpty(sessionId)) {
            Debug.print("SessionId is empty.");
            return;
        }

        Games.getPlayersClient(context).submitPlayerEvent(mUid, sessionId, /*eventCode*/"GAMEEND")
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Debug.print("submitPlayerEvent traceId: " + result);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Debug.print("rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    private void showFloatWindowNewWay() {
        Games.getBuoyClient(context).showFloatWindow();
    }

    /**
     * Called from onPause to hide the floating game window.
     */
    private void hideFloatWindowNewWay() {
        Games.getBuoyClient(context).hideFloatWindow();
    }

    /**
     * Keeps isLoggingIn true; handleSignInResult clears it when the activity result arrives.
     */
    private void signInNewWay() {
        Intent intent = HuaweiIdAuthManager.getService(context, getHuaweiIdParams()).getSignInIntent();
        context.startActivityForResult(intent, SIGN_IN_INTENT);
    }

    /**
     * Every path that is not a success clears isLoggingIn and notifies the Activity of
     * cancellation; success stores the account and fetches the player.
     */
    private void handleSignInResult(Intent data) {
        Debug.print("handleSignInResult");
        if (null == data) {
            Debug.print("signIn inetnt is null");
            isLoggingIn = false;
            notifyLoginCancelled();
            return;
        }
        // The sign-in result comes back as JSON in this extra; a null Intent or empty text counts
        // as cancelled.
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Debug.print("SignIn result is empty");
            isLoggingIn = false;
            notifyLoginCancelled();
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            
            // Status code 0 is treated as success; any other code is handled as failure.
            if (0 == signInResult.getStatus().getStatusCode()) {
                // Sign-in is successful.
                Debug.print("Sign in success.");
                Debug.print("Sign in result: " + signInResult.getStatus().getStatusCode());
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
                isLoggingIn = false;
                getCurrentPlayer();
            } else {
                // Sign-in failed.
                Debug.print("Sign in failed: " + signInResult.getStatus().getStatusCode());
                isLoggingIn = false;
                notifyLoginCancelled();
            }
        } catch (JSONException json) {
            // json error.
            Debug.print("Failed to convert json from signInResult.");
            isLoggingIn = false;
            notifyLoginCancelled();
        }
    }
    
    /**
     * Calls a public no-argument onHuaweiLoginSuccess on the Activity through reflection on the UI
     * thread. getMethod also finds inherited public methods, and an Activity without one is only
     * logged, so declaring it is optional.
     */
    private void notifyLoginSuccess() {
        userCancelledLogin = false;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    java.lang.reflect.Method method = context.getClass().getMethod("onHuaweiLoginSuccess");
                    method.invoke(context);
                    Debug.print("通知 Activity 华为登录成功");
                } catch (NoSuchMethodException e) {
                    Debug.print("Activity 没有 onHuaweiLoginSuccess 方法: " + e.getMessage());
                } catch (Exception e) {
                    Debug.print("调用 onHuaweiLoginSuccess 失败: " + e.getMessage());
                }
            }
        });
    }
    
    /**
     * Login flags are cleared right away, before the Activity callback runs on the UI thread; the
     * callback is found by reflection and is optional, as in notifyLoginSuccess.
     */
    private void notifyLoginCancelled() {
        isHuaweiLoggedIn = false;
        cachedCanPlayGame = null;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    java.lang.reflect.Method method = context.getClass().getMethod("onHuaweiLoginCancelled");
                    method.invoke(context);
                    Debug.print("通知 Activity 华为登录被取消");
                } catch (NoSuchMethodException e) {
                    Debug.print("Activity 没有 onHuaweiLoginCancelled 方法: " + e.getMessage());
                } catch (Exception e) {
                    Debug.print("调用 onHuaweiLoginCancelled 失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Final step of both sign-in paths. On success it fills the player fields, marks logged in,
     * notifies the Activity, re-queries purchases, sends GAMEBEGIN, starts the heartbeat and
     * registers the player with GameService; on failure it clears all login flags.
     */
    public void getCurrentPlayer() {
        Debug.print("752调用getCurrentPlayer------------------");
        // The client is cast to PlayersClientImpl to call getCurrentPlayer on it.
        Task<Player> task = ((PlayersClientImpl)Games.getPlayersClient(context)).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Debug.print("758 player is------------- : " + player.getPlayerId());
                String result = "display:" + player.getDisplayName()+ "\n"
                        + "mUid:" + player.getPlayerId() + "\n"
                        + "playerLevel:" + player.getLevel()+ "\n"
                        + "timestamp:" + player.getSignTs()+ "\n"
                        + "playerSign:" + player.getPlayerSign();
                user.userName = player.getDisplayName();
                Debug.print(result);

                // mUid and user.userId both get the player id, which is what isLoggedIn and the
                // login dialog check.
                mUid =  player.getPlayerId();
                if (user != null) {
                    user.userId = player.getPlayerId();
                }

                isHuaweiLoggedIn = true;
                cachedCanPlayGame = null;
                notifyLoginSuccess();
                
                // 登录成功后查询支付记录
                queryPurchases(null);

                // 上报游戏开始
                gameBegin();

                // Each message loads extra player info using the name and level captured from this
                // Player object.
                handler = new Handler () {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        gamePlayExtra(player.getDisplayName(), player.getLevel());

                        // new Message() also has what 0, so the immediate message and every
                        // heartbeat tick clear the has-called-init flag and re-check for updates.
                        if (msg.what == 0) {
                            prefs.setHasCallInit(false);
                            checkUpdate();
                        }
                    }
                };
                // Queues the first extra-info request at once instead of waiting a full heartbeat
                // period.
                handler.sendEmptyMessage(0);
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                }
                heartbeatTimer = new Timer();
                // The first tick comes one HEARTBEAT_TIME after login, and later ticks follow at
                // the same period. The task reads the handler field at every tick. Each successful
                // getCurrentPlayer cancels the timer of the one before and starts its own.
                heartbeatTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        handler.sendMessage(m);
                    }
                }, HEARTBEAT_TIME, HEARTBEAT_TIME);

                // Registers the player id, display name and level with GameService after the
                // timers are set up.
                gameService.register(player.getPlayerId(), player.getDisplayName(), player.getLevel());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Debug.print("798 on failer =-----------");
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Debug.print("rtnCode----获得信息失败:" + apiException.getStatusCode());
                }
                
                // A failed player fetch clears login state in the same way as a cancelled sign-in.
                isHuaweiLoggedIn = false;
                isLoggingIn = false;
                cachedCanPlayGame = null;
                notifyLoginCancelled();
            }
        });
    }

    /**
     * Needs mUid, and sends fixed area, rank, role and guild fields together with mUid.
     */
    public void savePlayerInfo() {
        if (TextUtils.isEmpty(mUid)) {
            Debug.print("GetCurrentPlayer first.");
            return;
        }

        PlayersClient client = Games.getPlayersClient(context);
        AppPlayerInfo playerInfo = new AppPlayerInfo();
        playerInfo.area = "20";
        playerInfo.rank = "level 56";
        playerInfo.role = "hunter";
        playerInfo.sociaty = "Red Cliff II";
        playerInfo.playerId = mUid;
        Task<Void> task = client.savePlayerInfo(playerInfo);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Debug.print("save player info successfully ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Debug.print("rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Needs mUid; the display and level arguments are not read. The request uses the current
     * sessionId.
     */
    public void gamePlayExtra(String display, int level) {
        if (TextUtils.isEmpty(mUid)) {
            Debug.print("GetCurrentPlayer first.");
            return;
        }
        Games.getPlayersClient(context).getPlayerExtraInfo(sessionId).addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo extraInfo) {
                if (extraInfo != null) {
                    Debug.print("IsRealName: " + extraInfo.getIsRealName()
                            + ", IsAdult: " + extraInfo.getIsAdult() 
                            + ", mUid: " + extraInfo.getPlayerId() 
                            + ", PlayerDuration: " + extraInfo.getPlayerDuration());
                    

                    // These fields feed canPlayGame's real-name and adult checks; before this
                    // returns, those checks see whatever the new User held.
                    user.isRealName = extraInfo.getIsRealName();
                    user.isAdult = extraInfo.getIsAdult();
                    user.userId = extraInfo.getPlayerId();
                    user.playerDuration = extraInfo.getPlayerDuration();
                    cachedCanPlayGame = null;

                    // The listener gets the same User object that this class keeps changing.
                    if (listener != null) {
                        listener.onUserInfo(user);
                    }

                    // Each success cancels the earlier extraTimer so only one runs at a time.
                    if (extraTimer != null) {
                        extraTimer.cancel();
                    }
                    extraTimer = new Timer();
                    Handler extraHandler = new Handler () {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                        }
                    };
                    // After 2000 ms and then every 1000 ms it sends message 1 to a handler whose
                    // handleMessage only calls super.
                    extraTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            extraHandler.sendEmptyMessage(1);
                        }
                    }, 2000, 1000);
                } else {
                    Debug.print("Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Debug.print("rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    private void updateGameData(int level, boolean isAdult, boolean isRealName) {
        Map<String, Object> attributes = new HashMap();
        attributes.put("player_level", level);
        attributes.put("player_is_adult", isAdult ? 1 : 0);
        attributes.put("player_is_real_name", isRealName ? 1 : 0);
    }

    private void updateUserData(String playerName) {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("market", market);
        attributes.put("player_id", mUid);
        attributes.put("player_name", playerName);
    }
    
    
}
