/*
 * Opens the first screen as the launcher would and checks where each choice leads. Stored consent,
 * kept in Prefs, decides whether the screen waits for a choice or goes straight on to the splash.
 * Agreeing stores consent, initialises the application and opens the game. Refusing calls
 * System.exit, which the test catches with a temporary SecurityManager so the JVM survives. Each
 * following screen is found by popping the next started activity.
 */
package com.garrino.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garrino.game.libextensions.Prefs;
import com.garrino.game.mypay.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

/**
 * The start, as the launcher opens the app: the consent screen, then the screen it leads to.
 * `mvn test -Dtest=LaunchActivityTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest
{
	/**
	 * setup() runs the whole start lifecycle, so any redirect has happened before this returns.
	 */
	private LaunchActivity launch()
	{
		return Robolectric.buildActivity(LaunchActivity.class).setup().get();
	}

	private static Intent next(LaunchActivity activity)
	{
		// Removes the intent it returns, so two calls give two different intents, in order.
		return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void agreeStoresConsentInitialisesAndOpensTheGame()
	{
		LaunchActivity activity = launch();
		View agree = activity.findViewById(com.garrino.game.libextensions.R.id.btn_agree);
		assertNotNull(agree);
		assertFalse(activity.isFinishing());
		// Initialisation waits for consent.
		assertFalse(MyApplication.getInstance().getHasInit());

		agree.performClick();

		assertTrue(new Prefs(activity).getHasAgreePrivacy());
		assertTrue(MyApplication.getInstance().getHasInit());
		// Agreeing goes straight to the game, not through the splash.
		assertEquals(ActivityChess.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void consentStoredGoesOnToTheSplash()
	{
		// Consent written before launch makes the screen forward at once.
		new Prefs(RuntimeEnvironment.getApplication()).setHasAgreePrivacy(true);
		LaunchActivity activity = launch();
		assertEquals(SplashActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void privacyAndAgreementOpenTheirPages()
	{
		LaunchActivity activity = launch();
		activity.findViewById(com.garrino.game.libextensions.R.id.title_privacy).performClick();
		Intent privacy = next(activity);
		// Each link click starts its own view intent, popped in order.
		activity.findViewById(com.garrino.game.libextensions.R.id.title_protocal).performClick();
		Intent agreement = next(activity);
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals(Intent.ACTION_VIEW, agreement.getAction());
		// The two links must point to different addresses.
		assertFalse(privacy.getData().equals(agreement.getData()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void refuseEndsTheApp()
	{
		LaunchActivity activity = launch();
		// Stays -1 if exit is never called.
		final int[] status = {-1};
		SecurityManager before = System.getSecurityManager();
		// Turns System.exit into an exception so the test JVM keeps running, and records the exit
		// code.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkExit(int code)
			{
				status[0] = code;
				throw new SecurityException("exit trapped");
			}

			// An empty override allows every other check, including putting the old manager back.
			@Override
			public void checkPermission(Permission perm)
			{
			}
		});
		try
		{
			activity.findViewById(com.garrino.game.libextensions.R.id.btn_refuse).performClick();
		}
		catch (RuntimeException expected)
		{
			// the trapped exit
		}
		finally
		{
			// Restored in finally, so later tests run without the trap whatever happened.
			System.setSecurityManager(before);
		}
		assertEquals(0, status[0]);
		assertTrue(activity.isFinishing());
		// Refusing stores no consent.
		assertFalse(new Prefs(activity).getHasAgreePrivacy());
	}
}
