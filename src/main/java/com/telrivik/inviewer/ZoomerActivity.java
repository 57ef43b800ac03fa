/*
 * Shows a search page and a favorites page in a pager, switched by two buttons, with a title that
 * follows the selected page. onCreate binds the views, then sets up the animated background,
 * billing, interstitial ads and the pager, in that order. The pager comes last and may start a
 * first-run tutorial. The isVisible flag is set in onResume and cleared in onPause, and the ad
 * listener reads it so that an interstitial is shown only while the activity is in the foreground.
 * A purchase reported by the billing handler updates preferences; for the ad-removal product it
 * also reruns setupAds.
 */
package com.telrivik.inviewer;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.telrivik.inviewer.UI.CustomBoldTextView;
import com.telrivik.inviewer.UI.NonSwipeableViewPager;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;
import com.telrivik.inviewer.fragments.FavoriteFragment;
import com.telrivik.inviewer.fragments.SearchFragment;

public class ZoomerActivity extends AppCompatActivity {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    CustomBoldTextView tvTitle;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.parentPanel)
    CoordinatorLayout parentPanel;
    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewpager;
    @BindView(R.id.btnSearchFrag)
    ImageView btnSearchFrag;
    @BindView(R.id.btnFavFrag)
    ImageView btnFavFrag;
    /**
     * The adapter hands out these same two fragment instances, so the page listener can call
     * getFavorites on favoriteFragment directly.
     */
    ViewPagerAdapter viewPagerAdapter;
    SearchFragment searchFragment;
    FavoriteFragment favoriteFragment;
    AnimationDrawable anim;
    private BillingProcessor billingProcessor;
    InterstitialAd mInterstitialAd;
    /**
     * Starts true and is true between onResume and onPause; only the interstitial's onAdLoaded
     * reads it.
     */
    boolean isVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomer);
        // Binding must come before anything below touches the annotated fields, which are null
        // until it runs.
        ButterKnife.bind(this);
        // Posting to the view's queue applies the margins after onCreate returns, rather than
        // during inflation.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the top layout gets a top margin for the status bar and,
                    // when a nav bar exists, a bottom margin of its height. The status bar height
                    // is estimated as 25 dp; for example, density 2.0 gives 50 px.
                    int statusBarHeight = (int) (25 * getResources().getDisplayMetrics().density);
                    CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (AppSettings.hasNavBar(ZoomerActivity.this)) {
                        layoutParams.setMargins(0, statusBarHeight, 0, AppSettings.getNavBarHeight(ZoomerActivity.this));
                    } else
                        layoutParams.setMargins(0, statusBarHeight, 0, 0);
                    topLayout.setLayoutParams(layoutParams);
                }
            }
        });
        setAnimation();
        setUpInAppBilling();
        setupAds();
        setupPager();
    }


    private void setupPager() {
        searchFragment = new SearchFragment();
        favoriteFragment = new FavoriteFragment();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title comes from the adapter, so selecting position 1 shows the
                // favorite_title string.
                changeTitle(viewPagerAdapter.getPageTitle(position).toString());
                // Favorites are reloaded on every selection of page 1, not just once when the
                // fragment is created.
                if (viewpager.getCurrentItem() == 1)
                    favoriteFragment.getFavorites();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        AppSettings.hideSoftKeyboard(this);

        // The flag is written only in onSequenceFinish, so a cancelled tutorial is shown again the
        // next time the pager is set up.
        if (!UserPrefs.getBooleanPrefs("tut_zoom_shown"))
            setupTap();
    }

    public void changeTitle(String text) {
        tvTitle.setText(text);
    }


    private void setAnimation() {
        // The cast throws if parentPanel's background is some other drawable type. A null
        // background leaves anim null, and onResume and onPause then skip it.
        anim = (AnimationDrawable) parentPanel
                .getBackground();
        if (anim != null) {
            // Durations are in milliseconds: each frame fades in over 6 s and fades out over 2 s.
            anim.setEnterFadeDuration(6000);
            anim.setExitFadeDuration(2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        if (anim != null) {
            if (!anim.isRunning())
                anim.start();
        }
        // getStringPrefs must return a non-null string here, since equalsIgnoreCase is called on
        // its result. Any non-empty value opens NotificationAcvitity on each resume while it is
        // set.
        if (!UserPrefs.getStringPrefs("NOTIFICATION_URL").equalsIgnoreCase(""))
            startActivity(new Intent(this, NotificationAcvitity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (anim != null) {
            if (anim.isRunning())
                anim.stop();
        }
        // From here until the next onResume, an interstitial that finishes loading is not shown.
        isVisible = false;
    }

    private void setUpInAppBilling() {
        billingProcessor = new BillingProcessor(this, "YOUR_BASE64_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // inremoveads is matched exactly and keyunlockzoom case-insensitively. After the
                // removal flag is stored, setupAds takes its else branch and removes the
                // interstitial's listener. That ends both showing and the 15 s reload chain
                // started in onAdClosed.
                if (productId.equals("inremoveads")) {
                    UserPrefs.setBooleanPrefs(Constants.KEYREMOVEADDS, true);
                    setupAds();
                } else if (productId.equalsIgnoreCase("keyunlockzoom")) {
                    // Only the preference named kjahsofpija is set for this product; nothing on
                    // this screen reads it.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first look at each result so it can finish a purchase
        // flow; results it does not handle go to the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupAds() {
        // Ads are set up only while the removal flag is unset. Once the flag is set, an existing
        // interstitial keeps its object but loses its listener.
        if (!UserPrefs.getBooleanPrefs(Constants.KEYREMOVEADDS)) {
            MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
            interstitialAds();
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.setAdListener(null);
            }
        }
    }

    private void interstitialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // The first load is requested 7 s after setup, so no interstitial can appear sooner than
        // that.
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
                if (isVisible)
                    mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                // Each close schedules the next load 15 s later. While the screen stays visible,
                // ads therefore repeat, with at least 15 s plus load time between one closing and
                // the next showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestNewInterstitial();
                    }
                }, 15000);
            }
        });
    }

    /**
     * A fresh default request is built on each call. mInterstitialAd must already exist, which
     * holds because only interstitialAds schedules this.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @OnClick({R.id.btnBack, R.id.btnSearchFrag, R.id.btnFavFrag})
    public void onViewClicked(View view) {

        // Back finishes the activity; the other two buttons move the pager to page 0 or page 1. A
        // page change fires the page listener, which updates the title.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSearchFrag:
                if (viewpager != null)
                    viewpager.setCurrentItem(0);
                break;
            case R.id.btnFavFrag:
                if (viewpager != null)
                    viewpager.setCurrentItem(1);

                break;

        }
    }


    private class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles are read when the adapter is built. Their count of two also sets getCount,
         * and so the number of pages.
         */
        private String[] tabTitles = new String[]{getString(R.string.search_title), getString(R.string.favorite_title)};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment;
            // With getCount at two, only positions 0 and 1 occur; the default case returns the
            // search page.
            switch (position) {
                case 0:
                    fragment = searchFragment;
                    break;
                case 1:
                    fragment = favoriteFragment;
                    break;

                default:
                    fragment = searchFragment;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid positions are 0 and 1; any other index throws ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }
    }


    private void setupTap() {
        // The search button is highlighted first, then the favorites button, both in the same
        // colors.
        TapTargetSequence sequence = new TapTargetSequence(this);

        TapTarget searchTarget = TapTarget.forView(findViewById(R.id.btnSearchFrag),
                getString(R.string.tut_search), getString(R.string.tut_search_msg)).outerCircleColor(R.color.shade1)
                .targetCircleColor(R.color.shade2).titleTextColor(R.color.shade1).descriptionTextColor(android.R.color.white);

        TapTarget favTarget = TapTarget.forView(findViewById(R.id.btnFavFrag),
                getString(R.string.tut_fav), getString(R.string.tut_fav_msg)).outerCircleColor(R.color.shade1)
                .targetCircleColor(R.color.shade2).titleTextColor(R.color.shade1).descriptionTextColor(android.R.color.white);


        sequence.targets(searchTarget, favTarget).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                // Writing the flag only here, on a full finish, is what keeps setupPager from
                // starting the tutorial again.
                UserPrefs.setBooleanPrefs("tut_zoom_shown", true);
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {

            }
        }).start();

    }
}
