/*
 * Checks that MyFirebaseMessagingService posts a notification only for a push payload whose
 * AnotherActivity value is True, taking its title and text from the payload's title and message.
 * The message helper builds a payload with a fixed title and message, an empty image and the given
 * flag; the test sends a False payload, a True one and then a True one without a message.
 */
package com.norvivel.freecashonline1;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norvivel.freecashonline1.Services.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void pushMessageFlaggedTruePostsANotificationAndOthersAreDropped() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The False payload goes first, so the single notification counted below must come from
        // the True one.
        service.onMessageReceived(new RemoteMessage(message("False")));
        service.onMessageReceived(new RemoteMessage(message("True")));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Double points", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Watch a video today", notification.extras.getString(Notification.EXTRA_TEXT));

        // A payload with no message still posts its title.
        Bundle titleOnly = message("True");
        titleOnly.remove("message");
        titleOnly.putString("title", "Weekend bonus");
        // The newest notification is the last in the list, so it is read from the end.
        service.onMessageReceived(new RemoteMessage(titleOnly));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals("Weekend bonus", posted.get(posted.size() - 1).extras.getString(Notification.EXTRA_TITLE));
    }

    private static Bundle message(String anotherActivity) {
        Bundle data = new Bundle();
        data.putString("title", "Double points");
        data.putString("message", "Watch a video today");
        data.putString("image", "");
        data.putString("AnotherActivity", anotherActivity);
        return data;
    }
}
