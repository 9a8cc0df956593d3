/*
 * Checks that initStaticData, given a 720x1280 activity at mdpi, sets the screen size, a ratio of
 * 1, fixed layout positions and the piece and marker bitmaps.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class AppStaticTest
{
	@Test
	public void initStaticDataLaysOutTheScreenAndDecodesTheArt()
	{
		AppStatic.initStaticData(Robolectric.buildActivity(Activity.class).setup().get());

		assertEquals(720, AppStatic.SCREEN_WIDTH);
		assertEquals(1280, AppStatic.SCREEN_HEIGHT);
		// At a ratio of 1 nothing is scaled, so the coordinates below are the layout's own values.
		assertEquals(1f, AppStatic.ratio, 0f);
		assertEquals(562, AppStatic.LOCATION[AppStatic.GAME_BANNER_NOTATION][AppStatic.X]);
		assertEquals(270, AppStatic.LOCATION[AppStatic.GAME_MENU][AppStatic.X]);
		assertEquals(413, AppStatic.LOCATION[AppStatic.GAME_MENU][AppStatic.Y]);
		// The four game buttons sit 158 apart: 64, 222, 380, 538.
		int[] xs = {64, 222, 380, 538};
		for (int i = 0; i < xs.length; i++)
			assertEquals(xs[i], AppStatic.LOCATION[AppStatic.GAME_BTN_INDEXES[i]][AppStatic.X]);
		assertEquals(286, AppStatic.LOCATION[AppStatic.MAP_FULLGAME_BTN_INDEXES[0]][AppStatic.Y]);
		// The float bound is compared within 0.01.
		assertEquals(693f, AppStatic.PIECE_BOUND_X, 0.01f);

		// Red king and black pawn, at the PNG's size since the ratio is 1.
		assertEquals(72, AppStatic.getPiece(8).getWidth());
		assertEquals(72, AppStatic.getPiece(22).getHeight());
		// The selection marker is 77 wide, one board cell at this ratio.
		assertEquals(77, AppStatic.SELECTED_BITMAP.getWidth());
		assertEquals(10, AppStatic.SCORE_BITMAP.length);
	}
}
