// Stand-in for Huawei Mobile Services' com.huawei.hms.support.hwid.result.AuthHuaweiId: a signed-in account. The
// stand-in account also carries the real-name and adult flags that the players client reports for it, and its one
// id serves as open id, uid, union id and player id.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String openId;
    private final String displayName;
    private final boolean realName;
    private final boolean adult;

    public AuthHuaweiId(String openId, String displayName, boolean realName, boolean adult) {
        this.openId = openId;
        this.displayName = displayName;
        this.realName = realName;
        this.adult = adult;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return openId;
    }

    public String getUnionId() {
        return openId;
    }

    /**
     * Always "CN" here, unlike HMS, which returns the account's country.
     */
    public String getCountryCode() {
        return "CN";
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isRealName() {
        return realName;
    }

    public boolean isAdult() {
        return adult;
    }

    @Override
    public String toString() {
        return "AuthHuaweiId{openId=" + openId + ", displayName=" + displayName + "}";
    }
}
