/*
 * Binds the invite screen's views into the activity by resource id. The recycler view, send button
 * and action bar are looked up as required views and cast into the activity's fields, and a click
 * on the send button calls sendInvite. unbind nulls the three fields so the activity stops
 * referring to the views.
 */
package com.brivivio.comeup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.ActionBarView;

public class InviteFollowerActivity$$ViewBinder<T extends InviteFollowerActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with an exception naming this field when the layout has no such
        // id, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.recyclerView_invite, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView_invite, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.buttonSend, "field 'sendBtn' and method 'sendInvite'");
        target.sendBtn = finder.castView(view, R.id.buttonSend, "field 'sendBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendInvite();
            }
        });

        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.sendBtn = null;
        target.actionBar = null;
    }
}
