/*
 * A dialog in the MyDialog style that builds its whole content in the constructor, so show() alone
 * displays it. Tapping the close view dismisses it.
 */
package com.garrino.game.chess.popwin;

import android.app.Activity;
import android.app.Dialog;

import com.garrino.game.chess.R;

/**
 * Shows the anti-gambling statement until the player closes it.
 */
public class DialogAntiGambling extends Dialog
{
	public DialogAntiGambling(Activity activity)
	{
		super(activity, R.style.MyDialog);
		setContentView(R.layout.dialog_anti_gambling);
		findViewById(R.id.anti_gambling_close).setOnClickListener(v -> dismiss());
	}
}
