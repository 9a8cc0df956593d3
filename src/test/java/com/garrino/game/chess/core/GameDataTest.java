/*
 * Checks board rules through short move strings turned into square numbers. setup plays a FEN and
 * a list of moves and fails on the first one refused. The tests cover piece movement, check and
 * facing kings, mate and stalemate, repetition, undo in pairs, save and restore, and the endgame
 * table.
 */
package com.garrino.game.chess.core;

import com.garrino.game.chess.shell.GameDataForRestore;

import org.junit.Test;

import static org.junit.Assert.*;

public class GameDataTest
{
	static final String START = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";

	// "h2e2": files a..i from red's left, ranks 0..9 from red's side.
	static int mv(String s)
	{
		// Characters 0-1 are the source square and 2-3 the destination.
		return Static.MOVE(sq(s, 0), sq(s, 2));
	}
	static int sq(String s, int i)
	{
		// File a..i becomes column 3..11 and rank d becomes row 12 - d. "h2" gives (12 - 2) * 16 +
		// 7 + 3 = 170, and "e2" gives 167.
		return (12 - (s.charAt(i + 1) - '0')) * 16 + s.charAt(i) - 'a' + 3;
	}
	static GameData setup(String fen, String moves)
	{
		GameData gd = new GameData();
		gd.setupNew(fen);
		// "".split(" ") yields one empty item, which is skipped, so an empty move list plays
		// nothing.
		for (String m : moves.split(" "))
			if (!m.isEmpty())
				assertTrue(m, gd.legalMove(mv(m)) && gd.makeMoveDecided(mv(m)));
		return gd;
	}

	@Test
	public void piecesMoveByTheirRulesWithBlocksAndLimits()
	{
		// Each row pits one piece against a block or limit: the knight's leg blocked at c2, the
		// elephant's eye blocked at d3 and the river, advisor diagonals inside the fort, a rook
		// stopped by a6 but able to take it, a cannon needing exactly one screen to capture, a
		// pawn moving sideways only past the river, and a move by the side not to move.
		String[][] cases = {
			// fen, legal moves, illegal moves
			{"4k4/9/9/9/9/9/9/2P6/2N6/3K5 w", "c1e2 c1a0 c1a2 c1e0", "c1d3 c1b3"},
			{"4k4/9/9/9/9/2B6/3P5/9/9/3K5 w", "c4a2", "c4e2 c4e6 c4a6"},
			{"4k4/9/9/9/9/9/9/5A3/4A4/3K5 w", "d0d1 e1d2 e1f0", "d0c0 e1f2 f2g3 e1e2"},
			{"4k4/9/9/p8/9/9/9/9/9/R2K5 w", "a0c0 a0a6", "a0d0 a0a7"},
			{"4k4/9/9/r8/9/p8/9/9/9/C2K5 w", "a0a3 a0a6 a0c0", "a0a4 a0a5 a0d0"},
			{"4k4/9/9/9/2P6/9/P8/9/9/3K5 w", "c5c6 c5b5 c5d5 a3a4", "c5c4 a3b3"},
			{"4k4/9/9/4p4/9/9/9/9/9/3K5 b", "e6e5", "e6d6 e6e7 d0d1"},
		};
		for (String[] c : cases)
		{
			GameData gd = setup(c[0], "");
			for (String m : c[1].split(" "))
				assertTrue(c[0] + " " + m, gd.legalMove(mv(m)));
			for (String m : c[2].split(" "))
				assertFalse(c[0] + " " + m, gd.legalMove(mv(m)));
		}
	}

	@Test
	public void checksAndFacingKingsRefuseTheMove()
	{
		// A knight on f1 checks d0, and an advisor on e1 blocks its leg; a cannon on d2 needs the
		// d1 screen to check.
		assertTrue(setup("4k4/9/9/9/9/9/9/9/5n3/3K5 w", "").inCheck());
		assertFalse(setup("4k4/9/9/9/9/9/9/9/4An3/3K5 w", "").inCheck());
		assertTrue(setup("4k4/9/9/9/9/9/9/3c5/3P5/3K5 w", "").inCheck());
		assertFalse(setup("4k4/9/9/9/9/9/9/3c5/9/3K5 w", "").inCheck());

		GameData gd = setup("4k4/9/9/9/9/9/9/9/9/3K5 w", "");
		int[] before = gd.pcSquare.clone();
		// d0e0 would leave the kings facing on an open file, so it is refused and the board and
		// side stay as they were.
		assertFalse(gd.makeMoveDecided(mv("d0e0")));
		assertArrayEquals(before, gd.pcSquare);
		assertEquals(0, gd.sdPlayer);

		// The rook on g0 checks along rank 0; f0 is still on that rank, while e1 leaves it.
		gd = setup("3k5/9/9/9/9/9/9/9/9/4K1r2 w", "");
		assertTrue(gd.inCheck());
		assertFalse(gd.makeMoveDecided(mv("e0f0")));
		assertTrue(gd.makeMoveDecided(mv("e0e1")));
		assertFalse(gd.inCheck());
	}

