// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.games.PlayersClient: the player calls the app makes.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

/**
 * Unlike the real interface, getCurrentPlayer is not declared here.
 */
public interface PlayersClient {
    Task<String> submitPlayerEvent(String playerId, String eventId, String eventType);

    Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId);

    Task<Void> savePlayerInfo(AppPlayerInfo info);
}
