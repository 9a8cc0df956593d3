// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.games.player.Player: the player of the signed-in
// account (level 1, unsigned).
package com.huawei.hms.jos.games.player;

public class Player {
    private final String playerId;
    private final String displayName;

    public Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return "";
    }

    public String getPlayerSign() {
        return "";
    }
}
