/*
 * Robolectric tests of SplashActivity and LoginActivity sign-in, run against the stub server.
 * Cookies are removed before each test so one test's session doesn't leak into the next.
 * finishPage builds the login screen, sets the given cookies for the Instagram page and fires the
 * WebViewClient's onPageFinished twice. The tests then check whether the login went on to
 * MainActivity, based on which cookies were present.
 */
package com.telrivik.inviewer;

import static com.telrivik.inviewer.TestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.telrivik.inviewer.Utility.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Launcher, privacy and Instagram login. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String PAGE = "https://www.instagram.com/";
    @Rule
    public TestSupport.Api api = new TestSupport.Api();

    @Before
    public void setUp() {
        // The null callback means the test doesn't wait for the removal to report completion.
        CookieManager.getInstance().removeAllCookies(null);
    }

    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static LoginActivity finishPage(String... cookies) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (String c : cookies)
            CookieManager.getInstance().setCookie(PAGE, c);
        // The page is finished twice. The first test checks that this still gives only one
        // MainActivity start.
        for (int i = 0; i < 2; i++)
            shadowOf(login.webview).getWebViewClient().onPageFinished(login.webview, PAGE);
        return login;
    }

    @Test
    public void newUserAcceptsSignsInAndLaterStartsAtHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.privacyLayout.getVisibility());
        click(splash.btnAccept);
        assertEquals(View.VISIBLE, splash.splashLayout.getVisibility());
        click(splash.btnLogin);
        assertEquals(LoginActivity.class.getName(), next(splash));
        // A second launch after accepting hides the privacy layout, so the acceptance was stored.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.privacyLayout.getVisibility());

        // Both cookies are present: ds_user_id 1001 and a sessionid.
        LoginActivity login = finishPage("ds_user_id=1001", "sessionid=abc");
        assertTrue(shadowOf(login.webview).getLastLoadedUrl().startsWith("https://www.instagram.com/accounts/login"));
        // Waits for the request started by the login before reading the stored user.
        TestSupport.awaitTasks();
        assertTrue(UserPrefs.getStringPrefs(Constants.KEYCOOKIE).contains("sessionid=abc"));
        assertEquals("ada.builds", AppSettings.getInstance().getUserModel().getUsername());
        assertEquals(MainActivity.class.getName(), next(login));
        // No second start follows, even though onPageFinished ran twice.
        assertNull(shadowOf(login).getNextStartedActivity());

        // A third launch, now with a stored user, goes straight to MainActivity and finishes the
        // splash.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushExtrasAreStoredAndCancelClosesTheApp() {
        // The url and message extras are stored under NOTIFICATION_URL and NOTIFICATION_MSG.
        Intent push = new Intent().putExtra("url", "http://127.0.0.1/x").putExtra("message", "Hi");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        assertEquals("http://127.0.0.1/x", UserPrefs.getStringPrefs("NOTIFICATION_URL"));
        assertEquals("Hi", UserPrefs.getStringPrefs("NOTIFICATION_MSG"));
        click(splash.btnCancel);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pageWithoutSessionCookieStaysOnLogin() throws Exception {
        // Without a sessionid cookie the login screen stays open and no user model is stored.
        LoginActivity login = finishPage("ds_user_id=1001");
        TestSupport.awaitTasks();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(AppSettings.getInstance().getUserModel());
        assertFalse(login.isFinishing());
    }
}
