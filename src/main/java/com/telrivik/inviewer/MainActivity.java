/*
 * Checks for a stored user first and signs out if there is none. Otherwise it wires the follower
 * list and top panel, then starts billing, ads, the follower request and the reminder alarm.
 * Followers arrive through serviceTasks into the shared followers list that the adapter reads, and
 * a tap stores the chosen follower in AppSettings for ZoomActivity. The options panel's buttons
 * share one click handler. Purchase results come back through onActivityResult to
 * BillingProcessor, whose handler records them in UserPrefs and refreshes the ads.
 */
package com.telrivik.inviewer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.telrivik.inviewer.Dialogs.RateDialog;
import com.telrivik.inviewer.Dialogs.RewardInterface;
import com.telrivik.inviewer.POJO.SearchedUserModel;
import com.telrivik.inviewer.ServerTasks.OperationListener;
import com.telrivik.inviewer.ServerTasks.serviceTasks;
import com.telrivik.inviewer.UI.CustomTextView;
import com.telrivik.inviewer.Utility.AppSettings;
import com.telrivik.inviewer.Utility.Constants;
import com.telrivik.inviewer.Utility.UserPrefs;
import com.telrivik.inviewer.adapter.SearchUserListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home screen after sign-in: the signed-in user's followers, the options panel, purchases
 * through BillingProcessor, a banner ad unless ads are removed, and the daily local push.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.btnOptions)
    ImageView btnOptions;
    @BindView(R.id.topPanel)
    RelativeLayout topPanel;
    @BindView(R.id.followers_list)
    ListView followers_List;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.btnRewards)
    CustomTextView btnRewards;
    @BindView(R.id.btnBuy)
    CustomTextView btnBuy;
    @BindView(R.id.btnDownload)
    CustomTextView btnDownload;
    @BindView(R.id.btnLogout)
    CustomTextView btnLogout;
    @BindView(R.id.btnClose)
    CustomTextView btnClose;
    @BindView(R.id.layoutOptions)
    LinearLayout layoutOptions;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.parent_panel)
    CoordinatorLayout parentPanel;

    ArrayList<SearchedUserModel> followers = new ArrayList<>();
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Returning right after logout stops the later steps, which read the user's pk, from
        // running without a user.
        if (AppSettings.getInstance().getUserModel() == null) {
            AppSettings.logout(this);
            return;
        }

        // The adapter holds the same list object that getFollowers later refills, so that list
        // must be changed in place rather than replaced.
        followers_List.setAdapter(new SearchUserListAdapter(this, followers));
        followers_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen follower is passed through the AppSettings singleton rather than the
                // intent, so ZoomActivity reads it from there.
                AppSettings.getInstance().setCurrentUser(followers.get(position));
                startActivity(new Intent(MainActivity.this, ZoomActivity.class));
            }
        });
        topPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        });

        // Billing is set up before any button can call purchase. setupAds reads the remove-ads
        // flag that a later purchase may set.
        setUpInAppBilling();
        setupAds();
        getFollowers();
        scheduleLocalPush();
    }

    private void getFollowers() {
        // Each key becomes a path segment, giving friendships/{pk}/followers/ on the API root.
        String[] keys = new String[]{"" + AppSettings.getInstance().getUserModel().getPk(), "followers"};
        new serviceTasks(Constants.API_URL + "friendships/", keys, new OperationListener() {
            @Override
            public void onRemoteCallComplete(Object jsonObject) {
                try {
                    ArrayList<SearchedUserModel> users = SearchedUserModel.listOf((JSONObject) jsonObject);
                    // Clearing before adding replaces any earlier result, so a repeated load does
                    // not duplicate rows.
                    followers.clear();
                    followers.addAll(users);
                    ((SearchUserListAdapter) followers_List.getAdapter()).notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRemoteErrorOccur(Object exception) {
                ((Exception) exception).printStackTrace();
            }
        }, this).execute();
    }

    /** One alarm, 24 hours ahead, that starts LocalPushReceiver; a new one replaces it. */
    private void scheduleLocalPush() {
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // AlarmManager treats each new alarm as the earlier one rather than a second one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                new Intent(this, LocalPushReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device. INTERVAL_DAY is 86,400,000 ms,
        // so an alarm set at 10:00 is due at 10:00 the next day, though newer Android versions may
        // deliver it somewhat later.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @OnClick({R.id.btnOptions, R.id.btnRewards, R.id.btnBuy, R.id.btnDownload, R.id.btnLogout, R.id.btnClose, R.id.btnZoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOptions:
                layoutOptions.setVisibility(View.VISIBLE);
                break;
            case R.id.btnClose:
                layoutOptions.setVisibility(View.GONE);
                break;
            case R.id.btnZoom:
                startActivity(new Intent(this, ZoomerActivity.class));
                break;
            case R.id.btnDownload:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case R.id.btnBuy:
                // This product id must match the one onProductPurchased compares against; the
                // store's answer returns through onActivityResult.
                billingProcessor.purchase(this, "inremoveads");
                break;
            case R.id.btnRewards:
                new RateDialog(this, new RewardInterface() {
                    @Override
                    public void onRewardAction(int rewardCode) {
                        // Only code 999, which the dialog's unlock button sends, starts the unlock
                        // purchase; any other code is ignored.
                        if (rewardCode == 999)
                            billingProcessor.purchase(MainActivity.this, "keyunlockzoom");
                    }
                }).show();
                break;
            case R.id.btnLogout:
                AppSettings.logout(this);
                break;
        }
    }

    private void setUpInAppBilling() {
        billingProcessor = new BillingProcessor(this, "YOUR_BILLING_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // The remove-ads id must match exactly, while the unlock id below is compared
                // without regard to case.
                if (productId.equals("inremoveads")) {
                    UserPrefs.setBooleanPrefs(Constants.KEYREMOVEADDS, true);
                    // Running setupAds again after the flag is stored hides the banner at once,
                    // without a restart.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BillingProcessor sees every activity result first; only the results it does not claim go
        // on to the default handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupAds() {
        // Runs both at startup and after the remove-ads purchase, so both branches must be able to
        // run on an already set-up banner.
        if (!UserPrefs.getBooleanPrefs(Constants.KEYREMOVEADDS)) {
            MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
            adView.loadAd(new AdRequest.Builder().build());
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
