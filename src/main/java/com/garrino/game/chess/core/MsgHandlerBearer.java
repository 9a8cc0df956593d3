/*
 * A base type whose one public field is the Handler that results are posted to.
 */
package com.garrino.game.chess.core;

import android.os.Handler;

/** Owner of the Handler to which AIEngine sends its result (message 0, arg1 the move). */
public abstract class MsgHandlerBearer
{
	public Handler handler;
}
