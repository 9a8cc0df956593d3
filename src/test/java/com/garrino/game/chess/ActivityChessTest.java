/*
 * Drives the whole game activity through its views, as a user would. setUp builds the activity,
 * answers the sign-in request it has already made, and lets the main looper run. Tests then click
 * buttons by id, click buttons in the newest dialog, and tap board squares whose numbers are
 * turned into pixels. The main looper is paused, so nothing posted runs until idle advances its
 * clock. settle alternates real sleeps for the engine thread with looper time. Steps share state
 * through AppStatic's static fields, AppUtil's saved-game store and the activity's gamePrefs.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.garrino.game.chess.core.EndGameFen;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.core.Static;
import com.garrino.game.chess.popwin.DialogSendScore;
import com.garrino.game.chess.popwin.DialogShop;
import com.garrino.game.chess.popwin.DialogWarning;
import com.garrino.game.chess.shell.Game;
import com.garrino.game.chess.shell.GameDataForRestore;
import com.garrino.game.libextensions.consts;
import com.garrino.game.mypay.MyConfig;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The game screen as the app opens it, red (side 0) against the engine at level 0, with a real-name
 * adult signed in on the sign-in screen that the failed silent sign-in opens, so games pass the gate.
 * Squares: a9 = 51 (black's corner) to i0 = 203 (red's); the red cannon h2 is 170, e2 167.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class ActivityChessTest
{
	/**
	 * Rebuilt for each test in setUp; every helper reads views and game state from it.
	 */
	private ActivityChess activity;

	@Before
	public void setUp() throws JSONException
	{
		// The registration that follows the sign-in goes to a closed local port, not to the game server.
		System.setProperty("game.server.url", "http://127.0.0.1:1/");
		// setup() runs create, start and resume, so the sign-in request is already pending when
		// the lines below answer it.
		activity = Robolectric.buildActivity(ActivityChess.class).setup().get();
		// These are static fields, so the levels also stay set for later tests in the same
		// process.
		AppStatic.classicAILevel = 0;
		AppStatic.classicHintLevel = 0;
		// Serialised to JSON because the result travels back as a string extra.
		String signedIn = new HuaweiIdAuthResult(new Status(0), new AuthHuaweiId("p1", "Ann", true, true)).toJson();
		// The intent must be the one the activity started, since receiveResult matches the result
		// to that pending request.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", signedIn));
		// Runs the callbacks that the sign-in handling posted, before any test step.
		idle(0);
	}

	@After
	public void tearDown()
	{
		// Clears the property so the local address does not reach other test classes in the same
		// JVM.
		System.clearProperty("game.server.url");
	}

	/**
	 * Advances the paused main looper's clock by ms and runs everything due by then; idle(0) runs
	 * only what is already due.
	 */
	private void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Clicks a view of the activity, then drains due tasks, so posted UI updates are visible to
	 * the next assertion.
	 */
	private void click(int id)
	{
		activity.findViewById(id).performClick();
		idle(0);
	}

	/**
	 * Clicks inside the newest dialog and returns that dialog, so the caller can check its type
	 * even after it has closed.
	 */
	private static Dialog clickIn(int id)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private int visibility(int id)
	{
		return activity.findViewById(id).getVisibility();
	}

	private Game game()
	{
		return activity.game;
	}

	/**
	 * Sends a lone ACTION_DOWN at the centre of square sq; no up event follows, so the board must
	 * act on the press alone.
	 */
	private void tap(int sq)
	{
		float d = AppStatic.PIECE_DELTA;
		// The low nibble is the file and the high nibble the rank, both offset by 3, and 0.5 aims
		// at the cell centre. For 170 = 0xAA that is column 7, row 7; for 51 = 0x33 it is column
		// 0, row 0, the top-left cell.
		float x = AppStatic.PIECE_X_OFFSET + ((sq & 15) - 3 + 0.5f) * d, y = AppStatic.PIECE_Y_OFFSET + ((sq >> 4) - 3 + 0.5f) * d;
		long t = SystemClock.uptimeMillis();
		activity.findViewById(R.id.board).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Until the engine has answered (on its own thread) and every animation and takeback is done. */
	private void settle() throws InterruptedException
	{
		// At most 300 rounds: about 6 s of real sleep and 30 s of looper time. The loop gives up
		// silently, so a stuck engine shows up as a later assertion failure.
		for (int i = 0; i < 300 && !(game().humanTurn && !game().aiHint && game().tbStage == Game.TB_PRE); i++)
		{
			Thread.sleep(20);
			idle(100);
		}
		// A last second of looper time lets animations and delayed dialogs that begin after the
		// turn returns run to their end.
		idle(1000);
	}

	private void moveCannonAndSettle() throws InterruptedException
	{
		// Opening shared by several tests: a classic game, the cannon h2 to e2, then the engine's
		// reply.
		click(R.id.main_btn_start);
		tap(170);
		tap(167);
		settle();
	}

	@Test
	public void aClassicTapSelectsTheSecondMovesAndTheEngineAnswers() throws InterruptedException
	{
		click(R.id.main_btn_start);
		assertEquals(View.VISIBLE, visibility(R.id.game_page));
		tap(170);
		// A first tap on a red piece only selects it.
		assertEquals(View.VISIBLE, visibility(R.id.indicator_select));
		tap(167);
		// The moved cannon's code, 13, now sits on e2; the move is on the board before the engine
		// replies.
		assertEquals(13, game().gd.pcSquare[167]);
		// The engine searches on its own thread, so right after the move it is not yet the human's
		// turn.
		assertFalse(game().humanTurn);
		settle();
		int reply = game().gd.getLastMV();
		// A piece's side is its code >> 4 (red king 8 gives 0, black king 16 gives 1), so a value
		// of 16 or more means the reply moved a black piece.
		assertTrue(game().gd.pcSquare[Static.DST(reply)] >= 16);
		assertTrue(game().humanTurn);
	}

	@Test
	public void aWrongTapShowsTheErrorMark()
	{
		click(R.id.main_btn_start);
		// 119 = 0x77 is column 4, row 4, an empty square in the starting position, so there is
		// nothing to select.
		tap(119);
		assertEquals(View.VISIBLE, visibility(R.id.indicator_err));
		assertEquals(View.INVISIBLE, visibility(R.id.indicator_select));
	}

	@Test
	public void hintAndTakebackSpendACountAndAtNoneOpenTheShop() throws InterruptedException
	{
		// One of each, so the second presses find none left.
		activity.gamePrefs.setHintTimes(1);
		activity.gamePrefs.setTakebackTimes(1);
		click(R.id.main_btn_start);
		click(R.id.game_btn_hint);
		// The count is spent when the hint is asked for, before any answer.
		assertEquals(0, activity.gamePrefs.getHintTimes());
		// While the hint is pending a tap moves nothing.
		tap(170);
		tap(167);
		// A last move of 0 means no move has been made.
		assertEquals(0, game().gd.getLastMV());
		settle();
		assertTrue(game().gd.getLastMV() != 0);
		click(R.id.game_btn_takeback);
		settle();
		// A takeback undoes a pair, so getting back to 0 shows that the hint played red's move and
		// the engine answered it.
		assertEquals(0, game().gd.getLastMV());
		assertEquals(0, activity.gamePrefs.getTakebackTimes());
		assertEquals("0", ((TextView) activity.findViewById(R.id.game_takeback_times)).getText().toString());

		// With no hints left, the hint button opens the shop instead.
		click(R.id.game_btn_hint);
		Dialog shop = ShadowDialog.getLatestDialog();
		assertTrue(shop instanceof DialogShop);
		click(R.id.game_btn_takeback);
		// Each press opens a new shop dialog rather than reusing the one on screen.
		assertNotSame(shop, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShop);
	}

	@Test
	public void aMateEndsTheGameScoresAndTheSendScoreConfirmRestarts()
	{
		GameDataForRestore saved = new GameDataForRestore();
		saved.gameType = 1;
		saved.originalFen = "3k5/R8/9/9/9/9/9/9/9/4K3R w";
		saved.mv = "";
		// Saving a classic game (type 1) first makes the start button ask whether to continue,
		// which is how this fixed position reaches the board.
		AppUtil.saveGameDataForRestore(activity, saved);
		click(R.id.main_btn_start);
		clickIn(R.id.warning_btn_continue);
		// 203 is the rook on i0 and 59 = 0x3B is i9, so this is the move i0i9.
		tap(203);
		tap(59);
		assertTrue(game().gameOver);
		assertEquals(100, activity.getScore());
		// The dialog only appears after this delay.
		idle(AppStatic.DELAY_TO_SHOW_SETTLE_DIALOG);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSendScore);
		clickIn(R.id.sendscore_btn_confirm);
		// Confirming starts a fresh game: no moves made, and the rook (12) back on i0.
		assertFalse(game().gameOver);
		assertEquals(0, game().gd.getLastMV());
		assertEquals(12, game().gd.pcSquare[203]);
	}

	@Test
	public void returnToMainSavesAndTheNextStartContinuesOrAbandons() throws InterruptedException
	{
		moveCannonAndSettle();
		// Cloned, because later moves change the array in place.
		int[] position = game().gd.pcSquare.clone();
		click(R.id.game_btn_options);
		click(R.id.option_btn_main);
		// Leaving mid-game asks first, and confirming stores the game as type 1.
		clickIn(R.id.warning_btn_confirm);
		assertEquals(View.VISIBLE, visibility(R.id.main_page));
		assertTrue(AppUtil.savedGameExisted(activity, 1));

		click(R.id.main_btn_start);
		clickIn(R.id.warning_btn_continue);
		// Continue restores the exact board, with red to move.
		assertArrayEquals(position, game().gd.pcSquare);
		assertTrue(game().humanTurn);

		click(R.id.game_btn_options);
		click(R.id.option_btn_main);
		clickIn(R.id.warning_btn_confirm);
		click(R.id.main_btn_start);
		// Abandon deletes the save and starts fresh, with no move to mark.
		clickIn(R.id.warning_btn_abandon);
		assertEquals(0, game().gd.getLastMV());
		assertEquals(View.INVISIBLE, visibility(R.id.indicator_src));
		assertFalse(AppUtil.savedGameExisted(activity, 1));
	}

	@Test
	public void theEndgameStartSetsUpTheChosenEndgame()
	{
		click(R.id.main_btn_endgame);
		GameData expected = new GameData();
		// Builds the expected board from the same tables: the current set and that set's chosen
		// endgame.
		expected.setupNew(EndGameFen.FEN[AppStatic.ongoingSetIdx][AppStatic.choosedEGIdx[AppStatic.ongoingSetIdx]]);
		assertArrayEquals(expected.pcSquare, game().gd.pcSquare);
		assertTrue(game().humanTurn);
	}

	@Test
	public void aRestoredEndgameIsSavedAgainWithItsSet()
	{
		GameDataForRestore saved = new GameDataForRestore();
		// Type 2 is an endgame; set 1 is what must come back after the next save.
		saved.gameType = 2;
		saved.egSetIdx = 1;
		saved.originalFen = EndGameFen.FEN[1][0];
		saved.mv = "";
		AppUtil.saveGameDataForRestore(activity, saved);
		click(R.id.main_btn_endgame);
		clickIn(R.id.warning_btn_continue);
		click(R.id.game_btn_options);
		click(R.id.option_btn_main);
		clickIn(R.id.warning_btn_confirm);
		// Reading the save also deletes it.
		assertEquals(1, AppUtil.getSavedGameDataAndDelete(activity, 2).egSetIdx);
	}

	@Test
	public void exitAndBackAskFirstThenEndTheScreen()
	{
		click(R.id.main_btn_exit);
		// Cancel keeps the activity open; the returned dialog shows it was the warning that asked.
		assertTrue(clickIn(R.id.warning_btn_cancel) instanceof DialogWarning);
		assertFalse(activity.isFinishing());
		// Back asks through the same warning as the exit button.
		activity.onBackPressed();
		clickIn(R.id.warning_btn_confirm);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bothSettingDialogsStoreAndApplyMusicAndSound()
	{
		click(R.id.main_btn_setting);
		Dialog main = ShadowDialog.getLatestDialog();
		((Switch) main.findViewById(R.id.setting_music_switch)).setChecked(false);
		((Switch) main.findViewById(R.id.setting_sound_switch)).setChecked(false);
		// Confirm writes to both the prefs and the static flags the game reads.
		clickIn(R.id.setting_btn_confirm);
		assertFalse(activity.gamePrefs.getMusic() || activity.gamePrefs.getSound());
		assertFalse(AppStatic.bgMusic || AppStatic.gameSound);

		click(R.id.main_btn_start);
		click(R.id.game_btn_options);
		click(R.id.option_btn_setting);
		// In the in-game dialog, each right button turned its setting back on.
		clickIn(R.id.setting_btn_music_right);
		clickIn(R.id.setting_btn_sound_right);
		clickIn(R.id.setting_btn_confirm);
		assertTrue(activity.gamePrefs.getMusic() && activity.gamePrefs.getSound());
		assertTrue(AppStatic.bgMusic && AppStatic.gameSound);
	}

	@Test
	public void aGiftCodeAddsCountsAndAnEmptyOneIsRefused()
	{
		click(R.id.main_btn_gift);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_gift_code)).setText(consts.gift_codes[0]);
		clickIn(R.id.btn_confirm);
		// Each count is its starting amount plus the first code's gift: column 0 for hints, column
		// 1 for takebacks.
		assertEquals(consts.first_hint_times + consts.gift_times[0][0], activity.gamePrefs.getHintTimes());
		assertEquals(consts.first_takeback_times + consts.gift_times[0][1], activity.gamePrefs.getTakebackTimes());

		click(R.id.main_btn_gift);
		// With no text entered, a toast appears and the counts stay unchanged.
		clickIn(R.id.btn_confirm);
		assertEquals(activity.getString(R.string.gift_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(consts.first_hint_times + consts.gift_times[0][0], activity.gamePrefs.getHintTimes());
	}

	@Test
	public void theShopStartsAPaymentThatStaysUnpaidAndTheFailureShows()
	{
		click(R.id.main_btn_start);
		click(R.id.game_btn_shop);
		// The first pay button starts a purchase activity for a result, carrying the first product
		// id.
		clickIn(R.id.shop_btn_pay_1);
		ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(IapClient.ACTION_PURCHASE, pay.intent.getAction());
		assertEquals(consts.cnchess_ids[0], pay.intent.getStringExtra("productId"));
		// A cancelled result must leave the counts at their starting values.
		shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_CANCELED, new Intent());
		idle(0);
		assertEquals("订单被取消", ShadowToast.getTextOfLatestToast());
		assertEquals(consts.first_hint_times, activity.gamePrefs.getHintTimes());
	}

	@Test
	public void timeServiceTicksReachTheScreenAndItsLastEndsThePlayTime()
	{
		// The activity started the time service as it opened; its intent is reused, so the service
		// gets the same extras plus the time.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(TimeService.class.getName(), started.getComponent().getClassName());
		MyConfig.isDebug = true;
		Robolectric.buildService(TimeService.class, started.putExtra("time", 1500)).create().startCommand(0, 1);
		idle(0);
		// The end message must not be logged at once, but only once 1000 ms of looper time has
		// passed.
		assertTrue(ShadowLog.getLogsForTag("MyPay").stream().noneMatch(l -> l.msg.contains("超时")));
		idle(1000);
		assertTrue(ShadowLog.getLogsForTag("MyPay").stream().anyMatch(l -> l.msg.contains("超时")));
	}
}
