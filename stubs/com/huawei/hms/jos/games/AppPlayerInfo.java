// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.games.AppPlayerInfo: the player details an app saves.
package com.huawei.hms.jos.games;

public class AppPlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String sociaty;
    public String playerId;
}
