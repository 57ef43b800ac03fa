/*
 * Butter Knife binding for NotificationAcvitity. It fills the icon, message and accept fields and
 * routes accept and cancel clicks to target.onViewClicked through debouncing listeners. unbind
 * reverses this and rejects a second call.
 */
package com.telrivik.inviewer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivik.inviewer.UI.CustomTextView;

public class NotificationAcvitity_ViewBinding<T extends NotificationAcvitity> implements Unbinder {
    protected T target;
    private View btnAcceptView;
    private View btnCancelView;

    public NotificationAcvitity_ViewBinding(T target, View source) {
        this.target = target;
        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", ImageView.class);
        target.tvNotiMsg = Utils.findRequiredViewAsType(source, R.id.tvNotiMsg, "field 'tvNotiMsg'", CustomTextView.class);
        // The accept button is both a target field and a click source. A single lookup feeds
        // castView and the listener.
        View view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onViewClicked'");
        target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", CustomTextView.class);
        btnAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel button gets a listener but no target field, so btnCancelView is its only
        // reference.
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivAppIcon = null;
        target.tvNotiMsg = null;
        target.btnAccept = null;
        // Listeners are detached through the private references, which still hold the views after
        // target's fields are nulled.
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        this.target = null;
    }
}
