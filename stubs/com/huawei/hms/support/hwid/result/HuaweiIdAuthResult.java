// Stand-in for Huawei Mobile Services' com.huawei.hms.support.hwid.result.HuaweiIdAuthResult: the sign-in screen's
// answer, carried as JSON in the result intent's extra "HUAWEIID_SIGNIN_RESULT". Reading a successful answer signs
// its account in on this device (HuaweiIdAuthManager.setAccount). toJson lets a test play the sign-in screen.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult() {
    }

    public HuaweiIdAuthResult(Status status, AuthHuaweiId huaweiId) {
        this.status = status;
        this.huaweiId = huaweiId;
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("statusCode"));
        JSONObject account = result.optJSONObject("account");
        huaweiId = account == null ? null : new AuthHuaweiId(account.getString("openId"),
                account.optString("displayName"), account.optBoolean("realName"), account.optBoolean("adult"));
        if (status.getStatusCode() == 0 && huaweiId != null) {
            HuaweiIdAuthManager.setAccount(huaweiId);
        }
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("statusCode", status.getStatusCode());
        if (huaweiId != null) {
            JSONObject account = new JSONObject();
            account.put("openId", huaweiId.getOpenId());
            account.put("displayName", huaweiId.getDisplayName());
            account.put("realName", huaweiId.isRealName());
            account.put("adult", huaweiId.isAdult());
            result.put("account", account);
        }
        return result.toString();
    }
}
