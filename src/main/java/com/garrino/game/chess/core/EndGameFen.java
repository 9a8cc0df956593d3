/*
 * Holds only constant data: eight sets of four positions as FEN text. GameData.setupNew reads each
 * string from black's back rank down, with digits for empty squares, capitals for red and "w"
 * leaving red to move. For example, the first entry puts the black king three squares in, at
 * square 51 + 3 = 54, and the red king and rook on red's back rank at 199 and 203.
 */
package com.garrino.game.chess.core;

/** Endgame challenges, [set][index], red to move; sets grow harder. */
public final class EndGameFen
{
	/**
	 * Every row holds four positions, so valid indexes are 0..7 for the set and 0..3 for the
	 * position.
	 */
	public static final String[][] FEN = {
		// Rook against a bare or lightly guarded king
		{"3k5/9/9/9/9/9/9/9/9/4K3R w", "4k4/9/9/9/9/9/9/9/4A4/3K1R3 w",
		 "3ak4/9/9/9/9/9/9/9/9/3K2R2 w", "4ka3/4a4/9/9/9/9/9/9/9/3K1R3 w"},
		// Horse or pawns
		{"4k4/9/4P4/9/9/9/9/9/9/3K5 w", "3k5/9/9/9/9/9/9/4N4/9/4K4 w",
		 "4k4/9/9/9/9/9/2P3P2/9/9/3K5 w", "5k3/9/9/9/9/9/9/9/4A4/2N1K4 w"},
		// Rook and pawn against advisors and elephants
		{"4k4/4a4/4b4/9/9/9/9/9/9/3K1R3 w", "3ak4/4a4/9/9/2P6/9/9/9/9/4K1R2 w",
		 "2bk5/9/4b4/9/9/9/6P2/9/9/4KR3 w", "3k1a3/4a4/9/9/9/9/9/9/9/2R1K4 w"},
		// Cannon with helpers
		{"4k4/9/9/9/9/9/9/9/4A4/2C1K4 w", "3k5/9/9/9/9/9/9/9/4A4/3AK1C2 w",
		 "4k4/9/9/9/9/9/9/9/4A4/2BCK4 w", "5k3/9/9/9/9/2P6/9/9/9/4K1C2 w"},
		// Horse and pawn against defenders
		{"3ak4/4a4/9/2P6/9/9/9/4N4/9/4K4 w", "4k4/9/4b4/9/6P2/9/9/9/9/3K1N3 w",
		 "2b1k4/9/9/9/4P4/9/9/2N6/9/4K4 w", "3k5/4a4/9/9/9/6N2/2P6/9/9/4K4 w"},
		// Rook with cannon or horse against a full guard
		{"3akab2/9/9/9/9/9/9/9/4C4/2R1K4 w", "4k4/4a4/3a5/9/9/9/9/9/9/2R1KC3 w",
		 "3k5/9/9/9/9/9/9/4R4/9/4KN3 w", "2bak4/4a4/9/9/9/9/9/9/9/2R1K1N2 w"},
		// Two rooks against a rook
		{"4k4/9/9/9/4r4/9/9/9/4A4/2R1K1R2 w", "4k4/4a4/9/9/r8/9/9/9/9/3K1RR2 w",
		 "3ak4/9/9/9/9/2r6/9/9/4A4/2R1KR3 w", "4ka3/9/4b4/9/9/9/9/9/9/3KR1R2 w"},
		// Mixed forces
		{"3akab2/9/4b4/9/2P3P2/9/9/7C1/9/3K1N3 w", "4k4/4a4/3a5/9/4P4/9/9/4B4/9/3KC4 w",
		 "3k1a3/4a4/4b4/9/9/2N6/9/9/4A4/2C1K4 w", "2bak4/4a4/9/9/4p4/2P3N2/9/9/9/4K1C2 w"},
	};
}
