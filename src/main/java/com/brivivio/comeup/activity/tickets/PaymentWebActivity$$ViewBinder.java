/*
 * Looks up the title view, back button and WebView of a PaymentWebActivity by id, casts each to
 * its field type and assigns it. unbind clears the same three references. Both use view ids shared
 * with PaymentWebActivity's own @Bind annotations, so the layout must contain all three.
 */
package com.brivivio.comeup.activity.tickets;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class PaymentWebActivity$$ViewBinder<T extends com.brivivio.comeup.activity.tickets.PaymentWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from the source,
   * so binding either sets every field or stops.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.cu_view_actionbar_field_common_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.backBtn = null;
    target.webview = null;
  }
}
