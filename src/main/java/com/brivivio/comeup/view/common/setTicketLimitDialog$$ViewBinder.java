/*
 * Connects the ticket-limit dialog's item container and three click targets. The container goes
 * into itemField, and the background, frame and cancel views get debounced listeners that call the
 * dialog's handlers. All four lookups are required, so a layout missing any of these ids fails at
 * bind time. unbind clears only itemField, since the others have no field.
 */
package com.brivivio.comeup.view.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class setTicketLimitDialog$$ViewBinder<T extends setTicketLimitDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.<View>findRequiredView(source, R.id.dialog_spinner_item_field, "field 'itemField'");
        target.itemField = finder.<LinearLayout>castView(view, R.id.dialog_spinner_item_field, "field 'itemField'");
        // The quoted text names the handler in the error raised if the background view is missing.
        view = finder.<View>findRequiredView(source, R.id.background, "method 'dismissBackGround'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.dismissBackGround();
                    }
                });
        view = finder.<View>findRequiredView(source, R.id.frame, "method 'preventFrameClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.preventFrameClick();
                    }
                });
        view = finder.<View>findRequiredView(source, R.id.cancelBtn, "method 'cancelDialog'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.cancelDialog();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay on the views after unbind.
        target.itemField = null;
    }
}
