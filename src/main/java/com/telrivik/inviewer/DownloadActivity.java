/*
 * Builds the download screen in onCreate. It binds views, shows the stored user's picture and
 * lists the promoted package names, putting the first two on dedicated buttons. It then loads or
 * hides the native ad depending on the remove-ads preference. Store pages open through a market:
 * intent. Back finishes the screen, and Logout hands over to AppSettings.logout, which clears the
 * session and restarts at the launcher.
 */
package com.telrivik.inviewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;
import com.telrivik.inviewer.POJO.SelfInfoModel;
import com.telrivik.inviewer.UI.CircleImageView;
import com.telrivik.inviewer.UI.CustomTextView;
import com.telrivik.inviewer.UI.ExpandableHeightListView;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;

/**
 * The signed-in user's picture, a native ad unless ads are removed, and the promoted apps of
 * R.array.promoted_apps (package names); tapping one opens its store page.
 */
public class DownloadActivity extends AppCompatActivity {

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.parentPanel)
    CoordinatorLayout parentPanel;
    @BindView(R.id.profile_pic)
    CircleImageView profilePic;
    @BindView(R.id.nativeAd)
    NativeExpressAdView nativeAd;
    @BindView(R.id.lvApps)
    ExpandableHeightListView lvApps;
    @BindView(R.id.btnApp1)
    CustomTextView btnApp1;
    @BindView(R.id.btnApp2)
    CustomTextView btnApp2;
    @BindView(R.id.promotionLayout)
    LinearLayout promotionLayout;

    String[] apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // ButterKnife can bind only after setContentView has inflated the layout that holds these
        // ids.
        ButterKnife.bind(this);

        SelfInfoModel user = AppSettings.getInstance().getUserModel();
        // Picasso is skipped for an absent or empty URL, which leaves the view's default image in
        // place.
        if (user.getProfile_pic_url() != null && !user.getProfile_pic_url().equals(""))
            Picasso.with(this).load(user.getProfile_pic_url()).into(profilePic);

        // The same array backs the list and the two buttons, so position i in the list opens the
        // store page for apps[i].
        apps = getResources().getStringArray(R.array.promoted_apps);
        lvApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, apps));
        lvApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStore(apps[position]);
            }
        });
        // The array must hold at least two entries; with fewer, these lines throw
        // ArrayIndexOutOfBoundsException.
        btnApp1.setText(apps[0]);
        btnApp2.setText(apps[1]);

        // KEYREMOVEADDS becomes true after MainActivity records the remove-ads purchase. Until
        // then the ad SDK is initialised and a new ad request is made each time this screen is
        // created.
        if (!UserPrefs.getBooleanPrefs(Constants.KEYREMOVEADDS)) {
            MobileAds.initialize(getApplicationContext(), getString(R.string.native_ads));
            nativeAd.loadAd(new AdRequest.Builder().build());
            nativeAd.setVisibility(View.VISIBLE);
        } else {
            nativeAd.setVisibility(View.GONE);
        }
    }

    private void openStore(String packageName) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    @OnClick({R.id.btnBack, R.id.btnLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnLogout:
                AppSettings.logout(this);
                break;
        }
    }
}
