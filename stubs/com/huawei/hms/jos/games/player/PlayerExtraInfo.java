// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.games.player.PlayerExtraInfo: the real-name and adult
// flags of the signed-in account, and the minutes played (always 0 here).
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String playerId;
    private final boolean isRealName;
    private final boolean isAdult;

    public PlayerExtraInfo(String playerId, boolean isRealName, boolean isAdult) {
        this.playerId = playerId;
        this.isRealName = isRealName;
        this.isAdult = isAdult;
    }

    public String getPlayerId() {
        return playerId;
    }

    public boolean getIsRealName() {
        return isRealName;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public int getPlayerDuration() {
        return 0;
    }
}
