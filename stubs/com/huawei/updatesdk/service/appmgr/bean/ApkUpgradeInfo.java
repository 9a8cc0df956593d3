// Stand-in for Huawei Mobile Services' com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo: the update offer,
// which this stand-in never makes.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
