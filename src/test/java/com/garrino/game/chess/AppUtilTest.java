/*
 * Round-trips data between GamePrefs and AppUtil. Flags written through one are seen by the other.
 * A saved game is found only under its own type, read back field by field, and removed by the
 * read.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garrino.game.chess.shell.GameDataForRestore;
import com.garrino.game.chess.util.GamePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void preferencesSavedByOneAreReadByTheOther()
	{
		GamePrefs prefs = new GamePrefs(context);
		prefs.setMusic(false);
		prefs.setSound(true);
		prefs.setAnimation(false);
		// Copies the stored flags into AppStatic's static fields, so later tests in the same
		// process see them too.
		AppUtil.loadUserPreference(context);
		assertFalse(AppStatic.bgMusic);
		assertTrue(AppStatic.gameSound);
		assertFalse(AppStatic.animation);

		// The three booleans go, in order, to music, sound and animation.
		AppUtil.updateOtherPreference(context, true, false, true);
		assertTrue(prefs.getMusic());
		assertFalse(prefs.getSound());
		assertTrue(prefs.getAnimation());
	}

	@Test
	public void aSavedGameIsFoundReadAndThenGone()
	{
		GameDataForRestore saved = new GameDataForRestore();
		saved.gameType = 2;
		saved.egSetIdx = 3;
		saved.egIdx = 1;
		saved.originalFen = "4k4/9/9/9/9/9/9/9/4R4/4K4 w";
		saved.mv = "abcd";
		saved.AILevel = 4;
		saved.sdHuman = 1;
		AppUtil.saveGameDataForRestore(context, saved);
		assertTrue(AppUtil.savedGameExisted(context, 2));
		// A save is found by its game type, so type 1 stays absent.
		assertFalse(AppUtil.savedGameExisted(context, 1));

		// The read itself deletes the save, which the last check confirms.
		GameDataForRestore read = AppUtil.getSavedGameDataAndDelete(context, 2);
		assertEquals(3, read.egSetIdx);
		assertEquals(1, read.egIdx);
		assertEquals(saved.originalFen, read.originalFen);
		assertEquals("abcd", read.mv);
		assertEquals(4, read.AILevel);
		assertEquals(1, read.sdHuman);
		assertFalse(AppUtil.savedGameExisted(context, 2));
	}
}
