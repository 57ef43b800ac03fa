/*
 * Connects ZoomActivity to the views of its inflated layout, and later releases them. The
 * constructor looks up each view by id under the given root and stores a typed reference in the
 * activity's field. It also routes clicks on six views to the activity's single onViewClicked
 * handler. unbind reverses all of this and nulls the target, so it can run only once per binding;
 * a second call throws.
 */
package com.telrivik.inviewer;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.NativeExpressAdView;
import com.telrivik.inviewer.UI.CustomBoldTextView;
import com.telrivik.inviewer.UI.CustomTextView;

public class ZoomActivity_ViewBinding<T extends ZoomActivity> implements Unbinder {
    protected T target;

    /**
     * These references exist only so unbind can detach the click listeners. btnBack, btnZoom and
     * btnVisit have no field in the activity, so the binder's reference is the only one kept for
     * them.
     */
    private View profilePicView;
    private View tvLinkView;
    private View btnFavView;
    private View btnBackView;
    private View btnZoomView;
    private View btnVisitView;

    public ZoomActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomBoldTextView.class);
        // A required lookup throws when the id is absent from the layout, and its message names
        // the field and method given here. A layout that drops one of these ids therefore fails at
        // bind time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.profile_pic, "field 'profilePic' and method 'onViewClicked'");
        target.profilePic = Utils.castView(view, R.id.profile_pic, "field 'profilePic'", ImageView.class);
        profilePicView = view;
        // The debouncing listener drops a repeat click that comes before the first has been
        // handled, so a quick double tap calls onViewClicked once. The handler tells the sources
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", CustomTextView.class);
        target.tvByLine = Utils.findRequiredViewAsType(source, R.id.tvByLine, "field 'tvByLine'", CustomTextView.class);
        target.tvSocialContext = Utils.findRequiredViewAsType(source, R.id.tvSocialContext, "field 'tvSocialContext'", CustomTextView.class);
        // Like profilePic, tvLink is both stored as a field and made clickable, so the one lookup
        // serves both purposes.
        view = Utils.findRequiredView(source, R.id.tvLink, "field 'tvLink' and method 'onViewClicked'");
        target.tvLink = Utils.castView(view, R.id.tvLink, "field 'tvLink'", CustomBoldTextView.class);
        tvLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutExternal = Utils.findRequiredViewAsType(source, R.id.layoutExternal, "field 'layoutExternal'", LinearLayout.class);
        target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tvPhotosCount, "field 'tvPhotosCount'", CustomBoldTextView.class);
        target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tvFollowerCount, "field 'tvFollowerCount'", CustomBoldTextView.class);
        target.tvFollowingCount = Utils.findRequiredViewAsType(source, R.id.tvFollowingCount, "field 'tvFollowingCount'", CustomBoldTextView.class);
        target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", RelativeLayout.class);
        // The ad view is bound as a plain field with no listener; only views passed to
        // setOnClickListener here reach onViewClicked.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", NativeExpressAdView.class);
        view = Utils.findRequiredView(source, R.id.btnFav, "field 'btnFav' and method 'onViewClicked'");
        target.btnFav = Utils.castView(view, R.id.btnFav, "field 'btnFav'", ImageView.class);
        btnFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", CoordinatorLayout.class);
        // These three views are bound for their clicks only. The activity gets no field for them,
        // so the binder's own reference is all unbind has to work with.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnZoom, "method 'onViewClicked'");
        btnZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVisit, "method 'onViewClicked'");
        btnVisitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already released, so a repeated unbind throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding views of a layout that may be torn
        // down.
        target.tvTitle = null;
        target.profilePic = null;
        target.desc = null;
        target.tvByLine = null;
        target.tvSocialContext = null;
        target.tvLink = null;
        target.layoutExternal = null;
        target.tvPhotosCount = null;
        target.tvFollowerCount = null;
        target.tvFollowingCount = null;
        target.profileLayout = null;
        target.adView = null;
        target.btnFav = null;
        target.mainLayout = null;
        target.parentPanel = null;

        // Each listener is removed before its reference is dropped, because every anonymous
        // listener captures the target and would keep the activity reachable from the view.
        profilePicView.setOnClickListener(null);
        profilePicView = null;
        tvLinkView.setOnClickListener(null);
        tvLinkView = null;
        btnFavView.setOnClickListener(null);
        btnFavView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnZoomView.setOnClickListener(null);
        btnZoomView = null;
        btnVisitView.setOnClickListener(null);
        btnVisitView = null;

        // This is cleared last, and it is the value the guard at the top of unbind tests.
        this.target = null;
    }
}
