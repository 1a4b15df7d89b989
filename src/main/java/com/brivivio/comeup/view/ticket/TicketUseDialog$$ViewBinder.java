/*
 * Connects the ticket-use dialog's views and click handlers to TicketUseDialog. The title is
 * looked up optionally, while both buttons, the subtitle, the background and the frame are
 * required, so a layout missing any of them makes bind throw. Taps on the buttons, the background
 * and the frame go to clickLeft, clickRight, dismissBackGround and preventFrameClick through
 * debouncing listeners, which ignore rapid repeat taps.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class TicketUseDialog$$ViewBinder<T extends TicketUseDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, android.R.id.title, null);
    target.titleView = finder.castView(view, android.R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.noBtn, "field 'noBtn' and method 'clickLeft'");
    target.noBtn = finder.castView(view, R.id.noBtn, "field 'noBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.yesBtn, "field 'yesBtn' and method 'clickRight'");
    target.yesBtn = finder.castView(view, R.id.yesBtn, "field 'yesBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.background, "field 'backGround' and method 'dismissBackGround'");
    target.backGround = finder.castView(view, R.id.background, "field 'backGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    // The frame gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.noBtn = null;
    target.yesBtn = null;
    target.subTitle = null;
    target.backGround = null;
  }
}
