/*
 * Shows the signed-in user's profile taken from the AppSettings user model, with buttons to go
 * back, open the profile in Instagram, or open DownloadActivity. Unless the remove-ads preference
 * is set, it loads a native ad and starts an interstitial cycle: load after 10 s, show on load
 * while the activity is visible, and reload 10 s after each close. onResume and onPause start and
 * stop the background animation and set isVisible, which the ad listener reads.
 */
package com.telrivik.inviewer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;
    @BindView(R.id.tvFullname)
    TextView tvFullname;
    @BindView(R.id.adView)
    NativeExpressAdView adView;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.parentPanel)
    CoordinatorLayout parentPanel;
    /**
     * Stays null until interstitialAds runs, which happens only when ads are enabled.
     */
    InterstitialAd mInterstitialAd;
    AnimationDrawable anim;

    /**
     * Set by onResume and cleared by onPause. onAdLoaded checks it so an interstitial never shows
     * while the activity is paused.
     */
    boolean isVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        // Null and empty URLs are both skipped, so ivProfilePic keeps whatever drawable the layout
        // gave it.
        if (AppSettings.getInstance().getUserModel().getProfile_pic_url() != null && !AppSettings.getInstance().getUserModel().getProfile_pic_url().equalsIgnoreCase("")) {
            Picasso.with(this).load(AppSettings.getInstance().getUserModel().getProfile_pic_url()).into(ivProfilePic);
        }
        tvUsername.setText(AppSettings.getInstance().getUserModel().getUsername());
        tvFullname.setText(AppSettings.getInstance().getUserModel().getFull_name());


        // Posting defers the margin change to a later main-thread message, after setContentView
        // and the initial layout work have run.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 25 dp converted to pixels. At density 2.0 this gives 50 px of top margin.
                    int px = (int) (25 * getResources().getDisplayMetrics().density);
                    CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
                    // When a navigation bar is present, the bottom margin equals its height so
                    // content is not hidden under it. Otherwise the bottom margin is 0.
                    if (AppSettings.hasNavBar(
                            ProfileActivity.this)) {
                        layoutParams.setMargins(0, px, 0, AppSettings.getNavBarHeight(
                                ProfileActivity.this));
                    } else {
                        layoutParams.setMargins(0, px, 0, 0);
                    }


                    mainLayout.setLayoutParams(layoutParams);
                }
            }
        });


        setupAds();
        setAnimation();
    }


    @OnClick({R.id.btnBack, R.id.btnVisitInstagram, R.id.btnDownload})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnVisitInstagram:
                openInstagram(AppSettings.getInstance().getUserModel().getUsername());
                break;
            case R.id.btnDownload:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
        }
    }

    private void openInstagram(String username) {
        // The app-specific URI is tried first with the package pinned to Instagram. If nothing
        // resolves it, the plain web URL opens in any handler.
        Uri uri = Uri.parse("http://instagram.com/_u/" + username);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        if (isIntentAvailable(this, intent)) {
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + username)));
        }
    }

    private void setupAds() {
        // When KEYREMOVEADDS is true, no ad is requested and the native ad view is hidden.
        if (!UserPrefs.getBooleanPrefs(Constants.KEYREMOVEADDS)) {
            MobileAds.initialize(getApplicationContext(), getString(R.string.native_ads));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);

            interstitialAds();
        } else {
            // On a fresh onCreate mInterstitialAd is still null here, so this check avoids a
            // NullPointerException.
            if (mInterstitialAd != null) {
                mInterstitialAd.setAdListener(null);
            }
            adView.setVisibility(View.GONE);
        }
    }

    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager mgr = ctx.getPackageManager();
        List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches the intent with MATCH_DEFAULT_ONLY, which
        // openInstagram needs before pinning the intent to the app.
        return list.size() > 0;
    }

    private void setAnimation() {
        // The cast requires the background to be an AnimationDrawable or it throws; a missing
        // background gives null and skips the setup.
        anim = (AnimationDrawable) parentPanel.getBackground();
        if (anim != null) {
            // Each frame fades in over 6000 ms and out over 2000 ms.
            anim.setEnterFadeDuration(6000);
            anim.setExitFadeDuration(2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRunning checks keep repeated resume or pause calls from restarting or re-stopping
        // the animation.
        if (anim != null && !anim.isRunning())
            anim.start();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (anim != null && anim.isRunning())
            anim.stop();
        isVisible = false;
    }

    private void interstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // The first interstitial request waits 10000 ms (10 s) after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
            }
        }, 10000);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // If the activity is paused, the loaded ad stays unshown. New requests are
                // scheduled only from onAdClosed.
                if (isVisible) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // After each close, the next request waits another 10 s, completing the load,
                // show, close, wait cycle.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNewInterstitial();
                    }
                }, 10000);
            }
        });
    }


    /**
     * Needs mInterstitialAd to be set, which interstitialAds guarantees before any request is
     * scheduled.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
