// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.games.BuoyClient: showing or hiding the float window
// succeeds and shows nothing.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;

public class BuoyClient {
    public Task<Void> showFloatWindow() {
        return Task.success(null);
    }

    public Task<Void> hideFloatWindow() {
        return Task.success(null);
    }
}
