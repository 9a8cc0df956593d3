/*
 * Checks the board view taken from a freshly built game activity. screen() turns a square into
 * board-local pixels by subtracting the board's layout position. The first test checks that taps
 * and drawn positions agree on every square in both orientations. The second draws the board into
 * a bitmap with native graphics and samples the pixel inside e2's cell.
 */
package com.garrino.game.chess.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.R;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.core.Static;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game screen's board at ratio 1: cells of 77 from (15, 7), a9 = 51 at the top left when red
 * is below, i0 = 203 at the bottom right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class BoardTest
{
	private Board board;
	/**
	 * Output buffer reused by every screen() call.
	 */
	private final int[] loc = new int[2];

	@Before
	public void setUp()
	{
		board = Robolectric.buildActivity(ActivityChess.class).setup().get().findViewById(R.id.board);
	}

	private int[] screen(int sq)
	{
		board.getSquareLocRelativeToScreen(loc, sq);
		// Subtracting the board's layout position gives the board-local coordinates that
		// getSelectedSqIdx takes.
		return new int[] { loc[0] - AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.X],
				loc[1] - AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.Y] };
	}

	@Test
	public void tapsAndScreenPositionsMeetOnTheSameSquareInBothOrientations()
	{
		for (boolean upsideDown : new boolean[] { false, true })
		{
			board.setBoardOrientation(upsideDown);
			// (16, 8) lies just inside the top-left cell, which starts at (15, 7).
			assertEquals(upsideDown ? 203 : 51, board.getSelectedSqIdx(16, 8));
			// The grid's last pixel: 15 + 9 * 77 - 1 = 707 and 7 + 10 * 77 - 1 = 776.
			assertEquals(upsideDown ? 51 : 203, board.getSelectedSqIdx(15 + 9 * 77 - 1, 7 + 10 * 77 - 1));
			// x 14 is one pixel left of the grid; y 777 is one pixel below it.
			assertEquals(-1, board.getSelectedSqIdx(14, 8));
			assertEquals(-1, board.getSelectedSqIdx(16, 7 + 10 * 77));
			int[] corner = screen(upsideDown ? 203 : 51);
			assertEquals(15, corner[0]);
			assertEquals(7, corner[1]);
			for (int sq = 51; sq <= 203; sq++)
				if ((sq & 15) >= 3 && (sq & 15) <= 11)
				{
					int[] at = screen(sq);
					// +38 is the middle of a 77-pixel cell, so each square's centre maps back to
					// that square.
					assertEquals(sq, board.getSelectedSqIdx(at[0] + 38, at[1] + 38));
				}
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aMovingPieceIsLeftOutUntilItsAnimationEnds()
	{
		GameData gd = new GameData();
		gd.setupNew("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w");
		// 170 to 167 is the cannon moving from h2 to e2.
		gd.makeMoveDecided(Static.MOVE(170, 167));
		int[] e2 = screen(167);
		// Sampled before any repaint, while e2's cell is still drawn empty.
		int empty = centre(e2);
		board.rePaintNormalAnim(gd);
		// While the move animates, the piece is left out of e2.
		assertEquals(empty, centre(e2));
		board.rePaintOldDataNoAnim();
		// Repainting without animation puts the piece on e2.
		assertNotEquals(empty, centre(e2));
	}

	private int centre(int[] cell)
	{
		// 713 x 780 covers the whole grid, which ends at 708 and 777.
		Bitmap bmp = Bitmap.createBitmap(713, 780, Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(bmp));
		// +30 samples well inside the cell, where a piece image would cover it.
		return bmp.getPixel(cell[0] + 30, cell[1] + 30);
	}
}
