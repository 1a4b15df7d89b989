/*
 * Connects a SettingActivity to its layout: three fields are looked up by id and cast to their
 * declared types, and seven container views get click listeners that call the activity's
 * navigation and logout methods. findRequiredView fails with the quoted description when an id is
 * missing, so every listed view must exist in the inflated layout. unbind clears only the three
 * fields and leaves the listeners on the views.
 */
package com.brivivio.comeup.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class SettingActivity$$ViewBinder<T extends com.brivivio.comeup.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until its field or
    // listener is set.
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.actionBar, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.userId, "field 'userId'");
    target.userId = finder.castView(view, R.id.userId, "field 'userId'");
    view = finder.findRequiredView(source, R.id.legal_text, "field 'legal_text'");
    target.legal_text = finder.castView(view, R.id.legal_text, "field 'legal_text'");
    // The "method '...'" text names the handler in the error raised when this container is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.myPointContainer, "method 'goToPointPage'");
    // DebouncingOnClickListener from ButterKnife ignores repeated taps that arrive before it
    // re-enables clicks, so one fast double tap opens the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPointPage();
      }
    });
    view = finder.findRequiredView(source, R.id.AboutUsContainer, "method 'goToAboutUS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAboutUS();
      }
    });
    view = finder.findRequiredView(source, R.id.salesListContainer, "method 'goSalesEventList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSalesEventList();
      }
    });
    view = finder.findRequiredView(source, R.id.purchaseContainer, "method 'goPurchaseHisotryList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPurchaseHisotryList();
      }
    });
    view = finder.findRequiredView(source, R.id.changePasswordContainer, "method 'goToChangePasS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChangePasS();
      }
    });
    view = finder.findRequiredView(source, R.id.pushContainer, "method 'goToChangePush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChangePush();
      }
    });
    view = finder.findRequiredView(source, R.id.logOutContainer, "method 'showLogoutDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogoutDialog();
      }
    });
  }

  /**
   * The nulled fields must match those assigned in bind; the container views hold no field and
   * need no clearing.
   */
  @Override
  public void unbind(T target) {
    target.actionbar = null;
    target.userId = null;
    target.legal_text = null;
  }
}
