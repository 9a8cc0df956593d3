package com.garrino.game.chess;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLookTest
{
	private void save(ActivityChess a, String path) throws Exception
	{
		View root = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(path))
		{
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void look() throws Exception
	{
		ActivityChess a = Robolectric.buildActivity(ActivityChess.class).setup().get();
		AppStatic.classicAILevel = 0;
		save(a, "/tmp/screen-main.png");
		a.findViewById(R.id.main_btn_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		float d = AppStatic.PIECE_DELTA;
		for (int sq : new int[] { 170, 167 })
		{
			float x = AppStatic.PIECE_X_OFFSET + ((sq & 15) - 3) * d + d / 2;
			float y = AppStatic.PIECE_Y_OFFSET + ((sq >> 4) - 3) * d + d / 2;
			long t = SystemClock.uptimeMillis();
			a.findViewById(R.id.board).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		}
		for (int i = 0; i < 100 && !(a.game.humanTurn && a.game.gd.sdPlayer == 0); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		a.findViewById(R.id.game_btn_options).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		save(a, "/tmp/screen.png");
	}
}
