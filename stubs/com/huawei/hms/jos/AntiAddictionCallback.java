// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.AntiAddictionCallback: the anti-addiction exit call,
// which this stand-in never makes.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
