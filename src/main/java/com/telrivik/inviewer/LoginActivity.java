/*
 * Loads the sign-in page in a WebView and inspects its cookies after every page load. The first
 * load that yields both cookies does three things: it sets signingIn, stores the whole cookie
 * string for serviceTasks to send, and requests users/{id}/info/. On success the parsed user is
 * stored through AppSettings and MainActivity replaces this screen. On failure signingIn is
 * cleared, so a later page load can try again.
 */
package com.telrivik.inviewer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telrivik.inviewer.POJO.SelfInfoModel;
import com.telrivik.inviewer.ServerTasks.OperationListener;
import com.telrivik.inviewer.ServerTasks.serviceTasks;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows Instagram's sign-in page. A finished page that leaves the ds_user_id and sessionid cookies
 * signs the user in: the cookie is stored, the user's info fetched and stored, and MainActivity
 * opens.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    private boolean signingIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The sign-in page needs JavaScript to submit its form and set the session cookies.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String cookie = CookieManager.getInstance().getCookie(url);
                String userId = getCookieValue(cookie, "ds_user_id");
                // signingIn keeps redirects, which can finish several pages after sign-in, from
                // starting a second request while the first is still running.
                if (!signingIn && userId != null && getCookieValue(cookie, "sessionid") != null) {
                    signingIn = true;
                    UserPrefs.setStringPrefs(Constants.KEYCOOKIE, cookie);
                    getUserInfo(userId);
                }
            }
        });
        webview.loadUrl("https://www.instagram.com/accounts/login/");
    }

    /**
     * Splits the header on ';' and each part on its first '='. For "a=1; ds_user_id=42" and the
     * name ds_user_id it returns "42". It returns null when the cookie is null, the name is
     * absent, or the value is empty.
     */
    private static String getCookieValue(String cookie, String name) {
        if (cookie == null)
            return null;
        for (String part : cookie.split(";")) {
            // The limit of 2 keeps any later '=' inside the value, so "x=a=b" gives the name x and
            // the value "a=b".
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name) && !pair[1].equals(""))
                return pair[1];
        }
        return null;
    }

    private void getUserInfo(String pk) {
        AppSettings.DialogStart(this);
        new serviceTasks(Constants.API_URL + "users/", new String[]{pk}, new OperationListener() {
            @Override
            public void onRemoteCallComplete(Object jsonObject) {
                AppSettings.DialogStop();
                try {
                    // The user fields sit under the "user" key of the answer; a missing key throws
                    // JSONException, which leaves this screen open with signingIn still set.
                    JSONObject user = ((JSONObject) jsonObject).getJSONObject("user");
                    AppSettings.getInstance().setUserModel(new Gson().fromJson(user.toString(), SelfInfoModel.class));
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRemoteErrorOccur(Object exception) {
                AppSettings.DialogStop();
                signingIn = false;
            }
        }, this).execute();
    }
}
