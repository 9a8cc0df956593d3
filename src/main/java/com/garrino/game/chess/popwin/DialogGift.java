/*
 * Gift-code entry dialog: confirm passes the typed text to the activity's verifyCode and closes,
 * while cancel and the back key only close.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.R;

public class DialogGift extends DialogBase
{
	private ActivityChess activity;
	private EditText etGiftCode;
	
	public DialogGift(Context context)
	{
		super(context, AppStatic.GAME_SETTING);
		// The context must be an ActivityChess, or this cast throws ClassCastException.
		this.activity = (ActivityChess) context;
	}
	
	@Override
	protected View inflateLayout()
	{
		return getLayoutInflater().inflate(R.layout.dialog_gift_modern, null);
	}
	
	@Override
	protected void initLayoutElements()
	{
		ClickListener clickListener = new ClickListener();
		etGiftCode = layout.findViewById(R.id.et_gift_code);
		Button btnCancel = layout.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(clickListener);
		Button btnConfirm = layout.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(clickListener);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back dismisses directly and returns true, so the key is consumed here and not passed to
		// the default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class ClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			int id=v.getId();
			if (id==R.id.btn_cancel)
			{
				dismiss();
			}
			else if (id==R.id.btn_confirm)
			{
				// The text is passed exactly as typed, even if empty or untrimmed, and the dialog
				// closes without waiting on the outcome of the check.
				activity.verifyCode(etGiftCode.getText().toString());
				dismiss();
			}
		}
	}
}
