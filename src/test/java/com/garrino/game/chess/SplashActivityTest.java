/*
 * Checks the splash's two routes to the game. With consent stored, the game opens as soon as the
 * looper runs. Without it, the game opens only after 2000 ms of looper time, checked just before
 * and at that mark.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrino.game.libextensions.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
	@Test
	public void withConsentTheMissingAdLeadsToTheGame()
	{
		new Prefs(RuntimeEnvironment.getApplication()).setHasAgreePrivacy(true);
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// idle() runs only tasks already due, so this route needs no waiting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityChess.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutConsentTheGameOpensAfterTwoSeconds()
	{
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 1900 ms falls just short; the next 100 ms reaches 2000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(ActivityChess.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
