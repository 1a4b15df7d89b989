/*
 * Wires InviteOptionActivity's five view fields to views found by id in a given source, and later
 * clears them. bind looks up each id through the Finder and casts the view to the field's type.
 * unbind nulls the same five fields so the activity stops holding the views.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class InviteOptionActivity$$ViewBinder<T extends com.brivivio.comeup.activity.InviteOptionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, so a missing view or a failed cast reports
   * which field broke. The Finder's required lookup fails for a missing view rather than leaving
   * the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inviteBtn, "field 'inviteBtn'");
    target.inviteBtn = finder.castView(view, R.id.inviteBtn, "field 'inviteBtn'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.eventImage, "field 'eventImage'");
    target.eventImage = finder.castView(view, R.id.eventImage, "field 'eventImage'");
  }

  /**
   * This must mirror bind. Any field added there needs a matching null here, or that view stays
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.inviteBtn = null;
    target.shareBtn = null;
    target.closeBtn = null;
    target.textTitle = null;
    target.eventImage = null;
  }
}
