/*
 * Connects ZoomerActivity to its layout. The constructor looks up seven views under the given root
 * and assigns them to the activity's annotated fields. It also routes clicks on btnBack,
 * btnSearchFrag and btnFavFrag to onViewClicked, where the view id selects the action. unbind
 * clears those fields and listeners and then nulls the target, so a second call throws.
 */
package com.telrivik.inviewer;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivik.inviewer.UI.CustomBoldTextView;
import com.telrivik.inviewer.UI.NonSwipeableViewPager;

public class ZoomerActivity_ViewBinding<T extends ZoomerActivity> implements Unbinder {
    protected T target;

    /**
     * These references are held only so unbind can detach the listeners set on the three clickable
     * views.
     */
    private View btnBackView;
    private View btnSearchFragView;
    private View btnFavFragView;

    public ZoomerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id throws at bind time with a message naming the field and method, instead of
        // leaving btnBack null.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // The debouncing listener collapses a quick double tap into one onViewClicked call, which
        // receives the clicked view so it can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomBoldTextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", CoordinatorLayout.class);
        // The pager is bound as a plain field; setupPager attaches its adapter and page listener
        // after binding.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NonSwipeableViewPager.class);
        view = Utils.findRequiredView(source, R.id.btnSearchFrag, "field 'btnSearchFrag' and method 'onViewClicked'");
        target.btnSearchFrag = Utils.castView(view, R.id.btnSearchFrag, "field 'btnSearchFrag'", ImageView.class);
        btnSearchFragView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFavFrag, "field 'btnFavFrag' and method 'onViewClicked'");
        target.btnFavFrag = Utils.castView(view, R.id.btnFavFrag, "field 'btnFavFrag'", ImageView.class);
        btnFavFragView = view;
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
        // A null target means unbind has already run, so the call fails instead of clearing things
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnBack = null;
        target.tvTitle = null;
        target.topLayout = null;
        target.parentPanel = null;
        target.viewpager = null;
        target.btnSearchFrag = null;
        target.btnFavFrag = null;

        // Removing each listener before dropping the reference matters because every anonymous
        // listener captures the target, and would keep the activity reachable from its view.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnSearchFragView.setOnClickListener(null);
        btnSearchFragView = null;
        btnFavFragView.setOnClickListener(null);
        btnFavFragView = null;

        this.target = null;
    }
}
