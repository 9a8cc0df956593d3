// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.JosAppsClient: init succeeds.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    /**
     * Ignores params, so the anti-addiction callback is never registered.
     */
    public Task<Void> init(AppParams params) {
        return Task.success(null);
    }
}
