/*
 * Connects a SellerInfoDialog to its content views. seller_tv is required, and clicks on both the
 * background view and the frame view call the dialog's onClick. findRequiredView fails when an id
 * is missing, unlike the optional lookups used for the list holders. The listeners are
 * DebouncingOnClickListener instances, which drop clicks that arrive in quick succession. unbind
 * clears only seller_tv and leaves the listeners set.
 */
package com.brivivio.comeup.view.ticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class SellerInfoDialog$$ViewBinder<T extends SellerInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_tv, "field 'seller_tv'");
    target.seller_tv = finder.castView(view, R.id.seller_tv, "field 'seller_tv'");
    view = finder.findRequiredView(source, R.id.background, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.frame, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.seller_tv = null;
  }
}
