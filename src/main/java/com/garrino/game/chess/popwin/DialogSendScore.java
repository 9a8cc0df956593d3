/*
 * Single-button score dialog whose confirm button restarts the game through the activity; any
 * click that reaches the listener closes it.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;
import com.garrino.game.chess.R;

public class DialogSendScore extends DialogBase
{
	private ActivityChess activity;

	public DialogSendScore(Context context)
	{
		super(context, AppStatic.GAME_SENDSCORE);
		this.activity=(ActivityChess) context;
	}
	
	protected View inflateLayout()
	{
		return getLayoutInflater().inflate(R.layout.sendscore, null);
	}
	
	protected void initLayoutElements()
	{
		//设置标题
		AppUtil.setViewLayoutParams(layout.findViewById(R.id.sendscore_title),
				AppStatic.SENDSCORE_TITLE, 0);
		// Only the confirm button is given this listener, so it is the only view whose clicks
		// reach onClick.
		ClickListener clickListener=new ClickListener();
		//设置确定按钮
		initBtns(layout, R.id.sendscore_btn_confirm,
				AppStatic.SENDSCORE_CONFIRM,clickListener);
	}
	
	/**
	 * 初始化按钮
	 * @param view
	 * @param resId
	 * @param index
	 */
	private void initBtns(View view, int resId, int index,
			ClickListener clickListener)
	{
		Button btn=view.findViewById(resId);
		AppUtil.setViewLayoutParams(btn, index, 0);
		btn.setOnClickListener(clickListener);
	}
	
	/**
	 * 确定按钮的点击事件
	 */
	private void onConfirm()
	{
		// This is called before dismiss in the listener, so restartGame runs while the dialog is
		// still showing.
		activity.restartGame();
	}
	
	private class ClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			int id=v.getId();
			if(id==R.id.sendscore_btn_confirm)
			{
				onConfirm();
			}
			// dismiss sits outside the id check, so every click that reaches this listener closes
			// the dialog.
			dismiss();
		}
	}
}
