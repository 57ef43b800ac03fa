/*
 * Robolectric tests of ProfileActivity, DownloadActivity, NotificationAcvitity and the
 * LocalPushReceiver service. Each test first sets the state the screen reads, either the signed-in
 * user from TestSupport.signIn or notification text in UserPrefs. It then builds the screen and
 * checks what it displays and which intents its buttons start. The local click helper returns the
 * next started intent, or null when the click started none.
 */
package com.telrivik.inviewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Profile, download and notification screens, and the local push. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Intent click(Activity a, int id) {
        // TestSupport.click also idles the main looper, so any intent the click starts has been
        // recorded before it is read.
        TestSupport.click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void profileShowsUserAndOpensInstagramAndDownload() {
        TestSupport.signIn();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("ada.builds", a.tvUsername.getText().toString());
        assertEquals("Ada Builder", a.tvFullname.getText().toString());
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        // The visit link is built from the signed-in username, here ada.builds.
        assertEquals("http://instagram.com/ada.builds", click(a, R.id.btnVisitInstagram).getDataString());
        assertEquals(DownloadActivity.class.getName(), click(a, R.id.btnDownload).getComponent().getClassName());
        click(a, R.id.btnBack);
        // The back button finishes the profile screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadListsAppsOpensStoreAndLogsOut() {
        TestSupport.signIn();
        DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        String[] apps = a.getResources().getStringArray(R.array.promoted_apps);
        assertEquals(apps.length, a.lvApps.getAdapter().getCount());
        assertEquals(apps[0], a.btnApp1.getText().toString());
        assertEquals(apps[1], a.btnApp2.getText().toString());
        assertEquals(View.VISIBLE, a.nativeAd.getVisibility());
        // Only the position matters, so a null view works. Position 1 opens the store page of
        // apps[1].
        a.lvApps.performItemClick(null, 1, 1);
        assertEquals("market://details?id=" + apps[1], shadowOf(a).getNextStartedActivity().getDataString());
        // Logout starts SplashActivity, clears the user model and finishes the screen.
        assertEquals(SplashActivity.class.getName(), click(a, R.id.btnLogout).getComponent().getClassName());
        assertNull(AppSettings.getInstance().getUserModel());
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationAcceptOpensUrlAndBothButtonsClearIt() {
        // The same flow runs once per button. The preferences are set again on each pass because
        // every button clears them.
        for (int id : new int[]{R.id.btnAccept, R.id.btnCancel}) {
            UserPrefs.setStringPrefs("NOTIFICATION_URL", "http://127.0.0.1/offer");
            UserPrefs.setStringPrefs("NOTIFICATION_MSG", "New offer");
            NotificationAcvitity a = Robolectric.buildActivity(NotificationAcvitity.class).setup().get();
            assertEquals("New offer", a.tvNotiMsg.getText().toString());
            Intent next = click(a, id);
            // Accept opens the stored URL. Cancel starts nothing, so click returns null.
            if (id == R.id.btnAccept) assertEquals("http://127.0.0.1/offer", next.getDataString());
            else assertNull(next);
            // Both buttons empty the stored URL, which reads back as "".
            assertEquals("", UserPrefs.getStringPrefs("NOTIFICATION_URL"));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void localPushPostsOneNotificationOpeningMain() {
        // Two start commands (ids 1 and 2) still leave a single notification, as the size check
        // below shows.
        Robolectric.buildService(LocalPushReceiver.class).create().startCommand(0, 1).startCommand(0, 2);
        ShadowNotificationManager nm = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        assertEquals(1, nm.size());
        Notification n = nm.getAllNotifications().get(0);
        assertEquals("InViewer", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.local_push), n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.tickerText);
        // The notification's tap intent opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
