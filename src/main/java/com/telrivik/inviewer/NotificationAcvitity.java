/*
 * Reads the message and URL that SplashActivity stored from push extras. Both buttons share one
 * handler: it reads the URL, blanks the stored copy and finishes, and for Accept alone it first
 * opens the URL in a viewer.
 */
package com.telrivik.inviewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrivik.inviewer.UI.CustomTextView;
import com.telrivik.inviewer.Utility.UserPrefs;

/**
 * Shows a stored push message with the app icon. Accept opens the stored URL; Accept and Cancel
 * both clear it, so the screen does not open again.
 */
public class NotificationAcvitity extends AppCompatActivity {

    @BindView(R.id.ivAppIcon)
    ImageView ivAppIcon;
    @BindView(R.id.tvNotiMsg)
    CustomTextView tvNotiMsg;
    @BindView(R.id.btnAccept)
    CustomTextView btnAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        ivAppIcon.setImageResource(R.mipmap.ic_launcher);
        // A missing message shows as whatever UserPrefs returns for an unset key; SplashActivity
        // stores an empty string when the push had no message.
        tvNotiMsg.setText(UserPrefs.getStringPrefs("NOTIFICATION_MSG"));
    }

    @OnClick({R.id.btnAccept, R.id.btnCancel})
    public void onViewClicked(View view) {
        String url = UserPrefs.getStringPrefs("NOTIFICATION_URL");
        // The stored URL is blanked before the viewer starts, so it is cleared even if opening it
        // throws.
        UserPrefs.setStringPrefs("NOTIFICATION_URL", "");
        if (view.getId() == R.id.btnAccept)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        finish();
    }
}
