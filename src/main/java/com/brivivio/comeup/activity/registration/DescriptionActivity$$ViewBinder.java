/*
 * Connects the edit field and the two buttons of DescriptionActivity to their layout views. bind
 * finds each id with findRequiredView, whose string names the field if the view is missing, then
 * castView converts the view to the field's type. unbind clears all three fields so the activity
 * stops holding references to its views.
 */
package com.brivivio.comeup.activity.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class DescriptionActivity$$ViewBinder<T extends DescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description_edit_view, "field 'description_edit_view'");
    target.description_edit_view = finder.castView(view, R.id.description_edit_view, "field 'description_edit_view'");
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  @Override public void unbind(T target) {
    target.description_edit_view = null;
    target.saveBtn = null;
    target.backBtn = null;
  }
}
