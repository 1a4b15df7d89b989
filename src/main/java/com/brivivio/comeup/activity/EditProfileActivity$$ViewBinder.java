/*
 * Connects EditProfileActivity's fields and save button to its views: bind looks up each required
 * id in source, casts the view into the matching field, and puts a click listener on yesBtn that
 * calls saveProfile; unbind clears the three fields again.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.actionBar, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameInput'");
    target.nameInput = finder.castView(view, R.id.name, "field 'nameInput'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusInput'");
    target.statusInput = finder.castView(view, R.id.status, "field 'statusInput'");
    view = finder.findRequiredView(source, R.id.yesBtn, "method 'saveProfile'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveProfile();
      }
    });
  }

  @Override public void unbind(T target) {
    target.actionbar = null;
    target.nameInput = null;
    target.statusInput = null;
  }
}
