/*
 * Connects the views in a PreviewActivity's layout to that activity's fields. bind looks up each
 * of the fourteen fields' views by resource id in the given source, casts it to the field's
 * declared type and assigns it. unbind sets the same fourteen fields back to null. The activity's
 * own view lookups only work after its layout has been set, so bind has to run after that and
 * before any field is read.
 */
package com.brivivio.comeup.activity.registration;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup has two steps. findRequiredView fetches the view and throws if the id is not in
   * the source; the quoted "field '…'" text names the field in that error. castView then converts
   * the view to the field's type. Because of this, a missing or wrongly typed view fails here, not
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until it is cast
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.postImage, "field 'postImage'");
    target.postImage = finder.castView(view, R.id.postImage, "field 'postImage'");
    view = finder.findRequiredView(source, R.id.eventTitle, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, R.id.eventTitle, "field 'eventTitle'");
    view = finder.findRequiredView(source, R.id.event_address, "field 'event_address'");
    target.event_address = finder.castView(view, R.id.event_address, "field 'event_address'");
    view = finder.findRequiredView(source, R.id.eventDate, "field 'eventDate'");
    target.eventDate = finder.castView(view, R.id.eventDate, "field 'eventDate'");
    view = finder.findRequiredView(source, R.id.event_description, "field 'event_description'");
    target.event_description = finder.castView(view, R.id.event_description, "field 'event_description'");
    view = finder.findRequiredView(source, R.id.host_pic, "field 'host_pic'");
    target.host_pic = finder.castView(view, R.id.host_pic, "field 'host_pic'");
    view = finder.findRequiredView(source, R.id.host_name, "field 'host_name'");
    target.host_name = finder.castView(view, R.id.host_name, "field 'host_name'");
    view = finder.findRequiredView(source, R.id.host_status, "field 'host_status'");
    target.host_status = finder.castView(view, R.id.host_status, "field 'host_status'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.preview_registerBtn, "field 'preview_registerBtn'");
    target.preview_registerBtn = finder.castView(view, R.id.preview_registerBtn, "field 'preview_registerBtn'");
    view = finder.findRequiredView(source, R.id.postField, "field 'postField'");
    target.postField = finder.castView(view, R.id.postField, "field 'postField'");
    view = finder.findRequiredView(source, R.id.previe_getTicketField, "field 'previe_getTicketField'");
    target.previe_getTicketField = finder.castView(view, R.id.previe_getTicketField, "field 'previe_getTicketField'");
    view = finder.findRequiredView(source, R.id.preview_getTicketBtn, "field 'preview_getTicketBtn'");
    target.preview_getTicketBtn = finder.castView(view, R.id.preview_getTicketBtn, "field 'preview_getTicketBtn'");
    view = finder.findRequiredView(source, R.id.categoryText, "field 'categoryText'");
    target.categoryText = finder.castView(view, R.id.categoryText, "field 'categoryText'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds the views after unbinding;
   * reading a field after this gives null.
   */
  @Override public void unbind(T target) {
    target.postImage = null;
    target.eventTitle = null;
    target.event_address = null;
    target.eventDate = null;
    target.event_description = null;
    target.host_pic = null;
    target.host_name = null;
    target.host_status = null;
    target.actionBar = null;
    target.preview_registerBtn = null;
    target.postField = null;
    target.previe_getTicketField = null;
    target.preview_getTicketBtn = null;
    target.categoryText = null;
  }
}
