/*
 * Drives ActivityChess under Robolectric through sign-in, the start gate, payments, play sessions
 * and server registration, playing each Huawei screen by handing its answer back to the activity
 * as an activity result. Huawei state lives in static fields of HuaweiIdAuthManager, IapClient and
 * PlayersClientImpl, so setUp resets it before the activity is built, and tests read the records
 * those classes keep, such as queriedTokens and submittedEvents. Time on the main looper moves
 * only when idle advances it, which lets a test check delayed dialogs to the millisecond. A local
 * HTTP server takes what the app posts to the game server URL.
 */
package com.garrino.game.mypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garrino.game.base.User;
import com.garrino.game.base.abandon.AbandonBaseDialog;
import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.R;
import com.garrino.game.libextensions.consts;
import com.garrino.game.mypay.util.DeliveryUtils;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * MyPay as the game screen joins it, the Huawei stand-ins playing the service: the failed silent sign-in opens the
 * sign-in screen (request 3000), and each test gives that screen's answer. The game server is a local one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class MyPayTest
{
	/**
	 * Bodies of the requests the local server got, added on the server's own thread and taken by
	 * the test thread, hence a blocking queue whose poll can wait.
	 */
	private final BlockingQueue<String> registrations = new LinkedBlockingQueue<>();
	private HttpServer server;
	private ActivityController<ActivityChess> controller;
	private ActivityChess activity;

	@Before
	public void setUp() throws IOException
	{
		// Static state outlives each test in the same JVM, so it is reset here, before the
		// activity is built; with no account the silent sign-in fails.
		HuaweiIdAuthManager.setAccount(null);
		PlayersClientImpl.submittedEvents.clear();
		// No arguments: nothing is owned, and queriedTokens is emptied.
		IapClient.setOwnedPurchases();
		// Port 0 lets the system pick a free port, read back below for the URL; backlog 0 takes
		// the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			registrations.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// A length of -1 sends headers only, with no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// Set before the activity is built, so it is in place before any of the app's code runs.
		System.setProperty("game.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/register");
		// setup() runs create, start and resume and makes the window visible, so views can be
		// clicked at once.
		controller = Robolectric.buildActivity(ActivityChess.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown()
	{
		System.clearProperty("game.server.url");
		// Stops at once, without a grace delay; each test builds a new activity and server in
		// setUp.
		server.stop(0);
	}

	private static void idle(long ms)
	{
		// Moves the main looper's clock forward by ms and runs every task that falls due; 0 runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The screen the activity opened last for a result, checked to be the sign-in screen. */
	private ShadowActivity.IntentForResult signInScreen()
	{
		// Takes the intent off the recorded queue, so a second call needs a second start; with
		// none recorded it returns null and the next line throws.
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(HuaweiIdAuthService.ACTION_SIGN_IN, screen.intent.getAction());
		assertEquals(3000, screen.requestCode);
		return screen;
	}

	private void answerSignIn(Intent answer)
	{
		// The answer reaches onActivityResult as RESULT_OK for that same intent (null: a result
		// with no data); idle(0) then runs what the handler posted before the test checks.
		shadowOf(activity).receiveResult(signInScreen().intent, Activity.RESULT_OK, answer);
		idle(0);
	}

	private static Intent signInResult(int status, boolean realName, boolean adult) throws JSONException
	{
		// Open id p1 and display name Ann come back later as the user's id and name and in the
		// server registration.
		AuthHuaweiId account = new AuthHuaweiId("p1", "Ann", realName, adult);
		return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", new HuaweiIdAuthResult(new Status(status), account).toJson());
	}

	/** Taps the classic start; true when the game opened. */
	private boolean start()
	{
		activity.findViewById(R.id.main_btn_start).performClick();
		idle(0);
		// The gate passed only if game_page became visible; a refusal leaves it hidden.
		return activity.findViewById(R.id.game_page).getVisibility() == View.VISIBLE;
	}

	/** The text of the AbandonBaseDialog showing, or null. */
	private static String abandonText()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null too when the latest dialog is of another kind or already dismissed, so a closed
		// dialog counts as none.
		return dialog instanceof AbandonBaseDialog && dialog.isShowing() ? ((TextView) dialog.findViewById(
				com.garrino.game.base.R.id.uniform_dialog_content)).getText().toString() : null;
	}

	private String noLogin()
	{
		return activity.getString(com.garrino.game.base.R.string.txt_nologin);
	}

	private Object activityField(String name) throws ReflectiveOperationException
	{
		// Private fields are read by name through reflection, so renaming one breaks these tests
		// with NoSuchFieldException, not at compile time.
		Field field = ActivityChess.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity);
	}

	/** Buys the first product; the purchase screen gives the answer. */
	private void pay(PurchaseResultInfo answer)
	{
		activity.startPay(consts.cnchess_ids[0]);
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(IapClient.ACTION_PURCHASE, screen.intent.getAction());
		assertEquals(1002, screen.requestCode);
		// The answer comes back as RESULT_OK whatever happened; success or failure sits in the
		// return code inside the intent.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, answer.toIntent());
		idle(0);
	}

	@Test
	public void withNoAccountTheGateRefusesAndAsksForALoginThreeSecondsLater()
	{
		// While the sign-in screen is open the gate refuses without a word.
		assertFalse(start());
		idle(3000);
		assertNull(abandonText());
		// A result with no data still ends the sign-in, and from then on a refused start shows the
		// no-login dialog after a delay.
		answerSignIn(null);
		assertFalse(start());
		// The delay counts from the tap: nothing at 2999 ms, the dialog at exactly 3000.
		idle(2999);
		assertNull(abandonText());
		idle(1);
		assertEquals(noLogin(), abandonText());
	}

	@Test
	public void aRealNameAdultStartsTheGame() throws JSONException
	{
		answerSignIn(signInResult(0, true, true));
		assertTrue(start());
	}

	@Test
	public void withoutRealNameTheGateShowsTheRealNameDialog() throws JSONException
	{
		answerSignIn(signInResult(0, false, true));
		assertFalse(start());
		assertEquals(activity.getString(com.garrino.game.base.R.string.txt_no_real_name), abandonText());
	}

	@Test
	public void aMinorIsToldTheGameIsForAdultsOnly() throws JSONException
	{
		answerSignIn(signInResult(0, true, false));
		assertFalse(start());
		assertEquals("游戏仅适应于成年人使用", ShadowToast.getTextOfLatestToast());
		assertNull(abandonText());
	}

	@Test
	public void theSignInScreenAfterTheFailedSilentSignInBringsThePlayerToOnUserInfo() throws Exception
	{
		// user stays null until the sign-in answer arrives; afterwards its fields copy the
		// answered account, isAdult false included.
		assertNull(activityField("user"));
		answerSignIn(signInResult(0, true, false));
		User user = (User) activityField("user");
		assertEquals("p1", user.userId);
		assertEquals("Ann", user.userName);
		assertTrue(user.isRealName);
		assertFalse(user.isAdult);
		assertEquals("p1", ((MyPay) activityField("myPay")).mUid);
	}

	@Test
	public void theHeartbeatAfterTheFirstExtraInfoRefreshesThePlayerAgain() throws Exception
	{
		answerSignIn(signInResult(0, true, true));
		// PlayersClientImpl answers getPlayerExtraInfo from whatever account HuaweiIdAuthManager
		// holds at call time, so only a fresh query after this swap can turn isAdult false.
		HuaweiIdAuthManager.setAccount(new AuthHuaweiId("p1", "Ann", true, false));
		Field handler = MyPay.class.getDeclaredField("handler");
		handler.setAccessible(true);
		// The message the heartbeat's timer sends at each tick.
		((Handler) handler.get(activityField("myPay"))).sendMessage(new Message());
		idle(0);
		assertFalse(((User) activityField("user")).isAdult);
	}

	@Test
	public void aFailedSignInEndsTheLoginAndTheGateThenAsksForOne() throws Exception
	{
		// A non-zero status clears the account and submits no player event, so no session begins.
		answerSignIn(signInResult(2012, true, true));
		assertNull(HuaweiIdAuthManager.getAccount());
		assertNull(activityField("user"));
		assertTrue(PlayersClientImpl.submittedEvents.isEmpty());
		assertFalse(start());
		idle(3000);
		assertEquals(noLogin(), abandonText());
	}

	@Test
	public void theLoginDialogsConfirmOpensTheSignInScreenAgain()
	{
		// The player leaves the sign-in screen: an answer without a result.
		answerSignIn(new Intent());
		start();
		idle(3000);
		// Confirm closes the no-login dialog and starts the sign-in screen anew; signInScreen
		// finds it because answerSignIn already took the first one off the queue.
		ShadowDialog.getLatestDialog().findViewById(com.garrino.game.base.R.id.btn_confirm).performClick();
		idle(0);
		assertNull(abandonText());
		signInScreen();
	}

	@Test
	public void aFailedPaymentReachesOnPayFailedAndOwnedPurchasesAreAskedAgain() throws JSONException
	{
		answerSignIn(signInResult(0, true, true));
		// Drops the queries made at sign-in, so queriedTokens shows only the one after the failed
		// payment: a single query for the first page, with a null token.
		IapClient.setOwnedPurchases();
		pay(new PurchaseResultInfo(-1, "failed", null, null));
		assertEquals("订单失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList(null), IapClient.queriedTokens);
	}

	@Test
	public void ownedPurchasesAreReadPageByPageAfterSignIn() throws JSONException
	{
		// Page one names page2 as its next page, page two names none; sign-in asks with null and
		// gets page one, then asks with page2, which IapClient matches to index 0 and answers with
		// index 1, whose null token ends it: [null, page2].
		IapClient.setOwnedPurchases(new OwnedPurchasesResult(Collections.singletonList(purchase("a")),
				Collections.singletonList("c2ln"), "page2"), new OwnedPurchasesResult(
				Collections.singletonList(purchase("b")), Collections.singletonList("c2ln"), null));
		answerSignIn(signInResult(0, true, true));
		assertEquals(Arrays.asList(null, "page2"), IapClient.queriedTokens);
	}

	private static String purchase(String token) throws JSONException
	{
		// purchaseState 0 marks a paid purchase for InAppPurchaseData.
		return new JSONObject().put("productId", consts.cnchess_ids[0]).put("purchaseToken", token)
				.put("purchaseState", 0).toString();
	}

	@Test
	public void aPaidPurchaseFailingTheSignatureCheckIsNotDelivered() throws JSONException
	{
		answerSignIn(signInResult(0, true, true));
		int hints = activity.gamePrefs.getHintTimes(), takebacks = activity.gamePrefs.getTakebackTimes();
		// A paid purchase whose signature fails the check: the counts must not move, the token
		// must not be marked delivered, and no toast may appear at all.
		pay(new PurchaseResultInfo(0, null, purchase("a"), "c2lnbmF0dXJl"));
		assertEquals(hints, activity.gamePrefs.getHintTimes());
		assertEquals(takebacks, activity.gamePrefs.getTakebackTimes());
		assertFalse(DeliveryUtils.isDelivered(activity, "a"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSessionOpensAtSignInAndAtStartAndClosesAtStop() throws JSONException
	{
		// No session before the sign-in: the stop sends nothing.
		controller.pause().stop().restart();
		assertTrue(PlayersClientImpl.submittedEvents.isEmpty());
		controller.resume();
		answerSignIn(signInResult(0, true, true));
		controller.pause().stop().restart();
		// GAMEBEGIN at sign-in, GAMEEND at the stop carrying tx1 (PlayersClientImpl returns "tx"
		// plus the count, 1 after the first event), then GAMEBEGIN again when the restart starts
		// the activity.
		assertEquals(3, PlayersClientImpl.submittedEvents.size());
		assertEquals(Arrays.asList("p1", "GAMEBEGIN"), Arrays.asList(event(0)[0], event(0)[2]));
		assertEquals(Arrays.asList("p1", "tx1", "GAMEEND"), Arrays.asList(event(1)));
		assertEquals(Arrays.asList("p1", "GAMEBEGIN"), Arrays.asList(event(2)[0], event(2)[2]));
	}

	private static String[] event(int i)
	{
		return PlayersClientImpl.submittedEvents.get(i);
	}

	@Test
	public void theSignedInPlayerIsRegisteredWithTheLocalGameServer() throws Exception
	{
		answerSignIn(signInResult(0, true, true));
		// The request arrives off the test thread, so poll waits up to 10 seconds; a timeout gives
		// null and fails the next assert.
		String body = registrations.poll(10, TimeUnit.SECONDS);
		assertNotNull(body);
		JSONObject registration = new JSONObject(body);
		assertEquals("p1", registration.getString("id"));
		assertEquals("Ann", registration.getString("name"));
		// Level 1 is the value Player.getLevel returns.
		assertEquals(1, registration.getInt("level"));
		assertEquals(ActivityChess.market, registration.getString("market"));
	}
}
