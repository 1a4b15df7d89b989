/*
 * Looks up the main content frame and the post button in MainActivity by id, casts them into its
 * fields, and sends the button's taps to goPost through a debouncing listener. unbind drops both
 * field references.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import com.brivivio.comeup.R;

public class MainActivity$$ViewBinder<T extends com.brivivio.comeup.activity.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainView'");
    target.mainView = finder.castView(view, R.id.main_content, "field 'mainView'");
    // If the view is missing, findRequiredView fails with this description, which names both the
    // field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.imageButton_goPost, "field 'floatingActionBtn' and method 'goPost'");
    target.floatingActionBtn = finder.castView(view, R.id.imageButton_goPost, "field 'floatingActionBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goPost();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the references are cleared here. The click listener set in bind stays on the view.
    target.mainView = null;
    target.floatingActionBtn = null;
  }
}
