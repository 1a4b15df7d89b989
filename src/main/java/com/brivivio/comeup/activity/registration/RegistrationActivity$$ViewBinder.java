/*
 * Copies references to the registration screen's views into the activity's fields and clears them
 * again. bind finds each view by its resource id in the given source, casts it to the field's
 * declared type and assigns it. unbind sets the same fields back to null. Both methods cover the
 * same set of fields, so a field added to one has to be added to the other. The activity's view
 * fields hold real views only between a bind and the next unbind.
 */
package com.brivivio.comeup.activity.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

/**
 * The type parameter lets this binder fill the fields of the registration activity or of any
 * subclass of it.
 */
public class RegistrationActivity$$ViewBinder<T extends com.brivivio.comeup.activity.registration.RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses the required variant, so a layout without one of these ids fails during
   * binding instead of leaving a null field. The quoted field name identifies the missing view in
   * that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, because each view is needed only until it is
    // cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.registerImageBtn, "field 'registerImageBtn'");
    // castView checks the view against the field's type; a layout where this id is not a
    // RelativeLayout fails here with the id and field name.
    target.registerImageBtn = (RelativeLayout) finder.castView(view, R.id.registerImageBtn, "field 'registerImageBtn'");
    view = finder.findRequiredView(source, R.id.imgDeleteBtn, "field 'imgDeleteBtn'");
    target.imgDeleteBtn = (ImageView) finder.castView(view, R.id.imgDeleteBtn, "field 'imgDeleteBtn'");
    view = finder.findRequiredView(source, R.id.eventImage, "field 'eventImage'");
    target.eventImage = (ImageView) finder.castView(view, R.id.eventImage, "field 'eventImage'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    // The layout must use the app's own ActionBarView at this id, or the cast fails.
    target.actionBar = (ActionBarView) finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.uploadprogressbar, "field 'uploadprogressbar'");
    target.uploadprogressbar = (ProgressBar) finder.castView(view, R.id.uploadprogressbar, "field 'uploadprogressbar'");
    view = finder.findRequiredView(source, R.id.categoryField, "field 'categoryField'");
    target.categoryField = (RelativeLayout) finder.castView(view, R.id.categoryField, "field 'categoryField'");
    view = finder.findRequiredView(source, R.id.description_field, "field 'description_field'");
    target.description_field = (RelativeLayout) finder.castView(view, R.id.description_field, "field 'description_field'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.previewBtn, "field 'previewBtn'");
    target.previewBtn = (TextView) finder.castView(view, R.id.previewBtn, "field 'previewBtn'");
    view = finder.findRequiredView(source, R.id.registBtn, "field 'registBtn'");
    target.registBtn = (TextView) finder.castView(view, R.id.registBtn, "field 'registBtn'");
    view = finder.findRequiredView(source, R.id.titleIcon, "field 'titleIcon'");
    target.titleIcon = (ImageView) finder.castView(view, R.id.titleIcon, "field 'titleIcon'");
    view = finder.findRequiredView(source, R.id.registerEvent_title_field, "field 'registerEvent_title_field'");
    // This container starts empty; the activity fills it with ticket title rows at run time.
    target.registerEvent_title_field = (LinearLayout) finder.castView(view, R.id.registerEvent_title_field, "field 'registerEvent_title_field'");
    view = finder.findRequiredView(source, R.id.eventTitleView, "field 'eventTitleView'");
    // This is the only editable text field bound here; the activity attaches a text watcher to it
    // after binding.
    target.eventTitleView = (EditText) finder.castView(view, R.id.eventTitleView, "field 'eventTitleView'");
    view = finder.findRequiredView(source, R.id.scheduleIcon, "field 'scheduleIcon'");
    target.scheduleIcon = (ImageView) finder.castView(view, R.id.scheduleIcon, "field 'scheduleIcon'");
    view = finder.findRequiredView(source, R.id.startDay, "field 'startDay'");
    target.startDay = (TextView) finder.castView(view, R.id.startDay, "field 'startDay'");
    view = finder.findRequiredView(source, R.id.endDay, "field 'endDay'");
    target.endDay = (TextView) finder.castView(view, R.id.endDay, "field 'endDay'");
    view = finder.findRequiredView(source, R.id.category_text, "field 'category_text'");
    target.category_text = (TextView) finder.castView(view, R.id.category_text, "field 'category_text'");
    view = finder.findRequiredView(source, R.id.locationIcon, "field 'locationIcon'");
    target.locationIcon = (ImageView) finder.castView(view, R.id.locationIcon, "field 'locationIcon'");
    view = finder.findRequiredView(source, R.id.locationText, "field 'locationText'");
    target.locationText = (TextView) finder.castView(view, R.id.locationText, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.LocationField, "field 'LocationField'");
    // The field name with a capital L must match the activity's field exactly for this assignment
    // to compile.
    target.LocationField = (RelativeLayout) finder.castView(view, R.id.LocationField, "field 'LocationField'");
    view = finder.findRequiredView(source, R.id.tickIcon, "field 'tickIcon'");
    target.tickIcon = (ImageView) finder.castView(view, R.id.tickIcon, "field 'tickIcon'");
    view = finder.findRequiredView(source, R.id.ticket_field, "field 'ticket_field'");
    target.ticket_field = (RelativeLayout) finder.castView(view, R.id.ticket_field, "field 'ticket_field'");
  }

  /**
   * Clears the same fields bind set, in the same order, so the activity no longer holds references
   * to these views.
   */
  @Override public void unbind(T target) {
    target.registerImageBtn = null;
    target.imgDeleteBtn = null;
    target.eventImage = null;
    target.actionBar = null;
    target.uploadprogressbar = null;
    target.categoryField = null;
    target.description_field = null;
    target.description = null;
    target.previewBtn = null;
    target.registBtn = null;
    target.titleIcon = null;
    target.registerEvent_title_field = null;
    target.eventTitleView = null;
    target.scheduleIcon = null;
    target.startDay = null;
    target.endDay = null;
    target.category_text = null;
    target.locationIcon = null;
    target.locationText = null;
    target.LocationField = null;
    target.tickIcon = null;
    target.ticket_field = null;
  }
}
