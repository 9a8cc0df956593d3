/*
 * Checks that createMessagingStyle turns its argument into the style's user display name, read
 * back with toString because getUserDisplayName gives a CharSequence.
 */
package kotlin.time.jdk8;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import org.junit.Test;

/**
 * Plain JUnit: Robolectric's sandbox leaves kotlin.* classes to the JVM's own loader, so this
 * wrapper is run against the Android classes on the class path.
 */
public class MessagingStyleWrapperTest
{
	@Test
	public void theSequenceBecomesTheUserDisplayName()
	{
		Notification.MessagingStyle style = MessagingStyleWrapper.createMessagingStyle("Me");
		assertEquals("Me", style.getUserDisplayName().toString());
	}
}
