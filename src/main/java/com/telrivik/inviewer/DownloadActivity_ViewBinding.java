/*
 * Butter Knife binding for DownloadActivity. The constructor looks up each view in source, stores
 * it in the matching field of target, and wires the back and logout buttons to
 * target.onViewClicked. unbind undoes all of this. One instance serves one bind/unbind cycle:
 * build it once, then call unbind once. A second unbind throws.
 */
package com.telrivik.inviewer;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.NativeExpressAdView;
import com.telrivik.inviewer.UI.CircleImageView;
import com.telrivik.inviewer.UI.CustomTextView;
import com.telrivik.inviewer.UI.ExpandableHeightListView;

public class DownloadActivity_ViewBinding<T extends DownloadActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the back button's listener, because target has no field for
     * this button.
     */
    private View btnBackView;
    private View btnLogoutView;

    public DownloadActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted description names the binding in that error message.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", CoordinatorLayout.class);
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
        target.nativeAd = Utils.findRequiredViewAsType(source, R.id.nativeAd, "field 'nativeAd'", NativeExpressAdView.class);
        target.lvApps = Utils.findRequiredViewAsType(source, R.id.lvApps, "field 'lvApps'", ExpandableHeightListView.class);
        target.btnApp1 = Utils.findRequiredViewAsType(source, R.id.btnApp1, "field 'btnApp1'", CustomTextView.class);
        target.btnApp2 = Utils.findRequiredViewAsType(source, R.id.btnApp2, "field 'btnApp2'", CustomTextView.class);
        target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotionLayout, "field 'promotionLayout'", LinearLayout.class);
        // The button is looked up only to attach a listener. The description mentions just the
        // method because no target field receives it.
        View view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        btnBackView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
        // onViewClicked. The activity then tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
        btnLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mainLayout = null;
        target.parentPanel = null;
        target.profilePic = null;
        target.nativeAd = null;
        target.lvApps = null;
        target.btnApp1 = null;
        target.btnApp2 = null;
        target.promotionLayout = null;
        // Clearing the listeners stops the retained button views from calling back into an
        // activity whose bindings are gone.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
        // Nulling target last is what makes a later unbind hit the already-cleared check.
        this.target = null;
    }
}
