/*
 * Finds the views of a NoTitleThreeButtonDialog by id, assigns three of them to its public button
 * fields and sends background clicks to clickBack. Every lookup is required, so a missing id makes
 * ButterKnife throw with the quoted field name.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class NoTitleThreeButtonDialog$$ViewBinder<T extends NoTitleThreeButtonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice, "field 'topBtn'");
    target.topBtn = finder.castView(view, R.id.notice, "field 'topBtn'");
    view = finder.findRequiredView(source, R.id.edit, "field 'middleBtn'");
    target.middleBtn = finder.castView(view, R.id.edit, "field 'middleBtn'");
    view = finder.findRequiredView(source, R.id.delete, "field 'bottomBtn'");
    target.bottomBtn = finder.castView(view, R.id.delete, "field 'bottomBtn'");
    view = finder.findRequiredView(source, R.id.background, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the background view.
   */
  @Override
  public void unbind(T target) {
    target.topBtn = null;
    target.middleBtn = null;
    target.bottomBtn = null;
  }
}
