/*
 * Static settings that init sets together and other code reads. isDebug stays false until init
 * runs, so Debug.print logs nothing before then.
 */
package com.garrino.game.mypay;

public class MyConfig {
    public static String packageName;
    public static boolean isDebug;

    public static void init(String packageName, boolean isDebug) {
        MyConfig.packageName = packageName;
        MyConfig.isDebug = isDebug;
    }
}
