/*
 * Settings dialog for background music, sound effects and animation. initLayoutElements loads the
 * three switches from GamePrefs into boolean fields and draws their icons. After that, clicks
 * change only those fields and icons, and nothing is stored until confirm calls saveData. Cancel
 * and the back key close the dialog and drop the edits. Each setting can be changed three ways:
 * tapping its row toggles it, its left button turns it off, and its right button turns it on.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;
import com.garrino.game.chess.R;
import com.garrino.game.chess.util.GamePrefs;

public class DialogSetting extends DialogBase
{
	private ActivityChess activity;
	//背景音乐开/关
	private boolean boolMusic;
	//音效开/关
	private boolean boolSound;
	//动画开/关
	private boolean boolAnimation;
	//背景音乐图标
	private ImageView musicStatus;
	//音效图标
	private ImageView soundStatus;
	//动画图标
	private ImageView animationStatus;
	//游戏参数类
	private GamePrefs gamePrefs;
	
	public DialogSetting(Context context)
	{
		super(context, AppStatic.GAME_SETTING);
		// The prefs object is created here, before onCreate, because initLayoutElements reads from
		// it.
		gamePrefs=new GamePrefs(context);
		activity=(ActivityChess) context;
	}
	
	protected View inflateLayout()
	{
		return getLayoutInflater().inflate(R.layout.setting, null);
	}
	
	protected void initLayoutElements()
	{
		ClickListener clickListener=new ClickListener();
		//从游戏参数中获取音乐、音效、动画开关状态
		boolMusic=gamePrefs.getMusic();
		boolSound=gamePrefs.getSound();
		boolAnimation=gamePrefs.getAnimation();
		//设定背景音乐图标
		AbsoluteLayout musicLayout=layout.findViewById(R.id.layout_setting_music);
		AppUtil.setViewLayoutParams(musicLayout,
				AppStatic.SETTING_MUSIC,
				0);
		// Registering the row itself makes a tap on the row toggle the setting; see the row
		// branches in onClick.
		musicLayout.setOnClickListener(clickListener);
		musicStatus=musicLayout.findViewById(R.id.setting_music_status);
		AppUtil.setViewLayoutParams(musicStatus,
				AppStatic.SETTING_STATUS,
				0);
		initStatus(musicStatus, boolMusic);
		//设定音效图标
		AbsoluteLayout soundLayout=layout.findViewById(R.id.layout_setting_sound);
		AppUtil.setViewLayoutParams(soundLayout,
				AppStatic.SETTING_SOUND,
				0);
		soundLayout.setOnClickListener(clickListener);
		soundStatus=soundLayout.findViewById(R.id.setting_sound_status);
		AppUtil.setViewLayoutParams(soundStatus,
				AppStatic.SETTING_STATUS,
				0);
		initStatus(soundStatus, boolSound);
		//设定动画图标
		AbsoluteLayout animationLayout=layout.findViewById(R.id.layout_setting_animation);
		AppUtil.setViewLayoutParams(animationLayout,
				AppStatic.SETTING_ANIMATION,
				0);
		animationLayout.setOnClickListener(clickListener);
		animationStatus=animationLayout.findViewById(R.id.setting_animation_status);
		AppUtil.setViewLayoutParams(animationStatus,
				AppStatic.SETTING_STATUS,
				0);
		initStatus(animationStatus, boolAnimation);
		//设置每项的“开”、“关”按钮
		initBtns(musicLayout, R.id.setting_btn_music_left,
				AppStatic.SETTING_LEFT,clickListener);
		initBtns(musicLayout, R.id.setting_btn_music_right,
				AppStatic.SETTING_RIGHT,clickListener);
		initBtns(soundLayout, R.id.setting_btn_sound_left,
				AppStatic.SETTING_LEFT,clickListener);
		initBtns(soundLayout, R.id.setting_btn_sound_right,
				AppStatic.SETTING_RIGHT,clickListener);
		initBtns(animationLayout, R.id.setting_btn_animation_left,
				AppStatic.SETTING_LEFT,clickListener);
		initBtns(animationLayout, R.id.setting_btn_animation_right,
				AppStatic.SETTING_RIGHT,clickListener);
		// Cancel and confirm sit in the dialog's root layout rather than in a row, so they are
		// looked up from layout.
		initBtns(layout, R.id.setting_btn_cancel,
				AppStatic.SETTING_CANCEL,clickListener);
		initBtns(layout, R.id.setting_btn_confirm,
				AppStatic.SETTING_CONFIRM,clickListener);
	}
	
	/**
	 * 根据设定项对应的开关值，设定显示的背景图标
	 * @param imageView
	 * @param status
	 */
	private void initStatus(ImageView imageView, boolean status)
	{
		// True shows setting_open and false shows setting_close, the same drawables that open and
		// close use, so the first drawing matches later toggles.
		imageView.setBackgroundResource((status)?
				R.drawable.setting_open:R.drawable.setting_close);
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
	 * 关
	 * @param imageView
	 */
	private void close(ImageView imageView)
	{
		imageView.setBackgroundResource(R.drawable.setting_close);
	}
	
	/**
	 *  开
	 * @param imageView
	 */
	private void open(ImageView imageView)
	{
		imageView.setBackgroundResource(R.drawable.setting_open);
	}
	
	/**
	 * 存盘
	 */
	private void saveData()
	{
		// The three prefs are written first. Music and sound are then read back into the AppStatic
		// globals before resetMusic is called, while animation is stored only in prefs.
		gamePrefs.setMusic(boolMusic);
		gamePrefs.setSound(boolSound);
		gamePrefs.setAnimation(boolAnimation);
		AppStatic.bgMusic = gamePrefs.getMusic();
		AppStatic.gameSound = gamePrefs.getSound();
		activity.resetMusic();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Back closes without calling saveData, so toggles made since the dialog opened are
			// not stored.
			this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class ClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			int id=v.getId();
			if(id==R.id.layout_setting_music)
			{
				// A row tap flips the value and redraws the icon to match; for example, music that
				// was on becomes false and shows setting_close.
				boolMusic=!boolMusic;
				if(boolMusic)
				{
					open(musicStatus);
				}
				else
				{
					close(musicStatus);
				}
			}
			else if(id==R.id.layout_setting_sound)
			{
				boolSound=!boolSound;
				if(boolSound)
				{
					open(soundStatus);
				}
				else
				{
					close(soundStatus);
				}
			}
			else if(id==R.id.layout_setting_animation)
			{
				boolAnimation=!boolAnimation;
				if(boolAnimation)
				{
					open(animationStatus);
				}
				else
				{
					close(animationStatus);
				}
			}
			else if(id==R.id.setting_btn_music_left)
			{
				// The left and right buttons set a fixed value rather than flipping it, so tapping
				// left twice keeps music off.
				close(musicStatus);
				boolMusic=false;
			}
			else if(id==R.id.setting_btn_music_right)
			{
				open(musicStatus);
				boolMusic=true;
			}
			else if(id==R.id.setting_btn_sound_left)
			{
				close(soundStatus);
				boolSound=false;
			}
			else if(id==R.id.setting_btn_sound_right)
			{
				open(soundStatus);
				boolSound=true;
			}
			else if(id==R.id.setting_btn_animation_left)
			{
				close(animationStatus);
				boolAnimation=false;
			}
			else if(id==R.id.setting_btn_animation_right)
			{
				open(animationStatus);
				boolAnimation=true;
			}
			else if(id==R.id.setting_btn_cancel)
			{
				dismiss();
			}
			else if(id==R.id.setting_btn_confirm)
			{
				// saveData runs before dismiss, so prefs and globals are updated before the dialog
				// closes.
				saveData();
				dismiss();
			}
		}
	}
}
