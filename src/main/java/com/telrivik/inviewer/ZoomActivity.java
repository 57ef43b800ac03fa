/*
 * Shows the profile of the user that AppSettings holds as current. onCreate binds views, creates
 * the billing processor, prepares the background animation, fills the header from the stored
 * summary and sets up ads. setUserData also starts a server request; on status ok its callback
 * parses the user object with Gson into currentUserDetails, and setDetails fills the picture, bio,
 * link and counts. The favorite button toggles a row in the local database, and zooming the
 * picture is gated by preferences and an in-app purchase. isVisible is true between onResume and
 * onPause and decides whether a loaded interstitial is shown.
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
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.telrivik.inviewer.Dialogs.RateDialog;
import com.telrivik.inviewer.Dialogs.RewardInterface;
import com.telrivik.inviewer.Dialogs.zoomImageDialog;
import com.telrivik.inviewer.POJO.SearchedUserModel;
import com.telrivik.inviewer.POJO.SelfInfoModel;
import com.telrivik.inviewer.ServerTasks.OperationListener;
import com.telrivik.inviewer.ServerTasks.serviceTasks;
import com.telrivik.inviewer.UI.CustomBoldTextView;
import com.telrivik.inviewer.UI.CustomTextView;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;
import com.telrivik.inviewer.adapter.ZDBAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ZoomActivity extends AppCompatActivity {

    @BindView(R.id.profile_pic)
    ImageView profilePic;
    @BindView(R.id.tvTitle)
    CustomBoldTextView tvTitle;
    @BindView(R.id.tvByLine)
    CustomTextView tvByLine;
    @BindView(R.id.tvSocialContext)
    CustomTextView tvSocialContext;
    @BindView(R.id.tvPhotosCount)
    CustomBoldTextView tvPhotosCount;
    @BindView(R.id.tvFollowerCount)
    CustomBoldTextView tvFollowerCount;
    @BindView(R.id.tvFollowingCount)
    CustomBoldTextView tvFollowingCount;
    @BindView(R.id.desc)
    CustomTextView desc;
    @BindView(R.id.tvLink)
    CustomBoldTextView tvLink;
    @BindView(R.id.layoutExternal)
    LinearLayout layoutExternal;
    @BindView(R.id.adView)
    NativeExpressAdView adView;
    @BindView(R.id.btnFav)
    ImageView btnFav;
    @BindView(R.id.profileLayout)
    RelativeLayout profileLayout;
    @BindView(R.id.parentPanel)
    CoordinatorLayout parentPanel;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    /**
     * Summary record read in setUserData; it supplies the username, byline, pk and the fallback
     * picture URL.
     */
    SearchedUserModel userDetails;
    /**
     * Full server record; it stays null until the users/ request succeeds, so onImageClicked falls
     * back to userDetails until then.
     */
    SelfInfoModel currentUserDetails;

    AnimationDrawable anim;

    /**
     * An interstitial that finishes loading while this is false is not shown.
     */
    boolean isVisible = true;
    InterstitialAd mInterstitialAd;

    private BillingProcessor billingProcessor;
    /**
     * Display width in pixels, read in setUserData; setDetails sizes the header and the picture
     * from it.
     */
    int width = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        ButterKnife.bind(this);

        // Posted so it runs after the first layout pass. On KitKat and later it gives mainLayout a
        // 25 dp top margin and, when a navigation bar exists, a bottom margin of its height. At
        // density 2.0 the top margin is 50 px.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int pixels = (int) (25 * getResources().getDisplayMetrics().density);
                    CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
                    if (AppSettings.hasNavBar(ZoomActivity.this)) {
                        params.setMargins(0, pixels, 0, AppSettings.getNavBarHeight(ZoomActivity.this));
                    } else {
                        params.setMargins(0, pixels, 0, 0);
                    }


                    mainLayout.setLayoutParams(params);
                }
            }
        });


        // billingProcessor must exist before any zoom tap, since zoomImage may call purchase on
        // it, and setAnimation must set anim before onResume tries to start it.
        setUpInAppBilling();
        setAnimation();
        setUserData();
        setupAds();
    }


    private void setUserData() {
        // Precondition: AppSettings must already hold a current user, because every following step
        // reads it.
        userDetails = AppSettings.getInstance().getCurrentUser();
        tvTitle.setText(userDetails.getUsername());
        if (userDetails.isIs_private()) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_lock, 0);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tvByLine.setText(userDetails.getByline());
        // When the social context is null or empty, the text stays as set in the layout.
        if (userDetails.getSocial_context() != null && !userDetails.getSocial_context().equalsIgnoreCase("")) {
            tvSocialContext.setText(userDetails.getSocial_context());
        }

        // Favorite state is looked up by the pk as a string, with the database opened and closed
        // around that one query.
        ZDBAdapter db = new ZDBAdapter(this);
        db.open();
        boolean isFavorite = db.isUserExist("" + userDetails.getPk());

        if (isFavorite) {
            btnFav.setImageResource(R.drawable.icn_fav_touch);
        } else {
            btnFav.setImageResource(R.drawable.icn_fav);
        }
        db.close();


        // Starts the network load and shows a progress dialog, which the request callbacks close.
        getUserDetails("" + userDetails.getPk());
        // Tapping the picture itself zooms only when this preference is set, as happens on a
        // keyunlockzoom purchase; btnZoom works either way, subject to zoomImage's checks.
        if (UserPrefs.getBooleanPrefs("kjahsofpija"))
            profilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClicked();
                }
            });

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();

        // The tutorial repeats on each visit until its sequence finishes once, which sets this
        // flag.
        if (!UserPrefs.getBooleanPrefs("tut_zoom_profile_shown"))
            setupTap();
    }


    @OnClick({R.id.btnZoom, R.id.btnVisit, R.id.tvLink, R.id.btnFav, R.id.btnBack,R.id.btnZoomGridItem})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btnZoom:
                onImageClicked();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvLink:
                String url = tvLink.getText().toString();
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent nintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(nintent);
                break;
            case R.id.btnFav:
                favoriteAction();
                break;
            case R.id.btnVisit:
                // Uses the summary username, which is available before the server record arrives.
                openInstagram(userDetails.getUsername());
                break;
        }
    }


    /**
     * Requests Constants.API_URL + "users/" with pk as the only key. Only a status of "ok", in any
     * case, leads to parsing and setDetails. A missing or other status, a JSONException or a
     * remote error just closes the progress dialog.
     */
    private void getUserDetails(String pk) {
        AppSettings.DialogStart(this);
        String[] keys = new String[]{pk};
        serviceTasks tasks = new serviceTasks(Constants.API_URL + "users/", keys, new OperationListener() {
            @Override
            public void onRemoteCallComplete(Object jsonObject) {

                // The cast relies on serviceTasks delivering a JSONObject on completion.
                JSONObject obj = (JSONObject) jsonObject;
                if (obj.has("status")) {
                    try {
                        if (obj.getString("status").equalsIgnoreCase("ok")) {
                            Gson gson = new GsonBuilder().create();
                            JSONObject userobj = obj.getJSONObject("user");
                            // Kept in the field so later zoom taps can use the HD picture URL.
                            currentUserDetails = gson.fromJson(userobj.toString(), SelfInfoModel.class);
                            setDetails(currentUserDetails);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppSettings.DialogStop();
                    }
                }
                AppSettings.DialogStop();
            }

            @Override
            public void onRemoteErrorOccur(Object exception) {

                AppSettings.DialogStop();
            }
        }, this);
        tasks.execute();
    }

    /**
     * The parameter shadows the userDetails field, so everything here reads the server record.
     */
    private void setDetails(SelfInfoModel userDetails) {

        // The header is made full width and half as tall. At a width of 1080 it is 1080 by 540,
        // and the picture is resized to 1080 by 1080, then center-cropped into it.
        profileLayout.getLayoutParams().width = width;
        profileLayout.getLayoutParams().height = width / 2;

        // Prefers the HD picture URL when the record has HD info, otherwise uses the standard
        // profile URL.
        Picasso.with(ZoomActivity.this).load(userDetails.getHd_profile_pic_url_info() != null
                ? userDetails.getHd_profile_pic_url_info().getUrl() : userDetails.getProfile_pic_url())
                .resize(width, width).centerCrop().into(profilePic);

        // A bio and full name are shown as "bio - name", and an empty bio shows just the name; a
        // null bio leaves desc untouched.
        if (userDetails.getBiography() != null) {
            if (!userDetails.getBiography().equalsIgnoreCase("")) {
                desc.setText(userDetails.getBiography() + " - " + userDetails.getFull_name());
            } else {
                desc.setText(userDetails.getFull_name());
            }
        }

        // The link row is shown only for a non-null, non-empty URL.
        if (userDetails.getExternal_url() != null) {
            if (!userDetails.getExternal_url().equalsIgnoreCase("")) {
                layoutExternal.setVisibility(View.VISIBLE);
                tvLink.setText(userDetails.getExternal_url());
            } else {
                layoutExternal.setVisibility(View.GONE);
            }
        } else {
            layoutExternal.setVisibility(View.GONE);
        }
        // Each count is formatted by AppSettings.getShorterCount before display.
        tvPhotosCount.setText(AppSettings.getShorterCount(userDetails.getMedia_count()));
        tvFollowerCount.setText(AppSettings.getShorterCount(userDetails.getFollower_count()));
        tvFollowingCount.setText(AppSettings.getShorterCount(userDetails.getFollowing_count()));

        // Replaces the click listener that binding attached to tvLink, using the same URL handling
        // as the tvLink case in onViewClicked.
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = tvLink.getText().toString();
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent nintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(nintent);
            }
        });
        AppSettings.DialogStop();
    }

    /**
     * Uses the server record's HD URL first, then the summary's profile URL when the record or its
     * HD info is missing.
     */
    private void onImageClicked() {
        if (currentUserDetails != null) {
            if (currentUserDetails.getHd_profile_pic_url_info() != null) {
                zoomImage(currentUserDetails.getHd_profile_pic_url_info().getUrl());
            } else
                zoomImage(userDetails.getProfile_pic_url());
        } else {
            zoomImage(userDetails.getProfile_pic_url());
        }
    }

    /**
     * Toggles membership: an existing pk is deleted, otherwise the summary record is inserted, and
     * the icon then follows the new state.
     */
    private void favoriteAction() {
        ZDBAdapter db = new ZDBAdapter(ZoomActivity.this);
        db.open();
        boolean isFavorite = db.isUserExist("" + userDetails.getPk());

        if (isFavorite) {
            db.deleteFavoriteUser("" + userDetails.getPk());
            btnFav.setImageResource(R.drawable.icn_fav);
        } else {
            db.insertFavoriteData(userDetails);
            btnFav.setImageResource(R.drawable.icn_fav_touch);
        }
        db.close();
    }


    private void zoomImage(String url) {
        // While the integer preference is below 5, anyone can zoom. From 5 on, zooming needs the
        // boolean preference set by the keyunlockzoom purchase; without it a RateDialog appears,
        // and its reward code 999 starts that purchase. A value of 4 opens the zoom dialog
        // directly; a value of 5 without the flag shows RateDialog.
        if (UserPrefs.getIntegerPrefs("sdfsdfhhfgsf") >= 5) {
            if (UserPrefs.getBooleanPrefs("kjahsofpija")) {
                new zoomImageDialog(ZoomActivity.this, url).show();
            } else {
                new RateDialog(ZoomActivity.this, new RewardInterface() {
                    @Override
                    public void onRewardAction(int rewardCode) {
                        if (rewardCode == 999) {
                            billingProcessor.purchase(ZoomActivity.this, "keyunlockzoom");
                        }
                    }
                }).show();
            }
        } else {
            new zoomImageDialog(ZoomActivity.this, url).show();
        }
    }


    private void setAnimation() {

        // parentPanel's background must be an AnimationDrawable or null, or the cast throws; the
        // fades last 6 s in and 2 s out.
        anim = (AnimationDrawable) parentPanel.getBackground();
        if (anim != null) {
            anim.setEnterFadeDuration(6000);
            anim.setExitFadeDuration(2000);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;

        // Started on each resume and stopped in onPause, so the animation runs only while the
        // activity is in the foreground.
        if (anim != null && !anim.isRunning())
            anim.start();


        // A non-empty stored NOTIFICATION_URL opens NotificationAcvitity on every resume.
        if (!UserPrefs.getStringPrefs("NOTIFICATION_URL").equalsIgnoreCase("")) {
            startActivity(new Intent(ZoomActivity.this, NotificationAcvitity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (anim != null && anim.isRunning())
            anim.stop();

        isVisible = false;
    }

    /**
     * Tries the Instagram app first through the _u/ path, restricted to its package, and falls
     * back to the web profile URL in any app that handles it.
     */
    private void openInstagram(String username) {
        Uri uri = Uri.parse("http://instagram.com/_u/" + username);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        if (isIntentAvailable(this, intent)) {
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + username)));
        }
    }

    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        // Returns true when at least one activity matches with MATCH_DEFAULT_ONLY, which, given
        // the package restriction, means the app is installed and handles the URL.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    private void setUpInAppBilling() {
        // inremoveads, matched case-sensitively, sets the remove-ads flag and reruns setupAds,
        // which then only detaches the interstitial listener. keyunlockzoom, matched ignoring
        // case, sets the flag that zoomImage and setUserData check. The other callbacks do
        // nothing.
        billingProcessor = new BillingProcessor(this, "YOUR_BILLING_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                if (productId.equals("inremoveads")) {
                    UserPrefs.setBooleanPrefs(Constants.KEYREMOVEADDS, true);
                    setupAds();
                } else if (productId.equalsIgnoreCase("keyunlockzoom")) {
                    UserPrefs.setBooleanPrefs("kjahsofpija", true);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
            }
        });
    }


    private void setupAds() {
        // When ads are allowed, it initialises Mobile Ads, loads and shows the native ad view and
        // schedules interstitials. With the remove-ads flag set, it detaches the interstitial
        // listener, so pending loads are neither shown nor rescheduled, and adView is left as it
        // is.
        if (!UserPrefs.getBooleanPrefs(Constants.KEYREMOVEADDS)) {
            MobileAds.initialize(getApplicationContext(), getString(R.string.native_ads));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
            interstitialAds();
        } else {
            if (mInterstitialAd != null)
                mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * The first interstitial is requested 7 s after setup. Each load is shown only while
     * isVisible, and each close schedules the next request 15000 ms later, so ads keep cycling
     * while this listener stays attached.
     */
    private void interstitialAds() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
            }
        }, 7000);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (isVisible) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNewInterstitial();
                    }
                }, 1000 * 15);

            }
        });
    }

    // Loads a fresh interstitial ad.
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Highlights the zoom, favorite and visit buttons in that order. Only a finished sequence sets
     * tut_zoom_profile_shown, so a cancelled tutorial appears again on the next visit.
     */
    private void setupTap() {
        TapTargetSequence sequence = new TapTargetSequence(this);
        sequence.targets(TapTarget.forView(findViewById(R.id.btnZoom), getString(R.string.tut_zoom_title))
                        .outerCircleColor(R.color.shade1)
                        .targetCircleColor(R.color.shade2)
                        .titleTextColor(R.color.shade1)
                        .descriptionTextColor(android.R.color.white),
                TapTarget.forView(findViewById(R.id.btnFav), getString(R.string.tut_fav))
                        .outerCircleColor(R.color.shade1)
                        .targetCircleColor(R.color.shade2)
                        .titleTextColor(R.color.shade1)
                        .descriptionTextColor(android.R.color.white),
                TapTarget.forView(findViewById(R.id.btnVisit), getString(R.string.visit_on_instagram))
                        .outerCircleColor(R.color.shade1)
                        .targetCircleColor(R.color.shade2)
                        .titleTextColor(R.color.shade1)
                        .descriptionTextColor(android.R.color.white)).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                UserPrefs.setBooleanPrefs("tut_zoom_profile_shown", true);
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {

            }
        });
        sequence.start();
    }
}
