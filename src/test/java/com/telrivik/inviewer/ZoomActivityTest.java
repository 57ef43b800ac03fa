/*
 * Robolectric tests of ZoomActivity, the user detail screen, against the stub server. open stores
 * a SearchedUserModel parsed from lenient JSON as the current user, builds the activity and waits
 * for its requests. shown joins every displayed field, plus whether the latest dialog is showing,
 * into one pipe-separated string, so one assertion checks a whole screen. The tests cover
 * favourite toggling, visiting a profile in the browser or the Instagram app, the zoom trial
 * limit, an API failure and AppSettings.getShorterCount. tour and overlay come from
 * ZoomerActivityTest.
 */
package com.telrivik.inviewer;

import static com.telrivik.inviewer.ZoomerActivityTest.*;
import static com.telrivik.inviewer.TestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.telrivik.inviewer.Dialogs.*;
import com.telrivik.inviewer.POJO.SearchedUserModel;
import com.telrivik.inviewer.Utility.AppSettings;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

/** ZoomActivity: details, favourite, visit, zoom trial and short counts. */
@RunWith(RobolectricTestRunner.class)
public class ZoomActivityTest {
    @Rule
    public TestSupport.Api api = new TestSupport.Api();

    static ZoomActivity open(int pk, String name) throws Exception {
        // Gson's lenient parsing accepts the unquoted keys and values. Only pk 1002 is built with
        // is_private true.
        AppSettings.getInstance().setCurrentUser(new Gson().fromJson("{pk:" + pk + ",username:" + name
                + ",is_private:" + (pk == 1002) + ",byline:b,social_context:s}", SearchedUserModel.class));
        ZoomActivity a = Robolectric.buildActivity(ZoomActivity.class).setup().get();
        TestSupport.awaitTasks();
        return a;
    }

    static String shown(ZoomActivity a) {
        // The link is shown as "-" when its layout is hidden. The last field is whether the latest
        // dialog is still showing, which is false once no dialog is open.
        return a.tvTitle.getText() + "|" + a.tvByLine.getText() + "|" + a.tvSocialContext.getText() + "|" + a.desc.getText()
                + "|" + (a.layoutExternal.getVisibility() == View.VISIBLE ? a.tvLink.getText() : "-") + "|" + a.tvPhotosCount.getText()
                + "|" + a.tvFollowerCount.getText() + "|" + a.tvFollowingCount.getText() + "|" + ShadowDialog.getLatestDialog().isShowing();
    }

    static int icon(ZoomActivity a) {
        // Identifies the favourite icon by the drawable resource it was created from.
        return shadowOf(a.btnFav.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsUserFavouriteVisitAndZoom() throws Exception {
        ZoomActivity a = open(1001, "ada.builds");
        assertEquals("ada.builds|b|s|Making things by hand - Ada Builder|ada.example.org|1.2K|2.5M|87|false", shown(a));
        // Index 2 is the right-hand drawable. It is null here because 1001 is not private, while
        // 1002 shows icn_lock.
        assertNull(a.tvTitle.getCompoundDrawables()[2]);
        tour(a, R.id.btnZoom, R.id.btnFav, R.id.btnVisit);
        click(a.tvLink);
        assertEquals("http://ada.example.org", shadowOf(a).getNextStartedActivity().getDataString());
        click(a.btnFav);
        assertEquals(R.drawable.icn_fav_touch, icon(a));
        // A second click toggles the favourite back off, restoring icn_fav.
        click(a.btnFav);
        assertEquals(R.drawable.icn_fav, icon(a));
        click(a.findViewById(R.id.btnVisit));
        assertEquals("http://instagram.com/ada.builds", shadowOf(a).getNextStartedActivity().getDataString());
        click(a.findViewById(R.id.btnZoom));
        assertTrue(ShadowDialog.getLatestDialog() instanceof zoomImageDialog);
        // For a newly opened screen, the overlay is not a TapTargetView.
        assertFalse(overlay(open(1004, "dan_runs")) instanceof TapTargetView);
    }

    @Test
    public void detailsFollowTheApiAnswer() throws Exception {
        ZoomActivity a = open(1002, "bruno_travels");
        assertEquals("bruno_travels|b|s|Bruno Walker|-|42|980|1.5K|false", shown(a));
        assertEquals(R.drawable.icn_lock, shadowOf(a.tvTitle.getCompoundDrawables()[2]).getCreatedFromResId());
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/bruno_travels"));
        // Once an activity in the Instagram package resolves the _u/ profile URL, Visit starts
        // that app intent instead of the web URL.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(app.setPackage("com.instagram.android"), new ResolveInfo());
        click(a.findViewById(R.id.btnVisit));
        assertTrue(app.filterEquals(shadowOf(a).getNextStartedActivity()));
        assertEquals("dan_runs|b|s|Dan Cooper|-|7|12|30|false", shown(open(1004, "dan_runs")));
        // pk 99 is unknown to the stub, so the description and all three counts stay empty.
        assertEquals("nobody|b|s||-||||false", shown(open(99, "nobody")));
        // A local server on a free port answers every path with status fail.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", e -> {
            byte[] body = "{\"status\":\"fail\"}".getBytes();
            e.sendResponseHeaders(200, body.length);
            e.getResponseBody().write(body);
            e.close();
        });
        failing.start();
        // The test expects the next open to send its requests here through api.host. The failed
        // answer leaves the details and counts empty.
        System.setProperty("api.host", "http://127.0.0.1:" + failing.getAddress().getPort());
        assertEquals("ada.builds|b|s||-||||false", shown(open(1001, "ada.builds")));
        failing.stop(0);
    }

    @Test
    public void fiveFreeZoomsThenRateDialogUnpaid() throws Exception {
        ZoomActivity a = open(1001, "ada.builds");
        // The first five zooms each open a zoomImageDialog.
        for (int i = 0; i < 5; i++) {
            click(a.findViewById(R.id.btnZoom));
            assertTrue(ShadowDialog.getLatestDialog() instanceof zoomImageDialog);
        }
        // The sixth zoom shows the RateDialog instead.
        click(a.findViewById(R.id.btnZoom));
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        click(rate.findViewById(R.id.btnUnlock));
        // A fresh screen after Unlock still shows RateDialog, so the used-up count persists and
        // Unlock grants nothing.
        click(open(1001, "ada.builds").findViewById(R.id.btnZoom));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    @Test
    public void shorterCountRanges() {
        String s = "";
        // Example: 1234 gives 1.2K and 999999 gives 999.9K, not 1000.0K, so the value is cut to
        // one decimal rather than rounded. 999 stays plain, and 1000 becomes 1.0K.
        for (long n : new long[]{999, 1000, 1234, 999999, 1000000, 2500000})
            s += AppSettings.getShorterCount(n) + " ";
        assertEquals("999 1.0K 1.2K 999.9K 1.0M 2.5M ", s);
    }
}
