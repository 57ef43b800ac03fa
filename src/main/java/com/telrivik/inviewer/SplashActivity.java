/*
 * onCreate first copies push extras into UserPrefs, then chooses a route. A stored user goes
 * straight to MainActivity, a stored privacy acceptance shows the login panel, and otherwise the
 * privacy panel stays as the layout sets it. The three buttons share one handler: Accept records
 * consent and swaps panels, Cancel leaves, and Login opens LoginActivity on top of this screen.
 */
package com.telrivik.inviewer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrivik.inviewer.UI.CustomBoldTextView;
import com.telrivik.inviewer.UI.CustomTextView;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;

/**
 * The launcher. A first run shows the privacy text until it is accepted, then the login button; a
 * signed-in user goes straight to MainActivity. Push extras "url" and "message" are stored.
 */
public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.btnLogin)
    CustomBoldTextView btnLogin;
    @BindView(R.id.splashLayout)
    RelativeLayout splashLayout;
    @BindView(R.id.btnCancel)
    CustomBoldTextView btnCancel;
    @BindView(R.id.btnAccept)
    CustomBoldTextView btnAccept;
    @BindView(R.id.privacyLayout)
    LinearLayout privacyLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.tvPolicy)
    CustomTextView tvPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Storing happens only when a url is present. A missing message is stored as an empty
        // string, so an older message never pairs with a new URL.
        if (extras != null && extras.getString("url") != null) {
            UserPrefs.setStringPrefs("NOTIFICATION_URL", extras.getString("url"));
            UserPrefs.setStringPrefs("NOTIFICATION_MSG", extras.getString("message", ""));
        }

        // The stored user is checked before the privacy flag, so a signed-in user skips both
        // panels.
        if (AppSettings.getInstance().getUserModel() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (UserPrefs.getBooleanPrefs(Constants.KEYPRIVACYACCEPTED)) {
            showSplash();
        }
    }

    private void showSplash() {
        // Switching panels only changes visibility; nothing is inflated again, so either panel
        // keeps whatever state it already had.
        privacyLayout.setVisibility(View.GONE);
        splashLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnLogin, R.id.btnCancel, R.id.btnAccept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAccept:
                UserPrefs.setBooleanPrefs(Constants.KEYPRIVACYACCEPTED, true);
                showSplash();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnLogin:
                // This screen is not finished here, so Back from the sign-in page returns to it.
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