	@Test
	public void noLegalMoveLosesInMateAndStalemate()
	{
		GameData mate = setup("3k5/9/9/9/9/9/9/9/9/3RK4 b", "");
		assertTrue(mate.inCheck() && mate.isMate());
		// A stalemate also counts as a loss: isMate is true without check.
		GameData stalemate = setup("3k5/R8/9/9/9/9/9/9/9/4K4 b", "");
		assertFalse(stalemate.inCheck());
		assertTrue(stalemate.isMate());
		assertFalse(setup(START, "").isMate());
	}

	@Test
	public void perpetualCheckLosesAndRepetitionDraws()
	{
		String fen = "3k5/9/9/9/9/9/9/9/9/4K3R w";
		// The rook checks on every move, so the position repeats through perpetual check.
		GameData gd = setup(fen, "i0i9 d9d8 i9i8 d8d9 i8i9");
		int rep = gd.repStatus(1);
		assertTrue(rep > 0 && gd.repValue(rep) > 9800);  // black to move, red checked every time
		assertTrue(gd.makeMoveDecided(mv("d9d8")));
		rep = gd.repStatus(1);
		assertTrue(rep > 0 && gd.repValue(rep) < -9800); // red to move is the checker
		assertEquals(0, gd.repStatus(2));

		// The same shuffle without checks is a plain repetition, valued 0.
		gd = setup(fen, "i0i1 d9d8 i1i0 d8d9");
		rep = gd.repStatus(1);
		assertTrue(rep > 0);
		assertEquals(0, gd.repValue(rep));
		// One move short, the position has not come round again.
		assertEquals(0, setup(fen, "i0i1 d9d8 i1i0").repStatus(1));
	}

	@Test
	public void undoRestoresThePositionAndTakesBackInPairs()
	{
		GameData gd = setup(START, "h2e2");
		int[] afterFirst = gd.pcSquare.clone();
		// No pair can be taken back after a single move.
		assertFalse(gd.takeBackOk(1));
		assertTrue(gd.makeMoveDecided(mv("h9g7")) && gd.makeMoveDecided(mv("e2e6")));
		// e2e6 takes the pawn on e6, so captured is true.
		assertTrue(gd.captured() && gd.takeBackOk(1));
		gd.undoMakeMoveDecided();
		gd.undoMakeMoveDecided();
		assertArrayEquals(afterFirst, gd.pcSquare);
		assertEquals(mv("h2e2"), gd.getLastMV());
		int back = Static.REVERSE_MOVE(gd.getTakebackMV());
		// After two undos, the takeback move reversed is g7h9, the black horse's way home, and h9
		// again holds 16 + 3, a black piece.
		assertEquals(mv("g7h9"), back);
		assertEquals(16 + 3, gd.pcSquare[Static.DST(back)]);
		assertFalse(gd.captured());
	}

	@Test
	public void saveAndRestoreGiveTheSamePosition()
	{
		// The record keeps the starting FEN and the moves, and replaying them must rebuild the
		// same board, side, last move and takeback state.
		GameData gd = setup(START, "h2e2 h9g7 h0g2 i9h9 e2e6");
		GameDataForRestore info = new GameDataForRestore();
		gd.saveForRestore(info);
		assertEquals(START, info.originalFen);
		GameData restored = new GameData();
		restored.setupRestore(info);
		assertArrayEquals(gd.pcSquare, restored.pcSquare);
		assertEquals(gd.sdPlayer, restored.sdPlayer);
		assertEquals(gd.getLastMV(), restored.getLastMV());
		assertTrue(restored.takeBackOk(1));
	}

	@Test
	public void everyEndgameIsALegalPositionWithRedToMove()
	{
		assertEquals(8, EndGameFen.FEN.length);
		for (String[] set : EndGameFen.FEN)
			for (String fen : set)
			{
				GameData gd = setup(fen, "");
				int kings = 0;
				for (int sq = 0; sq < 256; sq++)
					if (gd.pcSquare[sq] == 8 || gd.pcSquare[sq] == 16)
						kings += GameData.inFort(sq) && GameData.homeHalf(sq, gd.pcSquare[sq] >> 4) ? 1 : 100;
				assertEquals(fen, 2, kings);
				assertEquals(fen, 0, gd.sdPlayer);
				assertFalse(fen, gd.checked(1));
				assertFalse(fen, gd.isMate());
			}
	}
}
