/*
 * Robolectric tests of MainActivity, the screen shown after sign-in. The Api rule starts an
 * InstagramApiStub server for each test. start builds the activity and waits with
 * TestSupport.awaitTasks for its background requests, so the followers list is filled before any
 * assertion. The tests cover the follower rows, the screen each button opens, the options panel,
 * the scheduled local push alarm, logout, a user with no followers data, and that the buy and
 * reward buttons leave ads on.
 */
package com.telrivik.inviewer;

import static com.telrivik.inviewer.TestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;
import com.telrivik.inviewer.POJO.SelfInfoModel;
import com.telrivik.inviewer.Utility.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TestSupport.Api api = new TestSupport.Api();

    private static String next(MainActivity a) {
        // Reads the next intent the activity started. If no activity was started, the lookup
        // throws and the test fails.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // A hidden TextView reads as null, so a null result means the field is not shown at all.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    private static MainActivity start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this wait the followers list would still be empty when the test checks its size.
        TestSupport.awaitTasks();
        return a;
    }

    @Test
    public void followersOptionsAndLogout() throws Exception {
        TestSupport.signIn();
        // A cookie is stored here so the test can later show that logout clears it.
        UserPrefs.setStringPrefs(Constants.KEYCOOKIE, "sessionid=abc");
        MainActivity a = start();
        ListView list = a.followers_List;
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bruno Walker", text(row, R.id.tvFullname));
        assertEquals("bruno_travels", text(row, R.id.tvUsername));
        assertEquals("Follows you", text(row, R.id.tvSocialContext));
        assertEquals("980 followers", text(row, R.id.tvByLine));
        assertNull(text(list.getAdapter().getView(1, null, list), R.id.tvSocialContext));
        // Polls the stub's request log up to 200 times at 50 ms, about 10 seconds, for user 1002's
        // picture. The image is fetched off the test thread.
        for (int i = 0; i < 200 && !api.stub.requests.contains("/pic/1002.png"); i++)
            Thread.sleep(50);
        assertTrue(api.stub.requests.contains("/pic/1002.png"));

        list.performItemClick(row, 0, 0);
        // Row 0 is user pk 1002, and tapping it makes that user current.
        assertEquals(1002, AppSettings.getInstance().getCurrentUser().getPk());
        assertEquals(ZoomActivity.class.getName(), next(a));
        click(a.topPanel);
        assertEquals(ProfileActivity.class.getName(), next(a));
        click(a.btnOptions);
        assertEquals(View.VISIBLE, a.layoutOptions.getVisibility());
        click(a.btnClose);
        assertEquals(View.GONE, a.layoutOptions.getVisibility());
        click(a.findViewById(R.id.btnZoom));
        assertEquals(ZoomerActivity.class.getName(), next(a));
        click(a.btnDownload);
        assertEquals(DownloadActivity.class.getName(), next(a));
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm is scheduled, and its pending intent targets LocalPushReceiver.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(LocalPushReceiver.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm()
                .operation).getSavedIntent().getComponent().getClassName());

        click(a.btnLogout);
        // Logout empties the cookie, which getStringPrefs then reads back as "".
        assertEquals("", UserPrefs.getStringPrefs(Constants.KEYCOOKIE));
        assertNull(AppSettings.getInstance().getUserModel());
        assertEquals(SplashActivity.class.getName(), next(a));
        // After logout no user is stored, so a fresh MainActivity sends the user straight to
        // SplashActivity.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), next(a));
    }

    @Test
    public void unknownUserLeavesTheListEmpty() throws Exception {
        // pk 9999 is not among the stub's users. The list stays empty, but the activity keeps
        // running.
        AppSettings.getInstance().setUserModel(new Gson().fromJson("{\"pk\":9999}", SelfInfoModel.class));
        MainActivity a = start();
        assertEquals(0, a.followers_List.getAdapter().getCount());
        assertFalse(a.isFinishing());
    }

    @Test
    public void buyAndRewardUnlockStayUnpaid() throws Exception {
        TestSupport.signIn();
        MainActivity a = start();
        click(a.btnBuy);
        click(a.btnRewards);
        // Unlocking in the reward dialog only closes it. Neither preference is set, so the ad
        // stays visible.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserPrefs.getBooleanPrefs(Constants.KEYREMOVEADDS));
        assertFalse(UserPrefs.getBooleanPrefs("kjahsofpija"));
        assertEquals(View.VISIBLE, a.adView.getVisibility());
    }
}
