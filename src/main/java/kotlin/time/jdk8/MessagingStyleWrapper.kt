/*
 * Builds a platform messaging notification style from one character sequence, through a call Java
 * code can make statically.
 */
package kotlin.time.jdk8

import android.app.Notification

object MessagingStyleWrapper {
    /**
     * JvmStatic lets Java callers skip INSTANCE.
     */
    @JvmStatic
    fun createMessagingStyle(sequence: CharSequence): Notification.MessagingStyle {
        // The sequence becomes the device user's display name.
        return Notification.MessagingStyle(sequence)
    }
}
