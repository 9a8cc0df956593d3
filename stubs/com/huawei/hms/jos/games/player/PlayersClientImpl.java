// Stand-in for Huawei Mobile Services' com.huawei.hms.jos.games.player.PlayersClientImpl: answers from the account
// signed in on this device (HuaweiIdAuthManager.getAccount) and fails with an ApiException when there is none.
// Submitted player events are recorded in submittedEvents, each as {playerId, eventId, eventType}, and answered
// with the JSON {"transactionId": "tx" + number of events recorded}.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.List;

public class PlayersClientImpl implements PlayersClient {
    public static final List<String[]> submittedEvents = new ArrayList<>();

    public Task<Player> getCurrentPlayer() {
        AuthHuaweiId account = HuaweiIdAuthManager.getAccount();
        if (account == null) {
            return Task.failure(noAccount());
        }
        return Task.success(new Player(account.getOpenId(), account.getDisplayName()));
    }

    @Override
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        submittedEvents.add(new String[] {playerId, eventId, eventType});
        return Task.success("{\"transactionId\":\"tx" + submittedEvents.size() + "\"}");
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        // transactionId is ignored; the flags come from the account on the device at call time.
        AuthHuaweiId account = HuaweiIdAuthManager.getAccount();
        if (account == null) {
            return Task.failure(noAccount());
        }
        return Task.success(new PlayerExtraInfo(account.getOpenId(), account.isRealName(), account.isAdult()));
    }

    @Override
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        // Ignores info and succeeds; the real client sends it to the service.
        return Task.success(null);
    }

    private static ApiException noAccount() {
        return new ApiException(new Status(HuaweiIdAuthManager.NO_ACCOUNT, "no account signed in", null));
    }
}
