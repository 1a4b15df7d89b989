/*
 * Fills the share dialog's view fields and attaches its two click handlers by looking views up
 * through ButterKnife's Finder. bind looks up each view by id, casts it to the field's declared
 * type and assigns it. Because every lookup is required, a layout without one of these ids fails
 * at bind time. The background and frame views get debouncing listeners that forward to
 * dismissBackGround and preventFrameClick on the dialog. unbind nulls the view fields but leaves
 * those two listeners attached.
 */
package com.brivivio.comeup.view.eventDetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

/**
 * Because T is bounded by ComeUpShareDialog, subclasses of the dialog can be bound by the same
 * code.
 */
public class ComeUpShareDialog$$ViewBinder<T extends ComeUpShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only goes into the error raised when the id is missing or the view
    // has the wrong type, so it names the field it fills.
    view = finder.findRequiredView(source, R.id.kakaoBtn, "field 'kakaoBtn'");
    target.kakaoBtn = finder.castView(view, R.id.kakaoBtn, "field 'kakaoBtn'");
    view = finder.findRequiredView(source, R.id.emailBtn, "field 'emailBtn'");
    target.emailBtn = finder.castView(view, R.id.emailBtn, "field 'emailBtn'");
    view = finder.findRequiredView(source, R.id.copyBtn, "field 'copyBtn'");
    target.copyBtn = finder.castView(view, R.id.copyBtn, "field 'copyBtn'");
    view = finder.findRequiredView(source, R.id.SeeAllBtn, "field 'SeeAllBtn'");
    target.SeeAllBtn = finder.castView(view, R.id.SeeAllBtn, "field 'SeeAllBtn'");
    view = finder.findRequiredView(source, R.id.facebookBtn, "field 'facebookBtn'");
    target.facebookBtn = finder.castView(view, R.id.facebookBtn, "field 'facebookBtn'");
    view = finder.findRequiredView(source, R.id.facebookIcon, "field 'facebookIcon'");
    target.facebookIcon = finder.castView(view, R.id.facebookIcon, "field 'facebookIcon'");
    view = finder.findRequiredView(source, R.id.kakaoIcon, "field 'kakaoIcon'");
    target.kakaoIcon = finder.castView(view, R.id.kakaoIcon, "field 'kakaoIcon'");
    view = finder.findRequiredView(source, R.id.emailIcon, "field 'emailIcon'");
    target.emailIcon = finder.castView(view, R.id.emailIcon, "field 'emailIcon'");
    view = finder.findRequiredView(source, R.id.copyIcon, "field 'copyIcon'");
    target.copyIcon = finder.castView(view, R.id.copyIcon, "field 'copyIcon'");
    // No field is assigned here; the background view is looked up only to receive the dismissing
    // listener.
    view = finder.findRequiredView(source, R.id.background, "method 'dismissBackGround'");
    // The debouncing listener ignores a second click that comes in quick succession, so a double
    // tap reaches dismissBackGround once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dismissBackGround();
      }
    });
    view = finder.findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preventFrameClick();
      }
    });
  }

  /**
   * Only fields are cleared; the background and frame listeners still hold the target until those
   * views are discarded.
   */
  @Override public void unbind(T target) {
    target.kakaoBtn = null;
    target.emailBtn = null;
    target.copyBtn = null;
    target.SeeAllBtn = null;
    target.facebookBtn = null;
    target.facebookIcon = null;
    target.kakaoIcon = null;
    target.emailIcon = null;
    target.copyIcon = null;
  }
}
