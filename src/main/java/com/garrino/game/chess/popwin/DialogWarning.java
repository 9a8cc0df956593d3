/*
 * Confirmation dialog whose title image and button pair depend on the warning type given to the
 * constructor. The exit-game and return-to-main types wire the cancel and confirm buttons, while
 * the two continue types wire abandon and continue. Each wired click reports a result code to the
 * activity's dialogHandler when the type calls for one, then closes the dialog.
 */
package com.garrino.game.chess.popwin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;
import com.garrino.game.chess.R;

/**
 * One dialog for the four WARNING_TYPE_* cases. This byte type is separate from DialogBase's
 * private type, which always gets AppStatic.GAME_WARNING here.
 */
public class DialogWarning extends DialogBase
{
	private ActivityChess activity;
	//警告类型
	private byte type;
	
	public DialogWarning(ActivityChess activity, byte type)
	{
		super(activity, AppStatic.GAME_WARNING);
		this.activity=activity;
		this.type=type;
	}
	
	protected View inflateLayout()
	{
		return getLayoutInflater().inflate(R.layout.warning, null);
	}
	
	protected void initLayoutElements()
	{ 
		ClickListener clickListener=new ClickListener();
		//初始化标题，按界面来显示图标
		initTitle(type);
		// Any type other than the two continue types, including unknown values, gets the cancel
		// and confirm pair.
		if(type==WARNING_TYPE_CONTINUE_CLASSIC||type==WARNING_TYPE_CONTINUE_ENDGAME){
			//警告“继续经典”和“继续残局”的按钮显示
			initBtns(layout, R.id.warning_btn_abandon,
					AppStatic.WARNING_CANCEL,clickListener);
			initBtns(layout, R.id.warning_btn_continue,
					AppStatic.WARNING_CONFIRM,clickListener);
			
		}else{
			//警告“退出游戏”和“回到主页”的按钮显示
			initBtns(layout, R.id.warning_btn_cancel,
					AppStatic.WARNING_CANCEL,clickListener);
			initBtns(layout, R.id.warning_btn_confirm,
					AppStatic.WARNING_CONFIRM,clickListener);
		}
	}
	
	/**
	 * 按类型显示标题
	 * @param type
	 */
	private void initTitle(byte type)
	{
		ImageView imageView=layout
				.findViewById(R.id.warning_title);
		AppUtil.setViewLayoutParams(imageView,
				AppStatic.WARNING_TITLE,0);
		// Because the exit-game title is the default, an unknown type still shows that image.
		int resId=R.drawable.warning_title_exitgame;
		switch(type)
		{
			case WARNING_TYPE_EXIT_GAME:
				resId=R.drawable.warning_title_exitgame;
				break;
			case WARNING_TYPE_RETURN_MAINPAGE:
				resId=R.drawable.warning_title_return_mainpage;
				break;
			case WARNING_TYPE_CONTINUE_ENDGAME:
				resId=R.drawable.warning_title_endgame_found;
				break;
			case WARNING_TYPE_CONTINUE_CLASSIC:
				resId=R.drawable.waring_title_classic_found;
				break;
		}
		imageView.setBackgroundResource(resId);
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
		// Only the exit-game and return-to-main types send a result on confirm.
		if (type==WARNING_TYPE_EXIT_GAME)
		{
			activity.dialogHandler(WARNING_RESULT_EXIT_GAME_CONFIRMED, null);
		}
		// These checks are separate ifs, but type holds one value, so at most one result is sent
		// per click.
		if (type==WARNING_TYPE_RETURN_MAINPAGE)
		{  
			activity.dialogHandler(WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED, null);
		}
	}
	
	/**
	 * 放弃按钮的点击事件
	 */
	private void onAbandon()
	{
		// Only the two continue types send a result.
		if(type==WARNING_TYPE_CONTINUE_CLASSIC)
		{
			//调用Activity的回调函数，设置类型为继续经典拒绝
			activity.dialogHandler(WARNING_RESULT_CONTINUE_CLASSIC_REJECTED,null);
		}
		// Example: with type WARNING_TYPE_CONTINUE_ENDGAME (2), clicking abandon sends
		// WARNING_RESULT_CONTINUE_ENDGAME_REJECTED (13), and the dialog then closes.
		if(type==WARNING_TYPE_CONTINUE_ENDGAME)
		{
			//调用Activity的回调函数，设置类型为继续残局拒绝
			activity.dialogHandler(WARNING_RESULT_CONTINUE_ENDGAME_REJECTED,null);
		}
	}
	
	/**
	 * 继续按钮的点击事件
	 */
	private void onContinue()
	{
		// Continue mirrors abandon with the confirmed codes: classic (3) sends 14 and endgame (2)
		// sends 12.
		if(type==WARNING_TYPE_CONTINUE_CLASSIC)
		{
			//调用Activity的回调函数，设置类型为继续经典确定
			activity.dialogHandler(WARNING_RESULT_CONTINUE_CLASSIC_CONFIRMED, null);
		}
		if(type==WARNING_TYPE_CONTINUE_ENDGAME)
		{
			//调用Activity的回调函数，设置类型为继续残局确定
			activity.dialogHandler(WARNING_RESULT_CONTINUE_ENDGAME_CONFIRMED, null);
		}
	}
	
	/**
	 * 取消按钮的点击事件
	 */
	private void onCancel()
	{
		
	}
	
	private class ClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			int id=v.getId();
			if(id==R.id.warning_btn_cancel)
			{
				onCancel();
			}
			else if(id==R.id.warning_btn_confirm)
			{
				onConfirm();
			}
			else if(id==R.id.warning_btn_abandon)
			{
				onAbandon();
			}
			else if(id==R.id.warning_btn_continue)
			{
				onContinue();
			}
			// dismiss follows the handler call, so dialogHandler runs while this dialog is still
			// showing. Any click that reaches here closes the dialog, whether or not a result was
			// sent.
			dismiss();
		}
	}

}
