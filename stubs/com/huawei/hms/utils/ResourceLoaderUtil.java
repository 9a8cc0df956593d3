// Stand-in for Huawei Mobile Services' com.huawei.hms.utils.ResourceLoaderUtil: keeps the context, nothing else.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context context;

    public static void setmContext(Context context) {
        ResourceLoaderUtil.context = context;
    }
}
