/*
 * Binds ImageViewZoomActivity's image view and exit button by id, and wires the exit button's
 * clicks to finishActivity; unbind clears both fields.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class ImageViewZoomActivity$$ViewBinder<T extends ImageViewZoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.exitBtn, "field 'exitBtn' and method 'finishActivity'");
    target.exitBtn = finder.castView(view, R.id.exitBtn, "field 'exitBtn'");
    // The listener is set on the found view itself, and the debouncing base class drops rapid
    // repeat clicks so that one double tap does not run finishActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.exitBtn = null;
  }
}
