/*
 * Binds a location row's text view and two divider views to a LocationViewHolder, and unbind
 * clears all three fields.
 */
package com.brivivio.comeup.view.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class LocationViewHolder$$ViewBinder<T extends LocationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View locationItem = finder.findOptionalView(source, R.id.locationItem, null);
    target.locationItem = (TextView) finder.castView(locationItem, R.id.locationItem, "field 'locationItem'");
    View divider = finder.findOptionalView(source, R.id.divider, null);
    target.divider = divider;
    // The last_divider field is bound from the id lastLine, not from an id named after the field.
    View last_divider = finder.findOptionalView(source, R.id.lastLine, null);
    target.last_divider = last_divider;
  }

  @Override public void unbind(T target) {
    target.locationItem = null;
    target.divider = null;
    target.last_divider = null;
  }
}
