/*
 * Binds a TitleSingleButtonDialog: the optional title and the required yes button go into its
 * fields, and taps on the yes button, background and frame go to clickRight, dismissBackGround and
 * preventFrameClick. A missing required id makes ButterKnife throw with the quoted description.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class TitleSingleButtonDialog$$ViewBinder<T extends TitleSingleButtonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleView stays null when the layout has no android.R.id.title.
    view = finder.findOptionalView(source, android.R.id.title, null);
    target.titleView = finder.castView(view, android.R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.yesBtn, "field 'yesBtn' and method 'clickRight'");
    target.yesBtn = finder.castView(view, R.id.yesBtn, "field 'yesBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.background, "method 'dismissBackGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.yesBtn = null;
  }
}
