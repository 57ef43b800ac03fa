/*
 * Butter Knife binding for MainActivity. Seven buttons get debouncing listeners that all forward
 * to target.onViewClicked, and the remaining views only fill target fields. Each listener-bearing
 * view is also kept in a private field so unbind can detach it. unbind nulls the target's fields,
 * then clears the listeners, then drops target. A repeated call throws.
 */
package com.telrivik.inviewer;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.telrivik.inviewer.UI.CustomTextView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;
    /**
     * These seven view references exist only for unbind. Six of them alias target fields;
     * btnZoomView is the sole reference to its button.
     */
    private View btnOptionsView;
    private View btnRewardsView;
    private View btnBuyView;
    private View btnDownloadView;
    private View btnLogoutView;
    private View btnCloseView;
    private View btnZoomView;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        // One lookup serves both roles: castView checks the view's type for the field, and the
        // same view receives the listener. castView throws if the view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.btnOptions, "field 'btnOptions' and method 'onViewClicked'");
        target.btnOptions = Utils.castView(view, R.id.btnOptions, "field 'btnOptions'", ImageView.class);
        btnOptionsView = view;
        // All listeners call the same onViewClicked, so the activity must dispatch on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings with no click handling.
        target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
        target.followers_List = Utils.findRequiredViewAsType(source, R.id.followers_list, "field 'followers_List'", ListView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnRewards, "field 'btnRewards' and method 'onViewClicked'");
        target.btnRewards = Utils.castView(view, R.id.btnRewards, "field 'btnRewards'", CustomTextView.class);
        btnRewardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", CustomTextView.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onViewClicked'");
        target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", CustomTextView.class);
        btnDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onViewClicked'");
        target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", CustomTextView.class);
        btnLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", CustomTextView.class);
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layoutOptions, "field 'layoutOptions'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        // The layout id here is parent_panel, unlike parentPanel used by the other bindings in
        // this package.
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parent_panel, "field 'parentPanel'", CoordinatorLayout.class);
        // btnZoom is bound only to the click handler, so target gets no field for it.
        view = Utils.findRequiredView(source, R.id.btnZoom, "method 'onViewClicked'");
        btnZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Unbinding happens in three stages: target fields first, then listener removal through the
     * private references, and finally target itself.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnOptions = null;
        target.topPanel = null;
        target.followers_List = null;
        target.adView = null;
        target.bottomLayout = null;
        target.btnRewards = null;
        target.btnBuy = null;
        target.btnDownload = null;
        target.btnLogout = null;
        target.btnClose = null;
        target.layoutOptions = null;
        target.mainLayout = null;
        target.parentPanel = null;
        // The listener views are cleared through the private copies because target's fields are
        // already null at this point.
        btnOptionsView.setOnClickListener(null);
        btnOptionsView = null;
        btnRewardsView.setOnClickListener(null);
        btnRewardsView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        btnDownloadView.setOnClickListener(null);
        btnDownloadView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnZoomView.setOnClickListener(null);
        btnZoomView = null;
        // After this line any further unbind throws IllegalStateException.
        this.target = null;
    }
}
