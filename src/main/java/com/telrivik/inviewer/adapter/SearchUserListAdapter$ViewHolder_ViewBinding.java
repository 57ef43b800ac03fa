/*
 * Wires the five child views of a search-result row to a holder's fields, and later releases them.
 * The constructor finds each view by id in the row and assigns it to the target. unbind nulls
 * those fields and the target, so each binding can be released only once.
 */
package com.telrivik.inviewer.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrivik.inviewer.R;
import com.telrivik.inviewer.UI.CircleImageView;
import com.telrivik.inviewer.UI.CustomTextView;

public class SearchUserListAdapter$ViewHolder_ViewBinding<T extends SearchUserListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchUserListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view is not of the expected type.
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.ivProfilePic, "field 'ivProfilePic'", CircleImageView.class);
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", CustomTextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", CustomTextView.class);
    target.tvSocialContext = Utils.findRequiredViewAsType(source, R.id.tvSocialContext, "field 'tvSocialContext'", CustomTextView.class);
    target.tvByLine = Utils.findRequiredViewAsType(source, R.id.tvByLine, "field 'tvByLine'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProfilePic = null;
    target.tvFullname = null;
    target.tvUsername = null;
    target.tvSocialContext = null;
    target.tvByLine = null;

    this.target = null;
  }
}
