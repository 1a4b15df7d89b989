/*
 * Binds a TitleTwoButtonDialog. The optional title, both buttons, subTitle and the background
 * frame go into its fields, and taps on the buttons, background and frame go to clickLeft,
 * clickRight, dismissBackGround and preventFrameClick through debouncing listeners. Every lookup
 * except the title is required, so a layout missing any other id makes bind throw with the quoted
 * description.
 */
package com.brivivio.comeup.view.common.basedialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class TitleTwoButtonDialog$$ViewBinder<T extends TitleTwoButtonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, android.R.id.title, null);
    target.titleView = finder.castView(view, android.R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.noBtn, "field 'noBtn' and method 'clickLeft'");
    target.noBtn = finder.castView(view, R.id.noBtn, "field 'noBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.yesBtn, "field 'yesBtn' and method 'clickRight'");
    target.yesBtn = finder.castView(view, R.id.yesBtn, "field 'yesBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
    // The background view is both stored as backGround and given the dismiss handler, so its cast
    // to FrameLayout must succeed.
    view = finder.findRequiredView(source, R.id.background, "field 'backGround' and method 'dismissBackGround'");
    target.backGround = finder.castView(view, R.id.background, "field 'backGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    // The handler is empty; the listener matters only because it makes frame clickable, so frame
    // consumes the taps on it.
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  /**
   * Clears the five field references; the listeners on the views stay.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.noBtn = null;
    target.yesBtn = null;
    target.subTitle = null;
    target.backGround = null;
  }
}
