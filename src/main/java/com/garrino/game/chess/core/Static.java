/*
 * Bit arithmetic on the square and piece numbering described below. Moves pack two square numbers
 * into one int, and side tags give the first piece code of a side.
 */
package com.garrino.game.chess.core;

/**
 * Board squares and moves. The 9x10 board sits inside a 16x16 array: rows 3..12 (row 3 is black's
 * back rank, row 12 red's), columns 3..11 (left to right as red sees it); sq = row*16+col, so
 * square 0 is never on the board and means "nothing". A move is src + dst*256.
 * Pieces: SIDE_TAG(sd) + type, type 0 king, 1 advisor, 2 elephant, 3 horse, 4 rook, 5 cannon,
 * 6 pawn; red is 8..14, black 16..22, 0 an empty square.
 */
public final class Static
{
	public static final int SRC(int mv)
	{
		return mv & 255;
	}
	public static final int DST(int mv)
	{
		// Shifting right by 8 keeps only dst, because src always fits below 256. For example,
		// MOVE(0x33, 0x44) is 0x4433, so DST gives 0x44 and SRC gives 0x33.
		return mv >> 8;
	}
	public static final int MOVE(int src,int dst)
	{
		return src + (dst << 8);
	}
	public static final int REVERSE_MOVE(int mv)
	{
		return MOVE(DST(mv),SRC(mv));
	}
	public static final int SIDE_TAG(int sd)
	{
		// sd 0 gives 8 and sd 1 gives 16, the first codes of red's and black's piece ranges.
		return 8 + (sd << 3);
	}
}
