/*
 * Base for the game's pop-up dialogs. The constructor fixes the theme and stops taps outside the
 * dialog from closing it. onCreate asks the subclass for its view, lets the subclass wire that
 * view, and then installs it. Subclasses supply inflateLayout and initLayoutElements, and the byte
 * constants below are the type and result codes passed between the dialogs and the activity.
 */
package com.garrino.game.chess.popwin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrino.game.chess.AppUtil;
import com.garrino.game.chess.R;

/**
 * The codes are grouped by tens: 0 to 3 pick a warning type, 10 to 15 are warning results, the 20s
 * are main-menu results and the 30s are results from other dialogs.
 */
public abstract class DialogBase extends Dialog
{
	//传给AppUtil.setDialogWrapContent的弹窗参数
	private int type;
	//警告类型：退出游戏
	public static final byte WARNING_TYPE_EXIT_GAME = 0;
	//警告类型：返回主页
	public static final byte WARNING_TYPE_RETURN_MAINPAGE = 1;
	//警告类型：继续残局
	public static final byte WARNING_TYPE_CONTINUE_ENDGAME = 2;
	//警告类型：继续经典
	public static final byte WARNING_TYPE_CONTINUE_CLASSIC = 3;
	//警告按钮回调：警告退出确定
	public static final byte WARNING_RESULT_EXIT_GAME_CONFIRMED = 10;
	//警告按钮回调：警告返回主页确定
	public static final byte WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED = 11;
	//警告按钮回调：警告继续残局确定
	public static final byte WARNING_RESULT_CONTINUE_ENDGAME_CONFIRMED = 12;
	//警告按钮回调：警告继续残局拒绝
	public static final byte WARNING_RESULT_CONTINUE_ENDGAME_REJECTED = 13;
	//警告按钮回调：警告继续经典确定
	public static final byte WARNING_RESULT_CONTINUE_CLASSIC_CONFIRMED = 14;
	//警告按钮回调：警告继续经典拒绝
	public static final byte WARNING_RESULT_CONTINUE_CLASSIC_REJECTED = 15;
	//主菜单按钮回调：主菜单新游
	public static final byte MENU_RESULT_NEW = 20;
	//主菜单按钮回调：主菜单调整
	public static final byte MENU_RESULT_ADJUST = 21;
	//主菜单按钮回调：主菜单设置
	public static final byte MENU_RESULT_SETTING = 22;
	//主菜单按钮回调：主菜单退出
	public static final byte MENU_RESULT_EXIT = 23;
	//新游按钮回调
	public static final byte NEW_RESULT = 30;
	//调整按钮回调
	public static final byte ADJUST_RESULT = 31;
	//残局选择器按钮回调
	public static final byte ENDGAME_CHOOSER_RESULT = 32; 
	//当前界面布局
	protected View layout;
	
	public DialogBase(Context context, int type)
	{
		super(context, R.style.MyDialog);
		this.type=type;
		setCanceledOnTouchOutside(false);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initLayoutElements runs before setContentView, so subclasses must look up their views
		// through layout. If inflateLayout returns null, both steps are skipped, but the AppUtil
		// call below still runs.
		if ((layout=inflateLayout())!=null)
		{
			initLayoutElements();
			setContentView(layout);
		}
		AppUtil.setDialogWrapContent(this, type);
	}
	
	/**
	 * 获取当前的界面布局
	 * @return
	 */
	protected abstract View inflateLayout();
	
	/**
	 * 初始化界面布局元素
	 */
	protected abstract void initLayoutElements();
}
