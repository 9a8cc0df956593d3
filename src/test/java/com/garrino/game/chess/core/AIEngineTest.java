/*
 * Runs the engine on its own thread and collects its answer from the main looper. The engine posts
 * message 0 with the move in arg1 to the bearer's handler. The test's handler stores that move in
 * result, and awaitMove alternates real sleeps with looper runs until it arrives or time runs out.
 * The last test abandons a search and hands its table to a new engine.
 */
package com.garrino.game.chess.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AIEngineTest
{
	/**
	 * -1 marks that no reply has come yet; awaitMove stops at any value of 0 or more.
	 */
	private int result = -1;
	private final MsgHandlerBearer bearer = new MsgHandlerBearer() {};
	{
		// Set in an instance initialiser, so each test instance routes replies to its own result.
		bearer.handler = new Handler(Looper.getMainLooper())
		{
			public void handleMessage(Message msg)
			{
				if (msg.what == 0)
					result = msg.arg1;
			}
		};
	}

	// Runs the main looper until the engine's message 0 arrives or timeoutMs passes.
	private int awaitMove(long timeoutMs) throws InterruptedException
	{
		long end = System.currentTimeMillis() + timeoutMs;
		while (result < 0 && System.currentTimeMillis() < end)
		{
			// The real sleep lets the engine thread progress; idle then delivers any message it
			// has posted.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result;
	}

	@Test
	public void playerMoveIsAnsweredByALegalEngineMove() throws Exception
	{
		GameData gd = GameDataTest.setup(GameDataTest.START, "h2e2");
		AIEngine ai = new AIEngine(bearer, null);
		ai.startEngine(0, gd);
		int mv = awaitMove(10000);
		// After answering, the engine reports itself clean.
		assertTrue(ai.isAIEngineClean());
		// The reply must be legal for black after h2e2 and must be accepted when played.
		assertTrue(gd.legalMove(mv) && gd.makeMoveDecided(mv));
	}

	@Test
	public void findsMateInOneAtTheLowestLevel() throws Exception
	{
		GameData gd = GameDataTest.setup("3k5/9/9/9/9/9/9/9/9/4K3R w", "");
		new AIEngine(bearer, null).startEngine(0, gd);
		int mv = awaitMove(10000);
		assertTrue(gd.makeMoveDecided(mv) && gd.isMate());
	}

	@Test
	public void abandonedSearchSendsNothingAndHandsOverItsTable() throws Exception
	{
		GameData gd = GameDataTest.setup(GameDataTest.START, "");
		AIEngine ai = new AIEngine(bearer, null);
		ai.startEngine(4, gd);
		// Not clean while the search is still running.
		assertFalse(ai.isAIEngineClean());
		Object hash = ai.abandonAndExtractHash();
		// Still not clean right after being abandoned.
		assertFalse(ai.isAIEngineClean());
		// 3.5 s without a message: an abandoned search posts nothing.
		assertEquals(-1, awaitMove(3500));
		// The extracted table goes to a new engine, which still finds a legal move with it.
		new AIEngine(bearer, hash).startEngine(0, gd);
		assertTrue(gd.legalMove(awaitMove(10000)));
	}
}
