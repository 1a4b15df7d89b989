/*
 * Binds the invitation screen's views to the activity's fields. bind looks up the list and the
 * action bar as required views, and a missing one fails with the quoted field description; unbind
 * clears all three references so the activity no longer holds them.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class InvitationActivity$$ViewBinder<T extends com.brivivio.comeup.activity.InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_Invitations, "field 'invitationView'");
    target.invitationView = finder.castView(view, R.id.recyclerView_Invitations, "field 'invitationView'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    // The refresh layout is looked up as optional, so a layout without it leaves the field null
    // instead of failing.
    view = finder.findOptionalView(source, R.id.refreshLayout, null);
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.invitationView = null;
    target.actionBar = null;
    target.refreshLayout = null;
  }
}
