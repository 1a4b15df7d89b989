/*
 * Binds LocationActivity's view fields to the views in its inflated layout and releases them
 * again. bind looks up each id on the source, checks it is present, casts it to the field's
 * declared type and assigns it to the target. unbind sets the same ten fields back to null.
 */
package com.brivivio.comeup.activity.registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.fontview.NotoEditText;

/**
 * The type parameter lets this binder serve LocationActivity or any subclass, since it only
 * touches fields declared on LocationActivity.
 */
public class LocationActivity$$ViewBinder<T extends com.brivivio.comeup.activity.registration.LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each pair of calls first finds the view by id,
    // failing with the quoted field description if it is absent, then casts it to the field's
    // type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.locationList, "field 'locationList'");
    target.locationList = (RecyclerView) finder.castView(view, R.id.locationList, "field 'locationList'");
    view = (View) finder.findRequiredView(source, R.id.locationInput, "field 'locationInput'");
    target.locationInput = (NotoEditText) finder.castView(view, R.id.locationInput, "field 'locationInput'");
    view = (View) finder.findRequiredView(source, R.id.recentGuideText, "field 'recentGuideText'");
    target.recentGuideText = (TextView) finder.castView(view, R.id.recentGuideText, "field 'recentGuideText'");
    view = (View) finder.findRequiredView(source, R.id.listContent, "field 'listContent'");
    target.listContent = (LinearLayout) finder.castView(view, R.id.listContent, "field 'listContent'");
    // The mapContent field is bound to R.id.mapField, not to an id with the field's own name.
    view = (View) finder.findRequiredView(source, R.id.mapField, "field 'mapContent'");
    target.mapContent = (FrameLayout) finder.castView(view, R.id.mapField, "field 'mapContent'");
    view = (View) finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageButton) finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
    view = (View) finder.findRequiredView(source, R.id.setLocationGuideText, "field 'setLocationGuideText'");
    target.setLocationGuideText = (TextView) finder.castView(view, R.id.setLocationGuideText, "field 'setLocationGuideText'");
    view = (View) finder.findRequiredView(source, R.id.myLocationBtn, "field 'myLocationBtn'");
    target.myLocationBtn = (ImageButton) finder.castView(view, R.id.myLocationBtn, "field 'myLocationBtn'");
    view = (View) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = (TextView) finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    // The back button is found through the shared action bar id rather than an id specific to this
    // screen.
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views, so any code that
    // reads them after unbind sees null.
    target.locationList = null;
    target.locationInput = null;
    target.recentGuideText = null;
    target.listContent = null;
    target.mapContent = null;
    target.clearBtn = null;
    target.setLocationGuideText = null;
    target.myLocationBtn = null;
    target.saveBtn = null;
    target.backBtn = null;
  }
}
