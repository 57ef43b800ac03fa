/*
 * Butter Knife binding for LoginActivity that fills its webview and mainLayout fields from source.
 * It attaches no click listeners. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.telrivik.inviewer;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    }

    public void unbind() {
        T target = this.target;
        // Null target signals a completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.webview = null;
        target.mainLayout = null;
        this.target = null;
    }
}
