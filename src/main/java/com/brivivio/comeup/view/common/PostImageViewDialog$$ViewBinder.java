/*
 * ButterKnife binder for PostImageViewDialog. bind finds the back button, OK text and image view
 * by id in source and assigns them to the dialog's public fields, and unbind sets those fields to
 * null. Every id is required, so a layout lacking one makes bind throw.
 */
package com.brivivio.comeup.view.common;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class PostImageViewDialog$$ViewBinder<T extends com.brivivio.comeup.view.common.PostImageViewDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");

    view = finder.findRequiredView(source, R.id.okBtn, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.okBtn, "field 'okBtn'");

    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.okBtn = null;
    target.imageView = null;
  }
}
