/*
 * A lazily created singleton. The user model lives in UserPrefs as JSON, while the user picked
 * from a list lives only in memory and is lost with the process. Static helpers sign out, read the
 * system navigation-bar resources, show one shared progress dialog, shorten counts and hide the
 * keyboard. DialogStart and DialogStop share the single static progressDialog, so each start
 * replaces any dialog already open.
 */
package com.telrivik.inviewer.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.telrivik.inviewer.POJO.SearchedUserModel;
import com.telrivik.inviewer.POJO.SelfInfoModel;
import com.telrivik.inviewer.R;
import com.telrivik.inviewer.SplashActivity;

/**
 * Holds the signed-in user (kept in prefs, so it survives a restart) and the user picked in a
 * list, with small screen and dialog helpers.
 */
public class AppSettings {

    private static AppSettings instance;
    /**
     * At most one progress dialog exists at a time, and it keeps the Context that created it until
     * DialogStop drops it.
     */
    private static ProgressDialog progressDialog;
    private SearchedUserModel currentUser;

    public static AppSettings getInstance() {
        if (instance == null)
            instance = new AppSettings();
        return instance;
    }

    public SelfInfoModel getUserModel() {
        String json = UserPrefs.getStringPrefs(Constants.KEYUSERMODEL);
        // An empty stored string means no user. Each call parses the JSON afresh, so changes to
        // the returned object are kept only if it is passed back to setUserModel.
        return json.equals("") ? null : new Gson().fromJson(json, SelfInfoModel.class);
    }

    public void setUserModel(SelfInfoModel userModel) {
        // Null is stored as an empty string, which getUserModel reads back as null.
        UserPrefs.setStringPrefs(Constants.KEYUSERMODEL, userModel == null ? "" : new Gson().toJson(userModel));
    }

    public SearchedUserModel getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(SearchedUserModel currentUser) {
        this.currentUser = currentUser;
    }

    /** Signs out: the stored cookie and user are cleared and the launcher opens on a new task. */
    public static void logout(Activity activity) {
        UserPrefs.setStringPrefs(Constants.KEYCOOKIE, "");
        getInstance().setUserModel(null);
        // The WebView cookies are removed too; otherwise the sign-in page could hand back the old
        // session cookies on the next login.
        CookieManager.getInstance().removeAllCookies(null);
        activity.startActivity(new Intent(activity, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static boolean hasNavBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier gives 0 when the system has no such resource, and in that case the answer
        // is false.
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void DialogStart(Context context) {
        // Closing any earlier dialog first keeps two spinners from stacking on top of each other.
        DialogStop();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void DialogStop() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** 999 stays "999"; 1234 gives "1.2K" and 2500000 "2.5M", cut to one decimal, not rounded. */
    public static String getShorterCount(long count) {
        if (count < 1000)
            return String.valueOf(count);
        // This is integer division: 1234 / 1000 is 1 and 1234 % 1000 / 100 is 2, giving "1.2K";
        // 999999 gives "999.9K".
        if (count < 1000000)
            return count / 1000 + "." + count % 1000 / 100 + "K";
        // 2500000 / 1000000 is 2 and 500000 / 100000 is 5, giving "2.5M". There is no larger unit,
        // so 3000000000 gives "3000.0M".
        return count / 1000000 + "." + count % 1000000 / 100000 + "M";
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
