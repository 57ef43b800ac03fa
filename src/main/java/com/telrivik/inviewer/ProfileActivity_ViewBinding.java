/*
 * Butter Knife binding for ProfileActivity. It fills the two text fields, the image, the ad and
 * the two layout fields from source. It also gives the back, download and Instagram buttons
 * debouncing listeners that forward to target.onViewClicked, where they are told apart by id.
 * unbind nulls the fields, detaches the three listeners and drops target, and throws if called
 * again.
 */
package com.telrivik.inviewer;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.NativeExpressAdView;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
    protected T target;
    /**
     * These three views have no target fields, so these references are all unbind has to detach
     * their listeners.
     */
    private View btnBackView;
    private View btnDownloadView;
    private View btnVisitInstagramView;

    public ProfileActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", ImageView.class);
        target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", TextView.class);
        // This must be a NativeExpressAdView because setupAds calls loadAd on it.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", NativeExpressAdView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        // setAnimation reads this view's background, so the binding must complete before that call
        // in onCreate.
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", CoordinatorLayout.class);
        // The three buttons are bound in the order back, download, Instagram. This order does not
        // affect dispatch, which switches on the view id.
        View view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDownload, "method 'onViewClicked'");
        btnDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVisitInstagram, "method 'onViewClicked'");
        btnVisitInstagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvUsername = null;
        target.ivProfilePic = null;
        target.tvFullname = null;
        target.adView = null;
        target.mainLayout = null;
        target.parentPanel = null;
        // Removing the listeners stops stale button views from invoking onViewClicked on a
        // finished activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnDownloadView.setOnClickListener(null);
        btnDownloadView = null;
        btnVisitInstagramView.setOnClickListener(null);
        btnVisitInstagramView = null;
        // Nulling target last makes any later unbind throw.
        this.target = null;
    }
}
