/*
 * Wraps one SharedPreferences file with a getter and a setter per setting; each getter supplies
 * the default used before anything has been saved. Every setter writes with commit, which finishes
 * the disk write before returning, so the value is stored when the call ends but the calling
 * thread is blocked until then.
 */
package com.garrino.game.chess.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.garrino.game.libextensions.consts;

/**
 * The player's settings, kept in the same "gameSetting" file and under the same keys that
 * AppUtil.loadUserPreference reads, so a value saved here is the one the next start loads.
 */
public class GamePrefs
{
	private SharedPreferences settings;

	public GamePrefs(Context context)
	{
		settings = context.getSharedPreferences("gameSetting", Activity.MODE_PRIVATE);
	}

	public boolean getMusic()
	{
		// Music, sound and animation all default to on.
		return settings.getBoolean("bgMusic", true);
	}

	public void setMusic(boolean music)
	{
		settings.edit().putBoolean("bgMusic", music).commit();
	}

	public boolean getSound()
	{
		return settings.getBoolean("gameSound", true);
	}

	public void setSound(boolean sound)
	{
		settings.edit().putBoolean("gameSound", sound).commit();
	}

	public boolean getAnimation()
	{
		return settings.getBoolean("animation", true);
	}

	public void setAnimation(boolean animation)
	{
		settings.edit().putBoolean("animation", animation).commit();
	}

	/**
	 * The hints and takebacks left, and the score; the counts start at consts' first counts.
	 */
	public int getHintTimes()
	{
		return settings.getInt("hintTimes", consts.first_hint_times);
	}

	public void setHintTimes(int times)
	{
		// Overwrites the stored count with the given value, so callers add or subtract before
		// calling.
		settings.edit().putInt("hintTimes", times).commit();
	}

	public int getTakebackTimes()
	{
		return settings.getInt("takebackTimes", consts.first_takeback_times);
	}

	public void setTakebackTimes(int times)
	{
		settings.edit().putInt("takebackTimes", times).commit();
	}

	public int getScore()
	{
		// A new player's score starts at 0.
		return settings.getInt("score", 0);
	}

	public void setScore(int score)
	{
		settings.edit().putInt("score", score).commit();
	}
}
