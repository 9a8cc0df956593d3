// Stand-in for Huawei Mobile Services' com.huawei.hms.iap.IapApiException: a failed billing call with its status
// code.
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {
    public IapApiException(Status status) {
        super(status);
    }
}
