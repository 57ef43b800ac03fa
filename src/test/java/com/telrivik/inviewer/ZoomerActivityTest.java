/*
 * Robolectric tests drive ZoomerActivity through search, the favourite toggle in ZoomActivity and
 * its tutorial overlay. The helpers type a query and wait for background work, tap tutorial
 * targets through the overlay, and launch the ZoomActivity the list started so its favourite
 * button can be clicked. The second test builds a fresh ZoomerActivity to check that the favourite
 * and the finished tutorial carry over to a new instance.
 */
package com.telrivik.inviewer;

import static com.telrivik.inviewer.TestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.telrivik.inviewer.Utility.AppSettings;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** ZoomerActivity: search, the favourites round trip and the one-time tutorial. */
@RunWith(RobolectricTestRunner.class)
public class ZoomerActivityTest {
    @Rule
    public TestSupport.Api api = new TestSupport.Api();

    /**
     * The decor view's last child is the most recently added view on top, so the tests treat a
     * TapTargetView there as the tutorial being shown.
     */
    static View overlay(Activity a) {
        ViewGroup d = (ViewGroup) a.getWindow().getDecorView();
        return d.getChildAt(d.getChildCount() - 1);
    }

    /**
     * For each id, idles the main looper three seconds so posted work runs, then sends action 0
     * (down) and 1 (up) at the view's centre to the overlay, tapping that target.
     */
    static void tour(Activity a, int... ids) {
        for (int id : ids) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View v = a.findViewById(id);
            int[] p = new int[2];
            v.getLocationInWindow(p);
            for (int e = 0; e < 2; e++)
                overlay(a).dispatchTouchEvent(MotionEvent.obtain(0, 0, e, p[0] + v.getWidth() / 2f, p[1] + v.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static ListView search(ZoomerActivity a, String q) throws Exception {
        ((EditText) a.findViewById(R.id.etSearch)).setText(q);
        // Awaiting tasks before reading the list lets its count reflect the finished search.
        click(a.findViewById(R.id.btnSearch));
        TestSupport.awaitTasks();
        return (ListView) a.findViewById(R.id.lvSearch);
    }

    static void toggleFavourite(Activity from) throws Exception {
        // getNextStartedActivity pops the queued intent, so each started activity can be picked up
        // once.
        ZoomActivity z = Robolectric.buildActivity(ZoomActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TestSupport.awaitTasks();
        click(z.btnFav);
    }

    @Test
    public void searchListsUsersAndOpensOne() throws Exception {
        ZoomerActivity a = Robolectric.buildActivity(ZoomerActivity.class).setup().get();
        assertEquals("Search", a.tvTitle.getText().toString());
        // A blank query must only toast and leave the list empty.
        ListView list = search(a, " ");
        assertEquals("Type a name to search", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());
        list = search(a, "ada");
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(1001, AppSettings.getInstance().getCurrentUser().getPk());
        assertEquals(ZoomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesRoundTripAndTutorialOnce() throws Exception {
        ActivityController<ZoomerActivity> c = Robolectric.buildActivity(ZoomerActivity.class).setup();
        assertTrue(overlay(c.get()) instanceof TapTargetView);
        tour(c.get(), R.id.btnSearchFrag, R.id.btnFavFrag);
        shadowOf(search(c.get(), "bruno")).performItemClick(0);
        toggleFavourite(c.get());
        click(c.get().btnFavFrag);
        assertEquals("Favourites", c.get().tvTitle.getText().toString());
        // A second instance must show no tutorial and still hold the favourite saved above.
        ZoomerActivity a = Robolectric.buildActivity(ZoomerActivity.class).setup().get();
        assertFalse(overlay(a) instanceof TapTargetView);
        ListView favs = (ListView) a.findViewById(R.id.lvFavorites);
        assertEquals(1, favs.getCount());
        shadowOf(favs).performItemClick(0);
        assertEquals(1002, AppSettings.getInstance().getCurrentUser().getPk());
        // Toggling the same user again removes the favourite, so the list read later has zero
        // entries.
        toggleFavourite(a);
        click(a.btnSearchFrag);
        assertEquals(0, a.viewpager.getCurrentItem());
        click(a.btnFavFrag);
        assertEquals(0, favs.getCount());
        click(a.btnBack);
        assertTrue(a.isFinishing());
    }
}
