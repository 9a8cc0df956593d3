/*
 * A plain holder with public fields and no logic, so every field is set and read by other code.
 */
package com.garrino.game.chess.shell;

/**
 * A running game as AppUtil saves it: the game's kind and levels, the position it started from
 * and the moves made since.
 */
public final class GameDataForRestore
{
	public int gameType, egSetIdx, egIdx, AILevel, hintLevel, sdHuman;
	public String originalFen, mv;
}
