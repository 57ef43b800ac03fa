/*
 * Binds SplashActivity's fields to views found under a source view, and sends clicks on the login,
 * cancel and accept buttons to the activity's onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. It keeps the three clickable views so
 * their listeners can be removed later. unbind releases everything, and it works only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.telrivik.inviewer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivik.inviewer.UI.CustomBoldTextView;
import com.telrivik.inviewer.UI.CustomTextView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind; a null value marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener after target.btnLogin has been
   * nulled.
   */
  private View btnLoginView;

  private View btnCancelView;

  private View btnAcceptView;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, putting the quoted description
    // in the message, so a layout lacking any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", CustomBoldTextView.class);
    btnLoginView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons share one handler, and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", CustomBoldTextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onViewClicked'");
    target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", CustomBoldTextView.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacyLayout, "field 'privacyLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.splashLayout = null;
    target.btnCancel = null;
    target.btnAccept = null;
    target.privacyLayout = null;
    target.mainLayout = null;
    target.tvPolicy = null;

    // Listeners are cleared before the view references are dropped, because each anonymous
    // listener captures target and would otherwise keep the activity reachable from its view.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;

    this.target = null;
  }
}
