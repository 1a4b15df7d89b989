/*
 * Fills a list row holder's fields from the inflated row view and clears them in unbind. Unlike
 * the activity binder, every lookup here is optional: a missing id leaves the field null instead
 * of failing, which matches the fields being marked nullable on the holder.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class EventLikelistActivity$ViewHolder$$ViewBinder<T extends EventLikelistActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A null view passes through the cast as null, so only a view of the wrong type, not an absent
    // one, makes the bind fail.
    view = finder.findOptionalView(source, R.id.profile_pic, null);
    target.profilePic = (ImageView) finder.castView(view, R.id.profile_pic, "field 'profilePic'");
    view = finder.findOptionalView(source, R.id.profile_name, null);
    target.profileName = (TextView) finder.castView(view, R.id.profile_name, "field 'profileName'");
    view = finder.findOptionalView(source, R.id.profile_status, null);
    target.profileStatus = (TextView) finder.castView(view, R.id.profile_status, "field 'profileStatus'");
    view = finder.findOptionalView(source, R.id.guest, null);
    // The row's clickable area needs no cast because its field is a plain View.
    target.guest = view;
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findOptionalView(source, R.id.guest_type, null);
    target.guestType = (ImageView) finder.castView(view, R.id.guest_type, "field 'guestType'");
  }

  @Override public void unbind(T target) {
    target.profilePic = null;
    target.profileName = null;
    target.profileStatus = null;
    target.guest = null;
    target.progressBar = null;
    target.guestType = null;
  }
}
