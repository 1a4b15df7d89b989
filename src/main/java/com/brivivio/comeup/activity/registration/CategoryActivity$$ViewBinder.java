/*
 * Connects the three view fields of CategoryActivity to views in its layout. For each id, bind
 * calls findRequiredView, whose string names the field in its error if the view is missing, and
 * then castView converts the view to the field's type. unbind sets the same three fields back to
 * null, so the activity no longer holds its views.
 */
package com.brivivio.comeup.activity.registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catagoryList, "field 'catagoryList'");
    target.catagoryList = finder.castView(view, R.id.catagoryList, "field 'catagoryList'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
  }

  @Override public void unbind(T target) {
    target.catagoryList = null;
    target.backBtn = null;
    target.saveBtn = null;
  }
}
