/*
 * Binds the location screen's views and click handlers. bind looks up each required view by id on
 * the source through the finder, casts it into the target's fields, and attaches click listeners
 * that call the target's goMyLocation and goEventLocation. unbind clears the four view fields
 * afterward.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class InfoLocationAcitivity$$ViewBinder<T extends InfoLocationAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field or method that needs the view, so a missing id is
        // reported against that member.
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.event_snippet_address, "field 'addressView'");
        target.addressView = finder.castView(view, R.id.event_snippet_address, "field 'addressView'");
        view = finder.findRequiredView(source, R.id.event_snippet_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.event_snippet_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.event_snippet_date, "field 'dateView'");
        target.dateView = finder.castView(view, R.id.event_snippet_date, "field 'dateView'");
        view = finder.findRequiredView(source, R.id.button_my_location, "method 'goMyLocation'");
        // The debouncing listener drops rapid repeated taps before forwarding a single call to the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goMyLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.event_snippet, "method 'goEventLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goEventLocation();
            }
        });
    }

    /**
     * Only the view fields are nulled. The click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.actionBar = null;
        target.addressView = null;
        target.titleView = null;
        target.dateView = null;
    }
}
