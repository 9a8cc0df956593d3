// Stand-in for Huawei Mobile Services' com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack: the answer of
// an update check.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int code);

    void onUpdateStoreError(int code);
}
